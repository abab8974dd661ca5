/*
 * A Glide ImageViewTarget that shows the loaded bitmap and then sets the ImageView's height so the
 * bitmap keeps its aspect ratio at the view's current width.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 图片加载自适应宽度
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private final ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int bitmapWidth = resource.getWidth();
        int bitmapHeight = resource.getHeight();

        float layoutWidth = (float) (0.1 * target.getWidth());//在这里设置你的宽度，如果你的imageview不是match_parent或者一个明确的值，在这里获取target的实际宽度就不行了，请自己另找方法确定一个宽度值，比如metrics.
        // The two 0.1 factors cancel, so factor is viewWidth / bitmapWidth; a 1080-wide view and a
        // 540x300 bitmap give factor 2 and height 600.
        float factor = layoutWidth / (float) (0.1 * bitmapWidth);
        int layoutHeight = (int) (bitmapHeight * factor);

        // The height comes from the view's measured width, so a view not yet laid out (width 0)
        // gets height 0.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = layoutHeight;
        target.setLayoutParams(params);
    }
}
