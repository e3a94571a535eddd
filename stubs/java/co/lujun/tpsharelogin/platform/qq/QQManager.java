/*
 * Stand-in for TPShareLogin's QQManager: the share service is not rebuilt;
 * share keeps the content it is handed and reports it complete to the listener.
 */
package co.lujun.tpsharelogin.platform.qq;

import android.content.Context;

import co.lujun.tpsharelogin.bean.QQShareContent;
import co.lujun.tpsharelogin.listener.StateListener;

public class QQManager {
    /** The content of the last share, for whoever checks what was shared. */
    public static QQShareContent lastShared;

    private StateListener listener;

    public QQManager(Context context) {
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void share(QQShareContent content) {
        lastShared = content;
        if (listener != null) {
            listener.onComplete("shared");
        }
    }
}
