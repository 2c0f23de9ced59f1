// Stand-in for the GDT ad SDK's reward video: every non-empty placement id fills, valid for 30
// minutes; showing plays the whole video and rewards the verified user.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.pi.BiddingAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends BiddingAD {
    public final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private long expireTime;
    private boolean shown;

    /**
     * context and volumeOn are ignored here, whereas the GDT SDK uses volumeOn to decide whether
     * the video plays with sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        super(posId);
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdError error = fill();
        if (error != null) {
            listener.onError(error);
            return;
        }
        expireTime = SystemClock.elapsedRealtime() + VALID_MILLIS;
        listener.onADLoad();
        listener.onVideoCached();
    }

    public boolean isValid() {
        return SystemClock.elapsedRealtime() < expireTime;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        Map<String, Object> data = new HashMap<>();
        data.put("userId", options == null ? null : options.userId);
        listener.onReward(data);
        listener.onADClose();
    }
}
