/*
 * Shows a demand and lets users act on it through SrdzViewModel. initViews wires the observers and
 * clicks, then starts five loads: detail, comments, appraisals, offers and verification. Replies
 * arrive through LiveData and fill bean, established, messages and isCollection, which click
 * handlers and popups read later. Popups shown from here call back into the public methods, which
 * forward to the ViewModel or open other screens. Ownership, decided by isMine, swaps the manage
 * button for the take-order button.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopInput;
import com.fenrevan.purchaserapp.custom_view.PopMoreMessage;
import com.fenrevan.purchaserapp.custom_view.PopShare;
import com.fenrevan.purchaserapp.custom_view.PublishShareView;
import com.fenrevan.purchaserapp.custom_view.PopSrdzManagement;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzDetailBinding;
import com.fenrevan.purchaserapp.models.EstablishedBean;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.fenrevan.purchaserapp.models.SrdzDetailBean;
import com.fenrevan.purchaserapp.models.UserMessageBean;
import com.fenrevan.purchaserapp.ui.chat.ChatMessageActivity;
import com.fenrevan.purchaserapp.ui.realPersonVerify.RpVerifyActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishSrdzActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishTreasureActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter.EvaluateAdapter2;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter.RoundRadiusAdapter;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * A demand's detail (extra "id"): the demand and its pictures, collecting and wishing it, its comments, its
 * appraisals, the offers made on it, taking it (or cancelling one's offer), and the owner's menu.
 */
public class SrdzDetailActivity extends BaseAc<ActivitySrdzDetailBinding> {
    private SrdzViewModel viewModel;
    private String id;
    /**
     * Null until the detail arrives; isMine, share and the error observer all test it.
     */
    private SrdzDetailBean bean;
    /**
     * The latest offer summary, null until getEstablished replies. It decides the take-order
     * button's meaning and feeds the offers list.
     */
    private EstablishedBean established;
    /**
     * A local copy of the collection state, flipped on each collectionLiveData reply rather than
     * reloaded.
     */
    private boolean isCollection;
    /**
     * Starts empty so the comment popup can open before the comments have loaded.
     */
    private List<UserMessageBean> messages = new ArrayList<>();

    public static void StartAction(Context context, String id) {
        Intent intent = new Intent(context, SrdzDetailActivity.class);
        intent.putExtra("id", id);
        // A context that is not an activity, such as the application, needs NEW_TASK to start an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        id = getIntent().getStringExtra("id");
        viewModel = new ViewModelProvider(this, new ViewModelProvider
                .AndroidViewModelFactory(MyApplication.getInstance()))
                .get(SrdzViewModel.class);
        viewBinding.include.title.setText("需求详情");
        viewBinding.include.title.setVisibility(View.VISIBLE);
        viewBinding.include.back.setOnClickListener(v -> finish());
        viewBinding.include.ivEnd.setImageResource(R.mipmap.icon_more);
        viewBinding.include.ivEnd.setVisibility(View.VISIBLE);
        // The share popup gets "2" here, where the treasure screen passes "1". isMine is evaluated
        // at tap time, so it reflects whatever detail has loaded by then.
        viewBinding.include.ivEnd.setOnClickListener(v -> show(new PopShare(this, id, "2", isMine())));
        EvaluateAdapter2 appraiseAdapter = new EvaluateAdapter2(R.layout.item_srdz_custom_evaluation);
        // An empty appraisal list shows the no-appraise layout instead of a blank area.
        appraiseAdapter.setEmptyView(R.layout.item_no_appraise);
        viewBinding.rvAppraise.setAdapter(appraiseAdapter);

        viewModel.treasureDetailBeanMutableLiveData.observe(this, this::setData);
        // Only a detail that never came leaves the page empty (with retry); later errors are toasted where they happen.
        viewModel.errorLiveData.observe(this, s -> {
            if (bean == null) {
                showEmpty();
            }
        });
        viewModel.userMessageLiveData.observe(this, list -> {
            messages = list;
            viewBinding.tvMessage.setText("留言 " + list.size());
        });
        viewModel.appraiseLiveData.observe(this, appraiseAdapter::setList);
        viewModel.collectionLiveData.observe(this, s -> {
            // Each reply is treated as one toggle. For example, collected true becomes false after
            // one reply.
            isCollection = !isCollection;
            setCollection();
        });
        viewModel.establishedBeanMutableLiveData.observe(this, e -> {
            established = e;
            viewBinding.tvEstablished.setText("已有" + e.getCount() + "人接单");
            // isTake "1" means the user has already made an offer, so the same button becomes a
            // cancel.
            viewBinding.tvTakeOrder.setText("1".equals(e.getIsTake()) ? "取消接单" : "我要接单");
        });
        viewModel.cancelLiveData.observe(this, s -> {
            ToastUtils.show(s);
            // After a cancel, the offer count and the button state are reloaded from the server.
            viewModel.getEstablished(id);
        });

        viewBinding.RlCollection.setOnClickListener(v -> viewModel.addCollection(id));
        // The wish type sent here is "1"; the treasure screen sends "3".
        viewBinding.tvWish.setOnClickListener(v -> viewModel.addWish(id, "1"));
        viewBinding.tvLeave.setOnClickListener(v -> show(new PopInput(this, 0, 0)));
        viewBinding.tvMessage.setOnClickListener(v -> show(new PopMoreMessage(this, messages, viewModel)));
        viewBinding.tvEstablished.setOnClickListener(v ->
                MoreDemandActivity.StartAction(this, established == null ? null : established.getList(), id));
        viewBinding.tvAllAppraise.setOnClickListener(v -> AppraiseActivity.StartAction(this, id));
        viewBinding.tvManage.setOnClickListener(v -> show(new PopSrdzManagement(this, !"1".equals(bean.getDisplay()))));
        viewBinding.tvTakeOrder.setOnClickListener(v -> takeOrder());

        // The loading state stays until setData calls showSuccess or a missing detail shows the
        // empty page.
        showLoading();
        viewModel.getDetail(id);
        viewModel.getMessage(id);
        viewModel.getAppraise(id);
        viewModel.getEstablished(id);
        viewModel.getVerify();
    }

