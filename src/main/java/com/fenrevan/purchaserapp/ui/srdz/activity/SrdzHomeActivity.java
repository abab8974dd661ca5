package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.guideview.GuideBuilder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PublishBottomView;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzHomeBinding;
import com.fenrevan.purchaserapp.ui.srdz.fragment.SrdzShopCarFragment;
import com.fenrevan.purchaserapp.ui.srdz.fragment.home.SrdzHomeFragment;
import com.fenrevan.purchaserapp.ui.srdz.fragment.home.SrdzMyFragment;
import com.lxj.xpopup.XPopup;

/**
 * The custom-order marketplace screen with its home, cart and my tabs, and the publish chooser.
 * Each tab's fragment is added the first time it is chosen (tagged by its position) and then only
 * shown or hidden.
 */
public class SrdzHomeActivity extends BaseAc<ActivitySrdzHomeBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbHome) {
                showTab(0);
            } else if (checkedId == R.id.rbCart) {
                showTab(1);
            } else if (checkedId == R.id.rbMy) {
                showTab(2);
            }
        });
        viewBinding.tvPublish.setOnClickListener(v -> new XPopup.Builder(this)
                .hasNavigationBar(false)
                .navigationBarColor(R.color.white)
                .asCustom(new PublishBottomView(this))
                .show());
        showHome();
    }

    /**
     * Switches to the home tab; the cart's empty page links here.
     */
    public void showHome() {
        viewBinding.rbHome.setChecked(true);
    }

    /**
     * The guide after the home tab's own one: it points at the publish button.
     */
    public void showGuideView3() {
        new GuideBuilder().setTargetView(viewBinding.tvPublish)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .addComponent(inflater -> inflater.inflate(R.layout.layer_third, null))
                .createGuide().show(this);
    }

    private void showTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        Fragment fragment = manager.findFragmentByTag(String.valueOf(position));
        if (fragment == null) {
            fragment = position == 0 ? new SrdzHomeFragment()
                    : position == 1 ? SrdzShopCarFragment.newInstance() : new SrdzMyFragment();
            transaction.add(R.id.fl_srdz_content, fragment, String.valueOf(position));
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }
}
