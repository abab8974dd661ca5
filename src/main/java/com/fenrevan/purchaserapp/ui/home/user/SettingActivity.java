/*
 * Shows a settings list of six fixed labels through SettingAdapter, with each row position mapped
 * to a destination in one switch, plus a log-out button behind a confirmation popup. Logging out
 * clears the stored token, user id, unread count, nickname and avatar path, posts three EventBus
 * events for other screens, and closes this one.
 */
package com.fenrevan.purchaserapp.ui.home.user;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.CacheUtil;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SizeUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.chuangyelian.library_base.widget.DividerGridItemDecoration;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivitySettingBinding;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.ui.home.adapter.SettingAdapter;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseAc<ActivitySettingBinding> {

    private List<String> settingStringList;

    /**
     * The click handler switches on row position, so this order must match cases 0 to 5;
     * reordering or inserting labels needs the switch changed too.
     */
    private final String[] settingString = {"消息推送", "问题反馈", "隐私政策", "服务协议", "关于我们", "清除本地缓存"};

    SettingAdapter settingAdapter;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.titleBar.title.setText(R.string.setting);
        viewBinding.titleBar.title.setVisibility(View.VISIBLE);
        viewBinding.titleBar.back.setOnClickListener(view -> finish());
        // logOut runs only from the confirm button; cancel, back or a tap outside just dismisses
        // the popup.
        viewBinding.btnLogOut.setOnClickListener(view -> new XPopup.Builder(this).dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(R.color.white)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true)
                .asConfirm("提示", "确定要退出么？", "取消",
                        "确定", this::logOut, null, false).show());
        // Arrays.asList gives a fixed-size list backed by the array, so rows cannot be added or
        // removed through it.
        settingStringList= Arrays.asList(settingString);
        settingAdapter = new SettingAdapter(R.layout.item_setting, settingStringList);
        viewBinding.rvList.setAdapter(settingAdapter);
        // The 0.5 dp divider width is converted to pixels before the decoration is built.
        viewBinding.rvList.addItemDecoration(new DividerGridItemDecoration(SettingActivity.this, SizeUtils.dp2px(0.5F), R.color.text_f6));
        settingAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    startActivity(new Intent(SettingActivity.this, NotificationActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(SettingActivity.this, ProblemActivity.class));
                    break;
                case 2:
                    // Rows 2 and 3 open the same web activity and differ only in the url extra,
                    // with the row's label passed as name.
                    startActivity(new Intent(SettingActivity.this, X5WebActivity.class).putExtra("url", "https://api.shop-portal.example/business/api/userLegalDeclaration").putExtra("name", "隐私政策"));

                    break;
                case 3:
                    startActivity(new Intent(SettingActivity.this, X5WebActivity.class).putExtra("url", "https://api.shop-portal.example/business/api/userServicesAgreement").putExtra("name", "服务协议"));
                    break;
                case 4:
                    startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                    break;
                case 5:
                    // The primary color is set before the builder runs so this confirm popup
                    // already uses it.
                    XPopup.setPrimaryColor(Color.parseColor("#E9BD6D"));//全局修改主题为自定义颜色
                    new XPopup.Builder(view.getContext()).dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .navigationBarColor(R.color.white)
                            .hasNavigationBar(false)
                            .isDestroyOnDismiss(true)
                            .asConfirm(null, "确定要清除缓存吗？", "取消",
                                    "确定", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            CacheUtil.clearAllCache(view.getContext());
                                            // Only the last row, the clear-cache entry at index 5,
                                            // is refreshed after the cache is cleared.
                                            adapter.notifyItemChanged(adapter.getItemCount() - 1);
                                        }

                                    }, null, false).show();
                    break;
            }
        });
    }


    /**
     * The analytics sign-off runs only when Config.isUserYM is set; Config.userInfo, which the
     * profile screen reads, is not among the removed keys.
     */
    public void logOut() {
        LogUtils.e("退出登录");
        if (Config.isUserYM) {
            MobclickAgent.onProfileSignOff();
        }
        SpUtils.removeKey(Config.Authorization);
        SpUtils.removeKey(Config.UserId);
        SpUtils.removeKey(Config.UnreadNumber);
        SpUtils.removeKey(Config.nickName);
        SpUtils.removeKey(Config.picPath);
        EventBus.getDefault().post(new EventBusBean.refreshCart());
        // Carries null nickname and avatar, where the profile screen posts the newly saved values
        // in the same event type.
        EventBus.getDefault().post(new EventBusBean.RefreshLoginInfo(null, null));
        EventBus.getDefault().post(new EventBusBean.LoginOut());
        finish();

    }
}
