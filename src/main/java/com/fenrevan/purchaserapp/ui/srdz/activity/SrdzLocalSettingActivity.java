/*
 * Static text page: sets the title from set_location and makes it visible, closes on back, and
 * fills the content with srdz_local_setting_text; it sends no requests.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.view.View;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityUserPageBinding;

/**
 * The 常住地设置 page: its title and what the setting is for.
 */
public class SrdzLocalSettingActivity extends BaseAc<ActivityUserPageBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.title.setText(R.string.set_location);
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(view -> finish());
        viewBinding.tvContent.setText(R.string.srdz_local_setting_text);
    }
}
