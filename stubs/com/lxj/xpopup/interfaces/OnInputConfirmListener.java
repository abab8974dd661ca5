// Stand-in for XPopup's OnInputConfirmListener (the library is not served): told the text of an input popup
// when its confirm button is tapped.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
