// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name); plain, never reached.
package app.ads;

import rewards.EarnedReward;

public interface RewardCallback {
    void onUserEarnedReward(EarnedReward reward);
}
