// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: the media kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
