/*
 * Shows a buy-on-behalf request. The screen can be opened with a full SrdzOrderBean or with just
 * an order id. With only an id, it loads the bean through SrdzViewModel.getDemandGoods, and both
 * paths end in setData, which fills the views, builds the image list with a footer of recommended
 * goods, and wires the chat and accept buttons. Collect taps go to addCollection, and each
 * collectionLiveData emission flips the local isCollection flag and redraws the icon. setData
 * calls showLoading, and the recommended-goods observer later calls showSuccess(100) once that
 * list arrives. When Config.isUserYM is set, analytics page start and end are recorded in onResume
 * and onPause.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.detail;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.base_util.TimeUtil;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityDemandDetailBinding;
import com.fenrevan.purchaserapp.models.NewGoodsBean;
import com.fenrevan.purchaserapp.models.SrdzConfirmOrderBean;
import com.fenrevan.purchaserapp.models.SrdzOrderBean;
import com.fenrevan.purchaserapp.ui.chat.ChatActivity;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzConfirmOrderActivity;
import com.fenrevan.purchaserapp.ui.srdz.activity.SrdzReportActivity;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.adapter.RoundRadiusAdapter;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.CustomMessage;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DemandDetailActivity extends BaseAc<ActivityDemandDetailBinding> {
    SrdzViewModel viewModel;
    SrdzOrderBean srdzOrderBean;
    /**
     * Local collected state. setData seeds it from the bean, and each collectionLiveData emission
     * inverts it, so it assumes every emission is a successful toggle.
     */
    boolean isCollection;
    private String orderId;
    /**
     * Page name for analytics; onResume and onPause both append the order id the same way, so
     * start and end records match.
     */
    private final String mPageName = "私人订制代买详情";

    /**
     * This bean-only path leaves orderId null until setData copies it from the bean.
     */
    public static void StartAction(Context context, SrdzOrderBean srdzOrderBean){
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("SrdzOrderBean", srdzOrderBean);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an Activity.
     */
    public static void StartAction(Context context, String orderId){
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Config.isUserYM){
            MobclickAgent.onPageEnd(mPageName + "?代买详情id=" + orderId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Config.isUserYM){
            MobclickAgent.onPageStart(mPageName + "?代买详情id=" + orderId);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        viewModel = new ViewModelProvider(this, new ViewModelProvider
                .AndroidViewModelFactory(MyApplication.getInstance()))
                .get(SrdzViewModel.class);
        viewBinding.include5.title.setText("代买详情");
        viewBinding.include5.title.setVisibility(View.VISIBLE);
        viewBinding.include5.ivEnd.setImageResource(R.mipmap.icon_srdz_report);
        viewBinding.include5.ivEnd.setVisibility(View.VISIBLE);
        viewBinding.include5.back.setOnClickListener(view -> finish());
        srdzOrderBean = getIntent().getParcelableExtra("SrdzOrderBean");
        orderId = getIntent().getStringExtra("orderId");
        LogUtils.e(new Gson().toJson(srdzOrderBean));
        // No id extra means the bean came in the intent and can be shown at once; otherwise the
        // bean is fetched and setData runs per emission.
        if (orderId == null){
            setData();
        }else {
            viewModel.getDemandGoods(orderId).observe(this, orderBean -> {
                srdzOrderBean = orderBean;
                setData();
            });
        }
        viewBinding.RlCollection.setOnClickListener(view -> {
            viewModel.addCollection(orderId);
        });
        viewModel.collectionLiveData.observe(this, s -> {
                    // The emitted value s is ignored; any emission counts as a toggle.
                    isCollection = !isCollection;
                    setCollection();
                }
        );
        viewBinding.include5.ivEnd.setOnClickListener(view -> {
            SrdzReportActivity.startReport(this, orderId, "3");
        });
        viewModel.goodsBeanMutableLiveData.observe(this, new Observer<List<NewGoodsBean>>() {  //热门推荐商品
            @Override
            public void onChanged(List<NewGoodsBean> newGoodsBeans) {
                // Ends the loading state that setData started.
                showSuccess(100);
                recommendAdapter.setList(newGoodsBeans);
            }
        });
    }

    private void setCollection() {   //刷新收藏状态

        // Collected: hide the static icon and play the animation; the pause listener swaps the new
        // icon back in.
        if (isCollection){
            viewBinding.ivCollection.setVisibility(View.GONE);
            viewBinding.ivCollection.setImageResource(R.mipmap.icon_srdz_iscollection);
            viewBinding.ivLottie.setVisibility(View.VISIBLE);
            viewBinding.ivLottie.playAnimation();
            // This listener is added on every collected refresh, so after repeated toggles several
            // listeners run the same swap.
            viewBinding.ivLottie.addAnimatorPauseListener(new Animator.AnimatorPauseListener() {
                @Override
                public void onAnimationPause(@NonNull Animator animator) {
                    viewBinding.ivLottie.setVisibility(View.GONE);
                    viewBinding.ivCollection.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationResume(@NonNull Animator animator) {

                }
            });
        }else {
            // Not collected: no animation, just the static uncollected icon.
            viewBinding.ivLottie.setVisibility(View.GONE);
            viewBinding.ivCollection.setVisibility(View.VISIBLE);
            viewBinding.ivCollection.setImageResource(R.mipmap.icon_go_collection);
        }
    }

    private GoodsAdapter recommendAdapter;

    private void setData() {
        // Guards the bean-only path when the extra is missing.
        if (srdzOrderBean == null) return;
        showLoading();
        // The request is sent before recommendAdapter is created below; its result comes through
        // the goodsBeanMutableLiveData observer.
        viewModel.getRecommendGoods(Config.HOT_LIST_INSTEAD_BUY_DETAIL);
        // This takes the id from the bean, so chat, collect, report and analytics have an orderId
        // even when the activity was opened with a bean only.
        orderId = srdzOrderBean.getId();
        // Only the string "1" counts as collected, so "0" or any other value gives false.
        isCollection = srdzOrderBean.getIsCollection().equals("1");
        setCollection();
        GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, srdzOrderBean.getGoodsHeadImg());
        viewBinding.tvUserName.setText(srdzOrderBean.getGoodsNickName());
        viewBinding.tvPrice.setText(srdzOrderBean.getPriceYuan());
        viewBinding.tvDetail.setText(srdzOrderBean.getDetail());
        // If formatting throws, the trace is printed and tvTime keeps its previous text.
        long timestamp = TimeUtil.getTimestamp(srdzOrderBean.getCreateTime());
        try {
            viewBinding.tvTime.setText(TimeUtil.handleMessageDate(timestamp) + "接单");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each thumb URL is wrapped in its own PicUrlsDTO, so two thumbs become two entries; chat
        // and accept later read entry 0.
        if (srdzOrderBean.getPicUrls() == null) {  //没有图片列表时用缩略图生成
            LogUtils.e("图片列表" + srdzOrderBean.getThumbs().size());
            List<SrdzOrderBean.PicUrlsDTO> picUrlsDTOS = new ArrayList<>();
            for (String thumb : srdzOrderBean.getThumbs()) {
                SrdzOrderBean.PicUrlsDTO picUrlsDTO = new SrdzOrderBean.PicUrlsDTO();
                picUrlsDTO.setPicUrl(thumb);
                picUrlsDTOS.add(picUrlsDTO);
            }
            srdzOrderBean.setPicUrls(picUrlsDTOS);
        }
        RoundRadiusAdapter roundRadiusAdapter = new RoundRadiusAdapter(R.layout.item_round, srdzOrderBean.getPicUrls());
        viewBinding.rvDemand.setAdapter(roundRadiusAdapter);
        viewBinding.tvUserValue.setText("信用度" + srdzOrderBean.getGoodsSatisfied() + "%");
        // The footer holds the recommended-goods list and the security, place and valid-time
        // lines, so it scrolls below the images.
        View footer = LayoutInflater.from(this).inflate(R.layout.item_footer_layout, null);
        roundRadiusAdapter.addFooterView(footer);
        RecyclerView recommendList = footer.findViewById(R.id.rvRecommend);
        recommendList.setAdapter(recommendAdapter = new GoodsAdapter(R.layout.item_goods));
        TextView tvFaHuo = footer.findViewById(R.id.tvFaHuo);
        TextView tvAddC = footer.findViewById(R.id.tvAddC);
        TextView tvTimeLine = footer.findViewById(R.id.tvTimeLine);
        // A null or empty show-time string falls back to "长期有效".
        tvTimeLine.setText(srdzOrderBean.getShowTimeString() == null
                || srdzOrderBean.getShowTimeString().equals("")
                ? "长期有效" : srdzOrderBean.getShowTimeString());
        // Gives, for example, "<security>\t|\t采购地：未填写" when no place name is set.
        tvAddC.setText(srdzOrderBean.getSecurity() + "\t|\t采购地：" + (srdzOrderBean.getFromPlaceName() == null ? "未填写" : srdzOrderBean.getFromPlaceName()));
        viewBinding.tvGoChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("订单" + orderId);
                CustomMessage.InsteadBuyDTO insteadBuyDTO = new CustomMessage.InsteadBuyDTO();
                insteadBuyDTO.setInsteadBuyId(orderId);
                insteadBuyDTO.setGoodsPrice(srdzOrderBean.getPriceYuan());
                insteadBuyDTO.setGoodsTitle(srdzOrderBean.getDetail());
                insteadBuyDTO.setGoodsPicUrl(srdzOrderBean.getPicUrls().get(0).getPicUrl());
                // The chat peer id is "fenrevan_" plus the order's memId. The order card is sent as
                // a "srdz_instead_buy_info" custom message.
                ChatActivity.startChat(DemandDetailActivity.this,
                        ChatActivity.getChatInfo("fenrevan_" + srdzOrderBean.getMemId(), srdzOrderBean.getGoodsNickName()),
                        ChatActivity.getCustomMessage("srdz_instead_buy_info", insteadBuyDTO));
            }
        });
        // Hides the accept button when the poster's memId equals the stored IM user id. Logged-out
        // users keep the layout's visibility.
        if (MainActivity.isLogin()) {
            viewBinding.tvDone.setVisibility(srdzOrderBean.getMemId().equals(SpUtils.decodeString(Config.IMUserId)) ? View.GONE : View.VISIBLE);
        }
        viewBinding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out taps do nothing.
                if (MainActivity.isLogin()) {
                    SrdzConfirmOrderBean srdzConfirmOrderBean = new SrdzConfirmOrderBean();
                    // A single line with count 1 is sent, and 3 is passed to startConfirm as its
                    // last argument.
                    srdzConfirmOrderBean.setCount(1);
                    srdzConfirmOrderBean.setProductId(srdzOrderBean.getId());
                    srdzConfirmOrderBean.setDetail(srdzOrderBean.getDetail());
                    srdzConfirmOrderBean.setProducePrice(srdzOrderBean.getPriceYuan());
                    srdzConfirmOrderBean.setProductUrl(srdzOrderBean.getPicUrls().get(0).getPicUrl());  //第一张作为头像展示接单的
                    List<SrdzConfirmOrderBean> beans = new ArrayList<>();
                    beans.add(srdzConfirmOrderBean);
                    LogUtils.e(new Gson().toJson(srdzConfirmOrderBean));
                    SrdzConfirmOrderActivity.startConfirm(view.getContext(), beans, 3);
                }
            }
        });
    }
}
