/*
 * Settings page on the same shared user-page layout. It sets and shows its title, closes the
 * screen from the back button, and fills the content from the my_notification_text string
 * resource.
 */
package com.fenrevan.purchaserapp.ui.home.user;

import android.view.View;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityUserPageBinding;

/**
 * The 消息推送 settings page: its title and what notifications bring.
 */
public class NotificationActivity extends BaseAc<ActivityUserPageBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.title.setText("消息推送");
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(view -> finish());
        viewBinding.tvContent.setText(R.string.my_notification_text);
    }
}
