/*
 * Shows a three-slot ranking of games from a list. Each slot gets an icon, a name, a
 * classification line and a click that opens the game detail screen. The layout is inflated once
 * in the constructor, and its children are looked up into the fields. A preference flag decides
 * whether the three download labels are hidden. setData fills slots from list indices 0, 1 and 2
 * in separate nested try/finally blocks, so a missing entry or an exception in one slot never
 * stops the later slots from being tried.
 */
package com.cyberia.game.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;

import java.util.List;

public class ChampionView extends LinearLayout {

    /**
     * Kept for image loading and for starting the detail screen from the slot click listeners.
     */
    Context mContext;
    /**
     * initView assigns every one of these fields directly with findViewById on the inflated
     * layout, so each field holds a view once construction finishes.
     */
    @BindView(R.id.first_game_icon)
    ImageView firstGameIcon;
    @BindView(R.id.sencond_game_icon)
    ImageView sencondGameIcon;
    @BindView(R.id.third_game_icon)
    ImageView thirdGameIcon;
    @BindView(R.id.first_game_name)
    TextView firstGameName;
    @BindView(R.id.second_game_name)
    TextView secondGameName;
    @BindView(R.id.third_game_name)
    TextView thirdGameName;
    @BindView(R.id.first_game_info)
    TextView firstGameInfo;
    @BindView(R.id.second_game_info)
    TextView secondGameInfo;
    @BindView(R.id.third_game_info)
    TextView thirdGameInfo;
    @BindView(R.id.first_game_dis)
    TextView firstGameDis;
    @BindView(R.id.second_game_dis)
    TextView secondGameDis;
    @BindView(R.id.third_game_dis)
    TextView thirdGameDis;
    @BindView(R.id.first_parent)
    LinearLayout firstParent;
    @BindView(R.id.sencond_parent)
    LinearLayout sencondParent;
    @BindView(R.id.third_parent)
    LinearLayout thirdParent;
    @BindView(R.id.champion_view)
    LinearLayout championView;
    @BindView(R.id.text_down)
    TextView text_down;
    @BindView(R.id.third_down)
    TextView third_down;
    @BindView(R.id.first_down)
    TextView first_down;


    /**
     * Every constructor routes through initView, so code or XML inflation gives the same child
     * layout.
     */
    public ChampionView(Context context) {
        super(context);
        initView(context);
    }

    public ChampionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChampionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with a null root discards the root's own layout params from XML; the addView
        // call below supplies full width and wrap-content height instead.
        @SuppressLint("ResourceType") View champion_view = LayoutInflater.from(context).inflate(
                R.layout.champion_view, null);
        firstGameIcon = champion_view.findViewById(R.id.first_game_icon);
        sencondGameIcon = champion_view.findViewById(R.id.sencond_game_icon);
        thirdGameIcon = champion_view.findViewById(R.id.third_game_icon);
        firstGameName = champion_view.findViewById(R.id.first_game_name);
        secondGameName = champion_view.findViewById(R.id.second_game_name);
        thirdGameName = champion_view.findViewById(R.id.third_game_name);
        firstGameInfo = champion_view.findViewById(R.id.first_game_info);
        secondGameInfo = champion_view.findViewById(R.id.second_game_info);
        thirdGameInfo = champion_view.findViewById(R.id.third_game_info);
        firstGameDis = champion_view.findViewById(R.id.first_game_dis);
        secondGameDis = champion_view.findViewById(R.id.second_game_dis);
        thirdGameDis = champion_view.findViewById(R.id.third_game_dis);
        firstParent = champion_view.findViewById(R.id.first_parent);
        sencondParent = champion_view.findViewById(R.id.sencond_parent);
        thirdParent = champion_view.findViewById(R.id.third_parent);
        text_down = champion_view.findViewById(R.id.text_down);
        third_down = champion_view.findViewById(R.id.third_down);
        first_down = champion_view.findViewById(R.id.first_down);

