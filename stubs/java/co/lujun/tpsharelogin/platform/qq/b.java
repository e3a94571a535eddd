/*
 * Stand-in for TPShareLogin's QQManager (obfuscated name b): the share service is not rebuilt;
 * share keeps the content it is handed and reports it complete to the listener.
 */
package co.lujun.tpsharelogin.platform.qq;

import android.content.Context;

public class b {
    /** The content of the last share, for whoever checks what was shared. */
    public static co.lujun.tpsharelogin.a.b lastShared;

    private co.lujun.tpsharelogin.b.a_2 listener;

    public b(Context context) {
    }

    /** setListener */
    public void a(co.lujun.tpsharelogin.b.a_2 listener) {
        this.listener = listener;
    }

    /** share */
    public void a(co.lujun.tpsharelogin.a.b content) {
        lastShared = content;
        if (listener != null) {
            listener.a((Object) "shared");
        }
    }
}
