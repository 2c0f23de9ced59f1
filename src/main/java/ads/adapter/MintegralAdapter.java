/*
 * Bridges the Mintegral SDK's splash and rewarded-video ads into the AdAdapter contract. Pids and
 * the appId are two ids joined by "@@": the pid holds a unit id and a placement id, and the appId
 * holds the two init values. Each load either requests the ad directly or, when biddingType is
 * "bidding", first runs a BidManager bid whose token and price in cents are kept in bidCache. In
 * the bidding path the ad is loaded from that token only when showSplashAd or showRewardAd is
 * called. Failures are turned into mode-dependent callbacks by two notify helpers.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.zx.sdk.model.ZxError;

import h.m0.listener.RewardAdCallback;
import h.m0.listener.SplashAdCallback;
import adsdk.mediation.core.util.Logger;
import ads.mediation.core.util.ThreadUtil;

import java.util.Collections;
import java.util.HashMap;

public class MintegralAdapter extends AdAdapter<MBSplashHandler,Object,Object> {

    /**
     * Per pid, this holds the bid token and its price in cents from the latest successful bid.
     * Each loadReward or loadSplash for the pid removes the entry first, so a failed bid leaves it
     * absent.
     */
    private final HashMap<String, Pair<String,Integer>> bidCache;
    public MintegralAdapter() {
        bidCache = new HashMap<>();
    }

    /**
     * A cached bid price is returned for any type. Without one, the base value is used.
     */
    @Override
    public int getEcpm(String type, String pid) {
        if (bidCache.containsKey(pid)) {
            return bidCache.get(pid).second;
        }
        return super.getEcpm(type, pid);
    }

    /**
     * Only a handler from a direct load can answer isReady itself. A bid placeholder, or no ad at
     * all, falls back to the base check.
     */
    @Override
    public boolean isReady(@NonNull String type, @NonNull String pid) {
        Object ad = getRewardAd(pid);
        if (ad instanceof MBRewardVideoHandler) {
            return ((MBRewardVideoHandler) ad).isReady();
        }
        return super.isReady(type, pid);
    }

    /**
     * Direct-load handlers are shown as they are. Any other non-null ad is the placeholder from a
     * won bid: a fresh bid handler is built for the pid's two ids and loaded from the cached
     * token. Its FETCH_AND_SHOW listener then calls showFromBid once the video loads. This path
     * needs bidCache to still hold the pid's token. A null ad shows nothing, yet true is returned
     * in every case.
     */
    @Override
    public boolean showRewardAd(Activity activity, String pid, Object ad, RewardAdCallback adCallback) {
        if (ad instanceof MBRewardVideoHandler) {
            ((MBRewardVideoHandler) ad).show();
        } else if (ad != null){
            MBBidRewardVideoHandler bidRewardVideoHandler = new MBBidRewardVideoHandler(activity, pid.split("@@")[0], pid.split("@@")[1]);
            // Uses the field appId and the callback saved at this pid's bid success, not the
            // adCallback argument.
            bidRewardVideoHandler.setRewardVideoListener(createRewardListener(bidRewardVideoHandler, appId, pid, "FETCH_AND_SHOW", rewardCallbacks.get(pid)));
            Pair<String, Integer> bResult = bidCache.get(pid);
            bidRewardVideoHandler.loadFromBid(bResult.first);
        }
        return true;
    }

    /**
     * With a cached bid token, the handler loads and shows in one step from that token. Without
     * one, it must have been preloaded and is shown directly.
     */
    @Override
    public boolean showSplashAd(String pid, ViewGroup container, MBSplashHandler splashHandler) {
        if (bidCache.containsKey(pid)) {
            Pair<String, Integer> bResult = bidCache.get(pid);
            splashHandler.loadAndShowByToken(bResult.first, container);
        } else {
            splashHandler.show(container);
        }
        return true;
    }

    @Override
    public String getChannelName() {
        return "mtg";
    }

    /**
     * In debug mode the SDK is not initialised at all. appId must contain "@@", because both
     * halves are read.
     */
    @Override
    public void initSdk(Context context, String appId, boolean debugger) {
        if (debugger) {
            return;
        }
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        sdk.init(sdk.getMBConfigurationMap(appId.split("@@")[0], appId.split("@@")[1]), context);
    }

    /**
     * pId must contain "@@", since the second half is read. The old bid data and callback for the
     * pid are dropped first, so a failed new bid cannot fall back to a stale token.
     */
    @Override
    public void loadReward(Activity activity, String appId, String pId, final String mode, String biddingType, RewardAdCallback adCallback) {
        String unitId = pId.split("@@")[0];
        String placementId = pId.split("@@")[1];
        bidCache.remove(pId);
        rewardCallbacks.remove(pId);
        if ("bidding".equals(biddingType)) {
            BidManager bidManager = new BidManager(unitId,placementId);
            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onFailed(String error) {
                    Logger.log("MTG 请求价格失败", pId, error);
                    notifyRewardLoadFailed(error,mode,adCallback,appId,pId);
                }
                // A won bid loads nothing yet. A plain Object is put in rewardAds as a marker, the
                // callback is kept for showRewardAd, and no load callback fires here.
                @Override
                public void onSuccessed(BidResponsed bidResponsed) {
                    cacheBidResult(bidResponsed,pId);
                    rewardAds.put(pId,new Object());
                    MintegralAdapter.this.rewardCallbacks.put(pId, adCallback);
                }
            });
            bidManager.bid();
        } else {
            // Without bidding, the handler's listener carries the caller's mode, and the load call
            // is handed to ThreadUtil.post instead of running inline.
            MBRewardVideoHandler rewardVideoHandler = new MBRewardVideoHandler(activity, unitId, placementId);
            rewardVideoHandler.setRewardVideoListener(createRewardListener(rewardVideoHandler, appId, pId, mode, adCallback));
            ThreadUtil.post(rewardVideoHandler::load);
        }
    }

    /**
     * Per pid: only set by a successful reward bid, and cleared at the start of every loadReward
     * for that pid.
     */
    private final HashMap<String, RewardAdCallback> rewardCallbacks = new HashMap<>();

    /**
     * Example: a price of "2" gives 2 × 100 × 6.5 = 1300 cents. If the price cannot be parsed, the
     * token is still cached with a price of 0, which getEcpm then returns.
     */
    private void cacheBidResult(BidResponsed bidResponsed, String pId) {
        String bidToken = bidResponsed.getBidToken();
        int ecpm = 0;
        try {
            double price = Double.parseDouble(bidResponsed.getPrice());
            // US dollars converted to RMB cents
            ecpm = (int) (price * 100 * 6.5);
            Logger.log("MTG 请求价格成功", pId , bidResponsed.getPrice() +"美元 " , ecpm + "分人民币");
        } catch (Exception ignored){}
        bidCache.put(pId,new Pair<>(bidToken, ecpm));
    }

    @NonNull
    private RewardVideoListener createRewardListener(Object ad, String appId, String pId, String mode, RewardAdCallback adCallback) {
        return new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                // onADLoad reaches the caller before the ad is cached or shown.
                adCallback.onADLoad(MintegralAdapter.this, appId, pId);
                switch (mode) {
                    case "FETCH_ONLY":
                        cacheRewardAd(pId, ad);
                        break;
                    case "FETCH_AND_SHOW":
                        if (ad instanceof MBRewardVideoHandler) {
                            ((MBRewardVideoHandler) ad).show();
                        } else if (ad instanceof MBBidRewardVideoHandler) {
                            ((MBBidRewardVideoHandler) ad).showFromBid();
                        }
                        break;
                }
            }

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                // nothing
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String error) {
                notifyRewardLoadFailed(error, mode, adCallback, appId, pId);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                adCallback.onADExpose(MintegralAdapter.this, appId, pId);
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String error) {
                adCallback.onVideoPlayError(MintegralAdapter.this, appId, pId, new ZxError("-1", error));
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo info) {
                adCallback.onADClose(MintegralAdapter.this, appId, pId);
                if (info.isCompleteView()) {
                    adCallback.onReward(MintegralAdapter.this, appId, pId, Collections.emptyMap());
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                adCallback.onADClick(MintegralAdapter.this, appId, pId);
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                adCallback.onVideoComplete(MintegralAdapter.this, appId, pId);
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                // nothing
            }
        };
    }

    /**
     * After a successful bid, a handler is built in FETCH_AND_SHOW mode whatever mode was passed,
     * and it is stored straight in splashAds without loading. showSplashAd later loads it by
     * token, so the caller's onADLoaded comes only then, from the handler's load listener.
     */
    @Override
    public void loadSplash(String pid, ViewGroup container, final String mode, String biddingType, SplashAdCallback adCallback) {
        String unitId = pid.split("@@")[0];
        String placementId = pid.split("@@")[1];
        bidCache.remove(pid);
        if ("bidding".equals(biddingType)) {
            BidManager bidManager = new BidManager(new SplashBidRequestParams(unitId, placementId));
            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onFailed(String error) {
                    Logger.log("MTG 请求价格失败", pid, error);
                    notifySplashLoadFailed(error,mode,adCallback,pid);
                }

                @Override
                public void onSuccessed(BidResponsed bidResponsed) {
                    cacheBidResult(bidResponsed,pid);
                    MBSplashHandler splashHandler = buildSplashHandler(pid,container, "FETCH_AND_SHOW",adCallback,unitId,placementId);
                    splashAds.put(pid, splashHandler);
                }
            });
            bidManager.bid();
        } else {
            startSplash(pid,container,mode,adCallback,unitId,placementId);
        }
    }

    /**
     * FETCH_ONLY preloads, and the load listener caches the handler on success. FETCH_AND_SHOW
     * loads and shows into the container. Any other mode builds the handler but starts nothing.
     */
    private void startSplash(String pId, ViewGroup container, final String mode, SplashAdCallback adCallback, String unitId, String placementId) {
        MBSplashHandler handler = buildSplashHandler(pId, container, mode, adCallback, unitId,placementId);
        switch (mode) {
            case "FETCH_ONLY":
                handler.preLoad();
                break;
            case "FETCH_AND_SHOW":
                handler.loadAndShow(container);
                break;
        }
    }

    @NonNull
    private MBSplashHandler buildSplashHandler(String pId, ViewGroup container, String mode, SplashAdCallback adCallback, String unitId, String placementId) {
        final MBSplashHandler splashHandler = new MBSplashHandler(((Activity)container.getContext()), unitId, placementId);
        splashHandler.setSplashLoadListener(new MBSplashLoadListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
                // The load event passes 0 as its expire timestamp. Only FETCH_ONLY caches here,
                // because in FETCH_AND_SHOW the handler is either shown by the same load call or
                // already stored in splashAds by the bid path.
                adCallback.onADLoaded(MintegralAdapter.this, appId, pId, 0);
                if ("FETCH_ONLY".equals(mode)) {
                    cacheSplashAd(pId,splashHandler,container);
                }
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String error, int i) {
                notifySplashLoadFailed(error,mode,adCallback,pId);
            }

            @Override
            public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {
                // nothing
            }
        });
        splashHandler.setSplashShowListener(new MBSplashShowListener() {
            @Override
            public void onShowSuccessed(MBridgeIds mBridgeIds) {
                adCallback.onADExposure(MintegralAdapter.this, appId, pId);
            }

            @Override
            public void onShowFailed(MBridgeIds mBridgeIds, String error) {
                // Show failures are reported the same way as load failures: by mode, with code
                // "-1".
                switch (mode) {
                    case "FETCH_ONLY":
                        adCallback.onPreLoadNoAD(MintegralAdapter.this, appId, pId, new ZxError("-1", error));
                        break;
                    case "FETCH_AND_SHOW":
                        adCallback.onNoAD(MintegralAdapter.this, appId, pId, new ZxError("-1", error));
                        break;
                }
            }

            @Override
            public void onDismiss(MBridgeIds mBridgeIds, int i) {
                adCallback.onADDismissed(MintegralAdapter.this, appId, pId);
            }

            @Override
            public void onAdTick(MBridgeIds mBridgeIds, long millisUntilFinished) {
                adCallback.onADTick(MintegralAdapter.this, appId, pId, millisUntilFinished);
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                adCallback.onADClicked(MintegralAdapter.this, appId, pId);
            }

            @Override
            public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {
                // nothing
            }

            @Override
            public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {
                // nothing
            }
        });
        return splashHandler;
    }

    /**
     * Picks the failure callback by mode, with code "-1"; any other mode reports nothing. It uses
     * the adapter's appId field, unlike notifyRewardLoadFailed, which takes appId as an argument.
     */
    private void notifySplashLoadFailed(String error,String mode, SplashAdCallback adCallback, String pId) {
        switch (mode) {
            case "FETCH_ONLY":
                adCallback.onPreLoadNoAD(MintegralAdapter.this, appId, pId, new ZxError("-1", error));
                break;
            case "FETCH_AND_SHOW":
                adCallback.onNoAD(MintegralAdapter.this, appId, pId, new ZxError("-1",error));
                break;
        }
    }


    /**
     * This is the reward counterpart: FETCH_ONLY gets a preload error, FETCH_AND_SHOW gets a
     * no-fill, and any other mode is silent.
     */
    private void notifyRewardLoadFailed(String error, String mode, RewardAdCallback adCallback, String appId, String pId) {
        switch (mode) {
            case "FETCH_ONLY":
                adCallback.onPreLoadADError(MintegralAdapter.this, appId, pId, new ZxError("-1", error));
                break;
            case "FETCH_AND_SHOW":
                adCallback.onNoAD(MintegralAdapter.this, appId, pId, new ZxError("-1",error));
                break;
        }
    }
}
