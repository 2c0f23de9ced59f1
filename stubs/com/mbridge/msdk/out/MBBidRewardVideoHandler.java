// Stand-in for the Mintegral ad SDK's reward video handler that loads from a bid token.
package com.mbridge.msdk.out;

import android.app.Activity;

public class MBBidRewardVideoHandler extends BaseRewardVideoHandler {
    public MBBidRewardVideoHandler(Activity activity, String unitId, String placementId) {
        super(unitId, placementId);
    }

    public void loadFromBid(String token) {
        load(token);
    }

    public void showFromBid() {
        play();
    }
}
