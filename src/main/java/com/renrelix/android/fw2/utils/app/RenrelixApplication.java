/*
 * Application subclass that stores itself as a static context in onCreate after syncing
 * OpenUDID_manager, so helpers elsewhere can reach resources without a Context argument.
 * getAppContext logs an error and returns null when asked before onCreate has run or when another
 * application class is in use.
 */
package com.renrelix.android.fw2.utils.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.renrelix.android.fw2.utils.CommonUtils;

import org.OpenUDID.OpenUDID_manager;

/**
 * Application上下文，请确保所有的程序都是继承自本Application，或其子类
 */
public class RenrelixApplication extends Application
{
    private static final String tag = RenrelixApplication.class.getSimpleName();

    private static Context appContext;

    /** 获取程序上下文 */
    public static Context getAppContext()
    {
        if (CommonUtils.isNull(appContext))
        {
            Log.e(tag, "THE APPLICATION OF YOUR PROJECT MUST BE 'RenrelixApplication', OR SOMEONE EXTEND FROM IT");
        }

        return appContext;
    }

    public static void setAppContext(Context appContext)
    {
        // Lets a caller set the context by hand; onCreate overwrites it with this instance.
        RenrelixApplication.appContext = appContext;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        OpenUDID_manager.isInitialized();
        OpenUDID_manager.sync(this);
        appContext = this;
    }
}
