/*
 * Adapts one ad SDK to the shared AdAdapter contract, and supports only reward video. loadReward
 * requests an ad, and loadMode decides what happens next: FETCH_ONLY caches the loaded ad through
 * cacheRewardAd, and FETCH_AND_SHOW shows it at once. showRewardAd later plays a cached ad. Both
 * paths turn the SDK's interaction events into RewardAdCallback calls through one listener
 * builder. Splash requests are accepted but do nothing, and showSplashAd reports that nothing was
 * shown.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.zx.sdk.model.ZxError;

import h.m0.listener.RewardAdCallback;
import h.m0.listener.SplashAdCallback;

import java.util.Collections;

/**
 * The reward type parameter is RewardVideoAd, the object that loadReward caches and showRewardAd
 * receives; the other two type parameters stay Object.
 */
public class MimoAdapter extends AdAdapter<Object, RewardVideoAd, Object> {
    @Override
    public boolean showRewardAd(Activity activity, String pid, RewardVideoAd rewardVideoAd, RewardAdCallback callback) {

        // Returns true as soon as showAd has been called; a failure during playback arrives later
        // through the listener's onAdFailed as onNoAD, not through this return value.
        rewardVideoAd.showAd(activity, buildInteractionListener(callback, channel, pid));
        return true;
    }

    @Override
    public void initSdk(Context context, String appId, boolean debugger) {
        // appId and debugger are ignored; only the context reaches the SDK.
        MimoSdk.init(context);
    }

    @Override
    public void loadReward(final Activity activity, final String appId, final String pid, final String loadMode, String biddingType, final RewardAdCallback callback) {
        // A new ad object is made for each request and captured by the load listener, so that it
        // can be cached or shown once loaded.
        final RewardVideoAd rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.loadAd(pid, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadFailed(int code, String msg) {
                // Errors are routed by mode: FETCH_ONLY gets a preload error and FETCH_AND_SHOW
                // gets onNoAD, while any other loadMode drops the error with no callback. The
                // numeric code becomes a string, so 4001 gives "4001".
                switch (loadMode) {
                    case "FETCH_ONLY":
                        callback.onPreLoadADError(MimoAdapter.this, appId, pid, new ZxError("" + code, msg));
                        break;
                    case "FETCH_AND_SHOW":
                        callback.onNoAD(MimoAdapter.this, appId, pid, new ZxError("" + code, msg));
                        break;
                }
            }

            @Override
            public void onAdLoadSuccess() {
                // onADLoad fires before the mode switch, so both modes report the load, even when
                // the ad is then shown at once.
                callback.onADLoad(MimoAdapter.this, appId, pid);
                switch (loadMode) {
                    case "FETCH_ONLY":
                        // Cached under pid for a later showRewardAd call.
                        cacheRewardAd(pid, rewardVideoAd);
                        break;
                    case "FETCH_AND_SHOW":
                        // Showing at once reuses the same listener shape as showRewardAd.
                        rewardVideoAd.showAd(activity, newInteractionListener(MimoAdapter.this, callback, appId, pid));
                        break;
                }
            }

            // Request success is not forwarded; only onAdLoadSuccess counts as loaded.
            @Override
            public void onAdRequestSuccess() {

            }
        });
    }

    /**
     * Static entry point that delegates to outer's private buildInteractionListener, so any caller
     * holding an adapter gets the same event mapping.
     */
    public static RewardVideoAd.RewardVideoInteractionListener newInteractionListener(MimoAdapter outer, RewardAdCallback callback, String appId, String pid) {
        return outer.buildInteractionListener(callback, appId, pid);
    }

    @NonNull
    private RewardVideoAd.RewardVideoInteractionListener buildInteractionListener(final RewardAdCallback callback, final String appId, final String pid) {
        // Every event carries this adapter plus the captured appId and pid, so listener subclasses
        // can log and report per channel.
        return new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdClick() {
                callback.onADClick(MimoAdapter.this, appId, pid);
            }

            @Override
            public void onAdDismissed() {
                callback.onADClose(MimoAdapter.this, appId, pid);
            }

            @Override
            public void onAdFailed(String msg) {
                // A playback failure is reported as onNoAD with the fixed code "-1", whatever mode
                // loaded the ad.
                callback.onNoAD(MimoAdapter.this, appId, pid, new ZxError("-1", msg));
            }


            @Override
            public void onAdPresent() {
                callback.onADExpose(MimoAdapter.this, appId, pid);
            }

            @Override
            public void onPicAdEnd() {
                // Both onPicAdEnd and onVideoComplete are mapped to the callback's
                // onVideoComplete.
                callback.onVideoComplete(MimoAdapter.this, appId, pid);
            }

            @Override
            public void onReward() {
                // The SDK gives no reward details here, so an empty map is passed, which meets the
                // @NonNull extraInfo of RewardAdListener.onReward.
                callback.onReward(MimoAdapter.this, appId, pid, Collections.emptyMap());
            }

            @Override
            public void onVideoComplete() {
                callback.onVideoComplete(MimoAdapter.this, appId, pid);
            }

            // Pause and start are not forwarded; exposure is reported from onAdPresent instead.
            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoSkip() {
                // No skip position is available, so progress is always reported as 0.0.
                callback.onAdSkip(MimoAdapter.this, appId, pid, 0.0F);
            }

            @Override
            public void onVideoStart() {

            }
        };
    }

    @Override
    public boolean showSplashAd(String pid, ViewGroup container, Object splashAd) {
        // Splash is not supported on this channel, so false tells the caller nothing was shown.
        return false;
    }

    /**
     * callback is never called, so a splash request on this channel gets neither a load
     * event nor an error.
     */
    @Override
    public void loadSplash(String pid, ViewGroup container, String loadMode, String biddingType, SplashAdCallback callback) {

    }

    @Override
    public String getChannelName() {
        // This name prefixes every log line and report that the listener classes write for this
        // adapter.
        return "xm";
    }


}
