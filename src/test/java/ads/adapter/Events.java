/*
 * Records callback events as strings through one dynamic proxy that implements both
 * RewardAdCallback and SplashAdCallback. Because of this, reward() and splash() return the same
 * object and feed one list.
 */
package ads.adapter;

import h.m0.listener.RewardAdCallback;
import h.m0.listener.SplashAdCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's callbacks, each event kept as "method channel appId pid [more]".
 */
final class Events {
    final List<String> list = new ArrayList<>();
    private final Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{RewardAdCallback.class, SplashAdCallback.class}, (self, method, args) -> {
                StringBuilder line = new StringBuilder(method.getName());
                for (Object arg : args) {
                    // Adapters print as their channel name and every other argument is
                    // concatenated as text. An empty pid therefore leaves two spaces, as in
                    // "onNoAD qq app  ZxError{...}".
                    line.append(' ').append(arg instanceof AdAdapter ? ((AdAdapter<?, ?, ?>) arg).getChannelName() : arg);
                }
                list.add(line.toString());
                return null;
            });

    RewardAdCallback reward() {
        return (RewardAdCallback) proxy;
    }

    SplashAdCallback splash() {
        return (SplashAdCallback) proxy;
    }

    /** The events so far, then forgotten. */
    List<String> take() {
        // Copies before clearing, so the returned list stays intact for assertions while later
        // events start a new list.
        List<String> taken = new ArrayList<>(list);
        list.clear();
        return taken;
    }
}
