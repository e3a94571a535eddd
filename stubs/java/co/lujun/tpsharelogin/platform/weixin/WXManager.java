/*
 * Stand-in for TPShareLogin's WXManager: the share service is not rebuilt;
 * share keeps the content it is handed and reports it complete to the listener.
 */
package co.lujun.tpsharelogin.platform.weixin;

import android.content.Context;

import co.lujun.tpsharelogin.bean.WXShareContent;
import co.lujun.tpsharelogin.listener.StateListener;

public class WXManager {
    /** The content of the last share, for whoever checks what was shared. */
    public static WXShareContent lastShared;

    private StateListener listener;

    public WXManager(Context context) {
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void share(WXShareContent content) {
        lastShared = content;
        if (listener != null) {
            listener.onComplete("shared");
        }
    }
}
