/*
 * Fills one banner page. The image always loads, but the game name, the category-and-size line,
 * the introduction and the tag row appear only when url_type is "game". For a game, a non-empty
 * introduction is shown and the tag row is hidden. Without an introduction, game_desc becomes
 * coloured tag TextViews in the tag row, one per '+'-separated part, or a single faded tag when it
 * has only one part.
 */
package com.cyberia.game.ui.fragment.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.NewGameBannerInfo;
import com.zhpan.bannerview.BaseViewHolder;

public class NewGameBannerHolder extends BaseViewHolder<NewGameBannerInfo.BannerListDTO> {
    public NewGameBannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(NewGameBannerInfo.BannerListDTO data, int position,int pageSize) {
        // Views are looked up again on every bind rather than cached in the holder.
        ImageView gameImg = findView(R.id.iv_game_img);
        TextView gameName = findView(R.id.tv_game_name);
        TextView gameJS = findView(R.id.tv_game_js);
        TextView gameNR = findView(R.id.tv_game_nr);
        LinearLayout welfareParent = findView(R.id.welfare_parent);

        ImageLoaderUtils.displayCor(GameApplication.getAppContext(), gameImg, data.getImg(), R.mipmap.zhan_banner);

        // Non-game entries hide all four text areas and stop here. The else branch has to make
        // them visible again because holders are reused across pages, so a game page that reuses a
        // hidden holder would otherwise stay blank.
        if(!data.getUrl_type().equals("game")){
            gameName.setVisibility(View.GONE);
            gameJS.setVisibility(View.GONE);
            gameNR.setVisibility(View.GONE);
            welfareParent.setVisibility(View.GONE);
            return;
        }else{
            gameName.setVisibility(View.VISIBLE);
            gameJS.setVisibility(View.VISIBLE);
            gameNR.setVisibility(View.VISIBLE);
            welfareParent.setVisibility(View.VISIBLE);
        }

        gameName.setText(data.getGameinfo().getGame_name());
        // Builds the subtitle from category and Android size, for example "RPG" and "1.2G" give
        // "RPG•1.2G".
        gameJS.setText(data.getGameinfo().getGame_classify_type() + "•" + data.getGameinfo().getGama_size().getAndroid_size());

        String introduction = data.getGameinfo().getIntroduction();
        // An introduction takes priority, so the tag row is hidden even if game_desc also has
        // content.
        if (!StringUtil.isEmpty(introduction)) {
            gameNR.setText(introduction);
            gameNR.setVisibility(View.VISIBLE);
            welfareParent.setVisibility(View.GONE);
        } else {
            welfareParent.setVisibility(View.VISIBLE);
            gameNR.setVisibility(View.GONE);

            String game_desc = data.getGameinfo().getGame_desc();
            if (!StringUtil.isEmpty(game_desc)) {

                // The plus is escaped because split takes a regex. Java drops trailing empty
                // parts, so "A+B" gives two tags, while "A+" gives one part and falls to the
                // single-tag branch with the raw text "A+".
                String[] des = game_desc.split("\\+");
                if (des != null && des.length > 1) {
                    // Clears tags left from a previous page, because tags added to a reused holder
                    // would otherwise pile up.
                    welfareParent.removeAllViews();

                    for (int i = 0; i < des.length; i++) {
                        TextView textView = new TextView(GameApplication.getAppContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Multi-part tags use tighter 3dp/1dp padding with a 5dp right margin
                        // between them.
                        textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));//left top right bottom

                        params.setMargins(0, 0, DisplayUtil.dip2px(5), 0);//left top right bottom
                        textView.setLayoutParams(params);

                        textView.setSingleLine(true);
                        // The size is given in raw pixels converted from 11, so it does not follow
                        // the user's font scale.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));

                        textView.setText(des[i]);

                        // The first three tags each get their own background, and the fourth and
                        // any later ones share text_yuan_lv. All of them use white text.
                        if (i == 0) {
                            textView.setBackgroundResource(R.drawable.text_yuan_lan);
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                        } else if (i == 1) {
                            textView.setBackgroundResource(R.drawable.text_yuan_fhong);
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                        } else if (i == 2) {
                            textView.setBackgroundResource(R.drawable.text_yuan_huang);
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            textView.setBackgroundResource(R.drawable.text_yuan_lv);
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                        }

                        welfareParent.addView(textView);
                    }
                } else {
                    if (!StringUtil.isEmpty(game_desc)) {
                        // A single part produces one larger tag that holds the whole game_desc,
                        // with 5dp/3dp padding and size 12.
                        TextView textView = new TextView(GameApplication.getAppContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));//left top right bottom
                        textView.setLayoutParams(params);
                        textView.setSingleLine(true);
                        textView.setBackgroundResource(R.drawable.text_yuan_lv);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                        textView.setText(game_desc);
                        textView.setBackgroundResource(R.drawable.text_yuan_lv);
                        // An alpha of 40 out of 255 makes this tag's background faint.
                        textView.getBackground().setAlpha(40);

                        // Old tags are removed just before the new one is added, so the row holds
                        // exactly one tag.
                        welfareParent.removeAllViews();
                        welfareParent.addView(textView);
                    }
                }
            } else {
                // With an empty game_desc the row is only emptied, so it stays visible but shows
                // no tags from an earlier page.
                welfareParent.removeAllViews();
                if (!StringUtil.isEmpty(game_desc)) {
                    TextView textView = new TextView(GameApplication.getAppContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));//left top right bottom
                    textView.setLayoutParams(params);
                    textView.setSingleLine(true);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(game_desc);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.getBackground().setAlpha(40);

                    welfareParent.removeAllViews();
                    welfareParent.addView(textView);
                }
            }

        }
    }
}
