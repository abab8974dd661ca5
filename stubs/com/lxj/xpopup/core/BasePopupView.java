// Stand-in for XPopup's BasePopupView (the library is not served): a dimmed layer laid over the activity's content.
// It inflates getImplLayoutId() into itself and calls onCreate() once, on the first show(); a tap outside the
// content dismisses it unless the builder said otherwise. No animation, drag, keyboard or back-key handling.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private final int gravity;
    private boolean dismissOnTouchOutside = true;
    private boolean destroyOnDismiss;
    private boolean created;

    public BasePopupView(Context context) {
        this(context, Gravity.CENTER);
    }

    /** gravity places the content in the layer; Gravity.FILL stretches it over the whole screen. */
    protected BasePopupView(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** The options XPopup.Builder passes on. */
    public void setOptions(boolean dismissOnTouchOutside, boolean destroyOnDismiss) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.destroyOnDismiss = destroyOnDismiss;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** Called on dismiss when the builder set isDestroyOnDismiss(true). */
    protected void onDestroy() {
    }

    /** Never called here: this stand-in does not watch the soft keyboard. */
    protected void onKeyboardHeightChange(int height) {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                addContent(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
            }
            onCreate();
        }
        if (getParent() == null) {
            Context context = getContext();
            while (!(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            if (destroyOnDismiss) {
                onDestroy();
            }
        }
    }

    /** Adds the popup's content; it takes its own taps, so only taps beside it reach the dim layer. */
    protected void addContent(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
        if (gravity == Gravity.FILL) {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        }
        view.setClickable(true);
        addView(view);
    }
}
