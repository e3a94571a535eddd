/*
 * WeChat share listener registered by ShareFragment; it reports cancel, success and error each
 * with a short resource toast and a debug log under the ShareFragment tag.
 */
package com.evnora.android.ui.fragment;

import android.util.Log;

import com.evnora.android.R;
import com.renrelix.android.fw2.utils.ToastUtils;

/**
 * 分享回调
 * **/
class WeixinShareCallback implements co.lujun.tpsharelogin.listener.StateListener {

	final ShareFragment fragment; 
	
	WeixinShareCallback(ShareFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel() {
		// 取消
		ToastUtils.showShort(fragment.getActivity().getResources().getString(R.string.hint_share_cancel));
		Log.d("ShareFragment","onCancel()");
	}

	/**
	 * 成功处理
	 * */
	public void handleSuccess(String responseMsg) {
		// The text comes from the fragment's activity, so the fragment must still be attached when
		// the callback arrives; the raw response goes only to the log.
		ToastUtils.showShort(fragment.getActivity().getResources().getString(R.string.hint_share_complete));
		Log.d("ShareFragment", responseMsg);
	}

	@Override
	public void onComplete(Object data) {
		// The result data is cast to String before it reaches handleSuccess.
		handleSuccess((String)data);
	}

	@Override
	public void onError(String errorMsg) {
        ToastUtils.showShort(fragment.getActivity().getResources().getString(R.string.hint_share_error));
        Log.d("ShareFragment", errorMsg);
	}
}
