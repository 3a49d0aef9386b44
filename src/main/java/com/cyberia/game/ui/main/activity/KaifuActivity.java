/*
 * Lists a game's server-opening entries and lets the user book or cancel a local reminder for each
 * entry that has not opened yet. startAction passes a GameDetailInfo and a game id, and initView
 * reads both back. initView then titles the page with the game name and binds the game's kaifu
 * list to KaifuAdapter. Each row's state comes from comparing its start time with the current
 * clock: past entries drop any reminder and stop taking clicks, while future ones toggle a
 * reminder through JpushUtil. Row click handlers read the static gameId and the gameDetailInfo
 * field, so both must be set before the list is shown.
 */
package com.cyberia.game.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.util.JpushUtil;

import java.util.List;

public class KaifuActivity extends BaseActivity {
    @BindView(R.id.tv_kfts)
    TextView tv_kfts;//小编提示
    @BindView(R.id.game_kaifu_listview)
    ListView gameKFListView;


    @BindView(R.id.title_text)
    TextView titleText;//标题

    KaifuAdapter kaifuAdapter;
    @BindView(R.id.back_img)
    TextView backImg;

    GameDetailInfo gameDetailInfo;
    /**
     * Static, so all instances share one value; each initView overwrites it, and reminder clicks
     * read whatever was written last.
     */
    private static String gameId = "";

    @Override
    public int getLayoutId() {
        // The status bar colour is set as a side effect of the layout lookup.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_kaifu;
    }

