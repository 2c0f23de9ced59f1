/*
 * Defines the base that every network adapter extends. init stores the context and app id, takes
 * the channel name from the subclass and then calls initSdk; after that the host calls the load
 * and show methods. Loaded ads wait in three maps keyed by pid, one per ad type. The cache methods
 * fill these maps, and isReady, getRewardAd and showCachedSplash read them. Subclasses supply the
 * network calls, while banners, pricing and bidding results have defaults that do nothing, return
 * 0 or only log.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zx.sdk.ZxSDK;
import com.zx.sdk.model.ReadyAdPosition;

import adsdk.mediation.core.util.Logger;
import h.m0.listener.BannerAdListener;
import h.m0.listener.RewardAdCallback;
import h.m0.listener.SplashAdCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every network adapter. S is the network's splash ad, R its reward ad and B its banner.
 * Loaded ads are cached by pid until the host shows them.
 */
public abstract class AdAdapter<S, R, B> {
    protected Context context;
    protected String appId;
    protected String channel;
    protected final Map<String, S> splashAds = new HashMap<>();
    protected final Map<String, R> rewardAds = new HashMap<>();
    private final Map<String, B> bannerAds = new HashMap<>();

    /**
     * Called once by the host before any load.
     */
    public void init(Context context, String appId, boolean debugger) {
        this.context = context;
        this.appId = appId;
        // channel is set after appId and before initSdk, so a subclass's initSdk can already read
        // both fields.
        this.channel = getChannelName();
        initSdk(context, appId, debugger);
    }

    public abstract String getChannelName();

    public abstract void initSdk(Context context, String appId, boolean debugger);

    public abstract void loadReward(Activity activity, String appId, String pid, String mode, String biddingType, RewardAdCallback adCallback);

    public abstract boolean showRewardAd(Activity activity, String pid, R ad, RewardAdCallback adCallback);

    public abstract void loadSplash(String pid, ViewGroup container, String mode, String biddingType, SplashAdCallback adCallback);

    public abstract boolean showSplashAd(String pid, ViewGroup container, S ad);

    /**
     * Networks without banners load none.
     */
    public boolean loadBanner(Activity activity, String appId, String pid, ViewGroup container, BannerAdListener adListener) {
        return false;
    }

    public void destroyBanner(B banner) {
    }

    /**
     * No price is known unless the network gives one.
     */
    public int getEcpm(String type, String pid) {
        return 0;
    }

    public void sendBiddingResult(String type, String pid, List<ReadyAdPosition> topTwo, boolean win, ZxSDK.LoseReason loseReason) {
        // Only logs the round; it calls getChannelName rather than reading the channel field, so
        // it also works before init.
        Logger.log("【联盟=" + getChannelName() + "】 biddingResult", "type=" + type, "pid=" + pid, "win=" + win, "loseReason=" + loseReason);
    }

    public boolean isReady(String type, String pid) {
        // Only these three type names are recognised and any other type answers false. A null type
        // throws NullPointerException from the String switch. Being ready means only that an entry
        // exists for pid.
        switch (type) {
            case "splash":
                return splashAds.containsKey(pid);
            case "reward":
                return rewardAds.containsKey(pid);
            case "banner":
                return bannerAds.containsKey(pid);
        }
        return false;
    }

    public R getRewardAd(String pid) {
        return rewardAds.get(pid);
    }

    protected void cacheRewardAd(String pid, R ad) {
        // The map keeps one ad per pid, so a second load for the same pid replaces the earlier ad.
        rewardAds.put(pid, ad);
    }

    protected void cacheSplashAd(String pid, S ad, ViewGroup container) {
        // container is not stored here; only the ad is kept under pid.
        splashAds.put(pid, ad);
    }

    /**
     * Shows the splash ad cached for pid in container. False when none is cached or it did not show.
     */
    public boolean showCachedSplash(String pid, ViewGroup container) {
        S ad = splashAds.get(pid);
        // The && stops on a missing ad, so this method never calls showSplashAd with null.
        return ad != null && showSplashAd(pid, container, ad);
    }

    protected void cacheBannerAd(Activity activity, String pid, B banner) {
        // bannerAds is private, so subclasses reach it only through this method and
        // isReady("banner", pid).
        bannerAds.put(pid, banner);
    }
}
