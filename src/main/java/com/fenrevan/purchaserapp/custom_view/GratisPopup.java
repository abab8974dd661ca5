/*
 * Bottom-centred popup that shows the result of a gratis request. The isSuccess flag from the
 * constructor decides the banner image, the tvMore label and click action, the product image's
 * bottom margin and whether tvTips is shown. On success tvMore opens a share bottom sheet;
 * otherwise it starts GratisActivity. Both actions, like the close icon, dismiss this popup
 * afterwards. onCreate looks up views from the layout returned by getImplLayoutId, so its ids must
 * exist in pop_gratis.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chuangyelian.library_base.base_util.SizeUtils;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.DemandPopBean;
import com.fenrevan.purchaserapp.ui.gratis.GratisActivity;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class GratisPopup extends CenterPopupView {
    /**
     * Kept as an Activity, not a plain Context, because it is handed to PopBottomSrdzShare and
     * used to start GratisActivity.
     */
    private final Activity context;
    private final boolean isSuccess;
    private DemandPopBean demandPopBean;

    public GratisPopup(Activity context, boolean isSuccess) {
        super(context);
        this.context = context;
        this.isSuccess = isSuccess;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.ivClose);
        ImageView ivBanner = findViewById(R.id.imageView8);
        TextView tvMore = findViewById(R.id.tvMore);
        TextView tvTips = findViewById(R.id.tvTips);
        ImageView ivProductImg = findViewById(R.id.ivProductImg);

        ivClose.setOnClickListener(v -> dismiss());

        // Each branch sets the same four things: banner, tvMore text and listener, image margin
        // and tvTips visibility. A new state therefore has to set all four, or it keeps the layout
        // defaults.
        if (isSuccess) {
            GlideUtil.getInstance().loadImage(ivBanner, R.drawable.gratis_success);
            tvMore.setText(R.string.share_gratis_success);
            // The share sheet is built from the clicked view's context and shown before this popup
            // dismisses, so the sheet takes its place on screen.
            tvMore.setOnClickListener(v -> {
                new XPopup.Builder(v.getContext())
                        .hasNavigationBar(false)//是否显示导航栏
                        .moveUpToKeyboard(true) //是否移动到软键盘上面
                        .enableDrag(false)  //是否启用拖拽
                        .navigationBarColor(R.color.white)
                        .isDestroyOnDismiss(false)
                        .asCustom(new PopBottomSrdzShare(context, "", "1", true))
                        .show();
                dismiss();
            });

            // The cast needs the image's parent to give MarginLayoutParams. The success branch
            // puts the image 115dp above the bottom, 22dp higher than the 93dp used on failure.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivProductImg.getLayoutParams();
            layoutParams.bottomMargin = SizeUtils.dp2px(115);
            // The params have to be set back so the view lays out again with the new margin.
            ivProductImg.setLayoutParams(layoutParams);

            tvTips.setVisibility(View.VISIBLE);
        } else {
            GlideUtil.getInstance().loadImage(ivBanner, R.drawable.gratis_failed);
            tvMore.setText(R.string.view_more_gratis);
            tvMore.setOnClickListener(v -> {
                context.startActivity(new Intent(v.getContext(), GratisActivity.class));
                dismiss();
            });

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivProductImg.getLayoutParams();
            layoutParams.bottomMargin = SizeUtils.dp2px(93);
            ivProductImg.setLayoutParams(layoutParams);

            tvTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_gratis;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
