/*
 * Shows a treasure through DetailViewModel. initViews wires the observers and clicks, then loads
 * the detail and its comments. The detail fills bean and isCollection, which the manage, buy and
 * share handlers read later, and the comments fill messages for their popup. Popups shown here
 * call back into the public methods, which forward to the ViewModel or open the publish screen.
 * Buying goes to the order confirmation, and a failed detail load toasts and shows the empty page
 * with retry.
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
import com.fenrevan.purchaserapp.custom_view.PopManagement;
import com.fenrevan.purchaserapp.custom_view.PopMoreMessage;
import com.fenrevan.purchaserapp.custom_view.PopShare;
import com.fenrevan.purchaserapp.custom_view.PublishShareView;
import com.fenrevan.purchaserapp.databinding.ActivityTreasureDetailBinding;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.fenrevan.purchaserapp.models.SrdzConfirmOrderBean;
import com.fenrevan.purchaserapp.models.TreasureDetailBean;
import com.fenrevan.purchaserapp.models.UserMessageBean;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzConfirmOrderActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.PublishTreasureActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter.RoundRadiusAdapter;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * A treasure's detail (extra "id"): the treasure and its pictures, collecting and wishing it, its comments,
 * buying it, and the owner's menu.
 */
public class TreasureDetailActivity extends BaseAc<ActivityTreasureDetailBinding> {
    private DetailViewModel viewModel;
    private String id;
    /**
     * Null until the detail arrives; isMine and share test it before use.
     */
    private TreasureDetailBean bean;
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
        Intent intent = new Intent(context, TreasureDetailActivity.class);
        intent.putExtra("id", id);
        // A context that is not an activity needs NEW_TASK to start an activity.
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
                .get(DetailViewModel.class);
        viewBinding.include.title.setText("宝贝详情");
        viewBinding.include.title.setVisibility(View.VISIBLE);
        viewBinding.include.back.setOnClickListener(v -> finish());
        viewBinding.include.ivEnd.setImageResource(R.mipmap.icon_more);
        viewBinding.include.ivEnd.setVisibility(View.VISIBLE);
        // The share popup gets "1" here, where the demand screen passes "2"; isMine is evaluated
        // at tap time.
        viewBinding.include.ivEnd.setOnClickListener(v -> show(new PopShare(this, id, "1", isMine())));

        viewModel.treasureDetailBeanMutableLiveData.observe(this, this::setData);
        // Every detail error toasts and empties the page, even if a detail was shown before.
        viewModel.detailErrorLiveData.observe(this, s -> {
            ToastUtils.show(s);
            showEmpty();
        });
        viewModel.userMessageLiveData.observe(this, list -> {
            messages = list;
            viewBinding.tvMessage.setText("留言 " + list.size());
        });
        viewModel.collectionLiveData.observe(this, s -> {
            // Each reply is treated as one toggle of the current state.
            isCollection = !isCollection;
            setCollection();
        });

        viewBinding.RlCollection.setOnClickListener(v -> viewModel.addCollection(id));
        // The wish type sent here is "3"; the demand screen sends "1".
        viewBinding.tvWish.setOnClickListener(v -> viewModel.addWish(id, "3"));
        viewBinding.tvLeave.setOnClickListener(v -> show(new PopInput(this, 0, 0)));
        viewBinding.tvMessage.setOnClickListener(v -> show(new PopMoreMessage(this, messages, viewModel)));
        // PopManagement receives whether the treasure is taken down, along with the ViewModel it
        // acts through.
        viewBinding.tvManage.setOnClickListener(v -> show(new PopManagement(this, !"1".equals(bean.getDisplay()), viewModel)));
        viewBinding.tvBuy.setOnClickListener(v -> buy());

