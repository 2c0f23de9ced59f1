// Stand-in for the sign-in SDK's network requester: only its callback is used.
package com.cmic.sso.sdk.utils;

import android.net.Network;

public class NetworkRequester {
    public interface Callback {
        void onNetworkAvailable(Network network);
    }
}
