/*
 * Renders the question rows of a game's Q&A in a ListView. Each row shows the question, a relative
 * post time, up to two answers coloured by whether they are official, and the answer count.
 * modelList holds the rows, and its methods follow the same base-class pattern as the sibling
 * adapters. Missing answer data is absorbed by try/catch blocks, which leave the affected views as
 * they were.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;

import java.util.ArrayList;
import java.util.List;

public class GameAnswerAdapter extends BaseAdapter {
    private List<GameAnswerInfo.listinfo> modelList = new ArrayList<>();
    boolean isNewRecommend = true;

    public void setNewRecommend(boolean newRecommend) {
        isNewRecommend = newRecommend;
    }

    public GameAnswerAdapter(Activity context) {
        super(context);
    }


    @Override
    public void removeItem(int position) {
        // The base-class removal runs before the local one, then the list refreshes.
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the rows. context is not used; the answer colours come from mContext.
     */
    public void addData(Context context, List<GameAnswerInfo.listinfo> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents.
     */
    public void addAllData(List<GameAnswerInfo.listinfo> monomerModels) {
        clearData();
        modelList.addAll(monomerModels);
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        final GameAnswerInfo.listinfo item = modelList.get(i);
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_answer, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.tv_wen.setText(StringUtil.isEmpty(item.getQuestion())? "":item.getQuestion());
        // The time is in seconds and is scaled to milliseconds, e.g. "1700000000" becomes
        // 1700000000000; Long.decode also accepts a "0x" prefix. This line sits outside any try,
        // so a null or non-numeric time throws out of getView.
        holder.tv_time.setText(TimeUtil.getDateCompareNow(Long.valueOf(Long.decode(item.getTime()) * 1000 )));
        try {
            // Zero answers shows ll_zanwu and hides the answer block, and one or two answers show
            // that many lines. Three or more match no branch, so the row keeps whatever a recycled
            // view last set. A null answers object or list throws here and is caught, with the
            // same result.
            if (item.getAnswers().getList().size() ==0) {
                holder.ll_huida.setVisibility(View.GONE);
                holder.tv_da1.setVisibility(View.GONE);
                holder.tv_da2.setVisibility(View.GONE);
                holder.ll_zanwu.setVisibility(View.VISIBLE);
            } else if (item.getAnswers().getList().size()==1) {

                holder.ll_huida.setVisibility(View.VISIBLE);
                holder.tv_da1.setVisibility(View.VISIBLE);
                holder.tv_da2.setVisibility(View.GONE);
                holder.ll_zanwu.setVisibility(View.GONE);
                // "1" marks an official answer, which is shown in R.color.red; any other value,
                // including null, uses R.color.heizi.
                if ("1".equals(item.getAnswers().getList().get(0).getIs_official())) {
                    holder.tv_da1.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    holder.tv_da1.setTextColor(mContext.getResources().getColor(R.color.heizi));
                }
                // Empty or null content is shown as an empty string.
                holder.tv_da1.setText(StringUtil.isEmpty(item.getAnswers().getList().get(0).getContent())?"":item.getAnswers().getList().get(0).getContent());
            }else if (item.getAnswers().getList().size()==2) {

                holder.ll_huida.setVisibility(View.VISIBLE);
                holder.tv_da1.setVisibility(View.VISIBLE);
                holder.tv_da2.setVisibility(View.VISIBLE);
                holder.ll_zanwu.setVisibility(View.GONE);
                if ("1".equals(item.getAnswers().getList().get(0).getIs_official())) {
                    holder.tv_da1.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    holder.tv_da1.setTextColor(mContext.getResources().getColor(R.color.heizi));
                }
                if ("1".equals(item.getAnswers().getList().get(1).getIs_official())) {
                    holder.tv_da2.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    holder.tv_da2.setTextColor(mContext.getResources().getColor(R.color.heizi));
                }
                holder.tv_da1.setText(StringUtil.isEmpty(item.getAnswers().getList().get(0).getContent())?"":item.getAnswers().getList().get(0).getContent());
                holder.tv_da2.setText(StringUtil.isEmpty(item.getAnswers().getList().get(1).getContent())?"":item.getAnswers().getList().get(1).getContent());
            }
        } catch (Exception e) {

        }

        try {
            // The count arrives as a string: an empty value or "0" blanks the label, and "3" shows
            // 3. A null answers object throws and is caught, leaving the previous text in place.
            String num = item.getAnswers().getCount();
            if (StringUtil.isEmpty(num)||"0".equals(num)) {
                holder.tv_num.setText("");
            } else {
                holder.tv_num.setText(num);
            }
        } catch (Exception e) {

        }


        return view;
    }


    /**
     * Caches the row's views in its tag; initView must run on a freshly inflated item_answer view.
     */
    class Holder {  //名字为父文件中的ID
        private LinearLayout ll_zong;
        private LinearLayout ll_huida;
        private LinearLayout ll_zanwu;

        private TextView tv_wen;
        private TextView tv_da1;
        private TextView tv_da2;
        private TextView tv_num;
        private TextView tv_time;

        void initView(View view) {
            ll_zong = view.findViewById(R.id.ll_zong);
            ll_huida = view.findViewById(R.id.ll_huida);
            ll_zanwu = view.findViewById(R.id.ll_zanwu);
            tv_wen = view.findViewById(R.id.tv_wen);
            tv_da1 = view.findViewById(R.id.tv_da1);
            tv_da2 = view.findViewById(R.id.tv_da2);
            tv_num = view.findViewById(R.id.tv_num);
            tv_time = view.findViewById(R.id.tv_time);
        }

    }
}
