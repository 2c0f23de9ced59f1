/*
 * Bridges the GDT ad SDK's splash, rewarded-video and banner ads into the AdAdapter contract used
 * by the mediation layer. Each load method builds an SDK ad object whose listener forwards SDK
 * events to the caller's callback, with this adapter, appId and pid attached. Reward ads loaded in
 * FETCH_ONLY mode, every loaded splash and every banner are stored in per-pid caches. getEcpm,
 * isReady and sendBiddingResult read the same splashAds and rewardAds maps, so they only see an ad
 * after a load has cached it.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.zx.sdk.ZxSDK;
import com.zx.sdk.model.ReadyAdPosition;
import com.zx.sdk.model.ZxError;

import h.m0.listener.BannerAdListener;
import h.m0.listener.RewardAdCallback;
import h.m0.listener.SplashAdCallback;
import adsdk.mediation.core.util.Logger;
import ads.mediation.core.util.ScreenUtil;

import java.util.List;
import java.util.Map;

/**
 * GDT Adapter
 */
public class GdtAdapter extends AdAdapter<SplashAD, RewardVideoAD, UnifiedBannerView> {

    public GdtAdapter() {}

    /**
     * Turns a mediation lose reason into the GDT loss code: NO_AD gives 3, and every other reason
     * falls through to 1.
     */
    public int mapLoseReason(ZxSDK.LoseReason loseReason) {
        switch (loseReason) {
            case NO_AD:
                return 3;
        }
        return 1;
    }

    /**
     * Shows an already fetched splash in the given container and reports success without checking
     * any result.
     */
    @Override
    public boolean showSplashAd(String pId, ViewGroup container, SplashAD ad) {
        ad.showAd(container);
        return true;
    }

    @Override
    public boolean showRewardAd(Activity activity, String pid, RewardVideoAD ad, RewardAdCallback adCallback) {
        ad.showAD();
        return true;
    }

    /**
     * Prefers the price the cached SDK ad reports for this pid. When no ad is cached for the pid,
     * or the type is neither splash nor reward, the base adapter's value is returned unchanged.
     */
    @Override
    public int getEcpm(String type, String pid) {
        final int ecpm = super.getEcpm(type, pid);
        switch (type) {
            case "splash":
                return splashAds.get(pid) != null ? splashAds.get(pid).getECPM() : ecpm;
            case "reward":
                return rewardAds.get(pid) != null  ? rewardAds.get(pid).getECPM() : ecpm;
        }
        return ecpm;
    }

    /**
     * Runs the base bookkeeping first, then tells the cached GDT ad whether it won. Only the first
     * entry of topTwo is read, so the list must not be empty, and its cpm is the price sent in
     * both the win notice and the loss notice.
     */
    @Override
    public void sendBiddingResult(String type, String pid, List<ReadyAdPosition> topTwo, boolean win, ZxSDK.LoseReason loseReason) {
        super.sendBiddingResult(type, pid, topTwo, win, loseReason);
        ReadyAdPosition info = topTwo.get(0);
        // The winner's league decides the platform flag: "qq" in any letter case gives "1", and
        // any other league gives "2".
        final String pfName = "qq".equalsIgnoreCase(info.getLeague()) ? "1" : "2";
        Logger.log("QQ invokeBiddingCallBack", "type=" + type, "issuc=" + win, "price=" + info.getCpm());
        IBidding biddingAd = null;
        if ("reward".equals(type)) {
            biddingAd = rewardAds.get(pid);
        } else  if ("splash".equals(type)) {
            biddingAd = splashAds.get(pid);
        }
        // Nothing is sent when no ad of this type is cached for the pid, for example for a banner
        // type or an ad that was never cached.
        if (biddingAd == null) return;
        if (win) {
            biddingAd.sendWinNotification(info.getCpm());
        } else {
            biddingAd.sendLossNotification(info.getCpm(), mapLoseReason(loseReason), pfName);
        }
    }

