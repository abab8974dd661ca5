/*
 * Bottom sheet for picking an address one level at a time (province, city, district, town) through
 * a TabLayout. Selecting a tab asks AddressViewModel for the children of the id picked on the tab
 * before it, and removes any later tabs. Tapping an item stores that level's id, name and
 * position, renames the tab and adds a new selected "请选择" tab, which starts the next load. When a
 * load returns an empty list, the tab-joined names and four ids are posted on EventBus as CityIds
 * and the sheet closes. The host must be AddLocationActivity, because the LiveData observers cast
 * to it.
 */
package com.fenrevan.purchaserapp.custom_view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chuangyelian.library_base.base_util.PostUtil;
import com.chuangyelian.library_base.loadsir.LoadingCallback;
import com.fenrevan.purchaserapp.MyApplication;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.models.AddressBean;
import com.fenrevan.purchaserapp.models.CityNameBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.address.AddLocationActivity;
import com.fenrevan.purchaserapp.ui.address.AddressViewModel;
import com.fenrevan.purchaserapp.ui.address.adapter.AddressAdapter;
import com.google.android.material.tabs.TabLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

public class CityBottomView extends BottomPopupView {

    private final Activity activity;
    private TabLayout tabLayout;
    RecyclerView rvAddress;
    private LoadService loadService;
    AddressViewModel viewModel;
    AddressAdapter addressAdapter;

    /**
     * Ids default to 0, and the province tab requests getCityName(0), so 0 is the parent id of the
     * top level.
     */
    private int province_id, city_id, district_id, town_id;   //四级id
    private String province_name = "", city_name = "", district_name = "", town_name = "";   //四级地址名称
    /**
     * Positions keep the highlighted row when the user goes back to an earlier tab.
     */
    private int province_position, city_position, district_position;   //各级选中的位置

    private final AddressBean addressBean;   //选择的地址

    public CityBottomView(Activity activity, AddressBean addressBean) {
        super(activity);
        this.activity = activity;
        this.addressBean = addressBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout llContainer = findViewById(R.id.ll_container);
        // Wraps the container in a LoadSir loading state. The reload callback is empty, so a retry
        // tap does nothing.
        loadService = LoadSir.getDefault().register(llContainer, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });
        // Creates a new AddressViewModel for this popup through the factory, not one shared
        // through a ViewModelStore.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(MyApplication.getInstance()).create(AddressViewModel.class);

        tabLayout = findViewById(R.id.tabLayout);
        rvAddress = findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(activity));
        addressAdapter = new AddressAdapter(R.layout.item_address_layout);
        rvAddress.setAdapter(addressAdapter);

        // An empty list means the last pick has no children. For example, after picking province
        // P, city C and district D, the town tab clears town_id to 0 and town_name to "", then an
        // empty list posts "P\tC\tD\t" with town_id 0.
        viewModel.cityLiveData.observe(((AddLocationActivity) activity), cityNameBeans -> {
                    addressAdapter.setList(cityNameBeans);
                    //没有下一级时回传选择结果
                    if (cityNameBeans.size() == 0) {
                        EventBus.getDefault().post(new EventBusBean.CityIds(province_name + "\t" + city_name + "\t" + district_name + "\t" + town_name, province_id, city_id, district_id, town_id));
                        dismiss();
                    }
                    //加载成功
                    PostUtil.postSuccessDelayed(loadService, 100);
                }
        );

        // On error it only hides the loading state, and the tabs stay as they are.
        viewModel.errorLiveData.observe(((AddLocationActivity) activity), error -> PostUtil.postSuccessDelayed(loadService, 0));

        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selected tab tells which level the tapped item belongs to.
            switch (tabLayout.getSelectedTabPosition()) {
                case 0:
                    province_id = ((CityNameBean) adapter.getData().get(position)).getAdd_id();  //1 省
                    province_position = position;
                    province_name = ((CityNameBean) adapter.getData().get(position)).getAdd_name();
                    break;
                case 1:
                    city_id = ((CityNameBean) adapter.getData().get(position)).getAdd_id(); //2 市
                    city_position = position;
                    city_name = ((CityNameBean) adapter.getData().get(position)).getAdd_name();
                    break;
                case 2:
                    district_id = ((CityNameBean) adapter.getData().get(position)).getAdd_id();  //3 区/县
                    district_position = position;
                    district_name = ((CityNameBean) adapter.getData().get(position)).getAdd_name();
                    break;
                case 3:
                    town_id = ((CityNameBean) adapter.getData().get(position)).getAdd_id();  //4 城镇
                    town_name = ((CityNameBean) adapter.getData().get(position)).getAdd_name();
                    break;
            }

            // setTab renames the current tab and adds a selected tab after it, which fires
            // onTabSelected and loads the next level.
            setTab(tabLayout.getSelectedTabPosition(), ((CityNameBean) adapter.getData().get(position)).getAdd_name());

            // Clears the highlight so no row is marked in the list about to load.
            addressAdapter.setmPosition(-1);
        });

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The listener is attached first, so adding this selected tab triggers the first province
        // load.
        tabLayout.addTab(tabLayout.newTab().setText("请选择"), 0, true); //初始化Tab


    }

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Shows the loading state until the cityLiveData or errorLiveData observer hides it.
            PostUtil.postCallbackDelayed(loadService, LoadingCallback.class, 0);//正在加载

            switch (tab.getPosition()) {
                case 0: //选择省
                    viewModel.getCityName(0);
                    addressAdapter.setmPosition(province_position);
                    // Going back clears the lower highlight positions. Each lower tab, as it is
                    // selected, clears the ids and names of its level and those below it, so a
                    // level that comes back empty posts no earlier pick.
                    city_position = -1;
                    district_position = -1;  //刷新重新选择市区
                    break;
                case 1:  //选择市
                    // Loads the cities of the stored province_id and keeps city_position so the
                    // earlier city stays highlighted.
                    viewModel.getCityName(province_id);
                    addressAdapter.setmPosition(city_position);
                    district_position = -1;   //刷新重新选择区县
                    city_id = district_id = town_id = 0;
                    city_name = district_name = town_name = "";
                    break;
                case 2: //选择县区
                    viewModel.getCityName(city_id);
                    addressAdapter.setmPosition(district_position);
                    district_id = town_id = 0;
                    district_name = town_name = "";
                    break;
                case 3: //选择城镇
                    viewModel.getCityName(district_id);
                    town_id = 0;
                    town_name = "";
                    break;
                case 4:
                    // A fifth tab only appears after a town is picked, and it asks for the town's
                    // children.
                    viewModel.getCityName(town_id);
                    break;
            }

            // Going back to an earlier tab drops every tab after it, so later picks must be made
            // again.
            deleteTab();   //动态删除tab

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    //点击tab后面的都删除
    private void deleteTab() {
        // Removes from the end down to just past the selected tab. For example, with 4 tabs and
        // tab 1 selected, it removes index 3 and then index 2.
        for (int i = tabLayout.getTabCount() - 1; i > tabLayout.getSelectedTabPosition(); i--) {
            tabLayout.removeTabAt(i);
            tabLayout.invalidate();
        }
    }

    private void setTab(int pos, String title) {
        tabLayout.getTabAt(pos).setText(title);
        // Adding the tab with selected set to true moves the selection, which runs the tab
        // listener.
        tabLayout.addTab(tabLayout.newTab().setText("请选择"), tabLayout.getSelectedTabPosition() + 1, true);   //动态增加tab
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_address_layout;
    }
}
