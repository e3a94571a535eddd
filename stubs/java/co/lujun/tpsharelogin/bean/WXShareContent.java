/*
 * Stand-in for TPShareLogin's WXShareContent.
 */
package co.lujun.tpsharelogin.bean;

public class WXShareContent {
    public enum ShareType { WebPage }

    public int scene;
    public ShareType type;
    public String webUrl;
    public String title;
    public String description;
    public String imageUrl;

    public WXShareContent setScene(int scene) { this.scene = scene; return this; }

    public WXShareContent setShareType(ShareType type) { this.type = type; return this; }

    public WXShareContent setWebUrl(String webUrl) { this.webUrl = webUrl; return this; }

    public WXShareContent setTitle(String title) { this.title = title; return this; }

    public WXShareContent setDescription(String description) { this.description = description; return this; }

    public WXShareContent setImageUrl(String imageUrl) { this.imageUrl = imageUrl; return this; }
}
