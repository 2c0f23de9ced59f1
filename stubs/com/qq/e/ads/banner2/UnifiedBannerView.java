// Stand-in for the GDT ad SDK's banner view: every non-empty placement id fills and is exposed at
// once; a click on the view is reported.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    public final UnifiedBannerADListener listener;
    private final String posId;
    public boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(view -> listener.onADClicked());
    }

    /**
     * Calls back inside loadAD here, while the GDT SDK calls back after a network load.
     */
    public void loadAD() {
        if (posId.isEmpty()) {
            listener.onNoAD(new AdError(204, "no fill: empty placement id"));
            return;
        }
        listener.onADReceive();
        listener.onADExposure();
    }

    public void destroy() {
        destroyed = true;
    }
}
