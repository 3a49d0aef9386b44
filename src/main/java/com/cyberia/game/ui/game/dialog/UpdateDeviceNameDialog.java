/*
 * Collects a new device name in a bottom sheet and passes it to
 * CloudDeviceActivity.upDateDeviceName. initView puts CharInputFilter on the text field, adds a
 * watcher that cuts input to 10 characters, and wires the cancel and confirm buttons to onClick.
 * On confirm, the text is trimmed and checked for emptiness before the activity is called. The
 * sheet closes on cancel, or after a non-empty name has been handed over. showBottomView applies
 * width, gravity and animation to the window at show time.
 */
package com.cyberia.game.ui.game.dialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.game.CloudDeviceActivity;
import com.cyberia.game.util.CharInputFilter;
import com.cyberia.game.util.ToastUtil;

public class UpdateDeviceNameDialog implements View.OnClickListener {

    private int theme;
    private boolean isTop = false;
    private int animationStyle;

    private EditText etDeviceName;
    private Dialog bottomDialog;
    private View convertView;
    private CloudDeviceActivity context;
    private TextView tipCancle, tipConfirm;

    public UpdateDeviceNameDialog(CloudDeviceActivity context) {
        this.context = context;
        this.theme = R.style.BottomViewStyle;
        convertView = View.inflate(context, R.layout.cloud_botoom_update_device_name, null);// 设置view资源
        this.setAnimation(R.style.BottomToTopAnim);// 设置动画，可选
        bottomDialog = new Dialog(context, theme);// 实例化Dialog
        bottomDialog.setContentView(convertView);// 将自定义View添加到Dialog中
        initView();
        initData();
    }

    private void initView() {
        etDeviceName = convertView.findViewById(R.id.et_device_name);
        // Filters run as each edit is applied, before the watcher below sees the resulting text.
        etDeviceName.setFilters(new InputFilter[]{new CharInputFilter()});
        tipConfirm = convertView.findViewById(R.id.tip_confirm);
        tipCancle = convertView.findViewById(R.id.tip_cancle);
        tipCancle.setOnClickListener(this);
        tipConfirm.setOnClickListener(this);
        etDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 名称最多保留10个字符
            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text again fires this watcher once more, but the new length is
                // exactly 10, so the check ends the loop. Pasting 13 characters keeps the first 10
                // and puts the cursor after the tenth.
                if (s.length() > 10) {
                    etDeviceName.setText(s.subSequence(0, 10));
                    etDeviceName.setSelection(10);
                }
            }
        });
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
        // These window attributes are applied on every show, so setTopIfNecessary or setAnimation
        // called before a later show changes that show.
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
        switch (view.getId()) {
            case R.id.tip_cancle:
                dismissBottomView();
                break;
            case R.id.tip_confirm:
                // Because the text is trimmed first, a name of only spaces counts as empty. The
                // toast is shown, and the return leaves the sheet open for another try.
                String deviceName = etDeviceName.getText().toString().trim();
                if (TextUtils.isEmpty(deviceName)) {
                    ToastUtil.showToast("请输入设备名称");
                    return;
                }
                // The activity receives the trimmed name before dismissal, so whatever it does
                // runs while the sheet is still showing.
                context.upDateDeviceName(deviceName);
                dismissBottomView();
                break;
        }
    }
}
