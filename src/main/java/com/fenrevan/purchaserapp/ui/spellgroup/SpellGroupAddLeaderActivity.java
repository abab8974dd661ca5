package com.fenrevan.purchaserapp.ui.spellgroup;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySpellGroupAddLeaderBinding;
import com.hjq.toast.ToastUtils;

/**
 * 成为团长: how far the user is on the way to leading a team (group orders made, friends invited, and what is
 * still missing of each), with ways to do both.
 */
public class SpellGroupAddLeaderActivity extends SpellGroupBaseAc<ActivitySpellGroupAddLeaderBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.back.setOnClickListener(v -> finish());
        viewBinding.tvSpellGroup.setOnClickListener(v -> toSpellGroupHome());
        viewBinding.tvBottom2.setOnClickListener(v -> startActivity(new Intent(this, SpellGroupInviteFriendActivity.class)));
        SpellGroupViewModel viewModel = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SpellGroupViewModel.class);
        viewModel.ptCreateLeaderBearLiveData.observe(this, bean -> {
            viewBinding.tvAddNum.setText(bean.getSpellNum());
            viewBinding.tvAddLeave.setText(getString(R.string.pt_add_leave, bean.getSpellLeave()));
            viewBinding.tvAddNum2.setText(bean.getInviteNum());
            viewBinding.tvAddLeave2.setText(getString(R.string.pt_add_leave, bean.getInviteLeave()));
        });
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        viewModel.memberRedisCount();
    }
}
