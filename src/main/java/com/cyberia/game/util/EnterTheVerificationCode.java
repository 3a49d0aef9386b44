/*
 * Shows a full-screen bottom sheet that gates a trade submission behind an SMS code. Tapping the
 * request label asks the server for a code, keeps the returned phone value and starts a 60-second
 * countdown on that label. Confirming checks the entered code against that phone value, then
 * uploads the argument images one at a time in list order (the chain reaches at most five),
 * collects their URLs and posts the trade form through submitTrade. Arguments come in through
 * newInstance and are read back in onViewCreated, and the host learns the outcome only through
 * OnVerifySuccessListener.
 */
package com.cyberia.game.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ObjectInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.interfaces.ImageUrlCallBack;
import com.cyberia.game.interfaces.PhoneCodeCallBack;
import com.cyberia.game.interfaces.StringCallBack;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.json.JSONArray;

//输入验证码
public class EnterTheVerificationCode extends BottomSheetDialogFragment {

    /**
     * Label that both requests a code and shows the countdown; it is assigned in onViewCreated and
     * written by timeRunnable.
     */
    TextView tv_title_text;
    /**
     * Image paths from the arguments, each handed to uploadImagePublicOss in order. It is replaced
     * by an empty list when the argument is missing, so size() is always safe to call.
     */
    ArrayList<String> lbPicPahts = new ArrayList<>();
    /**
     * Collects one image URL per successful upload, in the same order as lbPicPahts, and is passed
     * whole to submitTrade.
     */
    JSONArray uploadedArray = new JSONArray();
    private OnVerifySuccessListener verifySuccessListener;

    /**
     * Bound to the main looper so every countdown tick runs on the UI thread and may touch
     * tv_title_text.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Seconds remaining in the resend countdown; it is reset to 60 each time a code request
     * succeeds.
     */
    int secondsLeft = 60;
    /**
     * Filled only by the getVerifyCode callback, so confirming before a code was requested sends
     * an empty string to checkPhoneCode.
     */
    String phone = "";
    /**
     * One countdown tick that reschedules itself while time remains. The empty catch swallows any
     * exception, for example getString throwing once the fragment is detached, so a late tick ends
     * the countdown quietly instead of crashing.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Each tick decrements first, then reposts itself 1000 ms later. Starting from 60,
                // the label shows 59s at once and 0s after 59 seconds. One tick later, at about 60
                // seconds, secondsLeft is 0, so the text is restored and the label is enabled
                // again.
                if (secondsLeft > 0) {
                    secondsLeft = secondsLeft - 1;
                    tv_title_text.setEnabled(false);
                    tv_title_text.setText(secondsLeft + "s");
                    handler.postDelayed(timeRunnable, 1000);
                } else {
                    tv_title_text.setText(getString(R.string.gysbdyzm));
                    tv_title_text.setEnabled(true);
                }
            }catch (Exception e){

            }
        }
    };
    /**
     * Trade fields copied out of the arguments bundle in onViewCreated and passed straight on to
     * submitTrade.
     */
    private String qf,price,title,content,secondPwd,selectGameId,selectXHUserName,trade_type,recycle_type;

    private static EnterTheVerificationCode instance;

