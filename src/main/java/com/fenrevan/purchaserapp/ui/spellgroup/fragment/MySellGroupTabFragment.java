package com.fenrevan.purchaserapp.ui.spellgroup.fragment;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.ui.spellgroup.adapter.MySpellGroupAdapter;
import com.fenrevan.purchaserapp.ui.spellgroup.model.MySpellGroupBean;

import java.util.List;

/**
 * 拼团订单的一个标签页：flag "0" 全部、"1" 拼团中、"2" 拼团结束。
 */
public class MySellGroupTabFragment extends SpellGroupListFragment<MySpellGroupBean> {

    public static MySellGroupTabFragment newInstance(String flag) {
        return withType(new MySellGroupTabFragment(), flag);
    }

    /**
     * Loads the first page again; does nothing before the tab's view exists.
     */
    public void refresh() {
        if (viewModel != null) {
            onRefresh(viewBinding.refresh);
        }
    }

    @Override
    protected BaseQuickAdapter<MySpellGroupBean, BaseViewHolder> createAdapter() {
        return new MySpellGroupAdapter();
    }

    @Override
    protected MutableLiveData<List<MySpellGroupBean>> pages() {
        return viewModel.mySpellGroupMutableLiveData;
    }

    @Override
    protected void load(int page) {
        viewModel.getSpellOrderList(getType(), page);
    }
}
