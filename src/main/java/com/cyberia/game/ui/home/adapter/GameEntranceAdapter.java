/*
 * Shows home entrance entries as icon-and-name tiles and reports taps through an optional
 * StartFavClick. Data arrives through setData or setAvaterData, each replacing the list and
 * refreshing all rows. FavHolder gets its views from ButterKnife, and onBindViewHolder fills them
 * per position. Item ids equal positions.
 */
package com.cyberia.game.ui.home.adapter;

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
import com.cyberia.game.ui.home.bean.HomeEntranceBean;

import java.util.ArrayList;
import java.util.List;

public class GameEntranceAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so the RecyclerView shows nothing before setData and getItemCount
     * never sees null until a caller passes one.
     */
    private List<HomeEntranceBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext; //上下文对象
    private StartFavClick startFavClick;
    private LayoutInflater mLayoutInflater;
    public GameEntranceAdapter(Context context) {

        mContext = context;
        //初始化布局填充器
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    private int fromType = 0;

    public void setData(List<HomeEntranceBean> datas) {
        this.list = datas;
        notifyDataSetChanged();
    }
    /**
     * Same as setData, but also records the caller's type in fromType before the refresh.
     */
    public void setAvaterData(List<HomeEntranceBean> datas,int type) {
        this.fromType = type;
        this.list = datas;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false keeps the item's XML layout params
        // without adding the view twice.
        return new FavHolder(mLayoutInflater.inflate(R.layout.item_gridview01, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mHolder, final int position) {
        FavHolder holder = (FavHolder) mHolder;
        holder.tv.setText(list.get(position).getName());
        // Loads the icon with rounded corners from the application context, with game_icon as the
        // placeholder image.
        ImageLoaderUtils.displayCorners(
                GameApplication.getAppContext(), holder.iv, list.get(position).getIcon(),R.mipmap.game_icon);
        //为条目绑定事件
        holder.xinyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps are ignored until setStartClick has supplied a listener.
                if (startFavClick != null) {
                    startFavClick.onClickInfo(list.get(position),position);
                }
            }
        });

    }




    @Override
    public int getItemCount() {

        return list.size();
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
            // Runs the generated GameEntranceAdapter$FavHolder_ViewBinding, which fills the three
            // fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface StartFavClick {
        void onClickInfo(HomeEntranceBean labelBean, int pos);
    }

    public void setStartClick(StartFavClick startFavClick) {
        this.startFavClick = startFavClick;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so ids change whenever the list is replaced or
        // reordered.
        return position;
    }





}
