/*
 * Shows feedback after an item is collected: the very first time, a custom layout is shown as a
 * toast that fills the screen, and after that a short plain-text toast. A stored boolean
 * preference, false until set, records that the first toast was shown.
 */
package com.evnora.android.ui.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.evnora.android.R;
import com.evnora.android.constant.Constants;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.PreferenceHelper;
import com.renrelix.android.fw2.utils.ToastUtils;

public class CollectToast {
    public static void showFirstCollectToast(Context context) {
        if (CommonUtils.isNull(context)) {
            return;
        }
        boolean isFirst = PreferenceHelper.getDefault().getBoolean(
                Constants.PreferenceKey.FIRST_COLLECT, false);
        // The flag is stored right after the custom toast is shown, so the custom layout appears
        // only once while the stored preferences are kept.
        if (!isFirst) {
            View toastView = View.inflate(context, R.layout.view_toast, null);
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.FILL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
            PreferenceHelper.getDefault().putBoolean(
                    Constants.PreferenceKey.FIRST_COLLECT, true);
        } else {
            ToastUtils.showShort("收藏成功");
        }

    }
}
