package com.cyberia.game.ui.classfiy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.ui.classfiy.bean.GameSpecialBean;
import com.cyberia.game.ui.classfiy.holder.ClassifySpeicalHolder;
import com.cyberia.game.ui.classfiy.holder.GameClassifyHolder;
import com.cyberia.game.ui.classfiy.holder.HeaderHolder;
import com.cyberia.game.ui.classfiy.holder.HeaderTabHolder;

import java.util.List;

/**
 * Row order is an optional header at 0, then a tab at 1, then the data rows. The tab is only
 * placed when a header exists. Data rows are either games or specials, and games win when both
 * lists are non-empty.
 */
public class GameListAdapter extends RecyclerView.Adapter<ReyBaseHolder> {
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_TAB = 2;

    List<GameInfoBean> game;
    List<GameInfoBean> banner;
    List<GameSpecialBean> special;
    private View mHeaderView;
    private View mHeaderTab;

    private Activity mActivity;

    public GameListAdapter(List<GameInfoBean> game, Activity activity, List<GameSpecialBean> special, List<GameInfoBean> banner) {
        this.game = game;
        this.banner = banner;
        this.special = special;
        mActivity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is normal, even if a tab view was passed in.
        if (mHeaderView == null) { //如果头部为空
            return TYPE_NORMAL;     //return的是type显示我们的item是什么类型
        }
        if (position == 0) {    //如果有头部，并且我们的position是0, 我们就return Type_Header
            return TYPE_HEADER;
        } else if (position == 1 && mHeaderTab != null) {
            return TYPE_TAB;
        }
        return TYPE_NORMAL; //剩下的就是 normal类型
    }

    /**
     * 给我们的头部设置布局的方法，当我们设置布局的时候，让notifyItemInserted(0)重新绘制下item
     */
    public void setHeaderView(View headerView, View mHeaderTab) {
        mHeaderView = headerView;
        this.mHeaderTab = mHeaderTab;
        // Both insertions are reported so RecyclerView adds row 0 and, when a tab exists, row 1.
        // Clearing the header inserts nothing (the caller redraws the list).
        if (headerView == null) return;
        notifyItemInserted(0);
        if (mHeaderTab != null) {
            notifyItemInserted(1);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    private int headerCount() {
        if (mHeaderView == null) return 0;
        return mHeaderTab != null ? 2 : 1;
    }

    @Override
    public ReyBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这边多了一个if-else来设置item的类型以及不同类型的item的layout
        ReyBaseHolder holder = null;
        //如果返回的ViewTypeHolder是头部
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mHeaderView);
        } else if (viewType == TYPE_TAB) {
            return new HeaderTabHolder(mHeaderTab);
        } else if (game.size() > 0) { //否则的话就是正常显示
            holder = new GameClassifyHolder(View.inflate(mActivity, R.layout.classify_game_page_game_list_item, null));
        } else if (special.size() > 0) {
            holder = new ClassifySpeicalHolder(View.inflate(mActivity, R.layout.classify_speical_holder, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ReyBaseHolder holder, int position) {
        if (holder == null) return;

        // 头部和标签栏使用banner数据
        if (getItemViewType(position) == TYPE_HEADER) {
            // Header and tab rows both receive the whole banner list, not a single item.
            holder.setData(banner,mActivity);
        }

        if (getItemViewType(position) == TYPE_TAB) {
            holder.setData(banner,mActivity);
        }

        if (getItemViewType(position) == TYPE_NORMAL && !special.isEmpty() && game.isEmpty()) {
            // Specials are offset by the header rows (header and tab, if present).
            holder.setData(special.get(position - headerCount()), mActivity);
        }
        if (getItemViewType(position) == TYPE_NORMAL && !game.isEmpty()) {
            // Games are offset by the header rows. This matches headerCount() in getItemCount.
            holder.setData(game.get(position - headerCount()), mActivity);
        }
        holder.refreshView();
    }

    @Override
    public int getItemCount() {
        // The header rows plus the data rows, games winning over specials. For example, 10 games
        // with header and tab give 12 rows, with games at positions 2 to 11.
        return headerCount() + (game.isEmpty() ? special.size() : game.size());
    }
}
