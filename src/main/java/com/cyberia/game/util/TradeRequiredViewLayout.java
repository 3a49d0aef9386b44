/*
 * Shows a bottom popup that makes the user tick a rules checkbox before the confirm button acts.
 * onCreate looks up views in the layout returned by getImplLayoutId. It turns the rules row into a
 * toggle that changes the checkbox image, the button's clickable flag and the card colour, and
 * keeps that state in isAgree. Confirming while agreed dismisses the popup and then fires the
 * callback passed to the constructor. getMaxHeight caps how tall the popup can grow.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class TradeRequiredViewLayout extends BottomPopupView {
    /**
     * Runs once the user confirms after agreeing to the rules.
     */
    private CommonCallBack commonCallBack;
    public TradeRequiredViewLayout(Context context,CommonCallBack commonCallBack) {
        super(context);
        this.commonCallBack = commonCallBack;
    }

    /**
     * A one-element array lets the anonymous listeners below change the flag, and it starts false
     * so the popup opens in the not-agreed state.
     */
    final boolean[] isAgree = {false};

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView checkbox_img = findViewById(R.id.checkbox_img);
        LinearLayout layout = findViewById(R.id.ll_read_rules);
        CardView cvBg = findViewById(R.id.cv_bg);
        TextView ensureBtn = findViewById(R.id.ensure_btn);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the rules row flips the state. Agreed goes back to the grey card and
                // blocked button, and not agreed goes to the orange card and enabled button.
                if (isAgree[0]){
                    checkbox_img.setImageResource(R.mipmap.no_agree_icon);
                    ensureBtn.setClickable(false);
                    cvBg.setCardBackgroundColor(Color.parseColor("#FFF0F0F0"));
                    isAgree[0] = false;
                }else {
                    checkbox_img.setImageResource(R.mipmap.agree_icon);
                    ensureBtn.setClickable(true);
                    cvBg.setCardBackgroundColor(Color.parseColor("#F34902"));
                    isAgree[0] = true;
                }
            }
        });
        ensureBtn.setClickable(false);
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener checks isAgree itself, so a tap while not agreed does nothing
                // whatever the clickable flag says.
                if (isAgree[0]){
                    // The popup is dismissed before the callback runs, so the callback never sees
                    // it still on screen.
                    smartDismiss();
                    commonCallBack.getCallBack();
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        if (popupInfo == null) return 0;
        // A maxHeight of 0 means none was set, so the height falls back to 70% of the app height,
        // for example 2000 px gives 1400. With no popupInfo at all it returns 0.
        return popupInfo.maxHeight==0 ? (int) (XPopupUtils.getAppHeight(getContext())*.7f) : popupInfo.maxHeight;
    }

    // 返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.trade_required_view;
    }
}
