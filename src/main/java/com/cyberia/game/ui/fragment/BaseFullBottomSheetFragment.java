package com.cyberia.game.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet that opens fully expanded at a fixed height: the screen height minus the top
 * offset given with {@link #setTopOffset(int)}. Without an offset the sheet fills the screen.
 */
public abstract class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {
    /** Distance in px kept free between the top of the screen and the sheet. */
    private int topOffset = 0;
    private BottomSheetBehavior<View> mBehavior;

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        int height = sheetHeight();
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = height;
        bottomSheet.setLayoutParams(layoutParams);
        mBehavior = BottomSheetBehavior.from(bottomSheet);
        mBehavior.setPeekHeight(height);
        // 初始为展开状态
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The sheet's height: screen height minus the top offset.
     */
    private int sheetHeight() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int height = screenHeight - topOffset;
        return height > 0 ? height : screenHeight;
    }
}
