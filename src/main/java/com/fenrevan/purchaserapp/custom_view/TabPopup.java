/*
 * A partial-shadow popup that lists tab titles in a five-column grid and jumps a ViewPager2 to the
 * tapped title. Tapping the item at position n sets the pager to page n and dismisses the popup,
 * so the list order must match the pager's pages.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.home.adapter.HomePopAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class TabPopup extends PartShadowPopupView {
    private List<String> stringLis;
    private ViewPager2 viewPager2;

    public TabPopup(@NonNull Context context,  List<String> stringLis, ViewPager2 viewPager2) {
        super(context);
        this.stringLis = stringLis;
        this.viewPager2 = viewPager2;
    }

    /**
     * With this constructor, stringLis and viewPager2 stay null, so the adapter gets a null list
     * and an item click would dereference a null ViewPager2.
     */
    public TabPopup(@NonNull Context context) {
        super(context);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        initMoreType();
    }

    private void initMoreType() {
        RecyclerView rvMore = findViewById(R.id.rv_more);
        // Five columns per row, so for example 12 titles take three rows of 5, 5 and 2.
        rvMore.setLayoutManager(new GridLayoutManager(getContext(), 5));
        HomePopAdapter adapter = new HomePopAdapter(R.layout.item_home_pop_layout, stringLis);
        rvMore.setAdapter(adapter);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> dismiss());

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Positions map directly to page indexes: tapping the third title (position 2) shows
            // page 2.
            viewPager2.setCurrentItem(position);
            dismiss();
        });
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_home_type;
    }
}
