package com.evnora.android.ui.dlg;

/**
 * Listener for QQ shares from ShareDialog. Success sends the "prepared" broadcast; cancel and
 * failure send the play-start one, so playback resumes.
 */
class ShareDialogQqListener implements co.lujun.tpsharelogin.listener.StateListener {
	final ShareDialog owner;
	
	ShareDialogQqListener(ShareDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete(Object obj) {
		// The success payload is cast to String.
		onCompleteMessage((String) obj);
	}
	
	public void onCompleteMessage(String result) {
		owner.sendPlayPreparedBroadcast();
	}

	@Override
	public void onCancel() {
		owner.sendPlayStarBroadcast();
	}

	@Override
	public void onError(String error) {
		owner.sendPlayStarBroadcast();
	}
}
