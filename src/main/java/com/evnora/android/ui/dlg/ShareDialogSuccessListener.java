package com.evnora.android.ui.dlg;

/**
 * Listener for QQ shares from ShareDialog. Only success sends a broadcast, the "prepared" one.
 */
class ShareDialogSuccessListener implements co.lujun.tpsharelogin.b.a_2 {
	final ShareDialog owner;
	
	ShareDialogSuccessListener(ShareDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(Object obj) {
		// The success payload is cast to String.
		onCompleteMessage((String) obj);
	}
	
	public void onCompleteMessage(String result) {
		owner.sendPlayPreparedBroadcast();
	}

	@Override
	public void a() {
		
	}

	@Override
	public void a(String arg0) {
		
	}
}
