/*
 * Callback contract that receives a dialog's result as a request code plus a Bundle.
 */
package com.evnora.android.impl;

import android.os.Bundle;

public interface DialogOperate {

	void onDialogResultOperate(int requestCode, Bundle bundle);
}
