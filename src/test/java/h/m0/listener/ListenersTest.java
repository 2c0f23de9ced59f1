/*
 * Exercises the reward, banner and short video page listener classes by calling their
 * adapter-facing hooks, then checks three outputs. The first is the app-facing hook calls recorded
 * by Recorders. The other two are the Reporter and Logger lines, read back through Robolectric's
 * ShadowLog. The reward test also drives GdtAdapter through init, load and show, so the order it
 * checks is the order in which the adapter passes SDK callbacks on. setUp clears ShadowLog, so the
 * list indexes used in the assertions count only the current test's lines.
 */
package h.m0.listener;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zx.sdk.ZxSDK;
import com.zx.sdk.model.ZxError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.adapter.GdtAdapter;
import adsdk.mediation.core.util.Logger;
import adsdk.mediation.core.util.Reporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ListenersTest {
    /**
     * Passed to every hook as the source adapter; the expected Logger and Reporter lines name its
     * channel as qq.
     */
    private final GdtAdapter adapter = new GdtAdapter();
    private final ZxError error = new ZxError("7", "boom");

    @Before
    public void setUp() {
        // ShadowLog is static and keeps lines between calls, so clearing it here makes index 0 the
        // current test's first line.
        ShadowLog.clear();
    }

    /**
     * Returns the messages logged under one tag, in the order they were logged.
     */
    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> lines.add(item.msg));
        return lines;
    }

    @Test
    public void rewardEventsAreLoggedReportedRecordedThenHookedThenListened() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.init(activity, "gdtApp", false);
        // The user id set here is expected back as the reward's extra data, {userId=u1}.
        ZxSDK.setUserId("u1");
        Recorders.Reward listener = new Recorders.Reward();
        // The expected list has this entry right after the onADExpose hook, so the hook runs
        // before the registered listener.
        listener.setOnADExposeListener(() -> listener.events.add("expose listener"));
        adapter.loadReward(activity, "app", "p1", "FETCH_ONLY", "", listener);
        adapter.showRewardAd(activity, "p1", adapter.getRewardAd("p1"), listener);
        // Called directly, not through the SDK, so the test can check that a click is also
        // reported.
        listener.onADClick(adapter, "app", "p1");
        assertEquals(List.of("onADLoad", "onVideoCached", "onADExpose", "expose listener", "onVideoComplete",
                "onReward {userId=u1}", "onADClose", "onADClick"), listener.events);
        // Of the eight hooks, only load, exposure, reward and click produce Reporter lines.
        assertEquals(List.of("loaded", "expose", "reward", "click"), events(log(Reporter.TAG)));
        assertEquals("channel=qq type=reward appId=app pid=p1 event=loaded", log(Reporter.TAG).get(0));
        List<String> logged = log(Logger.TAG);
        // A Logger line holds the channel, the ad type, the hook, the app id and the placement id.
        assertEquals("联盟=qq Reward广告 onADLoad appId=app pid=p1", logged.get(0));
        // Index 3 is the exposure record; count=1 because this is the placement's first exposure
        // in the test.
        assertEquals("recordExpose type=reward pid=p1 count=1", logged.get(3));
    }

    @Test
    public void onlyPreloadErrorsAndNoAdReachTheLatestLoadErrorListener() {
        Recorders.Reward listener = new Recorders.Reward();
        // The setter is called twice, but "replaced listener" never appears in the expected list,
        // so the later setter replaces the earlier listener.
        listener.setOnADLoadErrorListener((appId, pid, e) -> listener.events.add("replaced listener"));
        listener.setOnADLoadErrorListener((appId, pid, e) -> listener.events.add("load error " + appId + " " + pid + " " + e));
        listener.onPreLoadADError(adapter, "app", "p1", error);
        listener.onNoAD(adapter, "app", "p1", error);
        listener.onVideoPlayError(adapter, "app", "p1", error);
        String e = error.toString();
        // The preload error and the no-fill each reach the load error listener right after their
        // hook. The play error reaches only its hook, and no error produces a Reporter line.
        assertEquals(List.of("onPreLoadADError " + e, "load error app p1 " + e, "onNoAD " + e, "load error app p1 " + e,
                "onVideoPlayError " + e), listener.events);
        assertEquals(List.of(), log(Reporter.TAG));
    }

    @Test
    public void bannerEventsAreLoggedReportedAndHookedAndItsListenersAreNotKept() {
        Recorders.Banner listener = new Recorders.Banner();
        List<String> calls = new ArrayList<>();
        listener.setOnADLoadErrorListener((appId, pid, e) -> calls.add("load error"));
        listener.setOnADExposeListener(() -> calls.add("expose"));
        // The view argument is null here, and the Recorders.Banner hooks ignore it.
        listener.onAdReady(null, adapter, "app", "b1");
        listener.onAdShow(null, adapter, "app", "b1");
        listener.onAdClick(null, adapter, "app", "b1");
        listener.onAdClose(null, adapter, "app", "b1");
        listener.onAdFailed(error, adapter, "app", "b1");
        listener.onAdSwitch(adapter, "app", "b1");
        assertEquals(List.of("onAdReady", "onAdShow", "onAdClick", "onAdClose", "onAdFailed " + error, "onAdSwitch"),
                listener.events);
        // Neither listener set on the banner is ever called, although the same setters do fire for
        // the reward listener.
        assertEquals(List.of(), calls);
        // Ready, show and click are reported as loaded, expose and click; close, failure and
        // switch are not reported.
        assertEquals(List.of("loaded", "expose", "click"), events(log(Reporter.TAG)));
        // The fifth Logger line, index 4, comes from onAdFailed.
        assertEquals("联盟=qq Banner广告onAdFailed appId=app pid=b1", log(Logger.TAG).get(4));
    }

    @Test
    public void shortVideoPageEventsAreLoggedThenHooked() {
        List<String> hooks = new ArrayList<>();
        ShortVideoPageListener listener = new ShortVideoPageListener() {
            // Each hook records how many Logger lines exist when it runs; "enter 1" shows the line
            // is logged before the hook is called.
            @Override public void onPageEnter() { hooks.add("enter " + log(Logger.TAG).size()); }
            @Override public void onPageLeave() { hooks.add("leave " + log(Logger.TAG).size()); }
            @Override public void onPagePause() { hooks.add("pause " + log(Logger.TAG).size()); }
            @Override public void onPageResume() { hooks.add("resume " + log(Logger.TAG).size()); }
        };
        listener.onPageEnter(adapter, "app", "v1");
        listener.onPagePause(adapter, "app", "v1");
        listener.onPageResume(adapter, "app", "v1");
        listener.onPageLeave(adapter, "app", "v1");
        assertEquals(List.of("enter 1", "pause 2", "resume 3", "leave 4"), hooks);
        // The third line, from onPageResume, puts the channel inside brackets.
        assertEquals("【联盟=qq】 短视频Fragment onPageResume appId=app pid=v1", log(Logger.TAG).get(2));
    }

    private static List<String> events(List<String> reports) {
        List<String> events = new ArrayList<>();
        // Keeps the text after the six characters of "event=". For example, "channel=qq
        // type=reward appId=app pid=p1 event=loaded" gives "loaded".
        reports.forEach(line -> events.add(line.substring(line.indexOf("event=") + 6)));
        return events;
    }
}
