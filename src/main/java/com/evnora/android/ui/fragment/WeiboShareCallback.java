package com.evnora.android.ui.fragment;

/**
 * 微博分享回调
 * **/
class WeiboShareCallback implements co.lujun.tpsharelogin.b.a_2 {

	final ShareFragment fragment; 
	
	WeiboShareCallback(ShareFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a() {
		// 取消分享
	}

	/**
	 * 成功处理
	 * */
	public void handleSuccess(String responseMsg) {

	}

	@Override
	public void a(Object data) {
		handleSuccess((String)data);
	}

	@Override
	public void a(String errorMsg) {
		//分享失败	
	}
}
