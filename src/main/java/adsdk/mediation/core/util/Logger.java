/*
 * Writes debug lines under the AdSdk tag, joining the given parts with single spaces into one
 * message.
 */
package adsdk.mediation.core.util;

import android.util.Log;

public class Logger {
    public static final String TAG = "AdSdk";

    /**
     * Writes the parts as one log line, separated by spaces.
     */
    public static void log(String... parts) {
        Log.d(TAG, String.join(" ", parts));
    }
}