        // The loading state stays until setData calls showSuccess or the error observer shows the
        // empty page.
        showLoading();
        viewModel.getDetail(id);
        viewModel.getMessage(id);
    }

    @Override
    public void onRetryBtnClick() {
        super.onRetryBtnClick();
        // Retry reloads only the detail, not the comments.
        viewModel.getDetail(id);
    }

    private void setData(TreasureDetailBean treasureDetailBean) {
        showSuccess();
        bean = treasureDetailBean;
        GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, bean.getHeadImg());
        viewBinding.tvUserName.setText(bean.getNickName());
        // Formats the price through the money string resource.
        viewBinding.tvPrice.setText(getString(R.string.money, bean.getPriceYuan()));
        viewBinding.tvDetail.setText(bean.getDetail());
        viewBinding.rvPic.setAdapter(new RoundRadiusAdapter(R.layout.item_round, bean.getPicUrls()));
        // display "1" is on sale; "2" taken down by its owner
        viewBinding.tvStatus.setText("已下架");
        // The label text is fixed, and only its visibility follows display.
        viewBinding.tvStatus.setVisibility("1".equals(bean.getDisplay()) ? View.GONE : View.VISIBLE);
        isCollection = "1".equals(bean.getIsCollection());
        setCollection();
        // Owners get the manage menu and others the buy button, never both.
        viewBinding.tvManage.setVisibility(isMine() ? View.VISIBLE : View.GONE);
        viewBinding.tvBuy.setVisibility(isMine() ? View.GONE : View.VISIBLE);
    }

    private void setCollection() {
        viewBinding.ivCollection.setImageResource(isCollection ? R.mipmap.icon_srdz_iscollection : R.mipmap.icon_go_collection);
    }

    private boolean isMine() {
        // Checks both bean and memId for null, so before the detail loads nobody counts as the
        // owner.
        return bean != null && bean.getMemId() != null && bean.getMemId().equals(SpUtils.decodeString(Config.IMUserId));
    }

    /**
     * Logged in only: one piece of this treasure to the order confirmation (order type 2).
     */
    private void buy() {
        if (!MainActivity.isLogin()) {
            return;
        }
        SrdzConfirmOrderBean confirmOrderBean = new SrdzConfirmOrderBean();
        // The count is fixed at one; detail and price are copied from the loaded bean, and the
        // picture is the first one when there is any.
        confirmOrderBean.setCount(1);
        confirmOrderBean.setProductId(id);
        confirmOrderBean.setDetail(bean.getDetail());
        confirmOrderBean.setProducePrice(bean.getPriceYuan());
        if (bean.getPicUrls() != null && !bean.getPicUrls().isEmpty()) {
            confirmOrderBean.setProductUrl(bean.getPicUrls().get(0).getPicUrl());
        }
        List<SrdzConfirmOrderBean> beans = new ArrayList<>();
        beans.add(confirmOrderBean);
        // The confirmation screen takes a list, here holding this single item.
        SrdzConfirmOrderActivity.startConfirm(this, beans, 2);
    }

    private void show(BasePopupView popupView) {
        // Popups are kept after dismissal and lift above the keyboard for the comment input.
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
     * PopShare's 分享: the loaded treasure (its id, price, first picture and title) as a WeChat mini program.
     */
    public void share() {
        if (bean != null) {
            // Without pictures, the share card gets a null picture.
            String pic = bean.getPicUrls() == null || bean.getPicUrls().isEmpty() ? null : bean.getPicUrls().get(0).getPicUrl();
            show(new PublishShareView(this, new ShareBean.DataBean(id, bean.getPriceYuan(), pic, bean.getTitle())));
        }
    }

    public void leaveMessage(String content, Integer lastPid, Integer parentId) {
        // lastPid and parentId place a reply; tvLeave opens PopInput with 0 and 0 for a top-level
        // comment.
        viewModel.addMessage(id, lastPid, parentId, content);
    }

    public void startLevelMessage(int lastPid, int parentId) {
        // Opens the comment input already targeted at the comment being replied to.
        show(new PopInput(this, lastPid, parentId));
    }

    public void deleteMessage(int messageId) {
        // Deletes one comment of this treasure, identified by messageId.
        viewModel.deleteMessage(id, messageId);
    }

    /**
     * true edits the treasure, false puts a taken-down one on sale again: PublishTreasureActivity with extras
     * "id" and "isEdit".
     */
    public void editTreasure(boolean isEdit) {
        startActivity(new Intent(this, PublishTreasureActivity.class).putExtra("id", id).putExtra("isEdit", isEdit));
    }

    /**
     * field "2" takes the treasure down, "4" deletes it; the detail is loaded again after.
     */
    public void deleteTreasure(String field) {
        viewModel.deleteTreasure(id, field);
    }
}
