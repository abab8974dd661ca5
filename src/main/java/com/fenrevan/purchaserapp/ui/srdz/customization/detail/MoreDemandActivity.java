/*
 * Shows a list of demand orders and lets the user act on each row. The list comes from the
 * launching Intent; if the Intent has no list, it is fetched through SrdzViewModel using the order
 * id. Tapping a row opens its detail screen. The chat, done and collection child views start a
 * chat, open order confirmation, or send a collection request. The collection result comes back
 * through the view model's collectionLiveData2 and flips that row's flag in place.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityMoreDemandBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.SrdzConfirmOrderBean;
import com.fenrevan.purchaserapp.models.SrdzOrderBean;
import com.fenrevan.purchaserapp.ui.chat.ChatActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzConfirmOrderActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter.MoreDemandAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.CustomMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreDemandActivity extends BaseAc<ActivityMoreDemandBinding> {

    private List<SrdzOrderBean> srdzOrderBeanList = null;
    SrdzViewModel viewModel;
    MoreDemandAdapter moreDemandAdapter;

    /**
     * The cast needs an ArrayList of Parcelable SrdzOrderBean. A List of any other class throws
     * ClassCastException here. A null list is still put in the Intent, which makes initViews fetch
     * the list by orderId.
     */
    public static void StartAction(Context context, List<SrdzOrderBean> srdzOrderBeanList, String orderId) {
        Intent intent = new Intent(context, MoreDemandActivity.class);
        intent.putParcelableArrayListExtra("srdzOrderBeans", (ArrayList<? extends Parcelable>) srdzOrderBeanList);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .fullScreen(false)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .init();
    }

    private String orderId;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
        });


        // The factory is given the application instance, so the view model survives rotation. The
        // collection-result LiveData can then outlive this screen, which is why the observer below
        // empties it.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzViewModel.class);

        // A list passed through StartAction is shown at once. When the extra is missing, the list
        // is loaded from the network by the order id.
        srdzOrderBeanList = getIntent().getParcelableArrayListExtra("srdzOrderBeans");
        orderId = getIntent().getStringExtra("orderId");
        if (srdzOrderBeanList == null) {
            // getDemandList returns the view model's shared LiveData, which is why this is an
            // observer rather than a single result. Each value it emits rebuilds the adapter
            // through setList.
            viewModel.getDemandList(getIntent().getStringExtra("orderId")).observe(this, srdzOrderBeans -> {
                srdzOrderBeanList = srdzOrderBeans;
                setList();
            });
        } else {
            setList();
        }

        // The value is the adapter position of the row whose collection request succeeded. The
        // row's flag is flipped locally instead of reloading: "1" becomes "2", and any other value
        // becomes "1". isCollection keeps whether the row was "1" before the flip. The value is
        // emptied once handled, so a recreated screen (the view model outlives it) does not flip
        // the row again.
        viewModel.collectionLiveData2.observe(this, position -> {
            if (position == null) {
                return;
            }
            viewModel.collectionLiveData2.setValue(null);
            // The refresh event is posted before the row is updated locally, so other screens
            // listening for it reload their collection state too.
            EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderCollection());

            if (isCollection = moreDemandAdapter.getData().get(position).getIsCollection().equals("1")) {
                moreDemandAdapter.getData().get(position).setIsCollection("2");
            } else {
                moreDemandAdapter.getData().get(position).setIsCollection("1");
            }
            moreDemandAdapter.notifyItemChanged(position);
        });
    }


    boolean isCollection;

    /**
     * Builds a new adapter on each call and sets it on the RecyclerView. Any earlier adapter and
     * its listeners are replaced. The adapter is handed the view model.
     */
    private void setList() {
        moreDemandAdapter = new MoreDemandAdapter(R.layout.item_demand_layout, viewModel);
        viewBinding.rvDemand.setAdapter(moreDemandAdapter);
        moreDemandAdapter.setList(srdzOrderBeanList);
        // Only the child views registered here reach the child-click listener below. A new
        // clickable view in the row layout must be added to this list.
        moreDemandAdapter.addChildClickViewIds(R.id.RlCollection, R.id.tvGoChat, R.id.tvDone);
        moreDemandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ToastUtils.show("进入详情");
                DemandDetailActivity.StartAction(MoreDemandActivity.this, srdzOrderBeanList.get(position));
            }
        });
        moreDemandAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvGoChat) {
                SrdzOrderBean orderBean = moreDemandAdapter.getData().get(position);
                CustomMessage.InsteadBuyDTO mData = new CustomMessage.InsteadBuyDTO();
                mData.setInsteadBuyId(orderBean.getId());
                mData.setGoodsPrice(orderBean.getPriceYuan());
                mData.setGoodsTitle(orderBean.getDetail());
                mData.setGoodsPicUrl(orderBean.getPicUrls().get(0).getPicUrl());
                // The chat peer id is the member id with the "fenrevan_" prefix. The card carries
                // this order's id, price, detail and first picture.
                ChatActivity.startChat(MoreDemandActivity.this, ChatActivity.getChatInfo("fenrevan_" + orderBean.getMemId(), orderBean.getGoodsNickName()), ChatActivity.getCustomMessage("srdz_instead_buy_info", mData));
            } else if (view.getId() == R.id.tvDone) {
                // The order is built from srdzOrderBeanList, not from the adapter's data. It uses
                // this row's id, detail, yuan price and first picture, so the row needs at least
                // one picture. The one-item list is sent to the confirmation screen together with
                // the value 3.
                SrdzConfirmOrderBean srdzConfirmOrderBean = new SrdzConfirmOrderBean();
                // The count is always 1.
                srdzConfirmOrderBean.setCount(1);
                srdzConfirmOrderBean.setProductId(srdzOrderBeanList.get(position).getId());
                srdzConfirmOrderBean.setDetail(srdzOrderBeanList.get(position).getDetail());
                srdzConfirmOrderBean.setProducePrice(srdzOrderBeanList.get(position).getPriceYuan());
                srdzConfirmOrderBean.setProductUrl(srdzOrderBeanList.get(position).getPicUrls().get(0).getPicUrl());
                List<SrdzConfirmOrderBean> orderList = new ArrayList<>();
                orderList.add(srdzConfirmOrderBean);
                SrdzConfirmOrderActivity.startConfirm(view.getContext(), orderList, 3);
            } else if (view.getId() == R.id.RlCollection) {
                LogUtils.e("" + srdzOrderBeanList.get(position).getId());
                // The row position is passed along with the id, so the success callback can tell
                // which row to flip.
                viewModel.addCollection2(srdzOrderBeanList.get(position).getId(), position);
            }

        });
    }


}
