/*
 * Shows a full-width sheet from the cloud_botoom_tip_dialog layout over a CloudDeviceActivity,
 * anchored to the bottom of the screen unless setTopIfNecessary is called first. The constructor
 * inflates the layout, wraps it in a Dialog and wires the cancel, confirm and close views to
 * onClick. showBottomView then applies width, gravity and animation to the window and shows it.
 * Confirm hands control back to the activity through newUserStart before the sheet is dismissed.
 */
package com.cyberia.game.ui.game.dialog;

import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.game.CloudDeviceActivity;

public class NewUserTipDialog implements View.OnClickListener {

    private int theme;
    /**
     * Read only in showBottomView, so it must be set before that call to move the sheet to the
     * top.
     */
    private boolean isTop = false;
    /**
     * Window animation style. The constructor sets BottomToTopAnim, and a value of zero makes
     * showBottomView leave the window's default animation in place.
     */
    private int animationStyle;

    private Dialog bottomDialog;
    private View convertView;
    private CloudDeviceActivity context;
    private TextView tipCancle, tipConfirm;

    public NewUserTipDialog(CloudDeviceActivity context) {
        this.context = context;
        this.theme = R.style.BottomViewStyle;
        convertView = View.inflate(context, R.layout.cloud_botoom_tip_dialog, null);// 设置view资源
        this.setAnimation(R.style.BottomToTopAnim);// 设置动画，可选
        bottomDialog = new Dialog(context, theme);// 实例化Dialog
        bottomDialog.setContentView(convertView);// 将自定义View添加到Dialog中
        initView();
        initData();
    }

    private void initView() {
        tipConfirm = convertView.findViewById(R.id.tip_confirm);
        tipCancle = convertView.findViewById(R.id.tip_cancle);
        tipCancle.setOnClickListener(this);
        tipConfirm.setOnClickListener(this);
        convertView.findViewById(R.id.close).setOnClickListener(this);
    }

    private void initData() {

    }

    /**
     * 底部弹出一个View
     *
     * @param CanceledOnTouchOutside 触摸范围外是否取消显示
     */
    public void showBottomView(boolean CanceledOnTouchOutside) {
        bottomDialog.setCanceledOnTouchOutside(CanceledOnTouchOutside);// 点外边取消
        Window window = bottomDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width, gravity and animation are written to the window each time the sheet is shown, so
        // setter calls made after construction take effect on the next show.
        lp.width = display.getWidth(); // 设置宽度为屏幕宽度
        if (isTop) {
            lp.gravity = Gravity.TOP;
        } else {
            lp.gravity = Gravity.BOTTOM;
        }
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);// 设置动画
        }
        window.setAttributes(lp);
        bottomDialog.show();// 显示
    }

    /**
     * 设置Dialog显示在上方
     */
    public void setTopIfNecessary() {
        isTop = true;
    }

    /**
     * 设置显示，消失动画
     */
    public void setAnimation(int animation) {
        this.animationStyle = animation;
    }

    /**
     * 获取View，用来设置属性
     */
    public View getView() {
        return convertView;
    }

    public void dismissBottomView() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Cancel and close only dismiss. Confirm calls newUserStart while the sheet is still
        // attached, then dismisses it.
        switch (view.getId()) {
            case R.id.tip_cancle:
            case R.id.close:
                dismissBottomView();
                break;
            case R.id.tip_confirm:
                context.newUserStart();
                dismissBottomView();
                break;
        }
    }
}
