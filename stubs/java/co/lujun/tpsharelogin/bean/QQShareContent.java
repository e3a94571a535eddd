/*
 * Stand-in for TPShareLogin's QQShareContent.
 */
package co.lujun.tpsharelogin.bean;

public class QQShareContent {
    public int shareType;
    public int shareExt;
    public String title;
    public String targetUrl;
    public String imageUrl;
    public String summary;

    public QQShareContent setShareType(int shareType) { this.shareType = shareType; return this; }

    public QQShareContent setShareExt(int shareExt) { this.shareExt = shareExt; return this; }

    public QQShareContent setTitle(String title) { this.title = title; return this; }

    public QQShareContent setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; return this; }

    public QQShareContent setImageUrl(String imageUrl) { this.imageUrl = imageUrl; return this; }

    public QQShareContent setSummary(String summary) { this.summary = summary; return this; }
}
