/*
 * Returns the display width in pixels from the system Resources, which needs no Context.
 */
package ads.mediation.core.util;

import android.content.res.Resources;

public class ScreenUtil {
    /**
     * The display's width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
