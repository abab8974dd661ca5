/*
 * Extends the treasure publishing screen for demands by revealing three extra pickers and sending
 * their choices with the base form. The base initViews wires the common form first; this override
 * then adds the pickers and asks the ViewModel for the service list and hot areas, which the
 * handlers read from LiveData at tap time. Publishing reuses form(false), so pictures are
 * optional, and the intent extras decide between editing and publishing.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.custom_view.PopCanSeeView;
import com.fenrevan.purchaserapp.custom_view.PopService;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.HotAreaBean;
import com.fenrevan.purchaserapp.models.SrdzDetailBean;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Publishes a demand: the treasure form (pictures optional, a price with no stock) plus who can see it
 * (PopCanSeeView), other services (PopService, from the server's list) and the city (the server's hot areas).
 * With extra "id" it edits that demand ("isEdit" true) or publishes the closed one again (false), starting
 * from its detail.
 */
public class PublishSrdzActivity extends PublishTreasureActivity {
    /**
     * Both start empty and are sent that way if the user never picks. service is set by PopService
     * through setService, and areaId by the city dialog.
     */
    private String service = "";
    private String areaId = "";

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.tvCanSee.setVisibility(View.VISIBLE);
        viewBinding.tvService.setVisibility(View.VISIBLE);
        viewBinding.tvCity.setVisibility(View.VISIBLE);
        viewBinding.tvCanSee.setOnClickListener(v -> new XPopup.Builder(this).asCustom(new PopCanSeeView(this)).show());
        viewBinding.tvService.setOnClickListener(v -> {
            // Until getService replies, the LiveData is null and the tap does nothing.
            if (viewModel.serviceLiveData.getValue() != null) {
                new XPopup.Builder(this).asCustom(new PopService(this, viewModel.serviceLiveData.getValue())).show();
            }
        });
        viewBinding.tvCity.setOnClickListener(v -> {
            List<HotAreaBean> areas = viewModel.hotAreaLiveData.getValue();
            // Likewise, the city tap is ignored until the hot areas have loaded.
            if (areas != null) {
                String[] names = new String[areas.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = areas.get(i).getName();
                }
                new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
                    // The dialog index matches the position in areas, so names[which] and the
                    // stored id belong to the same area.
                    areaId = areas.get(which).getId();
                    viewBinding.tvCity.setText(names[which]);
                }).show();
            }
        });
        viewModel.getService();
        viewModel.getHostCity();
    }

    @Override
    protected void loadDetail(String id) {
        // Fills the text and the city name from the demand's detail instead of a treasure's. A
        // failed request leaves the form as it was.
        RxHttp.postJson(DGApi.getSrdzDetail)
                .add("id", id)
                .asResponse(SrdzDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    viewBinding.etContent.setText(bean.getDetail());
                    viewBinding.tvCity.setText(bean.getAreaName());
                }, throwable -> {
                });
    }

    @Override
    protected boolean showAmount() {
        // False hides stock both in the price popup and in the price label.
        return false;
    }

    /**
     * Called from PopCanSeeView. Only the label changes here; the choice itself is read from
     * SpUtils at publish time.
     */
    public void setCanSeeText(String text) {
        viewBinding.tvCanSee.setText(text);
    }

    public void setService(String service) {
        this.service = service;
        viewBinding.tvService.setText(service);
    }

    @Override
    protected void publish() {
        // form(false) does not require uploaded pictures but still requires a title and a price.
        HashMap<String, Object> hashMap = form(false);
        if (hashMap == null) {
            return;
        }
        // canSee comes from the stored preference rather than from a field of this screen.
        hashMap.put("canSee", SpUtils.decodeInt(Config.CanSeeStatus));
        hashMap.put("service", service);
        hashMap.put("areaId", areaId);
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            hashMap.put("id", id);
        }
        // An id alone does not mean an edit. Without isEdit true, the demand is published again
        // with its id attached, as when SrdzDetailActivity.editTreasure(false) reopens a closed
        // one.
        if (!TextUtils.isEmpty(id) && getIntent().getBooleanExtra("isEdit", false)) {
            viewModel.editSrdz(hashMap);
        } else {
            viewModel.publishSrdz(hashMap);
        }
    }
}
