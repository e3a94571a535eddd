/*
 * Stand-in for TPShareLogin's WBManager: the share service is not rebuilt;
 * share keeps the content it is handed and reports it complete to the listener.
 */
package co.lujun.tpsharelogin.platform.weibo;

import android.content.Context;

import co.lujun.tpsharelogin.bean.WBShareContent;
import co.lujun.tpsharelogin.listener.StateListener;

public class WBManager {
    /** The content of the last share, for whoever checks what was shared. */
    public static WBShareContent lastShared;

    private StateListener listener;

    public WBManager(Context context) {
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void share(WBShareContent content) {
        lastShared = content;
        if (listener != null) {
            listener.onComplete("shared");
        }
    }
}
