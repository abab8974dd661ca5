package com.fenrevan.purchaserapp.ui.gratis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.custom_view.AddressPopView;
import com.fenrevan.purchaserapp.custom_view.GratisPopView;
import com.fenrevan.purchaserapp.custom_view.GratisPopup;
import com.fenrevan.purchaserapp.custom_view.chatcv.DonwloadSaveImg;
import com.fenrevan.purchaserapp.databinding.ActivityGratisDetailBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.GratisDetailBean;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.fenrevan.purchaserapp.ui.address.adapter.LocationListAdapter;
import com.fenrevan.purchaserapp.utils.CreateShareUtils;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * A free-trial product, opened from the chat's gratis card or the trial list with its spu id: the trial
 * (getGratisDetail), the delivery address picked in AddressPopView and the trial's SKU sheet GratisPopView.
 */
public class GratisDetailActivity extends BaseAc<ActivityGratisDetailBinding> {

    private GratisDetailBean gratisDetailBean;
    private String addId;

    public static void StartAction(Context context, String spuId) {
        Intent intent = new Intent(context, GratisDetailActivity.class);
        intent.putExtra("spuId", spuId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        viewBinding.tvBack.setOnClickListener(v -> finish());
        viewBinding.tvAddress.setOnClickListener(v -> {
            if (MainActivity.isLogin()) {
                getAddress();
            }
        });
        viewBinding.tvApply.setOnClickListener(v -> {
            if (gratisDetailBean != null) {
                new XPopup.Builder(this).asCustom(new GratisPopView(this, gratisDetailBean)).show();
            }
        });

        showLoading();
        RxHttp.postJson(DGApi.getGratisDetail)
                .add("spu_id", getIntent().getStringExtra("spuId"))
                .asResponse(GratisDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    showSuccess();
                    gratisDetailBean = bean;
                    GlideUtil.getInstance().loadImage(viewBinding.ivPic, bean.getThumbUrl());
                    viewBinding.tvName.setText(bean.getSpuName());
                    viewBinding.tvPrice.setText(getString(R.string.money, bean.getFormat_price()));
                    viewBinding.tvAttr.setText(bean.getSku().getAttributeValues());
                }, (OnError) error -> {
                    showSuccess();
                    ToastUtils.show(error.getErrorMsg());
                });
    }

    private void getAddress() {
        RxHttp.postForm(DGApi.getAddress)
                .asResponseList(AddressBean.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> new XPopup.Builder(this).asCustom(new AddressPopView(this, list, addId)).show(),
                        (OnError) error -> ToastUtils.show(error.getErrorMsg()));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * GratisPopView's confirm: claims the trial for the chosen address and shows the outcome in GratisPopup,
     * success when the server accepts, failure when it refuses.
     */
    public void buyNow() {
        if (addId == null) {
            ToastUtils.show(R.string.gratis_choose_address);
            return;
        }
        RxHttp.postJson(DGApi.applyGratis)
                .add("spu_id", getIntent().getStringExtra("spuId"))
                .add("add_id", addId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> showGratisPop(true), (OnError) error -> showGratisPop(false));
    }

    private void showGratisPop(boolean isSuccess) {
        new XPopup.Builder(this).hasNavigationBar(false).moveUpToKeyboard(true).enableDrag(false)
                .navigationBarColor(R.color.white)
                .isDestroyOnDismiss(false)
                .asCustom(new GratisPopup(this, isSuccess))
                .show();
    }

    /**
     * PopBottomSrdzShare's WeChat entries: the trial's card as a picture, to a friend (0) or the moments (1).
     */
    public void share(int shareType) {
        if (UIUtils.isFastClick()) {
            createShareView(bean -> CreateShareUtils.share(this, bean, shareType));
        }
    }

    /**
     * PopBottomSrdzShare's save entry: the trial's card into the gallery.
     */
    public void saveSharePic() {
        createShareView(bean -> {
            DonwloadSaveImg.savePicToSys(this, bean.getBitmap());
            ToastUtils.show("图片已保存至相册");
        });
    }

    private void createShareView(ShareReady ready) {
        if (gratisDetailBean == null) {
            return;
        }
        CreateShareUtils.CreateView(this, viewBinding.frameLayout, "", gratisDetailBean.getThumbUrl(), gratisDetailBean.getSpuName(),
                gratisDetailBean.getSku().getAttributeValues() + " " + getString(R.string.money, gratisDetailBean.getFormat_price()),
                new CreateShareUtils.CreateViewListener() {
                    @Override
                    public void createViewSuccess(ShareBean.DataBean bean) {
                        ready.onReady(bean);
                    }

                    @Override
                    public void createViewFailed() {
                    }
                });
    }

    private interface ShareReady {
        void onReady(ShareBean.DataBean bean);
    }
}
