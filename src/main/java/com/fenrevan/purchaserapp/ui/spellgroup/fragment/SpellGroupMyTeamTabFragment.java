/*
 * A paged list of team members for one commander type: memberMyRegimental fills ptTeamLiveData and
 * PtTeamAdapter shows the members. Paging and refresh come from SpellGroupListFragment.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.ui.spellgroup.adapter.PtTeamAdapter;
import com.fenrevan.purchaserapp.ui.spellgroup.model.PtTeamBean;

import java.util.List;

/**
 * 我的队伍的一个标签页：commander "0" 超级团长、"1" 大众会员。
 */
public class SpellGroupMyTeamTabFragment extends SpellGroupListFragment<PtTeamBean> {

    public static Fragment newInstance(String commander) {
        return withType(new SpellGroupMyTeamTabFragment(), commander);
    }

    @Override
    protected BaseQuickAdapter<PtTeamBean, BaseViewHolder> createAdapter() {
        return new PtTeamAdapter();
    }

    @Override
    protected MutableLiveData<List<PtTeamBean>> pages() {
        return viewModel.ptTeamLiveData;
    }

    @Override
    protected void load(int page) {
        // getType() returns the commander value given to newInstance.
        viewModel.memberMyRegimental(getType(), page);
    }
}
