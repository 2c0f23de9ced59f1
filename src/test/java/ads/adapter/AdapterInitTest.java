/*
 * Checks that init hands each network its app id. GdtAdapter gets a plain id, MimoAdapter gets the
 * Activity as its context, and MintegralAdapter and SigmobAdapter get an id and a key split at
 * "@@".
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sigmob.windad.WindAds;

import org.junit.Test;

import java.util.Map;

public class AdapterInitTest extends AdapterTestBase {
    @Test
    public void initStartsEachNetworkWithItsAppId() {
        new GdtAdapter().init(activity, "gdtApp", false);
        assertEquals("gdtApp", GDTAdSdk.appId);
        new MimoAdapter().init(activity, "unused", false);
        assertSame(activity, MimoSdk.context);
        new MintegralAdapter().init(activity, "other@@key", true);
        // With debugger true, MintegralAdapter must not configure with "other"; the test reads the
        // configured id through the null-safe appIdOf.
        assertNotEquals("a debugger skips Mintegral", "other", appIdOf(MBridgeSDKFactory.getMBridgeSDK().config));
        new MintegralAdapter().init(activity, "mtgApp@@mtgKey", false);
        assertEquals(Map.of("appId", "mtgApp", "appKey", "mtgKey"), MBridgeSDKFactory.getMBridgeSDK().config);
        new SigmobAdapter().init(activity, "sigApp@@sigKey", false);
        WindAds ads = WindAds.sharedAds();
        // SigmobAdapter is expected to set a user age of 18 on the shared WindAds instance.
        assertEquals(18, ads.userAge);
        assertEquals("sigApp sigKey", ads.options.appId + " " + ads.options.appKey);
    }

    private static String appIdOf(Map<String, String> config) {
        // A null config yields null, so the debugger check also passes when no config exists at
        // all.
        return config == null ? null : config.get("appId");
    }
}
