// Stand-in for the Mintegral ad SDK's bidding: every unit with non-empty ids gets a bid at the set
// price, with a fresh token; an empty id fails with no fill.
package com.mbridge.msdk.mbbid.out;

import java.util.UUID;

public class BidManager {
    /** The price of every bid, in US dollars; a test may change it. */
    public static String price = "1.2";

    private final String unitId;
    private final String placementId;
    private BidListennning listener;

    public BidManager(String unitId, String placementId) {
        this.unitId = unitId;
        this.placementId = placementId;
    }

    public BidManager(SplashBidRequestParams params) {
        this(params.unitId, params.placementId);
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        if (unitId.isEmpty() || placementId.isEmpty()) {
            listener.onFailed("no fill: empty id");
        } else {
            // Answers inside bid() here, with no network auction, unlike the Mintegral SDK.
            listener.onSuccessed(new BidResponsed(UUID.randomUUID().toString(), price));
        }
    }
}
