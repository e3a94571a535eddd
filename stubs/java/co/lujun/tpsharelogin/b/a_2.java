/*
 * Stand-in for TPShareLogin's StateListener (obfuscated name b.a_2): a share's outcome.
 */
package co.lujun.tpsharelogin.b;

public interface a_2 {
    /** onCancel */
    void a();

    /** onComplete */
    void a(Object result);

    /** onError */
    void a(String error);
}
