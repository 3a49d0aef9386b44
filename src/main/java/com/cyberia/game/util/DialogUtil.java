/*
 * Static helpers that build and show the app's dialogs and popups: confirmation prompts, wheel
 * pickers, gift-code and voucher details, notices, share and photo-source sheets, and promotional
 * pop-ups. Most helpers follow one path. They return early on a null context, build a DialogPlus
 * from a layout with its gravity, cancelability and size, look up child views in its holder view,
 * fill them from the arguments, and attach listeners that dismiss the dialog and then call back
 * through a small callback interface. Anchored lists and the trade prompts go through XPopup
 * instead, some voucher views use MaterialDialog, and the promotional dialogs use MyDialog on an
 * inflated view. No state is shared between calls except SharedPreferences keys that some dialogs
 * write when shown or answered; all other state lives in each call's locals and listeners.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.SelectQufuBean;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.SelectedInfoCallBack;
import com.cyberia.game.interfaces.ShareCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.bean.GameDetailSpecializedBean;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.adapter.XzgameAdapter;
import com.cyberia.game.ui.main.presenter.HandPickPresenter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.widget.MyDialog;
import com.cyberia.game.widget.SelectGamelist;
import com.cyberia.game.widget.SelectListPop;
import com.cyberia.game.widget.SelectXhlist;
import com.lxj.xpopup.XPopup;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields, so each dialog's state exists only in the locals and
 * listeners created by one call.
 */
public class DialogUtil {

