/*
 * Takes a new price for one order and sends it to one of two view models, chosen by the bean's
 * type when the button is tapped. Both view models are created up front, and both reply streams
 * end in done(). done() shows a toast, posts the price event and closes the screen. The typed
 * price is kept in a field at submit time so that done() can put the same string into the event.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.SrdzModifyPriceBean;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改价格。type 1 是我接的单（SrdzMyViewModel.takeOrderModifyPrice，id 为接单 id），其余是卖出的订单
 * （SrdzOrderModel.modifyOrderPrice，id 为订单号）。成功后以 RefreshSrdzOrderPrice(position, 新价格) 通知列表。
 */
public class SrdzOrderModifyPriceActivity extends BaseAc<ActivitySrdzListBinding> {

    /**
     * The bean travels under the "bean" key, and initViews reads it back with
     * getSerializableExtra, so the bean has to stay Serializable.
     */
    public static void startModifyPrice(Context context, SrdzModifyPriceBean bean) {
        context.startActivity(new Intent(context, SrdzOrderModifyPriceActivity.class).putExtra("bean", bean));
    }

    private SrdzModifyPriceBean bean;
    /**
     * Last trimmed input, written on each submit tap and read by done(); it is null until the
     * first submit.
     */
    private String price;

    @Override
    public void initViews() {
        super.initViews();
        // The screen has to be opened through startModifyPrice, because every later use of bean
        // expects this extra to be present.
        bean = (SrdzModifyPriceBean) getIntent().getSerializableExtra("bean");
        viewBinding.titleBar.tvTitle.setText("修改价格");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        viewBinding.tvInfo.setText(bean.getProductTitle() + "\n当前价格：¥" + bean.getPrice());
        viewBinding.etInput.setVisibility(View.VISIBLE);
        // The number class with the decimal flag allows digits and one decimal point; the text is
        // still sent as a string.
        viewBinding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        viewBinding.etInput.setHint("请输入新的价格");
        viewBinding.btnSubmit.setVisibility(View.VISIBLE);
        viewBinding.btnSubmit.setText("确定");
        // Both view models are built because the bean's type picks one of them only at click time.
        SrdzMyViewModel myViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        SrdzOrderModel orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        // Either reply leads to the same done(), so the screen closes whichever path was used.
        myViewModel.takeOrderEditLiveData.observe(this, s -> done());
        orderModel.modifyPriceLiveData.observe(this, s -> done());
        viewBinding.btnSubmit.setOnClickListener(v -> {
            price = viewBinding.etInput.getText().toString().trim();
            // Only empty input is refused: for example "12.5" is sent exactly as typed, and "  "
            // trims to "" and is stopped here.
            if (price.isEmpty()) {
                ToastUtils.show("请输入价格");
                return;
            }
            // Type 1 sends the id as a take-order id to the my view model; any other type, such as
            // the 2 set by the sell list, sends it as an order number to the order model.
            if (bean.getType() == 1) {
                myViewModel.takeOrderModifyPrice(bean.getId(), price);
            } else {
                orderModel.modifyOrderPrice(bean.getId(), price);
            }
        });
    }

    private void done() {
        ToastUtils.show("修改成功");
        // The position lets a listening list find its row, and the price is the string the user
        // typed, not a value returned by the request.
        EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderPrice(bean.getPosition(), price));
        finish();
    }
}
