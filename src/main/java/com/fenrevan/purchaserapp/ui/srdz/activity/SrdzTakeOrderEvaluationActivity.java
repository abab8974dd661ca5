/*
 * Supplies the two hooks of the shared evaluation list: a fixed screen title and a request that
 * asks the view model for the given page of take-order reviews.
 */
package com.fenrevan.purchaserapp.ui.srdz.activity;

import com.fenrevan.purchaserapp.ui.srdz.viewmodels.SrdzMyViewModel;

/**
 * 我接的单收到的评价（evaSaleList，答复落在同一个 getEvaBuyListMutableLiveData）。
 */
public class SrdzTakeOrderEvaluationActivity extends SrdzCustomEvaluationActivity {

    @Override
    protected String title() {
        return "接单评价";
    }

    @Override
    protected void request(SrdzMyViewModel viewModel, int page) {
        viewModel.evaSaleList(page);
    }
}
