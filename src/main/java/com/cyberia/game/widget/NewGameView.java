/*
 * Shows up to three games in fixed slots above a sideways-scrolling list of booking entries. Each
 * constructor calls initView, which inflates newgame_view, looks up the child views by id,
 * attaches the layout, and gives the RecyclerView a horizontal LinearLayoutManager and a
 * NewGameBookingAdapter. setData fills the three slots from a recommended list and makes each slot
 * open the game detail screen. setNewData passes entries to the adapter. Both setters rely on the
 * views and adapter that initView creates during construction.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.NewGameBookingAdapter;

import java.util.List;

public class NewGameView extends LinearLayout {

    /**
     * The fields carry ButterKnife annotations, but initView fills them itself with findViewById.
     * NewGameView_ViewBinding writes the same fields when it is used.
     */
    @BindView(R.id.sencond_game_icon)
    ImageView sencondGameIcon;
    @BindView(R.id.second_game_name)
    TextView secondGameName;
    @BindView(R.id.second_game_info)
    TextView secondGameInfo;

    @BindView(R.id.first_game_icon)
    ImageView firstGameIcon;
    @BindView(R.id.first_game_name)
    TextView firstGameName;
    @BindView(R.id.first_game_info)
    TextView firstGameInfo;

    @BindView(R.id.third_game_icon)
    ImageView thirdGameIcon;
    @BindView(R.id.third_game_name)
    TextView thirdGameName;
    @BindView(R.id.tv_gengd)
    TextView tv_gengd;
    @BindView(R.id.third_game_info)
    TextView thirdGameInfo;
    @BindView(R.id.rv_off)
    RecyclerView rv_off;

    @BindView(R.id.sencond_parent)
    LinearLayout sencondParent;
    @BindView(R.id.first_parent)
    LinearLayout firstParent;
    @BindView(R.id.third_parent)
    LinearLayout thirdParent;

    /**
     * Holds the constructor's context. It is used for image loading, for the adapter and for
     * starting the detail screen.
     */
    Context mContext;

    /**
     * Created once in initView and set as the adapter of rv_off. setNewData feeds it.
     */
    NewGameBookingAdapter newGameBookingAdapter;

    public NewGameView(Context context) {
        super(context);
        initView(context);
    }


    public NewGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with a null root drops the layout root's own layout params, so addView supplies
     * match-parent width and wrap-content height instead. The lookups run on the inflated tree,
     * and findViewById returns null for an id the layout lacks, which would make later calls on
     * that field throw.
     */
    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.newgame_view, null);

        sencondGameIcon = view.findViewById(R.id.sencond_game_icon);
        firstGameIcon = view.findViewById(R.id.first_game_icon);
        thirdGameIcon = view.findViewById(R.id.third_game_icon);

        secondGameName = view.findViewById(R.id.second_game_name);
        firstGameName = view.findViewById(R.id.first_game_name);
        thirdGameName = view.findViewById(R.id.third_game_name);

        secondGameInfo = view.findViewById(R.id.second_game_info);
        firstGameInfo = view.findViewById(R.id.first_game_info);
        thirdGameInfo = view.findViewById(R.id.third_game_info);

        firstParent = view.findViewById(R.id.first_parent);
        sencondParent = view.findViewById(R.id.sencond_parent);
        thirdParent = view.findViewById(R.id.third_parent);

        rv_off = view.findViewById(R.id.rv_off);
        tv_gengd = view.findViewById(R.id.tv_gengd);

        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With horizontal orientation, rv_off scrolls sideways rather than down.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_off.setLayoutManager(mLinearLayoutManager);
        newGameBookingAdapter = new NewGameBookingAdapter(mContext);
        rv_off.setAdapter(newGameBookingAdapter);
        tv_gengd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }



    /**
     * A null list makes size() and each get() throw inside its own try, where the exception is
     * swallowed, so nothing on screen changes. Example with two entries: slots one and two are
     * shown and filled; get(2) throws IndexOutOfBoundsException, so slot three is hidden but keeps
     * its earlier text and click listener.
     */
    public void setData(List<RecommendGameInfo.GameListBean> gameList) {
        // Each slot is filled on its own, so a failure in one still lets the following ones run
        try {

            // INVISIBLE rather than GONE keeps the space of an empty slot, so the filled slots do
            // not shift. A size of 0 hides all three slots, and a size above 3 reaches default and
            // shows all three. With 0 entries, get(0) then throws and the hidden slots keep their
            // earlier content.
            switch (gameList.size()) {
                case 0:
                    firstParent.setVisibility(INVISIBLE);
                    sencondParent.setVisibility(INVISIBLE);
                    thirdParent.setVisibility(INVISIBLE);
                    break;
                case 1:
                    firstParent.setVisibility(VISIBLE);
                    sencondParent.setVisibility(INVISIBLE);
                    thirdParent.setVisibility(INVISIBLE);
                    break;
                case 2:
                    firstParent.setVisibility(VISIBLE);
                    sencondParent.setVisibility(VISIBLE);
                    thirdParent.setVisibility(INVISIBLE);
                    break;
                default:
                    firstParent.setVisibility(VISIBLE);
                    sencondParent.setVisibility(VISIBLE);
                    thirdParent.setVisibility(VISIBLE);
                    break;
            }

            // The first slot falls back to R.mipmap.game_icon while the image loads or fails, and
            // the other two slots use avatar_default.
            final RecommendGameInfo.GameListBean firstData = gameList.get(0);
            ImageLoaderUtils.displayRound(mContext, firstGameIcon, firstData.getGame_icon(), R.mipmap.game_icon);
            firstGameName.setText(firstData.getGame_name());
            firstGameInfo.setText(firstData.getGame_classify_type());
            // The listener captures this call's final bean. A later setData replaces it, so a tap
            // always opens the most recently set entry's id and name.
            firstParent.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    GameDetailActivityNew.startAction(mContext, firstData.getGame_id(), firstData.getGame_name());
                }
            });
        } catch (Exception e) {

        } finally {
            // With a single-entry list, get(1) throws here, and the second slot is hidden while
            // keeping its previous content.
            try {
                final RecommendGameInfo.GameListBean secondData = gameList.get(1);
                ImageLoaderUtils.displayRound(mContext, sencondGameIcon, secondData.getGame_icon(), R.mipmap.avatar_default);
                secondGameName.setText(secondData.getGame_name());
                secondGameInfo.setText(secondData.getGame_classify_type());
                sencondParent.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        GameDetailActivityNew.startAction(mContext, secondData.getGame_id(), secondData.getGame_name());
                    }
                });
            } catch (Exception e) {

            } finally {
                try {
                    // The third slot shows only the entry at index 2. Entries from index 3 onward
                    // are not shown in any slot.
                    final RecommendGameInfo.GameListBean thirdData = gameList.get(2);
                    ImageLoaderUtils.displayRound(mContext, thirdGameIcon, thirdData.getGame_icon(), R.mipmap.avatar_default);
                    thirdGameName.setText(thirdData.getGame_name());
                    thirdGameInfo.setText(thirdData.getGame_classify_type());
                    thirdParent.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            GameDetailActivityNew.startAction(mContext, thirdData.getGame_id(), thirdData.getGame_name());
                        }
                    });
                } catch (Exception e) {

                }
            }
        }

    }

    /**
     * datalist must be non-null, because getGame_list is called on it before the adapter sees
     * anything.
     */
    public void setNewData(GameInfo datalist) {
        newGameBookingAdapter.addData(datalist.getGame_list());
    }
}
