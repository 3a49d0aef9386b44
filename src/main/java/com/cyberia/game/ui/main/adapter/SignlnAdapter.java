/*
 * Renders one calendar cell per date string in mList, showing the day part and styling it by month
 * and sign-in state. A date listed in mSignDaylist gets the qdh_icon background. An unlisted date
 * on or before the current day gets wqdh_icon, and a later date gets no background. Both lists are
 * the caller's own objects, not copies, so removeItem and clearData change them for the caller as
 * well.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignlnAdapter extends BaseAdapter {

    public List<String> mList = new ArrayList<>();
    public List<String> mSignDaylist = new ArrayList<>();
    public Calendar calendar = Calendar.getInstance();
    public Calendar selectCalender = Calendar.getInstance();

    /**
     * The two Calendar fields are set from selectDate's time, so later changes to selectDate
     * itself do not move them.
     */
    public SignlnAdapter(Activity mContext, List<String> signDaylist, List<String> list, int i, Calendar selectDate) {
        super(mContext);
        this.mContext = mContext;
        this.mSignDaylist = signDaylist;
        this.mList = list;
        calendar.setTime(selectDate.getTime());
        selectCalender.setTime(selectDate.getTime());
    }

    @Override
    public void removeItem(int pos) {
        super.removeItem(pos);
        // Removes from the caller's list, since mList holds that list itself rather than a copy.
        mList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_calendar_parent, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();
        String date = mList.get(i);
        // Each entry needs at least three dash-separated parts, or the index throws. The third
        // part becomes the cell text, and the second is compared below with
        // TimeUtil.getCurrentDay4() to pick color_28 or color_99.
        holder.tv_time.setText(date.split("-")[2]);

        String currentDay4 = TimeUtil.getCurrentDay4();
        if (date.split("-")[1].equals(currentDay4)) {
            holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_28));
        } else {
            holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }
        // Any entry equal to the date wins, and returning at once stops later entries from
        // replacing the signed background. For a date that matches none of them, the
        // past-or-future check below gives the same result on every pass, because it does not
        // depend on j.
        if (mSignDaylist.size() > 0) {
            for (int j = 0; j < mSignDaylist.size(); j++) {
                if (mSignDaylist.get(j).equals(date)) {
                    holder.tv_time.setBackground(mContext.getResources().getDrawable(R.mipmap.qdh_icon));
                    return view;
                }
                // Dates are compared as timestamps: a cell dated today or earlier takes color_28
                // and the wqdh_icon background, while a later cell has its background cleared for
                // the reused row.
                if (TimeUtil.dateToTimestamp(TimeUtil.getCurrentDay3()) >= TimeUtil.dateToTimestamp(date)) {
                    holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_28));
                    holder.tv_time.setBackground(mContext.getResources().getDrawable(R.mipmap.wqdh_icon));
                } else {
                    holder.tv_time.setBackground(null);
                }
            }
        } else {
            // With no signed days, the past-or-future rule alone decides the background, with the
            // same outcome as inside the loop.
            if (TimeUtil.dateToTimestamp(TimeUtil.getCurrentDay3()) >= TimeUtil.dateToTimestamp(date)) {
                holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_28));
                holder.tv_time.setBackground(mContext.getResources().getDrawable(R.mipmap.wqdh_icon));
            } else {
                holder.tv_time.setBackground(null);
            }
        }
        return view;
    }


    class Holder {
        private TextView tv_time;

        void initView(View view) {
            tv_time = view.findViewById(R.id.tv_time);
        }
    }
}
