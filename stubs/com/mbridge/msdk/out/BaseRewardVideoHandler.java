// Stand-in for the Mintegral ad SDK: what its two reward video handlers share. A video shows once,
// when loaded, and plays to the end; otherwise the show fails.
package com.mbridge.msdk.out;

public abstract class BaseRewardVideoHandler {
    protected final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean loaded;
    private boolean shown;

    protected BaseRewardVideoHandler(String unitId, String placementId) {
        ids = new MBridgeIds(unitId, placementId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the video, from a bid token or, when it is null, from the waterfall. Fails with no fill
     * when the unit, the placement or the token is empty.
     */
    protected void load(String bidToken) {
        // Calls back inside load() here, while the Mintegral SDK loads over the network and calls
        // back later.
        if (ids.unitId.isEmpty() || ids.placementId.isEmpty() || "".equals(bidToken)) {
            listener.onVideoLoadFail(ids, "no fill: empty id");
            return;
        }
        loaded = true;
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    protected void play() {
        if (!isReady()) {
            listener.onShowFail(ids, "video not ready");
            return;
        }
        shown = true;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onEndcardShow(ids);
        listener.onAdClose(ids, new RewardInfo());
    }

    public boolean isReady() {
        return loaded && !shown;
    }
}
