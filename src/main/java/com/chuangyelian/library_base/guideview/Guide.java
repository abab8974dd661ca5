/*
 * Shows and hides the guide overlay configured by a GuideBuilder. show adds a MaskView to the
 * activity's decor view, fills it with one view per component and reports onShown. A click on the
 * mask calls dismiss, which detaches the mask and reports onDismiss. On every layout pass the mask
 * finds the target in window coordinates and places the components next to it. It draws by
 * darkening an offscreen layer and clearing the target's rounded rectangle, then draws the
 * children on top. The builder is read live, so changes made after createGuide take effect on the
 * next show, layout or draw.
 */
package com.chuangyelian.library_base.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dark overlay over the whole activity with a rounded hole over the target; the components sit under the
 * target (over it when the target is in the lower half). A tap anywhere dismisses it.
 */
public class Guide {

    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        // A Guide has at most one mask: calling show while it is already shown does nothing.
        if (maskView != null) {
            return;
        }
        // The mask is added to the decor view with MATCH_PARENT, so it covers the whole window.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            // Components are added in builder order, and onLayout stacks them in that order
            // outward from the target.
            maskView.addView(component.getView(inflater));
        }
        // The click listener makes the mask clickable, so it takes every tap while shown and views
        // beneath it get none.
        maskView.setOnClickListener(v -> dismiss());
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        // Clearing the field lets a later show add a new mask.
        maskView = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {

        private final RectF target = new RectF();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            // CLEAR wipes the pixels it draws over, which cuts a hole in the dark layer.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        /**
         * The target's bounds in this view's coordinates (empty without a target).
         */
        private void locateTarget() {
            // The rectangle is reset first, so a null target leaves no hole from an earlier pass.
            target.setEmpty();
            View view = builder.targetView;
            if (view == null) {
                return;
            }
            int[] own = new int[2];
            int[] other = new int[2];
            getLocationInWindow(own);
            view.getLocationInWindow(other);
            float left = other[0] - own[0];
            // Both positions are in window coordinates, so their difference is the target's offset
            // inside the mask. A target at (40, 300) under a mask at (0, 0) gives left 40, top
            // 300.
            float top = other[1] - own[1];
            // Uses the target's current size; a target not yet laid out has width and height 0.
            target.set(left, top, left + view.getWidth(), top + view.getHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            locateTarget();
            // Components go below a target centred in the top half and above it otherwise. Without
            // a target the empty rectangle's centre is 0, so components stack down from the top.
            boolean below = target.centerY() <= getHeight() / 2f;
            int y = (int) (below ? target.bottom : target.top);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Each child lines up with the target's left edge but is clamped inside the mask.
                // A 300 px child under a target at left 900 in a 1080 px mask moves to x 780.
                int x = Math.max(0, Math.min((int) target.left, getWidth() - w));
                if (below) {
                    child.layout(x, y, x + w, y + h);
                    y += h;
                } else {
                    // Above the target, children stack upward, with the first component closest to
                    // the target.
                    child.layout(x, y - h, x + w, y);
                    y -= h;
                }
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Drawing into an offscreen layer means CLEAR cuts only the dark fill, not the
            // activity content beneath it.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            canvas.drawRoundRect(target, builder.highTargetCorner, builder.highTargetCorner, clearPaint);
            canvas.restoreToCount(layer);
            // Children are drawn after the layer is restored, so they appear on top of the mask
            // and inside the hole.
            super.dispatchDraw(canvas);
        }
    }
}
