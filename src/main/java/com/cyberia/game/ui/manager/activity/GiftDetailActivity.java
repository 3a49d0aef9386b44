/*
 * Shows the details of one gift and lets a logged-in user claim it. startAction puts the gift id,
 * the title and an isReceive flag into the Intent. initView shows that title and asks the
 * presenter for the gift's details by id, and the presenter answers through getDetailSuccess,
 * which keeps the gift bean and fills the views. The receive handler reads that kept bean for the
 * gift id and text, and opens the login dialog instead when no user is logged in.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.manager.contract.GiftDetailContract;
import com.cyberia.game.ui.manager.presenter.GiftDetailPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

public class GiftDetailActivity extends BaseActivity<GiftDetailPresenter> implements GiftDetailContract.View {
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.gift_deadline)
    TextView giftDeadline;
    @BindView(R.id.gift_info)
    TextView giftInfo;
    @BindView(R.id.gift_use_info)
    TextView giftUseInfo;
    @BindView(R.id.game_info)
    TextView gameInfo;
    @BindView(R.id.cv_btn)
    CardView cvBtn;
    /**
     * Gift bean from the last successful detail load; onViewClicked reads its id and introduce
     * text from here.
     */
    GiftDetailInfo.GiftInfoBean giftDetailInfo;
    /**
     * Stores the extras under the keys "id", "name" and "isReceive", which initView and
     * getDetailSuccess read back, then starts the screen with the given context.
     */
    public static void startAction(Context mContext, String gift_id, String title, boolean isReceive) {
        Intent intent = new Intent(mContext, GiftDetailActivity.class);
        intent.putExtra("id", gift_id);
        intent.putExtra("name", title);
        intent.putExtra("isReceive", isReceive);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void initView() {
        // The title bar's back action closes this screen; the no-double-click listener filters
        // repeated taps.
        showTitle(getIntent().getStringExtra("name"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The presenter reports back through getDetailSuccess or getDetailFail.
        mPresenter.getDetail(getIntent().getStringExtra("id"));

    }

    @Override
    public void getDetailSuccess(GiftDetailInfo detailInfo) {
        giftDetailInfo = detailInfo.getGift_info();
        // The claim card is made visible only when isReceive was false or left out, because the
        // default read here is false; otherwise the card keeps whatever visibility the layout
        // gives it.
        if (!getIntent().getBooleanExtra("isReceive",false))cvBtn.setVisibility(View.VISIBLE);
        ImageLoaderUtils.display(mContext,gameIcon,detailInfo.getGift_info().getNew_image().getThumb(),R.mipmap.game_icon);
        // When StringUtil.isEmpty reports the name as empty, the view gets an empty string
        // instead.
        gameName.setText(StringUtil.isEmpty(detailInfo.getGift_info().getGift_name())?"":detailInfo.getGift_info().getGift_name());
        // deadline is given in seconds
        giftDeadline.setText(getString(R.string.yyyxqmh)+TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(detailInfo.getGift_info().getGift_dealine())*1000));
        giftInfo.setText(detailInfo.getGift_info().getGift_desc());
        giftUseInfo.setText(detailInfo.getGift_info().getGift_introduce());
        gameInfo.setText(detailInfo.getGift_info().getGame_desc());
    }

    @Override
    public void getDetailFail() {

    }

    /**
     * When logged in, this asks DataRequestUtil to claim the gift by its id, and the returned code
     * opens the copy dialog together with the gift's introduce text and the paste label. When not
     * logged in, it opens LoginDialogActivity and claims nothing.
     */
    @OnClick(R.id.receive_btn)
    public void onViewClicked() {
        if (DataUtil.isLogin(mContext))
            DataRequestUtil.getInstance(mContext).receiveGift(giftDetailInfo.getGift_id(),new GiftCallBack() {
                @Override
                public void getCallBack(String giftCode) {
                    DialogUtil.getGiftCopy(mContext, giftDetailInfo.getGift_introduce(), giftCode, getString(R.string.yypaste), new CommonCallBack() {
                        // The copy dialog's callback does nothing here.
                        @Override
                        public void getCallBack() {
                        }
                    });
                }
            });
        else mContext.startActivity(new Intent(mContext,LoginDialogActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_gift_detail;
    }

}
