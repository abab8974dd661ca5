/*
 * Fills the shared user page layout with the problem-feedback title, a back button that closes the
 * screen, and the feedback text taken from a string resource.
 */
package com.fenrevan.purchaserapp.ui.home.user;

import android.view.View;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityUserPageBinding;

/**
 * The 问题反馈 settings page: its title and where to report a problem.
 */
public class ProblemActivity extends BaseAc<ActivityUserPageBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.title.setText("问题反馈");
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(view -> finish());
        viewBinding.tvContent.setText(R.string.my_problem_text);
    }
}
