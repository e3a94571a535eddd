/*
 * Stand-in for TPShareLogin's WeChat callback activity: hands the request or response the
 * WeChat app sends (extra "_wxapi_command_type": 1 a request, otherwise a response) to
 * onReq/onResp, then closes.
 */
package co.lujun.tpsharelogin.platform.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class AssistActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("_wxapi_command_type", 0) == 1) {
            onReq(new BaseReq(getIntent().getStringExtra("_wxapi_basereq_transaction")));
        } else {
            onResp(new BaseResp(getIntent().getIntExtra("_wxapi_baseresp_errcode", 0)));
        }
        finish();
    }

    public void onReq(BaseReq baseReq) {
    }

    public void onResp(BaseResp baseResp) {
    }
}
