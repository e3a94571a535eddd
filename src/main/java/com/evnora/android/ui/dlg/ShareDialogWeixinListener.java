/*
 * Receives Weixin share results for ShareDialog. Each outcome shows its own toast from the
 * dialog's context and then sends the play-start broadcast. Unlike the QQ and Weibo listeners, a
 * completed Weixin share also resumes play instead of sending the prepared broadcast.
 */
package com.evnora.android.ui.dlg;

import com.evnora.android.R;
import com.renrelix.android.fw2.utils.ToastUtils;

class ShareDialogWeixinListener implements co.lujun.tpsharelogin.listener.StateListener {
	final ShareDialog owner;
	
	ShareDialogWeixinListener(ShareDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete(Object obj) {
		// A result that is not a String fails this cast.
		onCompleteMessage((String) obj);
	}

	public void onCompleteMessage(String message) {
		ToastUtils.showShort(owner.context.getResources().getString(R.string.hint_share_complete));
		owner.sendPlayStarBroadcast();
	}

	@Override
	public void onError(String error) {
		ToastUtils.showShort(owner.context.getResources().getString(R.string.hint_share_error));
		owner.sendPlayStarBroadcast();
	}

	@Override
	public void onCancel() {
		ToastUtils.showShort(owner.context.getResources().getString(R.string.hint_share_cancel));
		owner.sendPlayStarBroadcast();
	}
}
