// Stand-in for the GDT ad SDK, which is not served on Maven Central: it keeps what init was given.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static String appId;
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static class GDTAdManager {
        /** The listener of the last open-or-install dialog asked for; its button is pressed by the user. */
        public DialogListener dialog;

        /**
         * Shows no dialog, unlike the SDK; the listener is only kept here.
         */
        public void showOpenOrInstallAppDialog(DialogListener listener) {
            dialog = listener;
        }
    }

    public interface DialogListener {
        void onButtonClick(String buttonText);
    }
}
