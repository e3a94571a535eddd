/*
 * Stand-in for TPShareLogin's WBShareContent.
 */
package co.lujun.tpsharelogin.bean;

public class WBShareContent {
    public int shareMethod;
    public int contentType;
    public String status;
    public String imageUrl;

    public WBShareContent setShareMethod(int shareMethod) { this.shareMethod = shareMethod; return this; }

    public WBShareContent setContentType(int contentType) { this.contentType = contentType; return this; }

    public WBShareContent setStatus(String status) { this.status = status; return this; }

    public WBShareContent setImageUrl(String imageUrl) { this.imageUrl = imageUrl; return this; }
}
