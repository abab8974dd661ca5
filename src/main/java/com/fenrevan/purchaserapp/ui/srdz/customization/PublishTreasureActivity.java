/*
 * Drives the treasure form: it registers for EventBus price events, wires the picture, category
 * and price pickers, and observes TreasureViewModel for upload and publish results. Picked images
 * go from onActivityResult to upDataFile, and the ViewModel reports back the accumulated id
 * string, kept in mediaIds; any failure resets it. publish() builds the map through form(), adds
 * stock, and chooses among take order, publish, edit and relist by the intent extras. On success
 * it toasts and closes; subclasses override loadDetail, showAmount and publish to reuse this flow.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.custom_view.PopPriceView;
import com.fenrevan.purchaserapp.databinding.ActivityPublishBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.CityInfoBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.TreasureDetailBean;
import com.fenrevan.purchaserapp.ui.srdz.customization.choiceCate.ChoiceCateActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.viewmodel.TreasureViewModel;
import com.fenrevan.purchaserapp.utils.PictureUtil;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;

/**
 * Publishes a treasure: pictures (each uploaded at once through the OSS token), title, text, the category from
 * ChoiceCateActivity, price and stock from PopPriceView. With extra "demandId" it is offered to that demand (take order); with "id" it edits that
 * treasure ("isEdit" true) or puts the taken-down one on sale again (false), starting from its detail.
 */
public class PublishTreasureActivity extends BaseAc<ActivityPublishBinding> {
    /**
     * Protected so that PublishSrdzActivity works with the same ViewModel and its LiveData.
     */
    protected TreasureViewModel viewModel;
    /** The uploaded pictures' media ids, "12,34,". */
    protected String mediaIds = "";
    /**
     * Null until the price popup or a loaded detail sets it; form() refuses to build while it is
     * null.
     */
    protected String price;
    /**
     * stock and cateId stay null unless the price popup or the category picker supplies them. A
     * null cateId is left out of the map.
     */
    private String stock;
    private String cateId;
    /**
     * Request code for ChoiceCateActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CATE = 11;

    @Override
    public void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy; onPopPrice receives PopPriceView's result
        // through this registration.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(TreasureViewModel.class);
        viewBinding.tvBack.setOnClickListener(v -> finish());
        viewBinding.ivAddPic.setOnClickListener(v -> PictureUtil.open(this, PictureMimeType.ofImage()));
        viewBinding.tvCate.setOnClickListener(v -> ChoiceCateActivity.startAction(this, viewBinding.tvCate.getText().toString(), REQUEST_CATE));
        viewBinding.tvPrice.setOnClickListener(v -> new XPopup.Builder(this).moveUpToKeyboard(false)
                .asCustom(new PopPriceView(this, showAmount())).show());
        viewBinding.tvPublish.setOnClickListener(v -> publish());
        viewModel.picSuccessLiveData.observe(this, ids -> {
            mediaIds = ids;
            // Counts pictures by splitting on commas. Java's split drops trailing empty strings,
            // so "12,34," shows 2.
            viewBinding.tvPicCount.setText(ids.split(",").length + "张图片");
        });
        // A failed upload or publish drops every uploaded picture (the ViewModel forgets their ids).
        viewModel.errorLiveData.observe(this, this::dropPictures);
        viewModel.errorPublishLiveData.observe(this, this::dropPictures);
        // The take-order error has no message to toast, so only the pictures are dropped.
        viewModel.takeOrderErrorLiveData.observe(this, msg -> dropPictures(null));
        // Both success streams toast and then finish the screen.
        viewModel.publishLiveData.observe(this, s -> published());
        viewModel.takeOrderLiveData.observe(this, s -> published());
        // With an id the form is prefilled from the server; without one it starts empty.
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            loadDetail(id);
        }
    }

    /** An edited or relisted treasure starts from its text and price (its pictures are chosen again). */
    protected void loadDetail(String id) {
        RxHttp.postJson(DGApi.getTreasureDetail)
                .add("id", id)
                .asResponse(TreasureDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    viewBinding.etContent.setText(bean.getDetail());
                    price = bean.getPriceYuan();
                    viewBinding.tvPrice.setText("¥" + price);
                }, throwable -> {
                });
    }

    /**
     * Subclasses return false to hide stock. The value is passed to PopPriceView and also decides
     * the price label's format.
     */
    protected boolean showAmount() {
        return true;
    }

    private void dropPictures(String msg) {
        // Clearing mediaIds means that form(true) will not pass until pictures are added again.
        mediaIds = "";
        viewBinding.tvPicCount.setText("");
        if (msg != null) {
            ToastUtils.show(msg);
        }
    }

    private void published() {
        ToastUtils.show("发布成功");
        finish();
    }

    /**
     * Delivered on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopPrice(EventBusBean.PopPrice popPrice) {
        price = popPrice.getPrice();
        stock = popPrice.getNum();
        // For example, price 12 with stock 3 shows "¥12  库存3" when stock is shown, and "¥12"
        // otherwise.
        viewBinding.tvPrice.setText(showAmount() ? "¥" + price + "  库存" + stock : "¥" + price);
    }

    /** The form's fields, or null (with a toast) when one is missing. */
    protected HashMap<String, Object> form(boolean needPictures) {
        String title = viewBinding.etTitle.getText().toString().trim();
        // Checks run in order and stop at the first missing field, so only one toast appears:
        // pictures (when required), then title, then price.
        if (needPictures && mediaIds.isEmpty()) {
            ToastUtils.show("请上传图片");
        } else if (title.isEmpty()) {
            ToastUtils.show("请输入标题");
        } else if (price == null) {
            ToastUtils.show("请设置价格");
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("title", title);
            hashMap.put("detail", viewBinding.etContent.getText().toString().trim());
            // Drops the trailing comma, so "12,34," is sent as "12,34". With no pictures an empty
            // string is sent.
            hashMap.put("pics", mediaIds.isEmpty() ? "" : mediaIds.substring(0, mediaIds.length() - 1));
            hashMap.put("price", price);
            if (cateId != null) {
                hashMap.put("cateId", cateId);
            }
            return hashMap;
        }
        return null;
    }

    protected void publish() {
        HashMap<String, Object> hashMap = form(true);
        if (hashMap == null) {
            return;
        }
        // Added only on the treasure path; the demand subclass's publish does not send stock.
        hashMap.put("stock", stock);
        String id = getIntent().getStringExtra("id");
        String demandId = getIntent().getStringExtra("demandId");
        // demandId takes precedence over id, so an offer on a demand always goes out as a take
        // order.
        if (!TextUtils.isEmpty(demandId)) {
            hashMap.put("demandId", demandId);
            viewModel.takeOrder(hashMap);
        } else if (TextUtils.isEmpty(id)) {
            viewModel.publishTreasure(hashMap);
        } else {
            hashMap.put("id", id);
            // With an id but isEdit false, the taken-down treasure is put on sale again instead of
            // edited.
            if (getIntent().getBooleanExtra("isEdit", false)) {
                viewModel.editTreasure(hashMap);
            } else {
                viewModel.addTreasure(hashMap);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed to PictureUtil, whose callback uploads the picked file at once.
        PictureUtil.onResult(requestCode, resultCode, data, (file, video) -> viewModel.upDataFile(file));
        if (resultCode == RESULT_OK && requestCode == REQUEST_CATE) {
            // The chosen category comes back as a CityInfoBean under the search_city_history key.
            CityInfoBean cate = (CityInfoBean) data.getSerializableExtra(Config.search_city_history);
            cateId = cate.getId();
            viewBinding.tvCate.setText(cate.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding on to the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
