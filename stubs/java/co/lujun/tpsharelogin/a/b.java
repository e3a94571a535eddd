/*
 * Stand-in for TPShareLogin's QQShareContent (obfuscated name a.b).
 */
package co.lujun.tpsharelogin.a;

public class b {
    public int shareType;
    public int shareExt;
    public String title;
    public String targetUrl;
    public String imageUrl;
    public String summary;

    public b b(int shareType) { this.shareType = shareType; return this; }

    public b a(int shareExt) { this.shareExt = shareExt; return this; }

    public b c(String title) { this.title = title; return this; }

    public b b(String targetUrl) { this.targetUrl = targetUrl; return this; }

    public b a(String imageUrl) { this.imageUrl = imageUrl; return this; }

    public b d(String summary) { this.summary = summary; return this; }
}
