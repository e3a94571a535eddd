/*
 * Stand-in for the WeChat SDK's BaseResp.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;

    public BaseResp(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public String toString() {
        return "BaseResp{errCode=" + errCode + "}";
    }
}
