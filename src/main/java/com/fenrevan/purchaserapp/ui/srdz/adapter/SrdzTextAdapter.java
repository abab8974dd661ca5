/*
 * Renders any item type as a line of text plus an optional button, with both strings supplied by
 * the caller's Text callbacks; button taps reach the host through the adapter's child-click
 * listener.
 */
package com.fenrevan.purchaserapp.ui.srdz.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;

/**
 * 一行文字加一个可选按钮（item_srdz_text），给钱包、投诉、评价、收藏、举报记录这些列表用：text 给出行的字，
 * action 给出按钮的字（null 时不显示按钮）。
 */
public class SrdzTextAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Maps an item to the string a row shows; one instance gives the text and another gives the
     * button label.
     */
    public interface Text<T> {
        String of(T item);
    }

    private final Text<T> text;
    private final Text<T> action;

    public SrdzTextAdapter(Text<T> text, Text<T> action) {
        super(R.layout.item_srdz_text);
        this.text = text;
        this.action = action;
        // Registering tvAction here is what lets the host's child-click listener receive button
        // taps.
        addChildClickViewIds(R.id.tvAction);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        // A null action, or an action returning null for this item, hides the button, so rows with
        // and without it can share one list.
        String label = action == null ? null : action.of(item);
        holder.setText(R.id.tvText, text.of(item))
                .setText(R.id.tvAction, label)
                .setGone(R.id.tvAction, label == null);
    }
}
