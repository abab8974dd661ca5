package com.fenrevan.purchaserapp.ui.home.adapter;

import com.youth.banner.adapter.BannerImageAdapter;

import java.util.List;

/**
 * The app's picture banner adapter: the caller loads each picture in onBindView.
 */
public abstract class mBannerImageAdapter<T> extends BannerImageAdapter<T> {

    public mBannerImageAdapter(List<T> data) {
        super(data);
    }
}
