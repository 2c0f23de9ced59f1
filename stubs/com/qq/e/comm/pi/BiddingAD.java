// Stand-in for the GDT ad SDK: what its splash and reward ads share, a price and the bidding notices.
package com.qq.e.comm.pi;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public abstract class BiddingAD implements IBidding {
    /** The ECPM, in cents, of every ad that fills; a test may change it. */
    public static int price = 500;
    /** Every notice sent, as "posId win price" or "posId loss price reason adnId". */
    public static final List<String> NOTICES = new ArrayList<>();
    protected static final long VALID_MILLIS = 30 * 60 * 1000L;

    protected final String posId;
    private int ecpm = -1;

    protected BiddingAD(String posId) {
        this.posId = posId;
    }

    /** Fills the ad at the current price, or gives the no-fill error for an empty placement id. */
    protected AdError fill() {
        if (posId.isEmpty()) {
            return new AdError(204, "no fill: empty placement id");
        }
        ecpm = price;
        return null;
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Only records the notice in NOTICES, where the SDK reports it to its ad server.
     */
    @Override
    public void sendWinNotification(int price) {
        NOTICES.add(posId + " win " + price);
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        NOTICES.add(posId + " loss " + price + " " + reason + " " + adnId);
    }
}
