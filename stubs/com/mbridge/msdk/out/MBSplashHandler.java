// Stand-in for the Mintegral ad SDK's splash handler: every unit with non-empty ids fills (by token,
// a non-empty one); an ad shows once, when loaded, counting down to its dismissal.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    public MBSplashShowListener showListener;
    private boolean loaded;
    private boolean shown;

    public MBSplashHandler(Activity activity, String unitId, String placementId) {
        ids = new MBridgeIds(unitId, placementId);
    }

    public void setSplashLoadListener(MBSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSplashShowListener(MBSplashShowListener showListener) {
        this.showListener = showListener;
    }

    /** Loads from a bid token or, when it is null, from the waterfall. */
    private boolean load(String bidToken) {
        if (ids.unitId.isEmpty() || ids.placementId.isEmpty() || "".equals(bidToken)) {
            loadListener.onLoadFailed(ids, "no fill: empty id", 1);
            return false;
        }
        loaded = true;
        loadListener.onLoadSuccessed(ids, 1);
        return true;
    }

    public void preLoad() {
        load(null);
    }

    public void loadAndShow(ViewGroup container) {
        if (load(null)) {
            show(container);
        }
    }

    public void loadAndShowByToken(String token, ViewGroup container) {
        if (load(token)) {
            show(container);
        }
    }

    /**
     * The container is ignored here and no view is added, whereas the Mintegral SDK shows the
     * splash inside it.
     */
    public void show(ViewGroup container) {
        if (!loaded || shown) {
            showListener.onShowFailed(ids, "splash not ready");
            return;
        }
        shown = true;
        showListener.onShowSuccessed(ids);
        showListener.onAdTick(ids, 0);
        showListener.onDismiss(ids, 1);
    }
}
