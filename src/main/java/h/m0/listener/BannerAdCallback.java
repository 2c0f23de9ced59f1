/*
 * Declares the banner events an adapter reports, each with the adapter, app id and pid so the
 * receiver knows where it came from. The two setters register an ExposeListener and a
 * LoadErrorListener.
 */
package h.m0.listener;

import com.zx.sdk.model.ZxError;

import ads.adapter.AdAdapter;

/**
 * Banner ad events, as an adapter reports them.
 */
public interface BannerAdCallback {
    void onAdClick(Object view, AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onAdClose(Object view, AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onAdFailed(ZxError error, AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onAdReady(Object view, AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onAdShow(Object view, AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void setOnADExposeListener(ExposeListener listener);

    void setOnADLoadErrorListener(LoadErrorListener listener);

    void onAdSwitch(AdAdapter<?, ?, ?> adapter, String appId, String pid);
}
