/*
 * Stores a bitmap in the device's shared image collection through MediaStore: a row named share_
 * plus the current millis plus .jpg is inserted first, then the JPEG bytes are streamed into the
 * uri it returns.
 */
package com.fenrevan.purchaserapp.custom_view.chatcv;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.chuangyelian.library_base.base_util.LogUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a picture to the phone's gallery.
 */
public class DonwloadSaveImg {

    /**
     * Writes the bitmap as a JPEG into the gallery (MediaStore images).
     */
    public static void savePicToSys(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null uri means no row was created, so nothing is written.
        if (uri == null) {
            return;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e("savePicToSys " + e.getMessage());
        }
    }
}
