/*
 * A RecyclerView adapter for project games. It reuses the item_thetop row layout but fills only
 * the icon, name and classify type. A tap opens the game detail screen with no analytics. addData
 * and addAllData both append and notify, and clearData empties the list, so a reload needs
 * clearData first.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;

import java.util.ArrayList;
import java.util.List;

public class TheTosAdapter extends RecyclerView.Adapter<TheTosAdapter.TypeHolder> {

    /**
     * Backing list. It is only appended to and cleared, never swapped for another list.
     */
    private List<HomeListBean.ListBeanX.ProjectGameslistBean> modelList = new ArrayList<HomeListBean.ListBeanX.ProjectGameslistBean>();

    private Context context;

    public TheTosAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not clear first. Two calls in a row show both batches one after the other.
     */
    public void addData(List<HomeListBean.ListBeanX.ProjectGameslistBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }
    public void addAllData(List<HomeListBean.ListBeanX.ProjectGameslistBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //这里修改布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_thetop, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder storeHolder, int position) {
        final HomeListBean.ListBeanX.ProjectGameslistBean itemModel = modelList.get(position);
        // The thumbnail loads with rounded corners, and the game_icon placeholder shows until the
        // load finishes or if it fails.
        ImageLoaderUtils.displayCorners(context,storeHolder.game_icon,itemModel.getGame_image().getThumb(),R.mipmap.game_icon);
        storeHolder.tv_gamename.setText(itemModel.getGame_name());
        storeHolder.tv_gametype.setText(itemModel.getGame_classify_type());
        // The listener is replaced on every bind, so a recycled holder opens the game now bound to
        // it.
        storeHolder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GameDetailActivityNew.startAction(context,itemModel.getGame_id(),itemModel.getGame_name());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView reads this only when stable ids are enabled. Here it is just the position.
        return position;
    }

    /**
     * Caches only the four views this adapter fills.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView game_icon;
        private TextView tv_gamename;
        private TextView tv_gametype;
        private LinearLayout news_look;
        public TypeHolder(View view) {
            super(view);
            tv_gamename = view.findViewById(R.id.tv_gamename);
            tv_gametype =  view.findViewById(R.id.tv_gametype);
            game_icon =  view.findViewById(R.id.game_icon);
            news_look =  view.findViewById(R.id.news_look);
        }
    }
}
