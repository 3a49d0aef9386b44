/*
 * Draws one tag tile in the popular-category grid. When it is tapped, it logs an analytics event,
 * stores the tag id in Constants.ClassId, and posts the integer 14 followed by a category bean
 * carrying the tag's id and name over EventBus. Unlike FirstRemHolderFive's more button, which
 * posts id "0", this sends the real tag id.
 */
package com.cyberia.game.ui.home.holder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.home.bean.HomeItemizeBean;
import com.cyberia.game.util.Constants;
import com.cyberia.game.xutils.x;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class FirstRemHolderFiveItem extends BaseHolder<HomeItemizeBean> implements View.OnClickListener
{
    private RelativeLayout rl_channel;
    private TextView tvChannel;
    private ImageView channel_img;

    @Override
    public View initView()
    {
        // Inflated with the application context and no parent, so the root's layout attributes are
        // not applied here.
        View view = View.inflate(x.app(), R.layout.first_rem_holder_five_item, null);
        rl_channel = view.findViewById(R.id.rl_channel);

        tvChannel = view.findViewById(R.id.iv_channel);
        channel_img = view.findViewById(R.id.channel_img);
        rl_channel.setOnClickListener(this::onClick);
        return view;
    }


    
    @Override
    public void refreshView()
    {
        tvChannel.setText(mData.getTagname());
        // getTagimg can return null, unlike the name getter; the game icon is the placeholder.
        ImageLoaderUtils.displayCorners(channel_img.getContext(), channel_img, mData.getTagimg(), R.mipmap.game_icon);
    }

    @Override
    public void onClick(View v) {

        Map<String,Object> keyMap1 = new HashMap<>();
        keyMap1.put("age1",String.valueOf(Constants.age));
        keyMap1.put("sex",Constants.sex);
        keyMap1.put("level",Constants.level);
        keyMap1.put("title",mData.getTagname());
        keyMap1.put("username",Constants.username);
        MobclickAgent.onEventObject(mActivity, "ClickThePopularCategories", keyMap1);
        // Set before the events are posted, so a subscriber reading Constants.ClassId sees this
        // tag.
        Constants.ClassId=mData.getId();
        EventBus.getDefault().post(14);
        Log.e("lazy","home fragment 精选分类");
        ClassifyInfo.GameClassifyListBean.SubClassifyListBean subClassifyListBean = new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();
        subClassifyListBean.setGame_classify_id(mData.getId());
        subClassifyListBean.setGame_classify_name(mData.getTagname());
        EventBus.getDefault().post(subClassifyListBean);

    }
}
