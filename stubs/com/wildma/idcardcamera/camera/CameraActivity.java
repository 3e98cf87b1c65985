// Stand-in for IDCardCamera (com.wildma.idcardcamera.camera), which no registry serves: asks the system camera for a picture and hands its path back.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍身份证照片：用 MediaStore.ACTION_IMAGE_CAPTURE 拍到缓存目录的文件里，
 * 成功时以结果码 18 返回，路径放在 Intent 里（getImagePath 读取）。需要在 AndroidManifest 中注册。
 */
public class CameraActivity extends Activity {
    private static final int REQUEST_CODE = 17;
    private static final int RESULT_CODE = 18;
    private static final String TAKE_TYPE = "take_type";
    private static final String IMAGE_PATH = "image_path";

    private static final int REQUEST_CAPTURE = 1;

    private String imagePath;

    /** type：1 正面，2 反面 */
    public static void toCameraActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(IMAGE_PATH);
            return;
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        int type = getIntent().getIntExtra(TAKE_TYPE, 1);
        File file = new File(dir, "idcard_" + type + "_" + System.currentTimeMillis() + ".jpg");
        imagePath = file.getAbsolutePath();
        // The library takes the picture in its own preview with an ID-card frame and crops it;
        // here the system camera app takes the whole photo, uncropped.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(IMAGE_PATH, imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) return;
        if (resultCode == RESULT_OK) {
            setResult(RESULT_CODE, new Intent().putExtra(IMAGE_PATH, imagePath));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
