package com.fenrevan.purchaserapp.ui.splash.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.chuangyelian.library_base.guideview.Component;
import com.fenrevan.purchaserapp.R;

/**
 * The hint shown next to the target of a one-time guide (layer_first): the marketplace home's feed tabs.
 */
public class FirstComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_first, null);
    }
}
