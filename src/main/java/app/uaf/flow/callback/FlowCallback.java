/*
 * Callback with one no-argument method, onComplete, that tells its implementer a flow has
 * finished.
 */
package app.uaf.flow.callback;

public interface FlowCallback {
    void onComplete();
}
