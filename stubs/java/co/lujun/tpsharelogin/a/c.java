/*
 * Stand-in for TPShareLogin's WBShareContent (obfuscated name a.c).
 */
package co.lujun.tpsharelogin.a;

public class c {
    public int shareMethod;
    public int contentType;
    public String status;
    public String imageUrl;

    public c d(int shareMethod) { this.shareMethod = shareMethod; return this; }

    public c e(int contentType) { this.contentType = contentType; return this; }

    public c a(String status) { this.status = status; return this; }

    public c d(String imageUrl) { this.imageUrl = imageUrl; return this; }
}
