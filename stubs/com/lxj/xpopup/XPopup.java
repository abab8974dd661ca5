// Stand-in for XPopup, which the registry does not serve: a builder that shows the app's popup views over the
// current activity, and a confirm popup (title, content, cancel and confirm) in the caller's layout or a plain one.
// The navigation-bar, keyboard, drag and back-key options are accepted and have no effect here.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    private static int primaryColor = 0xFF1976D2;

    /** Colour of the confirm button of the plain confirm popup. */
    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean destroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            destroyOnDismiss = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            return this;
        }

        public Builder hasNavigationBar(boolean value) {
            return this;
        }

        public Builder navigationBarColor(int color) {
            return this;
        }

        public Builder moveUpToKeyboard(boolean value) {
            return this;
        }

        public Builder enableDrag(boolean value) {
            return this;
        }

        public Builder autoOpenSoftInput(boolean value) {
            return this;
        }

        public Builder autoFocusEditText(boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setOptions(dismissOnTouchOutside, destroyOnDismiss);
            return popup;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel) {
            return asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel, 0);
        }

        /** layoutId 0 uses the plain built-in layout; another layout must hold TextViews tv_title (optional),
         *  tv_content, tv_cancel and tv_confirm. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel, int layoutId) {
            return asCustom(new ConfirmPopupView(context, layoutId, new CharSequence[]{title, content, cancelText, confirmText},
                    confirmListener, cancelListener, isHideCancel));
        }
    }

    private static class ConfirmPopupView extends CenterPopupView {
        private final int layoutId;
        private final CharSequence[] texts;
        private final OnConfirmListener confirmListener;
        private final OnCancelListener cancelListener;
        private final boolean hideCancel;

        ConfirmPopupView(Context context, int layoutId, CharSequence[] texts, OnConfirmListener confirmListener,
                         OnCancelListener cancelListener, boolean hideCancel) {
            super(context);
            this.layoutId = layoutId;
            this.texts = texts;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
            this.hideCancel = hideCancel;
        }

        @Override
        protected int getImplLayoutId() {
            return layoutId;
        }

        @Override
        protected void onCreate() {
            // title, content, cancel, confirm
            TextView[] views = new TextView[4];
            String[] names = {"tv_title", "tv_content", "tv_cancel", "tv_confirm"};
            if (layoutId != 0) {
                for (int i = 0; i < 4; i++) {
                    views[i] = findViewById(getResources().getIdentifier(names[i], "id", getContext().getPackageName()));
                }
            } else {
                buildPlainLayout(views);
            }
            // Unlike XPopup, which keeps the layout's own cancel and confirm labels when those
            // texts are empty, this stub sets every view it finds, so a null cancelText or
            // confirmText leaves a blank button.
            for (int i = 0; i < 4; i++) {
                if (views[i] != null) {
                    views[i].setText(texts[i]);
                }
            }
            // Only a null title hides the title view here; the library also hides it for an empty
            // title, so an empty string leaves a blank title row in this stub.
            if (views[0] != null && texts[0] == null) {
                views[0].setVisibility(View.GONE);
            }
            if (hideCancel) {
                views[2].setVisibility(View.GONE);
            }
            views[2].setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
            views[3].setOnClickListener(v -> {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            });
        }

        private void buildPlainLayout(TextView[] views) {
            float density = getResources().getDisplayMetrics().density;
            int side = (int) (20 * density);
            int gap = (int) (16 * density);
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setGravity(Gravity.END);
            for (int i = 0; i < 4; i++) {
                views[i] = new TextView(getContext());
                views[i].setPadding(side, gap, side, i < 2 ? 0 : gap);
                views[i].setTextSize(i == 0 ? 18 : 15);
                views[i].setTextColor(i == 3 ? primaryColor : 0xFF333333);
                (i < 2 ? box : buttons).addView(views[i]);
            }
            views[0].setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 2 * gap;
            params.rightMargin = 2 * gap;
            box.setLayoutParams(params);
            addContent(box);
        }
    }
}
