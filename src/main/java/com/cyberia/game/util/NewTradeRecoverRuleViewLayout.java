package com.cyberia.game.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyberia.game.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The official recycling rules (回收规则) as a bottom sheet fragment, shown when the recycling page
 * opens. The rules text is in the layout; its confirm button closes the sheet.
 */
public class NewTradeRecoverRuleViewLayout extends BottomSheetDialogFragment {

    /**
     * A new sheet each time: a fragment can only be shown once.
     */
    public static NewTradeRecoverRuleViewLayout getInstance() {
        return new NewTradeRecoverRuleViewLayout();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trade_recover_rule_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ensure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
