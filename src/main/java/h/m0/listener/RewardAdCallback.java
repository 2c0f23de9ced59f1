/*
 * Declares the reward events an adapter reports, each with the adapter, app id and pid, plus two
 * setters that register exposure and load-error listeners.
 */
package h.m0.listener;

import androidx.annotation.NonNull;

import com.zx.sdk.model.ZxError;

import ads.adapter.AdAdapter;

import java.util.Map;

/**
 * Reward ad events, as an adapter reports them.
 */
public interface RewardAdCallback {
    void onADClick(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onADClose(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onADLoad(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onVideoCached(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    /**
     * In the tests, a failed FETCH_ONLY load arrives here, while the same failure in
     * FETCH_AND_SHOW arrives as onNoAD.
     */
    void onPreLoadADError(AdAdapter<?, ?, ?> adapter, String appId, String pid, ZxError error);

    void onNoAD(AdAdapter<?, ?, ?> adapter, String appId, String pid, ZxError error);

    /**
     * This overload takes only the error, with no adapter, app id or pid.
     */
    void onNoAD(ZxError error);

    void onADExpose(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onVideoPlayError(AdAdapter<?, ?, ?> adapter, String appId, String pid, ZxError error);

    void setOnADExposeListener(ExposeListener exposeListener);

    void setOnADLoadErrorListener(LoadErrorListener loadErrorListener);

    void onVideoComplete(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    /**
     * In the tests, extraInfo is {} from MimoAdapter and MintegralAdapter, and holds the user id
     * from GdtAdapter, for example {userId=user1}.
     */
    void onReward(AdAdapter<?, ?, ?> adapter, String appId, String pid, @NonNull Map<String, Object> extraInfo);

    void onRewardStepVerify(AdAdapter<?, ?, ?> adapter, String appId, String pid, int i, int i1);

    void onAdSkip(AdAdapter<?, ?, ?> adapter, String appId, String pid, float skipProgress);
}
