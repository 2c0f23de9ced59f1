// Stand-in for the sign-in SDK's task that sends a login request once a network is available.
package com.cmic.sso.sdk.network;

import android.net.Network;

import com.cmic.sso.sdk.AuthInfo;

public class NetworkAvailableTask implements Runnable {
    private final NetworkCallback callback;
    private final Network network;

    /**
     * Calls back inside loadAD here, while the GDT SDK calls back only after a network load.
     */
    public NetworkAvailableTask(NetworkCallback callback, Object marker, AuthInfo authInfo, Network network) {
        this.callback = callback;
        this.network = network;
    }

    @Override
    public void run() {
        callback.outer.handle(callback.loginRequest, callback.response, network);
    }
}