    /**
     * Stores every value in the arguments bundle rather than in fields, so the values survive the
     * fragment being recreated by the system. onViewCreated reads them back under the same keys,
     * so a key renamed here must be renamed there too.
     */
    public static EnterTheVerificationCode newInstance(ArrayList<String> lbPicPahts,String qf,String price,String title,String content,String secondPwd,String selectGameId,String selectXHUserName,String trade_type,String recycle_type) {
        Bundle args = new Bundle();
        EnterTheVerificationCode fragment = new EnterTheVerificationCode();
        args.putStringArrayList("lbPicPahts",lbPicPahts);
        args.putString("qf",qf);
        args.putString("price",price);
        args.putString("title",title);
        args.putString("content",content);
        args.putString("secondPwd",secondPwd);
        args.putString("selectGameId",selectGameId);
        args.putString("selectXHUserName",selectXHUserName);
        args.putString("trade_type",trade_type);
        args.putString("recycle_type",recycle_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME together with the dialog theme leaves all drawing to the inflated layout.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.DialogsTheme);
        // Blocks dismissal by the framework, which configBottomSheetBehavior reinforces for
        // outside touches and the back key. The sheet closes only through img_close or the dismiss
        // calls in the flow.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // One layout holds both the confirmation area (rl_queren) and the upload progress area
        // (ll_jindu). The code below switches between them by visibility.
        return inflater.inflate(R.layout.item_progress2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here because the dialog already exists by this point, and the show listener must
        // be set before the sheet is shown.
        configBottomSheetBehavior();

        if (getArguments() != null){
            lbPicPahts = getArguments().getStringArrayList("lbPicPahts");
            qf = getArguments().getString("qf");
            price = getArguments().getString("price");
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            secondPwd = getArguments().getString("secondPwd");
            selectGameId = getArguments().getString("selectGameId");
            selectXHUserName = getArguments().getString("selectXHUserName");
            trade_type = getArguments().getString("trade_type");
            recycle_type = getArguments().getString("recycle_type");
        }

        // A missing arguments bundle or a missing list key would leave this null, and the size()
        // checks in the confirm flow would then throw.
        if (lbPicPahts == null){
            lbPicPahts = new ArrayList<>();
        }

        CirclePercentView cpv = view.findViewById(R.id.cpv);
        TextView tv_tishis = view.findViewById(R.id.tv_tishi);
        LinearLayout ll_jindu = view.findViewById(R.id.ll_jindu);
        ConstraintLayout rl_queren = view.findViewById(R.id.rl_queren);

        TextView titleText = view.findViewById(R.id.title_text);
        TextView ensureText = view.findViewById(R.id.ensure_text);
        View img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(v-> dismiss());

        tv_title_text = view.findViewById(R.id.tv_title_text);
        VerCodeInputView viv_yzm = view.findViewById(R.id.viv_yzm);

        // The sheet starts in the confirmation state; ll_jindu is shown only once image uploads
        // begin.
        rl_queren.setVisibility(View.VISIBLE);
        ll_jindu.setVisibility(View.GONE);

        String mobile = DataUtil.getMemberInfo(getContext()).getMobile();
        // Only an 11-digit number is masked: "12345678901" keeps its first three digits and digits
        // eight to eleven, so it is shown as "123****8901". Any other length falls back to a
        // generic prompt.
        if (mobile.length()==11){
            String mobileHead = mobile.substring(0, 3);
            String mobileTail = mobile.substring(7, 11);
            titleText.setText("向" + mobileHead + "****" + mobileTail + "发送验证码?");
        }else {
            titleText.setText("向您的手机发送验证码?");
        }


        tv_title_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The countdown starts only inside this success callback, so a failed request
                // leaves the label enabled and the user can tap again at once.
                DataRequestUtil.getInstance(getContext()).getVerifyCode("1", "06", new PhoneCodeCallBack() {
                    @Override
                    public void getCallBack(VerifyCodeInfo verifyCodeInfo) {

                        // Resetting to 60 and calling run() directly disables the label at once
                        // instead of a second later. Any pending tick is removed first so only
                        // one countdown chain runs.
                        handler.removeCallbacks(timeRunnable);
                        secondsLeft = 60;
                        timeRunnable.run();
                        // Keeps characters 5 through 19 of the returned mobile value, decoded by
                        // DataUtil.getFromBase64, as the phone later sent to checkPhoneCode.
                        phone = DataUtil.getFromBase64(verifyCodeInfo.getMobile().substring(5, 20));
                    }
                });

            }
        });


        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The code is read only on confirm, so edits made after a code request are still
                // picked up.
                String editContent = viv_yzm.getEditContent();

                // The empty check runs before the length check, so an empty field shows its own
                // toast. Codes shorter than 6 characters are rejected locally, while longer ones
                // are passed to the server unchanged.
                if (TextUtils.isEmpty(editContent)){
                    ToastUtil.showToast(getString(R.string.simon_qsryzm));
                    return;
                }

                if (editContent.length() < 6){
                    ToastUtil.showToast(getString(R.string.gyyzmbzq));
                    return;
                }

                // Everything after the check runs inside this callback, and msg itself is ignored.
                DataRequestUtil.getInstance(getContext()).checkPhoneCode(phone, editContent, new StringCallBack() {
                    @Override
                    public void getCallBack(String msg) {

                        // Each upload starts only from the success callback of the one before it,
                        // so images go up strictly one at a time and uploadedArray keeps the list
                        // order. Every failure callback shows the message and dismisses without
                        // submitting.
                        if (lbPicPahts.size() > 0){

                            tv_tishis.setText("正在上传第1张图");
                            rl_queren.setVisibility(View.GONE);
                            ll_jindu.setVisibility(View.VISIBLE);

                            // First image. Its progress label is set before the call, because the
                            // later steps only update the label after the previous image succeeds.
                            DataRequestUtil.getInstance(getContext()).uploadImagePublicOss(lbPicPahts.get(0), new ImageUrlCallBack() {
                                @Override
                                public void getCallBack(ObjectInfo objectInfo) {

                                    uploadedArray.put(objectInfo.getImageUrl());

                                    // A single image means this upload was the last one, so the
                                    // trade is submitted at once with the one URL collected so
                                    // far.
                                    if (lbPicPahts.size() == 1){
                                        tv_tishis.setText("上传完毕");
                                        cpv.setPercentage(100);
                                        ToastUtil.showToast("请稍后，正在提交数据.....");

                                        submitTrade(getContext(),selectGameId,selectXHUserName,qf,StringUtil.getSingleDouble2(price),title,StringUtil.isEmpty(content) ? "" : content,StringUtil.isEmpty(secondPwd) ? "" : secondPwd,trade_type,recycle_type,uploadedArray);

                                        dismiss();
                                    }else {

                                        // The percentage is images done over the total, rounded: 1
                                        // of 3 gives 33 and 1 of 5 gives 20.
                                        if (lbPicPahts.size() == 2){
                                            cpv.setPercentage(50);
                                        }else if (lbPicPahts.size() == 3){
                                            cpv.setPercentage(33);
                                        }else if (lbPicPahts.size() == 4){
                                            cpv.setPercentage(25);
                                        }else if (lbPicPahts.size() == 5){
                                            cpv.setPercentage(20);
                                        }

                                        tv_tishis.setText("正在上传第2张图");
                                        // Second image. It is reached only when the list holds at
                                        // least two entries, so get(1) is within range.
                                        DataRequestUtil.getInstance(getContext()).uploadImagePublicOss(lbPicPahts.get(1), new ImageUrlCallBack() {
                                            @Override
                                            public void getCallBack(ObjectInfo objectInfo) {

                                                uploadedArray.put(objectInfo.getImageUrl());

                                                if (lbPicPahts.size() == 2){
                                                    tv_tishis.setText("上传完毕");
                                                    cpv.setPercentage(100);
                                                    ToastUtil.showToast("请稍后，正在提交数据.....");

                                                    submitTrade(getContext(),selectGameId,selectXHUserName,qf,StringUtil.getSingleDouble2(price),title,StringUtil.isEmpty(content) ? "" : content,StringUtil.isEmpty(secondPwd) ? "" : secondPwd,trade_type,recycle_type,uploadedArray);

                                                    dismiss();
                                                }else {

                                                    // Two done: 2 of 3 rounds to 67, 2 of 4 is 50 and 2
                                                    // of 5 is 40.
                                                    if (lbPicPahts.size() == 3){
                                                        cpv.setPercentage(67);
                                                    }else if (lbPicPahts.size() == 4){
                                                        cpv.setPercentage(50);
                                                    }else if (lbPicPahts.size() == 5){
                                                        cpv.setPercentage(40);
                                                    }

                                                    tv_tishis.setText("正在上传第3张图");
                                                    // Third image, reached only for lists of three or
                                                    // more entries.
                                                    DataRequestUtil.getInstance(getContext()).uploadImagePublicOss(lbPicPahts.get(2), new ImageUrlCallBack() {
                                                        @Override
                                                        public void getCallBack(ObjectInfo objectInfo) {

                                                            uploadedArray.put(objectInfo.getImageUrl());

                                                            if (lbPicPahts.size() == 3){
                                                                tv_tishis.setText("上传完毕");
                                                                cpv.setPercentage(100);
                                                                ToastUtil.showToast("请稍后，正在提交数据.....");

                                                                submitTrade(getContext(),selectGameId,selectXHUserName,qf,StringUtil.getSingleDouble2(price),title,StringUtil.isEmpty(content) ? "" : content,StringUtil.isEmpty(secondPwd) ? "" : secondPwd,trade_type,recycle_type,uploadedArray);

                                                                dismiss();
                                                            }else {

                                                                // Three done: 3 of 4 is 75 and 3 of 5 is 60.
                                                                if (lbPicPahts.size() == 4){
                                                                    cpv.setPercentage(75);
                                                                }else if (lbPicPahts.size() == 5){
                                                                    cpv.setPercentage(60);
                                                                }

                                                                tv_tishis.setText("正在上传第4张图");
                                                                // Fourth image, reached only for lists of four or
                                                                // more entries.
                                                                DataRequestUtil.getInstance(getContext()).uploadImagePublicOss(lbPicPahts.get(3), new ImageUrlCallBack() {
                                                                    @Override
                                                                    public void getCallBack(ObjectInfo objectInfo) {

                                                                        uploadedArray.put(objectInfo.getImageUrl());

                                                                        // With four images, the sheet is dismissed before
                                                                        // the label and toast updates and before
                                                                        // submitTrade, which runs on after the dismiss call.
                                                                        if (lbPicPahts.size() == 4){
                                                                            cpv.setPercentage(100);
                                                                            dismiss();
                                                                            tv_tishis.setText("上传完毕");
                                                                            ToastUtil.showToast("请稍后，正在提交数据.....");

                                                                            submitTrade(getContext(),selectGameId,selectXHUserName,qf,StringUtil.getSingleDouble2(price),title,StringUtil.isEmpty(content) ? "" : content,StringUtil.isEmpty(secondPwd) ? "" : secondPwd,trade_type,recycle_type,uploadedArray);
                                                                        }else {

                                                                            // The fifth-image label and 80 (4 of 5) are set only
                                                                            // when the list has exactly five entries.
                                                                            if (lbPicPahts.size() == 5){
                                                                                tv_tishis.setText("正在上传第5张图");
                                                                                cpv.setPercentage(80);
                                                                            }

                                                                            // Fifth image, the deepest step of the chain; the
                                                                            // fifth URL is appended before the submit.
                                                                            DataRequestUtil.getInstance(getContext()).uploadImagePublicOss(lbPicPahts.get(4), new ImageUrlCallBack() {
                                                                                @Override
                                                                                public void getCallBack(ObjectInfo objectInfo) {

                                                                                    uploadedArray.put(objectInfo.getImageUrl());
                                                                                    // The "done" label is set before the size check, so
                                                                                    // it is written even when the size test below does
                                                                                    // not pass.
                                                                                    tv_tishis.setText("上传完毕");

                                                                                    if (lbPicPahts.size() == 5){
                                                                                        cpv.setPercentage(100);
                                                                                        dismiss();
                                                                                        ToastUtil.showToast("请稍后，正在提交数据.....");

                                                                                        submitTrade(getContext(),selectGameId,selectXHUserName,qf,StringUtil.getSingleDouble2(price),title,StringUtil.isEmpty(content) ? "" : content,StringUtil.isEmpty(secondPwd) ? "" : secondPwd,trade_type,recycle_type,uploadedArray);
                                                                                    }

                                                                                }
                                                                            }, new StringCallBack() {
                                                                                // The upload failure for the fifth image ends the
                                                                                // flow with the server message and no submit.
                                                                                @Override
                                                                                public void getCallBack(String msg) {

                                                                                    ToastUtil.showToast(msg);
                                                                                    dismiss();
                                                                                }
                                                                            });

                                                                        }
                                                                    }
                                                                }, new StringCallBack() {
                                                                    // Failure of the fourth upload. The URLs already
                                                                    // collected stay in uploadedArray but are never
                                                                    // submitted.
                                                                    @Override
                                                                    public void getCallBack(String msg) {

                                                                        ToastUtil.showToast(msg);
                                                                        dismiss();
                                                                    }
                                                                });

                                                            }

                                                        }
                                                    }, new StringCallBack() {
                                                        // Failure of the third upload, handled the same way
                                                        // as the other failures.
                                                        @Override
                                                        public void getCallBack(String msg) {

                                                            ToastUtil.showToast(msg);
                                                            dismiss();
                                                        }
                                                    });

                                                }

                                            }
                                        }, new StringCallBack() {
                                            // Failure of the second upload.
                                            @Override
                                            public void getCallBack(String msg) {

                                                ToastUtil.showToast(msg);
                                                dismiss();
                                            }
                                        });

                                    }
                                }
                            }, new StringCallBack() {
                                // Failure of the first upload, which leaves uploadedArray empty.
                                @Override
                                public void getCallBack(String msg) {

                                    ToastUtil.showToast(msg);
                                    dismiss();
                                }
                            });

                        }else {

                            // With no images, uploadedArray is still empty, so submitTrade leaves
                            // out the game_uploadedshots part entirely.
                            rl_queren.setVisibility(View.VISIBLE);
                            ll_jindu.setVisibility(View.GONE);
                            ToastUtil.showToast("请稍后，正在提交数据.....");

                            submitTrade(getContext(),selectGameId,selectXHUserName,qf,StringUtil.getSingleDouble2(price),title,StringUtil.isEmpty(content) ? "" : content,StringUtil.isEmpty(secondPwd) ? "" : secondPwd,trade_type,recycle_type,uploadedArray);

                            dismiss();
                        }



                    }
                });

            }
        });

    }

    /**
     * Runs its work when the dialog is shown, because the bottom sheet container and its behavior
     * are ready then. The BottomSheetDialog check skips all of it for any other dialog type.
     */
    private void configBottomSheetBehavior() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (dialog instanceof BottomSheetDialog) {
                        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                        // design_bottom_sheet is the container that BottomSheetDialog wraps the
                        // content in. Making it MATCH_PARENT in both directions lets the sheet
                        // fill the screen.
                        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                        if (bottomSheet != null) {
                            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            bottomSheet.setLayoutParams(layoutParams);
                        }
                        BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
                        // With hiding and dragging off and the state forced to expanded, the sheet
                        // cannot be swiped away or collapsed.
                        behavior.setHideable(false);
                        behavior.setDraggable(false);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        bottomSheetDialog.setCanceledOnTouchOutside(false); // 点击外部不消失
                        // The listener returns true for every back key event, down and up, so the
                        // dialog never handles back and stays open.
                        dialog.setOnKeyListener((di, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK); // 禁止返回键
                    }
                }
            });
        }
    }

    /**
     * 设置验证成功回调监听器
     */
    public void setOnVerifySuccessListener(OnVerifySuccessListener listener) {
        // The listener is read only when the submitTrade response arrives. If none is set, the
        // response just dismisses the sheet.
        this.verifySuccessListener = listener;
    }

    /**
     * Builds the multipart trade form and posts it through Api. Both the success and error paths
     * report to verifySuccessListener and then dismiss, so the listener is how the host receives
     * the created trade or the error message.
     */
    public void submitTrade(Context mContext,String game_id,String xh_username,String server_name,String sell_price,String title,String content,String secondPwd,String trade_type,String recycle_type,final JSONArray uploadedArray) {

        // FORM type sends the parts as multipart/form-data fields, with no file bodies.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The member id is read from DataUtil at send time instead of being passed in with the
        // other fields.
        builder.addFormDataPart("member_id", DataUtil.getUserId(mContext))
                .addFormDataPart("xh_username",xh_username)
                .addFormDataPart("game_id", game_id)
                .addFormDataPart("server_name", server_name)
                .addFormDataPart("sell_price",sell_price)
                .addFormDataPart("title",title)
                .addFormDataPart("content",content)
                .addFormDataPart("second_level_pwd",secondPwd)
                .addFormDataPart("recycle_type",trade_type.equals("官方回收") ? "1" : trade_type.equals("试玩回收") ? "2" : "0")
                .addFormDataPart("trade_type",recycle_type.equals("官方交易号") ? "1" : recycle_type.equals("超级捡漏号") ? "2" : recycle_type.equals("开局号") ? "3" : recycle_type.equals("玩家号") ? "4" : "");

        // The part is left out entirely when there are no URLs, which is the no-image path of the
        // confirm flow.
        if (uploadedArray != null && uploadedArray.length()>0) {
            String result = uploadedArray.toString();
            // Strips escape backslashes and quotes from the JSON text, then the brackets are cut
            // off. For example, ["p1.png","p2.png"] becomes [p1.png,p2.png] and then
            // p1.png,p2.png, a plain comma-separated list.
            result = result.replaceAll("\\\\", "").replaceAll("\"","");

            // 去掉方括号
            result = result.substring(1, result.length() - 1);

            builder.addFormDataPart("game_uploadedshots", result);
        }

        MultipartBody multipartBody = builder
                .build();

        // A fresh RxManager is created for each submission, and nothing else in the class keeps a
        // reference to it.
        new RxManager().addSubscription(Api.getDefault().submitTradeDetail(multipartBody), new RxSubscriber<BaseResponse<TradeSubmitSuccessInfo>>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse<TradeSubmitSuccessInfo> response) {

                // Success hands response.data to the host before closing. A null listener just
                // means the result is dropped.
                if (verifySuccessListener != null){
                    verifySuccessListener.onVerifySuccess(response.data);
                }
                dismiss();

            }

            @Override
            protected void _onError(String message) {

                // Errors pass only the message text on to the host.
                if (verifySuccessListener != null){
                    verifySuccessListener.onVerifyError(message);
                }
                dismiss();
            }
        });
    }

    /**
     * The host's only channel for the submission result; exactly one of the two methods is called
     * for each response or error.
     */
    public interface OnVerifySuccessListener {
        void onVerifySuccess(TradeSubmitSuccessInfo tradeSubmitSuccessInfo);
        void onVerifyError(String message);
    }

    /**
     * Removes every pending countdown tick before the fragment goes away, so no tick touches the
     * view after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除所有Handler回调，防止内存泄漏
        handler.removeCallbacksAndMessages(null);
        // 清理Runnable实例
        if (timeRunnable != null) {
            // Dropping the reference means a later code-request callback on this fragment would
            // find no runnable to start.
            timeRunnable = null;
        }
    }
}
