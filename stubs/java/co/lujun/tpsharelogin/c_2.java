/*
 * Stand-in for TPShareLogin's TPManager (obfuscated name c_2): keeps the platform app config.
 * The share services themselves are not rebuilt.
 */
package co.lujun.tpsharelogin;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private String[] config;

    /** getInstance */
    public static c_2 a() {
        return INSTANCE;
    }

    /** initAppConfig(weiboRedirectUrl, weiboKey, weiboSecret, qqId, qqSecret, weixinId, weixinSecret) */
    public void a(String... config) {
        this.config = config;
    }
}
