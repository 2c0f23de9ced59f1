/*
 * Adapts a second ad SDK to AdAdapter for both reward video and splash ads. initSdk starts the SDK
 * from a combined id string holding the app id and key. For each ad kind a request is built, and a
 * listener is attached that turns SDK events into callback calls. loadMode then picks the path:
 * FETCH_ONLY loads and caches the ad for a later showRewardAd or showSplashAd, and FETCH_AND_SHOW
 * shows it as soon as it has loaded. Load errors are reported either as preload errors or as
 * no-ad, depending on that same mode.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.zx.sdk.ZxSDK;
import com.zx.sdk.model.ZxError;

import h.m0.listener.RewardAdCallback;
import h.m0.listener.SplashAdCallback;

import java.util.HashMap;
import java.util.Map;

public class SigmobAdapter extends AdAdapter<WindSplashAD, WindRewardVideoAd,
        Object> {
    @Override
    public boolean showRewardAd(Activity activity, String pid,
                                   WindRewardVideoAd ad,
                                   RewardAdCallback callback) {
        // No listener is attached here. Events still go to the listener set in loadReward, so
        // the callback passed to this method is not notified.
        ad.show(new HashMap<>());
        // True means show was requested, not that playback worked; play errors come later through
        // onRewardAdPlayError.
        return true;
    }


    @Override
    public boolean showSplashAd(String pid, ViewGroup viewGroup,
                              WindSplashAD ad) {
        // The cached splash is rendered into the container passed to this call.
        ad.show(viewGroup);
        return true;
    }

    @Override
    public void initSdk(Context context, String appId, boolean
            debugger) {
        // The SDK is set up on its shared instance: the user age is set to 18, then the SDK is
        // started with options built from appId. For example, "A1@@K9" gives app id "A1" and key
        // "K9". A string without "@@" makes index 1 throw ArrayIndexOutOfBoundsException before
        // the SDK starts.
        WindAds sharedAds = WindAds.sharedAds();
        sharedAds.setUserAge(18);
        // appId holds "appId@@appKey"
        WindAdOptions options =
                new WindAdOptions(appId.split("@@")[0],
                        appId.split("@@")[1]);
        sharedAds.startWithOptions(context, options);
    }

    @Override
    public void loadReward(final Activity activity, final String appId,
                                final String pid,
                                final String loadMode,
                                String biddingType, final RewardAdCallback callback) {
        // The request carries the placement pid and the host user id from ZxSDK, with null as the
        // third argument.
        WindRewardAdRequest request =
                new WindRewardAdRequest(pid,
                        ZxSDK.getUserId()
                        , null);
        // Final, so that the listener can check readiness on this same object, cache it and show
        // it.
        final WindRewardVideoAd ad =
                new WindRewardVideoAd(request);
        // The listener is bound to this ad object, so a later show() from showRewardAd reports
        // through this same callback.
        ad.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess
                    (String placementId) {
                // onADLoad fires once the ad has loaded; onRewardAdPreLoadSuccess, which comes
                // before the ad is ready, forwards nothing.
                callback.onADLoad(SigmobAdapter.this, appId, pid);
                // If success is reported but the ad is not ready, it is neither cached nor shown,
                // even though onADLoad has already fired. A loadMode other than the two named ones
                // also does nothing here.
                if (ad.isReady()) {
                    switch (loadMode) {
                        case "FETCH_ONLY":
                            cacheRewardAd(pid,
                                    ad);
                            break;
                        case "FETCH_AND_SHOW":
                            // Shown at once; events from this play reach this same listener.
                            ad.show(new HashMap<>());
                            break;
                    }
                }
            }


            @Override
            public void onRewardAdPreLoadSuccess
                    (String placementId) {
            }

            @Override
            public void onRewardAdPlayStart
                    (String placementId) {
                // Play start is what this adapter reports as exposure.
                callback.onADExpose(SigmobAdapter.this, appId, pid);
            }

            @Override
            public void onRewardAdPlayEnd
                    (String placementId) {
                callback.onVideoComplete(SigmobAdapter.this, appId, pid);
            }

            @Override
            public void onRewardAdClicked
                    (String placementId) {
                callback.onADClick(SigmobAdapter.this, appId, pid);
            }

            @Override
            public void onRewardAdClosed
                    (String placementId) {
                callback.onADClose(SigmobAdapter.this, appId, pid);
            }

            @Override
            public void onRewardAdLoadError
                    (WindAdError error, String
                            placementId) {
                // The error code is turned into a string, so 5001 gives "5001". Any loadMode other
                // than the two named ones drops the error.
                switch (loadMode) {
                    case "FETCH_ONLY":
                        callback.onPreLoadADError(SigmobAdapter.this,
                                appId, pid,
                                new ZxError(String.valueOf(error.getErrorCode
                                        ()), error.getMessage
                                        ()));
                        break;
                    case "FETCH_AND_SHOW":
                        callback.onNoAD(SigmobAdapter.this,
                                appId, pid,
                                new
                                        ZxError(String.valueOf(error.getErrorCode
                                        ()), error.getMessage
                                        ()));
                        break;
                }

            }

            @Override
            public void onRewardAdPlayError
                    (WindAdError error, String
                            placementId) {
                // Play errors go to onVideoPlayError in either mode, apart from load errors.
                callback.onVideoPlayError(SigmobAdapter.this,
                        appId, pid,
                        new
                                ZxError(String.valueOf(error.getErrorCode()), error.getMessage()));
            }

            @Override
            public void onRewardAdRewarded
                    (WindRewardInfo rewardInfo, String placementId) {
                // extraInfo holds a single entry, "Id" mapped to pid.
                Map<String, Object> extraInfo = new HashMap<>();
                extraInfo.put("Id", pid);

                // onADClose is sent from onRewardAdClosed, whether or not a reward was given.
                if (rewardInfo.isReward()) {
                    callback.onReward(SigmobAdapter.this, appId, pid,
                            extraInfo
                    );
                }
            }

            @Override
            public void onRewardAdPreLoadFail
                    (String placementId) {
                // A preload failure comes with no SDK error object, so a fixed code "-1" and
                // message are used. It is routed by mode in the same way as a load error.
                switch (loadMode) {
                    case "FETCH_ONLY":
                        callback.onPreLoadADError(SigmobAdapter.this,
                                appId, pid,
                                new ZxError
                                        ("-1",
                                                "onVideoAdPreLoadFail"));
                        break;
                    case "FETCH_AND_SHOW":
                        callback.onNoAD(SigmobAdapter.this,
                                appId, pid,
                                new
                                        ZxError("-1",
                                        "onVideoAdPreLoadFail"));
                        break;
                }
            }
        });
        // Called after the listener is set, so load results have a handler to reach.
        ad.loadAd();
    }

    @Override
    public void loadSplash(final String pid, final ViewGroup viewGroup,
                           final String loadMode,
                           String biddingType,
                           final SplashAdCallback callback) {
        // Splash requests send an empty user id string, unlike reward requests, with null as the
        // third argument.
        WindSplashAdRequest request = new
                WindSplashAdRequest(pid, "", null);
        request.setDisableAutoHideAd(true);
        request.setFetchDelay(2);
        // A one-element array lets the anonymous listener reach the ad object that is still being
        // constructed when the listener is created. The slot is filled once the constructor
        // returns, which is before loading starts below.
        final WindSplashAD[] splashAD = new WindSplashAD[1];
        splashAD[0] = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess
                    (String placementId) {
                // The load is reported in both modes with -1L as the last argument. Splash
                // callbacks get the inherited channel field in the place where reward callbacks
                // pass appId.
                callback.onADLoaded(SigmobAdapter.this,
                        channel, pid, -1L);
                // In FETCH_AND_SHOW mode loadAndShow displays the ad itself, so only FETCH_ONLY
                // caches it for showSplashAd.
                if ("FETCH_ONLY".equals(loadMode)) {
                    cacheSplashAd(pid, splashAD[0], viewGroup);
                }
            }

            @Override
            public void onSplashAdLoadFail
                    (WindAdError windAdError,
                     String placementId) {
                // FETCH_ONLY reports onPreLoadNoAD and FETCH_AND_SHOW reports onNoAD, both with
                // the numeric code as a string; any other mode reports nothing.
                switch (loadMode) {
                    case "FETCH_ONLY":
                        callback.onPreLoadNoAD(SigmobAdapter.this,
                                channel, pid,
                                new ZxError
                                        (String.valueOf
                                        (windAdError.getErrorCode()), windAdError.getMessage()));
                        break;
                    case "FETCH_AND_SHOW":
                        callback.onNoAD(SigmobAdapter.this, channel, pid,
                                new ZxError(String.valueOf(windAdError.getErrorCode()), windAdError.getMessage()));
                        break;
                }

            }

            @Override
            public void onSplashAdShow(String placementId) {
                callback.onADExposure(SigmobAdapter.this,
                        channel, pid);
            }

            @Override
            public void onSplashAdShowError
                    (WindAdError
                             windAdError,
                     String placementId) {
                // A show error is reported as onNoAD, whatever mode loaded the ad.
                callback.onNoAD(SigmobAdapter.this, channel, pid,
                        new ZxError(String.valueOf(windAdError.getErrorCode()), windAdError.getMessage()));
            }

            // Skip is not forwarded; only close reaches the callback, as onADDismissed.
            @Override
            public void onSplashAdSkip(String placementId) {

            }

            @Override
            public void onSplashAdClick(String placementId) {
                callback.onADClicked(SigmobAdapter.this,
                        channel, pid);
            }

            @Override
            public void onSplashAdClose(String placementId) {
                callback.onADDismissed(SigmobAdapter.this,
                        channel, pid);
            }
        });
        // Both the listener and the ad exist before loading begins. loadMode chooses between
        // loading only and loading with display in viewGroup, and any other value starts no
        // request and no callback.
        switch (loadMode) {
            case "FETCH_ONLY":
                splashAD[0].loadAd();
                break;
            case "FETCH_AND_SHOW":
                splashAD[0].loadAndShow(viewGroup);
                break;
        }
    }

    @Override
    public String getChannelName() {
        // This name prefixes every log line and report that the listener classes write for this
        // adapter.
        return "sig";
    }


}
