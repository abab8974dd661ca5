/*
 * Shows the wallet balance, the withdrawable amount and the income list, opens an entry's detail,
 * and submits withdrawals. load fires three separate requests. The balance and withdrawable
 * observers each store their own field and redraw through showMoney, so the summary fills in as
 * the answers arrive. A successful withdrawal clears the input, posts refreshWalletDetail and runs
 * load again.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.text.InputType;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzTextAdapter;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.SrdzWalletOrderBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包：余额（sumMoney 的原文里的 data）、可提现金额（walletWithdrawal）、收入明细（walletOrder，
 * 点一行取其详情 getSrdzWalletDetail 并弹出）；填金额提现（withdrawal），成功后重取并通知 refreshWalletDetail。
 */
public class SrdzMyWalletActivity extends BaseAc<ActivitySrdzListBinding> {

    private SrdzMyViewModel viewModel;
    /**
     * Both start empty and show as blanks until their request answers.
     */
    private String balance = "";
    private String canWithdraw = "";

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("我的钱包");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        viewBinding.etInput.setVisibility(View.VISIBLE);
        // The keypad allows only digits and a decimal point.
        viewBinding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        viewBinding.etInput.setHint("请输入提现金额");
        viewBinding.btnSubmit.setVisibility(View.VISIBLE);
        viewBinding.btnSubmit.setText("提现");
        SrdzTextAdapter<SrdzWalletOrderBean> adapter = new SrdzTextAdapter<>(b -> b.getTitle() + "  +" + b.getMoney() + "\n" + b.getCreateTime(), null);
        viewBinding.rvList.setAdapter(adapter);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        // The detail arrives in getSrdzCountDetailLiveData and is shown in a popup.
        adapter.setOnItemClickListener((a, view, position) -> viewModel.getSrdzWalletDetail(adapter.getData().get(position).getId()));
        viewModel.getMoneyDetailLiveData.observe(this, body -> {
            try {
                // The body is JSON text, and optString yields "" when data is absent;
                // {"data":"12.50"} gives 12.50.
                balance = new JSONObject(body).optString("data");
            } catch (JSONException e) {
                // A body that cannot be parsed shows an empty balance instead of failing.
                balance = "";
            }
            showMoney();
        });
        viewModel.getSrdzCountDetailLiveData.observe(this, d -> new XPopup.Builder(this)
                .asConfirm("收入详情", d.getTitle() + "  +" + d.getMoney() + "\n订单编号：" + d.getOrderSn() + "\n" + d.getCreateTime(),
                        null, "确定", null, null, true).show());
        viewModel.getWalletWithdrawalListMutableLiveData.observe(this, bean -> {
            canWithdraw = bean.getMoney();
            showMoney();
        });
        viewModel.getWalletOrderListMutableLiveData.observe(this, list -> {
            viewBinding.refresh.finishRefresh();
            // Only page 1 is ever fetched and load-more is off, so each answer replaces the list.
            adapter.setList(list);
        });
        viewModel.withdrawalLiveData.observe(this, s -> {
            ToastUtils.show("提现申请已提交");
            viewBinding.etInput.setText("");
            EventBus.getDefault().post(new EventBusBean.refreshWalletDetail());
            load();
        });
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        viewBinding.btnSubmit.setOnClickListener(v -> {
            String money = viewBinding.etInput.getText().toString().trim();
            if (money.isEmpty()) {
                ToastUtils.show("请输入提现金额");
                return;
            }
            try {
                // Sends the trimmed text as a string, so 100.5 becomes {"money":"100.5"}; the
                // amount is not compared with the withdrawable sum here.
                viewModel.withdrawal(new JSONObject().put("money", money).toString());
            } catch (JSONException ignored) {
            }
        });
        viewBinding.refresh.setEnableLoadMore(false);
        viewBinding.refresh.setOnRefreshListener(r -> load());
        load();
    }

    /**
     * Runs on start, on pull-to-refresh and after a withdrawal.
     */
    private void load() {
        viewModel.sumMoney();
        viewModel.walletWithdrawal();
        viewModel.walletOrder(1);
    }

    private void showMoney() {
        viewBinding.tvInfo.setText("账户余额：" + balance + "\n可提现：" + canWithdraw);
    }
}
