/*
 * Puts one drawable on a chosen side of a TextView, or clears them all. The drawable comes from a
 * resource id, gets its bounds set, and is then passed in the slot that the flag picks.
 */
package com.melvolor.publiclibrary.commonutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Description: TextView设置左右上下drawable
 */
public class CompoundDrawablesUtils {

    /**
     * @param context 上下文
     * @param tv      tv view
     * @param id      图片id，-1表示不设置图片
     * @param flag    上下左右标识
     */
    public static void setFollowDrawables(Context context, TextView tv, int id, int flag) {
        Drawable drawable = null;
        // An id of -1 leaves drawable null, so flags 1 to 4 then clear every side instead of
        // setting one.
        if (id != -1) {
            drawable = context.getResources().getDrawable(id);
            /*这一步必须要做,否则不会显示.*/
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Flags 1 to 4 are left, top, right and bottom; the other three slots get null, so setting
        // one side removes any drawable already on the others. Any flag outside 1 to 5 leaves the
        // view unchanged.
        switch (flag) {
            case 1:
                //tv的左边
                tv.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:
                //tv的上边
                tv.setCompoundDrawables(null, drawable, null, null);

                break;
            case 3:
                //tv的右边
                tv.setCompoundDrawables(null, null, drawable, null);

                break;
            case 4:
                //tv的下边
                tv.setCompoundDrawables(null, null, null, drawable);
                break;
            case 5:
                //去除四周所有
                tv.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }


}
