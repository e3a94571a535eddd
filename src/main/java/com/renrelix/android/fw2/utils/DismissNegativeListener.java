/*
 * Fallback listener for the negative button: any click closes the dialog.
 */
package com.renrelix.android.fw2.utils;

import android.content.DialogInterface;

final class DismissNegativeListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
