/*
 * Shows reserved games as ListView rows: name, a type line, icon, reservation time and launch
 * time, and a tap opens the game detail screen. All row data lives in modelList; the addData
 * variants append to it and addAllData replaces it, and each change calls notifyDataSetChanged.
 * The extra addData overloads also store GameSpecialType, Success and perss on the adapter as a
 * whole. getView reuses recycled row views through a Holder kept in the view tag.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;

import java.util.ArrayList;
import java.util.List;

public class ReserveAdapter extends BaseAdapter {

    /**
     * isRank and isNewRecommend are set by setRank and setNewRecommend. GameSpecialType, Success
     * and perss are set by the addData overloads and start as 0, 0 and "0".
     */
    boolean isShowBanner = false;
    boolean isNewRecommend = false;
    boolean isRank = false;
    int GameSpecialType = 0;
    int perss = 0;
    String Success = "0";

    private ReserveAdapter.setOnItemClickListener mOnItemClickListener = null;
    //创建一个数据源对象
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public ReserveAdapter(Activity activity) {
        super(activity);
    }

    public void setOnItemClickLitener(ReserveAdapter.setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public void setRank(boolean rank) {
        isRank = rank;
    }


    public void setNewRecommend(boolean newRecommend) {
        isNewRecommend = newRecommend;
    }

    @Override
    public void removeItem(int position) {
        // Position must index an existing row, or List.remove throws.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Appends like addData and also replaces GameSpecialType. The value applies to the whole
     * adapter, not only to the new rows.
     */
    public void addData(List<GameInfo.GameListBean> monomerModels, int GameSpecialType) {
        modelList.addAll(monomerModels);
        this.GameSpecialType = GameSpecialType;
        notifyDataSetChanged();
    }

    /**
     * Same as the overload above, but also stores Success and perss for the whole adapter.
     */
    public void addDatas(List<GameInfo.GameListBean> monomerModels, int GameSpecialType, String Success, int perss) {
        modelList.addAll(monomerModels);
        this.GameSpecialType = GameSpecialType;
        this.Success = Success;
        this.perss = perss;
        notifyDataSetChanged();
    }

    public void addAllData(List<GameInfo.GameListBean> monomerModels) {
        // clearData already notifies once; the second notify after adding makes the new rows show.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return modelList == null ? 0 : modelList.size();
    }


    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }


    @Override
    public long getItemId(int itemId) {
        return itemId;
    }

    /**
     * Adapter用来承载数据并且展示
     * View:每一个条目他其实就是一个view对象，这个产生的view对象就是item中的整体的布局
     * 有几条数据就执行几次getview方法
     * getview方法的执行方式：
     * 执行几次getview方法取决于在ListView中有几条数据
     * position对应的就是数据在数据源中的位置 也就是游标
     * position：表示item条目所对应的位置，可以就把position当做是一个游标
     * <p>
     * convertView：
     * 当我们在ListView中自定义条目内容的时候，其实就是自定义一个xml布局文件，
     * 当条目多的时候我们可能需要滚动屏幕
     * Listview有item重用的机制
     * 第一次去创建这个view 执行了getview 那么这个view就会缓存起来
     * 第二次在展示数据的时候，不会去创建view对象，直接拿来展示
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReserveAdapter.Holder holder;
        // With no recycled view a row is inflated and its Holder stored as the tag; otherwise the
        // stored Holder is reused.
        if (null == convertView) {
            holder = new ReserveAdapter.Holder();
            convertView = layoutInflater.inflate(R.layout.item_reserve_game, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReserveAdapter.Holder) convertView.getTag();
        }

        final GameInfo.GameListBean itemModel = modelList.get(position);


        holder.game_name.setText(itemModel.getGame_name_main());

        //填充数据

        String classifyType = itemModel.getGame_classify_type();
        // Trims the classify text and splits it on single spaces, keeping only the first two parts
        // when there are at least two. "A B C" with branch "X" gives "A B·X", and "A" with no
        // branch gives "A". Repeated spaces produce empty parts: "A  B" splits into "A", "", "B",
        // which gives "A " plus the branch.
        String[] split = classifyType.trim().split(" ");
        if (split != null && split.length >= 2) {
            holder.money_text.setText(split[0] + " " + split[1] + (TextUtils.isEmpty(itemModel.getGame_name_branch()) ? "" : "·" + itemModel.getGame_name_branch()));
        } else {
            // With fewer than two parts, the untrimmed classify text is used whole.
            holder.money_text.setText(itemModel.getGame_classify_type() + (TextUtils.isEmpty(itemModel.getGame_name_branch()) ? "" : "·" + itemModel.getGame_name_branch()));
        }

        // Loads the thumbnail into game_icon through ImageLoaderUtils.displayCorners, which also
        // receives R.mipmap.game_icon.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);

        // The two times are strings of epoch seconds, multiplied by 1000 to get milliseconds. For
        // example, "1700000000" becomes 1700000000000. Long.decode also accepts a 0x prefix and
        // reads a leading 0 as octal. If the first value fails to parse, the second is skipped
        // too, and both views stay empty.
        holder.time_content.setText("");
        holder.sfsj.setText("");
        try {
            holder.time_content.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, (Long.decode(itemModel.getReserved_time())) * 1000L) + "预约过");
            // If only this second value fails to parse, time_content keeps the reservation time
            // and sfsj stays empty.
            holder.sfsj.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, (Long.decode(itemModel.getStarting_time())) * 1000L) + "首发");
        } catch (Exception exception) {
        }

        // OnNoDoubleClickListener filters repeated taps. The tap opens GameDetailActivityNew with
        // the game id, getGame_name (not the main name shown in the row) and the fixed string "1".
        holder.ll_item.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GameDetailActivityNew.startAction(mContext, itemModel.getGame_id(), itemModel.getGame_name(), "1");
            }
        });


        return convertView;
    }


    /**
     * 缓存条目布局中的控件
     */
    public class Holder {
        private TextView game_name;//游戏名称
        private TextView time_content;//预约时间
        private TextView sfsj;//首发时间
        private LinearLayout ll_item;
        private TextView money_text;//游戏类型
        private ImageView game_icon;//游戏icon

        void initView(View convertView) {
            game_name = convertView.findViewById(R.id.game_name);
            game_icon = convertView.findViewById(R.id.game_icon);
            money_text = convertView.findViewById(R.id.money_text);
            time_content = convertView.findViewById(R.id.time_content);
            sfsj = convertView.findViewById(R.id.sfsj);
            ll_item = convertView.findViewById(R.id.ll_item);
        }
    }


    /**
     * Callback type stored through setOnItemClickLitener, carrying a game and its position.
     */
    public interface setOnItemClickListener {
        void onItemClick(GameInfo.GameListBean gameBean, int position);
    }


}
