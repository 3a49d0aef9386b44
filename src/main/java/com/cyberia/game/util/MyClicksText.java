/*
 * A clickable span for a game-detail voucher's scope text: it draws in a fixed orange without
 * underline and passes taps to DialogUtil.showNormalDialogs with the voucher it was built with.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyberia.game.ui.game.bean.GameDetailInfo;

/**
 * The tappable "（限制游戏除外）" part of a game-detail voucher's scope text: tapping it opens the
 * restricted-games dialog.
 */
public class MyClicksText extends ClickableSpan {
    private Context context;
    /**
     * The voucher is kept for the click handler.
     */
    private GameDetailInfo.VoucherslistBean itemModel;

    public MyClicksText(Context context, GameDetailInfo.VoucherslistBean itemModel) {
        this.context = context;
        this.itemModel = itemModel;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the default link colour and underline first; both are then overridden.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#F34902"));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        DialogUtil.showNormalDialogs(context, itemModel);
    }
}
