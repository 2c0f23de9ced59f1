// Stand-in for the Sigmob ad SDK's splash ad: every non-empty placement id fills; an ad shows once,
// when loaded, and closes.
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final String placementId;
    public final WindSplashADListener listener;
    private boolean loaded;
    private boolean shown;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.placementId = request.placementId;
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId.isEmpty()) {
            listener.onSplashAdLoadFail(new WindAdError(204, "no fill: empty placement id"), placementId);
            return;
        }
        loaded = true;
        listener.onSplashAdLoadSuccess(placementId);
    }

    public void loadAndShow(ViewGroup container) {
        loadAd();
        if (loaded) {
            show(container);
        }
    }

    /**
     * Closes right after showing and adds nothing to the container, where the SDK displays the ad
     * until it ends or is skipped.
     */
    public void show(ViewGroup container) {
        if (!loaded || shown) {
            listener.onSplashAdShowError(new WindAdError(600, "ad not ready"), placementId);
            return;
        }
        shown = true;
        listener.onSplashAdShow(placementId);
        listener.onSplashAdClose(placementId);
    }
}
