// Stand-in for LoadSir (com.kingja.loadsir, not served): registers a view so that a LoadService can swap it for
// state pages. Callback classes need no set-up; each is created (no-arg constructor) the first time it is shown.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /**
     * Wraps target in a frame that shows either target (success) or a callback page. If target has a parent, the
     * frame takes its place there; otherwise the caller puts LoadService.getLoadLayout() where target would go.
     */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, onReloadListener);
    }
}
