package com.fenrevan.purchaserapp.ui.srdz.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.InputTools;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.base_util.UIUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.custom_view.PopBottomSrdzShare;
import com.fenrevan.purchaserapp.custom_view.chatcv.DonwloadSaveImg;
import com.fenrevan.purchaserapp.databinding.ActivitySrdzBuyOrderSearchBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.MyCustomBean;
import com.fenrevan.purchaserapp.models.SearchHistoryBean;
import com.fenrevan.purchaserapp.models.ServiceBean;
import com.fenrevan.purchaserapp.models.ShareBean;
import com.fenrevan.purchaserapp.models.SrdzBuyProductOrderBean;
import com.fenrevan.purchaserapp.models.SrdzModifyPriceBean;
import com.fenrevan.purchaserapp.models.SrdzMyTakeOrderBean;
import com.fenrevan.purchaserapp.ui.chat.ChatActivity;
import com.fenrevan.purchaserapp.ui.chat.vm.IMViewModel;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MyFragmentViewModel;
import com.fenrevan.purchaserapp.ui.srdz.adapter.MyCustomAdapter;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzBuyProductOrderAdapter;
import com.fenrevan.purchaserapp.ui.srdz.adapter.SrdzMyTakeOrderAdapter;
import com.fenrevan.purchaserapp.ui.srdz.bottomView.PayBottomDialog;
import com.fenrevan.purchaserapp.ui.srdz.customization.detail.SrdzDetailActivity;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;
import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzOrderModel;
import com.fenrevan.purchaserapp.utils.CreateShareUtils;
import com.fenrevan.purchaserapp.wxapi.WXPayUtil;
import com.fenrevan.purchaserapp.x5web.PayResult;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the pull-to-refresh and load-more listener of the refresh layout; init registers
 * it, and both callbacks end in toLoad.
 */
public class SrdzBuyOrderSearchActivity extends BaseAc<ActivitySrdzBuyOrderSearchBinding> implements OnRefreshLoadMoreListener {

