/*
 * Gathers review text and, optionally, picked images or videos, then submits them for one order.
 * The picker result goes through PictureUtil.onResult into the order model's upload. The uploaded
 * list that comes back is held in files and attached to the submit map. The evaluation reply
 * toasts, posts the refresh event and closes the screen.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzListBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.UpFileBean;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.fenrevan.purchaserapp.utils.PictureUtil;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.config.PictureMimeType;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 评价一笔买到的订单：写下评价、可加图片或视频（upDataFileMulType）后提交（SrdzOrderModel.orderEva），
 * 成功后通知订单列表刷新（RefreshSrdzOrderEva）。
 * type 是打开它的列表（0 搜索，4 待评价）。
 */
public class SrdzProductEvaluationActivity extends BaseAc<ActivitySrdzListBinding> {

    private SrdzOrderModel orderModel;
    /**
     * Latest list from picAndVideoSuccessLiveData; each upload reply replaces the previous list
     * rather than adding to it, and it stays null until the first reply.
     */
    private List<UpFileBean> files;

    /**
     * Only the orderSn extra is read by this screen, and it is read when submitting.
     */
    public static void startComplain(Context context, String orderSn, String thumb, int type) {
        context.startActivity(new Intent(context, SrdzProductEvaluationActivity.class)
                .putExtra("orderSn", orderSn).putExtra("thumb", thumb).putExtra("type", type));
    }

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.tvTitle.setText("发表评价");
        viewBinding.titleBar.ivBack.setOnClickListener(v -> finish());
        viewBinding.etInput.setVisibility(View.VISIBLE);
        viewBinding.etInput.setHint("说说你的感受吧");
        viewBinding.btnSubmit.setVisibility(View.VISIBLE);
        viewBinding.btnSubmit.setText("提交");
        viewBinding.tvAddPic.setVisibility(View.VISIBLE);
        // ofAll lets the picker offer both images and videos.
        viewBinding.tvAddPic.setOnClickListener(v -> PictureUtil.open(this, PictureMimeType.ofAll()));
        // Kept in a field because onActivityResult needs it after initViews has returned.
        orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        orderModel.picAndVideoSuccessLiveData.observe(this, list -> {
            files = list;
            // The label shows the count of the latest reply, for example 3 uploaded files give
            // "3个文件".
            viewBinding.tvAddPic.setText(list.size() + "个文件");
        });
        orderModel.evaOrderLiveData.observe(this, s -> {
            ToastUtils.show("评价成功");
            EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderEva());
            finish();
        });
        viewBinding.btnSubmit.setOnClickListener(v -> {
            String content = viewBinding.etInput.getText().toString().trim();
            // Trimmed text has to be non-empty; picked media alone does not allow a submit.
            if (content.isEmpty()) {
                ToastUtils.show("请输入评价内容");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderSn", getIntent().getStringExtra("orderSn"));
            map.put("content", content);
            // The "files" key is left out entirely when nothing has been uploaded yet.
            if (files != null) {
                map.put("files", files);
            }
            orderModel.orderEva(map);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to PictureUtil.onResult with upDataFileMulType as the
        // callback that receives the picked files.
        PictureUtil.onResult(requestCode, resultCode, data, orderModel::upDataFileMulType);
    }
}
