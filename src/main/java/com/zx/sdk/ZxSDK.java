/*
 * Holds process-wide static state: the user id the host sets, and a count of exposures per ad type
 * and pid that is logged each time it grows.
 */
package com.zx.sdk;

import adsdk.mediation.core.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ZxSDK {
    private static String userId;
    private static final Map<String, Integer> exposeCounts = new HashMap<>();

    /**
     * Why an ad lost a bidding round.
     */
    public enum LoseReason {
        LOW_PRICE,
        NO_AD
    }

    public static void setUserId(String userId) {
        ZxSDK.userId = userId;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Counts one exposure of the ad type at pid.
     */
    public static synchronized void recordExpose(String type, String pid) {
        // The key joins type and pid with "@"; for example, a second reward exposure at pid r1
        // moves "reward@r1" from 1 to 2 and logs count=2.
        int count = exposeCounts.merge(type + "@" + pid, 1, Integer::sum);
        Logger.log("recordExpose", "type=" + type, "pid=" + pid, "count=" + count);
    }
}
