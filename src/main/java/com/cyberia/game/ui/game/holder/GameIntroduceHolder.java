/*
 * Shows a game's introduction text on its detail page and lets the user fold or unfold it with an
 * arrow icon. initView inflates the section and wires the arrow as the click target. refreshView
 * fills the text from the shared detail data. onClick flips isZhanKai, switching between a 4-line
 * and a 100-line cap and swapping the arrow image to match.
 */
package com.cyberia.game.ui.game.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.xutils.x;

public class GameIntroduceHolder extends BaseHolder<GameDetailInfo> implements View.OnClickListener{


    private TextView fanliContent;
    private ImageView zhankai;
    /**
     * Starts false, so the first tap expands. onClick is the only code that changes this flag, the
     * line cap and the arrow image, and it changes all three together.
     */
    private boolean isZhanKai = false;

    @Override
    public View initView() {

        View holderView = View.inflate(x.app(), R.layout.holder_game_detail_introduce,null);
        fanliContent = holderView.findViewById(R.id.fanli_content);
        zhankai = holderView.findViewById(R.id.zhankai);
        zhankai.setOnClickListener(this);

        return holderView;
    }

    @Override
    public void refreshView() {

        fanliContent.setText(mData.getGame_info().getGame_introduce());

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zhankai) {
            if (isZhanKai){
                fanliContent.setMaxLines(4);
                isZhanKai = false;
                zhankai.setImageResource(R.mipmap.bottom);
            }else{
                fanliContent.setMaxLines(100);
                isZhanKai = true;
                zhankai.setImageResource(R.mipmap.top);
            }
        }
    }
}
