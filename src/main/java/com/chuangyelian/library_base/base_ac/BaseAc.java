package com.chuangyelian.library_base.base_ac;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.chuangyelian.library_base.loadsir.EmptyCallback;
import com.chuangyelian.library_base.loadsir.LoadingCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base activity: builds the VB named as the type argument through its static inflate(LayoutInflater), shows it,
 * and puts loading / empty pages over it.
 */
public class BaseAc<VB extends ViewBinding> extends AppCompatActivity {

    public VB viewBinding;
    private LoadService loadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = inflateBinding();
        setContentView(viewBinding.getRoot());
        // A tap on the empty page retries.
        loadService = LoadSir.getDefault().register(viewBinding.getRoot(), v -> onRetryBtnClick());
        initImmersionBar();
        initViews();
    }

    /**
     * Walks up from the concrete class to the first superclass whose type argument is a ViewBinding class.
     */
    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        return (VB) ((Class<?>) argument).getMethod("inflate", LayoutInflater.class)
                                .invoke(null, getLayoutInflater());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot inflate " + argument, e);
                    }
                }
            }
        }
        throw new IllegalStateException(getClass() + " names no ViewBinding type");
    }

    public void initViews() {
    }

    /**
     * A white status bar with dark text above the content.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showSuccess() {
        loadService.showSuccess();
    }

    public void showSuccess(long delay) {
        viewBinding.getRoot().postDelayed(loadService::showSuccess, delay);
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * Tap on the empty page: shows loading; subclasses then send the request again.
     */
    public void onRetryBtnClick() {
        showLoading();
    }
}
