/*
 * Fills the shared user-page layout with the service agreement title and the terms text from
 * string resources, makes the title visible, and closes the screen when back is tapped.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.view.View;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityUserPageBinding;

/**
 * The 服务条款 page: its title and the terms.
 */
public class SrdzServiceTermsActivity extends BaseAc<ActivityUserPageBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.title.setText(R.string.service_agreement);
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(view -> finish());
        viewBinding.tvContent.setText(R.string.srdz_service_terms_text);
    }
}
