/*
 * A centred popup that previews one demand from a DemandPopBean: its thumbnail, its good count and
 * its text. A button opens SrdzDetailActivity for that demand's id, shows a toast and dismisses
 * the popup. The close icon always dismisses it.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.DemandPopBean;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class PopTakeOrder extends CenterPopupView {
    private final Context context;
    private DemandPopBean demandPopBean;

    public PopTakeOrder(@NonNull Context context, DemandPopBean demandPopBean) {
        super(context);
        this.context = context;
        this.demandPopBean = demandPopBean;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        TextView tvGoSrdz = findViewById(R.id.tvGoSrdz);
        ShapeableImageView ivProduct = findViewById(R.id.ivProduct);
        TextView tvDetail = findViewById(R.id.tvDetail);
        TextView tvPropleNumber = findViewById(R.id.tvPropleNumber);

        // When the bean is null the views keep their layout defaults and tvGoSrdz gets no
        // listener, so only the close icon does anything.
        if (demandPopBean != null) {
            GlideUtil.getInstance().loadImage(ivProduct, demandPopBean.getThumb());
            // Appending an empty string turns the count into a string, so setText shows it as
            // text.
            tvPropleNumber.setText(demandPopBean.getDemandGoodCount() + "");
            tvDetail.setText(demandPopBean.getContent());

            tvGoSrdz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation starts before the toast and the dismiss, using the Context given
                    // to the constructor.
                    SrdzDetailActivity.StartAction(context, demandPopBean.getDemandId());
                    ToastUtils.show("去详情");
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_take_order;
    }
}
