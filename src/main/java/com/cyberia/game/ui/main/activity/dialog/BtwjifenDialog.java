package com.cyberia.game.ui.main.activity.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyberia.game.R;

/**
 * 积分获取说明: a centred dialog of the points mall that explains how points are earned. Its text
 * is in the layout; the close icon (image_close) dismisses it.
 */
public class BtwjifenDialog extends DialogFragment {

    /**
     * @param type which explanation the dialog is opened for, kept in the arguments under "type"
     *             (the points mall opens it with 0, the points explanation)
     */
    public static BtwjifenDialog newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        BtwjifenDialog fragment = new BtwjifenDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_btw_jifen, container, false);
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Transparent window so only the layout's own rounded card shows.
        window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        ButterKnife.bind(this, view);
        setCancelable(true);
        return view;
    }

    @OnClick({R.id.image_close})
    public void onClick(View view) {
        if (view.getId() == R.id.image_close) {
            dismiss();
        }
    }
}
