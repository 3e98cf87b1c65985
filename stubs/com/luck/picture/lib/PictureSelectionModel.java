// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: the chained options; forResult opens the system picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;

/**
 * 系统选择器没有这些界面选项，除 compress 外的设置都只为保持原来的调用方式。
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private boolean compress;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    /** 打开系统选择器，结果回到 activity 的 onActivityResult(requestCode, ...) */
    public void forResult(int requestCode) {
        PictureSelector.compress = compress;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        // Opens the system content chooser instead of the library's own gallery screen, so
        // cropping, previews, the camera option and selection limits never take effect.
        activity.startActivityForResult(intent, requestCode);
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }

    /**
     * Ignored here because the system chooser returns one item, while the library caps a
     * multi-selection at this count.
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) { return this; }

    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }

    public PictureSelectionModel selectionMode(int selectionMode) { return this; }

    public PictureSelectionModel previewImage(boolean enable) { return this; }

    public PictureSelectionModel previewVideo(boolean enable) { return this; }

    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }

    public PictureSelectionModel isCamera(boolean isCamera) { return this; }

    public PictureSelectionModel imageFormat(String suffixType) { return this; }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) { return this; }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) { return this; }

    public PictureSelectionModel enableCrop(boolean enableCrop) { return this; }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) { return this; }

    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }

    public PictureSelectionModel isGif(boolean isGif) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean enable) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel openClickSound(boolean openClickSound) { return this; }

    public PictureSelectionModel previewEggs(boolean previewEggs) { return this; }

    public PictureSelectionModel cropCompressQuality(int quality) { return this; }

    public PictureSelectionModel minimumCompressSize(int size) { return this; }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) { return this; }

    public PictureSelectionModel rotateEnabled(boolean enable) { return this; }

    public PictureSelectionModel scaleEnabled(boolean enable) { return this; }

    public PictureSelectionModel videoMaxSecond(int second) { return this; }

    public PictureSelectionModel videoMinSecond(int second) { return this; }

    public PictureSelectionModel recordVideoSecond(int second) { return this; }

    public PictureSelectionModel videoQuality(int quality) { return this; }
}
