// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: a popup whose content fills
// the screen. Its layout is inflated in the constructor, so subclasses can look up their views
// there already.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(@NonNull Context context) {
        super(context);
        getPopupContentView().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addInnerContent();
    }
}
