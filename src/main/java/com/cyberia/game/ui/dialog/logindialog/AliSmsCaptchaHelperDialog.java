/*
 * Shows a slide check built in code before the login SMS is requested, and reports the outcome as
 * JSON text. newInstance stores the phone in the arguments, and onCreateView builds the card,
 * title, tip, slider and cancel link. Releasing the slider at its end calls onVerified, which
 * locks the slider and calls sendCode. sendCode signs the body and subscribes through rxManager.
 * Both an answer and an error reach deliver, which builds the JSON, calls the listener and closes
 * the dialog. Set the listener before showing, because deliver skips a null one.
 */
package com.cyberia.game.ui.dialog.logindialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.Base64;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.util.DeviceUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SMS step of the phone-code login. The user first passes a slide check (drag the slider to the
 * right end); only then the login code is requested for the phone number (v3/user/user/sendCode,
 * the signed body of the other code requests with type "04"). The server's answer is handed to
 * the listener as JSON text: {"status":{"succeed":1|0,...},"msg":"..."} (succeed 1 = code sent,
 * otherwise msg says why), and the dialog closes.
 */
public class AliSmsCaptchaHelperDialog extends DialogFragment {

    /**
     * Argument key for the phone number. newInstance writes it and onVerified reads it back, so a
     * recreated dialog keeps the number.
     */
    private static final String KEY_PHONE = "phone";
    /**
     * Sent as the request's type field to mark it as a login code request.
     */
    private static final String TYPE_LOGIN = "04";

    private AliSmsCaptchaHelperDialogListener listener;
    /**
     * Holds the send-code subscription until onDestroy clears it.
     */
    private final RxManager rxManager = new RxManager();
    private TextView tipText;
    private SeekBar slider;
    /**
     * Guards onVerified so that a dialog sends at most one request. Nothing here clears it,
     * because the dialog closes after the answer.
     */
    private boolean sending = false;

    public interface AliSmsCaptchaHelperDialogListener {
        /**
         * @param mBaseRes the send-code answer as JSON text (see the class comment)
         */
        void onSuccess(String mBaseRes);
    }

    /**
     * Use this factory rather than the constructor so the phone is kept in the arguments. Without
     * a phone, onVerified sends an empty string.
     */
    public static AliSmsCaptchaHelperDialog newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        AliSmsCaptchaHelperDialog dialog = new AliSmsCaptchaHelperDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setAliSmsCaptchaHelperDialogListener(AliSmsCaptchaHelperDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog unless the host's state is already saved or one with this tag is showing.
     */
    public void showSafe(FragmentManager manager, String tag) {
        // Showing after the state is saved would make the fragment commit throw, so the call is
        // dropped instead.
        if (manager == null || manager.isStateSaved() || manager.isDestroyed()) {
            return;
        }
        // A second show with the same tag would stack another dialog on top of this one.
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar, and a tap outside does not close the dialog during a drag. The
        // back key is not blocked here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The transparent window lets only the rounded white card drawn below show.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DisplayUtil.dip2px(20);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DisplayUtil.dip2px(10));
        root.setBackground(background);
        root.setMinimumWidth(DisplayUtil.dip2px(280));

        TextView title = new TextView(inflater.getContext());
        title.setText("安全验证");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);

        tipText = new TextView(inflater.getContext());
        tipText.setText("请按住滑块，拖动到最右边");
        tipText.setTextColor(Color.parseColor("#999999"));
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tipText.setPadding(0, DisplayUtil.dip2px(12), 0, DisplayUtil.dip2px(12));
        root.addView(tipText);

        slider = new SeekBar(inflater.getContext());
        // With a max of 100, only a release at 100 passes; a release at 97 snaps the bar back to
        // 0.
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Checked on release rather than while moving, so only where the finger lifts
                // counts. Touching 100 mid-drag and sliding back fails.
                if (seekBar.getProgress() >= seekBar.getMax()) {
                    onVerified();
                } else {
                    // Released early: the check starts over.
                    seekBar.setProgress(0);
                }
            }
        });
        root.addView(slider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(inflater.getContext());
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setPadding(0, DisplayUtil.dip2px(16), 0, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw if the host's state is already saved.
                dismissAllowingStateLoss();
            }
        });
        root.addView(cancel);
        return root;
    }

    private void onVerified() {
        // A repeat call while a request is pending does nothing.
        if (sending) {
            return;
        }
        sending = true;
        // Disabling the slider stops a new drag while the code is being sent.
        slider.setEnabled(false);
        tipText.setText("验证通过，正在发送验证码…");
        // Missing arguments fall back to an empty phone rather than null.
        sendCode(getArguments() == null ? "" : getArguments().getString(KEY_PHONE, ""));
    }

    /**
     * Requests the login code for the phone; the body is signed like the register/forget code
     * requests: mobile = 6 random chars + base64(phone), sign = md5(base64(mobile + time)).
     */
    private void sendCode(String phone) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("mobile", DisplayUtil.getRandomString() + DeviceUtil.getBase64(phone));
            dataJson.put("code", Md5Security.getMD5(phone));
            dataJson.put("type", TYPE_LOGIN);
            // The time is in seconds, not milliseconds: 12345678 ms gives "12345". The same string
            // goes into both the body and the sign.
            String time = System.currentTimeMillis() / 1000 + "";
            dataJson.put("time", time);
            // Reads back the mobile value just placed, random prefix included, so the sign matches
            // the field that is sent.
            String param = dataJson.get("mobile") + time;
            dataJson.put("sign", Md5Security.getMD5(Base64.encode(param.getBytes())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent as JSON text with the UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJson.toString());
        rxManager.addSubscription(Api.getDefault().sendCode(body), new RxSubscriber<BaseResponse<VerifyCodeInfo>>(getActivity(), false) {
            @Override
            protected void _onNext(BaseResponse<VerifyCodeInfo> response) {
                BaseResponse.Status status = response.getStatus();
                // The server's succeed flag, error code and error text are passed on unchanged.
                deliver(status.getSucceed(), status.getError_code(), status.getError_desc());
            }

            @Override
            protected void _onError(String message) {
                // An error carries no server status, so it is reported as succeed 0 and error_code
                // 0, with the message as the text.
                deliver(0, 0, message);
            }
        });
    }

    /**
     * Builds the JSON the listener receives, then closes the dialog. The listener is called for
     * failures too, so it must read status.succeed.
     */
    private void deliver(int succeed, int errorCode, String message) {
        JSONObject result = new JSONObject();
        try {
            JSONObject status = new JSONObject();
            status.put("succeed", succeed);
            status.put("error_code", errorCode);
            status.put("error_desc", message == null ? "" : message);
            result.put("status", status);
            // A non-empty message is used as it is; for example, _onError("timeout") gives msg
            // "timeout". An empty or null message is replaced by a default: 验证码已发送 when succeed is
            // 1, and 验证码发送失败 for any other value.
            result.put("msg", message == null || message.isEmpty() ? (succeed == 1 ? "验证码已发送" : "验证码发送失败") : message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onSuccess(result.toString());
        }
        // Closes the dialog whether or not a listener is set.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears rxManager so the request is tied to the dialog's lifetime.
        rxManager.clear();
    }
}
