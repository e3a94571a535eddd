/*
 * Receives Weixin share results for DialogShare. Each outcome (complete, error or cancel) shows
 * its own toast, using a string from the dialog's context, and then logs the message under the
 * DialogShare tag. This listener only exists when the dialog was built with a video.
 */
package com.evnora.android.ui.dlg;

import android.util.Log;

import com.evnora.android.R;
import com.renrelix.android.fw2.utils.ToastUtils;

class DialogShareWeixinListener implements co.lujun.tpsharelogin.listener.StateListener {
	final DialogShare owner;
	
	DialogShareWeixinListener(DialogShare owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete(Object obj) {
		onCompleteMessage((String) obj);
	}

	public void onCompleteMessage(String message) {
		ToastUtils.showShort(owner.context.getResources().getString(R.string.hint_share_complete));
		Log.d("DialogShare", message);
	}

	@Override
	public void onError(String error) {
		ToastUtils.showShort(owner.context.getResources().getString(R.string.hint_share_error));
		Log.d("DialogShare", error);
		
	}

	@Override
	public void onCancel() {
		ToastUtils.showShort(owner.context.getResources().getString(R.string.hint_share_cancel));
		Log.d("DialogShare", "onCancel()");
		
	}
}
