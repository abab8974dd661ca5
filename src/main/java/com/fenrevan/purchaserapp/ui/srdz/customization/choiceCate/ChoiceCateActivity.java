/*
 * Lets the user pick one category from a list loaded from the server, and returns the pick to the
 * calling screen as an activity result. The caller starts it with startAction and passes the
 * currently chosen name. initViews asks the view model for categories; when they arrive, it keeps
 * the full list, shows it and ticks the entry whose name matches. Typing in the search box narrows
 * the list by substring, and clearing the box restores it. Tapping a row closes the screen and
 * returns that row's id and name.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.choiceCate;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityChoiceCateBinding;
import com.fenrevan.purchaserapp.models.CityInfoBean;
import com.fenrevan.purchaserapp.models.TreasureCateBean;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCateActivity extends BaseAc<ActivityChoiceCateBinding> {
    ChoiceViewModel viewModel;
    ChoiceCateAdapter choiceCateAdapter;
    String name;
    List<TreasureCateBean> treasureCateBeanList;

    /**
     * The name is read back in initViews to tick the current choice. The pick reaches the caller's
     * onActivityResult under the given request code.
     */
    public static void startAction(Activity activity, String name, int code) {
        Intent action = new Intent(activity, ChoiceCateActivity.class);
        action.putExtra("name", name);
        activity.startActivityForResult(action, code);
    }

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.include2.title.setText("分类");
        viewBinding.include2.title.setVisibility(View.VISIBLE);
        viewBinding.include2.back.setOnClickListener(v -> {
            finish();
        });
        name = getIntent().getStringExtra("name");
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(ChoiceViewModel.class);
        viewModel.getCate();
        choiceCateAdapter = new ChoiceCateAdapter(R.layout.item_select_cate);
        viewBinding.rvCate.setAdapter(choiceCateAdapter);
        // The full list is kept apart from what the adapter shows, because search replaces the
        // adapter's data and an empty query restores it from this field.
        viewModel.listMutableLiveData.observe(this, treasureCateBeans -> {
            treasureCateBeanList = treasureCateBeans;
            choiceCateAdapter.setList(treasureCateBeans);
            setSelect(name);
        });

        choiceCateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the adapter's current data rather than the full list, so a position in a
            // filtered view maps to the right category. The id becomes text by concatenation, e.g.
            // 12 becomes "12".
            List<TreasureCateBean> data = (List<TreasureCateBean>) adapter.getData();
            finishActivity(data.get(position).getCId() + "", data.get(position).getCName());
        });

        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    getSearchData(s.toString());
                } else {
                    choiceCateAdapter.setList(treasureCateBeanList);
                }
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test on the name: with "Tea" and "Green tea",
     * searching "tea" keeps only "Green tea". Filtered entries are the same objects as in the full
     * list, so a tick set by setSelect still shows. Before the list loads, typing changes nothing.
     */
    private void getSearchData(String search) {
        if (treasureCateBeanList == null) {
            return;
        }
        List<TreasureCateBean> beanList = new ArrayList<>();
        for (int i = 0; i < treasureCateBeanList.size(); i++) {
            if (treasureCateBeanList.get(i).getCName().contains(search)) {
                beanList.add(treasureCateBeanList.get(i));
            }
        }
        if (beanList.size() == 0) {
            choiceCateAdapter.setEmptyView(R.layout.item_nodata);
        }
        choiceCateAdapter.setList(beanList);
    }

    /**
     * The category is returned inside a CityInfoBean under Config.search_city_history, so the
     * caller reads it the same way as a city pick.
     */
    private void finishActivity(String id, String name) {
        CityInfoBean cityInfoBean = new CityInfoBean();
        cityInfoBean.setId(id);
        cityInfoBean.setName(name);
        Intent intent = new Intent();
        intent.putExtra(Config.search_city_history, cityInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The indexes refer to the full list. They match the adapter only because this runs right
     * after setList with that same list. Every entry with an equal name gets ticked.
     */
    private void setSelect(String name) {
        for (int i = 0; i < treasureCateBeanList.size(); i++) {
            if (name.equals(treasureCateBeanList.get(i).getCName())) {
                treasureCateBeanList.get(i).setCheck(true);
                choiceCateAdapter.notifyItemChanged(i);
            }
        }
    }
}
