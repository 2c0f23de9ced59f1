/*
 * Base class for banner listeners. Each adapter-facing callback logs the channel, appId and pid,
 * sends a report for click, load and exposure, and then calls a matching abstract method without
 * the adapter details, which the app implements. Close, failure and switch are only logged. The
 * setters for the expose and load-error listeners are accepted but keep nothing.
 */
package h.m0.listener;

import com.zx.sdk.model.ZxError;

import ads.adapter.AdAdapter;
import adsdk.mediation.core.util.Reporter;

import adsdk.mediation.core.util.Logger;

public abstract class BannerAdListener implements BannerAdCallback {
    @Override
    public void onAdClick(Object view, AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Banner广告onAdClick",
                "appId=" + appId,
                "pid=" + pid);
        // The report is sent before the subclass hook runs, so it still goes out if the hook
        // throws.
        Reporter.report(adapter.getChannelName(), "banner", appId, pid, "click");
        this.onAdClick(view);
    }

    public abstract void onAdClick(Object view);

    @Override
    public void onAdClose(Object view, AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Banner广告onAdClose",
                "appId=" + appId,
                "pid=" + pid);
        this.onAdClose(view);
    }

    public abstract void onAdClose(Object view);

    @Override
    public void onAdFailed(ZxError error, AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        // Only logged, not reported; the error is passed on to the hook but is not part of the log
        // line.
        Logger.log("联盟=" + adapter.getChannelName(), "Banner广告onAdFailed",
                "appId=" + appId,
                "pid=" + pid);
        this.onAdFailed(error);
    }

    public abstract void onAdFailed(ZxError error);

    @Override
    public void onAdReady(Object view, AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Banner广告onAdReady",
                "appId=" + appId,
                "pid=" + pid);
        Reporter.report(adapter.getChannelName(), "banner", appId, pid, "loaded");
        this.onAdReady(view);
    }

    public abstract void onAdReady(Object view);

    @Override
    public void onAdShow(Object view, AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("联盟=" + adapter.getChannelName(), "Banner广告onAdShow",
                "appId=" + appId,
                "pid=" + pid);
        Reporter.report(adapter.getChannelName(), "banner", appId, pid, "expose");
        this.onAdShow(view);
    }

    public abstract void onAdShow(Object view);

    /**
     * Banner listeners hold no extra listeners, so both setters discard their argument.
     */
    @Override
    public void setOnADExposeListener(ExposeListener listener) {

    }

    @Override
    public void setOnADLoadErrorListener(LoadErrorListener listener) {

    }

    @Override
    public void onAdSwitch(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        // A switch is logged and forwarded but not reported.
        Logger.log("联盟=" + adapter.getChannelName(), "Banner广告onAdSwitch",
                "appId=" + appId,
                "pid=" + pid);
        this.onAdSwitch();
    }

    public abstract void onAdSwitch();
}
