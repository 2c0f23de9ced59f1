// Stand-in for the Mimo ad SDK's reward video: every non-empty placement id fills; an ad shows once
// and plays the whole video; showing one that is not loaded, or again, fails.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {
    private boolean loaded;
    private boolean shown;

    public void loadAd(String upId, RewardVideoLoadListener listener) {
        // Calls back inside loadAd() here, with no network request, unlike the Mimo SDK.
        if (upId.isEmpty()) {
            listener.onAdLoadFailed(204, "no fill: empty placement id");
            return;
        }
        listener.onAdRequestSuccess();
        loaded = true;
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (!loaded || shown) {
            listener.onAdFailed("ad not loaded or already shown");
            return;
        }
        shown = true;
        listener.onVideoStart();
        listener.onAdPresent();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }

    public interface RewardVideoLoadListener {
        void onAdLoadFailed(int code, String msg);

        void onAdLoadSuccess();

        void onAdRequestSuccess();
    }

    public interface RewardVideoInteractionListener {
        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onAdPresent();

        void onPicAdEnd();

        void onReward();

        void onVideoComplete();

        void onVideoPause();

        void onVideoSkip();

        void onVideoStart();
    }
}
