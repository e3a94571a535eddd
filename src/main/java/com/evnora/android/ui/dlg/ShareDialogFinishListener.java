package com.evnora.android.ui.dlg;

/**
 * Listener for Weibo shares from ShareDialog. Success sends the "prepared" broadcast; cancel and
 * failure send the play-start one, so playback resumes.
 */
class ShareDialogFinishListener implements co.lujun.tpsharelogin.listener.StateListener {
	final ShareDialog owner;
	
	ShareDialogFinishListener(ShareDialog owner) {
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
	public void onError(String arg0) {
		owner.sendPlayStarBroadcast();
	}
}
