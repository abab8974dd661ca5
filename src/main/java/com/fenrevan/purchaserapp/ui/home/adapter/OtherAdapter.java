/*
 * Binds each third-level category item into a cell of the layout passed to the constructor,
 * setting only its title into tvTitle, so a cell has nothing else to show or react to.
 */
package com.fenrevan.purchaserapp.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.CateBean;

/**
 * A third-level category cell: its title.
 */
public class OtherAdapter extends BaseQuickAdapter<CateBean.ChildrenBean.ChildrenBean2.ChildrenBean3, BaseViewHolder> {

    public OtherAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CateBean.ChildrenBean.ChildrenBean2.ChildrenBean3 item) {
        holder.setText(R.id.tvTitle, item.getTitle());
    }
}
