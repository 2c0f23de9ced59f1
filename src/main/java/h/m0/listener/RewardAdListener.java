/*
 * Base class for reward video listeners, which adapters call with their own identity, appId and
 * pid. Each callback logs these details, reports click, load, exposure and reward to Reporter, and
 * then forwards to an abstract method without the adapter details. Two optional listeners can be
 * set through setters. One is a load-error listener, told about both preload errors and no-ad
 * results; the other is an expose listener, told after each exposure. Both extra listeners are
 * called after the subclass method.
 */
package h.m0.listener;

import androidx.annotation.NonNull;

import com.zx.sdk.ZxSDK;
import com.zx.sdk.model.ZxError;

import ads.adapter.AdAdapter;
import adsdk.mediation.core.util.Reporter;

import adsdk.mediation.core.util.Logger;

import java.util.Map;

public abstract class RewardAdListener implements RewardAdCallback {

    @Override
    public void onADClick(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告", "onADClick", " appId=" + appId, "pid=" + pid);
        Reporter.report(adapter.getChannelName(), "reward", appId, pid, "click");
        this.onADClick();
    }

    public abstract void onADClick();

    @Override
    public void onADClose(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告onADClose",
                "appId=" + appId,
                "pid=" + pid);
        this.onADClose();
    }

    public abstract void onADClose();

    @Override
    public void onADLoad(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告", "onADLoad",
                "appId=" + appId,
                "pid=" + pid);
        Reporter.report(adapter.getChannelName(), "reward", appId, pid, "loaded");
        this.onADLoad();
    }

    @Override
    public void onVideoCached(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告", "onVideoCached",
                "appId=" + appId,
                "pid=" + pid);
        this.onVideoCached();
    }

    public abstract void onVideoCached();

    public abstract void onADLoad();

    /**
     * Both fields start null and are replaced by their setters, with null meaning no extra notice.
     * Each holds at most one listener, so a second call to a setter replaces the first.
     */
    private LoadErrorListener loadErrorListener;
    private ExposeListener exposeListener;

    @Override
    public void onPreLoadADError(AdAdapter<?, ?, ?> adapter, String appId, String pid, ZxError error) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告",
                "onPreLoadADError " +
                        " " +
                        "error = " + error,
                "appId=" + appId,
                "pid=" + pid);
        this.onPreLoadADError(error);
        // The load-error listener runs after the subclass hook and gets the same error object.
        if (loadErrorListener != null)
            loadErrorListener.onLoadError(appId, pid, error);
    }

    @Override
    public void onNoAD(AdAdapter<?, ?, ?> adapter, String appId, String pid, ZxError error) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告",
                "onNoAD error = " + error,
                "appId=" + appId,
                "pid=" + pid);
        this.onNoAD(error);
        // No-ad results go to the same load-error listener as preload errors, so it gets both
        // kinds with the same arguments.
        if (loadErrorListener != null)
            loadErrorListener.onLoadError(appId, pid, error);
    }

    @Override
    public void onADExpose(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告", "onADExpose",
                "appId=" + appId,
                "pid=" + pid);
        Reporter.report(adapter.getChannelName(), "reward", appId, pid, "expose");
        // Besides the Reporter entry, the exposure is also recorded in ZxSDK under the "reward"
        // type and pid.
        ZxSDK.recordExpose("reward",pid);
        this.onADExpose();
        // The expose listener runs last, after logging, reporting, recording and the subclass
        // hook.
        if (exposeListener != null)
            exposeListener.onADExpose();
    }

    public abstract void onADExpose();

    @Override
    public void onVideoPlayError(AdAdapter<?, ?, ?> adapter, String appId, String pid, ZxError error) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告",
                "onVideoPlayError " +
                        " " +
                        "error = " + error,
                "appId=" + appId,
                "pid=" + pid);
        // Play errors go only to the subclass hook; the load-error listener is not told.
        this.onVideoPlayError(error);
    }

    public abstract void onVideoPlayError(ZxError error);

    public abstract void onPreLoadADError(ZxError error);

    /**
     * Redeclared as abstract while overriding the interface method, so every subclass must
     * implement it.
     */
    @Override
    public abstract void onNoAD(ZxError error);

    @Override
    public void setOnADExposeListener(ExposeListener exposeListener) {
        this.exposeListener = exposeListener;
    }

    @Override
    public void setOnADLoadErrorListener(LoadErrorListener loadErrorListener) {
        this.loadErrorListener = loadErrorListener;
    }

    @Override
    public void onVideoComplete(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告", "onVideoComplete",
                "appId=" + appId,
                "pid=" + pid);
        this.onVideoComplete();
    }

    public abstract void onVideoComplete();

    @Override
    public void onReward(AdAdapter<?, ?, ?> adapter, String appId, String pid,@NonNull Map<String, Object> extraInfo) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告", "onReward",
                "appId=" + appId,
                "pid=" + pid);
        Reporter.report(adapter.getChannelName(), "reward", appId, pid, "reward");
        this.onReward(extraInfo);
    }


    public abstract void onReward(@NonNull Map<String, Object> extraInfo);

    @Override
    public void onRewardStepVerify(AdAdapter<?, ?, ?> adapter, String appId, String pid, int i, int i1) {
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告", "onRewardStepVerify",
                "appId=" + appId,
                "pid=" + pid);
        this.onRewardStepVerify(i, i1);
    }

    @Override
    public void onAdSkip(AdAdapter<?, ?, ?> adapter, String appId, String pid,
                                float skipProgress) {
        // skipProgress reaches the hook unchanged, and no report is sent for a skip.
        Logger.log("联盟=" + adapter.getChannelName(), "Reward广告",
                "onAdSkip", "appId=" + appId, "pid=" + pid);
        this.onAdSkip(skipProgress);
    }

    public abstract void onRewardStepVerify(int i, int i1);

    public abstract void onAdSkip(float skipProgress);
}
