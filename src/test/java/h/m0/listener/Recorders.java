/*
 * Test subclasses of the reward and banner listeners. They record each app-facing hook as a string
 * in a public events list, and tests compare that list with an expected one. Arguments are added
 * with their toString output, so the expected text depends on ZxError and Map formatting.
 */
package h.m0.listener;

import com.zx.sdk.model.ZxError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's listeners, each hook kept as "hook [argument]".
 */
public final class Recorders {
    public static class Reward extends RewardAdListener {
        /**
         * This is a plain ArrayList that is never cleared, so each Reward instance serves one test
         * and its hooks are expected on one thread.
         */
        public final List<String> events = new ArrayList<>();

        @Override public void onADClick() { events.add("onADClick"); }
        @Override public void onADClose() { events.add("onADClose"); }
        @Override public void onVideoCached() { events.add("onVideoCached"); }
        @Override public void onADLoad() { events.add("onADLoad"); }
        @Override public void onADExpose() { events.add("onADExpose"); }
        /**
         * ZxError is appended via toString, so tests build the expected text with error.toString()
         * rather than a literal.
         */
        @Override public void onVideoPlayError(ZxError error) { events.add("onVideoPlayError " + error); }
        @Override public void onPreLoadADError(ZxError error) { events.add("onPreLoadADError " + error); }
        @Override public void onNoAD(ZxError error) { events.add("onNoAD " + error); }
        @Override public void onVideoComplete() { events.add("onVideoComplete"); }
        /**
         * The map is appended via its toString, for example "onReward {userId=u1}".
         */
        @Override public void onReward(Map<String, Object> extraInfo) { events.add("onReward " + extraInfo); }
        /**
         * Both counts are appended in the order given, separated by a space.
         */
        @Override public void onRewardStepVerify(int i, int i1) { events.add("onRewardStepVerify " + i + " " + i1); }
        @Override public void onAdSkip(float skipProgress) { events.add("onAdSkip " + skipProgress); }
    }

    /**
     * Only onAdFailed records its argument; the other hooks ignore the view they receive.
     */
    public static class Banner extends BannerAdListener {
        public final List<String> events = new ArrayList<>();

        @Override public void onAdClick(Object view) { events.add("onAdClick"); }
        @Override public void onAdClose(Object view) { events.add("onAdClose"); }
        @Override public void onAdFailed(ZxError error) { events.add("onAdFailed " + error); }
        @Override public void onAdReady(Object view) { events.add("onAdReady"); }
        @Override public void onAdShow(Object view) { events.add("onAdShow"); }
        @Override public void onAdSwitch() { events.add("onAdSwitch"); }
    }
}
