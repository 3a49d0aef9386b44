/*
 * Keeps two parallel lists, the entries and their selection flags, which must stay the same length
 * and order: removeItem and clearData change both, and addData rebuilds every flag. getView
 * highlights a flagged cell in orange bold and gives it a tap handler; a tap sets only that cell's
 * flag, redraws, and hands the adapter's own flag list to the listener, which finds the chosen
 * entry by its index.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of game classifications to pick one from. isClicks keeps one flag per entry in modelList
 * order; exactly one is set after a tap, and the whole flag list is handed to the listener.
 */
public class GameTopAdapter extends BaseAdapter {
    /**
     * Entries in display order; a position in the grid is an index here.
     */
    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();
    /**
     * One flag per entry; addData replaces this list, so a flag list a listener kept from earlier
     * no longer follows later taps.
     */
    private List<Boolean> isClicks = new ArrayList<>();
    /**
     * Optional; taps still change the selection when it is null.
     */
    private setOnItemClickListener mOnItemClickListener = null;

    public GameTopAdapter(Activity context) {
        super(context);
    }

    public interface setOnItemClickListener {
        void onItemClick(List<Boolean> is_click);
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Entry and flag are removed at the same index so the two lists stay aligned.
        modelList.remove(position);
        isClicks.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        isClicks.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the entries and rebuilds the flags: the entry whose id equals the given id starts
     * selected; with an empty id the first entry does.
     */
    public void addData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> monomerModels, String game_classify_id) {
        // New entries are appended and flags recomputed for all, so any earlier tap selection is
        // lost. For example, entries with ids 5 and 7 plus a new 9 with id "9" give flags false,
        // false, true; an empty id gives true, false, false; an id not present leaves no cell
        // highlighted.
        modelList.addAll(monomerModels);
        isClicks = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            if (TextUtils.isEmpty(game_classify_id)) {
                isClicks.add(i == 0);
            } else {
                isClicks.add(game_classify_id.equals(modelList.get(i).getGame_classify_id()));
            }
        }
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
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_classify, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final ClassifyInfo.GameClassifyListBean.SubClassifyListBean itemModel = modelList.get(i);
        holder.classify_name.setText(itemModel.getGame_classify_name());
        // Both states are set every time because grid cells are recycled.
        if (isClicks.get(i)) {
            holder.classify_name.setSelected(true);
            holder.classify_name.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.classify_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.classify_name.setSelected(false);
            holder.classify_name.setTextColor(mContext.getResources().getColor(R.color.color_66));
            holder.classify_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Set on every bind so the handler captures this call's position i.
        holder.classify_name.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // For example, with 4 entries a tap on index 2 leaves the flags false, false,
                // true, false.
                for (int j = 0; j < isClicks.size(); j++) {
                    isClicks.set(j, j == i);
                }
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    // The listener gets the live flag list itself, so it changes with later taps.
                    mOnItemClickListener.onItemClick(isClicks);
                }
            }
        });
        return view;
    }

    class Holder {
        private TextView classify_name;

        void initView(View view) {
            classify_name = view.findViewById(R.id.classify_name);
        }
    }
}
