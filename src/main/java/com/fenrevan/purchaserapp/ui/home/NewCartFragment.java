/*
 * Shows the cart and a recommended-goods grid, both loaded through CartViewModel and answered
 * through its LiveData. Ticks are kept by cart id in the adapter's checkedIds set; the delete
 * button sends that set, and a successful delete clears it. Quantity changes and deletes never
 * edit the list locally: each success triggers a full getCart. The cart answer, or an error, ends
 * the pull-to-refresh. loadCart decides from the stored token whether to ask the server at all.
 */
package com.fenrevan.purchaserapp.ui.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentNewCartBinding;
import com.fenrevan.purchaserapp.models.CartBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.home.adapter.CartAdapter;
import com.fenrevan.purchaserapp.ui.home.adapter.GoodsAdapter;
import com.fenrevan.purchaserapp.ui.home.viewmodels.CartViewModel;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The 购物车 tab of the main screen: the cart (tick lines to delete them, - and + change a quantity) and
 * recommended goods. Logged out (no stored token) the cart is empty and not asked for; it reloads when a login
 * or logout is announced.
 */
public class NewCartFragment extends BaseFg<FragmentNewCartBinding> {
    /** hotType of the cart's recommended goods. */
    private static final int HOT_LIST_CART = 3;
    /**
     * Scoped to this fragment; every cart request and its answer go through it.
     */
    private CartViewModel viewModel;
    private CartAdapter cartAdapter;
    private GoodsAdapter goodsAdapter;

    @Override
    public FragmentNewCartBinding BindView(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentNewCartBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(CartViewModel.class);
        cartAdapter = new CartAdapter(R.layout.item_cart);
        viewBinding.rvCart.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rvCart.setAdapter(cartAdapter);
        // Shown whenever the cart list is empty, including the logged-out case where loadCart
        // clears it.
        cartAdapter.setEmptyView(R.layout.item_cart_empty);
        goodsAdapter = new GoodsAdapter(R.layout.item_goods);
        viewBinding.rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewBinding.rvGoods.setAdapter(goodsAdapter);
        // Only these three views report child clicks to the listener below.
        cartAdapter.addChildClickViewIds(R.id.cbCheck, R.id.btnDecrease, R.id.btnIncrease);
        cartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The line is looked up by its adapter position at click time.
            CartBean.ListBean item = cartAdapter.getData().get(position);
            if (view.getId() == R.id.cbCheck) {
                // A CheckBox has already toggled by the time its click is handled, so isChecked is
                // the new state.
                if (((CheckBox) view).isChecked()) {
                    // Ids rather than positions, so ticks survive the list being reloaded; convert
                    // redraws each box from this set.
                    cartAdapter.checkedIds.add(item.getCart_id());
                } else {
                    cartAdapter.checkedIds.remove(item.getCart_id());
                }
            } else if (view.getId() == R.id.btnIncrease) {
                // Sends the new quantity as a string, so 3 goes out as "4"; the shown number
                // changes only after the reload that follows the edit.
                viewModel.editCart(item.getCart_id(), String.valueOf(item.getGoods_num() + 1));
            } else if (item.getGoods_num() > 1) {
                viewModel.editCart(item.getCart_id(), String.valueOf(item.getGoods_num() - 1));
            }
        });
        // Sends a copy of the ticked ids; the set itself is cleared only when the delete succeeds.
        viewBinding.btnDelete.setOnClickListener(view -> viewModel.deleteCartGoods(new ArrayList<>(cartAdapter.checkedIds)));
        // A pull reloads the cart and the recommended goods together.
        viewBinding.refresh.setOnRefreshListener(refreshLayout -> {
            loadCart();
            viewModel.getRecommendGoods(HOT_LIST_CART);
        });

        viewModel.cartBeanMutableLiveData.observe(this, cartBean -> {
            // Only the cart answer or an error ends the spinner; the recommended-goods answer does
            // not.
            viewBinding.refresh.finishRefresh();
            cartAdapter.setList(cartBean.getList());
        });
        viewModel.getSearchGoodLiveData.observe(this, list -> goodsAdapter.setList(list));
        // A successful edit reloads the whole cart instead of patching the one line.
        viewModel.editCartLiveData.observe(this, s -> viewModel.getCart());
        viewModel.deleteLiveData.observe(this, s -> {
            // Cleared before the reload so the ids of deleted lines are not kept as ticked.
            cartAdapter.checkedIds.clear();
            viewModel.getCart();
        });
        viewModel.errorLiveData.observe(this, s -> {
            viewBinding.refresh.finishRefresh();
            // Errors from any cart request are toasted with the view model's message.
            ToastUtils.show(s);
        });
        loadCart();
        viewModel.getRecommendGoods(HOT_LIST_CART);
    }

    private void loadCart() {
        // Same login test as the my tab: a non-empty token under Config.Authorization.
        if (SpUtils.decodeString(Config.Authorization).equals("")) {
            // With nothing to ask, the spinner is ended here, because no answer will arrive to end
            // it.
            viewBinding.refresh.finishRefresh();
            // Empties the list so the empty-cart view shows.
            cartAdapter.setList(null);
        } else {
            viewModel.getCart();
        }
    }

    /** Posted on logout. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCart(EventBusBean.refreshCart event) {
        // Reruns loadCart, which checks the stored token again.
        loadCart();
    }

    /** Posted on login and logout. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventBusBean.RefreshLoginInfo event) {
        // After a login this fetches the cart; after a logout it clears the cart without a
        // request.
        loadCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews.
        EventBus.getDefault().unregister(this);
    }
}