    public static void startAction(Context mContext, GameDetailInfo gameDetailInfo, String gameId) {
        Intent intent = new Intent(mContext, KaifuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("gameDetailInfo", gameDetailInfo);
        intent.putExtra("gameId", gameId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void initView() {
        // Both extras are expected; a missing gameDetailInfo makes the chained getters below
        // throw.
        gameDetailInfo = (GameDetailInfo) getIntent().getSerializableExtra("gameDetailInfo");
        gameId = getIntent().getStringExtra("gameId");
        titleText.setText(gameDetailInfo.getGame_info().getGame_name());
        List<GameDetailInfo.GameInfoBean.KaifuInfoBean> kaifuInfo_list = gameDetailInfo.getGame_info().getKaifu_info();
        //开服
        kaifuAdapter = new KaifuAdapter(mContext, kaifuInfo_list);
        gameKFListView.setAdapter(kaifuAdapter);
        StringUtil.setListViewHeightBasedOnChildren(gameKFListView);

    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Adapter over server-opening rows: modelList is what the list shows and allList is the full
     * set. Both start as the same list object, and setShowAll can turn modelList into a two-item
     * view of allList.
     */
    public class KaifuAdapter extends BaseAdapter {

        private List<GameDetailInfo.GameInfoBean.KaifuInfoBean> modelList;
        private List<GameDetailInfo.GameInfoBean.KaifuInfoBean> allList;
        private boolean isShowAll = false;


        public KaifuAdapter(Activity context,
                            List<GameDetailInfo.GameInfoBean.KaifuInfoBean> t) {
            super(context);
            this.modelList = t;
            this.allList = t;
            notifyDataSetChanged();
        }

        /**
         * With showAll false and more than two entries, only the first two are shown. subList is a
         * view, so a later removal from modelList also removes from allList. In every other case
         * the whole list is shown; for example, false with exactly two entries still shows both.
         */
        public void setShowAll(boolean showAll) {
            isShowAll = showAll;
            if (!isShowAll && allList != null && allList.size() > 2) {
                modelList = allList.subList(0, 2);
            } else {
                modelList = allList;
            }
            notifyDataSetChanged();
        }

        @Override
        public void removeItem(int index) {
            super.removeItem(index);
            // An index outside modelList throws IndexOutOfBoundsException.
            modelList.remove(index);
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            super.clearData();
            // modelList may be the caller's list or a view of allList, so clearing it empties
            // those as well.
            modelList.clear();
            notifyDataSetChanged();
        }

        public void addData(List<GameDetailInfo.GameInfoBean.KaifuInfoBean> todos) {
            modelList.addAll(todos);
            notifyDataSetChanged();
        }

        public void addAllData(List<GameDetailInfo.GameInfoBean.KaifuInfoBean> todos) {
            clearData();
            modelList.addAll(todos);
            notifyDataSetChanged();
        }

        /**
         * 是否有尚未开服的开服数据
         */
        public boolean isNewKF() {
            // Returns true at the first entry whose start time lies after the current clock. A
            // null or empty list gives false, and a start time Long.decode cannot parse throws
            // NumberFormatException.
            if (modelList != null && modelList.size() > 0) {
                for (int i = 0, length = modelList.size(); i < length; i++) {
                    // The start time is in seconds and is scaled to milliseconds, e.g. "90"
                    // becomes 90 * 1000 = 90000 ms. Long.decode also accepts hex and leading-zero
                    // octal forms.
                    Long kfTime = Long.decode(modelList.get(i).getStarttime()) * 1000;
                    if (kfTime > System.currentTimeMillis()) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }

        @Override
        public int getCount() {
            return modelList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            Holder holder;
            // Rows are recycled: a fresh view gets a Holder stored as its tag and a recycled view
            // reuses it, so the view lookups run once per view.
            if (view == null) {
                holder = new Holder();
                view = layoutInflater.inflate(R.layout.item_game_new_kaifu, null);
                holder.initView(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            final GameDetailInfo.GameInfoBean.KaifuInfoBean itemModel = modelList.get(i);
            holder.kf_name.setText(itemModel.getKaifuname());
            Long kfTime = Long.decode(itemModel.getStarttime()) * 1000;
            // A start time of 0 takes the else branch below, where the hint button is hidden and
            // the date left blank.
            if (kfTime != 0) {

                holder.kf_hint_btn.setVisibility(View.VISIBLE);
                holder.kf_date.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, kfTime));
                // Once the start time has passed, any reminder still booked for this entry is
                // removed, and the button shows the opened label and stops taking clicks.
                if (kfTime <= System.currentTimeMillis()) {
                    JpushUtil.removeLocalJush(mContext, itemModel.getKaifuid());
                    holder.kf_hint_btn.setText(getString(R.string.yyykf));
                    holder.kf_hint_btn.setClickable(false);
                    holder.kf_hint_btn.setBackgroundResource(R.mipmap.game_photo);
                } else {
                    // Future entry: the label shows whether a reminder is already booked for this
                    // kaifuid.
                    holder.kf_hint_btn.setClickable(true);
                    holder.kf_hint_btn.setBackgroundResource(R.mipmap.apply_fanli_btn);
                    if (JpushUtil.isSetPush(mContext, itemModel.getKaifuid())) {
                        holder.kf_hint_btn.setText(getString(R.string.yyqxtx));
                    } else {
                        holder.kf_hint_btn.setText(getString(R.string.yytx));
                    }
                    // These final copies let the anonymous listener capture this row's time and
                    // holder. The listener is set again each time a future row is bound, so it
                    // follows the row's current item.
                    final Long finalKfTime = kfTime;


                    final Holder storeHolder = holder;
                    holder.kf_hint_btn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // Checks the booking state at click time rather than the label, so
                            // each tap toggles it. If booked, the reminder is removed and the
                            // label goes back to the book text. Otherwise a reminder is added with
                            // the kaifuid, the game id, the game name, a message joined from the
                            // game name, the server name and a fixed string, the start time in ms
                            // and the game thumbnail.
                            if (JpushUtil.isSetPush(mContext, itemModel.getKaifuid())) {
                                JpushUtil.removeLocalJush(mContext, itemModel.getKaifuid());
                                storeHolder.kf_hint_btn.setText(getString(R.string.yytx));
                            } else {
                                JpushUtil.addLocalJush(mContext, itemModel.getKaifuid(), gameId,
                                        gameDetailInfo.getGame_info().getGame_name(),
                                        gameDetailInfo.getGame_info().getGame_name()
                                                + itemModel.getKaifuname() + getString(R.string.yyjjkf),
                                        finalKfTime, gameDetailInfo.getGame_info().getGame_image().getThumb());
                                storeHolder.kf_hint_btn.setText(getString(R.string.yyqxtx));
                            }
                        }
                    });
                }
            } else {
                // The date is cleared so a recycled view does not keep another row's date.
                holder.kf_hint_btn.setVisibility(View.GONE);
                holder.kf_date.setText("");
            }
            return view;
        }

        /**
         * Caches the three row views found once in initView.
         */
        class Holder {
            private TextView kf_date;
            private TextView kf_name;
            private Button kf_hint_btn;//预约按钮

            void initView(View view) {
                kf_date = view.findViewById(R.id.kf_date);
                kf_name = view.findViewById(R.id.kf_name);
                kf_hint_btn = view.findViewById(R.id.kf_hint_btn);
            }
        }
    }


}
