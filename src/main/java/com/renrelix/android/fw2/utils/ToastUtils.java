/*
 * Shows toasts through one lazily created Toast built on the application context, resetting its
 * text and duration on every call instead of creating a new toast each time. The resource
 * overloads format the string through ResourceUtils first; both paths log exceptions and show
 * nothing rather than propagating them.
 */
package com.renrelix.android.fw2.utils;

import android.widget.Toast;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * Toast工具类
 * 
 */
public class ToastUtils
{
    // 共用同一个Toast实例
    private static Toast toast;
    
    /**
     * 获取单例对象
     */
    private static Toast getToast()
    {
        // Built once with empty text; later calls only change text and duration, so the first call
        // fixes the context the toast uses.
        if (toast == null) toast = Toast.makeText(RenrelixApplication.getAppContext(), "", Toast.LENGTH_SHORT);
        return toast;
    }

    public static void showShort(int resId, Object... args)
    {
        showToast(Toast.LENGTH_SHORT, resId, args);
    }
    
    public static void showShort(CharSequence message)
    {
        showToast(Toast.LENGTH_SHORT, message);
    }
    
    public static void showLong(int resId, Object... args)
    {
        showToast(Toast.LENGTH_LONG, resId, args);
    }

    public static void showLong(CharSequence message)
    {
        showToast(Toast.LENGTH_LONG, message);
    }
    
    private static void showToast(int duration, int resId, Object... args)
    {
        try
        {
            // A missing resource or a format mismatch throws inside getFormattedString and is
            // caught here.
            showToast(duration, ResourceUtils.getFormattedString(resId, args));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void showToast(int duration, CharSequence message)
    {
        try
        {
            Toast toast = getToast();
            if (CommonUtils.isNotNull(toast))
            {
                toast.setText(message);
                toast.setDuration(duration);
                toast.show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
