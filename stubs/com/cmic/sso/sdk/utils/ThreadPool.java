// Stand-in for the sign-in SDK's thread pool: each task runs on a background thread.
package com.cmic.sso.sdk.utils;

public class ThreadPool {
    public static void execute(Runnable task) {
        new Thread(task).start();
    }
}
