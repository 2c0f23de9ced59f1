// Stand-in for the Mimo ad SDK, which is not served on Maven Central: it keeps the context init was given.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    public static Context context;

    public static void init(Context context) {
        MimoSdk.context = context;
    }
}
