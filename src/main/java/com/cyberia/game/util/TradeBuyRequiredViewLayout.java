/*
 * Bottom popup showing purchase terms that the user must agree to before confirming. Tapping the
 * rules row toggles agreement, which swaps the checkbox icon and the card colour between grey and
 * orange. Tapping confirm while agreed dismisses the popup, then runs the CommonCallBack supplied
 * in the constructor. The close icon dismisses without calling it. The layout comes from
 * trade_buy_required_view, and the height is capped through getMaxHeight.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

//购买须知弹出框
public class TradeBuyRequiredViewLayout extends BottomPopupView {
    private CommonCallBack commonCallBack;

    /**
     * Agreement state read by both click listeners. It starts false, so confirm does nothing until
     * the rules row has been tapped once.
     */
    final boolean [] isAgree = {false};

    public TradeBuyRequiredViewLayout(Context context, CommonCallBack commonCallBack) {
        super(context);
        this.commonCallBack = commonCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView close_img = findViewById(R.id.close_img);
        close_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                smartDismiss();
            }
        });

        ImageView checkbox_img = findViewById(R.id.checkbox_img);
        TextView ensure_btn = findViewById(R.id.ensure_btn);
        CardView cv_bg = findViewById(R.id.cv_bg);
        LinearLayout ll_read_rules = findViewById(R.id.ll_read_rules);
        // Each tap flips every part of the state together: the icon, whether ensure_btn is
        // clickable, the card colour, and finally the flag.
        ll_read_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isAgree[0]){
                    checkbox_img.setImageResource(R.mipmap.no_agree_icon);
                    ensure_btn.setClickable(false);
                    cv_bg.setCardBackgroundColor(Color.parseColor("#F0F0F0"));
                    isAgree[0] = false;
                }else {
                    checkbox_img.setImageResource(R.mipmap.agree_icon);
                    ensure_btn.setClickable(true);
                    cv_bg.setCardBackgroundColor(Color.parseColor("#F34902"));
                    isAgree[0] = true;
                }
            }
        });

        ensure_btn.setClickable(false);
        // Acts only while isAgree[0] is true. The popup is dismissed before getCallBack runs.
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAgree[0]){
                    smartDismiss();
                    commonCallBack.getCallBack();
                }
            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.trade_buy_required_view;
    }

    @Override
    protected int getMaxHeight() {
        // With no popupInfo the cap is 0.
        if (popupInfo==null) {
            return 0;
        }
        // An unset maxHeight of 0 falls back to 70% of the app height, e.g. 2000 px gives 1400.
        // Any other value is used as given.
        return popupInfo.maxHeight==0? (int) (XPopupUtils.getAppHeight(getContext())*.7f) : popupInfo.maxHeight;
    }

}
