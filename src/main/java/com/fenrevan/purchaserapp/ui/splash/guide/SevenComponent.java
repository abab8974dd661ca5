package com.fenrevan.purchaserapp.ui.splash.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.chuangyelian.library_base.guideview.Component;
import com.fenrevan.purchaserapp.R;

/**
 * The hint shown next to the target of a one-time guide (layer_seven): the my tab's custom-order entry.
 */
public class SevenComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_seven, null);
    }
}
