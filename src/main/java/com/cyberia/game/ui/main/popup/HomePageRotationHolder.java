/*
 * Banner page holder that binds one banner item. It always loads the item image, and for items
 * whose url_type is "game" it also fills the game name, a line of classify type and Android size,
 * and either the introduction text or a row of welfare chips built from game_desc. Items of any
 * other type hide all text and the chip row, so only the image shows. The chip row is cleared and
 * rebuilt on each bind because the holder's views are reused across pages.
 */
package com.cyberia.game.ui.main.popup;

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
import com.cyberia.game.bean.HomeListBean;
import com.zhpan.bannerview.BaseViewHolder;

/*轮播图*/
public class HomePageRotationHolder extends BaseViewHolder<HomeListBean.BannerBean.BannerListBean> {

    @Override
    public void bindData(HomeListBean.BannerBean.BannerListBean data, int position, int pageSize) {

        ImageView imgFace = findView(R.id.iv_game_img);
        TextView mTvName = findView(R.id.tv_game_name);
        TextView tvGameInfo = findView(R.id.tv_game_js);
        TextView tvGameDesc = findView(R.id.tv_game_nr);
        LinearLayout welfareParent = findView(R.id.welfare_parent);

        ImageLoaderUtils.displayCor(GameApplication.getAppContext(), imgFace, data.getImg(), R.mipmap.zhan_banner);

        // Game items first make all four views visible; the intro check below then hides either
        // the description or the chip row.
        if (data.getUrl_type().equals("game")) {
            mTvName.setVisibility(View.VISIBLE);
            tvGameInfo.setVisibility(View.VISIBLE);
            tvGameDesc.setVisibility(View.VISIBLE);
            welfareParent.setVisibility(View.VISIBLE);

            mTvName.setText(data.getGameinfo().getGame_name());

            // Type and size are joined with a bullet, so type "RPG" and size "1.2G" show as
            // "RPG•1.2G".
            tvGameInfo.setText(data.getGameinfo().getGame_classify_type() + "•" + data.getGameinfo().getGama_size().getAndroid_size());


            String intro = data.getGameinfo().getIntroduction();

            // A non-empty introduction takes priority over game_desc; the chip row is hidden but
            // keeps whatever children it already had.
            if (!StringUtil.isEmpty(intro)) {
                tvGameDesc.setText(intro);
                tvGameDesc.setVisibility(View.VISIBLE);
                welfareParent.setVisibility(View.GONE);
            } else {
                welfareParent.setVisibility(View.VISIBLE);
                tvGameDesc.setVisibility(View.GONE);


                String desc = data.getGameinfo().getGame_desc();
                // Because split takes a regex, the plus is escaped to split on literal plus signs:
                // "A+B+C" gives three chips, while "A" gives one element and falls to the
                // single-chip branch.
                String str[] = desc.split("\\+");
                if (str != null && str.length > 1) {
                    // Clearing first keeps chips from an earlier bind of this reused holder from
                    // piling up.
                    welfareParent.removeAllViews();
                    for (int i = 0, length = str.length; i < length; i++) {
                        TextView textView = new TextView(GameApplication.getAppContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The dip2px results are used as raw pixels: 3 dp by 1 dp padding, a 5 dp
                        // right gap between chips, and 11 dp text through COMPLEX_UNIT_PX.
                        textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                        layoutParams.setMargins(0, 0, DisplayUtil.dip2px(5), 0);
                        textView.setLayoutParams(layoutParams);
                        textView.setSingleLine(true);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));//px
                        textView.setText(str[i]);
                        // The first three chips each get their own background, every chip from the
                        // fourth on reuses text_yuan_lv, and all chip text is white.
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
                } else if (!StringUtil.isEmpty(desc)) {

                    // A desc with no plus becomes one larger chip, with 5 dp by 3 dp padding and
                    // 12 dp text.
                    TextView textView = new TextView(GameApplication.getAppContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));//px
                    textView.setText(desc);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    // Alpha 40 out of 255 leaves this background about 16% opaque; it is applied
                    // after the last setBackgroundResource, so it acts on the drawable actually
                    // shown.
                    textView.getBackground().setAlpha(40);
                    welfareParent.removeAllViews();
                    welfareParent.addView(textView);
                } else {
                    // An empty desc leaves the visible chip row with no children.
                    welfareParent.removeAllViews();
                }
            }


        } else {
            // For non-game banners only the image stays on screen.
            mTvName.setVisibility(View.GONE);
            tvGameInfo.setVisibility(View.GONE);
            tvGameDesc.setVisibility(View.GONE);
            welfareParent.setVisibility(View.GONE);
        }


    }

    public HomePageRotationHolder(View itemView) {
        super(itemView);
    }

}
