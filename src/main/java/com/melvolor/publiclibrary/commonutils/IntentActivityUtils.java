/*
 * Starts activities with an Intent built from a target class, optionally for a result and
 * optionally carrying a Bundle under the extra key "bundle". getBundle hands out one shared Bundle
 * that is cleared on each call.
 */
package com.melvolor.publiclibrary.commonutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvolor.publiclibrary.R;

public class IntentActivityUtils {

    /**
     * One instance is shared by every caller of getBundle.
     */
    private static Bundle bundle;
    /**
     * 用于Activity
     */
    public static void startActivity(Activity activity, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
        // Only this overload applies the fade transition; the others use the default animation.
        activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    public static void startActivity(Activity activity, Class<?> clazz, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, Class<?> clazz, int requestCode,Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        //用Intent传递Bundle数据
        intent.putExtra("bundle",bundle);
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * 用于Context
     */
    public static void startActivity(Context context,Class<?> clazz,Bundle bundle){
        Intent intent = new Intent(context,clazz);
        //用Intent传递Bundle数据
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    /**
     * 缓存Bundle对象，主要是为了减少实例的新建
     * @return 返回一个可用的Bundle对象
     */
    public static Bundle getBundle(){
        // Each call returns the same object emptied, so any Bundle obtained earlier loses its
        // contents once getBundle is called again.
        if (bundle == null) {
            bundle = new Bundle();
        } else {
            bundle.clear();
        }
        return bundle;
    }

}
