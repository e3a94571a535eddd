package com.evnora.android.ui.dlg;

/**
 * Listener for Weibo shares from DialogShare. Every callback is ignored.
 */
class ShareNoopListener implements co.lujun.tpsharelogin.b.a_2 {
	final DialogShare owner;
	
	ShareNoopListener(DialogShare owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(Object obj) {
		// The success payload is cast to String.
		onResultMessage((String) obj);
	}
	
	public void onResultMessage(String result) {
		
	}

	@Override
	public void a() {
		
	}

	@Override
	public void a(String arg0) {
		
	}
}
