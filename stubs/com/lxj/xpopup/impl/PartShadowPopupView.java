// Stand-in for XPopup's PartShadowPopupView (the library is not served): a popup whose content hangs from the top
// of the screen over a dimmed rest.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context, Gravity.TOP);
    }
}
