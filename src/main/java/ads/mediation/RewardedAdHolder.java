package ads.mediation;

public final class RewardedAdHolder {
    public static AdUnitConfig defaultConfig;

    /**
     * Created lazily in RewardedAdSlot.reset. current refers to at most one slot.
     */
    public static RewardedAdHolder instance;

    public RewardedAdSlot current;

    static {
        RewardedAdHolder.defaultConfig = AdUnitConfig.EMPTY;
    }
 
}
