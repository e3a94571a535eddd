package com.evnora.android.ui.dlg;

/**
 * Listener for QQ shares from ShareDialog. Success sends the "prepared" broadcast; cancel and
 * failure send the play-start one, so playback resumes.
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
		owner.sendPlayStarBroadcast();
	}

	@Override
	public void a(String arg0) {
		owner.sendPlayStarBroadcast();
	}
}