    @Override
    public void onRetryBtnClick() {
        // Retry reloads only the detail; the comment, appraisal and offer loads are not repeated.
        super.onRetryBtnClick();
        viewModel.getDetail(id);
    }

    private void setData(SrdzDetailBean srdzDetailBean) {
        showSuccess();
        bean = srdzDetailBean;
        GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, bean.getHeadImg());
        viewBinding.tvUserName.setText(bean.getNickName());
        viewBinding.tvDetail.setText(bean.getDetail());
        viewBinding.tvTime.setText(bean.getCreateTime());
        viewBinding.tvArea.setText("地区：" + (bean.getAreaName() == null ? "未填写" : bean.getAreaName()));
        viewBinding.rvPic.setAdapter(new RoundRadiusAdapter(R.layout.item_round, bean.getPicUrls()));
        // display "1" is an open demand; anything else was closed by its owner
        viewBinding.tvStatus.setText("已关闭");
        // The label text is fixed, and only its visibility follows display.
        viewBinding.tvStatus.setVisibility("1".equals(bean.getDisplay()) ? View.GONE : View.VISIBLE);
        isCollection = "1".equals(bean.getIsCollection());
        setCollection();
        // Owners get the manage menu and others the take-order button, never both.
        viewBinding.tvManage.setVisibility(isMine() ? View.VISIBLE : View.GONE);
        viewBinding.tvTakeOrder.setVisibility(isMine() ? View.GONE : View.VISIBLE);
    }

    private void setCollection() {
        viewBinding.ivCollection.setImageResource(isCollection ? R.mipmap.icon_srdz_iscollection : R.mipmap.icon_go_collection);
    }

    /**
     * The owner is compared as DemandDetailActivity does, by the stored IM user id.
     */
    private boolean isMine() {
        // Checks both bean and memId for null, so before the detail loads nobody counts as the
        // owner.
        return bean != null && bean.getMemId() != null && bean.getMemId().equals(SpUtils.decodeString(Config.IMUserId));
    }

    /**
     * Logged in only. One's own offer is cancelled; otherwise a verified user goes to the take-order form
     * (PublishTreasureActivity with extra "demandId"), an unverified one to the real-person verification.
     */
    private void takeOrder() {
        if (!MainActivity.isLogin()) {
            return;
        }
        // A null established, meaning the offers have not loaded, falls through to the take-order
        // path.
        if (established != null && "1".equals(established.getIsTake())) {
            viewModel.cancelOrder(id);
        } else if (SpUtils.decodeBoolean(Config.isVerify)) {
            startActivity(new Intent(this, PublishTreasureActivity.class).putExtra("demandId", id));
        } else {
            startActivity(new Intent(this, RpVerifyActivity.class));
        }
    }

    private void show(BasePopupView popupView) {
        // Popups are kept after dismissal and lift above the keyboard, which suits the comment
        // input.
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .moveUpToKeyboard(true)
                .enableDrag(false)
                .navigationBarColor(R.color.white)
                .isDestroyOnDismiss(false)
                .asCustom(popupView)
                .show();
    }

    /**
     * PopShare's 分享: the loaded demand (its id, price, first picture and title) as a WeChat mini program.
     */
    public void share() {
        if (bean != null) {
            // Without pictures, the share card gets a null picture.
            String pic = bean.getPicUrls() == null || bean.getPicUrls().isEmpty() ? null : bean.getPicUrls().get(0).getPicUrl();
            show(new PublishShareView(this, new ShareBean.DataBean(id, bean.getPriceYuan(), pic, bean.getTitle())));
        }
    }

    public void leaveMessage(String content, Integer lastPid, Integer parentId) {
        // lastPid and parentId place a reply; the tvLeave button opens PopInput with 0 and 0 for a
        // top-level comment.
        viewModel.addMessage(id, lastPid, parentId, content);
    }

    public void startLevelMessage(int lastPid, int parentId) {
        // Opens the comment input already targeted at the comment being replied to.
        show(new PopInput(this, lastPid, parentId));
    }

    public void deleteMessage(int messageId) {
        // Deletes one comment of this demand, identified by messageId.
        viewModel.deleteMessage(id, messageId);
    }

    /**
     * true edits the open demand, false publishes a closed one again: PublishSrdzActivity with extras "id" and
     * "isEdit".
     */
    public void editTreasure(boolean isEdit) {
        startActivity(new Intent(this, PublishSrdzActivity.class).putExtra("id", id).putExtra("isEdit", isEdit));
    }

    public void closeSrdz() {
        // Asks the ViewModel to close this demand.
        viewModel.closeSrdz(id);
    }

    public void deleteSrdz() {
        // Asks the ViewModel to delete this demand.
        viewModel.deleteSrdz(id);
    }

    public void messageCenter() {
        startActivity(new Intent(this, ChatMessageActivity.class));
    }
}
