/*
 * Binds a UserMessageBean to one row: the avatar URL loads through GlideUtil into ivUserPic, and
 * the nickname, content and creation time are set as text without change. The layout passed to the
 * constructor must hold those four view ids.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.UserMessageBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;

/**
 * One comment of the comment sheet: who wrote it, what and when.
 */
public class DialogMessageAdapter extends BaseQuickAdapter<UserMessageBean, BaseViewHolder> {

    public DialogMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserMessageBean item) {
        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.ivUserPic), item.getHeadImg());
        holder.setText(R.id.tvUserName, item.getNickName());
        holder.setText(R.id.tvContent, item.getContent());
        holder.setText(R.id.tvTime, item.getCreateTime());
    }
}
