/*
 * Lists the user's questions; each row shows the question, game name, time, icon, up to two answer
 * previews and the answer count. Its data methods match MyAnswerAdapter: each calls its
 * BaseAdapter counterpart before changing modelList and notifying. getView binds one question per
 * row and opens the answer details screen on tap. The answer parts are wrapped in try blocks, so
 * missing answer data leaves those views as they were.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {

    private List<MyQuestionInfo.listinfo> modelList = new ArrayList<>();


    /**
     * Clears the base adapter's state first, then the local list.
     */
    @Override
    public void clearData() {
        super.clearData();

        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<MyQuestionInfo.listinfo> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows: clearData empties both lists before the new models are added.
     */
    public void addAllData(List<MyQuestionInfo.listinfo> monomerModels) {
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public MyQuestionAdapter(Activity mContext) {
        super(mContext);
    }
    @Override
    public void removeItem(int position) {
        // Removes at the same index in the base class and modelList; an index at or past
        // getCount() makes modelList.remove throw.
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
        // A recycled row reuses the Holder from its tag; a new row is inflated and its views are
        // looked up once.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_question, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Missing question or game name shows as an empty string, so a recycled row does not keep
        // old text.
        holder.tv_wen.setText(StringUtil.isEmpty(itemModel.getQuestion())?"":itemModel.getQuestion());
        holder.tv_game_name.setText(StringUtil.isEmpty(itemModel.getGame_name())?"":itemModel.getGame_name());
        // time is in seconds and times 1000 gives milliseconds; non-numeric text throws
        // NumberFormatException.
        holder.tv_time.setText(TimeUtil.getDateCompareNow(Long.decode(itemModel.getTime()) * 1000));
        ImageLoaderUtils.displayRound(mContext, holder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.avatar_default);
        try {
            // The preview follows the answer count: 0 hides the whole answer area, 1 shows only
            // tv_da1, 2 shows both. Any other count matches no branch and leaves the views as the
            // recycled row had them. An exception, such as from missing answers, is swallowed with
            // the same result.
            if (itemModel.getAnswers().getList().size() == 0) {
                holder.ll_huida.setVisibility(View.GONE);
                holder.tv_da1.setVisibility(View.GONE);
                holder.tv_da2.setVisibility(View.GONE);
            }
            else if(itemModel.getAnswers().getList().size() == 1){
                holder.ll_huida.setVisibility(View.VISIBLE);
                holder.tv_da1.setVisibility(View.VISIBLE);
                holder.tv_da2.setVisibility(View.GONE);
                holder.tv_da1.setText(StringUtil.isEmpty(itemModel.getAnswers().getList().get(0).getContent()) ? "" : itemModel.getAnswers().getList().get(0).getContent());
            }else if(itemModel.getAnswers().getList().size() ==2){
                holder.ll_huida.setVisibility(View.VISIBLE);
                holder.tv_da1.setVisibility(View.VISIBLE);
                holder.tv_da2.setVisibility(View.VISIBLE);
                holder.tv_da1.setText(StringUtil.isEmpty(itemModel.getAnswers().getList().get(0).getContent()) ? "" : itemModel.getAnswers().getList().get(0).getContent());
                holder.tv_da2.setText(StringUtil.isEmpty(itemModel.getAnswers().getList().get(1).getContent()) ? "" : itemModel.getAnswers().getList().get(1).getContent());
            }
        } catch (Exception e) {

        }
        //点击总布局 跳转到问答详情页面
        holder.ll_zong.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Unlike MyAnswerAdapter, this passes getId() as the question id together with the
                // answer count string. getAnswers() is read here without a guard, at tap time.
                AnswerDetailsActivity.startAction(mContext, itemModel.getUser_id(), itemModel.getId(), itemModel.getQuestion(), itemModel.getUser_icon(), itemModel.getUser_nickname(),itemModel.getAnswers().getCount(),itemModel.getTime(),itemModel.isPlayed(),itemModel.getUser_level());
            }
        });
        try {
            // A non-empty count string is shown as it is, and an empty one shows "0". An exception
            // leaves tv_num unchanged.
            String s = itemModel.getAnswers().getCount();
            if (!StringUtil.isEmpty(s)) {
                if("0".equals(s)){
                    holder.tv_num.setText("0");
                }else {
                    holder.tv_num.setText(s);
                }
            } else {
                holder.tv_num.setText("0");
            }
        } catch (Exception e) {

        }
        return view;
    }

    class Holder {
        private TextView tv_game_name;
        private LinearLayout ll_huida;
        private LinearLayout ll_zong;
        private TextView tv_wen;
        private TextView tv_da1;
        private TextView tv_da2;
        private TextView tv_num;
        private TextView tv_time;
        private ImageView game_icon;

        void initView(View view) {
            tv_game_name = view.findViewById(R.id.tv_game_name);
            ll_huida = view.findViewById(R.id.ll_huida);
            ll_zong = view.findViewById(R.id.ll_zong);
            tv_wen = view.findViewById(R.id.tv_wen);
            tv_da1 = view.findViewById(R.id.tv_da1);
            tv_da2 = view.findViewById(R.id.tv_da2);
            tv_num = view.findViewById(R.id.tv_num);
            tv_time = view.findViewById(R.id.tv_time);
            game_icon = view.findViewById(R.id.game_icon);
        }
    }
}