    /*
    公共弹窗
     */
    public static void showXiaJiaDialogView(final Context context, String title,String content, final CommonCallBack commonCallBack) {
        // A null context makes the method return without showing anything and without calling
        // back. Otherwise it builds a centred, non-cancelable DialogPlus from the hint layout that
        // has both a title line and a content line.
        if (context == null) {
            return;
        }
        // setCancelable(false) means back press and outside taps do not close the dialog, so the
        // ensure and cancel views are the only ways out; both sizes wrap the layout's own size.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_hint_view_new)).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();

        // These ids are looked up inside the holder view inflated from dialog_hint_view_new; an id
        // missing from that layout would give null and make the setText or setOnClickListener
        // below throw.
        TextView title_text = view.findViewById(R.id.title_text);
        TextView content_text = view.findViewById(R.id.content_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        TextView cancel_text = view.findViewById(R.id.cancel_text);

        title_text.setText(title);
        content_text.setText(content);

        // Dismisses first and then calls back, so the callback runs while this dialog is already
        // closing; commonCallBack must be non-null, or the tap throws after the dismiss.
        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack();
            }
        });

        // Cancel only closes the dialog and never reaches commonCallBack.
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();

    }
    /*
    公共弹窗
     */
    public static DialogPlus showEnsureDialogView(final Context context, String title, final CommonCallBack commonCallBack) {
        // Same shape as showXiaJiaDialogView but on the layout without a content line; a null
        // context yields null instead of a dialog, so callers that use the result must null-check
        // it.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_hint_view)).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView title_text = view.findViewById(R.id.title_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        TextView cancel_text = view.findViewById(R.id.cancel_text);

        // Only the title is set; the ensure and cancel labels stay as the layout defines them,
        // unlike showDialogWithCancelView, which sets both from its arguments.
        title_text.setText(title);

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack();
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        // Returns the dialog already on screen, so the caller can dismiss it from outside.
        return dialogPlus;

    }

    //游戏福利领取提示弹窗
    public static DialogPlus showFuLiGetTip(Activity activity, GameDetailSpecializedBean bean, final CommonCallBack commonCallBack) {
        // activity and bean must be non-null because both are used directly. The dialog is built
        // but not shown here, so the caller must call show() on the result. It is cancelable, so
        // back press or an outside tap also closes it.
        final DialogPlus dialogPlus = DialogPlus.newDialog(activity).setContentHolder(new ViewHolder(R.layout.game_detail_fuli_tip_dialog)).setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(activity.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView get_fu_li = view.findViewById(R.id.get_fu_li);
        TextView go_download = view.findViewById(R.id.go_download);
        TextView content = view.findViewById(R.id.content);
        TextView title = view.findViewById(R.id.title);
        ImageView close = view.findViewById(R.id.close);

        // The content string is parsed as HTML, so markup in it becomes styling, while the title
        // is set as plain text.
        content.setText(Html.fromHtml(bean.getContent()));
        title.setText(bean.getPop_title());

        // The download view is visible only when is_show_down is exactly "1"; null, "0" or any
        // other value hides it, and calling equals on the literal keeps a null value from
        // throwing.
        if ("1".equals(bean.getIs_show_down()))
            go_download.setVisibility(View.VISIBLE);
        else
            go_download.setVisibility(View.GONE);


        get_fu_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        go_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The close icon dismisses the dialog from inside; back press and outside taps also close
        // it because the dialog is cancelable.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        return dialogPlus;

    }

    //申请代金券答案提示弹窗
    public static DialogPlus showAnswerDialogView(final Context context) {
        // A non-cancelable notice whose only exit is the rl_zhidao row; it takes no caller text
        // and has no callback.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_answer_view)).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();
        RelativeLayout rl_zhidao = view.findViewById(R.id.rl_zhidao);
        rl_zhidao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();

            }
        });
        dialogPlus.show();
        return dialogPlus;

    }

    //返利弹窗
    public static DialogPlus showfanliDialogView(final Context context, String content) {
        // Same single-exit shape as showAnswerDialogView, but cancelable and with the caller's
        // content string placed in tv_content.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_fanli_view)).setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();
        RelativeLayout rl_zhidao = view.findViewById(R.id.rl_zhidao);
        TextView tvcontent = view.findViewById(R.id.tv_content);
        tvcontent.setText(content);
        rl_zhidao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();

            }
        });
        dialogPlus.show();
        return dialogPlus;

    }

    /*
    选择游戏
     */
    public static DialogPlus showSelectGameListDialogView(final Context context, final List<GameInfo.GameListBean> gameList, final GameInfoCallBack commonCallBack) {
        // Bottom sheet at full screen width with a wheel picker over the games; the callback
        // receives the chosen GameListBean itself, not just its name.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_select)).setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        View view = dialogPlus.getHolderView();

        // cancel_text, ensure_text and picker_view come from dialog_select, which the zone, role
        // and XH pickers below reuse with the same ids.
        TextView cancel_text = view.findViewById(R.id.cancel_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        final WheelView numPicker = view.findViewById(R.id.picker_view);

        // Names are added in list order, so the wheel index maps straight back to gameList.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < gameList.size(); i++) {
            mList.add(gameList.get(i).getGame_name());
        }


        // The wheel starts on the first entry, and setCyclic(false) stops it from wrapping from
        // the last entry back to the first.
        numPicker.setCurrentItem(0);
        numPicker.setCyclic(false);
        numPicker.setTextSize(15);
        // ArrayWheelAdapter is used as a raw type over the name strings, and the wheel shows them
        // in the order they were added.
        numPicker.setAdapter(new ArrayWheelAdapter(mList));

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                // gameList must be non-empty when confirm is tapped, because the entry is
                // read at the wheel's index.
                commonCallBack.getCallBack(gameList.get(numPicker.getCurrentItem()));
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;

    }

    /*
   选择游戏
    */
    public static void showSelectGamelistDialogView(final Activity context, final List<GameInfo.GameListBean> gameList, View touchView, String selectItem, final GameInfoCallBack commonCallBack) {
        // Anchors an XPopup at touchView instead of a bottom sheet; selectItem and the callback go
        // straight into the SelectGamelist constructor, so what is marked as chosen and when the
        // callback fires are decided there.
        new XPopup.Builder(context)
                .atView(touchView)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .shadowBgColor(Color.parseColor("#00000014"))
                .borderRadius(20)
                .asCustom(new SelectGamelist(context, gameList, selectItem, commonCallBack))
                .show();

    }

    /*
  选择列表
   */
    public static void showSelectlistDialogView(final Activity context, final List<String> mList, View touchView, String selectItem, final SelectedInfoCallBack commonCallBack) {
        // Same anchored popup pattern as the game list, but over plain strings, using
        // SelectListPop and a SelectedInfoCallBack.
        new XPopup.Builder(context)
                .atView(touchView)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .shadowBgColor(Color.parseColor("#00000014"))
                .borderRadius(20)
                .asCustom(new SelectListPop(context, mList, selectItem, commonCallBack))
                .show();

    }
    /**
     * 调整 ListView 的宽度
     */
    private static void adjustListViewWidth(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int maxWidth = 0;
        View itemView = null;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            itemView = adapter.getView(i, itemView, listView);
            itemView.measure(widthMeasureSpec, widthMeasureSpec);
            maxWidth = Math.max(maxWidth, itemView.getMeasuredWidth());
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.width = maxWidth;
        listView.setLayoutParams(layoutParams);
    }

    /**
     * Bottom wheel picker over zones. On confirm only the chosen zone's name string goes back, not
     * the SelectQufuBean, so two zones with the same name look the same to the caller.
     */
    public static DialogPlus showSelectQufuDialogView(final Context context, final List<SelectQufuBean> zoneList, final StringCallBack stringCallBack) {
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_select)).setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView cancel_text = view.findViewById(R.id.cancel_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        final WheelView numPicker = view.findViewById(R.id.picker_view);

        List<String> mList = new ArrayList<>();
        for (int i = 0; i < zoneList.size(); i++) {
            // Zone names are added in list order, so the wheel index matches zoneList.
            mList.add(zoneList.get(i).getZonename());
        }


        // Unlike the game picker, no text size is set here, so the wheel keeps its default text
        // size.
        numPicker.setCurrentItem(0);
        numPicker.setCyclic(false);
        numPicker.setAdapter(new ArrayWheelAdapter(mList));

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                // For zones [A, B, C] with the wheel on index 2, the callback receives C's
                // zonename; with an empty zoneList, get at the wheel's index throws.
                stringCallBack.getCallBack(zoneList.get(numPicker.getCurrentItem()).getZonename());
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;

    }

    /**
     * Role picker built like the zone picker, over the RoinfoBean entries. Confirm returns
     * getRolename() of the entry at the wheel index, so roleList must hold at least one role when
     * confirm is tapped.
     */
    public static DialogPlus showSelectJiaoSeDialogView(final Context context, final List<SelectQufuBean.RoinfoBean> roleList, final StringCallBack stringCallBack) {
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_select)).setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView cancel_text = view.findViewById(R.id.cancel_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        final WheelView numPicker = view.findViewById(R.id.picker_view);

        List<String> mList = new ArrayList<>();
        for (int i = 0; i < roleList.size(); i++) {
            mList.add(roleList.get(i).getRolename());
        }


        numPicker.setCurrentItem(0);
        numPicker.setCyclic(false);
        numPicker.setAdapter(new ArrayWheelAdapter(mList));

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                stringCallBack.getCallBack(roleList.get(numPicker.getCurrentItem()).getRolename());
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;

    }

    /**
     * Wheel picker over XhListBean entries labelled by getXh_alias(); unlike the zone and role
     * pickers, the callback receives the whole bean, so the caller keeps every field of the chosen
     * entry.
     */
    public static DialogPlus showSelectXHListDialogView(final Context context, final List<XHUserNameInfo.XhListBean> xhList, final XHUserNameCallBack commonCallBack) {
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_select)).setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView cancel_text = view.findViewById(R.id.cancel_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        final WheelView numPicker = view.findViewById(R.id.picker_view);

        List<String> mList = new ArrayList<>();
        for (int i = 0; i < xhList.size(); i++) {
            mList.add(xhList.get(i).getXh_alias());
        }


        numPicker.setCurrentItem(0);
        numPicker.setCyclic(false);
        numPicker.setAdapter(new ArrayWheelAdapter(mList));

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(xhList.get(numPicker.getCurrentItem()));
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;

    }

    /*
    选择小号
     */
    public static void showSelectXhListDialogView(final Activity context, final List<XHUserNameInfo.XhListBean> mList, View touchView, String selectItem, final XHUserNameCallBack commonCallBack) {
        // Anchored XPopup counterpart of showSelectXHListDialogView that hands the list and
        // callback to SelectXhlist. The two names differ only in letter case, so the parameter
        // list is what tells the overloads apart.
        new XPopup.Builder(context)
                .atView(touchView)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .shadowBgColor(Color.parseColor("#00000014"))
                .borderRadius(20)
                .asCustom(new SelectXhlist(context, mList, selectItem, commonCallBack))
                .show();

    }


    //弹出领取成功
    public static DialogPlus showEnsureDialogView(final Context context, final String title,String ensureStr, final CommonCallBack commonCallBack) {
        // Overloads the three-argument showEnsureDialogView but uses the dialog_ensure layout;
        // here title is a gift code, not a heading.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_ensure)).
                setBackgroundColorResId(context.getResources().getColor(R.color.transparent)).
                setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();
        TextView title_text = view.findViewById(R.id.title_text);
        Button ensure_btn = view.findViewById(R.id.ensure_btn);
        Button btnCancel = view.findViewById(R.id.btnCancel);

        // The label shows the code after a fixed prefix, but the copy below uses the bare title.
        // For title "ABC123" the text reads "礼包码：ABC123", while copyContent is handed only
        // "ABC123".
        title_text.setText("礼包码：" + title);

        ensure_btn.setText(ensureStr);
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm the order is dismiss, then the caller's callback, then copyContent
                // with the raw code; a callback that throws would stop the copy from running.
                dialogPlus.dismiss();
                commonCallBack.getCallBack();
                StringUtil.copyContent(context, title);

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    //礼包领取成功
    public static DialogPlus getGiftCopy(final Context context, String method, final String title, String ensureStr, final CommonCallBack commonCallBack) {
        // Gift-success variant with a close icon and a usage line; here the ensure view is a
        // TextView and the close view is an ImageView, not Buttons.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_getgift_success)).
                setBackgroundColorResId(context.getResources().getColor(R.color.transparent)).
                setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();
        TextView use_method = view.findViewById(R.id.use_method);
        TextView title_text = view.findViewById(R.id.title_text);
        TextView ensure_btn = view.findViewById(R.id.ensure_btn);
        ImageView btnCancel = view.findViewById(R.id.btnCancel);

        title_text.setText(title);
        ensure_btn.setText(ensureStr);

        // TextUtils.isEmpty treats null and "" alike, and both fall back to a fixed in-game hint.
        // Any other method is shown after a usage prefix, so "Enter in settings" becomes
        // "使用方法：Enter in settings".
        if (TextUtils.isEmpty(method))
            use_method.setText("请在游戏内使用~");
        else
            use_method.setText("使用方法：" + method);
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack();
                StringUtil.copyContent(context, title);

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /*
    公共弹窗，取消文字为空时隐藏取消按钮
     */
    public static DialogPlus showDialogWithCancelView(final Context context, final String title, String cancelStr, String ensureStr, final CommonCallBack commonCallBack) {
        // Two-button hint whose labels come from the caller. The dialog is not cancelable, so when
        // cancel is hidden, confirm is the only way to close it.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_hint_view)).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView title_text = view.findViewById(R.id.title_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        TextView cancel_text = view.findViewById(R.id.cancel_text);

        if (StringUtil.isEmpty(cancelStr)) {
            cancel_text.setVisibility(View.GONE);
        }

        title_text.setText(title);
        // The cancel label is set even when the view is hidden; the text has no visible effect on
        // a GONE view.
        cancel_text.setText(cancelStr);
        ensure_text.setText(ensureStr);

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();

            }
        });

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack();
            }
        });

        dialogPlus.show();

        return dialogPlus;

    }

    /*
   公共弹窗，点击取消回调下一个弹窗
    */
    public static DialogPlus showDialogWithCancelViews(final Context context, final String title, String cancelStr, String ensureStr, final CommonCallBack commonCallBack, final CommonCallBack commonCallBacks) {
        // Cancel here also runs commonCallBacks after dismissing, and confirm runs commonCallBack.
        // Both callbacks must be non-null, since each tap dereferences its callback after the
        // dismiss.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_hint_view)).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView title_text = view.findViewById(R.id.title_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        TextView cancel_text = view.findViewById(R.id.cancel_text);

        if (StringUtil.isEmpty(cancelStr)) {
            cancel_text.setVisibility(View.GONE);
        }

        title_text.setText(title);
        cancel_text.setText(cancelStr);
        ensure_text.setText(ensureStr);

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBacks.getCallBack();


            }
        });

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack();
            }
        });

        dialogPlus.show();

        return dialogPlus;

    }


    //代金卷使用条件
    public static DialogPlus showVoucherConditionView(final Activity context, final VouchersInfo.VouchersList itemModel) {
        // Shows a voucher's usage conditions: expiry, the amount rule and the game scope.
        // itemModel must be non-null because its fields are read directly.
        if (context == null) {
            return null;
        }

        // setCancelable(false) appears twice in the chain and both calls agree, so only tv_quxiao
        // closes this dialog.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_djj)).
                setBackgroundColorResId(context.getResources().getColor(R.color.transparent)).
                setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();

        TextView tv_quxiao = view.findViewById(R.id.tv_quxiao);

        TextView tv_fw = view.findViewById(R.id.tv_fw);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_tioajian = view.findViewById(R.id.tv_tioajian);

        String start_time = itemModel.getStart_time();
        String end_time = itemModel.getEnd_time();
        // Only the end time is used here; an empty or "0" end_time leaves tv_time with its layout
        // text. Otherwise the value is taken as seconds and scaled to milliseconds, so "1000"
        // becomes 1000000 before being formatted with date and minutes. Long.decode reads 0x or #
        // as hex and a leading 0 as octal, and throws NumberFormatException on other text.
        if (!TextUtils.isEmpty(end_time) && !"0".equals(end_time))
            tv_time.setText("有效期：" + TimeUtil.formatData(TimeUtil.dateFormatYMD_HM, Long.decode(end_time).longValue() * 1000L) + "到期");

        // A "direct" voucher shows its amount rounded to whole units: "9.9" parses to 9.9f,
        // Math.round gives 10, and the line reads "仅限10元档可用". Any other use type shows meet_amount
        // as given. A non-numeric amount makes parseFloat throw.
        if ("direct".equals(itemModel.getUse_type()))
            tv_tioajian.setText("仅限" + Math.round(Float.parseFloat(itemModel.getAmount())) + "元档可用");
        else
            tv_tioajian.setText("满" + itemModel.getMeet_amount() + "元可用");

        // The scope line is written only when except_games is non-null; when it is null, tv_fw
        // keeps its layout text.
        if (itemModel.getExcept_games() != null) {
            // Platform vouchers get fixed text that ends in a tappable list label; any other
            // origin names the single game between two string resources, with no span.
            if ("platform".equals(itemModel.getOrigin_type())) {
                String disablegame = "可用范围：平台绝大数游戏充值使用，特殊游戏不能使用  不可使用游戏列表 >";
                // indexOf finds the prefix at 0 and the suffix at 25, which is 5 + 11 + 1 + 8
                // characters before it. The suffix is 12 characters long, so the span from 25 to
                // 37 ends exactly at the end of the 37-character string. Changing either literal
                // without changing the +12 moves the span, or makes setSpan throw if the end
                // passes the length.
                int[] ds = {disablegame.indexOf("可用范围：平台绝大数游戏充值使用，特殊游戏不能使用"), disablegame.indexOf("  不可使用游戏列表 >")};
                SpannableStringBuilder builder = new SpannableStringBuilder(disablegame);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black2)), ds[0], ds[0] + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new MyClickText(context, itemModel), ds[1], ds[1] + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_fw.setText(builder);
                // LinkMovementMethod makes the TextView pass taps on its text to the spans in it,
                // which the span over the suffix needs in order to react to taps.
                tv_fw.setMovementMethod(LinkMovementMethod.getInstance());
            } else
                tv_fw.setText("可用范围：" + context.getString(R.string.yyjinxian) + itemModel.getGame_name() + context.getString(R.string.yyczsy));
        }



        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();

        return dialogPlus;
    }

    //超级会员代金卷使用条件
    public static DialogPlus showSuperMemberVoucherAppView(final Activity context, final VouchersInfo.VouchersList itemModel) {
        // Same conditions dialog on the dialog_djj1 layout; validity goes through setValidity, so
        // both the start and the end time are taken into account.
        if (context == null) {
            return null;
        }

        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_djj1)).
                setBackgroundColorResId(context.getResources().getColor(R.color.transparent)).
                setGravity(Gravity.CENTER)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();

        TextView tv_quxiao = view.findViewById(R.id.tv_quxiao);

        TextView tv_fw = view.findViewById(R.id.tv_fw);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_tioajian = view.findViewById(R.id.tv_tioajian);

        // setValidity picks one of four texts depending on which of start_time and end_time equal
        // "0".
        setValidity(context, tv_time, itemModel.getStart_time(), itemModel.getEnd_time());

        // Same rounding rule as in showVoucherConditionView: an amount of "30.00" becomes 30.
        if ("direct".equals(itemModel.getUse_type()))
            tv_tioajian.setText("仅限" + Math.round(Float.parseFloat(itemModel.getAmount())) + "元档可用");
        else
            tv_tioajian.setText("满" + itemModel.getMeet_amount() + "元可用");

        if (itemModel.getExcept_games() != null) {
            if ("platform".equals(itemModel.getOrigin_type())) {
                String disablegame = "可用范围：平台绝大数游戏充值使用，特殊游戏不能使用  不可使用游戏列表 >";
                // The offsets are the same as in showVoucherConditionView: the suffix starts at 24, is
                // 12 characters long, and the text is 36 characters.
                int[] ds = {disablegame.indexOf("可用范围：平台绝大数游戏充值使用，特殊游戏不能使用"), disablegame.indexOf("  不可使用游戏列表 >")};
                SpannableStringBuilder builder = new SpannableStringBuilder(disablegame);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black2)), ds[0], ds[0] + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new MyClickText(context, itemModel), ds[1], ds[1] + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_fw.setText(builder);
                tv_fw.setMovementMethod(LinkMovementMethod.getInstance());
            } else
                tv_fw.setText("可用范围：" + context.getString(R.string.yyjinxian) + itemModel.getGame_name() + context.getString(R.string.yyczsy));
        }


        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();

        return dialogPlus;
    }

    //游戏详情代金券使用条件
    public static void showGdDjjAppView(final Context context, final GameDetailInfo.VoucherslistBean itemModel) {
        // MaterialDialog.Builder.show() builds and displays the dialog in one step, so the views
        // below are filled after it is already on screen. context is used without a null check.
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context).customView(R.layout.dialog_djj, false).show();
        // A transparent window background lets the custom layout's own shape show instead of the
        // dialog's default panel.
        mMaterialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_quxiao = mMaterialDialog.getCustomView().findViewById(R.id.tv_quxiao);
        TextView tv_fw = mMaterialDialog.getCustomView().findViewById(R.id.tv_fw);
        TextView tv_time = mMaterialDialog.getCustomView().findViewById(R.id.tv_time);
        TextView tv_tioajian = mMaterialDialog.getCustomView().findViewById(R.id.tv_tioajian);

        String start_time = itemModel.getStart_time();
        String end_time = itemModel.getEnd_time();

        // The four ifs cover the four combinations of start_time and end_time being "0", so
        // exactly one of them sets the text: start only, end only, a start-to-end range, or the
        // no-limit text. For example, start "0" and end "86400" takes the end-only branch with
        // 86400000 ms. A null time is not "0", so it reaches Long.decode and throws.
        if (!"0".equals(start_time) && "0".equals(end_time))
            tv_time.setText("有效期：" + context.getString(R.string.yysyqssj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(start_time).longValue() * 1000L));
        if ("0".equals(start_time) && !"0".equals(end_time))
            tv_time.setText("有效期：" + context.getString(R.string.yysyjzsj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(end_time).longValue() * 1000L));
        // Unlike setValidity, the case where both times are set prints a full start-to-end range
        // by day, not an expiry time with minutes.
        if (!"0".equals(start_time) && !"0".equals(end_time))
            tv_time.setText("有效期：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(start_time).longValue() * 1000L) + context.getString(R.string.yyzhi) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(end_time).longValue() * 1000L));
        if ("0".equals(start_time) && "0".equals(end_time))
            tv_time.setText("有效期：" + context.getString(R.string.yybxzsysj));

        if ("direct".equals(itemModel.getUse_type()))
            tv_tioajian.setText("仅限" + Math.round(Float.parseFloat(itemModel.getAmount())) + "元档可用");
        else {
            // A meet_amount of "0" shows a fixed any-amount text instead of a threshold;
            // getMeet_amount() must be non-null because equals is called on it.
            if (itemModel.getMeet_amount().equals("0"))
                tv_tioajian.setText("任意金额");
            else
                tv_tioajian.setText("满" + itemModel.getMeet_amount() + "元可用");
        }


        // The scope text is a prefix built from two string resources and the game name, followed
        // by an 8-character bracketed suffix.
        String disablegame = String.format("可用范围：" + context.getString(R.string.yyjinxian) + itemModel.getGame_name() + context.getString(R.string.yyczsy) + "（限制游戏除外）");
        // ds[0] is 0 because the string starts with the prefix, and ds[1] equals the prefix length
        // because the suffix is appended last. The range ds[1] to ds[1] + 8 is exactly the 8
        // characters of （限制游戏除外）. indexOf returns the first match, so a game name that contains
        // that suffix would move ds[1] earlier.
        int[] ds = {disablegame.indexOf("可用范围：" + context.getString(R.string.yyjinxian) + itemModel.getGame_name() + context.getString(R.string.yyczsy)), disablegame.indexOf("（限制游戏除外）")};
        SpannableStringBuilder builder = new SpannableStringBuilder(disablegame);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black2)), ds[0], ds[0] + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // MyClicksText takes the game-detail VoucherslistBean, while MyClickText in the methods
        // above takes VouchersInfo.VouchersList.
        builder.setSpan(new MyClicksText(context, itemModel), ds[1], ds[1] + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_fw.setText(builder);
        tv_fw.setMovementMethod(LinkMovementMethod.getInstance());


        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMaterialDialog.dismiss();
            }
        });

    }

    //游戏详情代金券使用条件
    public static void showGdDjqAppView(final Context context, final GameDetailInfo.VoucherslistBean itemModel) {

        // DialogPlus version of showGdDjjAppView: validity comes from setValidity, the scope is
        // plain text with no span, and nothing is returned. context is used without a null check.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_djj)).
                setBackgroundColorResId(context.getResources().getColor(R.color.transparent)).
                setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();

        TextView tv_quxiao = view.findViewById(R.id.tv_quxiao);

        TextView tv_fw = view.findViewById(R.id.tv_fw);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_tioajian = view.findViewById(R.id.tv_tioajian);

        setValidity(context, tv_time, itemModel.getStart_time(), itemModel.getEnd_time());

        if ("direct".equals(itemModel.getUse_type()))
            tv_tioajian.setText("仅限" + Math.round(Float.parseFloat(itemModel.getAmount())) + "元档可用");
        else {
            if (itemModel.getMeet_amount().equals("0"))
                tv_tioajian.setText("任意金额");
            else
                tv_tioajian.setText("满" + itemModel.getMeet_amount() + "元可用");
        }


        // The scope text has no span here, so no movement method is needed.
        String disablegame = String.format("可用范围：" + context.getString(R.string.yyjinxian) + itemModel.getGame_name() + context.getString(R.string.yyczsy));
        tv_fw.setText(disablegame);


        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();

    }

    /**
     * Writes one of four validity texts into tv_time by testing whether each timestamp string
     * equals "0". Timestamps are seconds and are multiplied by 1000L to get milliseconds before
     * TimeUtil.formatData. The four conditions exclude each other and together cover every pair,
     * so tv_time is always overwritten. A null value counts as set and reaches Long.decode, which
     * throws.
     */
    private static void setValidity(Context context, TextView tv_time, String start_time, String end_time) {
        if (!"0".equals(start_time) && "0".equals(end_time))
            tv_time.setText("有效期：" + context.getString(R.string.yysyqssj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(start_time).longValue() * 1000L));
        if ("0".equals(start_time) && !"0".equals(end_time))
            tv_time.setText("有效期：" + context.getString(R.string.yysyjzsj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(end_time).longValue() * 1000L));
        // When both times are set, only the end time is shown, formatted with hours and minutes
        // and followed by an expiry word. For start "100" and end "200", only 200000 ms is
        // formatted.
        if (!"0".equals(start_time) && !"0".equals(end_time))
            tv_time.setText("有效期：" + TimeUtil.formatData(TimeUtil.dateFormatYMD_HM, Long.decode(end_time).longValue() * 1000L) + "到期");
        if ("0".equals(start_time) && "0".equals(end_time))
            tv_time.setText("有效期：" + context.getString(R.string.yybxzsysj));
    }

    //代金券 不可用游戏列表
    public static void showNormalDialog(Activity context, final VouchersInfo.VouchersList itemModel) {
        // Lists the games a voucher excludes by giving except_games directly to XzgameAdapter. The
        // dialog is not cancelable, so tv_quxiao is the only exit, and its window is made
        // transparent like the other MaterialDialog helpers.
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .customView(R.layout.dialog_djjs, false)
                .show();
        mMaterialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView lv_xzyx = mMaterialDialog.getCustomView().findViewById(R.id.lv_xzyx);
        TextView tv_quxiao = mMaterialDialog.getCustomView().findViewById(R.id.tv_quxiao);
        lv_xzyx.setAdapter(new XzgameAdapter(context, itemModel.getExcept_games()));
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
    }

    //代金券 不可用游戏列表
    public static void showNormalDialogs(Context context, final GameDetailInfo.VoucherslistBean itemModel) {
        // Same list for a game-detail voucher; context is cast to Activity for XzgameAdapter, so a
        // non-Activity context throws ClassCastException.
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context)
                .cancelable(false)
                .customView(R.layout.dialog_djjs, false)
                .show();
        mMaterialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView lv_xzyx = mMaterialDialog.getCustomView().findViewById(R.id.lv_xzyx);
        TextView tv_quxiao = mMaterialDialog.getCustomView().findViewById(R.id.tv_quxiao);
        lv_xzyx.setAdapter(new XzgameAdapter((Activity) context, itemModel.getExcept_games()));
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
    }

    /*
  分享弹窗
   */
    public static DialogPlus showShareView(final Context context, final ShareCallBack commonCallBack) {
        // Bottom share sheet inset 15dp at the sides and 10dp at the bottom, with 15dp of vertical
        // padding; DisplayUtil.dip2px converts each value to pixels.
        if (context == null) {
            return null;
        }
        // setCancelable is called first with false and later with true; the later call is the one
        // in effect, so back press or an outside tap closes the sheet without any callback.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_share_view))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setMargin(DisplayUtil.dip2px(15), 0, DisplayUtil.dip2px(15), DisplayUtil.dip2px(10))
                .setPadding(0, DisplayUtil.dip2px(15), 0, DisplayUtil.dip2px(15))
                .setCancelable(true)
                .create();
        View view = dialogPlus.getHolderView();

        LinearLayout wechatmoments_parent = view.findViewById(R.id.wechatmoments_parent);
        LinearLayout wechat_parent = view.findViewById(R.id.wechat_parent);
        LinearLayout sina_parent = view.findViewById(R.id.sina_parent);
        LinearLayout qq_parent = view.findViewById(R.id.qq_parent);
        LinearLayout qzone_parent = view.findViewById(R.id.qzone_parent);

        // Each of the five rows dismisses first and then passes its own fixed code, 1 to 5 in the
        // order the rows are looked up above. The ShareCallBack gets only this integer to tell the
        // rows apart, so the codes must stay stable.
        wechatmoments_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(1);
            }
        });

        wechat_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(2);
            }
        });

        sina_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(3);
            }
        });

        qq_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(4);
            }
        });

        qzone_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(5);
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /*
  公共弹窗，type=1为标题和内容的形式，type=2为图片的形式
  */
    public static DialogPlus showNoticeView(final Context context, final NoticeInfo.noticeDate noticeInfo) {
        // Server-driven notice whose link is followed from either the button or the picture. The
        // dialog is not cancelable, so close_img, the button or the picture must close it.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_notice)).setGravity(Gravity.CENTER)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();

        LinearLayout image_layout = view.findViewById(R.id.image_parent);
        LinearLayout text_layout = view.findViewById(R.id.text_parent);
        TextView title_text = view.findViewById(R.id.title_text);
        ImageView image = view.findViewById(R.id.pic_image);
        TextView content_text = view.findViewById(R.id.content_text);
        Button ensure_btn = view.findViewById(R.id.ensure_btn);
        ImageView close_img = view.findViewById(R.id.close_img);

        // equals is called on getType() rather than on a literal, so a null type throws here; a
        // type other than "1" or "2" leaves both layouts and the button text as the layout file
        // sets them.
        if (noticeInfo.getType().equals("1")) {
            image_layout.setVisibility(View.GONE);
            text_layout.setVisibility(View.VISIBLE);
            title_text.setText(noticeInfo.getContent().getTitle());
            content_text.setText(noticeInfo.getContent().getDesc());
            ensure_btn.setText(noticeInfo.getContent().getButton());

        } else if (noticeInfo.getType().equals("2")) {
            image_layout.setVisibility(View.VISIBLE);
            text_layout.setVisibility(View.GONE);
            ensure_btn.setText(noticeInfo.getContent().getButton());
            // The picture comes from getImage() of the notice content and is loaded through
            // ImageLoaderUtils; the same view is also a tap target below.
            ImageLoaderUtils.displayCornersnos(context, image, noticeInfo.getContent().getImage());
        }

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        // inner_web opens the in-app web view for a logged-in user and the login screen otherwise;
        // outer_web hands link_value to an ACTION_VIEW intent; game_info and news_info open detail
        // screens with link_value. Any other route only closes the dialog.
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                // getLink_info() must be non-null, and switching on a null link_route throws
                // NullPointerException after the dialog has already been dismissed.
                switch (noticeInfo.getLink_info().getLink_route()) {
                    case "inner_web":
                        if (DataUtil.isLogin(context)) {
                            AdWebViewActivity.startAction(context, noticeInfo.getLink_info().getLink_value());
                            dialogPlus.dismiss();
                        } else {
                            LoginDialogActivity.startAction(context);
                        }
                        break;
                    case "outer_web":
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(noticeInfo.getLink_info().getLink_value());
                        intent.setData(content_url);
                        context.startActivity(intent);
                        dialogPlus.dismiss();
                        break;
                    case "game_info":
                        GameDetailActivityNew.startAction(context, noticeInfo.getLink_info().getLink_value(),"");

                        dialogPlus.dismiss();
                        break;
                    case "news_info":
                        // link_value + "" turns the value into a String, so a null link_value is
                        // passed as the text "null".
                        NewsDetailActivity.startAction(context, noticeInfo.getLink_info().getLink_value() + "", "", "", true,false);
                        dialogPlus.dismiss();
                        break;
                }
            }
        });

        // Tapping the picture routes exactly like the button, so in image mode both views lead to
        // the same screen.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                switch (noticeInfo.getLink_info().getLink_route()) {
                    case "inner_web":
                        if (DataUtil.isLogin(context)) {
                            AdWebViewActivity.startAction(context, noticeInfo.getLink_info().getLink_value());
                            dialogPlus.dismiss();
                        } else {
                            LoginDialogActivity.startAction(context);
                        }
                        break;
                    case "outer_web":
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(noticeInfo.getLink_info().getLink_value());
                        intent.setData(content_url);
                        context.startActivity(intent);
                        dialogPlus.dismiss();
                        break;
                    case "game_info":
                        GameDetailActivityNew.startAction(context, noticeInfo.getLink_info().getLink_value(),"");

                        dialogPlus.dismiss();
                        break;
                    case "news_info":
                        NewsDetailActivity.startAction(context, noticeInfo.getLink_info().getLink_value() + "", "", "", true,false);
                        dialogPlus.dismiss();
                        break;
                }
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Rejection notice for trade or rebate items. A toggle's state is held only in the selected
     * flag of today_unshow_status and is read when tv_chakan is tapped.
     */
    public static DialogPlus showNoticeViews(final Context context, final NoticeInfo.rejectDate rejectDate) {
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_ok_cancel_tou)).setGravity(Gravity.CENTER)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();
        ImageView selected_status = view.findViewById(R.id.today_unshow_status);
        // The icon and its surrounding row run the same toggle: they flip the selected flag and
        // then pick the icon from the new value, so the icon and the flag stay in step whichever
        // one is tapped.
        selected_status.setOnClickListener(v -> {
            selected_status.setSelected(!selected_status.isSelected());
            selected_status.setImageResource(selected_status.isSelected() ? R.mipmap.icon_today_unshow_selected : R.mipmap.icon_today_unshow_unselected);
        });
        LinearLayout today_unshow = view.findViewById(R.id.today_unshow);
        today_unshow.setOnClickListener(v -> {
            selected_status.setSelected(!selected_status.isSelected());
            selected_status.setImageResource(selected_status.isSelected() ? R.mipmap.icon_today_unshow_selected : R.mipmap.icon_today_unshow_unselected);
        });
        TextView tv_neirong = view.findViewById(R.id.tv_neirong);
        TextView tv_chakan = view.findViewById(R.id.tv_chakan);
        TextView tv_type = view.findViewById(R.id.tv_type);

        // Only trades_info and rebate_info set tv_type; any other route leaves its layout text.
        // getLink_info() must be non-null here, outside the try below.
        String link_route = rejectDate.getLink_info().getLink_route();
        if ("trades_info".equals(link_route)) {
            tv_type.setText(context.getString(R.string.gyjybh));
        } else if ("rebate_info".equals(link_route)) {
            tv_type.setText(context.getString(R.string.gyflbh));
        }
        tv_neirong.setText(rejectDate.getContent().getDesc());

        tv_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses, opens the detail screen for the route with link_value, and then, if
                // the toggle is selected, calls tradeRejectPopupCheck("1") on a new
                // HandPickPresenter. Any exception inside, including one from a null route, is
                // caught and ignored, so a failure leaves the dialog closed with nothing opened.
                dialogPlus.dismiss();
                try {
                    switch (rejectDate.getLink_info().getLink_route()) {
                        case "trades_info":
                            TradeDetailActivity.startAction(context, rejectDate.getLink_info().getLink_value(), "");
                            if (selected_status.isSelected()) new HandPickPresenter().tradeRejectPopupCheck("1");
                            dialogPlus.dismiss();
                            break;
                        case "rebate_info":
                            FlsqDetailActivity.startAction(context, rejectDate.getLink_info().getLink_value(), "");
                            if (selected_status.isSelected()) new HandPickPresenter().tradeRejectPopupCheck("1");

                            dialogPlus.dismiss();
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }


    /**
     * Single-button info dialog; the later setCancelable(true) overrides the false set before it,
     * so back press and outside taps also close it.
     */
    public static DialogPlus showFlsqView(final Context context, final CommonCallBack commonCallBack) {
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_flsq_view)).setGravity(Gravity.CENTER)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .setCancelable(true)
                .create();
        View view = dialogPlus.getHolderView();
        Button ensure_btn = view.findViewById(R.id.ensure_btn);
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();

            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Same shape as showFlsqView on the completed layout, with no callback parameter.
     */
    public static DialogPlus showFlsqCompletedView(final Context context) {
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_flsq_completed_view)).setGravity(Gravity.CENTER)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .setCancelable(true)
                .create();
        View view = dialogPlus.getHolderView();
        Button ensure_btn = view.findViewById(R.id.ensure_btn);
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();

            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /*
    返利申请成功提示弹窗
     */
    public static DialogPlus showFlsqSubmitView(final Context context, final CommonCallBack commonCallBack) {
        // Two exits: back_btn only closes, and ensure_btn closes and then calls commonCallBack.
        // The dialog is cancelable like the two above, and closing it that way runs no callback.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_flsq_submit_view)).setGravity(Gravity.CENTER)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .setCancelable(true)
                .create();
        View view = dialogPlus.getHolderView();
        TextView ensure_btn = view.findViewById(R.id.ensure_btn);
        TextView back_btn = view.findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }
    /*
    图片选择弹窗
     */
    public static DialogPlus showPictureDialogView(final Context context, boolean isShowAlbum, final PictureCallBack commonCallBack) {
        // Bottom sheet of picture sources: the callback gets 1 for the album row and 2 for taking
        // a picture, and cancel passes nothing. The sheet is not cancelable, so cancel_text is the
        // way out without choosing.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_picture_view)).setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView dialog_album = view.findViewById(R.id.dialog_album);
        // With isShowAlbum false the album row is GONE, so only code 2 can reach the callback.
        if (isShowAlbum)
            dialog_album.setVisibility(View.VISIBLE);
        else
            dialog_album.setVisibility(View.GONE);
        TextView take_picture = view.findViewById(R.id.take_picture);
        TextView cancel_text = view.findViewById(R.id.cancel_text);



        dialog_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(1);
            }
        });

        take_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(2);
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;

    }

    /**
     * Same two codes as showPictureDialogView, but on the item_bingphone layout, with the album
     * row always shown, and cancelable by back press or an outside tap.
     */
    public static DialogPlus showPictureDialogViews(final Context context, final PictureCallBack commonCallBack) {
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.item_bingphone)).setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView dialog_album = view.findViewById(R.id.dialog_album);
        TextView take_picture = view.findViewById(R.id.take_picture);
        TextView cancel_text = view.findViewById(R.id.cancel_text);


        dialog_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(1);
            }
        });

        take_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack(2);
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;

    }

    /*
   交易规则
    */
    public static DialogPlus showJYXZView(final Context context, final CommonCallBack commonCallBack) {
        // Returns null on every path, because the popup built around TradeRequiredViewLayout is
        // not a DialogPlus. Back press and outside taps are disabled, so the popup's own views
        // must close it, and the callback goes to that layout.
        if (context == null) {
            return null;
        }
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new TradeRequiredViewLayout(context, commonCallBack))
                .show();
        return null;
    }
    /*
   交易规则
    */
    public static DialogPlus showJYXZView(final Context context, FragmentManager fragmentManager) {
        // Fragment-based variant: shows a new NewTradeRequiredViewLayout through the given
        // FragmentManager with an empty tag, and it also returns null.
        if (context == null) {
            return null;
        }
        new NewTradeRequiredViewLayout().show(fragmentManager,"");
        return null;
    }

    /*
   确认回收
    */
    public static DialogPlus showqrshView(final Context context, String shsl, final CommonCallBack commonCallBack) {
        // Bottom confirmation sheet that shows shsl in money_text; confirm goes ahead only after
        // the agreement box has been ticked.
        if (context == null) {
            return null;
        }
        // A one-element array gives the anonymous listeners a flag they can change while the local
        // reference stays final; it starts false, so each new dialog begins unticked.
        final boolean[] isAgree = {false};

        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.trade_qrsh))
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();

        ImageView close_img = view.findViewById(R.id.close_img);
        close_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialogPlus.dismiss();
            }
        });
        final ImageView checkbox_img = view.findViewById(R.id.checkbox_img);
        LinearLayout checkbox_img_lin = view.findViewById(R.id.checkbox_img_lin);
        TextView money_text = view.findViewById(R.id.money_text);
        LinearLayout ensure_btn = view.findViewById(R.id.ensure_btn);
        Button bt_quxiao = view.findViewById(R.id.bt_quxiao);

        // Concatenating with "" makes a null shsl show as the text "null"; the view is made
        // non-clickable and non-focusable so it only displays the value.
        money_text.setText("" + shsl);
        money_text.setClickable(false);
        money_text.setFocusable(false);

        // The whole checkbox row is the tap target, not only the icon.
        checkbox_img_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and swaps the icon to match, so the icon always reflects
                // isAgree[0].
                if (isAgree[0]) {
                    checkbox_img.setImageResource(R.mipmap.no_agree_icon);
                    isAgree[0] = false;
                } else {
                    checkbox_img.setImageResource(R.mipmap.agree_icon);
                    isAgree[0] = true;
                }

            }
        });

        // ensure_btn is a LinearLayout that acts as the confirm button.
        ensure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without agreement the dialog stays open and the gyqxxzwty string is shown as a
                // short toast; with agreement the dialog is dismissed and then the callback runs.
                if (isAgree[0]) {
                    dialogPlus.dismiss();
                    commonCallBack.getCallBack();

                } else {
                    Toast.makeText(context, context.getString(R.string.gyqxxzwty), Toast.LENGTH_SHORT).show();
                }

            }
        });

        bt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();

            }
        });
        dialogPlus.show();
        return dialogPlus;

    }

    /*
  买家必读
   */
    public static DialogPlus showMJBDView(final Context context, final CommonCallBack commonCallBack) {
        if (context == null) {
            return null;
        }
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new TradeBuyRequiredViewLayout(context, commonCallBack))
                .show();
        return null;
    }

    /*
  首冲
   */
    public static void showShouChongView(final Context context, final CommonCallBack commonCallBack) {
        // context must be an Activity because it is cast to get the layout inflater; any other
        // Context throws ClassCastException.
        if (context == null) {
            return;
        }
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_shouchong, null);
        // MyDialog is given the inflated view and DialogTheme; setCancelable(false) leaves the
        // close icon and the receive button as the only exits.
        final MyDialog mMyDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(false);

        RelativeLayout sc_bg = view.findViewById(R.id.sc_bg);
        // mutate() gives this view its own copy of the drawable state, so the alpha of 160 out of
        // 255 (about 63% opaque) does not change other views that use the same drawable resource.
        sc_bg.getBackground().mutate().setAlpha(160);
        ImageView close_img = view.findViewById(R.id.close_img);
        Button receiver_btn = view.findViewById(R.id.receiver_btn);
        // The current day is stored under sp_key_first_open while the dialog is being built,
        // before it is shown, so it is recorded even if the user never taps anything.
        SPUtils.setSharedStringData(context, "sp_key_first_open", TimeUtil.getCurrentDay3());
        close_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mMyDialog.dismiss();
            }
        });
        receiver_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                commonCallBack.getCallBack();
            }
        });
        mMyDialog.show();
    }

    public static void showWuYiActivityView(final Context context, final CommonCallBack commonCallBack) {

        if (context == null) {
            return;
        }


        // With no activity image the method returns before the analytics event, the preference
        // write and the dialog; getActivity2Img is read again below to load the image.
        if (StringUtil.isEmpty(DataUtil.getActivity2Img((Activity) context))) return;

        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_wyactivity, null);

        final MyDialog mMyDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(false);

        RelativeLayout sc_bg = view.findViewById(R.id.sc_bg);
        // The background alpha here is 25 out of 255, about 10% opaque, compared with 160 in
        // showWuYiActivityView2.
        sc_bg.getBackground().mutate().setAlpha(25);
        ImageView close_img = view.findViewById(R.id.close_img);
        ImageView iv_tu = view.findViewById(R.id.iv_tu);

        //友盟统计
        Map<String, Object> eventParams = new HashMap<>();
        // The event carries four profile fields from Constants; age goes through String.valueOf,
        // and the other three are put in as they are.
        eventParams.put("age1", String.valueOf(Constants.age));
        eventParams.put("sex", Constants.sex);
        eventParams.put("level", Constants.level);
        eventParams.put("username", Constants.username);
        // The display event is sent each time the method gets past the image check, before the
        // dialog is shown.
        MobclickAgent.onEventObject(context, "ShowFloatingWndowAds", eventParams);

        //添加广告
        ImageLoaderUtils.displayCornersnos((Activity) context, iv_tu, DataUtil.getActivity2Img((Activity) context));
        // Stores today under sp_key_first_open_day; showWuYiActivityView2 uses its own key, so the
        // two variants do not overwrite each other's value.
        SPUtils.setSharedStringData(context, "sp_key_first_open_day", TimeUtil.getCurrentDay3());

        close_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only this variant reports the close tap, and it sends the statistic before
                // dismissing.
                DataRequestUtil.getInstance(context).statisticsAdv("activity.alert.close");
                mMyDialog.dismiss();
            }
        });
        iv_tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vie) {
                // An image tap dismisses, runs the caller's callback, and then reports through
                // UiUtils.onGameCoupon with a fixed tag; the close icon does neither of the last
                // two.
                mMyDialog.dismiss();
                commonCallBack.getCallBack();
                UiUtils.onGameCoupon("first_tanchuang_in");
            }
        });
        mMyDialog.show();
    }

    // 活动弹窗
    public static void showWuYiActivityView2(final Context context, final CommonCallBack commonCallBack) {



        // Variant of showWuYiActivityView without the empty-image check, with a darker background,
        // its own preference key and no close statistic; the image value is passed to the loader
        // as it is.
        if (context == null) {
            return;
        }

        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_wyactivity, null);

        final MyDialog mMyDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(false);

        RelativeLayout sc_bg = view.findViewById(R.id.sc_bg);
        sc_bg.getBackground().mutate().setAlpha(160);
        ImageView close_img = view.findViewById(R.id.close_img);
        ImageView iv_tu = view.findViewById(R.id.iv_tu);

        //友盟统计
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("age1", String.valueOf(Constants.age));
        eventParams.put("sex", Constants.sex);
        eventParams.put("level", Constants.level);
        eventParams.put("username", Constants.username);
        MobclickAgent.onEventObject(context, "ShowFloatingWndowAds", eventParams);

        ImageLoaderUtils.displayCornersnos((Activity) context, iv_tu, DataUtil.getActivity2Img((Activity) context));
        // Stores the day under sp_key_first_open_day2, separate from the key the first variant
        // writes.
        SPUtils.setSharedStringData(context, "sp_key_first_open_day2", TimeUtil.getCurrentDay3());
        close_img.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mMyDialog.dismiss();
            }
        });
        iv_tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vie) {
                mMyDialog.dismiss();
                commonCallBack.getCallBack();
                UiUtils.onGameCoupon("first_tanchuang_in");
            }
        });
        mMyDialog.show();
    }

    /**
     * Behaves the same as the three-argument showEnsureDialogView: same layout, title only, ensure
     * runs the callback after dismissing, and cancel just closes.
     */
    public static DialogPlus showEnsureDialogViews(final Context context, String title, final CommonCallBack commonCallBack) {
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_hint_view)).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        View view = dialogPlus.getHolderView();

        TextView title_text = view.findViewById(R.id.title_text);
        TextView ensure_text = view.findViewById(R.id.ensure_text);
        TextView cancel_text = view.findViewById(R.id.cancel_text);

        title_text.setText(title);

        ensure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                commonCallBack.getCallBack();
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();
        return dialogPlus;

    }

    //隐私协议弹窗
    public static DialogPlus showPrivacySealAppView(final Context context) {
        // Agreement prompt that back press and outside taps cannot close; the two buttons store
        // the outcome under sp_yinsi_tanchuang.
        if (context == null) {
            return null;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_privacy_policy)).setGravity(Gravity.CENTER)
                .setBackgroundColorResId(context.getResources().getColor(R.color.transparent))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        View view = dialogPlus.getHolderView();

        TextView tvMessagea = view.findViewById(R.id.tvMessagea);
        TextView tvMessageb = view.findViewById(R.id.tvMessageb);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnConfirm = view.findViewById(R.id.btnConfirm);

        // Each text view opens the in-app web view on a page whose type query parameter comes from
        // the app_type string resource, read through the application context; the dialog stays
        // open behind it.
        tvMessagea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdWebViewActivity.startAction(context, "https://api.playbox.example/v3/userAgreement" + "?type=" + GameApplication.getAppContext().getString(R.string.app_type), "用户协议");
            }
        });
        tvMessageb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdWebViewActivity.startAction(context, "https://api.playbox.example/v3/privacyPolicy" + "?type=" + GameApplication.getAppContext().getString(R.string.app_type),"隐私政策");
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores true, dismisses, and then ends the process with System.exit(0);
                // the preference is written before the exit call.
                SPUtils.setSharedBooleanData(context, "sp_yinsi_tanchuang", true);
                dialogPlus.dismiss();
                System.exit(0);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores false and only closes the dialog.
                SPUtils.setSharedBooleanData(context, "sp_yinsi_tanchuang", false);
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }
}
