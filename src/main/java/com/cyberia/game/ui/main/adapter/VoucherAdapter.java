/*
 * Shows voucher records as RecyclerView rows, with one display mode applied to every row. addData
 * appends records and sets that mode; clearData empties the list; both then rebind every row. Each
 * bind sets the colors and background for the mode, then fills in the rounded amount, name,
 * expiry, spending condition and scope text. The condition text opens a dialog in every mode, but
 * only mode 1 makes the row body clickable, and the voucher's use_target and game_id then choose
 * where it leads.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherAdapter extends RecyclerView.Adapter {
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private List<VouchersInfo.VouchersList> modelList = new ArrayList<>();
    /**
     * Display mode shared by all rows and replaced on each addData call. Values 1, 2 and 3 pick a
     * color scheme and background, and only 1 turns on the row click.
     */
    private int types;

    public VoucherAdapter(Activity context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Looks up the item_voucher child views once per inflated row, so each later bind reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_jine;
        private TextView tv_game_name;
        private TextView tv_manjj;
        private TextView tv_time;
        private TextView tv_text;
        private TextView tv_gametype;
        private LinearLayout content_parent;

        public ViewHolder(View view) {
            super(view);
            tv_jine = view.findViewById(R.id.tv_jine);
            tv_game_name = view.findViewById(R.id.tv_game_name);
            tv_manjj = view.findViewById(R.id.tv_manjj);
            tv_time = view.findViewById(R.id.tv_time);
            tv_text = view.findViewById(R.id.tv_text);
            tv_gametype = view.findViewById(R.id.tv_gametype);
            content_parent = view.findViewById(R.id.content_parent);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        final VouchersInfo.VouchersList itemModel = modelList.get(position);
        // The switch has no default, so any mode other than 1, 2 or 3 leaves colors and background
        // as they were inflated or last bound.
        switch (types) {
            case 1:
                holder1.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_18));
                holder1.tv_time.setTextColor(mContext.getResources().getColor(R.color.gray5));
                holder1.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.gray5));
                holder1.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_ea));
                holder1.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_shiyongs));
                break;
            case 2:
                holder1.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_99));
                holder1.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_99));
                holder1.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_99));
                holder1.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.color_99));
                holder1.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djjysy_icon));
                break;
            case 3:
                holder1.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_99));
                holder1.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_99));
                holder1.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_99));
                holder1.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.color_99));
                holder1.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djjbg_icon));
                break;
        }
        // The amount string is parsed as a float and rounded to a whole number, e.g. "9.6" shows
        // 10. A non-numeric amount throws NumberFormatException.
        holder1.tv_jine.setText(Math.round(Float.parseFloat(itemModel.getAmount())) + "");
        holder1.tv_game_name.setText(itemModel.getName());
        String start_time = itemModel.getStart_time();
        String end_time = itemModel.getEnd_time();
        // An end_time of "0" means no expiry, and the time text is cleared. Otherwise the
        // value is seconds and is multiplied by 1000 to get milliseconds.
        if (!"0".equals(end_time)) {
            // Long.decode parses the seconds value before it is scaled, e.g. "1700000000" becomes
            // 1700000000000 ms.
            holder1.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD_HM, Long.decode(end_time) * 1000) + "到期");
        } else {
            holder1.tv_time.setText("");
        }

        // A "direct" voucher is limited to the top-up tier equal to its own rounded amount. Other
        // vouchers show meet_amount exactly as received, so "50.00" shows as 满50.00元可用.
        if ("direct".equals(itemModel.getUse_type())) {
            holder1.tv_manjj.setText("仅限" + Math.round(Float.parseFloat(itemModel.getAmount())) + "元档可用");
        } else {
            holder1.tv_manjj.setText("满" + itemModel.getMeet_amount() + "元可用");
        }
        // A non-empty game_id and a "monthcard" use_target give the same game-limited text built
        // from game_name_main. Anything else gets the generic game-recharge label.
        if (!TextUtils.isEmpty(itemModel.getGame_id())) {
            holder1.tv_gametype.setText(mContext.getString(R.string.yyjinxian) + itemModel.getGame_name_main() + mContext.getString(R.string.yyczsy));
        } else {
            if ("monthcard".equals(itemModel.getUse_target())) {
                holder1.tv_gametype.setText(mContext.getString(R.string.yyjinxian) + itemModel.getGame_name_main() + mContext.getString(R.string.yyczsy));
            } else {
                holder1.tv_gametype.setText("游戏充值使用");
            }
        }
        // Condition dialog: a use_target of "supermember" (in any letter case) gets the
        // super-member dialog, and every other voucher gets the general condition dialog.
        holder1.tv_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemModel.getUse_target().equalsIgnoreCase("supermember")) {
                    DialogUtil.showSuperMemberVoucherAppView(mContext, itemModel);
                } else {
                    DialogUtil.showVoucherConditionView(mContext, itemModel);
                }
            }
        });

        // Only mode 1 sets a row click. use_target is checked before game_id, so a supermember or
        // monthcard voucher that also carries a game_id still follows its target branch.
        if (types == 1) {
            holder1.content_parent.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (itemModel.getUse_target().equalsIgnoreCase("supermember")) {
                        // Sends a membership-click analytics event with the profile fields held in
                        // Constants, then opens the pay page.
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(mContext, "ClickJoinMembership", map);
                        PayWebActivity.startAction(mContext, 7);
                    } else if (itemModel.getUse_target().equalsIgnoreCase("monthcard")) {
                        // Builds the month-card page address by appending "home/MonthCard" to the
                        // pay_server string resource.
                        AdWebViewActivity.startAction(mContext, mContext.getString(R.string.pay_server) + "home/MonthCard");
                    } else if (!TextUtils.isEmpty(itemModel.getGame_id())) {
                        // Same profile fields as the membership event, plus the game name, sent
                        // before the game detail screen opens for the voucher's game_id.
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("gameName", itemModel.getGame_name());
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(mContext, "ClickToUseTheVoucher", map);
                        GameDetailActivityNew.startAction(mContext, itemModel.getGame_id(), itemModel.getGame_id(), itemModel.getGame_name(), "11");
                    } else {
                        // A voucher with no special target and no game posts the plain string
                        // "代金券" on the default EventBus, so it reaches subscribers of String
                        // events.
                        EventBus.getDefault().post("代金券");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return modelList == null ? 0 : modelList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends rather than replaces, so several pages can pile up. The new mode also restyles rows
     * that were added earlier.
     */
    public void addData(List<VouchersInfo.VouchersList> monomerModels, int types) {
        if (modelList == null)
            modelList = new ArrayList<>();
        modelList.addAll(monomerModels);
        this.types = types;
        notifyDataSetChanged();
    }

    /**
     * Empties the list without resetting types, so the old mode stays until the next addData.
     */
    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }
}
