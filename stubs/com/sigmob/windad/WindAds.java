// Stand-in for the Sigmob ad SDK, which is not served on Maven Central: it keeps the user age and
// the options it was started with; a reward ad preloaded before it is started fails.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    public int userAge;
    public WindAdOptions options;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }
}
