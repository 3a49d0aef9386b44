// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: the settings an
// XPopup.Builder gives the popup it makes.
package com.lxj.xpopup.core;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Whether the buttons of a confirm popup close it after calling their listener. */
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = Color.parseColor("#7F000000");
    /** The view an AttachPopupView or PartShadowPopupView is placed at. */
    public View atView;
    /** Largest height of the content in px; 0 means no limit. */
    public int maxHeight;
    /** Corner radius in px of the popups' own backgrounds; negative means the default 15dp. */
    public float borderRadius = -1;
    /** Whether a BottomPopupView can be dragged down to close it. */
    public boolean enableDrag = true;
    /** Whether the first input of the popup takes focus and opens the keyboard on show. */
    public boolean autoOpenSoftInput;
    /** Whether the popup drops its settings and callback once dismissed. */
    public boolean isDestroyOnDismiss;
    public XPopupCallback xPopupCallback;
}
