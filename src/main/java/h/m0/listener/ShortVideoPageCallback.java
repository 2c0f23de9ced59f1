/*
 * Declares four page lifecycle events (enter, leave, pause and resume), each reported with the
 * adapter, app id and pid.
 */
package h.m0.listener;

import ads.adapter.AdAdapter;

/**
 * Lifecycle events of a short-video page.
 */
public interface ShortVideoPageCallback {
    void onPageEnter(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onPageLeave(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onPagePause(AdAdapter<?, ?, ?> adapter, String appId, String pid);

    void onPageResume(AdAdapter<?, ?, ?> adapter, String appId, String pid);
}
