/*
 * Base class for short video page lifecycle listeners. Each of the four page events arrives with
 * the adapter, appId and pid, is logged with the channel name, and is then forwarded to an
 * abstract method without those details. Unlike the ad listeners, no event here is sent to
 * Reporter.
 */
package h.m0.listener;

import ads.adapter.AdAdapter;
import adsdk.mediation.core.util.Logger;

/**
 * 短视频页面的生命周期回调
 */
public abstract class ShortVideoPageListener implements ShortVideoPageCallback {
    @Override
    public void onPageEnter(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("【联盟=" + adapter.getChannelName() + "】 短视频Fragment onPageEnter",
                "appId=" + appId, "pid=" + pid);
        this.onPageEnter();
    }

    public abstract void onPageEnter();

    @Override
    public void onPageLeave(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("【联盟=" + adapter.getChannelName() + "】 短视频Fragment onPageLeave",
                "appId=" + appId, "pid=" + pid);
        this.onPageLeave();
    }

    public abstract void onPageLeave();

    @Override
    public void onPagePause(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        // Pause is forwarded the same way as enter and leave, and no state is kept between calls.
        Logger.log("【联盟=" + adapter.getChannelName() + "】 短视频Fragment onPagePause",
                "appId=" + appId, "pid=" + pid);
        this.onPagePause();
    }

    public abstract void onPagePause();

    @Override
    public void onPageResume(AdAdapter<?, ?, ?> adapter, String appId, String pid) {
        Logger.log("【联盟=" + adapter.getChannelName() + "】 短视频Fragment onPageResume",
                "appId=" + appId, "pid=" + pid);
        this.onPageResume();
    }

    public abstract void onPageResume();
}
