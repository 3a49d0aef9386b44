/*
 * Builds one tappable game cell for a topic list. initView inflates the layout and caches the icon
 * and name views, and refreshView fills them from the bound GameInfoBean. A tap logs an analytics
 * event and then opens the game detail screen. setTitle must be called before a tap for the event
 * to carry the topic title, otherwise that value is null.
 */
package com.cyberia.game.ui.classfiy.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.Constants;
import com.cyberia.game.xutils.x;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SpeicalGameHolderItem extends BaseHolder<GameInfoBean> implements View.OnClickListener {

    private ImageView gameIcon;
    private TextView gameName;
    private TextView discount;
    private String title;


    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.classify_speical_game_item, null);
        gameIcon = view.findViewById(R.id.game_icon);
        gameName = view.findViewById(R.id.game_name);
        // The holder handles clicks on the whole inflated cell, so the tap area is the full item
        // and not just the icon.
        view.setOnClickListener(this::onClick);
        return view;
    }

    @Override
    public void refreshView() {
        ImageLoaderUtils.displayCorners(mActivity, gameIcon, mData.getIcon(), R.mipmap.game_icon);
        gameName.setText(mData.getGame_name_main());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // Event attributes combine the user profile kept in Constants with the tapped game. Keys
        // such as "tetle" and "NandY" are sent exactly as written, so renaming them changes what
        // the analytics side receives.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        map.put("game_species_type1", "1");
        map.put("game_classify_names", mData.getVersion());
        map.put("gameName", mData.getGame_name());
        map.put("tetle", title);
        map.put("NandY", "Y");
        MobclickAgent.onEventObject(mActivity, "ClickTheGameInTheTopic", map);

        // Navigation runs after the event is logged. It passes the game's id and getGame_name, not
        // the main name shown in the cell.
        GameDetailActivityNew.startAction(mActivity, mData.getGame_id(), mData.getGame_name());

    }

}
