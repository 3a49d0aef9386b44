/*
 * Lays out a calendar as rows of seven date strings in a RecyclerView, marking which days appear
 * in a sign list. Each item in mList is one row; onBindViewHolder shows the third dash-separated
 * part of each entry and colours it by whether the second part equals TimeUtil.getCurrentDay4().
 * It then picks a background for each cell from mSignDaylist and today's timestamp. Only the
 * one-argument update replaces the rows; the other overloads just redraw.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarParentAdapter extends RecyclerView.Adapter<CalendarParentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Each inner list must have at least seven entries, each with at least two dashes, or binding
     * throws an index exception.
     */
    public List<List<String>> mList = new ArrayList<>();
    /**
     * Stored by reference in the constructor, so later changes the caller makes to its list show
     * up on the next bind or notify.
     */
    public List<String> mSignDaylist = new ArrayList<>();
    public int num = -1;
    public Calendar calendar = Calendar.getInstance();
    public Calendar selectCalender = Calendar.getInstance();
    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM");

    /**
     * The Calendar's time is copied into this adapter's own instances, so changing the caller's
     * Calendar later has no effect here.
     */
    public CalendarParentAdapter(Context context, List<String> signDaylist,List<List<String>> list, int position, Calendar calendar) {
        mContext = context;
        mSignDaylist = signDaylist;
        mList = list;
        num = position;
        this.calendar.setTime(calendar.getTime());
        selectCalender.setTime(calendar.getTime());
    }

    /**
     * Replaces the row data and redraws every row; the sign-day list is kept as it is.
     */
    public void update(List<List<String>> list) {
        mList = list;
        this.notifyDataSetChanged();

    }

    /**
     * Redraws from the current mList and mSignDaylist; the arguments are not read.
     */
    public void update(List<List<String>> list, Calendar calendar) {
        this.notifyDataSetChanged();
    }

    /**
     * Like the two-argument form, this only redraws with the current state and does not read its
     * arguments.
     */
    public void update(List<List<String>> list, int position, Calendar calendar) {
        this.notifyDataSetChanged();
    }


    /**
     * Holds the seven day cells of one row, bound left to right from entries 0 to 6 of that row's
     * list.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_01;
        TextView tv_02;
        TextView tv_03;
        TextView tv_04;
        TextView tv_05;
        TextView tv_06;
        TextView tv_07;

        public ViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent and attachToRoot false, so the layout parameters from the XML
        // apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_parent, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final List<String> list = mList.get(position);

        // An entry "x-y-z" shows "z" as the cell text; each cell's text comes from its own entry
        // in the row.
        holder.tv_01.setText(list.get(0).split("-")[2]);
        holder.tv_02.setText(list.get(1).split("-")[2]);
        holder.tv_03.setText(list.get(2).split("-")[2]);
        holder.tv_04.setText(list.get(3).split("-")[2]);
        holder.tv_05.setText(list.get(4).split("-")[2]);
        holder.tv_06.setText(list.get(5).split("-")[2]);
        holder.tv_07.setText(list.get(6).split("-")[2]);
        // Read once per bind and compared with the second dash-separated part of each of the seven
        // entries.
        String currentDay4 = TimeUtil.getCurrentDay4();
        // A match gives color_28 and anything else color_99; both branches set a colour, so a
        // reused holder never keeps the previous row's colour.
        if(list.get(0).split("-")[1].equals(currentDay4)){
            holder.tv_01.setTextColor(mContext.getResources().getColor(R.color.color_28));
        }else {
            holder.tv_01.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }
        if(list.get(1).split("-")[1].equals(currentDay4)){
            holder.tv_02.setTextColor(mContext.getResources().getColor(R.color.color_28));
        }else {
            holder.tv_02.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }
        if(list.get(2).split("-")[1].equals(currentDay4)){
            holder.tv_03.setTextColor(mContext.getResources().getColor(R.color.color_28));
        }else {
            holder.tv_03.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }
        if(list.get(3).split("-")[1].equals(currentDay4)){
            holder.tv_04.setTextColor(mContext.getResources().getColor(R.color.color_28));
        }else {
            holder.tv_04.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }
        if(list.get(4).split("-")[1].equals(currentDay4)){
            holder.tv_05.setTextColor(mContext.getResources().getColor(R.color.color_28));
        }else {
            holder.tv_05.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }
        if(list.get(5).split("-")[1].equals(currentDay4)){
            holder.tv_06.setTextColor(mContext.getResources().getColor(R.color.color_28));
        }else {
            holder.tv_06.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }
        if(list.get(6).split("-")[1].equals(currentDay4)){
            holder.tv_07.setTextColor(mContext.getResources().getColor(R.color.color_28));
        }else {
            holder.tv_07.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }


        // All seven cells are checked against the sign days. A match gets qdh_icon, otherwise a day
        // not after today gets wqdh_icon and a future day gets no background. With an empty sign
        // list, no backgrounds are set.
        long today = TimeUtil.dateToTimestamp(TimeUtil.getCurrentDay3());
        if (!mSignDaylist.isEmpty()) {
            // contains uses String.equals, so a sign-list entry matches only when its text equals
            // the row entry exactly, padding and separators included.
            if (mSignDaylist.contains(list.get(0))) {
                holder.tv_01.setBackground(mContext.getResources().getDrawable(R.mipmap.qdh_icon));

            }else {
                // Both sides come from TimeUtil.dateToTimestamp, so today itself counts as not
                // after today and gets wqdh_icon when unsigned.
                if (today>=TimeUtil.dateToTimestamp(list.get(0))) {
                    holder.tv_01.setBackground(mContext.getResources().getDrawable(R.mipmap.wqdh_icon));
                }else {
                    holder.tv_01.setBackground(null);

                }
            }
            if (mSignDaylist.contains(list.get(1))) {
                holder.tv_02.setBackground(mContext.getResources().getDrawable(R.mipmap.qdh_icon));

            }else {

                if (today>=TimeUtil.dateToTimestamp(list.get(1))) {
                    holder.tv_02.setBackground(mContext.getResources().getDrawable(R.mipmap.wqdh_icon));
                }else {
                    holder.tv_02.setBackground(null);

                }
            }
            if (mSignDaylist.contains(list.get(2))) {
                holder.tv_03.setBackground(mContext.getResources().getDrawable(R.mipmap.qdh_icon));

            }else {

                if (today>=TimeUtil.dateToTimestamp(list.get(2))) {
                    holder.tv_03.setBackground(mContext.getResources().getDrawable(R.mipmap.wqdh_icon));
                }else {
                    holder.tv_03.setBackground(null);

                }
            }
            if (mSignDaylist.contains(list.get(3))) {
                holder.tv_04.setBackground(mContext.getResources().getDrawable(R.mipmap.qdh_icon));

            }else {
                if (today>=TimeUtil.dateToTimestamp(list.get(3))) {
                    holder.tv_04.setBackground(mContext.getResources().getDrawable(R.mipmap.wqdh_icon));
                }else {
                    holder.tv_04.setBackground(null);

                }
            }
            if (mSignDaylist.contains(list.get(4))) {
                holder.tv_05.setBackground(mContext.getResources().getDrawable(R.mipmap.qdh_icon));

            }else {
                if (today>=TimeUtil.dateToTimestamp(list.get(4))) {
                    holder.tv_05.setBackground(mContext.getResources().getDrawable(R.mipmap.wqdh_icon));
                }else {
                    holder.tv_05.setBackground(null);

                }
            }
            if (mSignDaylist.contains(list.get(5))) {
                holder.tv_06.setBackground(mContext.getResources().getDrawable(R.mipmap.qdh_icon));

            }else {
                if (today>=TimeUtil.dateToTimestamp(list.get(5))) {
                    holder.tv_06.setBackground(mContext.getResources().getDrawable(R.mipmap.wqdh_icon));
                }else {
                    holder.tv_06.setBackground(null);

                }
            }
            if (mSignDaylist.contains(list.get(6))) {
                holder.tv_07.setBackground(mContext.getResources().getDrawable(R.mipmap.qdh_icon));

            }else {
                if (today>=TimeUtil.dateToTimestamp(list.get(6))) {
                    holder.tv_07.setBackground(mContext.getResources().getDrawable(R.mipmap.wqdh_icon));
                }else {
                    holder.tv_07.setBackground(null);

                }
            }

        }

    }

    @Override
    public int getItemCount() {
        // One adapter item per row of seven days, so the item count is the number of inner lists.
        return mList.size();
    }

}
