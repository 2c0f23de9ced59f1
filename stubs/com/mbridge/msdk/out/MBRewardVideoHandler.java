// Stand-in for the Mintegral ad SDK's reward video handler of a waterfall load.
package com.mbridge.msdk.out;

import android.app.Activity;

public class MBRewardVideoHandler extends BaseRewardVideoHandler {
    public MBRewardVideoHandler(Activity activity, String unitId, String placementId) {
        super(unitId, placementId);
    }

    public void load() {
        load((String) null);
    }

    public void show() {
        play();
    }
}
