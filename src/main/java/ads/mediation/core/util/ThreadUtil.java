/*
 * Posts a task to the main looper, so the task runs after the caller returns, even when the caller
 * is on the main thread.
 */
package ads.mediation.core.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    /**
     * Runs the task later on the main thread.
     */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
