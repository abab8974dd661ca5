/*
 * Pages through the user's custom demands and builds share cards for them. onRefresh resets page
 * to 1 and onLoadMore advances it before asking SrdzMyViewModel. The list observer replaces the
 * data on page 1, appends otherwise, and stops load-more when a page comes back empty. Tapping 分享
 * stores the row in clickPosition and opens PopBottomSrdzShare. The public share and saveSharePic
 * then draw that row's card through card, and either share it or save its bitmap.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopBottomSrdzShare;
import com.fenrevan.purchaserapp.custom_view.chatcv.DonwloadSaveImg;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.MyCustomBean;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.fenrevan.purchaserapp.ui.srdz.adapter.MyCustomAdapter;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.fenrevan.purchaserapp.utils.CreateShareUtils;
import com.fenrevan.purchaserapp.wxapi.WXPayUtil;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的定制（SrdzMyViewModel.getMyCustomList）：点一行看需求，分享一行打开与搜索（SrdzBuyOrderSearchActivity
 * type 2）相同的分享框；右上角搜索打开那里。需求被关闭或删除（RefreshSrdzList）后重取。
 */
public class SrdzMyCustomActivity extends BaseAc<ActivitySrdzListBinding> implements OnRefreshLoadMoreListener {

    private SrdzMyViewModel viewModel;
    private MyCustomAdapter adapter;
    /**
     * Page last requested; the observer reads it to choose between replace and append.
     */
    private int page = 1;
    /** The row whose 分享 was tapped last: share and saveSharePic read it. */
    private int clickPosition;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("我的定制");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        viewBinding.ivSearch.setVisibility(View.VISIBLE);
        viewBinding.ivSearch.setOnClickListener(v -> SrdzBuyOrderSearchActivity.startSearch(this, 2, 0));
        adapter = new MyCustomAdapter(R.layout.item_srdz_my_custom);
        viewBinding.rvList.setAdapter(adapter);
        // The row's id is turned into the string form that SrdzDetailActivity takes.
        adapter.setOnItemClickListener((a, view, position) -> SrdzDetailActivity.StartAction(this, String.valueOf(adapter.getData().get(position).getId())));
        // Only tvShare is registered, so the child listener below fires for that view alone.
        adapter.addChildClickViewIds(R.id.tvShare);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            clickPosition = position;
            new XPopup.Builder(this).asCustom(new PopBottomSrdzShare(this, adapter.getData().get(position).getId().toString(), "", true)).show();
        });
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        viewModel.getMyCustomListMutableLiveData.observe(this, list -> {
            // finishRefresh is called for every page, load-more pages included.
            viewBinding.refresh.finishRefresh();
            if (page == 1) {
                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
            // An empty page marks the end: if pages 1 and 2 are full and page 3 comes back empty,
            // load-more stops.
            if (list.isEmpty()) {
                viewBinding.refresh.finishLoadMoreWithNoMoreData();
            } else {
                viewBinding.refresh.finishLoadMore();
            }
        });
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        EventBus.getDefault().register(this);
        // The first load goes through the same path as a pull, so page starts at 1.
        onRefresh(viewBinding.refresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSrdzChanged(EventBusBean.RefreshSrdzList event) {
        // Reloads from page 1 so the list matches the server after the change.
        onRefresh(viewBinding.refresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        viewModel.getMyCustomList(page, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so the observer appends; page 1 becomes 2.
        page++;
        viewModel.getMyCustomList(page, "");
    }

    /**
     * As the search's type-2 row: the custom's card to a WeChat friend (0) or the moments (1).
     */
    public void share(int shareType) {
        // Goes on only when both WXPayUtil.isWxInstall and UIUtils.isFastClick return true;
        // otherwise the tap does nothing.
        if (WXPayUtil.isWxInstall(this) && UIUtils.isFastClick()) {
            card(bean -> CreateShareUtils.share(this, bean, shareType));
        }
    }

    /**
     * Draws the same card as share, writes its bitmap to the gallery, then shows a toast.
     */
    public void saveSharePic() {
        card(bean -> {
            DonwloadSaveImg.savePicToSys(this, bean.getBitmap());
            ToastUtils.show("图片已保存至相册");
        });
    }

    /** The clicked custom's share card (its page, thumb, title and text), drawn in the content view. */
    private void card(Consumer<ShareBean.DataBean> done) {
        // Reads the row stored by the last 分享 tap, so this must follow that tap.
        MyCustomBean row = adapter.getData().get(clickPosition);
        // The card's page path carries the row id, so id 42 gives ...privateCustomDetail?id=42.
        CreateShareUtils.CreateView(this, findViewById(android.R.id.content),
                "priCustom/privateCustomDetail/privateCustomDetail?id=" + row.getId(), row.getThumb(), row.getTitle(),
                row.getDetailContent(), new CreateShareUtils.CreateViewListener() {
                    @Override
                    public void createViewSuccess(ShareBean.DataBean bean) {
                        done.accept(bean);
                    }

                    // On failure done is never called, so share and save end without any message.
                    @Override
                    public void createViewFailed() {
                    }
                });
    }
}
