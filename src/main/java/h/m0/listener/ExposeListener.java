/*
 * Declares a single hook with no arguments for an ad exposure.
 */
package h.m0.listener;

public interface ExposeListener {
    void onADExpose();
}