        // A flag value of 1 hides the three download labels, and any other value leaves them as
        // laid out. Nothing shows them again later, so the choice holds for the life of this view.
        if (BTwPreferenceManager.getInstance(
                GameApplication.getAppContext()).getisDownload() == 1) {
            text_down.setVisibility(View.GONE);
            third_down.setVisibility(View.GONE);
            first_down.setVisibility(View.GONE);
        }
        addView(champion_view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the first three entries are used; a list of five fills three slots and ignores the
     * rest.
     */
    public void setData(List<GameInfo.GameListBean> gameListBeanList) {
        final GameInfo.GameListBean first;
        final GameInfo.GameListBean second;
        final GameInfo.GameListBean third;
        // When the list is null, size() throws here and the catch leaves slot visibility as it
        // was; the later get calls then throw too and are swallowed the same way.
        try {
            int size = gameListBeanList.size();
            // Sizes of three or more show all three slots. An empty list hides all three, so no
            // earlier content or click target stays visible.
            if (size == 0) {
                firstParent.setVisibility(View.INVISIBLE);
                sencondParent.setVisibility(View.INVISIBLE);
                thirdParent.setVisibility(View.INVISIBLE);
            } else if (size == 1) {
                firstParent.setVisibility(View.VISIBLE);
                sencondParent.setVisibility(View.INVISIBLE);
                thirdParent.setVisibility(View.INVISIBLE);
            } else if (size == 2) {
                firstParent.setVisibility(View.VISIBLE);
                sencondParent.setVisibility(View.VISIBLE);
                thirdParent.setVisibility(View.INVISIBLE);
            } else {
                firstParent.setVisibility(View.VISIBLE);
                sencondParent.setVisibility(View.VISIBLE);
                thirdParent.setVisibility(View.VISIBLE);
            }
            // A game without an image (getGame_image returns null) shows the placeholder icon.
            first = gameListBeanList.get(0);
            // 第一名
            ImageLoaderUtils.displayRound(mContext, firstGameIcon, first.getGame_image() == null ? null : first.getGame_image().getThumb(), R.mipmap.game_icon);
            firstGameName.setText(first.getGame_name());
            firstGameInfo.setText(first.getGame_classify_type());
            // 点击事件
            firstParent.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The detail screen receives the game id and name of the captured entry.
                    GameDetailActivityNew.startAction(mContext,
                            first.getGame_id(), first.getGame_name());
                }
            });
            // 折扣
            if (first.getGame_species_type() == 2) {
                firstGameDis.setVisibility(View.GONE);
                firstGameDis.setText(first.getDiscount() * 10.0F + "折");
            } else {
                firstGameDis.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        } finally {

            // 防止数组越界
            try {
                // Lists of size 0 or 1 throw here, and e1 absorbs it. The slot then keeps whatever
                // icon, text and listener it had before, but the visibility block has already
                // hidden it.
                second = gameListBeanList.get(1);
                // 第二名
                ImageLoaderUtils.displayRound(mContext, sencondGameIcon, second.getGame_image() == null ? null : second.getGame_image().getThumb(), R.mipmap.avatar_default);
                secondGameName.setText(second.getGame_name());
                secondGameInfo.setText(second.getGame_classify_type());
                // 点击事件
                sencondParent.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        GameDetailActivityNew.startAction(mContext,
                                second.getGame_id(), second.getGame_name());
                    }
                });
                // 折扣
                if (second.getGame_species_type() == 2) {
                    secondGameDis.setVisibility(View.GONE);
                    secondGameDis.setText(second.getDiscount() * 10.0F + "折");
                } else {
                    secondGameDis.setVisibility(View.GONE);
                }

            } catch (Exception e1) {
            } finally {
                // 防止数组越界
                try {
                    // For a list of size 2, this lookup is the only one that throws: slots one and
                    // two are filled, and slot three stays invisible with its older content.
                    third = gameListBeanList.get(2);
                    // 第三名
                    ImageLoaderUtils.displayRound(mContext, thirdGameIcon, third.getGame_image() == null ? null : third.getGame_image().getThumb(), R.mipmap.avatar_default);
                    thirdGameName.setText(third.getGame_name());
                    thirdGameInfo.setText(third.getGame_classify_type());
                    // 点击事件
                    thirdParent.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            GameDetailActivityNew.startAction(mContext,
                                    third.getGame_id(), third.getGame_name());
                        }
                    });
                    // 折扣
                    if (third.getGame_species_type() == 2) {
                        thirdGameDis.setVisibility(View.GONE);
                        thirdGameDis.setText(third.getDiscount() * 10.0F + "折");
                    } else {
                        thirdGameDis.setVisibility(View.GONE);
                    }
                } catch (Exception e2) {
                }
            }
        }
    }
}
