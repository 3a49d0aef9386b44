/*
 * Feeds a RecyclerView with a list of Model items, each drawn from item_gridview01 as a name label
 * and an icon loaded through ImageLoaderUtils.displayCorners. Taps on each row's xinyou container
 * go to an optional StartFavClick listener. Callers replace the whole list through setData or
 * setAvaterData, and both redraw every row.
 */
package com.cyberia.game.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.Model;

import java.util.ArrayList;
import java.util.List;

public class Game9917Adapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 until data is supplied.
     */
    private List<Model> list = new ArrayList<>();
    private int fromType = 0;
    private LayoutInflater mLayoutInflater;
    private LayoutInflater inflater;
    private StartFavClick startFavClick;

    public Game9917Adapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show only
     * after another notify call.
     */
    public void setData(List<Model> datas) {
        list = datas;
        notifyDataSetChanged();
    }

    public void setAvaterData(List<Model> datas, int fromType) {
        this.fromType = fromType;
        list = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mLayoutInflater
                .inflate(R.layout.item_gridview01, parent, false);
        FavHolder holder = new FavHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((FavHolder)holder).tv.setText(list.get(position).getName());


        ImageLoaderUtils.displayCorners(GameApplication.getAppContext(), ((FavHolder)holder).iv, list.get(position).iconRes, R.mipmap.game_icon);

        ((FavHolder)holder).xinyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setStartClick has been called with a listener.
                if (startFavClick != null) {
                    startFavClick.onClickInfo(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * A later call replaces the earlier listener, and a null argument turns tap reporting off.
     */
    public void setStartClick(StartFavClick startFavClick) {
        this.startFavClick = startFavClick;
    }


    static final class FavHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView tv;
        @BindView(R.id.xinyou)
        LinearLayout xinyou;
        @BindView(R.id.imageView)
        ImageView iv;


        public FavHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface StartFavClick {
        void onClickInfo(Model localMedia, int poston);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
