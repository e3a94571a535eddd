/*
 * Receives QQ share results for DialogShare. Every callback is empty, but onComplete still casts
 * the result to String, which throws if the result is another type.
 */
package com.evnora.android.ui.dlg;

class DialogShareQqListener implements co.lujun.tpsharelogin.listener.StateListener {
	final DialogShare owner;
	
	DialogShareQqListener(DialogShare owner) {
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
