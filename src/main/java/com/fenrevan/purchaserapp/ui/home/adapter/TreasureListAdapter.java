/*
 * Feeds a multi-type grid from TreasureListBean rows, mapping type 0 to the banner layout and type
 * 1 to the list layout. Type 0 is also declared a fixed view type, which the library lays out
 * across the whole grid width. Binding branches on the holder's view type. A banner row gets a
 * fresh picture banner over the nested treasure list it carries, and a tap opens that treasure's
 * detail. A list row loads its picture through GlideUtil and sets the detail text and the price.
 */
package com.fenrevan.purchaserapp.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.TreasureListBean;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.TreasureDetailActivity;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The marketplace's treasure grid. A row of tag 0 is the banner row (full width, its treasures as
 * pictures, a tap opens one); every other row is one treasure: picture, text and price.
 */
public class TreasureListAdapter extends BaseMultiItemQuickAdapter<TreasureListBean, BaseViewHolder> {

    public TreasureListAdapter(List<TreasureListBean> data) {
        super(data);
        addItemType(0, R.layout.item_treasure_banner);
        addItemType(1, R.layout.item_treasure_list);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Keeps the library's own fixed types (header, footer, empty, load more) and adds type 0,
        // so the banner row spans every column instead of taking one cell.
        return super.isFixedViewType(type) || type == 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TreasureListBean item) {
        if (holder.getItemViewType() == 0) {
            Banner banner = holder.getView(R.id.bannerTreasure);
            // A new adapter is set at each bind, so the pages always come from the current row's
            // nested list. The click listener receives the page as Object and casts it back to
            // TreasureListBean to get the id.
            banner.setAdapter(new mBannerImageAdapter<TreasureListBean>(item.getTreasureListBeanList()) {
                @Override
                public void onBindView(BannerImageHolder bannerHolder, TreasureListBean data, int position, int size) {
                    GlideUtil.getInstance().loadImage(bannerHolder.imageView, data.getPicIdUrl());
                }
            }).setOnBannerListener((data, position) ->
                    TreasureDetailActivity.StartAction(getContext(), ((TreasureListBean) data).getId()));
            return;
        }
        // Type 1 rows: the picture by URL, then the detail text, and the yuan sign prefixed to the
        // price the bean gives.
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivPic), item.getPicIdUrl());
        holder.setText(R.id.tvDetail, item.getDetail())
                .setText(R.id.tvPrice, "￥" + item.getYuan());
    }
}
