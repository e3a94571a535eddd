/*
 * Shows first-run hints for the share and collect buttons, each at most once, using persisted
 * boolean preferences as markers. Each show method registers a global layout listener on the
 * anchor. Those listeners call back into the drawable builders here, which paint a dimmed
 * full-window bitmap with a clear circle over the button. Dismissing the share hint starts the
 * collect hint, so on first run the order is share, then collect.
 */
package com.evnora.android.navigation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.constant.Constants;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.PreferenceHelper;

/**
 * 新手指引帮助类
 */
public class HintGuide {
    /**
     * 显示收藏提示
     *
     * @param activity activity
     * @param anchor   收藏按钮
     */
    public static void showCollectHint(Activity activity, View anchor) {
        if (CommonUtils.isNull(activity)) {
            return;
        }

        // The flag is written before the overlay is displayed, so the hint counts as shown even if
        // the layout callback never fires.
        if (!PreferenceHelper.getDefault().getBoolean(Constants.PreferenceKey.HINT_COLLECT, false)) {
            PreferenceHelper.getDefault().putBoolean(Constants.PreferenceKey.HINT_COLLECT, true);
            // Only activity is null-checked; anchor must be non-null here.
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new CollectHintListener(anchor, activity));
        }
    }

    /**
     * Returns null for a null anchor. Width and height must be positive, or Bitmap.createBitmap
     * throws.
     */
    static Drawable createCollectHintDrawable(View anchor, int width, int height) {
        if (CommonUtils.isNull(anchor)) {
            return null;
        }

        Bitmap tmpBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(tmpBitmap);

        int bgColor = anchor.getResources().getColor(R.color.bg_transparent_70);
        // drawColor fills the whole bitmap with the translucent background colour.
        canvas.drawColor(bgColor);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // DST_OUT erases the destination wherever the source is drawn, so the circle below becomes
        // a transparent hole instead of being painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int vw = anchor.getWidth();
        int vh = anchor.getHeight();
        // The radius is 12dp, which is 36 px at density 3.0. An anchor at (600, 100) sized 96 by
        // 48 puts the centre at (648, 124).
        int radius = (int) (12 * anchor.getResources().getDisplayMetrics().density);
        canvas.drawCircle(x + vw / 2, y + vh / 2, radius, paint);

        return new BitmapDrawable(anchor.getResources(), tmpBitmap);
    }

    /**
     * 显示分享提示
     *
     * @param activity    activity实例
     * @param anchor      锚点视图
     * @param collectView 收藏按钮
     */
    public static void showShareHint(Activity activity, View anchor, View collectView) {
        if (CommonUtils.isNull(activity)) {
            return;
        }

        if (!PreferenceHelper.getDefault().getBoolean(Constants.PreferenceKey.HINT_SHARE, false)) {
            PreferenceHelper.getDefault().putBoolean(Constants.PreferenceKey.HINT_SHARE, true);
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ShareHintListener(anchor, activity, collectView));
        }
    }

    static Drawable createShareHintDrawable(View anchor, int width, int height) {
        if (CommonUtils.isNull(anchor)) {
            return null;
        }

        Bitmap tmpBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(tmpBitmap);

        int bgColor = anchor.getResources().getColor(R.color.bg_transparent_70);
        canvas.drawColor(bgColor);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int vw = anchor.getWidth();
        int vh = anchor.getHeight();
        int radius = (int) (12 * anchor.getResources().getDisplayMetrics().density);
        double margin = 0.15;
        // Unlike the collect hole, this one is centred 15% across the anchor: x=0 and width 400
        // give a centre x of 60. The y value uses integer halving, as above.
        canvas.drawCircle((float) (x + vw * margin), y + vh / 2, radius, paint);
        return new BitmapDrawable(anchor.getResources(), tmpBitmap);
    }
}
