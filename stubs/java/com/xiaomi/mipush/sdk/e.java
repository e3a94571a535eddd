/*
 * Stand-in for MiPush's MiPushCommandMessage (obfuscated name e).
 */
package com.xiaomi.mipush.sdk;

public class e {
    private final String command;
    private final long resultCode;

    public e(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    /** getCommand */
    public String a() { return command; }

    /** getResultCode */
    public long c() { return resultCode; }
}
