// Stand-in for the Mintegral ad SDK's ids of an ad unit.
package com.mbridge.msdk.out;

public class MBridgeIds {
    public final String unitId;
    public final String placementId;

    public MBridgeIds(String unitId, String placementId) {
        this.unitId = unitId;
        this.placementId = placementId;
    }
}
