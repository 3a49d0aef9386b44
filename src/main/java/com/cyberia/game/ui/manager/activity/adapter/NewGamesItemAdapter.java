/*
 * Binds the game cards of one new-game group, using the isToday value given by the parent group.
 * The convert method fills the icon and a type line made from the classify words and the branch
 * name. It then picks one of three price blocks: premium, free version or ordinary discount. It
 * splits the description on '+' to fill up to two tags, or one tag for trial games. Tapping the
 * card opens the game detail screen with the game's id and name as intent extras.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewGameStarterBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.MathUtils;

import java.util.List;

public class NewGamesItemAdapter extends BaseQuickAdapter<NewGameStarterBean.ListFirstDTO.ListDTO, NewGamesItemAdapter.ViewHolder> {
    /**
     * A value of 0 shows the start time and hides the sub-name tag. Any other value hides the
     * start time and shows the tag only for special-server games.
     */
    private int isToday;

    public NewGamesItemAdapter(int layoutResId, List<NewGameStarterBean.ListFirstDTO.ListDTO> data, int isToday) {
        super(layoutResId, data);
        this.isToday = isToday;
    }

    @Override
    protected void convert(ViewHolder holder, NewGameStarterBean.ListFirstDTO.ListDTO data) {

        ImageLoaderUtils.displayCor(getContext(),
                (ImageView) holder.getView(R.id.ifv_icon), data.getGame_image().getThumb(), R.mipmap.game_icon);

        // With two or more words, only the first two are kept and the branch name is added after "
        // · ", so "RPG Card Idle" with branch "S2" becomes "RPG Card · S2". With one word, the
        // untrimmed classify string is used instead.
        String[] strings = data.getGame_classify_type().trim().split(" ");
        if (strings!=null){
            if (strings.length >= 2) {
                ((TextView) holder.findView(R.id.tv_type)).setText(strings[0] + " " + strings[1] + (TextUtils.isEmpty(data.getGame_name_branch()) ? "" : " · " + data.getGame_name_branch()));
            } else if (strings.length != 0) {
                ((TextView) holder.findView(R.id.tv_type)).setText(data.getGame_classify_type() + (TextUtils.isEmpty(data.getGame_name_branch()) ? "" : " · " + data.getGame_name_branch()));
            } else {
                ((TextView) holder.findView(R.id.tv_type)).setText(TextUtils.isEmpty(data.getGame_name_branch()) ? "" : " · " + data.getGame_name_branch());
            }
        }else {
            ((TextView) holder.findView(R.id.tv_type)).setText(TextUtils.isEmpty(data.getGame_name_branch()) ? "" : data.getGame_name_branch());
        }

        // The tag texts are cleared before the branches below set them, so a recycled card keeps
        // no old tags.
        holder.setText(R.id.tv_name, data.getGame_name_main())
                .setText(R.id.tv_tag_2, "")
                .setText(R.id.tv_tag_3, "");


        // The start time text from the data is shown with a first-release suffix.
        if (isToday == 0) {
            ((TextView) holder.getView(R.id.tv_begin_time)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_begin_time)).setText(data.getStart_time() + "首发");
            ((TextView) holder.getView(R.id.tv_name_fu)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.tv_begin_time)).setVisibility(View.GONE);
            if (data.getGame_tags() != null && data.getGame_tags().getIs_special_server_game() == 2) {
                ((TextView) holder.getView(R.id.tv_name_fu)).setVisibility(View.VISIBLE);
            }else {
                ((TextView) holder.getView(R.id.tv_name_fu)).setVisibility(View.GONE);
            }
        }

        // The three branches each set all three price views, so exactly one block shows for the
        // flags checked. The premium flag (2) wins over the free-version flag.
        if (data.getGame_tags() != null &&  data.getGame_tags().getIs_premium_game() == 2) {
            // 精品游戏

            holder.getView(R.id.discount_layout).setVisibility(View.GONE);
            holder.getView(R.id.premium_game_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.is_free_version).setVisibility(View.GONE);

            // A discount such as 0.8 becomes the string "8.0", which goes through
            // MathUtils.getDouble1 and gets a discount suffix. A discount of 1 or more hides the
            // premium discount label.
            if (data.getDiscount() < 1) {
                String val = MathUtils.getDouble1("" + data.getDiscount() * 10);
                ((TextView) holder.getView(R.id.premium_game_discount)).setText(val + "折");
            } else {
                holder.getView(R.id.premium_game_discount).setVisibility(View.GONE);
            }

        } else if (data.getGame_tags() != null && data.getGame_tags().getIs_free_version() == 2) {
            // 免费版
            holder.getView(R.id.discount_layout).setVisibility(View.GONE);
            holder.getView(R.id.premium_game_layout).setVisibility(View.GONE);
            holder.getView(R.id.is_free_version).setVisibility(View.VISIBLE);
        } else {
            // 一般游戏

            holder.getView(R.id.premium_game_layout).setVisibility(View.GONE);
            holder.getView(R.id.is_free_version).setVisibility(View.GONE);

            // The ordinary discount layout shows only below 1, with the scaled value and no
            // suffix: 0.5 becomes "5.0" before formatting.
            if (data.getDiscount() < 1) {
                holder.getView(R.id.discount_layout).setVisibility(View.VISIBLE);
                String val = MathUtils.getDouble1("" + data.getDiscount() * 10);
                ((TextView) holder.getView(R.id.discount)).setText(val);
            } else {
                holder.getView(R.id.discount_layout).setVisibility(View.GONE);
            }

        }

        // Splits on a literal '+' (escaped as a regex), so "PVP+Idle+Card" gives three parts, of
        // which at most two are shown.
        String[] suoyous = data.getGame_desc().split("\\+");

        // Trial games (flag 2) show tv_tag_1 and only the first part of the description.
        if (data.getIs_trial_game() == 2) {

            holder.setVisible(R.id.tv_tag_1, true);
            if (suoyous.length >= 1) {
                holder.setText(R.id.tv_tag_2, suoyous[0])
                        .setVisible(R.id.tv_tag_2, true)
                        .setVisible(R.id.tv_tag_3, false);
            } else {
                holder.setVisible(R.id.tv_tag_2, false)
                        .setVisible(R.id.tv_tag_3, false);
            }
        } else {

            // Other games hide tv_tag_1 and use the first two parts for tv_tag_2 and tv_tag_3,
            // hiding whichever tag has no part.
            holder.setGone(R.id.tv_tag_1, true);
            if (suoyous.length >= 2) {
                holder.setText(R.id.tv_tag_2, suoyous[0])
                        .setText(R.id.tv_tag_3, suoyous[1])
                        .setVisible(R.id.tv_tag_2, true)
                        .setVisible(R.id.tv_tag_3, true);
            } else if (suoyous.length == 1) {
                holder.setText(R.id.tv_tag_2, suoyous[0])
                        .setVisible(R.id.tv_tag_2, true)
                        .setVisible(R.id.tv_tag_3, false);
            } else {
                holder.setVisible(R.id.tv_tag_2, false)
                        .setVisible(R.id.tv_tag_3, false);
            }
        }

        holder.getView(R.id.cl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with "gameId" and "gameName" passed as key and value
                // pairs.
                IntentUtils.startAty(getContext(), GameDetailActivityNew.class,
                        "gameId", data.getGame_id(), "gameName", data.getGame_name());
            }
        });

    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
