/*
 * A full-screen popup that confirms a group-buy order for one product. onCreate fills the
 * property, the selection line, the unit price and the total price from the ProductDetailBean
 * through formatted string resources, and loads the product's first picture when one exists. The
 * done button asks the host SpellGroupDetailActivity to buy now, then dismisses the popup; the
 * close icon only dismisses it.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupDetailActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.model.ProductDetailBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.lxj.xpopup.impl.FullScreenPopupView;

/**
 * 开团下单选择属性弹框
 */
public class SpellGroupPopView extends FullScreenPopupView {
    private final Activity activity;
    /**
     * Must be non-null: onCreate reads it without any check.
     */
    private final ProductDetailBean productDetailBean;
    ImageView ivPic;
    TextView tvPrice;
    TextView tvAttrName;
    TextView tvAttr;
    TextView tvTotalPrice;
    TextView etAmount;
    private String skuPrice;
    private int number = 1;

    public SpellGroupPopView(@NonNull Activity context, ProductDetailBean productDetailBean) {
        super(context);
        this.activity = context;
        this.productDetailBean = productDetailBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.ivClose);
        ivPic = findViewById(R.id.ivPic);
        TextView tvDone = findViewById(R.id.tvDone);
        tvPrice = findViewById(R.id.tvPrice);
        tvAttrName = findViewById(R.id.tvAttrName);
        tvAttr = findViewById(R.id.tvAttr);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        etAmount = findViewById(R.id.etAmount);

        tvAttrName.setText(productDetailBean.getGoodsProperty());
        // The same property string fills both the name row and the already_select line.
        tvAttr.setText(String.format(activity.getString(R.string.already_select), productDetailBean.getGoodsProperty()));
        tvPrice.setText(String.format(activity.getString(R.string.money), productDetailBean.getPriceString()));
        // The total price shows the same price string as the unit price; nothing here scales it by
        // a quantity.
        tvTotalPrice.setText(String.format(activity.getString(R.string.count_money), productDetailBean.getPriceString()));

        ivClose.setOnClickListener(v -> dismiss());

        // With a null or empty picture list, ivPic keeps its layout default; otherwise only the
        // first URL is loaded.
        if (productDetailBean.getPicUrlT() != null && productDetailBean.getPicUrlT().size() > 0) {
            GlideUtil.getInstance().loadImage(ivPic, productDetailBean.getPicUrlT().get(0));
        }

        // buyNow runs before dismiss; any other host type just closes the popup.
        tvDone.setOnClickListener(v -> {
            if (activity instanceof SpellGroupDetailActivity) {
                ((SpellGroupDetailActivity) activity).buyNow();
            }
            dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_spell_group_attrs;
    }
}
