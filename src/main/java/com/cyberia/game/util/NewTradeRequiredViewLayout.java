package com.cyberia.game.util;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cyberia.game.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The trade rules (交易须知) as a bottom sheet fragment, shown before selling an account. Like
 * TradeRequiredViewLayout, the confirm button only acts after the rules row is ticked; confirming
 * closes the sheet. It cannot be dismissed by tapping outside or pressing back.
 */
public class NewTradeRequiredViewLayout extends BottomSheetDialogFragment {

    /**
     * Whether the rules row is ticked; confirm does nothing until it is.
     */
    private boolean isAgree = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trade_required_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ImageView checkboxImg = view.findViewById(R.id.checkbox_img);
        LinearLayout layout = view.findViewById(R.id.ll_read_rules);
        final CardView cvBg = view.findViewById(R.id.cv_bg);
        final TextView ensureBtn = view.findViewById(R.id.ensure_btn);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon, the button's clickability and the card colour follow the flag.
                isAgree = !isAgree;
                checkboxImg.setImageResource(isAgree ? R.mipmap.agree_icon : R.mipmap.no_agree_icon);
                ensureBtn.setClickable(isAgree);
                cvBg.setCardBackgroundColor(Color.parseColor(isAgree ? "#F34902" : "#FFF0F0F0"));
            }
        });
        ensureBtn.setClickable(false);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAgree) {
                    dismiss();
                }
            }
        });
    }
}
