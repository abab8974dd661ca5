/*
 * Loads the report reasons into a single-choice list and remembers the tapped reason in selected.
 * Each row's mark is drawn by comparing that row's item to selected, so the list is redrawn after
 * every tap. Submitting sends the order id, the type, the reason id and the optional note. The
 * reasons request is sent last, after both observers are attached.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.ReportConBean;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzTextAdapter;
import com.fenrevan.purchaserapp.ui.srdz.customization.viewmodel.TreasureViewModel;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

/**
 * 举报一条定宝（type "1"）、求购（"2"）或代购报价（"3"）：从 getReportCon 给出的原因里选一个，可补充说明，
 * 提交（addReport）成功后提示并关闭。
 */
public class SrdzReportActivity extends BaseAc<ActivitySrdzListBinding> {
    /**
     * The reason last tapped; the label function compares rows to it by reference, so only the
     * same object gets the filled mark.
     */
    private ReportConBean selected;

    /**
     * type is passed as a string, for example "2", and is sent unchanged as the "type" field.
     */
    public static void startReport(Context context, String orderId, String type) {
        context.startActivity(new Intent(context, SrdzReportActivity.class)
                .putExtra("orderId", orderId).putExtra("type", type));
    }

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("举报");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        viewBinding.tvInfo.setText("请选择举报原因");
        viewBinding.etInput.setVisibility(View.VISIBLE);
        viewBinding.etInput.setHint("补充说明（选填）");
        viewBinding.btnSubmit.setVisibility(View.VISIBLE);
        viewBinding.btnSubmit.setText("提交");
        // Both gestures are off because the reasons are loaded once, when the screen opens.
        viewBinding.refresh.setEnableRefresh(false);
        viewBinding.refresh.setEnableLoadMore(false);
        // A row shows "● " before its name when its item is the selected one, and "○ " otherwise.
        SrdzTextAdapter<ReportConBean> adapter = new SrdzTextAdapter<>(b -> (b == selected ? "● " : "○ ") + b.getName(), null);
        viewBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = adapter.getData().get(position);
            viewBinding.tvInfo.setText("举报原因：" + selected.getName());
            // The whole list is redrawn so that the previous choice loses its filled mark.
            adapter.notifyDataSetChanged();
        });
        TreasureViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(TreasureViewModel.class);
        viewModel.reportConLivaData.observe(this, adapter::setList);
        viewModel.reportLivaData.observe(this, s -> {
            ToastUtils.show("举报成功");
            finish();
        });
        viewBinding.btnSubmit.setOnClickListener(v -> {
            // A reason is required; the note is optional and goes out as "" when left blank.
            if (selected == null) {
                ToastUtils.show("请选择举报原因");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderId", getIntent().getStringExtra("orderId"));
            map.put("type", getIntent().getStringExtra("type"));
            map.put("conditionId", selected.getId());
            map.put("content", viewBinding.etInput.getText().toString().trim());
            viewModel.addReport(map);
        });
        // Requested after the observers are registered, so the reply has a list to fill.
        viewModel.getReportCon();
    }
}
