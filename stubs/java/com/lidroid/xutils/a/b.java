/*
 * Stand-in for xUtils 2's DbException (obfuscated name com.lidroid.xutils.a.b).
 */
package com.lidroid.xutils.a;

public class b extends Exception {
    public b(Throwable cause) {
        super(cause);
    }
}
