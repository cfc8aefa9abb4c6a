// Stand-in for the placement list of an earlier version's ad-mediation layer (legacy HelpCenterActivity/TipsActivity); plain.
package core.ads.mediation.loader;

public class AdPlacements {
    public static AdPlacement defaults() {
        return new AdPlacement();
    }
}
