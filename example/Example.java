/*
 * Runs a Robolectric test that drives GdtAdapter and SigmobAdapter the way a host app would, and
 * prints every callback the app receives. It builds an Activity whose content view is a
 * FrameLayout, initialises both adapters and sets a user id. It then walks four scenarios in
 * order: a GDT reward preloaded and then shown from the cache, a Sigmob splash loaded and shown at
 * once, a GDT banner that gets clicked, and a GDT reward with an empty placement id. One
 * PrintingRewardListener serves both reward scenarios, and the output is read by eye because
 * nothing is asserted.
 */
import android.app.Activity;
import android.widget.FrameLayout;

import com.zx.sdk.ZxSDK;
import com.zx.sdk.model.ZxError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.adapter.GdtAdapter;
import ads.adapter.SigmobAdapter;
import h.m0.listener.BannerAdListener;
import h.m0.listener.RewardAdListener;
import h.m0.listener.SplashAdCallback;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;

/**
 * Plays the host and the app: the networks are the stand-ins in stubs/.
 * Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Indents each event two spaces so that it sits under the scenario heading printed before it.
     */
    static void print(String event) {
        System.out.println("  " + event);
    }

    /** The app's reward listener: it prints each event. */
    static class PrintingRewardListener extends RewardAdListener {
        @Override public void onADClick() { print("reward onADClick"); }
        @Override public void onADClose() { print("reward onADClose"); }
        @Override public void onVideoCached() { print("reward onVideoCached"); }
        @Override public void onADLoad() { print("reward onADLoad"); }
        @Override public void onADExpose() { print("reward onADExpose"); }
        @Override public void onVideoPlayError(ZxError error) { print("reward onVideoPlayError " + error); }
        @Override public void onPreLoadADError(ZxError error) { print("reward onPreLoadADError " + error); }
        @Override public void onNoAD(ZxError error) { print("reward onNoAD " + error); }
        @Override public void onVideoComplete() { print("reward onVideoComplete"); }
        @Override public void onReward(Map<String, Object> extraInfo) { print("reward onReward " + extraInfo); }
        @Override public void onRewardStepVerify(int i, int i1) { print("reward onRewardStepVerify"); }
        @Override public void onAdSkip(float skipProgress) { print("reward onAdSkip " + skipProgress); }
    }

    /**
     * Prints each banner event; it is handed to loadBanner, whose parameter type is
     * BannerAdListener.
     */
    static class PrintingBannerListener extends BannerAdListener {
        @Override public void onAdClick(Object view) { print("banner onAdClick"); }
        @Override public void onAdClose(Object view) { print("banner onAdClose"); }
        @Override public void onAdFailed(ZxError error) { print("banner onAdFailed " + error); }
        @Override public void onAdReady(Object view) { print("banner onAdReady"); }
        @Override public void onAdShow(Object view) { print("banner onAdShow"); }
        @Override public void onAdSwitch() { print("banner onAdSwitch"); }
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GdtAdapter gdt = new GdtAdapter();
        gdt.init(activity, "gdt-app", false);
        SigmobAdapter sigmob = new SigmobAdapter();
        // Sigmob's app id and key travel as one string joined by "@@"; AdapterInitTest expects
        // "sigApp@@sigKey" to become appId sigApp and appKey sigKey.
        sigmob.init(activity, "sig-app@@sig-key", false);
        ZxSDK.setUserId("user-42");

        System.out.println("GDT reward, preloaded:");
        RewardAdListener reward = new PrintingRewardListener();
        // FETCH_ONLY caches the loaded ad under "reward-1" without showing it. That is why isReady
        // and getEcpm on the next line can see it, and why getRewardAd can hand it back to
        // showRewardAd.
        gdt.loadReward(activity, "gdt-app", "reward-1", "FETCH_ONLY", "", reward);
        System.out.println("  ready=" + gdt.isReady("reward", "reward-1") + " ecpm=" + gdt.getEcpm("reward", "reward-1"));
        System.out.println("GDT reward, shown:");
        gdt.showRewardAd(activity, "reward-1", gdt.getRewardAd("reward-1"), reward);

        System.out.println("Sigmob splash, loaded and shown:");
        // A dynamic proxy answers every SplashAdCallback method with one print and drops the first
        // argument, which every splash callback uses for the adapter.
        SplashAdCallback splash = (SplashAdCallback) Proxy.newProxyInstance(Example.class.getClassLoader(),
                new Class<?>[]{SplashAdCallback.class},
                (self, method, args) -> {
                    print("splash " + method.getName() + " " + Arrays.toString(Arrays.copyOfRange(args, 1, args.length)));
                    return null;
                });
        // FETCH_AND_SHOW shows the splash in container as soon as it loads, so load and show
        // events both print under this one heading.
        sigmob.loadSplash("splash-1", container, "FETCH_AND_SHOW", "", splash);

        System.out.println("GDT banner:");
        gdt.loadBanner(activity, "gdt-app", "banner-1", container, new PrintingBannerListener());
        // The container's first child is the banner, because GdtAdapterTest checks that loadBanner
        // leaves the banner as the container's only child.
        container.getChildAt(0).performClick();

        System.out.println("GDT reward with an empty placement id:");
        // An empty pid takes the failure path; in FETCH_AND_SHOW mode GdtAdapterTest expects it to
        // arrive as onNoAD with code 204.
        gdt.loadReward(activity, "gdt-app", "", "FETCH_AND_SHOW", "", reward);
    }
}
