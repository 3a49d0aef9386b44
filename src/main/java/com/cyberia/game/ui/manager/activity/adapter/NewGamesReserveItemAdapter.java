/*
 * Binds new-game reservation rows in a list through BaseQuickAdapter. convert fills each row's
 * icon, name, launch time, tag labels and reserve button from one item, then attaches two click
 * listeners. Tapping the row opens the game detail screen. Tapping the button either sends a
 * logged-out user to the login dialog or calls getreserveGame or getcancelReserveGame. Those post
 * a JSON body, and on success they change is_reserved on the same item object and call
 * notifyItemChanged, so convert runs again and redraws the button from the new value.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewGameReserveBean;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.MathUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGamesReserveItemAdapter extends BaseQuickAdapter<NewGameReserveBean.GameListDTO, NewGamesReserveItemAdapter.ViewHolder> {
    public NewGamesReserveItemAdapter(int layoutResId, List<NewGameReserveBean.GameListDTO> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(NewGamesReserveItemAdapter.ViewHolder holder, NewGameReserveBean.GameListDTO data) {
        ImageLoaderUtils.displayCor(getContext(), (ImageView) holder.getView(R.id.ifv_icon), data.getGame_image().getThumb(), R.mipmap.game_icon);
        // Both tags are blanked (and tv_tag_1 shown) on every bind so a recycled holder shows no
        // previous row's text; the branches below fill them again.
        holder.setText(R.id.tv_name, data.getGame_name_main())
                .setText(R.id.tv_tag_1, "")
                .setVisible(R.id.tv_tag_1, true)
                .setText(R.id.tv_tag_2, "")
                .setText(R.id.tv_option_reserve, data.getIs_reserved() == 1 ? "已预约" : "预约")
                .setTextColor(R.id.tv_option_reserve, Color.parseColor(data.getIs_reserved() == 1 ? "#FFFFFF" : "#499763"))
                .setBackgroundResource(R.id.tv_option_reserve, data.getIs_reserved() == 1 ? R.drawable.new_game_started_time_bg_2 : R.drawable.new_game_started_time_bg)
                .setVisible(R.id.tv_name_fu, data.getGame_tags() != null && data.getGame_tags().getIs_special_server_game() == 2)
        ;
        // starting_time is a string of seconds, and multiplying by 1000 gives milliseconds, so
        // "1700000000" becomes 1700000000000. A null or non-numeric value makes Long.decode throw,
        // and the catch then hides both the time text and its background image.
        try {
            //发布时间
            holder.setText(R.id.tv_publish_time, TimeUtil.formatData(TimeUtil.dateFormatMDHMD, Long.decode(data.getStarting_time()) * 1000) + "首发")
                    .setVisible(R.id.tv_publish_time, true).setVisible(R.id.ifv_publish_time_bg, true);
        } catch (Exception e) {
            holder.setVisible(R.id.tv_publish_time, false).setVisible(R.id.ifv_publish_time_bg, false);
        }
        // A free-version flag of 2 takes priority over the discount. Without it, tv_tag_1 shows a
        // discount or is hidden.
        if (data.getGame_tags() != null && data.getGame_tags().getIs_free_version() == 2) {
            holder.setText(R.id.tv_tag_1, "免费版");
        } else {
            // A discount below 1 is read as a fraction and scaled to tenths; for example 0.65 * 10
            // gives "6.5", which goes to MathUtils.getDouble1 before the suffix is added. A
            // discount of 1 or more sets tv_tag_1 to GONE, and the setVisible call above shows it
            // again on the next bind.
            if (data.getDiscount() < 1) {
                //计算折扣
                ((TextView) holder.getView(R.id.tv_tag_1)).setText(MathUtils.getDouble1(data.getDiscount() * 10 + "") + "折");
            } else {
                ((TextView) holder.getView(R.id.tv_tag_1)).setVisibility(View.GONE);
            }
        }
        if (data.getGame_classify_type() != null && !data.getGame_classify_type().isEmpty()) {
            try {
                // The text is split on single spaces after trimming, and at most the first two
                // words are kept. For "RPG Card Turn" the tag reads "RPG Card".
                String[] split = data.getGame_classify_type().trim().split(" ");
                if (split.length >= 2) {
                    holder.setText(R.id.tv_tag_2, split[0] + " " + split[1]);
                } else if (split.length == 1) {
                    holder.setText(R.id.tv_tag_2, split[0]);
                } else {
                    holder.setText(R.id.tv_tag_2, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.setText(R.id.tv_tag_2, "");
        }
        // Listeners are set again on every bind, so a recycled holder's click always uses the item
        // bound last.
        holder.getView(R.id.cl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailActivityNew.startAction(getContext(), data.getGame_id(), data.getGame_name(), "1");
            }
        });
        holder.getView(R.id.tv_option_reserve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isLogin(getContext())) {
                    if (data.getIs_reserved() == 1) {
                        // The position is looked up when the button is clicked, not when the row
                        // is bound, so it matches the item's index in the adapter data at that
                        // moment.
                        getcancelReserveGame(data.getMaiyou_gameid(), getItemPosition(data), data);
                    } else {
                        getreserveGame(data.getMaiyou_gameid(), getItemPosition(data), data);
                    }
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginDialogActivity.class));
                }
            }
        });
    }

    /**
     * The holder type for the adapter's generic parameter; it adds nothing to BaseViewHolder.
     */
    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Posts member_id and the game id to the cancel endpoint. Only the success path changes state:
     * it sets is_reserved to 0, shows a toast and redraws the row at the given position.
     */
    public void getcancelReserveGame(String maiyou_gameid, int position, NewGameReserveBean.GameListDTO data) {
        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is only printed, so the request is still sent with whatever
        // fields were already added.
        try {
            jsonObject.put("member_id", DataUtil.getUserId(getContext()));
            jsonObject.put("id", maiyou_gameid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());
        // A new RxManager is created for each call, and no reference to it is kept.
        new RxManager().addSubscription(Api.getDefault().cancelReserveGame(body), new RxSubscriber<BaseResponse<Object>>(getContext()) {
            @Override
            protected void _onNext(BaseResponse<Object> response) {
                data.setIs_reserved(0);
                ToastUitl.showShort(getContext().getString(R.string.yyyqxyy));
                notifyItemChanged(position);
            }

            @Override
            protected void _onError(String message) {

            }
        });//取消预约
    }

    /**
     * Same flow as cancelling, but the body also sends an empty "type" field, and success sets
     * is_reserved to 1.
     */
    public void getreserveGame(String maiyou_gameid, int position, NewGameReserveBean.GameListDTO data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(getContext()));
            jsonObject.put("type", "");
            jsonObject.put("id", maiyou_gameid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject
                .toString());
        new RxManager().addSubscription(Api.getDefault().reserveGame(body), new RxSubscriber<BaseResponse<Object>>(getContext(), false) {
            @Override
            protected void _onNext(BaseResponse<Object> response) {
                data.setIs_reserved(1);
                ToastUitl.showShort(getContext().getString(R.string.yyyycg));
                notifyItemChanged(position);
            }

            @Override
            protected void _onError(String message) {

            }
        });//预约
    }


}
