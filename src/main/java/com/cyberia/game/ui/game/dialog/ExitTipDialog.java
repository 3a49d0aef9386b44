/*
 * Bottom-sheet Dialog asking whether to leave the game. The constructor inflates the layout,
 * builds the Dialog with the bottom style and wires the two buttons; cancel only dismisses, while
 * confirm first calls exitGame on the owning CloudDeviceActivity and then dismisses.
 * showBottomView sizes the window to full screen width and places it at the bottom unless
 * setTopIfNecessary was called first.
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

public class ExitTipDialog implements View.OnClickListener {
    private CloudDeviceActivity context;
    private Dialog bottomDialog;
    private View convertView;

    private TextView tipCancle;
    private TextView tipConfirm;

    public ExitTipDialog(CloudDeviceActivity mContext) {
        this.context = mContext;
        // The field initializer has already set the same style before this body runs.
        this.theme = R.style.BottomViewStyle;
        convertView = View.inflate(mContext, R.layout.cloud_botoom_tip_exit_dialog, null);
        setAnimation(R.style.BottomToTopAnim);
        bottomDialog = new Dialog(context, theme);
        bottomDialog.setContentView(convertView);
        initView();
        initData();
    }

    private void initView() {
        tipConfirm = convertView.findViewById(R.id.tip_confirm);
        tipCancle = convertView.findViewById(R.id.tip_cancle);
        tipCancle.setOnClickListener(this);
        tipConfirm.setOnClickListener(this);

    }


    private int animationStyle;
    private int theme = R.style.BottomViewStyle;
    private boolean isTop = false;

    /**
     * Same sizing as the search dialog, without a soft-input mode since there is no text field.
     */
    public void showBottomView(boolean isCanceledOnTouchOutside) {
        bottomDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window window = bottomDialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 1.0);//宽度为屏幕宽度
        if (isTop) {
            p.gravity = Gravity.TOP;
        } else {
            p.gravity = Gravity.BOTTOM;
        }
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        window.setAttributes(p);
        bottomDialog.show();
    }

    /**
     * Must be called before showBottomView to move the sheet to the top.
     */
    public void setTopIfNecessary() {
        isTop = true;
    }

    public void setAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public View getView() {
        return convertView;
    }

    public void dismissBottomView() {
        if (null != bottomDialog) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tip_cancle:
                dismissBottomView();
                break;
            case R.id.tip_confirm:
                // exitGame runs before the dismiss, so the activity acts while the dialog is still
                // showing.
                context.exitGame();
                dismissBottomView();
                break;
        }
    }

    /**
     * Nothing to load; this dialog only shows fixed layout content.
     */
    private void initData() {
    }

}
