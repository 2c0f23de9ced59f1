/*
 * Tests MimoAdapter, whose events name the channel "xm". It covers reward preload and show,
 * load-and-show, load failures, and a splash that does nothing.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class MimoAdapterTest extends AdapterTestBase {
    private final MimoAdapter adapter = new MimoAdapter();

    @Before
    public void setUp() {
        adapter.init(activity, "mimoApp", false);
    }

    @Test
    public void rewardPreloadedShowsWithTheChannelInTheAppIdSlot() {
        adapter.loadReward(activity, "app", "m1", "FETCH_ONLY", "", events.reward());
        // A preload reports only onADLoad, with no onVideoCached, and carries the appId passed to
        // loadReward.
        assertEquals(List.of("onADLoad xm app m1"), events.take());
        assertTrue(adapter.isReady("reward", "m1"));
        assertTrue(adapter.showRewardAd(activity, "m1", adapter.getRewardAd("m1"), events.reward()));
        // Events from showing a preloaded ad carry "xm", the channel name, where the app id would
        // be, and the reward's extra info is empty.
        assertEquals(List.of("onADExpose xm xm m1", "onVideoComplete xm xm m1", "onReward xm xm m1 {}",
                "onADClose xm xm m1"), events.take());

        // A second show of the same pid finds nothing to show and reports onNoAD with code -1.
        adapter.showRewardAd(activity, "m1", adapter.getRewardAd("m1"), events.reward());
        assertEquals(List.of("onNoAD xm xm m1 ZxError{code=-1, msg=ad not loaded or already shown}"), events.take());
        // newInteractionListener builds a shown ad's listener directly; a skip becomes onAdSkip
        // with progress 0.0 and the appId passed here.
        MimoAdapter.newInteractionListener(adapter, events.reward(), "app", "m1").onVideoSkip();
        assertEquals(List.of("onAdSkip xm app m1 0.0"), events.take());
    }

    @Test
    public void rewardLoadAndShowReportsTheLoadFirstWithTheRealAppId() {
        adapter.loadReward(activity, "app", "m1", "FETCH_AND_SHOW", "", events.reward());
        // Loading and showing at once keeps the real appId in every event, with onADLoad first,
        // and leaves nothing cached.
        assertEquals(List.of("onADLoad xm app m1", "onADExpose xm app m1", "onVideoComplete xm app m1",
                "onReward xm app m1 {}", "onADClose xm app m1"), events.take());
        assertFalse(adapter.isReady("reward", "m1"));
    }

    @Test
    public void rewardLoadFailureGivesTheModesEvent() {
        // FETCH_ONLY failures give onPreLoadADError and FETCH_AND_SHOW failures give onNoAD, both
        // with code 204.
        adapter.loadReward(activity, "app", "", "FETCH_ONLY", "", events.reward());
        adapter.loadReward(activity, "app", "", "FETCH_AND_SHOW", "", events.reward());
        assertEquals(List.of("onPreLoadADError xm app  ZxError{code=204, msg=no fill: empty placement id}",
                "onNoAD xm app  ZxError{code=204, msg=no fill: empty placement id}"), events.take());
    }

    @Test
    public void splashDoesNothing() {
        adapter.loadSplash("m1", container, "FETCH_AND_SHOW", "", events.splash());
        // The splash path loads nothing and reports nothing, and showSplashAd refuses any ad
        // object.
        assertEquals(List.of(), events.list);
        assertFalse(adapter.isReady("splash", "m1"));
        assertFalse(adapter.showSplashAd("m1", container, new Object()));
    }
}
