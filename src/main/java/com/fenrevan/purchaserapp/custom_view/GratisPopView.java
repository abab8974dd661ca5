/*
 * Full-screen popup for a gratis item with one fixed SKU. It shows the SKU's attribute text, the
 * formatted price as both the unit price and the total, and the item image. The buy button calls
 * buyNow on a GratisDetailActivity host and closes.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.GratisDetailBean;
import com.fenrevan.purchaserapp.ui.gratis.GratisDetailActivity;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class GratisPopView extends FullScreenPopupView {

    ImageView ivPic;
    TextView etAmount;
    TextView tvAttr;
    TextView tvAttrName;
    TextView tvPrice;
    TextView tvTotalPrice;
    private int number = 1;  //加入数量
    private final Activity activity;
    private final GratisDetailBean goodsDetailBean;
    private String skuPrice;

    public GratisPopView(Activity activity, GratisDetailBean goodsDetailBean) {
        super(activity);
        this.activity = activity;
        this.goodsDetailBean = goodsDetailBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView ivClose = findViewById(R.id.ivClose);
        ivPic = findViewById(R.id.ivPic);

        TextView tvDone = findViewById(R.id.tvDone);//立即购买

        tvPrice = findViewById(R.id.tvPrice);
        tvAttrName = findViewById(R.id.tvAttrName);
        tvAttr = findViewById(R.id.tvAttr);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        etAmount = findViewById(R.id.etAmount);

        // The attribute values are shown twice: raw here, and inside the already_select format on
        // the next line.
        tvAttrName.setText(goodsDetailBean.getSku().getAttributeValues());
        tvAttr.setText(String.format(activity.getString(R.string.already_select), goodsDetailBean.getSku().getAttributeValues())); ////已选属性

        tvPrice.setText(String.format(activity.getString(R.string.money), goodsDetailBean.getFormat_price()));
        // The total shows the same format_price as the unit price, since this popup offers no
        // quantity control.
        tvTotalPrice.setText(String.format(activity.getString(R.string.count_money), goodsDetailBean.getFormat_price()));

        ivClose.setOnClickListener(v -> dismiss());  //关闭弹窗

        GlideUtil.getInstance().loadImage(ivPic, goodsDetailBean.getThumbUrl());   //显示图片

        tvDone.setOnClickListener(v -> {
            // The popup closes even when the host is not GratisDetailActivity, in which case
            // nothing is bought.
            if (activity instanceof GratisDetailActivity) {
                ((GratisDetailActivity) activity).buyNow();
            }
            dismiss();  //关闭弹窗
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_gratis_attrs;
    }
}
