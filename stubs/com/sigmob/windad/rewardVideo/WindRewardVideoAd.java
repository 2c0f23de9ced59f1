// Stand-in for the Sigmob ad SDK's reward video: before the SDK is started its preload fails; then
// every non-empty placement id fills, the ad not yet ready at preload success but at load success;
// an ad plays once, when loaded, to the end.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean loaded;
    private boolean shown;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back synchronously on the caller's thread, where the SDK loads over the network and
     * calls back later.
     */
    public void loadAd() {
        String placementId = request.placementId;
        if (WindAds.sharedAds().options == null) {
            listener.onRewardAdPreLoadFail(placementId);
        } else if (placementId.isEmpty()) {
            listener.onRewardAdLoadError(new WindAdError(204, "no fill: empty placement id"), placementId);
        } else {
            listener.onRewardAdPreLoadSuccess(placementId);
            loaded = true;
            listener.onRewardAdLoadSuccess(placementId);
        }
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(HashMap<String, Object> options) {
        String placementId = request.placementId;
        if (!isReady()) {
            listener.onRewardAdPlayError(new WindAdError(600, "ad not ready"), placementId);
            return;
        }
        shown = true;
        listener.onRewardAdPlayStart(placementId);
        listener.onRewardAdPlayEnd(placementId);
        listener.onRewardAdRewarded(new WindRewardInfo(), placementId);
        listener.onRewardAdClosed(placementId);
    }
}
