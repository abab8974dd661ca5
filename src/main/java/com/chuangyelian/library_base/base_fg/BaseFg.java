package com.chuangyelian.library_base.base_fg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.chuangyelian.library_base.loadsir.LoadingCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * Base fragment: the subclass builds VB in BindView; its root sits in a LoadSir frame so that a loading page
 * can cover it. initViews runs once the view exists; initImmersionBar runs once per view, the first time the
 * fragment is resumed while shown (the first-visible hook).
 */
public abstract class BaseFg<VB extends ViewBinding> extends Fragment {

    public VB viewBinding;
    public LoadService loadService;
    private boolean firstShowPending;

    public abstract VB BindView(LayoutInflater inflater, ViewGroup viewGroup);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewBinding = BindView(inflater, container);
        loadService = LoadSir.getDefault().register(viewBinding.getRoot(), null);
        firstShowPending = true;
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected void initViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        firstShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            firstShow();
        }
    }

    private void firstShow() {
        if (firstShowPending && !isHidden()) {
            firstShowPending = false;
            initImmersionBar();
        }
    }

    /**
     * First-visible hook; the host activity keeps its own status bar.
     */
    public void initImmersionBar() {
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showSuccess() {
        loadService.showSuccess();
    }
}
