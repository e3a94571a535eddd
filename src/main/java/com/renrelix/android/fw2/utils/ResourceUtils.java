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
    public static String getString2(int redId)
    {
        return RenrelixApplication.getAppContext().getString(redId);
    }

    public static String getFormattedString(int redId, Object... args)
    {
        return RenrelixApplication.getAppContext().getString(redId, args);
    }

    // !#########Drawable
    public static int getDrawableId(String redDrawableId)
    {
        return RenrelixApplication.getAppContext().getResources().getIdentifier(redDrawableId, "drawable",
                RenrelixApplication.getAppContext().getPackageName());
    }

    public static Bitmap loadBitmap(String redDrawableId)
    {
        Bitmap bitmap = null;
        try
        {
            int drawableId = getDrawableId(redDrawableId);
            if (drawableId > 0)
            {
                bitmap = BitmapFactory.decodeResource(RenrelixApplication.getAppContext().getResources(), drawableId);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Drawable loadDrawable(String redDrawableId)
    {
        Drawable drawable = null;
        try
        {
            int drawableId = getDrawableId(redDrawableId);
            if (drawableId > 0)
            {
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
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bd.setDither(true);
        return bd;
    }
    
    // !#########GET ALL KINDS OF RESOURCES ID
    // !#STRING,APRAY,LAYOUT,ANIM,VIEW,STYLEABLE
    public static int getStringId(String redStringId)
    {
        return getResourceId(redStringId, "string");
    }

    public static int getLayoutId(String redLayoutId)
    {
        return getResourceId(redLayoutId, "layout");
    }

    public static int getAnimId(String redAnimId)
    {
        return getResourceId(redAnimId, "anim");
    }

    public static int getViewId(String redViewId)
    {
        return getResourceId(redViewId, "id");
    }

    public static int getStyleableId(String redStyleableId)
    {
        return getResourceId(redStyleableId, "styleable");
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
        return res.getStringArray(id);
    }
}
