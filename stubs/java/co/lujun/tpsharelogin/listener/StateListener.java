/*
 * Stand-in for TPShareLogin's StateListener: a share's outcome.
 */
package co.lujun.tpsharelogin.listener;

public interface StateListener {
    void onCancel();

    void onComplete(Object result);

    void onError(String error);
}
