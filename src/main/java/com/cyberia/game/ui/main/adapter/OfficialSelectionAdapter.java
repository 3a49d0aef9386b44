/*
 * Feeds a RecyclerView with trade account listings held in modelList. Each row shows the game
 * name, listing title, trade price and a rounded game icon, and tapping its ll_quan area opens the
 * trade detail screen for that listing. The list grows through addData or addAllData and is
 * emptied by clearData, each followed by a full notifyDataSetChanged refresh.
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
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OfficialSelectionAdapter extends RecyclerView.Adapter<OfficialSelectionAdapter.TypeHolder> {
    private Context context;
    private List<TradeInfo.AccountListBean> modelList = new ArrayList<>();

    public OfficialSelectionAdapter(Context context) {
        this.context = context;
    }


    public void addData(List<TradeInfo.AccountListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, exactly like addData; to replace the rows, clearData has to be
     * called first.
     */
    public void addAllData(List<TradeInfo.AccountListBean> monomerModels) {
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
    public TypeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.offselection_item, viewGroup, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(OfficialSelectionAdapter.TypeHolder storeHolder, int position) {
        TradeInfo.AccountListBean itemModel = modelList.get(position);
        // The news_* views carry trade data here: news_title gets the game name and news_time gets
        // the listing title.
        storeHolder.news_title.setText(itemModel.getGame_name());
        storeHolder.news_time.setText(itemModel.getTitle());
        storeHolder.tv_qian.setText(itemModel.getTrade_price());
        ImageLoaderUtils.displayCorners(context, storeHolder.news_icon, itemModel.getGame_icon(), R.mipmap.game_icon);
        // Binding replaces the listener, so a recycled holder always opens the listing it
        // currently displays.
        storeHolder.ll_quan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                TradeDetailActivity.startAction(context, itemModel.getTrade_id(), itemModel.getGame_name());
            }
        });
    }

    /**
     * The adapter position doubles as the id.
     */
    public long getItemId(int i) {
        return i;
    }


    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView news_icon;
        private TextView news_title, news_time, tv_qian;
        private LinearLayout ll_quan;

        public TypeHolder(View view) {
            super(view);
            news_icon = view.findViewById(R.id.news_icon);
            news_title = view.findViewById(R.id.news_title);
            tv_qian = view.findViewById(R.id.tv_qian);
            news_time = view.findViewById(R.id.news_time);
            ll_quan = view.findViewById(R.id.ll_quan);
        }
    }

}
