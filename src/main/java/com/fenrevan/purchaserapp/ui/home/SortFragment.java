/*
 * Fills a two-column category browser from the same getCate request the home tab uses, here
 * through a view model scoped to this fragment. Only the first top-level entry of the answer is
 * used: its children become the left titles. Picking a left title flattens that child's two lower
 * levels into the right list. The loading state stays on until the request answers or fails.
 */
package com.fenrevan.purchaserapp.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_fg.BaseFg;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.FragmentSortBinding;
import com.fenrevan.purchaserapp.models.CateBean;
import com.fenrevan.purchaserapp.ui.home.adapter.HomePopAdapter;
import com.fenrevan.purchaserapp.ui.home.adapter.OtherAdapter;
import com.fenrevan.purchaserapp.ui.home.viewmodels.MainViewModel;
import com.fenrevan.purchaserapp.ui.search.SearchActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The 分类 tab of the main screen: the top categories on the left, the chosen one's sub-categories on the
 * right; a sub-category opens the goods search for it.
 */
public class SortFragment extends BaseFg<FragmentSortBinding> {
    /**
     * Left-column titles, shared with leftAdapter and refilled in place on each answer.
     */
    private final List<String> titles = new ArrayList<>();
    private HomePopAdapter leftAdapter;
    private OtherAdapter rightAdapter;
    /**
     * Null until the categories arrive; the left list stays empty until then, so a click reaches
     * showChildren only after this is set.
     */
    private CateBean cateBean;

    @Override
    public FragmentSortBinding BindView(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentSortBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        MainViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(MainViewModel.class);
        leftAdapter = new HomePopAdapter(R.layout.item_sort_left, titles);
        viewBinding.rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener((adapter, view, position) -> showChildren(position));
        rightAdapter = new OtherAdapter(R.layout.item_home_other);
        viewBinding.rvRight.setAdapter(rightAdapter);
        // The search gets the sub-category's title as goodsName and its key as cate_id.
        rightAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(getContext(), SearchActivity.class)
                .putExtra("goodsName", rightAdapter.getData().get(position).getTitle())
                .putExtra("cate_id", rightAdapter.getData().get(position).getKey())));

        viewModel.cateLiveData.observe(this, list -> {
            showSuccess();
            // Only the first top-level category is shown.
            cateBean = list.get(0);
            titles.clear();
            for (CateBean.ChildrenBean child : cateBean.getChildren()) {
                titles.add(child.getTitle());
            }
            // leftAdapter reads the titles list itself, so a notification is enough.
            leftAdapter.notifyDataSetChanged();
            // Selects the first left entry by default.
            showChildren(0);
        });
        viewModel.errorLiveData.observe(this, msg -> {
            // A failure ends the loading state just as a success does, then toasts the message;
            // the lists stay as they were.
            showSuccess();
            ToastUtils.show(msg);
        });
        showLoading();
        viewModel.getCate();
    }

    private void showChildren(int position) {
        List<CateBean.ChildrenBean.ChildrenBean2.ChildrenBean3> list = new ArrayList<>();
        // Joins the third-level entries of every second-level group in order, so groups of 2 and 3
        // entries give a right list of 5.
        for (CateBean.ChildrenBean.ChildrenBean2 child : cateBean.getChildren().get(position).getChildren()) {
            list.addAll(child.getChildren());
        }
        rightAdapter.setList(list);
    }
}
