/*
 * Lists every group for the goods and group ids passed in, using the same queue request as the
 * detail screen. canJoin is shared with the detail screen's short list. When it passes here, the
 * group number goes back as the activity result and this screen closes, so the caller's
 * onActivityResult does the buying.
 */
package com.fenrevan.purchaserapp.ui.spellgroup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopSpellGroupResult;
import com.fenrevan.purchaserapp.databinding.ActivitySpellGroupQueueBinding;
import com.fenrevan.purchaserapp.ui.spellgroup.adapter.SpellGroupQueueAdapter;
import com.fenrevan.purchaserapp.ui.spellgroup.model.SpellGroupQueueBean;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

/**
 * 正在拼团: every group forming for one product. Picking one that can still be joined hands its groupNo back
 * to the detail, which buys into it.
 */
public class SpellGroupQueueActivity extends SpellGroupBaseAc<ActivitySpellGroupQueueBinding> {

    /**
     * Started for a result, so only an Activity can open it; the caller's request code comes back
     * with the result.
     */
    static void startQueue(Activity activity, String goodsId, String groupId, int requestCode) {
        Intent intent = new Intent(activity, SpellGroupQueueActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A full group or one whose time has run out can't be joined: the result popup says so.
     */
    static boolean canJoin(Activity activity, SpellGroupQueueBean.ListDTO group) {
        // Both must be positive, e.g. lackNum 2 with surplusTime 0 fails as run out of time.
        if (group.getLackNum() > 0 && group.getSurplusTime() > 0) {
            return true;
        }
        // The third argument is whether the group is full (lackNum <= 0): the expired example
        // passes false, and a full group passes true.
        new XPopup.Builder(activity).asCustom(new PopSpellGroupResult(activity, false, group.getLackNum() <= 0)).show();
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.title.setText(R.string.pt_queue);
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(v -> finish());
        SpellGroupViewModel viewModel = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SpellGroupViewModel.class);
        SpellGroupQueueAdapter adapter = new SpellGroupQueueAdapter();
        // Set before any data arrives, so an empty queue shows the empty layout.
        adapter.setEmptyView(R.layout.item_pt_empty);
        viewBinding.rvQueue.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            SpellGroupQueueBean.ListDTO group = adapter.getData().get(position);
            if (canJoin(this, group)) {
                // Only the group number goes back, because the caller already holds goodsId and
                // groupId.
                setResult(RESULT_OK, new Intent().putExtra("groupNo", group.getGroupNo()));
                finish();
            }
        });
        viewModel.SpellQueueMutableLiveData.observe(this, queue -> adapter.setList(queue.getList()));
        viewModel.errorLiveData.observe(this, ToastUtils::show);
        // Uses the paged request whose answer arrives on SpellQueueMutableLiveData, observed
        // above.
        viewModel.getSpellProductDetailPage(getIntent().getStringExtra("goodsId"), getIntent().getStringExtra("groupId"));
    }
}