    /**
     * Message.what tag for Alipay results posted from the payment thread to mHandler;
     * handleMessage ignores messages with any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Entry point for other screens: type picks the list mode, and the switch in initRecyclerView
     * only builds an adapter for 1, 2 or 3; position is not used for lookups here but is sent back
     * unchanged in the EventBus refresh events so the caller can update its own entry.
     */
    public static void startSearch(Context context, int type, int position) {
        Intent intent = new Intent(context, SrdzBuyOrderSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    /**
     * Search mode read once in initViews; every branch that picks an adapter, clears a list or
     * chooses a loader checks it.
     */
    private int type;
    /**
     * Created only when type is 1; the payment, chat and purchase-order status observers all index
     * into this adapter.
     */
    private SrdzBuyProductOrderAdapter srdzBuyProductOrderAdapter;
    /**
     * Serves the purchase-order list together with its delete, cancel, receive and payment calls.
     */
    private SrdzOrderModel orderModel;
    /**
     * Serves the custom list and the take-order list, plus the take-order delete and cancel calls.
     */
    private SrdzMyViewModel srdzMyViewModel;
    private MyFragmentViewModel viewModel;
    /**
     * Header views inflated in initRecyclerView; isSearchShowOrHide shows or hides these three
     * together.
     */
    private ConstraintLayout constraintLayout;
    private LabelsView lvHistory;
    private ImageView btnDelete;
    /**
     * History loaded from SpUtils under Config.search_history; null until the first saved search,
     * and set back to null when the history is cleared.
     */
    private SearchHistoryBean searchHistoryBean;
    //历史记录保存上限
    private final int MAX_SAVE_HISTORY = 16;
    /**
     * Labels shown in the history view; isSearchShowOrHide replaces it with the stored bean's
     * list, and saveSearch edits it and sets it back on the bean before encoding.
     */
    private List<String> stringList = new ArrayList<>();
    private IMViewModel imViewModel;     //聊天的
    private int positionOrder; //从订单列表进去的订单意向位置
    private int selectPos;     //支付类型的position
    /**
     * Row last acted on: set before requesting the service account on the purchase list and before
     * opening the share popup on the custom list, then read by the service observer, share and
     * saveSharePic.
     */
    private int clickPosition = 0;

    /**
     * Created only when type is 2.
     */
    private MyCustomAdapter myCustomAdapter;
    /**
     * Created only when type is 3.
     */
    private SrdzMyTakeOrderAdapter srdzMyTakeOrderAdapter;

    @Override
    public void initViews() {
        super.initViews();
        // The default of 0 matches none of the three modes.
        type = getIntent().getIntExtra("type", 0);
        searchHistoryBean = SpUtils.decodeParcelable(Config.search_history, SearchHistoryBean.class);
        positionOrder = getIntent().getIntExtra("position", 0);
        // Needed for the PayStatus subscriber below; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // init, initRecyclerView and initModel must run in this order, since initRecyclerView
        // inflates the history views that initModel then fills with stringList.
        init();
        initRecyclerView();
        initModel();
    }

    /**
     * Builds the payload for the price-edit screen from the take-order row at position, with type
     * fixed at 1 and the id converted to a string; it reads the first entry of the demand's
     * picture list, so the row needs at least one picture.
     */
    private SrdzModifyPriceBean getModifyBean(int position) {
        SrdzModifyPriceBean modifyPriceBean = new SrdzModifyPriceBean();
        modifyPriceBean.setType(1);
        modifyPriceBean.setPosition(position);
        modifyPriceBean.setPrice(srdzMyTakeOrderAdapter.getData().get(position).getPriceYuan());
        modifyPriceBean.setProductPicUrl(srdzMyTakeOrderAdapter.getData().get(position).getSrdzDemandResult().getPicUrls().get(0).getPicUrl());
        modifyPriceBean.setProductTitle(srdzMyTakeOrderAdapter.getData().get(position).getSrdzDemandResult().getTitle());
        modifyPriceBean.setId(srdzMyTakeOrderAdapter.getData().get(position).getId().toString());
        return modifyPriceBean;
    }

    private void init() {
        viewBinding.refresh.setOnRefreshLoadMoreListener(this);
        // Focusing the field starts a fresh query: page returns to 1 and the current mode's
        // adapter is emptied, so rows from the previous keyword are not mixed with the next one.
        viewBinding.etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                page = 1;
                if (type == 1)
                    srdzBuyProductOrderAdapter.setList(null);
                else if (type == 2)
                    myCustomAdapter.setList(null);
                else if (type == 3)
                    srdzMyTakeOrderAdapter.setList(null);
            }
        });
        viewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank query after trimming only logs and returns false, leaving the IME action
                // unconsumed and starting no request.
                if (viewBinding.etSearch.getText().toString().trim().length() == 0) {
                    LogUtils.e("请输入您要搜索的内容");
                    return false;
                }
                // Switches to display mode: the query text is shown in tvSearchCancel and the edit
                // field is hidden.
                viewBinding.tvSearchCancel.setText(viewBinding.etSearch.getText());
                viewBinding.etSearch.setVisibility(View.GONE);
                InputTools.HideKeyboard(v);
                // Turning focusability off drops the current focus, and enabling focus in touch
                // mode again lets the next tap focus the field, which fires the focus listener
                // that resets the list.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                LogUtils.e("搜索");
                // History visibility is evaluated before saveSearch, so on the very first search,
                // with no stored bean yet, the header stays hidden until the next call such as
                // clearContext.
                isSearchShowOrHide();
                saveSearch();
                startSearch();
                return true;
            }
            return false;
        });

        // Tapping the shown query goes back to editing with an empty field.
        viewBinding.tvSearchCancel.setOnClickListener(view -> {
            clearContext();
            viewBinding.etSearch.setText("");
        });

        // Tapping the container goes back to editing but keeps the query and places the cursor at
        // its end.
        viewBinding.llContainer.setOnClickListener(v -> {
            clearContext();
            viewBinding.etSearch.setSelection(viewBinding.etSearch.getText().length());
        });
        viewBinding.tvCancel.setOnClickListener(v -> {
            LogUtils.e("取消按钮");
            finish();
        });
    }

    /**
     * Shows the history header whenever a stored history bean exists and hides it otherwise; on
     * the show path it also points stringList at the list returned by that bean.
     */
    private void isSearchShowOrHide() {
        if (searchHistoryBean != null) {
            stringList = searchHistoryBean.getStringList();
            constraintLayout.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            lvHistory.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            lvHistory.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // Change animations are turned off so notifyItemChanged on status updates redraws the row
        // in place instead of cross-fading it.
        if (viewBinding.rvSearch.getItemAnimator() != null) {
            ((SimpleItemAnimator) viewBinding.rvSearch.getItemAnimator()).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) viewBinding.rvSearch.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // One header view is inflated and attached to whichever adapter the type selects; because
        // the header occupies an adapter slot, the status observers add getHeaderLayoutCount to a
        // data index before notifying.
        View view = LayoutInflater.from(this).inflate(R.layout.item_search_layout_new, null);
        constraintLayout = view.findViewById(R.id.CLSearch);
        lvHistory = view.findViewById(R.id.lv_history);
        btnDelete = view.findViewById(R.id.btn_delete);
        switch (type) {
            case 1: //订单

                srdzBuyProductOrderAdapter = new SrdzBuyProductOrderAdapter(R.layout.item_srdz_buy_order);
                srdzBuyProductOrderAdapter.addHeaderView(view);
                viewBinding.rvSearch.setAdapter(srdzBuyProductOrderAdapter);
                srdzBuyProductOrderAdapter.addChildClickViewIds(R.id.tvClickLeft, R.id.tvClickRight);
                srdzBuyProductOrderAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                    SrdzBuyProductOrderBean productOrderBean = (SrdzBuyProductOrderBean) adapter.getData().get(position);
                    switch (view1.getId()) {
                        case R.id.tvClickLeft:
                            // Left button: status 3 or 4 deletes the order; otherwise status 0
                            // closes it and status 2 opens the logistics screen, and any other
                            // status does nothing.
                            boolean isDelete = "3".equals(productOrderBean.getOrderStatus()) || "4".equals(productOrderBean.getOrderStatus());
                            if (isDelete) {
                                //删除
                                deleteOrder(position);
                            } else {
                                if ("0".equals(productOrderBean.getOrderStatus())) {
                                    //关闭订单
                                    cancelOrder(position);

                                } else if ("2".equals(productOrderBean.getOrderStatus())) {
                                    //  物流
                                    LogisticsDetailActivity.startDetail(this, productOrderBean.getOrderSn());
                                }
                            }
                            break;
                        case R.id.tvClickRight:
                            // Right button per status: 0 pays, 1 contacts the seller, 2 confirms
                            // receipt, 3 opens the evaluation form, 4 shows the evaluation, and -1
                            // or -2 delete the order.
                            if ("0".equals(productOrderBean.getOrderStatus())) {
                                //立即付款
                                LogUtils.e("立即付款");
                                // The position is handed to the payment dialog; the payment
                                // observers later read the row from the position carried by their
                                // bean.
                                payDialog(view1.getContext(), position);

                            } else if ("1".equals(productOrderBean.getOrderStatus())) {
                                //联系卖家
                                showLoading();
                                // The chat only opens once getServiceLiveData delivers the service
                                // account, so clickPosition tells that observer which order to
                                // attach as a card.
                                clickPosition = position;
                                imViewModel.getServiceInfo();

                            } else if ("2".equals(productOrderBean.getOrderStatus())) {
                                //确认收货
                                LogUtils.e("确认收货");
                                forGoods(productOrderBean, position);


                            } else if ("3".equals(productOrderBean.getOrderStatus())) {
                                //立即评价
                                LogUtils.e("立即评价");
                                SrdzProductEvaluationActivity.startComplain(this, productOrderBean.getOrderSn(), productOrderBean.getThumb(), 0);


                            } else if ("4".equals(productOrderBean.getOrderStatus())) {
                                //查看评价
                                LogUtils.e("查看评价");
                                // goodsType 1 uses the goods title and any other value the
                                // treasure title; the chat card in the service observer applies
                                // the same rule.
                                SrdzSeeEvaActivity.startEvaDetail(this, productOrderBean.getOrderSn(), true, productOrderBean.getGoodsType() == 1 ? productOrderBean.getGoodsTitle() : productOrderBean.getTreasureTitle());

                            } else if ("-1".equals(productOrderBean.getOrderStatus()) || "-2".equals(productOrderBean.getOrderStatus())) {
                                deleteOrder(position);
                            }
                            break;
                    }
                });

                srdzBuyProductOrderAdapter.setOnItemClickListener((adapter, view12, position) -> {
                    // A row tap opens the order detail by order number, with 0 as the last
                    // argument.
                    SrdzOrderDetailActivity.startOrderDetail(this, srdzBuyProductOrderAdapter.getData().get(position).getOrderSn(), 0);
                });
                break;
            case 2:
                myCustomAdapter = new MyCustomAdapter(R.layout.item_srdz_my_custom);
                myCustomAdapter.addHeaderView(view);
                viewBinding.rvSearch.setAdapter(myCustomAdapter);
                myCustomAdapter.addChildClickViewIds(R.id.tvShare);
                myCustomAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // clickPosition is stored before the popup opens because share and
                        // saveSharePic, which are public, read the row from it later.
                        clickPosition = position;
                        if (view.getId() == R.id.tvShare) {
                            // The popup receives this activity, the row id as a string, an empty
                            // string and true; it is kept after dismissal rather than destroyed.
                            new XPopup.Builder(view.getContext())
                                    .hasNavigationBar(false)
                                    .moveUpToKeyboard(true)
                                    .enableDrag(false)
                                    .navigationBarColor(R.color.white)
                                    .isDestroyOnDismiss(false)
                                    .asCustom(new PopBottomSrdzShare(SrdzBuyOrderSearchActivity.this
                                            , myCustomAdapter.getData().get(position).getId().toString()
                                            , ""
                                            , true))
                                    .show();
                        }
                    }
                });
                myCustomAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Opens the custom item's detail screen by its id.
                        SrdzDetailActivity.StartAction(SrdzBuyOrderSearchActivity.this, String.valueOf(myCustomAdapter.getData().get(position).getId()));
                    }
                });
                break;
            case 3:
                srdzMyTakeOrderAdapter = new SrdzMyTakeOrderAdapter(R.layout.item_srdz_my_take_order);
                srdzMyTakeOrderAdapter.addHeaderView(view);
                viewBinding.rvSearch.setAdapter(srdzMyTakeOrderAdapter);
                // Four child buttons are registered; tvFailure only shows a notice: demand status
                // above 3 reports a closed demand, otherwise goods status 3 or overdue flag 2
                // reports an expired item, and other rows show nothing.
                srdzMyTakeOrderAdapter.addChildClickViewIds(R.id.tvCancel, R.id.tvModifyPrice, R.id.tvFailure, R.id.tvDelete);
                srdzMyTakeOrderAdapter.setOnItemChildClickListener((adapter, view13, position) -> {
                    switch (view13.getId()) {
                        case R.id.tvCancel: //取消
                            cancelOrder2(position);
                            break;
                        case R.id.tvModifyPrice: //修改
                            // Opens the price editor with the bean built from this row by
                            // getModifyBean.
                            SrdzOrderModifyPriceActivity.startModifyPrice(this, getModifyBean(position));
                            break;
                        case R.id.tvFailure: //失效
                            if (srdzMyTakeOrderAdapter.getData().get(position).getDemandStatus() > 3) {
                                demandFailure();
                            } else if (srdzMyTakeOrderAdapter.getData().get(position).getGoodsStatus() == 3 || srdzMyTakeOrderAdapter.getData().get(position).getIsOverdue() == 2) {
                                orderFailure();
                            }
                            break;
                        case R.id.tvDelete: //删除
                            deleteOrder2(position);
                            break;
                    }
                });
                srdzMyTakeOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // A row tap opens the demand detail by demandId, not by the take-order id
                        // used for delete and cancel.
                        SrdzDetailActivity.StartAction(SrdzBuyOrderSearchActivity.this, String.valueOf(srdzMyTakeOrderAdapter.getData().get(position).getDemandId()));
                    }
                });
                break;
        }


        // Clearing history goes through a confirm popup that is destroyed on dismissal and can be
        // closed by back or an outside tap.
        btnDelete.setOnClickListener(v -> {
            //清除历史记录
            new XPopup.Builder(this)
                    .dismissOnBackPressed(true)
                    .hasNavigationBar(false)
                    .dismissOnTouchOutside(true)
                    .isDestroyOnDismiss(true)
                    .navigationBarColor(R.color.white)
                    .asConfirm("提示", "确定要清除历史记录吗？", "取消", "确定", () -> {
                        // Removes the stored key, empties the labels, and nulls the bean so
                        // isSearchShowOrHide hides the header; the next saveSearch creates a new
                        // bean.
                        SpUtils.removeKey(Config.search_history);
                        stringList.clear();
                        lvHistory.setLabels(stringList);
                        searchHistoryBean = null;
                        isSearchShowOrHide();
                    }, null, false)
                    .show();
        });

    }

    /**
     * Returns the screen to edit mode: clears the shown query, shows and focuses the field with
     * the keyboard, hides the empty view and brings the list back; gaining focus runs the focus
     * listener, which empties the list and resets page.
     */
    private void clearContext() {
        viewBinding.tvSearchCancel.setText("");
        viewBinding.etSearch.setVisibility(View.VISIBLE);
        viewBinding.etSearch.requestFocus();
        viewBinding.etSearch.setFocusable(true);
        InputTools.showSoftInput(viewBinding.etSearch);
        viewBinding.emptyView.setVisibility(View.GONE);
        viewBinding.refresh.setVisibility(View.VISIBLE);
        isSearchShowOrHide();
    }

    private void initModel() {
        // All four view models come from this activity's ViewModelProvider with the
        // application-backed factory, so they are scoped to this screen.
        srdzMyViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzMyViewModel.class);
        orderModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(SrdzOrderModel.class);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MyFragmentViewModel.class);
        imViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(IMViewModel.class);

        // A failed request from orderModel shows the message, empties the current mode's adapter
        // and switches to the empty view, whether it was a page-one load, a later page or a row
        // action.
        orderModel.errorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showSuccess(10);
                ToastUtils.show(s);
                if (type == 1)
                    srdzBuyProductOrderAdapter.setList(null);
                else if (type == 2)
                    myCustomAdapter.setList(null);
                else if (type == 3)
                    srdzMyTakeOrderAdapter.setList(null);
                noData();
            }
        });
        // Same failure handling for SrdzMyViewModel requests, covering the custom list and
        // take-order calls.
        srdzMyViewModel.errorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showSuccess(10);
                ToastUtils.show(s);
                if (type == 1)
                    srdzBuyProductOrderAdapter.setList(null);
                else if (type == 2)
                    myCustomAdapter.setList(null);
                else if (type == 3)
                    srdzMyTakeOrderAdapter.setList(null);
                noData();
            }
        });
        imViewModel.getServiceLiveData.observe(this, new Observer<ServiceBean>() {
            @Override
            public void onChanged(ServiceBean bean) {
                showSuccess(100);
                // Reads the purchase row saved in clickPosition and sends it into the chat as an
                // order card, addressed to the returned service account and nickname.
                SrdzBuyProductOrderBean buyProductOrderBean = srdzBuyProductOrderAdapter.getData().get(clickPosition);
                ChatActivity.startChat(SrdzBuyOrderSearchActivity.this,
                        ChatActivity.getChatInfo(bean.getAccount(), bean.getNickname()),
                        ChatActivity.getCustomOrder("srdz_order_info",
                                buyProductOrderBean.getOrderSn(),
                                buyProductOrderBean.getAmount(),
                                buyProductOrderBean.getFormatPrice(),
                                buyProductOrderBean.getGoodsType() == 1 ? buyProductOrderBean.getGoodsTitle() : buyProductOrderBean.getTreasureTitle(),
                                buyProductOrderBean.getThumb(),
                                buyProductOrderBean.getCreateTime())
                );
            }
        });

        orderModel.buyProductOrderListMutableLiveData.observe(this, srdzBuyProductOrderBeans -> {
            showSuccess();
            viewBinding.refresh.finishRefresh();
            // Page 1 replaces the list or, if the page is empty, shows the empty view; later pages
            // end the load-more and append, for example page 3 with zero rows calls
            // finishLoadMoreWithNoMoreData and appends nothing.
            if (page == 1) {
                if (srdzBuyProductOrderBeans.size() == 0) {
                    srdzBuyProductOrderAdapter.setList(null);
                    noData();
                } else {
                    srdzBuyProductOrderAdapter.setList(srdzBuyProductOrderBeans);
                }
            } else {
                if (srdzBuyProductOrderBeans.size() == 0) {
                    viewBinding.refresh.finishLoadMoreWithNoMoreData();
                } else {
                    viewBinding.refresh.finishLoadMore();
                }
                srdzBuyProductOrderAdapter.addData(srdzBuyProductOrderBeans);
            }
        });
        orderModel.deleteLiveData.observe(this, integer -> {
            showSuccess();
            // Removes the deleted row; when none remain, autoRefresh triggers onRefresh, which
            // reloads page 1 of the same query.
            srdzBuyProductOrderAdapter.remove(srdzBuyProductOrderAdapter.getData().get(integer));
            if (srdzBuyProductOrderAdapter.getData().size() == 0) {
                viewBinding.refresh.autoRefresh();
            }
            // Posts the caller's position so the list screen that opened this search can refresh
            // its own entry.
            EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderStatus(positionOrder));
        });
        orderModel.cancelOrderLiveData.observe(this, integer -> {
            showSuccess();
            // A closed order stays in the results, rewritten to status -2 with the closed-trade
            // text instead of being removed.
            srdzBuyProductOrderAdapter.getData().get(integer).setOrderStatus("-2");
            srdzBuyProductOrderAdapter.getData().get(integer).setOrderStatusText("交易已关闭");
            // Adding the header count turns the data index into an adapter position: with one
            // header, data index 2 is adapter position 3.
            srdzBuyProductOrderAdapter.notifyItemChanged(integer + srdzBuyProductOrderAdapter.getHeaderLayoutCount());
            EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderStatus(positionOrder));
        });
        orderModel.receiveGoodsLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showSuccess();
                // Confirmed receipt rewrites the row to status 3 with the completed-trade text, so
                // its buttons switch to the evaluation actions.
                srdzBuyProductOrderAdapter.getData().get(integer).setOrderStatus("3");
                srdzBuyProductOrderAdapter.getData().get(integer).setOrderStatusText("交易完成");
                srdzBuyProductOrderAdapter.notifyItemChanged(integer + srdzBuyProductOrderAdapter.getHeaderLayoutCount());
                EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderStatus(positionOrder));
            }
        });
        orderModel.aliMutableLiveData.observe(this, aliBean -> {
            // selectPos keeps the row for payResult; payV2 waits for the payment to finish, so it
            // runs on its own thread and the result map is handed back through mHandler.
            selectPos = aliBean.getPosition();
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(SrdzBuyOrderSearchActivity.this);
                Map<String, String> result = alipay.payV2(aliBean.getData(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        });
        orderModel.wxSignatureBeanMutableLiveData.observe(this, wxSignatureBean -> {
            //微信支付
            selectPos = wxSignatureBean.getPosition();
            // The API is created without an app id and registered with Config.WX_APP_ID only when
            // WeChat is installed; otherwise only a toast is shown and no request is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            if (api.isWXAppInstalled()) {
                api.registerApp(Config.WX_APP_ID);
                Runnable payRunnable = () -> {
                    // Copies the server-signed fields into the request unchanged and adds the
                    // fixed package value before sending.
                    PayReq request = new PayReq();
                    request.appId = wxSignatureBean.getAppId();
                    request.nonceStr = wxSignatureBean.getNonceStr();
                    request.partnerId = wxSignatureBean.getPartnerId();
                    request.timeStamp = wxSignatureBean.getTimeStamp();
                    request.sign = wxSignatureBean.getSign();
                    request.prepayId = wxSignatureBean.getPrepayId();
                    request.packageValue = "Sign=WXPay";
                    request.extData = "1";
                    api.sendReq(request);
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtils.show("没有安装微信~");
            }
        });

        srdzMyViewModel.getMyCustomListMutableLiveData.observe(this, new Observer<List<MyCustomBean>>() {
            @Override
            public void onChanged(List<MyCustomBean> myCustomBeans) {
                showSuccess();
                viewBinding.refresh.finishRefresh();
                // Same paging rule as the purchase list: page 1 replaces or shows the empty view,
                // later pages append and close the load-more.
                if (page == 1) {
                    if (myCustomBeans.size() == 0) {
                        myCustomAdapter.setList(null);
                        noData();
                    } else {
                        myCustomAdapter.setList(myCustomBeans);
                    }
                } else {
                    if (myCustomBeans.size() == 0) {
                        viewBinding.refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        viewBinding.refresh.finishLoadMore();
                    }
                    myCustomAdapter.addData(myCustomBeans);
                }
            }
        });
        srdzMyViewModel.getMyTakeOrderListMutableLiveData.observe(this, new Observer<List<SrdzMyTakeOrderBean>>() {
            @Override
            public void onChanged(List<SrdzMyTakeOrderBean> srdzMyTakeOrderBeans) {
                showSuccess();
                viewBinding.refresh.finishRefresh();
                // Same paging rule for take orders, keyed on the shared page counter.
                if (page == 1) {
                    if (srdzMyTakeOrderBeans.size() == 0) {
                        srdzMyTakeOrderAdapter.setList(null);
                        noData();
                    } else {
                        srdzMyTakeOrderAdapter.setList(srdzMyTakeOrderBeans);
                    }
                } else {
                    if (srdzMyTakeOrderBeans.size() == 0) {
                        viewBinding.refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        viewBinding.refresh.finishLoadMore();
                    }
                    srdzMyTakeOrderAdapter.addData(srdzMyTakeOrderBeans);
                }
            }
        });
        srdzMyViewModel.takeOrderDeleteLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showSuccess();
                // Removes the deleted take order and posts RefreshSrdzOrderPrice with the caller's
                // position and an empty string.
                srdzMyTakeOrderAdapter.remove(srdzMyTakeOrderAdapter.getData().get(integer));
                EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderPrice(positionOrder, ""));
            }
        });
        srdzMyViewModel.takeOrderCancelLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showSuccess();
                // A cancelled take order is also removed from the results, and the caller is told
                // through the same event.
                srdzMyTakeOrderAdapter.remove(srdzMyTakeOrderAdapter.getData().get(integer));
                EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderPrice(positionOrder, ""));
            }
        });


        // Initial history state: the header appears only if a stored bean was loaded, and its
        // labels are filled from stringList.
        isSearchShowOrHide();
        lvHistory.setLabels(stringList);
        // Tapping a label fills the field, switches to display mode, moves the label to the front
        // of history and searches, without hiding the keyboard or changing focus as the keyboard
        // search does.
        lvHistory.setOnLabelClickListener((label, data, position) -> {
            viewBinding.etSearch.setText(label.getText());
            viewBinding.etSearch.setSelection(viewBinding.etSearch.getText().length());
            viewBinding.tvSearchCancel.setText(viewBinding.etSearch.getText());
            viewBinding.etSearch.setVisibility(View.GONE);
            saveSearch();
            startSearch();
        });


    }

    /**
     * Shows the loading state, then asks the current mode's view model for the page held in page.
     */
    private void startSearch() {
        showLoading();
        toLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews so this screen stops receiving PayStatus events
        // once destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread for each PayStatus event and applies the same row update as the
     * Alipay handler; a false status changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPayStateToH5(EventBusBean.PayStatus payStatus) {
        LogUtils.e("支付" + payStatus.isPayStatus());

        payResult(payStatus.isPayStatus());
    }


    private void cancelOrder(int position) {
        //取消订单
        new XPopup.Builder(this).hasNavigationBar(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(R.color.white)
                .dismissOnBackPressed(false)
                .asConfirm(null, "确定取消订单吗？", "取消", "确定", () -> {
                    // The confirm callback sends the order number and position;
                    // cancelOrderLiveData later returns that position to mark the row closed.
                    showLoading();
                    orderModel.cancelOrder(srdzBuyProductOrderAdapter.getData().get(position).getOrderSn(), position);
                }, () -> {
                }, false, R.layout.pop_order_alert)
                .show();
    }

    private void deleteOrder(int position) {
        //删除订单
        new XPopup.Builder(this).hasNavigationBar(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(R.color.white)
                .dismissOnBackPressed(false)
                .asConfirm(null, "确定要让我离开您吗？", "再想想", "离开吧", () -> {
                    // Delete sends the order number and position; deleteLiveData returns the
                    // position to remove the row.
                    showLoading();
                    orderModel.deleteOrder(srdzBuyProductOrderAdapter.getData().get(position).getOrderSn(), position);
                }, () -> {
                }, false, R.layout.pop_order_alert)
                .show();
    }

    private void forGoods(SrdzBuyProductOrderBean productOrderBean, int position) {
        //确认收货
        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(R.color.white)
                .hasNavigationBar(false)
                .asConfirm(null, "您已经收到满满的诚意和商品了吗？", "并没有", "是的", () -> {
                    // Confirming receipt sends the order number and position; receiveGoodsLiveData
                    // returns the position to mark the row completed.
                    showLoading();
                    orderModel.commitReceivingGoods(srdzBuyProductOrderAdapter.getData().get(position).getOrderSn(), position);
                }, () -> {
                }, false, R.layout.pop_order_alert)
                .show();
    }

    /**
     * Opens the bottom payment dialog with orderModel, the order number and the position, so the
     * payment data it requests comes back through this activity's observers.
     */
    private void payDialog(Context context, int position) {
        //支付 dialog
        new XPopup.Builder(context).isDestroyOnDismiss(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .navigationBarColor(R.color.white)
                .asCustom(new PayBottomDialog(context, orderModel, srdzBuyProductOrderAdapter.getData().get(position).getOrderSn(), position))
                .show();

    }

    /**
     * Created on the main thread when the activity is constructed, so Alipay results posted from
     * the payment thread are handled on the main thread where the adapter may be touched.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map produced by payV2 in the Alipay observer.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // Only a status equal to 9000 counts as success; any other status, including a
                    // missing one, is passed on as false.
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.e("支付宝" + new Gson().toJson(payResult));
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payResult(true);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        payResult(false);
                    }
                    break;
                }
            }
        }
    };

    /**
     * On success marks the row at selectPos as awaiting shipment with status 1, redraws it and
     * tells the caller's list; a failure leaves the row untouched, so selectPos must still point
     * at the paid row.
     */
    private void payResult(boolean pay) {
        if (pay) {
            srdzBuyProductOrderAdapter.getData().get(selectPos).setOrderStatus("1");
            srdzBuyProductOrderAdapter.getData().get(selectPos).setOrderStatusText("待发货");
            srdzBuyProductOrderAdapter.notifyItemChanged(selectPos + srdzBuyProductOrderAdapter.getHeaderLayoutCount());
            EventBus.getDefault().post(new EventBusBean.RefreshSrdzOrderStatus(positionOrder));
        }
    }


    /**
     * Information only: both callbacks are empty and the single button just closes the notice.
     */
    private void orderFailure() {
        //有效期
        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(R.color.white)
                .hasNavigationBar(false)
                .asConfirm(null, "您发布的商品已超过有效期", null, "确定", () -> {
                }, () -> {
                }, false, R.layout.pop_order_confirm)
                .show();
    }

    /**
     * Information only, shown for demands past status 3; both callbacks are empty.
     */
    private void demandFailure() {
        //已被关闭
        new XPopup.Builder(this).isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(R.color.white)
                .hasNavigationBar(false)
                .asConfirm(null, "需求已被关闭", null, "确定", () -> {
                }, () -> {
                }, false, R.layout.pop_order_confirm)
                .show();
    }

    private void deleteOrder2(int position) {
        //删除订单
        new XPopup.Builder(this).hasNavigationBar(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(R.color.white)
                .dismissOnBackPressed(false)
                .asConfirm(null, "确定要删除吗", "取消", "确定", () -> {
                    showLoading();
                    // Sends the take-order id and position; takeOrderDeleteLiveData returns that
                    // position to remove the row.
                    srdzMyViewModel.deleteTakeOrder(srdzMyTakeOrderAdapter.getData().get(position).getId().toString(), position);
                }, () -> {
                }, false, R.layout.pop_order_alert)
                .show();
    }

    private void cancelOrder2(int position) {
        //取消订单
        new XPopup.Builder(this).hasNavigationBar(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .navigationBarColor(R.color.white)
                .dismissOnBackPressed(false)
                .asConfirm(null, "确定要取消吗", "取消", "确定", () -> {
                    showLoading();
                    // Sends the take-order id and position; takeOrderCancelLiveData returns that
                    // position to remove the row.
                    srdzMyViewModel.cancelTakeOrder(srdzMyTakeOrderAdapter.getData().get(position).getId().toString(), position);
                }, () -> {
                }, false, R.layout.pop_order_alert)
                .show();
    }

    /**
     * Shared page counter for all three modes: reset to 1 by refresh and by focusing the field,
     * incremented by load-more, and read by the list observers to choose between replacing and
     * appending.
     */
    private int page = 1;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before loading, so the observer sees a page above 1 and appends.
        page++;
        toLoad();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging so the observer replaces the list rather than appending to it.
        page = 1;
        toLoad();
    }

    private void toLoad() {
        // A blank query sends no request.
        if (viewBinding.etSearch.getText().toString().trim().length() == 0) {
            return;
        }
        // The trimmed field text is the keyword in all three modes; type 1 also passes an empty
        // string and type 3 passes 0.
        if (type == 1)
            orderModel.getSrdzBuyOrderList(page, "", viewBinding.etSearch.getText().toString().trim());
        else if (type == 2)
            srdzMyViewModel.getMyCustomList(page, viewBinding.etSearch.getText().toString().trim());
        else if (type == 3)
            srdzMyViewModel.getMyTakeOrderList(page, 0, viewBinding.etSearch.getText().toString().trim());
    }

    /**
     * Moves the current query to the front of history: every earlier copy is removed, entries past
     * index 16 are trimmed, then the query is inserted at index 0 and the bean is stored and
     * redrawn.
     */
    private void saveSearch() {
        // With 20 stored entries and a new query, indexes 17 to 19 are removed one after another,
        // leaving 17 entries, and the insert makes 18.
        for (int i = 0; i < stringList.size(); i++) {
            if (stringList.get(i).equals(viewBinding.etSearch.getText().toString().trim())) {
                //去除重复
                stringList.remove(i);
                // Stepping i back after a removal re-checks the entry that shifted into slot i.
                i--;
            } else if (i > MAX_SAVE_HISTORY) {
                //超出最大保存数
                stringList.remove(i);
                i--;
            }
        }
        stringList.add(0, viewBinding.etSearch.getText().toString().trim());
        // A new bean is needed on first use or after the history was cleared; the list is set on
        // it before encoding in either case.
        if (searchHistoryBean == null) {
            searchHistoryBean = new SearchHistoryBean();
        }
        searchHistoryBean.setStringList(stringList);
        SpUtils.encodeParcelable(Config.search_history, searchHistoryBean);
        lvHistory.setLabels(stringList);
    }

    /**
     * Swaps the refresh layout for the empty view; clearContext swaps them back.
     */
    private void noData() {
        viewBinding.emptyView.setVisibility(View.VISIBLE);
        viewBinding.refresh.setVisibility(View.GONE);
    }

    /**
     * Public so it can be invoked from outside this activity; builds the share card for the custom
     * row at clickPosition inside frameLayout from a path ending in the row id plus the thumb,
     * title and detail text, then shares it with shareType. It proceeds only when isWxInstall and
     * isFastClick both return true, and a failed card build is ignored.
     */
    public void share(int shareType) {
        if (WXPayUtil.isWxInstall(this) && UIUtils.isFastClick()) {
            CreateShareUtils.CreateView(SrdzBuyOrderSearchActivity.this,
                    viewBinding.frameLayout,
                    "priCustom/privateCustomDetail/privateCustomDetail?id=" + myCustomAdapter.getData().get(clickPosition).getId().toString(),
                    myCustomAdapter.getData().get(clickPosition).getThumb(),
                    myCustomAdapter.getData().get(clickPosition).getTitle(),
                    myCustomAdapter.getData().get(clickPosition).getDetailContent(),
                    new CreateShareUtils.CreateViewListener() {
                        @Override
                        public void createViewSuccess(ShareBean.DataBean bean) {
                            CreateShareUtils.share(SrdzBuyOrderSearchActivity.this, bean, shareType);
                        }

                        @Override
                        public void createViewFailed() {

                        }
                    });
        }
    }

    /**
     * Builds the same card for the row at clickPosition without the install or click checks, saves
     * its bitmap to the system album and shows a toast; a failed build is ignored.
     */
    public void saveSharePic() {
        CreateShareUtils.CreateView(SrdzBuyOrderSearchActivity.this,
                viewBinding.frameLayout,
                "priCustom/privateCustomDetail/privateCustomDetail?id=" + myCustomAdapter.getData().get(clickPosition).getId().toString(),
                myCustomAdapter.getData().get(clickPosition).getThumb(),
                myCustomAdapter.getData().get(clickPosition).getTitle(),
                myCustomAdapter.getData().get(clickPosition).getDetailContent(),
                new CreateShareUtils.CreateViewListener() {
                    @Override
                    public void createViewSuccess(ShareBean.DataBean bean) {
                        DonwloadSaveImg.savePicToSys(SrdzBuyOrderSearchActivity.this, bean.getBitmap());
                        ToastUtils.show("图片已保存至相册");
                    }

                    @Override
                    public void createViewFailed() {

                    }
                });
    }
}
