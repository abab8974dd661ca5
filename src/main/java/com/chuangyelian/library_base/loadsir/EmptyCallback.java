package com.chuangyelian.library_base.loadsir;

import com.fenrevan.purchaserapp.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The no-data page. A tap on it reloads (BaseAc.onRetryBtnClick).
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
