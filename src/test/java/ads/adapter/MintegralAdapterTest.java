/*
 * Tests MintegralAdapter, whose events name the channel "mtg" and whose pids join a unit id and a
 * placement id with "@@". It covers reward loads that report only after the main looper runs, bid
 * loads that price an ad before it is loaded, splash caching, and the failure events for an empty
 * unit id. Bid prices come from the static BidManager.price and reward completion from
 * RewardInfo.completeView, and both are reset after each test.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.out.RewardInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class MintegralAdapterTest extends AdapterTestBase {
    private static final String PID = "unit1@@place1";
    /**
     * The unit part before "@@" is empty, so every load with this pid fails with "no fill: empty
     * id".
     */
    private static final String EMPTY = "@@place1";
    private final MintegralAdapter adapter = new MintegralAdapter();

    @Before
    public void setUp() {
        adapter.init(activity, "mtgApp@@mtgKey", false);
    }

    @After
    public void tearDown() {
        // Both fields are static, so restoring them keeps one test's settings out of the next; the
        // splash bid test relies on the default price "1.2".
        RewardInfo.completeView = true;
        BidManager.price = "1.2";
    }

    private void idle() {
        // Runs every task queued on the main looper; reward load results appear only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardLoadIsDeferredThenCachedAndShown() {
        adapter.loadReward(activity, "app", PID, "FETCH_ONLY", "", events.reward());
        // Nothing is reported before the looper runs; the load result arrives only after idle().
        assertEquals(List.of(), events.list);
        idle();
        assertEquals(List.of("onADLoad mtg app " + PID), events.take());
        assertTrue(adapter.isReady("reward", PID));
        adapter.showRewardAd(activity, PID, adapter.getRewardAd(PID), events.reward());
        // The order differs from GdtAdapter's: onReward comes after onADClose.
        assertEquals(List.of("onADExpose mtg app " + PID, "onVideoComplete mtg app " + PID,
                "onADClose mtg app " + PID, "onReward mtg app " + PID + " {}"), events.take());
        assertFalse("the handler is shown", adapter.isReady("reward", PID));

        adapter.showRewardAd(activity, PID, adapter.getRewardAd(PID), events.reward());
        // Showing again gives onVideoPlayError with "video not ready" instead of a second play.
        assertEquals(List.of("onVideoPlayError mtg app " + PID + " ZxError{code=-1, msg=video not ready}"), events.take());
    }

    @Test
    public void rewardLoadAndShowWithAnIncompleteViewClosesWithoutReward() {
        // With the view marked incomplete, the video still reports complete and close, but there
        // is no onReward.
        RewardInfo.completeView = false;
        adapter.loadReward(activity, "app", PID, "FETCH_AND_SHOW", "", events.reward());
        idle();
        assertEquals(List.of("onADLoad mtg app " + PID, "onADExpose mtg app " + PID,
                "onVideoComplete mtg app " + PID, "onADClose mtg app " + PID), events.take());
        assertFalse(adapter.isReady("reward", PID));
    }

    @Test
    public void rewardAndBidFailuresGiveTheModesEvent() {
        // The failure events must be the same with and without bidding; the bidding value is the
        // assertion message that tells the two runs apart.
        for (String bidding : new String[]{"", "bidding"}) {
            adapter.loadReward(activity, "app", EMPTY, "FETCH_ONLY", bidding, events.reward());
            adapter.loadReward(activity, "app", EMPTY, "FETCH_AND_SHOW", bidding, events.reward());
            // idle lets the failure reported through the main looper arrive before the comparison.
            idle();
            assertEquals(bidding, List.of("onPreLoadADError mtg app " + EMPTY + " ZxError{code=-1, msg=no fill: empty id}",
                    "onNoAD mtg app " + EMPTY + " ZxError{code=-1, msg=no fill: empty id}"), events.take());
        }
    }

    @Test
    public void rewardBidPricesInRmbCentsAndShowsFromTheTokenToTheBiddersCallback() {
        // With bidding, a load only fetches a bid: the price is set at once, the pid counts as
        // ready, and no event fires yet. The test expects a price of "0.015" to give 9.
        BidManager.price = "0.015";
        adapter.loadReward(activity, "app", PID, "FETCH_ONLY", "bidding", events.reward());
        assertEquals(9, adapter.getEcpm("reward", PID));
        assertTrue(adapter.isReady("reward", PID));
        assertEquals(List.of(), events.list);

        Events other = new Events();
        // Loading a second pid with another Events shows that the bid ad's events stay bound to
        // the callback given at bid time.
        adapter.loadReward(activity, "app", "unit2@@place2", "FETCH_ONLY", "", other.reward());
        idle();
        assertEquals(List.of("onADLoad mtg app unit2@@place2"), other.take());
        // Showing the bid ad through other still sends everything to events: onADLoad first,
        // because the ad loads by its token only now, then the show events. All of them carry the
        // init app id "mtgApp@@mtgKey" in the appId slot.
        adapter.showRewardAd(activity, PID, adapter.getRewardAd(PID), other.reward());
        assertEquals(List.of(), other.list);
        assertEquals(List.of("onADLoad mtg mtgApp@@mtgKey " + PID, "onADExpose mtg mtgApp@@mtgKey " + PID,
                "onVideoComplete mtg mtgApp@@mtgKey " + PID, "onADClose mtg mtgApp@@mtgKey " + PID,
                "onReward mtg mtgApp@@mtgKey " + PID + " {}"), events.take());

        BidManager.price = "1.2";
        adapter.loadReward(activity, "app", PID, "FETCH_ONLY", "bidding", events.reward());
        // A price of "1.2" gives 780, and a plain load of the same pid afterwards resets the eCPM
        // to 0.
        assertEquals(780, adapter.getEcpm("reward", PID));
        adapter.loadReward(activity, "app", PID, "FETCH_ONLY", "", events.reward());
        assertEquals("a new load clears the bid", 0, adapter.getEcpm("reward", PID));
    }

    @Test
    public void splashPreloadedIsCachedAndShown() {
        adapter.loadSplash(PID, container, "FETCH_ONLY", "", events.splash());
        // A splash preload reports onADLoaded at once, with the init app id and an expire
        // timestamp of 0.
        assertEquals(List.of("onADLoaded mtg mtgApp@@mtgKey " + PID + " 0"), events.take());
        assertTrue(adapter.showCachedSplash(PID, container));
        // A shown splash reports exposure, a tick at 0 and dismissed, with no onADPresent.
        assertEquals(List.of("onADExposure mtg mtgApp@@mtgKey " + PID, "onADTick mtg mtgApp@@mtgKey " + PID + " 0",
                "onADDismissed mtg mtgApp@@mtgKey " + PID), events.take());

        adapter.showCachedSplash(PID, container);
        // A second show finds the splash gone and reports onPreLoadNoAD with "splash not ready".
        assertEquals(List.of("onPreLoadNoAD mtg mtgApp@@mtgKey " + PID + " ZxError{code=-1, msg=splash not ready}"), events.take());
    }

    @Test
    public void splashLoadAndShowIsNotCached() {
        adapter.loadSplash(PID, container, "FETCH_AND_SHOW", "", events.splash());
        // Load-and-show gives four events and keeps nothing cached, unlike GdtAdapter's splash.
        assertEquals(4, events.take().size());
        assertFalse(adapter.isReady("splash", PID));
    }

    @Test
    public void splashBidIsStoredUnloadedAndLoadsByTokenWhenShown() {
        adapter.loadSplash(PID, container, "FETCH_ONLY", "bidding", events.splash());
        assertEquals(List.of(), events.list);
        // A bid splash is cached before it loads and reports no events; its eCPM of 780 comes from
        // the default "1.2" price.
        assertEquals(780, adapter.getEcpm("splash", PID));
        assertTrue(adapter.showCachedSplash(PID, container));
        // The splash loads at show time, so onADLoaded comes before the show events.
        assertEquals(List.of("onADLoaded mtg mtgApp@@mtgKey " + PID + " 0", "onADExposure mtg mtgApp@@mtgKey " + PID,
                "onADTick mtg mtgApp@@mtgKey " + PID + " 0", "onADDismissed mtg mtgApp@@mtgKey " + PID), events.take());
    }

    @Test
    public void splashAndBidFailuresGiveTheModesEvent() {
        for (String bidding : new String[]{"", "bidding"}) {
            adapter.loadSplash(EMPTY, container, "FETCH_ONLY", bidding, events.splash());
            adapter.loadSplash(EMPTY, container, "FETCH_AND_SHOW", bidding, events.splash());
            // Splash failures are reported without waiting for the looper, so unlike the reward
            // case no idle() is needed.
            assertEquals(bidding, List.of("onPreLoadNoAD mtg mtgApp@@mtgKey " + EMPTY + " ZxError{code=-1, msg=no fill: empty id}",
                    "onNoAD mtg mtgApp@@mtgKey " + EMPTY + " ZxError{code=-1, msg=no fill: empty id}"), events.take());
        }
    }
}
