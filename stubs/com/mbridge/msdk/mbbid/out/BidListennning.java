// Stand-in for the Mintegral ad SDK's bid events.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String error);

    void onSuccessed(BidResponsed bidResponsed);
}
