/*
 * Fills one appraisal row from an AppraiseBean: GlideUtil loads the head image into ivUserPic, and
 * the nickname, content and creation time go into their text views as received. The layout id
 * given to the constructor must contain these views.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.AppraiseBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * One appraisal: who gave it, what and when.
 */
public class EvaluateAdapter2 extends BaseQuickAdapter<AppraiseBean, BaseViewHolder> {

    public EvaluateAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppraiseBean item) {
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivUserPic), item.getHeadImg());
        holder.setText(R.id.tvUserName, item.getNickName());
        holder.setText(R.id.tvContent, item.getContent());
        holder.setText(R.id.tvTime, item.getCreateTime());
    }
}