    /**
     * A splash counts as ready as soon as one is cached. A reward ad must also still be valid and
     * not yet shown, and each failed check is logged before false is returned. Unknown types are
     * never ready.
     */
    @Override
    public boolean isReady(String type, String pid) {
        switch (type) {
            case "splash":
                return splashAds.get(pid) != null;
            case "reward":
                RewardVideoAD rewardVideoAD = getRewardAd(pid);
                if (rewardVideoAD == null) {
                    return false;
                }
                if (!rewardVideoAD.isValid()) {
                    Logger.log("【联盟="+getChannelName()+"】预加载的Reward广告已经过期，所以失效 appId = " + appId + " pid =" + pid);
                    return false;
                }
                if (rewardVideoAD.hasShown()) {
                    Logger.log("【联盟="+getChannelName()+"】预加载的Reward广告已经显示，所以失效 appId = " + appId + " pid =" + pid);
                    return false;
                }
                return true;
        }
        return false;
    }

    @Override
    public String getChannelName() {
        return "qq";
    }

    /**
     * The debugger flag is not used here; the SDK is initialised in every case.
     */
    @Override
    public void initSdk(Context ctx, String appId, boolean debugger) {
        GDTAdSdk.init(ctx, appId);
    }

    /**
     * The one-element array lets the listener reach the ad that its own constructor call creates,
     * since a local variable cannot be read inside its own initializer.
     */
    @Override
    public void loadReward(Activity activity, String appId, String pid, String mode, String biddingType, RewardAdCallback adCallback) {
        RewardVideoAD adHolder[] = new RewardVideoAD[1];
        adHolder[0] = new RewardVideoAD(activity, pid, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // FETCH_ONLY caches the ad for a later showRewardAd, and FETCH_AND_SHOW plays it
                // at once. Any other mode only forwards the load event, which the caller receives
                // after the cache or show step.
                switch (mode) {
                    case "FETCH_ONLY":
                        cacheRewardAd(pid, adHolder[0]);
                        break;
                    case "FETCH_AND_SHOW":
                        adHolder[0].showAD();
                        break;
                }
                adCallback.onADLoad(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onVideoCached() {
                adCallback.onVideoCached(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onADShow() {
                // nothing
            }

            @Override
            public void onADExpose() {
                adCallback.onADExpose(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onReward(Map<String, Object> data) {
                adCallback.onReward(GdtAdapter.this, appId, pid, data);
                // After the reward is forwarded, the SDK is asked to show its open-or-install app
                // dialog; the button pressed is only logged.
                GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog((buttonText) -> Logger.log("qq ad showOpenOrInstallAppDialog onButtonClick:" + buttonText));
            }

            @Override
            public void onADClick() {
                adCallback.onADClick(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onVideoComplete() {
                adCallback.onVideoComplete(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onADClose() {
                adCallback.onADClose(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onError(AdError adError) {
                // A failed load is reported as a preload error or as a no-fill depending on mode.
                // The ad is then told it lost, with price 0 and code 3, the same code
                // mapLoseReason gives for NO_AD. This loss notice is sent even for a mode that
                // gets no callback.
                switch (mode) {
                    case "FETCH_ONLY":
                        adCallback.onPreLoadADError(GdtAdapter.this, appId, pid, new ZxError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
                        break;
                    case "FETCH_AND_SHOW":
                        adCallback.onNoAD(GdtAdapter.this, appId, pid, new ZxError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
                        break;
                }
                adHolder[0].sendLossNotification(0, 3, "");
            }
        }, true);
        // The user id for server-side reward verification is set before loadAD is called.
        ServerSideVerificationOptions serverSideVerificationOptions =
                new ServerSideVerificationOptions.Builder().setUserId(ZxSDK.getUserId()).build();
        adHolder[0].setServerSideVerificationOptions(serverSideVerificationOptions);
        adHolder[0].loadAD();
    }

    /**
     * Uses the adapter's own context and appId fields, not an Activity argument. Only fetches
     * here; display is decided in onADLoaded.
     */
    @Override
    public void loadSplash(String pid, ViewGroup container, String mode, String biddingType, SplashAdCallback adCallback) {
        SplashAD splashAD[] = new SplashAD[1];
        splashAD[0] = new SplashAD(context, pid, new SplashADListener() {
            @Override
            public void onADDismissed() {
                adCallback.onADDismissed(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onNoAD(AdError adError) {
                switch (mode) {
                    case "FETCH_ONLY":
                        adCallback.onPreLoadNoAD(GdtAdapter.this, appId, pid, new ZxError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
                        break;
                    case "FETCH_AND_SHOW":
                        adCallback.onNoAD(GdtAdapter.this, appId, pid, new ZxError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
                        break;
                }
                splashAD[0].sendLossNotification(0, 3, "");
            }

            @Override
            public void onADPresent() {
                adCallback.onADPresent(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onADClicked() {
                adCallback.onADClicked(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onADExposure() {
                adCallback.onADExposure(GdtAdapter.this, appId, pid);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                adCallback.onADTick(GdtAdapter.this, appId, pid, millisUntilFinished);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Every loaded splash is cached, even in FETCH_AND_SHOW mode, because this path
                // shows it through showCachedSplash for the same pid and container. If that
                // returns false, the caller gets onNoAD with code "-1" instead of onADLoaded.
                cacheSplashAd(pid,splashAD[0],container);
                if ("FETCH_AND_SHOW".equals(mode)) {
                    if (showCachedSplash(pid, container)) {
                        adCallback.onADLoaded(GdtAdapter.this, appId, pid, expireTimestamp);
                    } else {
                        adCallback.onNoAD(GdtAdapter.this, appId, pid, new ZxError("-1", "广告显示失败"));
                    }
                } else {
                    adCallback.onADLoaded(GdtAdapter.this, appId, pid, expireTimestamp);
                }
            }
        }, 5000);
        splashAD[0].fetchAdOnly();
    }

    /**
     * Returns true as soon as the request is started, before any fill or failure is known;
     * outcomes arrive only through adListener.
     */
    @Override
    public boolean loadBanner(Activity activity, String appId, String pid, ViewGroup container, BannerAdListener adListener) {
        container.removeAllViews();
        final int deviceWidth = ScreenUtil.getScreenWidth();// 为了保持长宽比例为6.4
        // The height follows the width at 6.4 to 1. For example, a 1080 px wide screen gives
        // round(168.75) = 169 px.
        final int deviceHeight = Math.round(deviceWidth / 6.4f);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(deviceWidth, deviceHeight);
        UnifiedBannerView[] bannerView = new UnifiedBannerView[1];
        bannerView[0] = new UnifiedBannerView(activity, pid, new UnifiedBannerADListener() {
            // On no fill, and likewise on close below, the container is emptied and the view
            // destroyed, so a failed or dismissed banner leaves nothing attached.
            @Override
            public void onNoAD(AdError adError) {
                adListener.onAdFailed(new ZxError("" + adError.getErrorCode(), adError.getErrorMsg()) , GdtAdapter.this, appId, pid);
                container.removeAllViews();
                if (bannerView[0] != null) {
                    bannerView[0].destroy();
                }
            }
            @Override
            public void onADClicked() {
                // Click, close and show events pass null as the first argument to the listener.
                adListener.onAdClick(null,GdtAdapter.this, appId, pid);
            }

            @Override
            public void onADClosed() {
                adListener.onAdClose(null,GdtAdapter.this, appId, pid);
                container.removeAllViews();
                if (bannerView[0] != null) {
                    bannerView[0].destroy();
                }
            }
            @Override
            public void onADReceive() {
            }
            @Override
            public void onADExposure() {
                adListener.onAdShow(null,GdtAdapter.this, appId, pid);
            }
            @Override
            public void onADLeftApplication() {
            }
        });
        // The view is attached with the computed size before loadAD is called, and it is cached
        // right after the request starts.
        container.addView(bannerView[0],adParams);
        bannerView[0].loadAD();
        cacheBannerAd(activity, pid, bannerView[0]);
        return true;
    }

    /**
     * Releases a banner view, the same destroy call the listener makes on no fill or close.
     */
    @Override
    public void destroyBanner(UnifiedBannerView o) {
        o.destroy();
    }
}
