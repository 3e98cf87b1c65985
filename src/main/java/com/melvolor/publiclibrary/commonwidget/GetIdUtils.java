/*
 * Resolves color, drawable and string resources through one stored application Context. init must
 * run before any getter, because until then the context is null.
 */
package com.melvolor.publiclibrary.commonwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 按资源id取颜色、图片、文字；Application里先调用init
 */
public class GetIdUtils {

    private static Context context;

    /**
     * 保存Application的Context，Application.onCreate里调用
     */
    public static void init(Context ctx) {
        // Keeps the application context rather than the one passed in, so the static field never
        // holds an Activity alive.
        context = ctx.getApplicationContext();
    }

    public static int getColorId(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawableId(int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static String getStringId(int stringId) {
        return context.getString(stringId);
    }
}
