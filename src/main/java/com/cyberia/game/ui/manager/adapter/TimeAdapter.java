/*
 * RecyclerView adapter that shows time or date labels, highlights one selected position and
 * reports taps by position. addAllData replaces the strings and setCurrentSelectPosition moves the
 * highlight; both redraw every item. A tap does not change the selection by itself: the listener
 * gets the position and can call setCurrentSelectPosition. The keepFullDate flag set at
 * construction decides whether each label is shown as given or with the getCurrentDay6() prefix
 * removed.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TypeHolder> {

    private setOnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * -1 matches no position, so no item is highlighted until setCurrentSelectPosition is called.
     */
    private int currentSelectPosition = -1;//当前选中的item位置
    boolean keepFullDate;

    /**
     * @param context
     * @param keepFullDate true 表示 不要过滤日期
     */
    public TimeAdapter(Context context, boolean keepFullDate) {
        mData = new ArrayList<>();
        mContext = context;
        this.keepFullDate = keepFullDate;
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * 改变选中状态
     *
     * @param currentSelectPosition 当前点击的选中tab position
     */
    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
        // Redraws every item because both the old and the new highlighted rows change.
        notifyDataSetChanged();
    }


    public void addAllData(List<String> monomerModels) {
        // Clears and then copies, so later changes to the caller's list do not show here.
        // currentSelectPosition is kept as it is, so it now refers to whatever string sits at that
        // index.
        mData.clear();
        mData.addAll(monomerModels);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public TimeAdapter.TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time, parent, false);
        return new TimeAdapter.TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeAdapter.TypeHolder storeHolder, final int position) {

        // Both branches set the text color and the background, so a recycled holder never keeps an
        // old highlight.
        if (currentSelectPosition == position) {
            storeHolder.text_view.setTextColor(mContext.getResources().getColor(R.color.white));
            storeHolder.ll_bg.setBackgroundResource(R.drawable.botton_yuan_huang);
        } else {
            storeHolder.text_view.setTextColor(mContext.getResources().getColor(R.color.color_66));
            storeHolder.ll_bg.setBackgroundResource(R.drawable.botton_yuan_ee);
        }

        // With keepFullDate true the text is shown as given. Otherwise every occurrence of
        // getCurrentDay6() followed by "-" is removed. If that throws, the text is cleared.
        if (keepFullDate) {
            storeHolder.text_view.setText(mData.get(position));
        } else {
            try {
                storeHolder.text_view.setText(mData.get(position).replace(TimeUtil.getCurrentDay6() + "-", ""));
            } catch (Exception e) {
                storeHolder.text_view.setText("");
            }

        }


        //选中请求
        storeHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was last bound.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }


    /**
     * Holds the label, the tappable container and the background view, looked up once per created
     * row.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView text_view;
        private LinearLayout ll_item;
        private LinearLayout ll_bg;

        public TypeHolder(View view) {
            super(view);
            text_view = view.findViewById(R.id.text_view);
            ll_bg = view.findViewById(R.id.ll_bg);
            ll_item = view.findViewById(R.id.ll_item);
        }


    }

    public interface setOnItemClickListener {
        void onItemClick(int posi);
    }


}
