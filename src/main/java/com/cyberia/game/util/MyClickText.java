package com.cyberia.game.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyberia.game.bean.VouchersInfo;

/**
 * The tappable "不可使用游戏列表 >" part of a voucher's scope text: tapping it opens the list of games
 * the voucher cannot be used for.
 */
public class MyClickText extends ClickableSpan {
    private Activity context;
    private VouchersInfo.VouchersList itemModel;

    public MyClickText(Activity context, VouchersInfo.VouchersList itemModel) {
        this.context = context;
        this.itemModel = itemModel;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#F34902"));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        DialogUtil.showNormalDialog(context, itemModel);
    }
}
