// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: picks through the system's ACTION_GET_CONTENT.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 从系统相册/文件选择器取一张图片或一个视频。content: 的结果会复制到缓存目录，返回本地文件路径。
 */
public final class PictureSelector {
    static Context appContext;
    /** 最近一次选择是否要求压缩（这里不做压缩，压缩路径就是原文件路径） */
    static boolean compress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** 从 onActivityResult 的 data 中取出选择结果 */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // Only data.getData() is read, so at most one item comes back, where the library returns
        // every selected item.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return result;
        String path;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            try {
                path = copyToCache(uri);
            } catch (IOException e) {
                return result;
            }
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        // The compressed path is the original file here, where the library writes a compressed
        // copy when compression was asked for.
        media.setCompressPath(path);
        media.setCompressed(compress);
        result.add(media);
        return result;
    }

    private static String copyToCache(Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
        File file = new File(appContext.getCacheDir(),
                "picture_" + System.currentTimeMillis() + (extension == null ? "" : "." + extension));
        InputStream in = appContext.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
