// Stand-in for the Sigmob ad SDK's outcome of a reward video.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    /** Whether the user earned the reward; a test may change it. */
    public static boolean reward = true;

    public boolean isReward() {
        return reward;
    }
}
