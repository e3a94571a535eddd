/*
 * Fallback listener for the neutral button: any click closes the dialog.
 */
package com.renrelix.android.fw2.utils;

import android.content.DialogInterface;

final class DismissNeutralListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
