/*
 * Binds a list of setting names into rows of the given layout. Every row gets its name, but only
 * the row at the last layout position shows a readable size: the app's internal and external cache
 * directories, each summed by a recursive walk over their files. Every other row gets an empty
 * cache text, so a recycled view never keeps a stale size.
 */
package com.fenrevan.purchaserapp.ui.home.adapter;

import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;

import java.io.File;
import java.util.List;

/**
 * One settings row: its name; the last row (clearing the cache) also shows how much the cache holds.
 */
public class SettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SettingAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // Checked at each bind, so the size is walked again whenever the last row is bound, for
        // example after the list changes or the row scrolls back into view.
        boolean last = holder.getLayoutPosition() == getItemCount() - 1;
        holder.setText(R.id.tvName, item)
                .setText(R.id.tvCache, last ? Formatter.formatFileSize(getContext(),
                        size(getContext().getCacheDir()) + size(getContext().getExternalCacheDir())) : "");
    }

    /**
     * listFiles gives null for a plain file, which then counts its own length, and a directory
     * sums its children. A null argument counts 0, since getExternalCacheDir can return null when
     * external storage is unavailable.
     */
    private static long size(File file) {
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return file == null ? 0 : file.length();
        }
        long total = 0;
        for (File f : files) {
            total += size(f);
        }
        return total;
    }
}
