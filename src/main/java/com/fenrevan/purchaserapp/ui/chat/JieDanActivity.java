/*
 * Hosts the order-circle screen, with one tab per residence area plus a final "全球" tab, each
 * backed by a JieDanFragment. initViews asks HuDongViewModel for data, and the area LiveData fills
 * the parallel stringList and idList. The refreshUi signal then turns those lists into titles and
 * fragments and wires the ViewPager2 to the TabLayout. The tabs therefore match whatever areas
 * have arrived by the time refreshUi fires. The header button clears expired demands, and success
 * posts RefreshUnused so subscribed fragments reload their first page.
 */
package com.fenrevan.purchaserapp.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityJieDanBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.MessageBean;
import com.fenrevan.purchaserapp.models.SrdzDetailBean;
import com.fenrevan.purchaserapp.ui.chat.vm.HuDongViewModel;
import com.fenrevan.purchaserapp.utils.CountMapUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JieDanActivity extends BaseAc<ActivityJieDanBinding> {
    HuDongViewModel viewModel;
    private String SessionId;
    private SrdzDetailBean srdzDetailBean;
    /**
     * Area names and ids stay index-aligned. Position i in stringList names the area whose id is
     * at position i in idList, and refreshUi pairs them by index.
     */
    private final List<String> stringList = new ArrayList<>();
    private final List<String> idList = new ArrayList<>();
    private final List<SrdzDetailBean> srdzDetailBeanList = new ArrayList<>();
    private final  List<JieDanFragment> jieDanFragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();
    int page = 1;

    public static void StartAction(Context context,String SessionId) {
        Intent intent = new Intent(context, JieDanActivity.class);
        intent.putExtra("SessionId", SessionId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountMapUtil.removeOrderCount();
    }

    /**
     * Falls back to "0" when the activity was started without a session id.
     */
    public String getSessionId(){
        return SessionId == null ? "0" : SessionId;
    }

    @Override
    public void initViews() {
        super.initViews();
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance())).get(HuDongViewModel.class);
        viewBinding.include.title.setText("接单圈");
        viewBinding.include.tvEdit.setText("清空失效需求");
        viewBinding.include.title.setVisibility(View.VISIBLE);
        viewBinding.include.tvEdit.setVisibility(View.VISIBLE);
        viewBinding.include.back.setOnClickListener(v -> finish());
        SessionId = getIntent().getStringExtra("SessionId");
        viewModel.getJieDanData();
        viewModel.permanentResidenceBeanMutableLiveData.observe(this, permanentResidenceBean -> {
            // Each of the up to three areas is added only when its id is non-null and its name is
            // non-null and non-empty. An incomplete area is left out of both lists, so the pairing
            // by index holds.
            if (permanentResidenceBean.getArea1Id() != null && permanentResidenceBean.getArea1Id_Name() != null && !permanentResidenceBean.getArea1Id_Name().equals("")) {
                stringList.add(permanentResidenceBean.getArea1Id_Name());
                idList.add(permanentResidenceBean.getArea1Id());
            }
            if (permanentResidenceBean.getArea2Id() != null && permanentResidenceBean.getArea2Id_Name() != null && !permanentResidenceBean.getArea2Id_Name().equals("")) {
                stringList.add(permanentResidenceBean.getArea2Id_Name());
                idList.add(permanentResidenceBean.getArea2Id());
            }
            if (permanentResidenceBean.getArea3Id() != null && permanentResidenceBean.getArea3Id_Name() != null && !permanentResidenceBean.getArea3Id_Name().equals("")) {
                stringList.add(permanentResidenceBean.getArea3Id_Name());
                idList.add(permanentResidenceBean.getArea3Id());
            }
            // The global tab is always appended last, with id "0". Both the tab badge and the tab
            // selection listener rely on it being the final tab.
            stringList.add("全球");
            idList.add("0");
        });

        // Rebuilds srdzDetailBeanList from each batch. Every message's JSON content becomes an
        // SrdzDetailBean tagged with its type, and the list is then sorted newest createTime
        // first.
        viewModel.historyBeanMutableLiveData.observe(this, messageBeanList -> {
            srdzDetailBeanList.clear();
            for (MessageBean messageBean : messageBeanList) {
                srdzDetailBean = new Gson().fromJson(messageBean.getContent(), SrdzDetailBean.class);
                srdzDetailBean.setType(messageBean.getType());
                srdzDetailBeanList.add(srdzDetailBean);
            }
            Collections.sort(srdzDetailBeanList, (o1, o2) -> {
                return o2.getCreateTime().compareTo(o1.getCreateTime());
            });
        });
        viewModel.refreshUi.observe(this,aLong -> {
            // For every area name in order, adds one title and one JieDanFragment built from that
            // name and its matching id, so tab i shows area i.
            for (int i1 = 0; i1 < stringList.size(); i1++) {
                titleList.add(stringList.get(i1));
                List<SrdzDetailBean> SinglePage = new ArrayList<>();
                for (int j1 = 0; j1 < srdzDetailBeanList.size(); j1++) {
                    if (stringList.get(i1).equals(srdzDetailBeanList.get(j1).getAreaName()) || stringList.get(i1).equals("全球")) {
                        SinglePage.add(srdzDetailBeanList.get(j1));
                    }
                }
                jieDanFragmentList.add(JieDanFragment.newInstance(stringList.get(i1),idList.get(i1)));
            }
            setViewPager();
        });

        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the last (global) tab hides its count badge. This relies on the custom
                // tab layout that setViewPager gives each tab.
                if (tab.getPosition() == viewBinding.tabLayout.getTabCount() - 1) {
                    TextView tvNum = tab.getCustomView().findViewById(R.id.tvNum);
                    tvNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A failed request (the areas, or clearing the expired demands) lifts the loading page that
        // the click showed and says why.
        viewModel.errorLiveData.observe(this, s -> {
            showSuccess();
            ToastUtils.show(s);
        });
        // Shows the loading page while the expired demands are cleared. delLiveData on success or
        // errorLiveData on failure then lifts it.
        viewBinding.include.tvEdit.setOnClickListener(v -> {
            viewModel.delDemand();
            showLoading();
        });

        // After a successful clear, RefreshUnused tells each subscribed JieDanFragment to reload
        // from page 1, and the loading page is dismissed.
        viewModel.delLiveData.observe(this, s -> {
            EventBus.getDefault().post(new EventBusBean.RefreshUnused());
            showSuccess(200L);
        });
    }

    /**
     * Must run after titleList and jieDanFragmentList are filled, because the adapter and the
     * mediator read them by position.
     */
    private void setViewPager() {
        viewBinding.vp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewBinding.vp2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt fragment at each position instead of creating a new one.
                return jieDanFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return jieDanFragmentList.size();
            }
        });

        // With autoRefresh false, the tabs are built once on attach and are not rebuilt when the
        // adapter's data changes.
        new TabLayoutMediator(viewBinding.tabLayout, viewBinding.vp2, false, (tab, position) -> {
            tab.setCustomView(R.layout.item_tablayout_number);
            if (tab.getCustomView() == null){
                tab.setText(titleList.get(position));
            }else {
                TextView textView = tab.getCustomView().findViewById(R.id.tvTab);
                textView.setText(titleList.get(position));
                TextView tvNum = tab.getCustomView().findViewById(R.id.tvNum);
                // Only the last tab can show a badge, and only when CountMapUtil reports a
                // non-zero order count. For example, a count of 3 shows "3" on the global tab,
                // while 0 hides the badge.
                if (position == titleList.size() - 1 && CountMapUtil.getOrderNumber() != 0) {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(String.valueOf(CountMapUtil.getOrderNumber()));
                } else {
                    tvNum.setVisibility(View.GONE);
                }
            }
        }).attach();
    }
}
