/*
 * Builds the home recommendation feed: one row per HomeListTypeBean, then an optional itemize row,
 * then a bottom row. getItemViewType, onBindViewHolder and getItemCount share this layout.
 * Positions below list.size() are content, the itemize row exists only when itemize is non-empty,
 * and the bottom row is always last. When the stored int "abilityNavigation" equals 2, the
 * constructor drops the itemize row and every entry whose title contains "超低折扣".
 */
package com.cyberia.game.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.home.bean.HomeItemizeBean;
import com.cyberia.game.ui.home.bean.HomeListTypeBean;
import com.cyberia.game.ui.home.holder.DefalutHolder;
import com.cyberia.game.ui.home.holder.FirstRemHolderFive;
import com.cyberia.game.ui.home.holder.FirstRemHolderFour;
import com.cyberia.game.ui.home.holder.FirstRemHolderOne;
import com.cyberia.game.ui.home.holder.FirstRemHolderThree;
import com.cyberia.game.ui.home.holder.FirstRemHolderTwo;
import com.cyberia.game.ui.home.holder.FirstRemSixHolder;
import com.cyberia.game.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class FirstRemAdapter extends RecyclerView.Adapter<ReyBaseHolder> {

    private Activity activity;

    /**
     * Shared with the caller: the constructor may clear it in place, which also empties the
     * caller's list.
     */
    List<HomeItemizeBean> itemize;

    public FirstRemAdapter(List<HomeListTypeBean> list, Activity activity, List<HomeItemizeBean> itemize) {
        this.list = list;
        this.itemize = itemize;
        this.activity = activity;
        List<HomeListTypeBean> filteredList = new ArrayList<>();
        // When "abilityNavigation" is 2, itemize is cleared and list is replaced by a filtered
        // copy. The original list passed in is left untouched. Example: three entries with one
        // titled "超低折扣专区" leave two rows plus the bottom row, three items in all.
        if (SPUtils.getSharedIntData(activity, "abilityNavigation") == 2) {
            itemize.clear();
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getTitle().contains("超低折扣")) {
                    filteredList.add(list.get(i));
                }

            }
            this.list = filteredList;
        }
    }

    private List<HomeListTypeBean> list;

    /**
     * Trailing rows come first. With list.size() 4 and a non-empty itemize, position 4 is type 5
     * and position 5 is type 6. With itemize empty, position 4 is type 6. Content rows use type
     * "1" to pick a type by ob_type: "1" gives 1, "2" gives 3, "3" gives 4, any other gives 2.
     * Type "2" gives 2, and anything else gives 0.
     */
    @Override
    public int getItemViewType(int position) {

        if (itemize.size() > 0) {
            if (position == list.size()) {
                return 5;
            } else if (position == list.size() + 1) {
                return 6;
            }
        } else {
            if (position == list.size()) {
                return 6;
            }
        }
        switch (list.get(position).getType()) {
            case "1":
                if ("1".equals(list.get(position).getOb_type())) {
                    return 1;
                } else if ("2".equals(list.get(position).getOb_type())) {
                    return 3;
                } else if ("3".equals(list.get(position).getOb_type())) {

                    return 4;
                }
                return 2;
            case "2":
                return 2;

            default:
                return 0;
        }

    }

    @Override
    public ReyBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReyBaseHolder holder = null;
        switch (viewType) {
            case 1:
                // Inflated from the application context returned by x.app() with no parent, while
                // the default holder uses the activity.
                holder = new FirstRemHolderOne(View.inflate(x.app(), R.layout.first_rem_holder_one, null));
                break;
            case 2:
                holder = new FirstRemHolderTwo(View.inflate(x.app(), R.layout.first_rem_holder_two, null));
                break;
            case 3:
                holder = new FirstRemHolderThree(View.inflate(x.app(), R.layout.first_rem_holder_three, null));
                break;
            case 4:
                holder = new FirstRemHolderFour(View.inflate(x.app(), R.layout.first_rem_holder_four, null));
                break;
            case 5:
                holder = new FirstRemHolderFive(View.inflate(x.app(), R.layout.first_rem_holder_five, null));
                break;
            case 6:
                holder = new FirstRemSixHolder(View.inflate(x.app(), R.layout.activity_bottom_home, null));
                break;

            default:
                // View type 0 falls back to a bare TextView holder, so unknown row types take up
                // an empty row.
                holder = new DefalutHolder(new TextView(activity));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ReyBaseHolder holder, int position) {
        if (holder != null) {
            // Mirrors getItemViewType: position list.size() gets the whole itemize list, position
            // list.size()+1 is the bottom row, and lower positions get their own entry.
            if (itemize.size() > 0) {
                if (list.size() == position) {
                    holder.setData(itemize, activity);
                    holder.refreshView();
                } else {
                    if (list.size() == position - 1) {
                        // The bottom row receives null and refreshView is not called, so that
                        // holder draws its content without feed data.
                        holder.setData(null, activity);
                    } else {
                        holder.setData(list.get(position), activity);
                        holder.refreshView();
                    }
                }
            } else {
                if (list.size() == position) {
                    holder.setData(null, activity);
                } else {
                    holder.setData(list.get(position), activity);
                    holder.refreshView();
                }
            }
        }

    }

    @Override
    public int getItemCount() {

        // Two extra rows when itemize has entries, one otherwise: four entries give six or five
        // items.
        if (itemize.size() > 0) {
            return list.size() + 2;
        } else {
            return list.size() + 1;
        }

    }
}
