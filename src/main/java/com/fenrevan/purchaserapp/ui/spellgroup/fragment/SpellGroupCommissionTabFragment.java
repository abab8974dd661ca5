/*
 * A paged commission list for one flag: getMemberListPage fills commissionLiveData, and
 * CommissionAdapter shows the records.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.models.CommissionBean;
import com.fenrevan.purchaserapp.ui.spellgroup.SpellGroupOutstandingCommissionActivity;
import com.fenrevan.purchaserapp.ui.spellgroup.adapter.CommissionAdapter;

import java.util.List;

/**
 * 佣金页的一个标签页：flag "0" 佣金明细、"1" 结算记录。The host's pull-down rebuilds the tabs, so this list only
 * loads more; each answer tells the host to stop its refresh.
 */
public class SpellGroupCommissionTabFragment extends SpellGroupListFragment<CommissionBean> {

    public static Fragment newInstance(String flag) {
        return withType(new SpellGroupCommissionTabFragment(), flag);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pull-down is switched off so that the host activity's own refresh owns that gesture;
        // load more still works.
        viewBinding.refresh.setEnableRefresh(false);
    }

    @Override
    protected BaseQuickAdapter<CommissionBean, BaseViewHolder> createAdapter() {
        return new CommissionAdapter();
    }

    @Override
    protected MutableLiveData<List<CommissionBean>> pages() {
        return viewModel.commissionLiveData;
    }

    @Override
    protected void load(int page) {
        viewModel.getMemberListPage(getType(), page);
    }

    @Override
    protected void loaded() {
        // Runs after every page and every error, so the host's refresh indicator stops even when a
        // request fails. Any other host activity is ignored.
        if (getActivity() instanceof SpellGroupOutstandingCommissionActivity) {
            ((SpellGroupOutstandingCommissionActivity) getActivity()).loadFinish();
        }
    }
}
