package consent;

/**
 * Consent state of the ad SDK's consent (UMP) flow. infoUpdated is set once consent information
 * was updated; from then on the home screen loads and shows the consent form when one is required.
 */
public final class ConsentState {
    public static boolean infoUpdated;
}
