// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: called with the trimmed
// input when the confirm button of an InputConfirmPopupView is tapped.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
