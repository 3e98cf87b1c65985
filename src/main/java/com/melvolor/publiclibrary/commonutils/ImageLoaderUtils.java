/*
 * Wraps Glide loads into an ImageView. Each method rejects a null view, builds RequestOptions for
 * its purpose (plain crop, corner-rounded, round avatar, or keep the current image on failure) and
 * then loads a URL or a resource. dip2px turns dp into pixels for the corner radius.
 */
package com.melvolor.publiclibrary.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvolor.publiclibrary.R;

/**
 * 图片的缓存和加载的工具,封装了Glide的操作
 */

public class ImageLoaderUtils {

    /**
     * 加载图片,按容器大小裁剪
     *
     * @param context
     * @param iv
     * @param url
     */
    public static void displayRound(Context context, ImageView iv, String url) {
        // Checked before building options, because the options read the view's drawable and size.
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }
        // The placeholder is the view's current drawable, so an image already shown stays visible
        // during loading. The override asks Glide for the view's current width and height.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.ic_image_loading)
                .placeholder(iv.getDrawable())
                .override(iv.getWidth(), iv.getHeight())
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 设置用户圆角,请调用这个
     *
     * @param context
     * @param iv
     * @param url
     */
    public static void displayUserFillet(Context context, ImageView iv, String url, float radiusDp) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }
        // The dp radius is converted to pixels before the transform receives it.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, radiusDp));
        //设置圆角
        transformation.setExceptCorner(false, false, false, false);

        // No diskCacheStrategy is set here, so Glide's default applies, unlike the other loaders.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .placeholder(R.drawable.ic_image_loading)
                .transform(transformation)
                .dontAnimate()
                .error(R.drawable.ic_image_loading);
        // asBitmap decodes to a Bitmap, so the corner transform works on a bitmap and not on an
        // animated drawable.
        Glide.with(context).asBitmap().load(url).apply(options).into(iv);
    }

    /**
     * 设置圆用户的角,只用来加载用户的头像
     *
     * @param context
     * @param iv
     * @param url
     */
    public static void displayUserRound(Context context, ImageView iv, String url) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }
        // The round transform runs after centerCrop, so the square-cropped image is what gets
        // rounded. On failure a default head image is shown.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .transform(new GlideRoundTransformUtil(context))//用户头像设置圆角
                .placeholder(iv.getDrawable())//如果图片正在加载,那么显示容器本身的图片
                .error(R.drawable.default_head_image)//如果图片加载失败,显示这个图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 设置网络图片
     *
     * @param context
     * @param iv
     */
    public static void loadingNetworkImages(Context context, ImageView iv, String url) {


        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Using the current drawable as the error image means a failed load leaves the view
        // showing what it had before.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(iv.getDrawable())//如果图片正在加载,那么显示容器本身的图片
                .error(iv.getDrawable())//如果图片加载失败,继续显示容器本身的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(iv);
    }

    /**
     * 加载资源图片并设置圆角
     *
     * @param context
     * @param iv
     * @param resource
     */
    public static void displayRound(Context context, ImageView iv, int resource) {
        if (iv == null) {
            throw new IllegalArgumentException("argument error");
        }

        // Resource overload of displayRound: unlike the URL version, it rounds the image and sets
        // no placeholder or size override.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransformUtil(context))
                .error(R.drawable.default_head_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(resource).apply(options).into(iv);
    }

    // dp转px
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;  //这里的density就是像素密度
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5 px.
        return (int) (dipValue * scale + 0.5f);
    }


}
