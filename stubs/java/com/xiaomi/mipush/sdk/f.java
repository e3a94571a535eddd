/*
 * Stand-in for MiPush's MiPushMessage (obfuscated name f).
 */
package com.xiaomi.mipush.sdk;

public class f {
    private final String title;
    private final String description;
    private final String content;

    public f(String title, String description, String content) {
        this.title = title;
        this.description = description;
        this.content = content;
    }

    /** getTitle */
    public String l() { return title; }

    /** getDescription */
    public String k() { return description; }

    /** getContent */
    public String d() { return content; }
}
