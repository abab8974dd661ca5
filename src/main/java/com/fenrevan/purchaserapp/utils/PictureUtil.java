package com.fenrevan.purchaserapp.utils;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

/**
 * The gallery as the marketplace forms use it: up to nine files chosen, each handed on as a file to upload.
 */
public final class PictureUtil {

    public interface OnPicked {
        void picked(File file, boolean video);
    }

    /** mimeType is PictureMimeType.ofImage() or ofAll(); the choice comes back to the activity's onActivityResult. */
    public static void open(Activity activity, int mimeType) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .imageEngine(GlideUtil.getInstance())
                .maxSelectNum(9)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Hands on each chosen file (its compressed copy when there is one); any other result is left alone. */
    public static void onResult(int requestCode, int resultCode, Intent data, OnPicked onPicked) {
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                onPicked.picked(new File(media.getCompressPath() != null ? media.getCompressPath() : media.getPath()),
                        PictureMimeType.isHasVideo(media.getMimeType()));
            }
        }
    }
}
