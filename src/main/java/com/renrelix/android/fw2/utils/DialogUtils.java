/*
 * Builds and shows AlertDialog and custom-view Dialog instances. The id-based showDialog overloads
 * turn button string ids into text, with 0 meaning none, and pass it to showDialogSafely, which
 * builds through createBuilderWithButtons and catches any exception. Missing positive or negative
 * labels fall back to the platform OK and Cancel strings, and missing listeners to listeners that
 * only dismiss. Custom dialogs take a width that is a fraction of the display width and are shown
 * before they are returned.
 */
package com.renrelix.android.fw2.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class DialogUtils {

	/**
	 * Title and cancelable are always set; the icon is added only when non-null and the message
	 * only when non-empty, as tested by CommonUtils.
	 */
	public static AlertDialog.Builder createBuilder(Context context, Drawable icon, String title,
			String message, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setCancelable(cancelable);
		if (CommonUtils.isNotNull(icon)) {
			builder.setIcon(icon);
		}
		if (CommonUtils.isNotEmpty(message)) {
			builder.setMessage(message);
		}
		return builder;
	}

	/**
	 * Id variant: an id of 0 skips the icon or the message, while titleId is always passed to
	 * setTitle.
	 */
	public static AlertDialog.Builder createBuilder(Context context, int iconId, int titleId,
			int messageId, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleId)
				.setCancelable(cancelable);
		if (iconId != 0) {
			builder.setIcon(iconId);
		}
		if(messageId != 0) {
			builder.setMessage(messageId);
		}
		return builder;
	}

	/**
	 * Variant used by the other methods here: the icon comes from a resource id, where 0 skips it,
	 * and the title and message are strings.
	 */
	public static AlertDialog.Builder createBuilder(Context context, int iconId, String title,
			String message, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setCancelable(cancelable);
		if (iconId != 0) {
			builder.setIcon(iconId);
		}
		if (CommonUtils.isNotEmpty(message)) {
			builder.setMessage(message);
		}
		return builder;
	}

	/**
	 * Positive and negative buttons are always added, e.g. null text and a null listener give a
	 * Cancel button that only closes the dialog. The neutral button is added only when its text is
	 * non-empty, so a neutral listener without text is ignored.
	 */
	public static AlertDialog.Builder createBuilderWithButtons(Context context, int iconId,
			String title, String message, boolean cancelable, String positiveText,
			OnClickListener positiveClickListener, String negativeText,
			OnClickListener negativeClickListener, String neutralText,
			OnClickListener neutralClickListener) {
		AlertDialog.Builder builder = createBuilder(context, iconId, title, message, cancelable);
		builder.setPositiveButton(
				CommonUtils.isEmpty(positiveText) ? context
						.getString(android.R.string.ok) : positiveText,
				CommonUtils.isNull(positiveClickListener) ? new DismissPositiveListener()
						: positiveClickListener);
		builder.setNegativeButton(
				CommonUtils.isEmpty(negativeText) ? context
						.getString(android.R.string.cancel) : negativeText,
				CommonUtils.isNull(negativeClickListener) ? new DismissNegativeListener()
						: negativeClickListener);
		if (CommonUtils.isNotEmpty(neutralText)) {
			builder.setNeutralButton(
					neutralText,
					CommonUtils.isNull(neutralClickListener) ? new DismissNeutralListener()
							: neutralClickListener);
		}
		return builder;
	}

	public static void showDialog(Context context, String title, String message,
			boolean cancelable) {
		showDialog(context, 0, title, message, cancelable, null);
	}

	/**
	 * Shows a single OK button at once; exceptions from create or show reach the caller here,
	 * unlike showDialogSafely.
	 */
	public static void showDialog(Context context, int iconId, String title, String message,
			boolean cancelable, OnClickListener positiveClickListener) {
		AlertDialog.Builder builder = createBuilder(context, iconId, title, message, cancelable);
		if (CommonUtils.isNull(positiveClickListener)) {
			builder.setPositiveButton(android.R.string.ok, new DismissPositiveListener()); // 默认确定按钮
		} else {
			builder.setPositiveButton(android.R.string.ok, positiveClickListener); // 默认确定按钮
		}
		builder.create().show();
	}

	public static void showDialog(Context context, int iconId, String title, String message,
			boolean cancelable, int positiveBtnId, OnClickListener positiveClickListener) {
		showDialog(context, iconId, title, message, cancelable, positiveBtnId,
				positiveClickListener, 0, null, 0, null);
	}

	public static void showDialog(Context context, String title, String message,
			boolean cancelable, int positiveBtnId, OnClickListener positiveClickListener,
			int negativeBtnId, OnClickListener negativeClickListener) {
		showDialog(context, 0, title, message, cancelable, positiveBtnId, positiveClickListener,
				negativeBtnId, negativeClickListener, 0, null);
	}

	/**
	 * A 0 id leaves the text null, which becomes OK or Cancel for the first two buttons and means
	 * no neutral button.
	 */
	public static void showDialog(Context context, int iconId, String title, String message,
			boolean cancelable, int positiveId, OnClickListener positiveClickListener,
			int negativeId, OnClickListener negativeClickListener, int neutralId,
			OnClickListener neutralClickListener) {
		String positiveText = null, negativeText = null, neutralText = null;
		if (positiveId != 0) {
			positiveText = context.getString(positiveId);
		}
		if (negativeId != 0) {
			negativeText = context.getString(negativeId);
		}
		if (neutralId != 0) {
			neutralText = context.getString(neutralId);
		}
		showDialogSafely(context, iconId, title, message, cancelable, positiveText,
				positiveClickListener, negativeText, negativeClickListener, neutralText,
				neutralClickListener);
	}

	public static void showDialogSafely(Context context, int iconId, String title, String message,
			boolean cancelable, String positiveText, OnClickListener positiveClickListener,
			String negativeText, OnClickListener negativeClickListener, String neutralText,
			OnClickListener neutralClickListener) {
		// Any exception from building or showing is printed and dropped, so the caller cannot tell
		// that no dialog appeared.
		try {
			AlertDialog.Builder builder = createBuilderWithButtons(context, iconId, title, message,
					cancelable, positiveText, positiveClickListener, negativeText,
					negativeClickListener, neutralText, neutralClickListener);
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Centered at 0.8 of display width with the theme from ResourceIds.CustomDialogIds; both back
	 * key and an outside touch cancel it.
	 */
	public static Dialog showCenteredDialog(Context context, View view) {
		return showCustomDialog(context, view, Gravity.CENTER, 0.8F);
	}

	public static Dialog showCustomDialog(Context context, View view, int gravity,
			float widthFactor) {
		return buildCustomDialog(context,
				ResourceIds.CustomDialogIds.FW2_Custom_Dialog, view, gravity,
				widthFactor, true, true);
	}

	/**
	 * A null view leaves the dialog with no content set.
	 */
	public static Dialog buildCustomDialog(Context context, int themeId, View view, int gravity,
			float widthFactor, boolean isCanceledOnTouchOutside, boolean isCancelable) {
		// 创建自定义样式dialog
		Dialog dialog = new Dialog(context, themeId);
		// 设置内容主体
		if (view != null) {
			dialog.setContentView(view);
		}
		// 设置窗体显示位置
		dialog.getWindow().setGravity(gravity);
		// 点击Dialog外部消失
		dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
		// 是否可以按“返回键”消失
		dialog.setCancelable(isCancelable);
		
		// 宽度按屏幕宽度的比例设置
		android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
		dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The width in pixels is cut to an int, e.g. a 1080 px display with widthFactor 0.8 gives
		// 864.
		dialog.getWindow().getAttributes().width = (int)(dm.widthPixels * widthFactor);

		// Shown before it is returned, so callers get a visible dialog they can keep and dismiss
		// later.
		dialog.show();
		return dialog;
	}
}
