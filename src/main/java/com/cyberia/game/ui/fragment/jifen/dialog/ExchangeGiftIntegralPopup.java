/*
 * Shows one points-store gift in a centred popup and lets the user either open that gift's game
 * page or pass the gift on to a caller-supplied callback. The constructor keeps the gift bean and
 * its list position. onCreate binds the layout's views and fills them from the bean. Each click on
 * the title or next row goes through onClick, which acts and then dismisses the popup. The
 * callback is optional and is set with the chained setter before the popup is shown.
 */
package com.cyberia.game.ui.fragment.jifen.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.jifen.gifts.PointsGiftsInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.lxj.xpopup.core.CenterPopupView;

public class ExchangeGiftIntegralPopup extends CenterPopupView {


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

    /**
     * Read in onCreate and onClick without a null check, so a non-null bean is required.
     */
    private PointsGiftsInfo.UserDetailedListBean userDetailedListBean;

    GiftsSendDialog.ActionCallBlack callBlack;
    /**
     * Handed back unchanged to the callback so the caller can locate the same item in its own
     * list.
     */
    private int position;
    public ExchangeGiftIntegralPopup(@NonNull Context context, PointsGiftsInfo.UserDetailedListBean userDetailedListBean, int position) {
        super(context);
        this.userDetailedListBean=userDetailedListBean;
        this.position=position;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before anything below touches them; until then the annotated fields
        // are null.
        ButterKnife.bind(this, getPopupContentView());
        ImageLoaderUtils.displayCorners(getContext(), image_box, userDetailedListBean.getGame_img(), R.mipmap.game_icon);

        text_game_title.setText(userDetailedListBean.getGoods_name());
        text_plat.setText(userDetailedListBean.getGame_name_branch());
        // Builds the stock line from the remaining count, e.g. a count of 5 gives "剩余5库存".
        text_kucun.setText("剩余" + userDetailedListBean.getSurplus_num() + "库存");
        text_des.setText(userDetailedListBean.getGoods_details());
        // Price text, e.g. a price of 100 gives "100积分兑换".
        tv_next.setText(userDetailedListBean.getGoods_price()+"积分兑换");
        text_duihuan.setText(userDetailedListBean.getUse_desc());
    }

    @Override
    protected int getImplLayoutId() {
      return R.layout.dialog_exchange_gift_integral;
    }

    @Override
    protected int getMaxWidth() {
        // Screen width less 32, e.g. 1080 gives 1048; returning the same value as getPopupWidth
        // makes the popup exactly that wide.
        return DisplayUtil.getScreenWidth(getContext()) - 32;
    }

    @Override
    protected int getPopupWidth() {
        return DisplayUtil.getScreenWidth(getContext()) - 32;
    }


    /**
     * Returns this so it can be chained before showing; it takes GiftsSendDialog's callback type,
     * so one listener serves both gift views.
     */
    public ExchangeGiftIntegralPopup setActionCallBlack(GiftsSendDialog.ActionCallBlack callBlack) {
        this.callBlack = callBlack;
        return  this ;
    }




    public interface ActionCallBlack{
        void sendGiftsDialog(PointsGiftsInfo.UserDetailedListBean userDetailedListBean,int position);

    }

    @OnClick({R.id.rel_title,R.id.rel_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // Title row opens the game detail screen for the gift's game id and name, then closes
            // the popup.
            case R.id.rel_title:
                LogUtils.loge("userDetailedListBean==" + userDetailedListBean.getG_id() + userDetailedListBean.getG_id());
                GameDetailActivityNew.startAction(getContext(), userDetailedListBean.getGame_id(), userDetailedListBean.getGame_name());
                dismiss();
                break;
            // Next row reports the bean and position if a callback was set, and dismisses in every
            // case, so with no callback the click only closes the popup.
            case R.id.rel_next:
                if (callBlack != null) {

                    callBlack.sendGiftsDialog(userDetailedListBean,position);

                }
                dismiss();
                break;

        }
    }
}
