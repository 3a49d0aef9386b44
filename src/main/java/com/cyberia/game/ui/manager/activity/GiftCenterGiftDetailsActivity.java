/*
 * Declares the layout for the gift details screen and implements the detail callbacks with empty
 * bodies, so setup and both detail results do nothing.
 */
package com.cyberia.game.ui.manager.activity;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.ui.manager.contract.GiftDetailContract;
import com.cyberia.game.ui.manager.presenter.GiftDetailPresenter;

public class GiftCenterGiftDetailsActivity extends BaseActivity<GiftDetailPresenter> implements GiftDetailContract.View {
    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_center_gift_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void getDetailSuccess(GiftDetailInfo detailInfo) {

    }

    @Override
    public void getDetailFail() {

    }
}
