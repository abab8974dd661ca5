package com.fenrevan.purchaserapp.ui.gratis;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.databinding.ActivityGratisBinding;

/**
 * The free-trial list that GratisPopup's "more" opens. No request of the app gives the trial list,
 * so the page shows its title and the empty list.
 */
public class GratisActivity extends BaseAc<ActivityGratisBinding> {

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.tvBack.setOnClickListener(v -> finish());
    }
}
