package ads.mediation;

import app.ads.AppGlobals;
import compat.DispatchTask;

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

    /**
     * The rewarded slot the unlock dialog waits on: the current one, else a new one for
     * defaultConfig that becomes current and starts loading, with its load timeout posted.
     */
    public static RewardedAdSlot load() {
        if (instance == null) {
            instance = new RewardedAdHolder();
        }
        RewardedAdSlot slot = instance.current;
        if (slot == null) {
            slot = new RewardedAdSlot(defaultConfig);
            instance.current = slot;
            slot.timeoutTask = new DispatchTask(slot, 2);
            AppGlobals.INSTANCE.postDelayed(slot.timeoutTask, 120000L);
            slot.loadNextUnit();
        }
        return slot;
    }

}
