/*
 * Feeds a RecyclerView with game entries, binding each to the item_foreshow row with name, icon,
 * screenshots, reservation button, tags and an optional corner label. Callers fill modelList
 * through the add, remove and clear methods, and each of these ends with a full
 * notifyDataSetChanged. Some of those methods also set shared display state that onBindViewHolder
 * reads on every bind. addData with a type sets the layout mode, addDatas also records one row
 * position and a result code that overrides that row's reservation text, and setNewRecommend
 * governs labels. A flag change therefore shows only after the next refresh. Taps on the
 * reservation area go to the registered listener, and other taps open detail, photo or video
 * screens.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleItemClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.PTVideoActivity;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.ui.main.adapter.PicAdapter;
import com.cyberia.game.widget.HorizontalView;

import java.util.ArrayList;
import java.util.List;

public class ForeshowAdapter extends RecyclerView.Adapter<ForeshowAdapter.TypeHolder> {
    /**
     * Backing list for every row; getItemCount and onBindViewHolder index into it directly, so
     * positions given to removeItem must be in range.
     */
    private List<GameInfo.GameListBean> modelList;
    private Activity mContext;
    boolean isShowBanner = false;
    boolean isNewRecommend = false;
    boolean isRank = false;
    /**
     * Layout mode set by addData(list, type) and addDatas; the value 44 makes rows hide the
     * reservation button and show the rl_xiazai area.
     */
    int GameSpecialType = 0;
    /**
     * Row index whose reservation text is overridden by Success; it starts at 0, but the starting
     * Success of "0" matches neither override branch, so row 0 is unaffected until addDatas
     * supplies values.
     */
    int perss = 0;
    /**
     * Result code for the row at perss: "1" forces the reserved text, "2" forces the unreserved
     * text, and any other value leaves the text taken from the item's own is_reserved flag.
     */
    String Success = "0";

    /**
     * Starts with an empty list; rows appear only after one of the add methods is called.
     */
    public ForeshowAdapter(Activity mContext) {
        this.mContext = mContext;
        modelList = new ArrayList();
    }

    public ForeshowAdapter(Activity mContext, boolean isShowBanner) {
        this.mContext = mContext;
        this.isShowBanner = isShowBanner;
        modelList = new ArrayList();
    }

    /**
     * Receives the bound item and its position when rl_down is tapped; while it is null,
     * onBindViewHolder attaches no click handler to rl_down.
     */
    private setOnItemClickListener mOnItemClickListener = null;

    public interface setOnItemClickListener {
        void onItemClick(GameInfo.GameListBean commodity, int pos);
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setRank(boolean rank) {
        isRank = rank;
    }

    /**
     * Only affects species types 1 to 3, and only for rows bound after the change, so call it
     * before adding data or refresh afterwards.
     */
    public void setNewRecommend(boolean newRecommend) {
        isNewRecommend = newRecommend;
    }

    //移除一个数据
    public void removeItem(int position) {
        // Refreshes everything rather than notifying one removal, so the surviving rows rebind and
        // their click handlers capture their new positions.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    //清空数据
    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    //一次性追加数据
    public void addData(List<GameInfo.GameListBean> monomerModels) {
        // Appends without clearing; an empty list still triggers a full refresh.
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    //一次性追加数据
    public void addData(List<GameInfo.GameListBean> monomerModels, int type) {
        modelList.addAll(monomerModels);
        // The mode applies to every row, including ones added earlier, because onBindViewHolder
        // reads the field on each bind.
        GameSpecialType = type;
        notifyDataSetChanged();
    }

    //一次性追加数据
    public void addDatas(List<GameInfo.GameListBean> monomerModels, int type, String isSuccess, int pers) {
        modelList.addAll(monomerModels);
        GameSpecialType = type;
        // Stores the override pair read at bind time; for example addDatas(list, 0, "1", 3) makes
        // row 3 show the reserved text whatever its own is_reserved value is.
        Success = isSuccess;
        perss = pers;
        notifyDataSetChanged();
    }

    /**
     * 清空后替换为新数据
     *
     * @param monomerModels 新数据
     */
    public void addAllData(List<GameInfo.GameListBean> monomerModels) {
        // clearData already refreshes once, and a second refresh follows after the new items are
        // appended.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public ForeshowAdapter.TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read; one layout serves every row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foreshow, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final TypeHolder storeHolder, final int position) {


        // The item and position are captured as finals so the click handlers set below act on this
        // bind's data; a later bind of the same holder replaces those handlers.
        final GameInfo.GameListBean itemModel = modelList.get(position);
        storeHolder.game_name.setText(itemModel.getGame_name_main());
        storeHolder.game_name_fu.setText(itemModel.getGame_name_branch());
        storeHolder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));

        String game_intros = itemModel.getGame_classify_type();

        // Mode 44 hides the reservation button and its text and shows the rl_xiazai area instead.
        if (this.GameSpecialType == 44) {
            storeHolder.rl_down.setVisibility(View.GONE);
            storeHolder.tv_down.setVisibility(View.GONE);

            storeHolder.rl_xiazai.setVisibility(View.VISIBLE);
        }

        // Default reservation text comes from the item flag, and only "1" counts as reserved.
        if ("1".equals(itemModel.getIs_reserved())) {
            storeHolder.tv_down.setText(mContext.getString(R.string.yypreviewed));
        } else {
            storeHolder.tv_down.setText(mContext.getString(R.string.yypreview));
        }

        // Runs after the default so the stored override wins, but only for the single row at
        // perss.
        if (position == perss) {
            if ("1".equals(Success)) {
                storeHolder.tv_down.setText(mContext.getString(R.string.yypreviewed));
            } else if ("2".equals(Success)) {
                storeHolder.tv_down.setText(mContext.getString(R.string.yypreview));
            }
        }

        storeHolder.game_intro.setText(game_intros);

        if (mOnItemClickListener != null) {

            storeHolder.rl_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the row index captured when this holder was bound, not looked up
                    // at tap time.
                    mOnItemClickListener.onItemClick(itemModel, position);
                }
            });
        }

        // A tap anywhere on the row body opens the game detail screen with this item's id and
        // name.
        storeHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailActivityNew.startAction(mContext, itemModel.getGame_id(), itemModel.getGame_name(), "1");
            }
        });

        // The screenshot strip is shown only for a non-empty url list; a new PicAdapter, which
        // also receives the video url, is built on every bind.
        final List urlList = itemModel.getGame_ur_list();
        if (urlList != null && urlList.size() > 0) {
            storeHolder.ll_tupian.setVisibility(View.VISIBLE);
            PicAdapter libraryAdapter = new PicAdapter(mContext, urlList, itemModel.getVideo_url());
            storeHolder.picsListView.setAdapter(133, libraryAdapter);
            storeHolder.picsListView.setOnItemClickListener(new OnNoDoubleItemClickListener() {
                @Override
                protected void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the tapped picture, shadowing the row position: tapping
                    // picture 2 opens the photo viewer at index 2, while tapping picture 0 opens
                    // the video player if the item has a video url and otherwise the photo viewer
                    // at index 0.
                    if (position != 0) {
                        PhotosShowActivity.startAction(mContext, (ArrayList) urlList, position, itemModel.getGame_name());
                    } else {
                        if (TextUtils.isEmpty(itemModel.getVideo_url())) {
                            PhotosShowActivity.startAction(mContext, (ArrayList) urlList, position, itemModel.getGame_name());
                        } else {
                            PTVideoActivity.startAction(mContext, itemModel.getVideo_url());
                        }
                    }
                }
            });
        } else {
            storeHolder.ll_tupian.setVisibility(View.GONE);
        }
        // dis_tag1 shows the reservation total as the item returns it, and dis_tag2 shows a fixed
        // caption from resources.
        storeHolder.dis_tag1.setText(itemModel.getReserved_total());
        storeHolder.dis_tag2.setText(mContext.getString(R.string.yyryy));

        String introduction = itemModel.getIntroduction();
        // A non-empty introduction is shown as plain text in place of the tag row; otherwise tags
        // are built from game_desc.
        if (!StringUtil.isEmpty(introduction)) {
            storeHolder.intro_text.setText(introduction);
            storeHolder.intro_text.setVisibility(View.VISIBLE);
            storeHolder.welfare_parent.setVisibility(View.GONE);

        } else {
            storeHolder.welfare_parent.setVisibility(View.VISIBLE);
            storeHolder.intro_text.setVisibility(View.GONE);

            String game_desc = itemModel.getGame_desc();

            // Splits on literal plus signs, escaped because split takes a regular expression; two
            // or more parts become separate tags, so "A+B+C" yields three, while a single part
            // goes to the else branch.
            String[] welfare = game_desc.split("\\+");
            if (welfare != null && welfare.length > 1) {
                // Old tags are removed first because the holder may be recycled from a row that
                // already added its own.
                storeHolder.welfare_parent.removeAllViews();
                for (int i = 0, size = welfare.length; i < size; i++) {
                    TextView name = new TextView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Sizes are converted from dp to pixels, so the text size is set with
                    // COMPLEX_UNIT_PX to avoid scaling it a second time.
                    name.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    lp.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    name.setLayoutParams(lp);
                    name.setSingleLine(true);
                    name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    name.setText(welfare[i]);
                    // Tags 0 to 3 each get their own background drawable and text colour, with the
                    // background at alpha 40 of 255; a fifth or later tag keeps the TextView
                    // defaults.
                    if (i == 0) {
                        name.setBackgroundResource(R.drawable.text_yuan_huang);
                        name.getBackground().setAlpha(40);
                        name.setTextColor(Color.parseColor("#FFFFC000"));
                    } else if (i == 1) {
                        name.setBackgroundResource(R.drawable.text_yuan_lv);
                        name.getBackground().setAlpha(40);
                        name.setTextColor(Color.parseColor("#78C905"));
                    }
                    if (i == 2) {
                        name.setBackgroundResource(R.drawable.text_yuan_lan);
                        name.getBackground().setAlpha(40);
                        name.setTextColor(Color.parseColor("#3EAFFF"));
                    } else if (i == 3) {
                        name.setBackgroundResource(R.drawable.text_yuan_fhong);
                        name.getBackground().setAlpha(40);
                        name.setTextColor(Color.parseColor("#fa7a76"));
                    }
                    storeHolder.welfare_parent.addView(name);
                }
            } else {
                // Without a plus sign the whole description becomes one slightly larger tag on the
                // text_yuan_lv background, with no text colour set; if StringUtil.isEmpty reports
                // it empty, the row is left with no tags at all.
                storeHolder.welfare_parent.removeAllViews();
                if (!StringUtil.isEmpty(game_desc)) {
                    TextView name = new TextView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    name.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    name.setLayoutParams(lp);
                    name.setSingleLine(true);
                    name.setBackgroundResource(R.drawable.text_yuan_lv);
                    name.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                    name.setText(game_desc);
                    name.setBackgroundResource(R.drawable.text_yuan_lv);
                    name.getBackground().setAlpha(40);
                    storeHolder.welfare_parent.addView(name);

                }
            }
        }

        // Loads the thumbnail with rounded corners through ImageLoaderUtils, using the game_icon
        // mipmap as the placeholder.
        ImageLoaderUtils.displayCorners(mContext, storeHolder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);

        // Chooses the corner label by species type; types 1 and 2 show a non-empty label only
        // while isNewRecommend is set, and hide it otherwise.
        switch (itemModel.getGame_species_type()) {
            case 1:
                if (!StringUtil.isEmpty(itemModel.getLabel()) && isNewRecommend) {
                    storeHolder.label_text.setText(itemModel.getLabel());
                    storeHolder.label_text.setVisibility(View.VISIBLE);
                } else {
                    storeHolder.label_text.setText("");
                    storeHolder.label_text.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!StringUtil.isEmpty(itemModel.getLabel()) && isNewRecommend) {
                    storeHolder.label_text.setText(itemModel.getLabel());
                    storeHolder.label_text.setVisibility(View.VISIBLE);
                } else {
                    storeHolder.label_text.setText("");
                    storeHolder.label_text.setVisibility(View.GONE);
                }
                break;
            // Type 3 also shows the label whenever discount is anything other than 1, even with
            // isNewRecommend off.
            case 3:
                if (itemModel.getDiscount() != 1) {
                    storeHolder.label_text.setText(itemModel.getLabel());
                    storeHolder.label_text.setVisibility(View.VISIBLE);
                } else if (!StringUtil.isEmpty(itemModel.getLabel()) && isNewRecommend) {
                    storeHolder.label_text.setText(itemModel.getLabel());
                    storeHolder.label_text.setVisibility(View.VISIBLE);
                } else {
                    storeHolder.label_text.setText("");
                    storeHolder.label_text.setVisibility(View.GONE);
                }
                break;
            // Type 4 and any unlisted type leave label_text untouched, so a recycled holder keeps
            // whatever label state its previous row set.
            case 4:
                break;
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the index, so ids shift when items before it are removed.
        return i;
    }

    /**
     * Caches the row's views once per inflation so each bind avoids repeated findViewById lookups.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView game_name;
        private TextView game_name_fu;
        private TextView label_text;
        private TextView game_intro;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private LinearLayout ll_tupian;
        private LinearLayout ll_item;
        private TextView dis_tag1;
        private TextView dis_tag2;
        private TextView intro_text;
        private HorizontalView picsListView;
        private RelativeLayout rl_down;
        private RelativeLayout rl_xiazai;
        private TextView tv_down;

        public TypeHolder(View view) {
            super(view);
            game_name = view.findViewById(R.id.game_name);
            game_name_fu = view.findViewById(R.id.game_name_fu);
            label_text = view.findViewById(R.id.label_text);
            game_intro = view.findViewById(R.id.game_intro);
            game_icon = view.findViewById(R.id.game_icon);
            welfare_parent = view.findViewById(R.id.welfare_parent);
            ll_tupian = view.findViewById(R.id.ll_tupian);
            ll_item = view.findViewById(R.id.ll_item);
            dis_tag1 = view.findViewById(R.id.dis_tag1);
            dis_tag2 = view.findViewById(R.id.dis_tag2);
            tv_down = view.findViewById(R.id.tv_down);

            intro_text = view.findViewById(R.id.intro_text);
            rl_xiazai = view.findViewById(R.id.rl_xiazai);
            rl_down = view.findViewById(R.id.rl_down);
            picsListView = view.findViewById(R.id.picsListView);

        }
    }
}
