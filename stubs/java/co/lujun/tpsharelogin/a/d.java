/*
 * Stand-in for TPShareLogin's WXShareContent (obfuscated name a.d).
 */
package co.lujun.tpsharelogin.a;

public class d {
    /** share_type */
    public enum a_2 { WebPage }

    public int scene;
    public a_2 type;
    public String webUrl;
    public String title;
    public String description;
    public String imageUrl;

    public d a(int scene) { this.scene = scene; return this; }

    public d a(a_2 type) { this.type = type; return this; }

    public d e(String webUrl) { this.webUrl = webUrl; return this; }

    public d c(String title) { this.title = title; return this; }

    public d d(String description) { this.description = description; return this; }

    public d b(String imageUrl) { this.imageUrl = imageUrl; return this; }
}
