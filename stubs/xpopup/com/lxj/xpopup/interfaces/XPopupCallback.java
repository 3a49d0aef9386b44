// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: the moments of a popup's
// life that the app can follow (set with XPopup.Builder.setPopupCallback).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Once, the first time the popup is shown, right after its onCreate(). */
    void onCreated(BasePopupView popupView);

    /** Each time, before the popup appears. */
    void beforeShow(BasePopupView popupView);

    /** Each time, when the popup is on screen. */
    void onShow(BasePopupView popupView);

    /** When the popup is gone. */
    void onDismiss(BasePopupView popupView);

    /** When dismissing starts. */
    void beforeDismiss(BasePopupView popupView);

    /** On the back key while the popup shows; true keeps the popup from handling it. */
    boolean onBackPressed(BasePopupView popupView);

    /** When the soft keyboard opens (its height) or closes (0) while the popup shows. */
    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    /** While a BottomPopupView is dragged: how far down (px), as a fraction of its height, and whether it moves up. */
    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    /** On a tap outside the popup's content. */
    void onClickOutside(BasePopupView popupView);
}
