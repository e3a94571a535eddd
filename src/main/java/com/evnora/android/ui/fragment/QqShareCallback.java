package com.evnora.android.ui.fragment;

/**
 * 分享回调
 * **/
class QqShareCallback implements co.lujun.tpsharelogin.b.a_2 {

	final ShareFragment fragment; 
	
	QqShareCallback(ShareFragment fragment) {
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
		//什么也不用做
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
