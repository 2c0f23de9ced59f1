/*
 * Declares the splash events an adapter reports, each with the adapter, app id and pid.
 */
package h.m0.listener;

import com.zx.sdk.model.ZxError;

import ads.adapter.AdAdapter;

/**
 * Splash ad events, as an adapter reports them.
 */
public interface SplashAdCallback {
    void onADDismissed(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    /**
     * The tests send FETCH_ONLY failures here and FETCH_AND_SHOW failures to onNoAD.
     */
    void onPreLoadNoAD(AdAdapter<?, ?, ?> adapter, String appId, String pid, ZxError error);

    void onNoAD(AdAdapter<?, ?, ?> adapter, String appId, String pid, ZxError error);

    void onADPresent(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onADClicked(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onADExposure(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onADTick(AdAdapter<?, ?, ?> adapter, String appId, String pid, long millisUntilFinished);

    /**
     * In the tests MintegralAdapter reports an expireTimestamp of 0.
     */
    void onADLoaded(AdAdapter<?, ?, ?> adapter, String appId, String pid, long expireTimestamp);
}
