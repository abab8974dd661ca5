package com.chuangyelian.library_base.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of a guide (hint text, picture, button) shown next to the highlighted target.
 */
public interface Component {

    View getView(LayoutInflater inflater);
}
