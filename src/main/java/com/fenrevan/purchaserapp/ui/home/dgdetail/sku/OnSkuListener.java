package com.fenrevan.purchaserapp.ui.home.dgdetail.sku;

import com.fenrevan.purchaserapp.models.GoodsDetailBean;
import com.fenrevan.purchaserapp.ui.home.dgdetail.sku.bean.SkuAttribute;

/**
 * What SkuSelectScrollView reports: a value picked or dropped, and the SKU once every attribute has a value.
 */
public interface OnSkuListener {
    void onSelect(SkuAttribute selectAttribute);

    void onUnselected(SkuAttribute unselectedAttribute);

    void onSkuSelected(GoodsDetailBean.SkuDTO sku);
}
