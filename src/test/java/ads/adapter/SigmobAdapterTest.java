/*
 * Checks how the Sigmob adapter turns ad SDK callbacks into mediation listener events in two load
 * modes: FETCH_ONLY loads and caches an ad for a later show, and FETCH_AND_SHOW shows it as soon
 * as it loads. Each test drives the adapter with the activity, container and events helpers
 * inherited from AdapterTestBase, then compares events.take() with the expected lines. take()
 * drains what it returns: after a show, the list no longer holds the earlier onADLoad. The static
 * WindRewardInfo.reward flag is shared by all tests, so tearDown restores it.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.sigmob.windad.rewardVideo.WindRewardInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class SigmobAdapterTest extends AdapterTestBase {
    /**
     * JUnit 4 builds a fresh test instance for each test method, so ads cached by one test never
     * reach another.
     */
    private final SigmobAdapter adapter = new SigmobAdapter();

    @Before
    public void setUp() {
        adapter.init(activity, "sigApp@@sigKey", false);
    }

    @After
    public void tearDown() {
        // The flag is static, so restoring it keeps the not-rewarded case from changing the tests
        // that run after it.
        WindRewardInfo.reward = true;
    }

    @Test
    public void rewardPreloadedIsCachedAndShownWithTheRewardId() {
        // FETCH_ONLY only loads, so the single expected event is onADLoad, and isReady then
        // confirms the ad is cached under placement id w1. Each line reads hook, channel, app id,
        // placement id, then any argument.
        adapter.loadReward(activity, "app", "w1", "FETCH_ONLY", "", events.reward());
        assertEquals(List.of("onADLoad sig app w1"), events.take());
        assertTrue(adapter.isReady("reward", "w1"));
        adapter.showRewardAd(activity, "w1", adapter.getRewardAd("w1"), events.reward());
        assertEquals(List.of("onADExpose sig app w1", "onVideoComplete sig app w1", "onReward sig app w1 {Id=w1}",
                "onADClose sig app w1"), events.take());

        // A second show of the same cached ad is expected to fail with code 600, so an ad that has
        // been shown is no longer ready.
        adapter.showRewardAd(activity, "w1", adapter.getRewardAd("w1"), events.reward());
        assertEquals(List.of("onVideoPlayError sig app w1 ZxError{code=600, msg=ad not ready}"), events.take());
    }

    @Test
    public void rewardLoadAndShowNotRewardedCloses() {
        // With the SDK's reward flag false, the expected events go from completion straight to
        // close, with no onReward.
        WindRewardInfo.reward = false;
        adapter.loadReward(activity, "app", "w1", "FETCH_AND_SHOW", "", events.reward());
        assertEquals(List.of("onADLoad sig app w1", "onADExpose sig app w1", "onVideoComplete sig app w1",
                "onADClose sig app w1"), events.take());
    }

    @Test
    public void rewardLoadErrorGivesTheModesEvent() {
        // An empty placement id fails with 204 in both modes, but the hook follows the mode:
        // onPreLoadADError when only fetching, onNoAD when showing as well. The empty id leaves
        // two spaces in each line.
        adapter.loadReward(activity, "app", "", "FETCH_ONLY", "", events.reward());
        adapter.loadReward(activity, "app", "", "FETCH_AND_SHOW", "", events.reward());
        assertEquals(List.of("onPreLoadADError sig app  ZxError{code=204, msg=no fill: empty placement id}",
                "onNoAD sig app  ZxError{code=204, msg=no fill: empty placement id}"), events.take());
    }

    @Test
    public void splashPreloadedIsCachedAndShownWithTheChannelInTheAppIdSlot() {
        // Splash lines carry the channel, sig, in the slot where reward lines carry the app id.
        adapter.loadSplash("w2", container, "FETCH_ONLY", "", events.splash());
        assertEquals(List.of("onADLoaded sig sig w2 -1"), events.take());
        assertTrue(adapter.showCachedSplash("w2", container));
        // The click is fired by calling the cached ad's listener directly, and the expected order
        // shows that showCachedSplash had already reported exposure and dismissal.
        adapter.splashAds.get("w2").listener.onSplashAdClick("w2");
        assertEquals(List.of("onADExposure sig sig w2", "onADDismissed sig sig w2", "onADClicked sig sig w2"),
                events.take());
        // Showing the splash that was already shown is expected to report onNoAD with code 600.
        adapter.showSplashAd("w2", container, adapter.splashAds.get("w2"));
        assertEquals(List.of("onNoAD sig sig w2 ZxError{code=600, msg=ad not ready}"), events.take());
    }

    @Test
    public void splashLoadAndShowAndItsFailures() {
        adapter.loadSplash("w2", container, "FETCH_AND_SHOW", "", events.splash());
        // With an empty placement id, FETCH_ONLY reports onPreLoadNoAD and FETCH_AND_SHOW reports
        // onNoAD, as in the reward case.
        adapter.loadSplash("", container, "FETCH_ONLY", "", events.splash());
        adapter.loadSplash("", container, "FETCH_AND_SHOW", "", events.splash());
        assertEquals(List.of("onADLoaded sig sig w2 -1", "onADExposure sig sig w2", "onADDismissed sig sig w2",
                "onPreLoadNoAD sig sig  ZxError{code=204, msg=no fill: empty placement id}",
                "onNoAD sig sig  ZxError{code=204, msg=no fill: empty placement id}"), events.take());
    }
}
