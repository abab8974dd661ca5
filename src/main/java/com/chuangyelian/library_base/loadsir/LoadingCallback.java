package com.chuangyelian.library_base.loadsir;

import android.content.Context;
import android.view.View;

import com.fenrevan.purchaserapp.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The loading page. A tap on it does not reload.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
