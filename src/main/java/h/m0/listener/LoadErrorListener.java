/*
 * Declares a hook for a failed load, given the app id, the pid and the error.
 */
package h.m0.listener;

import com.zx.sdk.model.ZxError;

public interface LoadErrorListener {
    void onLoadError(String appId, String pid, ZxError error);
}
