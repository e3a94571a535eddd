/*
 * QQ share listener registered by ShareFragment. Cancel and error are ignored, and onComplete
 * casts the result to String for a handler that does nothing.
 */
package com.evnora.android.ui.fragment;

/**
 * 分享回调
 * **/
class QqShareCallback implements co.lujun.tpsharelogin.listener.StateListener {

	final ShareFragment fragment; 
	
	QqShareCallback(ShareFragment fragment) {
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
		//什么也不用做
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
