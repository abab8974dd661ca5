/*
 * Shows interaction messages as a list, newest first, with pull-to-refresh and load-more.
 * initViews fetches history through HuDongViewModel. Each batch that arrives is parsed from JSON
 * into HuDongBean rows, appended to huDongBeanList and re-sorted. The page field then decides
 * whether the adapter's data is replaced, redrawn or marked as having no more. Tapping a row opens
 * a PopHuDong popup for it, and opening the screen zeroes the interaction unread count.
 */
package com.fenrevan.purchaserapp.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopHuDong;
import com.fenrevan.purchaserapp.databinding.ActivityHuDongBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.HuDongBean;
import com.fenrevan.purchaserapp.models.MessageBean;
import com.fenrevan.purchaserapp.models.MessageUnReadTotalBean;
import com.fenrevan.purchaserapp.ui.chat.adapter.HuDongListAdapter;
import com.fenrevan.purchaserapp.ui.chat.vm.HuDongViewModel;
import com.fenrevan.purchaserapp.utils.CountMapUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuDongActivity extends BaseAc<ActivityHuDongBinding> implements OnRefreshLoadMoreListener {
    HuDongViewModel viewModel;
    /**
     * Handed to the adapter as its data. The observer appends to it and onRefresh clears it, so it
     * holds every row loaded since the last refresh.
     */
    List<HuDongBean> huDongBeanList = new ArrayList<>();
    private String SessionId;
    HuDongBean huDongBean;
    /**
     * A value of 1 means the next batch replaces what is shown, and higher values mean it follows
     * on. onLoadMore raises it and onRefresh resets it.
     */
    int page = 1;

    /**
     * Starts this screen, passing the session id as the "SessionId" extra that initViews reads
     * back.
     */
    public static void StartAction(Context context, String SessionId) {
        Intent intent = new Intent(context, HuDongActivity.class);
        intent.putExtra("SessionId", SessionId);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        SessionId = getIntent().getStringExtra("SessionId");
        //下拉刷新与上拉加载
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);

        // Built with the application-wide AndroidViewModelFactory and scoped to this activity, so
        // one instance lasts across configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(HuDongViewModel.class);
        // The request is sent before the observers below are attached. LiveData still hands its
        // latest value to an observer added later, so an early reply is not lost.
        viewModel.getHistoryMessage();

        //设置互动消息适配器
        HuDongListAdapter huDongListAdapter = new HuDongListAdapter(R.layout.item_hudong_layout, huDongBeanList);
        viewBinding.rvHuDong.setAdapter(huDongListAdapter);
        viewModel.historyBeanMutableLiveData.observe(this, messageBeanList -> {
            for (MessageBean messageBean : messageBeanList) {
                // Rows of type "demandGoodNotice" are skipped. Every other type has its content
                // JSON parsed into a HuDongBean and tagged with its type, which the click handler
                // later reads.
                if (!messageBean.getType().equals("demandGoodNotice")) {
                    huDongBean = new Gson().fromJson(messageBean.getContent(), HuDongBean.class);
                    huDongBean.setType(messageBean.getType());
                    huDongBeanList.add(huDongBean);
                }
            }
            LogUtils.e(new Gson().toJson(huDongBeanList));
            if (huDongBeanList != null && huDongBeanList.size() > 0){
                // Sorts the whole accumulated list, not just the new batch, by createTime.
                // Comparing o2 against o1 reverses the natural order, so a row with a later time
                // moves toward the front.
                Collections.sort(huDongBeanList, new Comparator<HuDongBean>() {
                                @Override
                                public int compare(HuDongBean o1, HuDongBean o2) {
                                    return o2.getCreateTime().compareTo(o1.getCreateTime());
                                }
                            });
            }
            // Page 1 replaces the adapter data. A later page is already in huDongBeanList, the
            // adapter's own list, so it is only redrawn. The empty checks use the raw message
            // count, so a batch holding only skipped "demandGoodNotice" messages still counts as
            // non-empty.
            if (page==1) {
                if (messageBeanList.size() == 0) {
                    huDongListAdapter.setEmptyView(R.layout.item_no_message);
                } else {
                    huDongListAdapter.setList(huDongBeanList);
                }
            }else {
                if (messageBeanList.size() == 0) {
                    viewBinding.refresh.finishLoadMoreWithNoMoreData();
                }else {
                    huDongListAdapter.notifyDataSetChanged();
                }
            }
        });
        // A failed request ends paging like an empty result. On page 1 the empty view appears, and
        // on later pages the footer reports no more data.
        viewModel.errorLiveData.observe(this, s -> {
            if (page == 1){
                huDongListAdapter.setEmptyView(R.layout.item_no_message);
            }else {
                viewBinding.refresh.finishLoadMoreWithNoMoreData();
            }
        });
        LogUtils.e(new Gson().toJson(SessionId));
        viewBinding.include.title.setText("互动消息");
        viewBinding.include.title.setVisibility(View.VISIBLE);
        viewBinding.include.back.setOnClickListener(v -> finish());
        huDongListAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtils.e(new Gson().toJson(huDongBeanList));
            String id = "";
            // Rows of type "demandNotice" pass their demandId to the popup. Every other kept type
            // passes its treasureId.
            if (huDongListAdapter.getData().get(position).getType().equals("demandNotice")) {
                id = huDongListAdapter.getData().get(position).getDemandId();
            } else {
                id = huDongListAdapter.getData().get(position).getTreasureId();
            }
            // The popup can be dragged and is kept after dismiss (isDestroyOnDismiss false). It
            // receives the row id twice, the row type and the id chosen above.
            new XPopup.Builder(view.getContext())
                    .hasNavigationBar(false)
                    .moveUpToKeyboard(true)
                    .enableDrag(true)//设置是否开启拖拽
                    .navigationBarColor(R.color.white)
                    .isDestroyOnDismiss(false)
                    .asCustom(new PopHuDong(this, huDongListAdapter.getData().get(position).getId(), huDongListAdapter.getData().get(position).getId(), huDongListAdapter.getData().get(position).getType(), id))
                    .show();
        });

        // Opening this screen resets the interaction unread count. The cached totals get a zero
        // interaction count, are stored back, and RefreshIMUnRead is posted on the default
        // EventBus for its subscribers.
        MessageUnReadTotalBean messageUnReadTotalBean = MessageUnReadTotalBean.getUnreadBean();
        if (messageUnReadTotalBean != null) {
            messageUnReadTotalBean.setHuCount(0);
            MessageUnReadTotalBean.setUnreadBean(messageUnReadTotalBean);
            EventBus.getDefault().post(new EventBusBean.RefreshIMUnRead());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the interaction counter kept in CountMapUtil when the screen is destroyed.
        CountMapUtil.removeInteractCount();
    }

    /**
     * Forwards its arguments unchanged to the view model. It is public so code holding this
     * activity can reach that call.
     */
    public void setTreasureMessage(String lastPid, String parentId, String treasureId, String content) {
        viewModel.setTreasureMessage(lastPid, parentId, treasureId, content);
    }

    public void setDemandMessage(String lastPid, String parentId, String demandId, String content) {
        viewModel.setDemandMessage(lastPid, parentId, demandId, content);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, so the observer treats the reply as a follow-on
        // page. The footer closes after 10 ms instead of waiting for the data.
        ++page;
        viewModel.getHistoryMessage();
        refreshLayout.finishLoadMore(10);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Cleared before the request so the observer's append rebuilds the list from scratch
        // instead of duplicating rows.
        huDongBeanList.clear();
        viewModel.getHistoryMessage();
        refreshLayout.finishRefresh(10);
    }
}
