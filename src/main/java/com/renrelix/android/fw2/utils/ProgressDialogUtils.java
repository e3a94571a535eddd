/*
 * Keeps one shared progress dialog tied to a single activity and reuses it on every show call.
 * Each public show overload fills in defaults (empty title, indeterminate false, cancelable true)
 * and passes to showProgressInternal. That method skips finishing activities, dismisses the
 * current dialog, applies title, message and flags, then shows it again. getProgressDialog swaps
 * in a new dialog whenever the calling activity is not the owner, dismissing the old one first.
 * Each show must be paired with dismissProgress, which dismisses and clears the shared reference.
 */
package com.renrelix.android.fw2.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 进度对话框工具类，调用本类的显示后，不要忘记调用显示后每次再调用隐藏！
 */
public class ProgressDialogUtils
{
    /**
     * Static, so one dialog at most exists across all activities; owner activity is recorded on it
     * to detect a switch.
     */
    private static ProgressDialog progressDialog;

    private static ProgressDialog getProgressDialog(Activity activity)
    {
        // A dialog of another activity is released; each activity shows its own
        if (progressDialog == null || progressDialog.getOwnerActivity() != activity)
        {
            dismissProgress();
            // ProgressDialog.show creates and displays the dialog at once, so showProgressInternal
            // dismisses it before applying the requested options.
            progressDialog = ProgressDialog.show(activity, "", "", false, true);
            progressDialog.setOwnerActivity(activity);
        }
        return progressDialog;
    }

    public static void showProgress(Activity activity, int message)
    {
        showProgressWithOptions(activity, "", activity.getString(message),
                false, true);
    }

    public static void showProgress(Activity activity, String message)
    {
        showProgressWithOptions(activity, "", message, false, true);
    }

    public static void showProgressWithTitle(Activity activity, int title,
            int message)
    {
        showProgressWithOptions(activity, activity.getString(title),
                activity.getString(message), false, true);
    }

    public static void showProgressWithTitle(Activity activity, String title,
            String message)
    {
        showProgressWithOptions(activity, title, message, false, true);
    }

    public static void showProgressWithOptions(Activity activity, String title,
            String message, boolean indeterminate, boolean cancelable)
    {
        showProgressInternal(activity, title, message, indeterminate,
                cancelable, true);
    }

    // 显示失败时丢弃旧对话框，并在retry为true时重试一次
    private static void showProgressInternal(Activity activity, String title,
            String message, boolean indeterminate, boolean cancelable,
            boolean retry)
    {
        if (!CommonUtils.isNotNull(activity) || activity.isFinishing())
            return;

        try
        {
            // Hidden first so the new title, message and flags take effect before the show call
            // below; every getProgressDialog call here returns the same instance because the
            // activity does not change.
            getProgressDialog(activity).dismiss();

            getProgressDialog(activity).setTitle(title);
            getProgressDialog(activity).setMessage(message);
            getProgressDialog(activity).setIndeterminate(indeterminate);
            getProgressDialog(activity).setCancelable(cancelable);
            getProgressDialog(activity).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            
            dismissProgress();
            // dismissProgress clears the reference only when dismiss succeeds; clearing it here as
            // well makes the retry build a fresh dialog even if dismiss threw.
            progressDialog = null;
            // The retry passes false, so a second failure is only logged and recursion stops after
            // one extra attempt.
            if (retry) showProgressInternal(activity, title, message,
                    indeterminate, cancelable, false);
        }
    }
    
    // 关闭并释放当前的进度对话框
    public static void dismissProgress()
    {
        try
        {
            if (CommonUtils.isNotNull(progressDialog))
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
    }
}
