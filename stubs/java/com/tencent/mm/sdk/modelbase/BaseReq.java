/*
 * Stand-in for the WeChat SDK's BaseReq.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * The WeChat SDK's BaseReq is abstract with getType and checkArgs, while this one is concrete.
 */
public class BaseReq {
    public String transaction;

    public BaseReq(String transaction) {
        this.transaction = transaction;
    }

    @Override
    public String toString() {
        return "BaseReq{transaction=" + transaction + "}";
    }
}
