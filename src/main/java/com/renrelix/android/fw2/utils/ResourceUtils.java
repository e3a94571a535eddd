/*
 * Looks up app resources through the static context that RenrelixApplication publishes, so every
 * call needs that context to be set. The name-based getters use Resources.getIdentifier with the
 * app's package name, which returns 0 when no resource of that name and type exists. loadBitmap
 * and loadDrawable treat 0 as a miss and return null, also returning null after logging any
 * exception. getStringArray and createTiledDrawable have no such guard.
 */
package com.renrelix.android.fw2.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * 资源工具类
 *
 */
public class ResourceUtils
{
    // !#########TEXT
    public static String getString(int resId)
    {
        return RenrelixApplication.getAppContext().getString(resId);
    }

    public static String getFormattedString(int resId, Object... args)
    {
        // Formats with String.format rules; for example a resource text "%1$d items" with argument
        // 3 yields "3 items".
        return RenrelixApplication.getAppContext().getString(resId, args);
    }

    // !#########Drawable
    public static int getDrawableId(String name)
    {
        // Returns 0 for an unknown name instead of throwing.
        return RenrelixApplication.getAppContext().getResources().getIdentifier(name, "drawable",
                RenrelixApplication.getAppContext().getPackageName());
    }

    public static Bitmap loadBitmap(String name)
    {
        Bitmap bitmap = null;
        try
        {
            int drawableId = getDrawableId(name);
            // Only a positive id is decoded; 0 means getIdentifier found no drawable by that name.
            if (drawableId > 0)
            {
                // decodeResource returns null when the resource cannot be decoded as a bitmap, so
                // null also covers non-bitmap drawables.
                bitmap = BitmapFactory.decodeResource(RenrelixApplication.getAppContext().getResources(), drawableId);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Drawable loadDrawable(String name)
    {
        Drawable drawable = null;
        try
        {
            int drawableId = getDrawableId(name);
            if (drawableId > 0)
            {
                // The one-argument getDrawable applies no theme.
                drawable = RenrelixApplication.getAppContext().getResources().getDrawable(drawableId);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 创建可水平和垂直重复的Drawable
     * 
     * @param drawableResId 资源图片Id
     * @return
     */
    public static Drawable createTiledDrawable(int drawableResId)
    {
        Context context = RenrelixApplication.getAppContext();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResId);
        BitmapDrawable bd = new BitmapDrawable(context.getResources(), bitmap);
        // REPEAT on both axes tiles the bitmap across the drawable's bounds instead of stretching
        // it.
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bd.setDither(true);
        return bd;
    }
    
    // !#########GET ALL KINDS OF RESOURCES ID
    // !#STRING,APRAY,LAYOUT,ANIM,VIEW,STYLEABLE
    public static int getStringId(String name)
    {
        return getResourceId(name, "string");
    }

    public static int getLayoutId(String name)
    {
        return getResourceId(name, "layout");
    }

    public static int getAnimId(String name)
    {
        return getResourceId(name, "anim");
    }

    public static int getViewId(String name)
    {
        return getResourceId(name, "id");
    }

    public static int getStyleableId(String name)
    {
        return getResourceId(name, "styleable");
    }

    private static int getResourceId(String name, String resourceType)
    {
        return RenrelixApplication.getAppContext().getResources().getIdentifier(name, resourceType,
                RenrelixApplication.getAppContext().getPackageName());
    }

    public static String[] getStringArray(String name)
    {
        Resources res = RenrelixApplication.getAppContext().getResources();
        int id = res.getIdentifier(name, "array", RenrelixApplication.getAppContext().getPackageName());
        // An unknown name gives id 0 here, and getStringArray(0) throws
        // Resources.NotFoundException, which is not caught.
        return res.getStringArray(id);
    }
}
