/*
 * Wraps Glide loads behind one shared instance. The ImageView overloads tie each request to that
 * view's lifecycle, while the ImageEngine overrides, which PictureSelector calls with a Context,
 * load through that context. Each call starts a fresh load into the view, replacing any earlier
 * request Glide still holds for it.
 */
package com.fenrevan.purchaserapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads pictures into ImageViews through Glide; also the image engine handed to PictureSelector.
 */
public class GlideUtil implements ImageEngine {
    /**
     * Created eagerly with the class; getInstance always returns this one object.
     */
    private static final GlideUtil instance = new GlideUtil();

    public static GlideUtil getInstance() {
        return instance;
    }

    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void loadImage(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    public void loadFitCenterImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).fitCenter().into(imageView);
    }

    public void loadCenterInsideImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerInside().into(imageView);
    }

    public void loadGoodsImage(ImageView imageView, String url, int placeholder, int error) {
        // The placeholder shows while loading and the error image when the load fails; both are
        // resource ids.
        Glide.with(imageView).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers and grid cells are cropped to fill the view.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
