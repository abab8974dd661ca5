/*
 * A paged list of the user's group-buy orders for one status, built on SpellGroupListFragment,
 * with the order actions in popups. Tapping a row asks the view model for that order's detail. The
 * detail popup then offers to confirm receipt or to fetch the express trace, and each answer comes
 * back on its own LiveData. A confirmation shows a toast and reloads the first page; a trace opens
 * a second popup that lists every step.
 */
package com.fenrevan.purchaserapp.ui.spellgroup.fragment;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.SrdzExpressBean;
import com.fenrevan.purchaserapp.ui.spellgroup.adapter.MySpellGroupAdapter;
import com.fenrevan.purchaserapp.ui.spellgroup.model.MySpellGroupBean;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupOrderDetailBean;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.List;

/**
 * 拼团订单的一个标签页：flag "0" 全部、"1" 拼团中、"2" 拼团结束。点一行看订单详情（spellGroupOrderDetail），
 * 在详情里确认收货（spellGroupConfirm）或查看物流（spellGroupExpressTrack）。
 */
public class MySellGroupTabFragment extends SpellGroupListFragment<MySpellGroupBean> {

    /**
     * flag becomes the type that load later passes to getSpellOrderList.
     */
    public static MySellGroupTabFragment newInstance(String flag) {
        return withType(new MySellGroupTabFragment(), flag);
    }

    /**
     * Loads the first page again; does nothing before the tab's view exists.
     */
    public void refresh() {
        // viewModel is only set in initViews, so this guard covers calls made before the view
        // exists. Going through onRefresh also resets the page to 1.
        if (viewModel != null) {
            onRefresh(viewBinding.refresh);
        }
    }

    @Override
    protected void initViews() {
        // The base must run first, because it creates viewModel and the adapter that the next
        // lines cast and use.
        super.initViews();
        ((MySpellGroupAdapter) viewBinding.rvList.getAdapter()).setOnItemClickListener((a, view, position) ->
                viewModel.spellGroupOrderDetail(((MySpellGroupBean) a.getData().get(position)).getOrderSn()));
        // These observers are bound to the view lifecycle, so they are dropped with the tab's view
        // and added again on the next initViews.
        viewModel.spellGroupOrderDetailMutableLiveData.observe(getViewLifecycleOwner(), this::showDetail);
        viewModel.spellGroupConfirmLiveData.observe(getViewLifecycleOwner(), s -> {
            ToastUtils.show(R.string.pt_received);
            refresh();
        });
        viewModel.spellGroupExpressTrackLiveData.observe(getViewLifecycleOwner(), this::showExpress);
    }

    private void showDetail(SpellGroupOrderDetailBean detail) {
        // In asConfirm the cancel-button text comes before the confirm-button text, but the
        // confirm listener comes before the cancel listener. So the pt_receive button runs
        // spellGroupConfirm and the pt_express button runs spellGroupExpressTrack.
        new XPopup.Builder(getContext()).asConfirm(getString(R.string.pt_order_detail),
                getString(R.string.pt_order_text, detail.getStatusText(), detail.getTitle(), detail.getPriceString(),
                        detail.getOrderSn(), detail.getCreateTime()),
                getString(R.string.pt_express), getString(R.string.pt_receive),
                () -> viewModel.spellGroupConfirm(detail.getOrderSn()),
                () -> viewModel.spellGroupExpressTrack(detail.getOrderSn()), false).show();
    }

    private void showExpress(SrdzExpressBean express) {
        // The first line holds the company name and the tracking number, and each trace step adds
        // one line of time and description. For example, two steps give three lines.
        StringBuilder text = new StringBuilder(express.getExpressName() + "  " + express.getExpressSn());
        for (SrdzExpressBean.TraceBean trace : express.getList()) {
            text.append("\n").append(trace.getTime()).append("  ").append(trace.getContext());
        }
        // Null cancel text and listeners, with isHideCancel true, leave a single pt_confirm button
        // that only closes the popup.
        new XPopup.Builder(getContext()).asConfirm(getString(R.string.pt_express), text, null,
                getString(R.string.pt_confirm), null, null, true).show();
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
        // getType() returns the flag given to newInstance.
        viewModel.getSpellOrderList(getType(), page);
    }
}
