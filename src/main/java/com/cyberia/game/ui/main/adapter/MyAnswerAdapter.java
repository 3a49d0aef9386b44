/*
 * Lists the user's answers through the common BaseAdapter, keeping its own modelList next to the
 * base class's state. clearData, addAllData and removeItem call through to the base class before
 * changing modelList, so the two change together. getView binds one answer per row, and tapping
 * the row opens the answer details screen.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerAdapter extends BaseAdapter {
    private List<MyQuestionInfo.listinfo> modelList = new ArrayList<>();
    boolean isNewRecommend = true;

    public void setNewRecommend(boolean newRecommend) {
        isNewRecommend = newRecommend;
    }


    /**
     * Calls super first so the base adapter's data is reset too, then clears the local list.
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows; addAllData clears first instead.
     */
    public void addData(List<MyQuestionInfo.listinfo> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }


    public void addAllData(List<MyQuestionInfo.listinfo> monomerModels) {
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }

    public MyAnswerAdapter(Activity mContext) {
        super(mContext);
    }

    /**
     * position must be below getCount(), or modelList.remove throws IndexOutOfBoundsException.
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MyQuestionInfo.listinfo itemModel = modelList.get(i);
        Holder holder = null;
        // Reuses the Holder kept in the tag of a recycled row, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_myanswer, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Text fields are set on every bind, with an empty string when missing, so a recycled row
        // does not keep the previous answer's text.
        if (!StringUtil.isEmpty(itemModel.getGame_name())) {
            holder.tv_gameName.setText(itemModel.getGame_name());
        } else {
            holder.tv_gameName.setText("");
        }
        // The time is stored in seconds; for example "120" decodes to 120 and becomes 120000 ms
        // for TimeUtil.getDateCompareNow. Non-numeric text throws NumberFormatException.
        holder.tv_time.setText(TimeUtil.getDateCompareNow(Long.decode(itemModel.getTime()) * 1000));
        // Shows the game thumbnail, with R.mipmap.avatar_default as the placeholder.
        ImageLoaderUtils.displayRound(mContext, holder.comment_item_logo, itemModel.getGame_image().getThumb(), R.mipmap.avatar_default);
        holder.comment_item_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        String content = itemModel.getContent();
        if (!StringUtil.isEmpty(content)) {
            holder.tv_huida.setText(content);
        } else {
            holder.tv_huida.setText("");
        }
        //点击总布局 跳转到问答详情页面
        holder.ll_zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the question_id field, and an empty string where MyQuestionAdapter passes
                // the answer count.
                AnswerDetailsActivity.startAction(mContext, itemModel.getUser_id(), itemModel.getQuestion_id(), itemModel.getQuestion(), itemModel.getUser_icon(), itemModel.getUser_nickname(), "",itemModel.getTime(),itemModel.isPlayed(),itemModel.getUser_level());
            }
        });
        return view;
    }
    class Holder {
        private TextView tv_gameName;
        private LinearLayout ll_zong;
        private TextView tv_huida;
        private TextView tv_time;
        private CircleImageView comment_item_logo;

        void initView(View view) {
            tv_gameName = view.findViewById(R.id.tv_gameName);
            ll_zong = view.findViewById(R.id.ll_zong);
            tv_huida = view.findViewById(R.id.tv_huida);
            tv_time = view.findViewById(R.id.tv_time);
            comment_item_logo = view.findViewById(R.id.comment_item_logo);
        }
    }
}
