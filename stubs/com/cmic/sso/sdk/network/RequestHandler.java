// Stand-in for the sign-in SDK's request handler: it logs each login request with the network it
// went over.
package com.cmic.sso.sdk.network;

import android.net.Network;
import android.util.Log;

import com.cmic.sso.sdk.net.request.LoginRequest;
import com.cmic.sso.sdk.net.response.Response;

public class RequestHandler {
    public static final String TAG = "RequestHandler";

    public void handle(LoginRequest request, Response response, Network network) {
        Log.i(TAG, "login request " + request + " over network " + network);
    }
}
