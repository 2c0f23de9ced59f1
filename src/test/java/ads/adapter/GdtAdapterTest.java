/*
 * Tests GdtAdapter through the host's calls, with events recorded as strings that name the channel
 * "qq". It covers reward and splash in both modes, showing from the cache, expiry, failures on an
 * empty pid, the banner's size and lifecycle, eCPM lookup, and the bidding notices read from
 * BiddingAD.NOTICES. Every test starts with an adapter initialised with app id "gdtApp" and an
 * empty notice list.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.BiddingAD;
import com.zx.sdk.ZxSDK;
import com.zx.sdk.model.ReadyAdPosition;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import h.m0.listener.Recorders;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class GdtAdapterTest extends AdapterTestBase {
    private final GdtAdapter adapter = new GdtAdapter();

    @Before
    public void setUp() {
        adapter.init(activity, "gdtApp", false);
        // NOTICES is static, so it is cleared before each test; otherwise notices left by earlier
        // tests would break the exact list comparisons.
        BiddingAD.NOTICES.clear();
    }

    @Test
    public void rewardPreloadedIsReadyAndShows() {
        // The user id set here is expected back in the reward's extra info as {userId=user1}.
        ZxSDK.setUserId("user1");
        adapter.loadReward(activity, "app", "r1", "FETCH_ONLY", "", events.reward());
        // A preload reports onADLoad and then onVideoCached, carrying the appId passed to
        // loadReward ("app") rather than the one given to init.
        assertEquals(List.of("onADLoad qq app r1", "onVideoCached qq app r1"), events.take());
        assertTrue(adapter.isReady("reward", "r1"));

        // Clearing the dialog first lets the assertNotNull below prove that this show created one.
        GDTAdSdk.getGDTAdManger().dialog = null;
        assertTrue(adapter.showRewardAd(activity, "r1", adapter.getRewardAd("r1"), events.reward()));
        assertEquals(List.of("onADExpose qq app r1", "onVideoComplete qq app r1",
                "onReward qq app r1 {userId=user1}", "onADClose qq app r1"), events.take());
        assertNotNull(GDTAdSdk.getGDTAdManger().dialog);
        // After the show, the pid no longer counts as ready.
        assertFalse("a shown ad is not ready", adapter.isReady("reward", "r1"));
    }

    @Test
    public void rewardLoadAndShowShowsBeforeReportingTheLoad() {
        adapter.loadReward(activity, "app", "r1", "FETCH_AND_SHOW", "", events.reward());
        List<String> got = events.take();
        // In FETCH_AND_SHOW, the four show events (expose, complete, reward, close) sit at indices
        // 0 to 3 and onADLoad only at index 4, and nothing stays cached.
        assertEquals("onADExpose qq app r1", got.get(0));
        assertEquals("onADLoad qq app r1", got.get(4));
        assertFalse(adapter.isReady("reward", "r1"));
    }

    @Test
    public void rewardLoadErrorGivesTheModesEventAndALossNotice() {
        // An empty pid fails with code 204. FETCH_ONLY reports it as onPreLoadADError and
        // FETCH_AND_SHOW as onNoAD. Each failure adds the loss notice " loss 0 3 ", whose pid
        // field is empty and whose price is 0.
        adapter.loadReward(activity, "app", "", "FETCH_ONLY", "", events.reward());
        adapter.loadReward(activity, "app", "", "FETCH_AND_SHOW", "", events.reward());
        assertEquals(List.of("onPreLoadADError qq app  ZxError{code=204, msg=no fill: empty placement id}",
                "onNoAD qq app  ZxError{code=204, msg=no fill: empty placement id}"), events.take());
        assertEquals(List.of(" loss 0 3 ", " loss 0 3 "), BiddingAD.NOTICES);
    }

    @Test
    public void expiredRewardIsNotReady() {
        adapter.loadReward(activity, "app", "r1", "FETCH_ONLY", "", events.reward());
        assertTrue(adapter.isReady("reward", "r1"));
        // After 31 minutes on the shadow clock, the same cached reward is expected to stop
        // counting as ready.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertFalse(adapter.isReady("reward", "r1"));
    }

    @Test
    public void splashPreloadedShowsFromTheCache() {
        adapter.loadSplash("s1", container, "FETCH_ONLY", "", events.splash());
        // Splash events carry the init app id "gdtApp", unlike reward events. The prefix match
        // leaves the trailing expire timestamp unchecked.
        assertTrue(events.take().get(0).startsWith("onADLoaded qq gdtApp s1 "));
        assertTrue(adapter.isReady("splash", "s1"));
        // Showing from the cache gives present, exposure, a tick at 0 and dismissed, in that
        // order.
        assertTrue(adapter.showCachedSplash("s1", container));
        assertEquals(List.of("onADPresent qq gdtApp s1", "onADExposure qq gdtApp s1",
                "onADTick qq gdtApp s1 0", "onADDismissed qq gdtApp s1"), events.take());
    }

    @Test
    public void splashLoadAndShowReportsTheLoadAfterShowing() {
        adapter.loadSplash("s1", container, "FETCH_AND_SHOW", "", events.splash());
        List<String> got = events.take();
        // In FETCH_AND_SHOW the four show events come first and onADLoaded fifth, yet the splash
        // stays cached, unlike a reward loaded the same way.
        assertEquals("onADDismissed qq gdtApp s1", got.get(3));
        assertTrue(got.get(4).startsWith("onADLoaded qq gdtApp s1 "));
        assertTrue(adapter.isReady("splash", "s1"));
    }

    @Test
    public void splashShowFailureIsNoAdAndKeepsTheAd() {
        // An anonymous subclass makes showSplashAd fail, to check how loadSplash handles a show
        // that does not happen.
        GdtAdapter failing = new GdtAdapter() {
            @Override
            public boolean showSplashAd(String pId, ViewGroup container, SplashAD ad) {
                return false;
            }
        };
        failing.init(activity, "gdtApp", false);
        failing.loadSplash("s1", container, "FETCH_AND_SHOW", "", events.splash());
        // The failed show becomes onNoAD with code -1, and the loaded ad stays cached under s1.
        assertEquals(List.of("onNoAD qq gdtApp s1 ZxError{code=-1, msg=广告显示失败}"), events.take());
        assertTrue(failing.isReady("splash", "s1"));
    }

    @Test
    public void splashNoAdGivesTheModesEventAndALossNotice() {
        // These are the splash versions of the reward failures: onPreLoadNoAD for FETCH_ONLY and
        // onNoAD for FETCH_AND_SHOW, each adding one loss notice.
        adapter.loadSplash("", container, "FETCH_ONLY", "", events.splash());
        adapter.loadSplash("", container, "FETCH_AND_SHOW", "", events.splash());
        assertEquals(List.of("onPreLoadNoAD qq gdtApp  ZxError{code=204, msg=no fill: empty placement id}",
                "onNoAD qq gdtApp  ZxError{code=204, msg=no fill: empty placement id}"), events.take());
        assertEquals(List.of(" loss 0 3 ", " loss 0 3 "), BiddingAD.NOTICES);
    }

    /**
     * At 360dp wide and xxhdpi (3 pixels per dp) the screen is 1080 pixels wide; 1080 / 6.4 =
     * 168.75, which the test expects as a height of 169.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bannerFillsTheScreenWidthAtRatio6point4() {
        Recorders.Banner listener = new Recorders.Banner();
        // The extra view checks that loadBanner replaces the container's contents, leaving only
        // the banner.
        container.addView(new View(activity));
        assertTrue(adapter.loadBanner(activity, "app", "b1", container, listener));
        assertEquals(1, container.getChildCount());
        UnifiedBannerView banner = (UnifiedBannerView) container.getChildAt(0);
        assertEquals(1080, banner.getLayoutParams().width);
        assertEquals(169, banner.getLayoutParams().height);

        // A click followed by a close through the banner's listener must report show, click and
        // close, then empty the container and destroy the view.
        banner.performClick();
        banner.listener.onADClosed();
        assertEquals(List.of("onAdShow", "onAdClick", "onAdClose"), listener.events);
        assertEquals(0, container.getChildCount());
        assertTrue(banner.destroyed);
    }

    @Test
    public void bannerNoAdFailsEmptiesTheContainerAndDestroysTheView() {
        Recorders.Banner listener = new Recorders.Banner();
        // An empty pid still returns true, reports onAdFailed with code 204 and leaves the
        // container empty.
        assertTrue(adapter.loadBanner(activity, "app", "", container, listener));
        assertEquals(List.of("onAdFailed ZxError{code=204, msg=no fill: empty placement id}"), listener.events);
        assertEquals(0, container.getChildCount());

        adapter.loadBanner(activity, "app", "b1", container, listener);
        UnifiedBannerView banner = (UnifiedBannerView) container.getChildAt(0);
        // destroyBanner is expected to destroy the view it is given.
        adapter.destroyBanner(banner);
        assertTrue(banner.destroyed);
    }

    @Test
    public void ecpmIsTheCachedAdsOwnElseTheBase() {
        // With nothing cached, getEcpm answers 0.
        assertEquals(0, adapter.getEcpm("reward", "r1"));
        BiddingAD.price = 720;
        adapter.loadReward(activity, "app", "r1", "FETCH_ONLY", "", events.reward());
        adapter.loadSplash("s1", container, "FETCH_ONLY", "", events.splash());
        // Changing the price after loading must not change the answers: each cached ad keeps the
        // 720 it was loaded at, and the banner type still gives 0.
        BiddingAD.price = 500;
        assertEquals(720, adapter.getEcpm("reward", "r1"));
        assertEquals(720, adapter.getEcpm("splash", "s1"));
        assertEquals(0, adapter.getEcpm("banner", "s1"));
    }

    @Test
    public void biddingResultNoticesCarryTheFirstEntrysPriceReasonAndPlatform() {
        adapter.loadReward(activity, "app", "r1", "FETCH_ONLY", "", events.reward());
        adapter.loadSplash("s1", container, "FETCH_ONLY", "", events.splash());
        // Each list holds the top two ready ads of a round: qqFirst leads with "QQ" at 700, and
        // otherFirst leads with "mtg" at 800.
        List<ReadyAdPosition> qqFirst = Arrays.asList(new ReadyAdPosition("QQ", 700), new ReadyAdPosition("mtg", 600));
        List<ReadyAdPosition> otherFirst = Arrays.asList(new ReadyAdPosition("mtg", 800), new ReadyAdPosition("qq", 700));
        adapter.sendBiddingResult("reward", "r1", qqFirst, true, null);
        adapter.sendBiddingResult("reward", "r1", qqFirst, false, ZxSDK.LoseReason.NO_AD);
        adapter.sendBiddingResult("splash", "s1", otherFirst, false, ZxSDK.LoseReason.LOW_PRICE);
        adapter.sendBiddingResult("reward", "none", qqFirst, true, null);
        adapter.sendBiddingResult("banner", "r1", qqFirst, true, null);
        // Five calls give three notices: pid, outcome, the first entry's price, and for a loss two
        // further codes. In these, NO_AD appears as 3 and LOW_PRICE as 1, and the last code is 1
        // when "QQ" leads and 2 when "mtg" leads. The pid with nothing cached ("none") and the
        // banner type give no notice.
        assertEquals(List.of("r1 win 700", "r1 loss 700 3 1", "s1 loss 800 1 2"), BiddingAD.NOTICES);
    }
}
