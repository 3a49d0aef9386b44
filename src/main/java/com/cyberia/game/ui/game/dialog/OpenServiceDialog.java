/*
 * Presents a bottom sheet listing a game's server-opening entries in a grid, or an empty-state
 * layout when there are none. The constructor keeps the caller's list, inflates the layout into a
 * Dialog, binds the views and then fills them in initData. initData sorts the list and chooses
 * between the grid and the empty layout. showBottomView sizes and places the window at show time,
 * and any click routed to onClick closes the sheet.
 */
package com.cyberia.game.ui.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cyberia.game.R;
import com.cyberia.game.ui.game.adapter.OpenSerAdapter;
import com.cyberia.game.ui.game.bean.GameDetailInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OpenServiceDialog implements View.OnClickListener {

    private int theme;
    private boolean isTop = false;
    private int animationStyle;

    private Dialog bottomDialog;
    private Activity context;
    private View convertView;
    private GridView openServiceList;
    private LinearLayout noServiceLayout;
    /**
     * This is the same list object the caller passed in. initData sorts it in place, so the caller
     * sees the new order too.
     */
    private List<GameDetailInfo.GameInfoBean.KaifuInfoBean> kaifu_info;


    public OpenServiceDialog(Activity context, List<GameDetailInfo.GameInfoBean.KaifuInfoBean> _kaifu_info) {
        this.context = context;
        kaifu_info = _kaifu_info;
        theme = R.style.BottomViewStyle;
        convertView = View.inflate(context, R.layout.game_detail_dialog_open_service, null);
        this.setAnimation(R.style.BottomToTopAnim);
        bottomDialog = new Dialog(context, theme);
        bottomDialog.setContentView(convertView);
        initView();
        initData();
    }

    private void initView() {
        // The root view and the close button both report to onClick, so a tap on any part of the
        // root that a child does not consume also dismisses the sheet.
        convertView.setOnClickListener(this);
        openServiceList = convertView.findViewById(R.id.open_service_list);
        noServiceLayout = convertView.findViewById(R.id.no_service_layout);
        convertView.findViewById(R.id.close_open_service).setOnClickListener(this);
    }

    private void initData() {
        if (kaifu_info != null) {
            // Sorts ascending by the natural order of getStarttime(). Each entry needs a non-null
            // start time, since compareTo is called on it.
            Collections.sort(kaifu_info, new Comparator<GameDetailInfo.GameInfoBean.KaifuInfoBean>() {
                @Override
                public int compare(GameDetailInfo.GameInfoBean.KaifuInfoBean o1, GameDetailInfo.GameInfoBean.KaifuInfoBean o2) {
                    return o1.getStarttime().compareTo(o2.getStarttime());
                }
            });
        }
        // A null or empty list hides the grid and shows the no-service layout. A list of three
        // entries gets an adapter and the empty layout is hidden, while the grid keeps the
        // visibility set in the layout file.
        if (kaifu_info != null && kaifu_info.size() > 0) {
            OpenSerAdapter adapter = new OpenSerAdapter(kaifu_info, context);
            openServiceList.setAdapter(adapter);
            noServiceLayout.setVisibility(View.GONE);
        } else {
            noServiceLayout.setVisibility(View.VISIBLE);
            openServiceList.setVisibility(View.GONE);
        }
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
    public void onClick(View v) {
        dismissBottomView();
    }
}
