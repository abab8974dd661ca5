// Stand-in for LoadSir's Callback (com.kingja.loadsir, not served): one state page (loading, empty, ...) that a
// LoadService can show over its target view. A subclass names its layout; a tap on the page asks for a reload
// unless onReloadEvent takes it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * The layout resource of this state page.
     */
    protected abstract int onCreateView();

    /**
     * Called on a tap on the page; return true to keep the tap from reaching the reload listener.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Inflates the page into parent (not attached) and routes taps to the reload listener.
     */
    public View getView(Context context, ViewGroup parent, OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, v) && listener != null) {
                listener.onReload(v);
            }
        });
        return view;
    }
}
