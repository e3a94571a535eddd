/*
 * Weibo share listener registered by ShareFragment. Cancel, error and success all do nothing, and
 * onComplete first casts the result to String for the empty handleSuccess.
 */
package com.evnora.android.ui.fragment;

/**
 * 微博分享回调
 * **/
class WeiboShareCallback implements co.lujun.tpsharelogin.listener.StateListener {

	final ShareFragment fragment; 
	
	WeiboShareCallback(ShareFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {
		// 取消分享
	}

	/**
	 * 成功处理
	 * */
	public void handleSuccess(String responseMsg) {

	}

	@Override
	public void onComplete(Object data) {
		handleSuccess((String)data);
	}

	@Override
	public void onError(String errorMsg) {
		//分享失败	
	}
}
