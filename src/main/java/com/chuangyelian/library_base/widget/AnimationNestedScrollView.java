/*
 * A NestedScrollView subclass that adds no behaviour of its own; its constructors pass straight to
 * the parent.
 */
package com.chuangyelian.library_base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll container of the "my" page.
 */
public class AnimationNestedScrollView extends NestedScrollView {

    public AnimationNestedScrollView(Context context) {
        super(context);
    }

    /**
     * This AttributeSet constructor is the one layout XML inflation uses.
     */
    public AnimationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
