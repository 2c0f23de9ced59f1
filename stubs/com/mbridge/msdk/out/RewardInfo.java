// Stand-in for the Mintegral ad SDK's outcome of a reward video.
package com.mbridge.msdk.out;

public class RewardInfo {
    /** Whether the user watched the video to the end; a test may change it. */
    public static boolean completeView = true;

    public boolean isCompleteView() {
        return completeView;
    }
}
