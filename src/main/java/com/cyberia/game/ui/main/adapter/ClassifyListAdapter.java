/*
 * Shows a list of subcategory names in which a selected row is marked through the parallel
 * isClicks flags and drawn with the tv_htbg marker, the selected state and bold type. addData and
 * setleixing rebuild the flags from a category id. A row tap moves the flag to that row, redraws,
 * and passes the row's id and name to the registered listener. When setydy(true) is on, the first
 * bind of position 3 posts a guide overlay pointed at that row.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.ui.main.guidance.GametypeComponent;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListAdapter extends BaseAdapter {
    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();
    /**
     * One flag per row, matched by index. getView reads isClicks.get(i), so there must be at least
     * as many flags as rows.
     */
    private List<Boolean> isClicks = new ArrayList<>();
    /**
     * Rows get a click handler only if this is set before they are bound.
     */
    private setOnItemClickListener mOnItemClickListener = null;  //listView的监听器
    /**
     * Counts the guide overlays that have been shown; the guide is posted only while this is 0.
     */
    private int showTimes = 0;
    public ClassifyListAdapter(Activity context) {
        super(context);
        modelList = new ArrayList<>();
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Enables the guide; setydy redraws so that the check at position 3 runs on the next bind.
     */
    boolean isydy = false;

    public void setydy(boolean isydys) {
        isydy = isydys;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        // The bound check lets removal work even when the flags list is shorter than the rows.
        if (position < isClicks.size()) {
            isClicks.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the flags over the whole list, old rows included. With an id, every row whose id
     * matches it is marked; for example, ids 1,2,3 with "2" give false,true,false. With a null or
     * empty id, only the first row is marked, giving true,false,false.
     */
    public void addData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> monomerModels, String getGame_classify_id) {
        modelList.addAll(monomerModels);


        isClicks = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            if (!TextUtils.isEmpty(getGame_classify_id)) {
                if (getGame_classify_id.equals(modelList.get(i).getGame_classify_id())) {
                    isClicks.add(true);
                } else {
                    isClicks.add(false);
                }
            } else {
                if (i == 0) {
                    isClicks.add(true);
                } else {
                    isClicks.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Re-marks the rows from an id: every row whose id equals it is marked, and none are marked if
     * nothing matches. The id must not be null, since equals is called on it.
     */
    public void setleixing(String getGame_classify_id) {
        if (isClicks.size() > 0) {
            isClicks.clear();
        }
        for (int i = 0; i < modelList.size(); i++) {
            if (getGame_classify_id.equals(modelList.get(i).getGame_classify_id())) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows but leaves isClicks as it was, so the flags are set again through addData
     * or setleixing before the rows are bound.
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> monomerModels) {
        this.clearData();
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
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_classify_list, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final ClassifyInfo.GameClassifyListBean.SubClassifyListBean itemModel = modelList.get(i);
        final Holder storeHolder = holder;
        holder.classify_name.setText(itemModel.getGame_classify_name());
        // Posting defers the guide to a later message on the view's queue, after this bind
        // returns. showTimes rises only when the guide actually runs.
        if (isydy&&i==3&&showTimes==0) {
            final View finalView = view;
            view.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView(finalView);
                }
            });

        }
        // Every visual property is set in both branches, because a recycled view may still carry
        // the other row's selected look.
        if (isClicks.get(i)) {
            holder.tv_htbg.setVisibility(View.VISIBLE);
            holder.classify_name.setSelected(true);
            holder.classify_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tv_htbg.setVisibility(View.GONE);
            holder.classify_name.setSelected(false);
            holder.classify_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (mOnItemClickListener != null) {
            holder.classify_name.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Clears every flag, then marks this row and redraws, so exactly one row stays
                    // selected. The listener is told only after the flags have changed.
                    for (int j = 0; j < isClicks.size(); j++) {
                        isClicks.set(j, false);
                        storeHolder.classify_name.setSelected(false);
                    }
                    storeHolder.classify_name.setSelected(true);


                    isClicks.set(i, true);

                    notifyDataSetChanged();


                    mOnItemClickListener.onItemClick(itemModel.getGame_classify_id(), itemModel.getGame_classify_name());
                }
            });
        }

        return view;
    }

    /**
     * Holds the row's name text and the tv_htbg marker that is shown only on the selected row.
     */
    class Holder {

        private TextView classify_name;

        private TextView tv_htbg;

        void initView(View view) {
            classify_name = view.findViewById(R.id.classify_name);
            tv_htbg = view.findViewById(R.id.tv_htbg);
        }

    }

    /**
     * Increments showTimes first, so later binds of position 3 do not post the guide again. It
     * then builds an overlay around targetView with a GametypeComponent attached and shows it over
     * mContext.
     */
    public void showGuideView(View targetView) {
        showTimes++;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                       .setAlpha(150)
                       .setHighTargetCorner(20)
                       .setHighTargetPadding(10)
                       .setOverlayTarget(false)
                       .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new GametypeComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(mContext);
    }

    /**
     * Receives the tapped row's id and name after the selection has already moved to that row.
     */
    public interface setOnItemClickListener {
        //实现ListView的点击事件
        void onItemClick(String getGame_classify_id, String gameName);
    }

}
