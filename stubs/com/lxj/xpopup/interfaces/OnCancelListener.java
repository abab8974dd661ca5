// Stand-in for XPopup's cancel callback (the library is not served): called when the cancel button is tapped.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
