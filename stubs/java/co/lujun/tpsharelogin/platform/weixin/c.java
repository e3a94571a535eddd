/*
 * Stand-in for TPShareLogin's WXManager (obfuscated name c): the share service is not rebuilt;
 * share keeps the content it is handed and reports it complete to the listener.
 */
package co.lujun.tpsharelogin.platform.weixin;

import android.content.Context;

public class c {
    /** The content of the last share, for whoever checks what was shared. */
    public static co.lujun.tpsharelogin.a.d lastShared;

    private co.lujun.tpsharelogin.b.a_2 listener;

    public c(Context context) {
    }

    /** setListener */
    public void a(co.lujun.tpsharelogin.b.a_2 listener) {
        this.listener = listener;
    }

    /** share */
    public void a(co.lujun.tpsharelogin.a.d content) {
        lastShared = content;
        if (listener != null) {
            listener.a((Object) "shared");
        }
    }
}
