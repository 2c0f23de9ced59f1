/*
 * Gives each adapter test a fresh Activity, a FrameLayout that is not attached to it, and its own
 * Events recorder.
 */
package ads.adapter;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's side of an adapter test: an Activity, a container and the app's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
abstract class AdapterTestBase {
    final Events events = new Events();
    Activity activity;
    FrameLayout container;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }
}
