/*
 * Shows the same gift details as a full-width dialog fragment anchored to the bottom of the
 * screen. newInstance packs the Serializable gift bean and its position into the arguments;
 * onCreate reads them back and sets the dialog style. onCreateView inflates the layout, configures
 * the window, binds the views and fills them. A click on the title row opens the gift's game page,
 * and a click on the next row reports to the optional callback. Both clicks then dismiss the
 * dialog. showNow is overridden to remove this fragment before showing it again, and it swallows
 * any failure.
 */
package com.cyberia.game.ui.fragment.jifen.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.jifen.gifts.PointsGiftsInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;

public class GiftsSendDialog extends DialogFragment {


    @BindView(R.id.text_game_title)
    TextView text_game_title;
    @BindView(R.id.text_plat)
    TextView text_plat;
    @BindView(R.id.text_kucun)
    TextView text_kucun;
    @BindView(R.id.image_box)
    AppCompatImageView image_box;
    @BindView(R.id.text_des)
    TextView text_des;
    @BindView(R.id.text_duihuan)
    TextView text_duihuan;
    @BindView(R.id.tv_next)
    TextView tv_next;


    private int genderSex = 0;
     private PointsGiftsInfo.UserDetailedListBean userDetailedListBean;
    private int position;

    /**
     * The gift and position go into the arguments bundle, so each dialog keeps its own and a
     * dialog restored by the system reads them back in onCreate.
     */
    public static GiftsSendDialog newInstance(PointsGiftsInfo.UserDetailedListBean userDetailedListBean,int position) {
        Bundle args = new Bundle();
        args.putSerializable("userDetailedListBean", userDetailedListBean);
        args.putInt("position", position);
        GiftsSendDialog fragment = new GiftsSendDialog();
        fragment.setArguments(args);
        return fragment;
    }









    /**
     * setStyle is called here because it only takes effect before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TailentDialogStyle);
        // getArguments is non-null only for instances built by newInstance, so a dialog created
        // with the plain constructor fails here.
        userDetailedListBean = (PointsGiftsInfo.UserDetailedListBean) getArguments().getSerializable("userDetailedListBean");
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_dialog, container, false);
        // getDialog is available here because the dialog exists before onCreateView runs; the
        // window is set up before the inflated view is attached.
        Window window = getDialog().getWindow();

        // requestFeature must be called before the window has content, which is why it runs before
        // the view is returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);


        //设置dialog在窗口底部的位置，并设置背景透明
        View v = getDialog().getWindow().getDecorView();
        v.setBackground(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.TailentDialogAnimation;
        v.setPadding(0, 77, 0, 0);
        // Bottom gravity plus MATCH_PARENT width makes the dialog span the screen along its lower
        // edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        ButterKnife.bind(this, view);
        // Back press or an outside touch dismisses without calling the callback.
        setCancelable(true);


        ImageLoaderUtils.displayCorners(getActivity(), image_box, userDetailedListBean.getGame_img(), R.mipmap.game_icon);

        text_game_title.setText(userDetailedListBean.getGoods_name());
        // Unlike the popup, this line shows the game name with a "游戏:" prefix instead of the
        // branch name.
        text_plat.setText("游戏:"+userDetailedListBean.getGame_name());
        text_kucun.setText("剩余" + userDetailedListBean.getSurplus_num() + "库存");
        text_des.setText(userDetailedListBean.getGoods_details());
        tv_next.setText(userDetailedListBean.getGoods_price()+"积分兑换");
        text_duihuan.setText(userDetailedListBean.getUse_desc());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Not kept in the arguments, so a dialog recreated by the system has no callback and a
     * next-row click only dismisses it.
     */
    ActionCallBlack callBlack;

    public void setActionCallBlack(ActionCallBlack callBlack) {
        this.callBlack = callBlack;
    }

    public interface ActionCallBlack{
        void sendGiftsDialog(PointsGiftsInfo.UserDetailedListBean userDetailedListBean,int position);

    }



    @OnClick({R.id.rel_title,R.id.rel_next})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rel_title:
                LogUtils.loge("userDetailedListBean==" + userDetailedListBean.getG_id() + userDetailedListBean.getG_id());
                GameDetailActivityNew.startAction(getActivity(), userDetailedListBean.getGame_id(), userDetailedListBean.getGame_name());
                dismiss();
                break;
            // Reports the bean and position if a callback is set; it dismisses either way.
            case R.id.rel_next:
                if (callBlack != null) {

                    callBlack.sendGiftsDialog(userDetailedListBean,position);

                }
                dismiss();
                break;

        }
    }

    /**
     * Queues removal of this fragment in its own committed transaction, then shows it under the
     * given tag. Any exception, such as one thrown after state was saved, is printed, and the
     * dialog is not shown.
     */
    @Override
    public void showNow(final FragmentManager manager, final String tag) {
        try {
            final FragmentTransaction ft = manager.beginTransaction();
            ft.remove(GiftsSendDialog.this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
