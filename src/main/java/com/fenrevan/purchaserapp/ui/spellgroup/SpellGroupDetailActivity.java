package com.fenrevan.purchaserapp.ui.spellgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.AddressPopView;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupDamageView;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupNotSpelling;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupResult;
import com.fenrevan.purchaserapp.custom_view.SpellGroupPopView;
import com.fenrevan.purchaserapp.databinding.ActivitySpellGroupDetailBinding;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.address.adapter.LocationListAdapter;
import com.fenrevan.purchaserapp.ui.spellgroup.adapter.SpellGroupQueueAdapter;
import com.fenrevan.purchaserapp.ui.spellgroup.model.ProductDetailBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.fenrevan.purchaserapp.wxapi.WXPayUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼团详情: the product, the groups forming for it (the first two; the rest in SpellGroupQueueActivity), the
 * delivery address (AddressPopView) and the payment. Buying: a "damage" notice first when the server has one
 * (PopSpellGroupDamageView), then joining the group (a new one when none was picked), the order sheet
 * SpellGroupPopView, the order and its payment through WeChat or Alipay; once paid, the group's outcome in a
 * result popup.
 */
public class SpellGroupDetailActivity extends SpellGroupBaseAc<ActivitySpellGroupDetailBinding> {

    private static final int REQUEST_QUEUE = 1;

    private SpellGroupViewModel viewModel;
    private final SpellGroupQueueAdapter queueAdapter = new SpellGroupQueueAdapter();
    private String goodsId;
    private String groupId;
    private ProductDetailBean productDetailBean;
    /** The group to join; "" asks for a new one. */
    private String groupNo = "";
    /** What joining answered: the group the order goes to. */
    private String spellId;
    private String addId;
    private String orderSn;

    /**
     * The chat's group-buy card opens it with the product's SPU id only.
     */
    public static void startDetail(Context context, String spuId) {
        startDetail(context, spuId, null);
    }

    public static void startDetail(Context context, String spuId, String groupId) {
        Intent intent = new Intent(context, SpellGroupDetailActivity.class);
        intent.putExtra("spuId", spuId);
        intent.putExtra("groupId", groupId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        goodsId = getIntent().getStringExtra("spuId");
        groupId = getIntent().getStringExtra("groupId");
        viewBinding.titleBar.title.setText(R.string.pt_detail);
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(v -> finish());
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance()))
                .get(SpellGroupViewModel.class);

        viewModel.SpellProductDetailMutableLiveData.observe(this, bean -> {
            showSuccess();
            productDetailBean = bean;
            if (bean.getPicUrlT() != null && !bean.getPicUrlT().isEmpty()) {
                GlideUtil.getInstance().loadImage(viewBinding.ivPic, bean.getPicUrlT().get(0));
            }
            viewBinding.tvPrice.setText(getString(R.string.money, bean.getPriceString()));
            viewBinding.tvTitle.setText(bean.getTitle());
            viewBinding.tvAttr.setText(bean.getGoodsProperty());
            if (bean.getIsDown()) {
                new XPopup.Builder(this).asCustom(new PopSpellGroupResult(this, true)).show();
            }
        });
        viewBinding.rvQueue.setAdapter(queueAdapter);
        viewModel.SpellQueueMutableLiveData.observe(this, queue -> {
            viewBinding.tvQueueCount.setText(getString(R.string.pt_queue_count, queue.getTotal()));
            queueAdapter.setList(queue.getList() == null || queue.getList().size() <= 2
                    ? queue.getList() : queue.getList().subList(0, 2));
        });
        queueAdapter.setOnItemChildClickListener((a, v, position) -> {
            if (SpellGroupQueueActivity.canJoin(this, queueAdapter.getData().get(position))) {
                buy(queueAdapter.getData().get(position).getGroupNo());
            }
        });
        viewBinding.tvQueueMore.setOnClickListener(v -> SpellGroupQueueActivity.startQueue(this, goodsId, groupId, REQUEST_QUEUE));
        viewBinding.tvAddress.setOnClickListener(v -> {
            if (MainActivity.isLogin()) {
                viewModel.getAddress();
            }
        });
        viewModel.addressLiveData.observe(this, list ->
                new XPopup.Builder(this).asCustom(new AddressPopView(this, list, addId)).show());
        viewBinding.tvBuy.setOnClickListener(v -> buy(""));
        initBuy();

