/*
 * Builds one-off dialogs in the Dialog_Common style: a game request form for the search screen, a
 * notice, two gift code prompts that copy the code, and a welfare prompt. Each method makes a new
 * Dialog through createDialog, inflates its layout, and wires buttons to dismiss or act. Every
 * method shows its dialog except showFuLiGetTip, which returns it unshown so the caller decides
 * when. Nothing is kept between calls.
 */
package com.cyberia.game.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.game.bean.GameDetailSpecializedBean;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.ToastUtil;
import com.hjq.permissions.XXPermissions;

public class DialogUtils {
    //游戏搜索页推荐游戏-求游戏

    public static Dialog showNewRepleyGameDialog(NewSearchGameActivity activity) {
        final Dialog dialog = createDialog(activity, R.style.Dialog_Common);
        View view = View.inflate(dialog.getContext(), R.layout.search_dialog_repley_game, null);
        dialog.setContentView(view);
        // An outside touch closes the form and discards any typed text.
        dialog.setCanceledOnTouchOutside(true);
        EditText game_name = view.findViewById(R.id.game_name);
        view.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_game_name = game_name.getText().toString().trim();
                // Input is trimmed first, so a name made only of spaces counts as empty and the
                // dialog stays open.
                if (TextUtils.isEmpty(str_game_name)) {
                    ToastUtil.showToast("请输入要申请的游戏名称！");
                    return;
                }
                // The name goes to the activity and the dialog closes at once, without waiting for
                // any result.
                activity.repley(str_game_name);
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void showWenXinTip(final Activity context, String content) {
        final Dialog dialog = createDialog(context, R.style.Dialog_Common);
        View view = View.inflate(dialog.getContext(), R.layout.game_deail_wenxin_tip, null);
        dialog.setContentView(view);
        // Back and outside touches are disabled, so only i_know closes this notice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tipContent = view.findViewById(R.id.tip_content);
        TextView iknow = view.findViewById(R.id.i_know);
        tipContent.setText(content);
        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showGetGiftTip(final Activity context, String content) {
        final Dialog dialog = createDialog(context, R.style.Dialog_Common);
        View view = View.inflate(dialog.getContext(), R.layout.game_deail_get_gift_tip, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView giftCode = view.findViewById(R.id.git_code);
        TextView copyGo = view.findViewById(R.id.copy_go);
        giftCode.setText(content);
        // Copy is the only wired control and back is disabled, so this dialog closes only after
        // the code is copied.
        copyGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtil.copyToClipboard(context, content);
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showGetGiftTipNew(final Activity context, String content) {
        final Dialog dialog = createDialog(context, R.style.Dialog_Common);
        View view = View.inflate(dialog.getContext(), R.layout.game_deail_get_gift_tip_new, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView giftCode = view.findViewById(R.id.git_code);
        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView copyGo = view.findViewById(R.id.copy_go);
        // The prefix is for display only; the clipboard receives the bare content.
        giftCode.setText("礼包码：" + content);
        copyGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtil.copyToClipboard(context, content);
                dialog.dismiss();
            }
        });
        // Unlike showGetGiftTip, this version has a close button that dismisses without copying.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * 福利领取Dialog
     */
    public static Dialog showFuLiGetTip(Activity activity, GameDetailSpecializedBean bean, final CommonCallBack commonCallBack) {
        final Dialog dialog = createDialog(activity, R.style.Dialog_Common);
        View view = View.inflate(dialog.getContext(), R.layout.game_detail_fuli_tip_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        TextView getFuLi = view.findViewById(R.id.get_fu_li);
        TextView goDownload = view.findViewById(R.id.go_download);
        goDownload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        TextView content = view.findViewById(R.id.content);
        TextView title = view.findViewById(R.id.title);
        ImageView close = view.findViewById(R.id.close);

        content.setText(Html.fromHtml(bean.getContent()));
        title.setText(bean.getPop_title());
        // The download link shows only when is_show_down is exactly "1"; null or any other value
        // hides it.
        if ("1".equals(bean.getIs_show_down())) {
            goDownload.setVisibility(View.VISIBLE);
        } else {
            goDownload.setVisibility(View.GONE);
        }
        getFuLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bean's url with ACTION_VIEW and leaves the dialog open.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
            }
        });
        goDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 前台更新
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    // Uses the same storage permission gate as the update dialog. Without the
                    // grant, a request starts and the tap ends with the dialog still open. With
                    // it, the callback runs and then the dialog closes.
                    if (!XXPermissions.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        ApkUtils.getPermission(activity, "android.permission.MANAGE_EXTERNAL_STORAGE");
                        return;
                    }
                } else {
                    if (!XXPermissions.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        ApkUtils.getPermission(activity);
                        return;
                    }
                }
                commonCallBack.getCallBack();
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }


    /**
     * Every dialog in this class is created here with the given theme resource.
     */
    public static Dialog createDialog(Context mContext, int resId) {
        return new Dialog(mContext, resId);// 创建自定义样式dialog
    }
}
