/*
 * Receives WeChat SDK requests and responses through the AssistActivity base class. Each one is
 * handled by the superclass first, and its string form is then logged at error level.
 */
package com.evnora.android.wxapi;

import android.util.Log;

import co.lujun.tpsharelogin.platform.weixin.AssistActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXEntryActivity extends AssistActivity {

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        Log.e("----", "wx-----onReq: " + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        Log.e("----", "wx-----onResp: " + baseResp.toString());
    }
}