        showLoading();
        viewModel.getSpellProductDetail(goodsId, groupId);
        viewModel.getSpellProductDetailPage(goodsId, groupId);
    }

    private void initBuy() {
        viewModel.spellGroupDamageLiveData.observe(this, list -> {
            if (list == null || list.isEmpty()) {
                continueBuy();
            } else {
                new XPopup.Builder(this).asCustom(new PopSpellGroupDamageView(this,
                        list.get(0).getTitle(), list.get(0).getContent())).show();
            }
        });
        viewModel.spellGroupJoinLiveData.observe(this, id -> {
            spellId = id;
            new XPopup.Builder(this).asCustom(new SpellGroupPopView(this, productDetailBean)).show();
        });
        viewModel.orderSnLiveData.observe(this, sn -> orderSn = sn);
        // WeChat answers through its pay entry screen, as an EventBusBean.PayStatus.
        viewModel.wxSignatureBeanMutableLiveData.observe(this, sign -> {
            if (WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()) {
                WXPayUtil.pay(this, sign, null);
            } else {
                ToastUtils.show(R.string.pt_no_wx);
            }
        });
        // payV2 blocks until Alipay is done, so it runs on its own thread.
        viewModel.aliMutableLiveData.observe(this, aliBean -> new Thread(() -> {
            Map<String, String> result = new PayTask(this).payV2(aliBean.getData(), true);
            runOnUiThread(() -> payResult(result != null && "9000".equals(result.get("resultStatus"))));
        }).start());
        viewModel.spellGroupPaySuccessMutableLiveData.observe(this, result -> {
            BasePopupView pop = result.getIsGroup() == null ? new PopSpellGroupNotSpelling(this)
                    : new PopSpellGroupResult(this, result.getIsGroup(), result.getIsSuccess());
            new XPopup.Builder(this).asCustom(pop).show();
        });
        viewModel.errorLiveData.observe(this, msg -> {
            showSuccess();
            ToastUtils.show(msg);
        });
    }

    /**
     * Buys into the group groupNo ("" for a new one): needs a login, the product and an address; a damage notice
     * from the server comes first.
     */
    private void buy(String groupNo) {
        if (!MainActivity.isLogin() || productDetailBean == null) {
            return;
        }
        if (addId == null) {
            ToastUtils.show(R.string.pt_address_hint);
            viewModel.getAddress();
            return;
        }
        this.groupNo = groupNo;
        viewModel.getListPage();
    }

    /**
     * Joins the group and shows the order sheet (also PopSpellGroupDamageView's button).
     */
    public void continueBuy() {
        viewModel.getSpellGroupJoin(goodsId, groupNo);
    }

    /**
     * The order sheet's confirm: places the order; its payment follows with the chosen way (1 WeChat, 2 Alipay).
     */
    public void buyNow() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("groupId", groupId);
        map.put("groupNo", spellId);
        map.put("addId", addId);
        viewModel.addSpellGroup(map, viewBinding.rbWx.isChecked() ? 1 : 2);
    }

    /**
     * An address picked in AddressPopView.
     */
    public void setLocation(String name, String addId) {
        this.addId = addId;
        viewBinding.tvAddress.setText(name);
    }

    /**
     * An address added from AddressPopView (AddLocationActivity sends it as JSON) becomes the chosen one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressAdded(EventBusBean.AddId event) {
        AddressBean address = new Gson().fromJson(event.getAddId(), AddressBean.class);
        setLocation(LocationListAdapter.fullAddress(address), String.valueOf(address.getAdd_id()));
    }

    /**
     * After the payment app: paid, the server tells how the group stands; otherwise the order stays unpaid.
     */
    private void payResult(boolean paid) {
        if (paid && orderSn != null) {
            viewModel.getBySuccess(orderSn);
        } else {
            ToastUtils.show(R.string.pt_pay_failed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayStatus(EventBusBean.PayStatus payStatus) {
        payResult(payStatus.isPayStatus());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QUEUE && resultCode == RESULT_OK && data != null) {
            buy(data.getStringExtra("groupNo"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
