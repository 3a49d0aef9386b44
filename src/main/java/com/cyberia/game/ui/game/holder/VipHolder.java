/*
 * Shows "《game name》VIP表" as the card's title and, when the card is tapped, opens a detail page at
 * the VIP-table URL stored in the game's features. The data is read from mData when tapped, so a
 * later refresh changes what the handler opens.
 */
package com.cyberia.game.ui.game.holder;

import android.view.View;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.xutils.x;

public class VipHolder extends BaseHolder<GameDetailInfo> {

    private TextView companyName;

    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.holder_game_detail_vip, null);
        companyName = view.findViewById(R.id.company_name);
        return view;
    }

    @Override
    public void refreshView() {
        companyName.setText("《" + mData.getGame_info().getGame_name_main() + "》" + "VIP表");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least three feature entries; the third entry's content is used as
                // the page URL.
                String yykVip_url = mData.getGame_info().getGame_feature_list().get(2).getContent();
                String title = "《" + mData.getGame_info().getGame_name_main() + mActivity.getString(R.string.yykvipb);
                NewsDetailActivity.startAction(mActivity, "", title, yykVip_url, false, false);
            }
        });
    }
}
