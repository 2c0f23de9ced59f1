/*
 * Races eight threads against one NetworkCallback. Each thread passes its own Network to
 * onNetworkAvailable twice, and the test checks that exactly one login request gets handled. The
 * anonymous RequestHandler subclass counts down a latch when handle runs, so the test can wait for
 * work done on another thread. RequestHandler logs every handled request under its TAG, so the
 * number of log lines under that tag equals the number of login tasks that ran.
 */
package com.cmic.sso.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Network;

import com.cmic.sso.sdk.AuthInfo;
import com.cmic.sso.sdk.net.request.LoginRequest;
import com.cmic.sso.sdk.net.response.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetworkCallbackTest {
    @Test
    public void onlyTheFirstAvailableNetworkStartsOneLoginTask() throws Exception {
        // The handler counts this down so the test can wait for the login task, which runs off the
        // test thread.
        CountDownLatch handled = new CountDownLatch(1);
        RequestHandler handler = new RequestHandler() {
            @Override
            public void handle(LoginRequest request, Response response, Network network) {
                super.handle(request, response, network);
                handled.countDown();
            }
        };
        LoginRequest request = new LoginRequest();
        NetworkCallback callback = new NetworkCallback(handler, new AuthInfo(), request, new Response());
        // Holds every thread until all eight have started, then releases them together so their
        // calls overlap.
        CountDownLatch start = new CountDownLatch(1);
        List<Thread> threads = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            Network network = ShadowNetwork.newInstance(i);
            Thread thread = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException ignored) {
                }
                callback.onNetworkAvailable(network);
                // Each thread calls twice, so sixteen calls in all must still produce a single
                // task.
                callback.onNetworkAvailable(network);
            });
            thread.start();
            threads.add(thread);
        }
        start.countDown();
        for (Thread thread : threads) {
            thread.join();
        }
        // The wait ends at the first handled request. The latch is then at zero and would not wait
        // for a second one, so the 200 ms sleep gives any further task time to log before the
        // count is checked.
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(RequestHandler.TAG);
        assertEquals(1, logs.size());
        // The line comes from RequestHandler.handle, which writes the request and the network it
        // went over.
        assertTrue(logs.get(0).msg.startsWith("login request " + request + " over network "));
    }
}
