// Stand-in for the GDT ad SDK's splash ad: every non-empty placement id fills; showing presents,
// exposes, counts down and dismisses it.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.pi.BiddingAD;
import com.qq.e.comm.util.AdError;

public class SplashAD extends BiddingAD {
    public final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        super(posId);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdError error = fill();
        if (error != null) {
            listener.onNoAD(error);
        } else {
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
        }
    }

    /**
     * Fires every event at once and ignores the container, where the SDK displays the ad and ticks
     * down.
     */
    public void showAd(ViewGroup container) {
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(0);
        listener.onADDismissed();
    }
}
