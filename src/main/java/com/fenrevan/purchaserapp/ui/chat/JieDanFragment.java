/*
 * Lists the orders for one area tab, with pull-to-refresh and paging. Each instance reads its
 * title and addressId from its arguments, gets its own fragment-scoped HuDongViewModel and loads
 * page 1 of that area. Replies arrive through historyBeanMutableLiveData, are parsed into
 * SrdzDetailBean rows, and either replace or extend the adapter's data depending on page. While
 * its view exists it is registered on EventBus, so a RefreshUnused post restarts it at page 1.
 * Opening it also zeroes the order-circle unread count.
 */
package com.fenrevan.purchaserapp.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentJieDanBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.MessageBean;
import com.fenrevan.purchaserapp.models.MessageUnReadTotalBean;
import com.fenrevan.purchaserapp.models.SrdzDetailBean;
import com.fenrevan.purchaserapp.ui.chat.adapter.JieDanListAdapter;
import com.fenrevan.purchaserapp.ui.chat.vm.HuDongViewModel;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JieDanFragment extends BaseFg<FragmentJieDanBinding> implements OnRefreshLoadMoreListener {
    List<SrdzDetailBean> srdzDetailBeanList = new ArrayList<>();
    HuDongViewModel viewModel;
    private String title;
    private String addressId;
    private int page = 1;

    /**
     * Alternate factory that stores a row list as a Serializable argument together with the title.
     */
    public static JieDanFragment newInstance(List<SrdzDetailBean> srdzDetailBeanList, String title) {
        JieDanFragment fragment = new JieDanFragment();
        Bundle args = new Bundle();
        args.putSerializable("srdzDetailBeanList", (Serializable) srdzDetailBeanList);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory used by JieDanActivity, where addressId selects the area to query and the global tab
     * gets "0".
     */
    public static JieDanFragment newInstance(String title, String addressId) {
        JieDanFragment fragment = new JieDanFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("addressId", addressId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initViews. The subscriber is removed each time the view
        // goes away and can be registered again when the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        //下拉刷新与上拉加载
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            addressId = getArguments().getString("addressId");
            LogUtils.e(new Gson().toJson(title) + "\n" + new Gson().toJson(addressId));
        }
        LogUtils.e(new Gson().toJson(srdzDetailBeanList));
        // Scoped to this fragment, so each tab has its own view model and its replies reach only
        // this tab's observer.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(HuDongViewModel.class);

        JieDanListAdapter adapter = new JieDanListAdapter(R.layout.item_jiedan_layout);
        viewBinding.rvJieDan.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SrdzDetailActivity.StartAction(getActivity(), adapter.getData().get(position).getId());
        });
        // Observes with the view lifecycle owner, so the observer is dropped with the view and not
        // stacked up when the view is recreated.
        viewModel.historyBeanMutableLiveData.observe(getViewLifecycleOwner(), messageBeanList -> {
            viewBinding.refresh.finishRefresh();
            viewBinding.refresh.finishLoadMore();
            srdzDetailBeanList.clear();
            // SortData refills srdzDetailBeanList from the reply right after it is cleared, so the
            // list holds only this page.
            if (SortData(messageBeanList) == 0) {
                if (page == 1){
                    // An empty first page drops the orders shown before, so the empty view shows.
                    adapter.setList(null);
                    adapter.setEmptyView(R.layout.item_no_order_view);
                }else {
                    // Rolls page back so a later load-more asks for the same page again. For
                    // example, if page 3 comes back empty, page returns to 2.
                    --page;
                    viewBinding.refresh.finishLoadMoreWithNoMoreData();
                }

            } else {
                if (page == 1){
                    // A non-empty first page turns load-more back on and replaces the rows. A
                    // non-empty later page appends to them.
                    viewBinding.refresh.setEnableLoadMore(true);
                    adapter.setList(srdzDetailBeanList);
                }else {
                    adapter.addData(srdzDetailBeanList);
                }
            }
        });

        MessageUnReadTotalBean messageUnReadTotalBean = MessageUnReadTotalBean.getUnreadBean();
        if (messageUnReadTotalBean != null) {
            messageUnReadTotalBean.setJieCount(0);
            MessageUnReadTotalBean.setUnreadBean(messageUnReadTotalBean);
            EventBus.getDefault().post(new EventBusBean.RefreshIMUnRead());
        }

        // The initial load always asks for page 1 of this fragment's area.
        viewModel.getSingleLapList(addressId,1);

    }

    /**
     * Returns 0 when the reply is null or empty. Otherwise it parses each message's JSON content
     * into an SrdzDetailBean tagged with its type, appends the rows in arrival order without
     * sorting, and returns the list's new size.
     */
    private Integer SortData(List<MessageBean> messageBeanList) {
        if (messageBeanList != null && messageBeanList.size() != 0) {
            for (MessageBean messageBean : messageBeanList) {
                SrdzDetailBean srdzDetailBean = new Gson().fromJson(messageBean.getContent(), SrdzDetailBean.class);
                srdzDetailBean.setType(messageBean.getType());
                srdzDetailBeanList.add(srdzDetailBean);
            }
        } else {
            return 0;
        }
        return srdzDetailBeanList.size();
    }

    @Override
    public FragmentJieDanBinding BindView(LayoutInflater inflater, ViewGroup container) {
        return FragmentJieDanBinding.inflate(inflater, container, false);
    }


    /**
     * Runs on the main thread when RefreshUnused is posted, resetting page and reloading page 1
     * for this area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnused(EventBusBean.RefreshUnused unused) {
        LogUtils.e("title=" + title + "接到了");
        page = 1;
        viewModel.getSingleLapList(addressId,1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request so the observer appends the reply. An empty reply
        // rolls it back.
        ++page;
        viewModel.getSingleLapList(addressId,page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        viewModel.getSingleLapList(addressId,1);
    }
}
