/*
 * Binds each string to tvTitle; the sort tab's left column uses it with a titles list that it
 * refills and then notifies.
 */
package com.fenrevan.purchaserapp.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;

import java.util.List;

/**
 * A list of titles, one TextView (tvTitle) each.
 */
public class HomePopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomePopAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tvTitle, item);
    }
}
