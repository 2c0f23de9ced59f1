/*
 * Receives network-availability callbacks from NetworkRequester and, for the first one only,
 * schedules a NetworkAvailableTask on the thread pool with that network and the auth context held
 * here.
 */
package com.cmic.sso.sdk.network;

import android.net.Network;

import com.cmic.sso.sdk.AuthInfo;
import com.cmic.sso.sdk.net.request.LoginRequest;
import com.cmic.sso.sdk.net.response.Response;
import com.cmic.sso.sdk.utils.NetworkRequester;
import com.cmic.sso.sdk.utils.ThreadPool;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkCallback implements NetworkRequester.Callback {
    public final RequestHandler outer;
    public final AuthInfo authInfo;
    public final LoginRequest loginRequest;
    public final Response response;
    /**
     * Starts false; getAndSet flips it atomically, so repeated or concurrent callbacks cannot
     * schedule a second task.
     */
    private final AtomicBoolean handled;

    public NetworkCallback(RequestHandler outer, AuthInfo authInfo, LoginRequest loginRequest, Response response) {
        this.outer = outer;
        this.authInfo = authInfo;
        this.loginRequest = loginRequest;
        this.response = response;
        this.handled = new AtomicBoolean(false);
    }

    @Override
    public void onNetworkAvailable(Network network) {
        // Only the first available network is handled
        if (!handled.getAndSet(true)) {
            // The task gets this callback, whose public fields expose the stored handler, request
            // and response.
            ThreadPool.execute(new NetworkAvailableTask(this, null, authInfo, network));
        }
    }
}
