/*
 * Stand-in for TPShareLogin's TPManager: keeps the platform app config.
 * The share services themselves are not rebuilt.
 */
package co.lujun.tpsharelogin;

public class TPManager {
    private static final TPManager INSTANCE = new TPManager();
    private String[] config;

    public static TPManager getInstance() {
        return INSTANCE;
    }

    /** initAppConfig(weiboRedirectUrl, weiboKey, weiboSecret, qqId, qqSecret, weixinId, weixinSecret) */
    public void initAppConfig(String... config) {
        this.config = config;
    }
}
