/*
 * Writes one info line per ad event under the AdReport tag, as key=value pairs in a fixed order:
 * channel, type, appId, pid, event.
 */
package adsdk.mediation.core.util;

import android.util.Log;

public class Reporter {
    public static final String TAG = "AdReport";

    /**
     * Reports an ad event of a channel: type is "reward", "splash" or "banner".
     */
    public static void report(String channel, String type, String appId, String pid, String event) {
        Log.i(TAG, "channel=" + channel + " type=" + type + " appId=" + appId + " pid=" + pid + " event=" + event);
    }
}
