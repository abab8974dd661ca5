// Stand-in for XPopup's confirm callback (the library is not served): called when the confirm button is tapped.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
