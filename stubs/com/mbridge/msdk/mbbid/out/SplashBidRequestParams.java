// Stand-in for the Mintegral ad SDK's splash bid request.
package com.mbridge.msdk.mbbid.out;

public class SplashBidRequestParams {
    final String unitId;
    final String placementId;

    public SplashBidRequestParams(String unitId, String placementId) {
        this.unitId = unitId;
        this.placementId = placementId;
    }
}
