/*
 * Receives Weibo share results for DialogShare. The callbacks do nothing, but onComplete still
 * casts the result to String, which throws for any other type.
 */
package com.evnora.android.ui.dlg;

class DialogShareWeiboListener implements co.lujun.tpsharelogin.listener.StateListener {
	final DialogShare owner;
	
	DialogShareWeiboListener(DialogShare owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete(Object obj) {
		onResultMessage((String) obj);
	}
	
	public void onResultMessage(String result) {
		
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(String error) {
		
	}
}
