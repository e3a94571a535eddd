/*
 * Routes the four toolbar buttons to CommonWebViewFragment: close, reload, and history back or
 * forward. When the web history has no step in the chosen direction, it shows a short toast
 * instead of navigating.
 */
package com.evnora.android.ui.fragment;

import android.view.View;

import com.evnora.android.R;
import com.renrelix.android.fw2.utils.ToastUtils;

class CommonWebClickListener implements View.OnClickListener {

    private final CommonWebViewFragment fragment;

    CommonWebClickListener(CommonWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so one instance can serve all four buttons; any other id matches
        // no case and does nothing.
        switch (v.getId()) {
            case R.id.imb_common_web_cancel:
                //取消
                fragment.finish();
                break;
            case R.id.imb_common_web_refresh:
                //刷新
                fragment.retry();
                break;
            case R.id.imb_common_web_back:
                //上一个
                if (fragment.canGoBack()) {
                    fragment.goBack();
                } else {
                    ToastUtils.showShort("已经是最后一页了！");
                }
                break;
            case R.id.imb_common_web_ahead:
                //下一个
                if (fragment.canGoForward()) {
                    fragment.goForward();
                } else {
                    ToastUtils.showShort("已经是最前页了！");
                }
                break;
        }
    }

}
