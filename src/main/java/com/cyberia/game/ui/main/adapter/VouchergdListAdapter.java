/*
 * Shows a game's vouchers in an adapter-backed list and lets the user claim them. getView reuses
 * recycled rows through a Holder kept in the view tag. It styles each row by is_received, builds
 * validity, condition and scope text, and wires a description dialog and a claim button. Claiming
 * requires login and a bound phone, then calls receiveVoucher. Its callback marks the item as
 * claimed in place and refreshes the list, so the row is redrawn in claimed style.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.ReceiveVoucherCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VouchergdListAdapter extends BaseAdapter {
    /**
     * Feeds getCount, getItem and getView. removeItem and clearData update the superclass first
     * and then this list, so the two stay in step.
     */
    private List<GameDetailInfo.VoucherslistBean> modelList = new ArrayList<>();

    public VouchergdListAdapter(Activity context) {
        super(context);
    }

    /**
     * position must be in range for modelList, otherwise remove throws IndexOutOfBoundsException.
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }


    public void addData(List<GameDetailInfo.VoucherslistBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    //清除数据之后赋值
    public void addAllData(List<GameDetailInfo.VoucherslistBean> monomerModels) {
        // Calling clearData clears superclass state as well as this list before the new items go
        // in, so the list is refreshed twice.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        // A null view means no recycled row, so the layout is inflated and its Holder is saved in
        // the tag. Otherwise the saved Holder is reused.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_vouchergd_list, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final GameDetailInfo.VoucherslistBean itemModel = modelList.get(i);
        // "0" means unclaimed: bright text, red "立即领取" (claim now). Any other value gives the grey
        // "已领取" style. Both branches set every styled view, so a recycled row never keeps the
        // other state.
        if (itemModel.getIs_received().equals("0") ) {
            holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.color_18));
            holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.gray5));
            holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.gray5));
            holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.color_ea));
            holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_wlq_bg));
            holder.tv_qushiyong.setText("立即领取");
            holder.tv_qushiyong.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.tv_game_name.setTextColor(mContext.getResources().getColor(R.color.gray6));
            holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.gray6));
            holder.tv_text.setTextColor(mContext.getResources().getColor(R.color.gray6));
            holder.tv_gametype.setTextColor(mContext.getResources().getColor(R.color.gray6));
            holder.content_parent.setBackground(mContext.getResources().getDrawable(R.mipmap.djj_kb_icon));
            holder.tv_qushiyong.setText("已领取");
            holder.tv_qushiyong.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }


        holder.tv_jine.setText(Math.round(Float.parseFloat(itemModel.getAmount())) + "");
        holder.tv_game_name.setText(itemModel.getName());
        String start_time = itemModel.getStart_time();
        String end_time = itemModel.getEnd_time();
        // Four disjoint checks on whether each time is "0", so exactly one sets tv_time. Start
        // only gives the start label and date. End only gives the end label and date. Both give
        // "start–end" joined by yyzhi, and neither gives the no-limit text. Times are seconds
        // multiplied by 1000, shown as dates only.
        if (!"0".equals(start_time) && "0".equals(end_time)) {
            holder.tv_time.setText(mContext.getString(R.string.yysyqssj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(start_time) * 1000));
        }
        if ("0".equals(start_time) && !"0".equals(end_time)) {
            holder.tv_time.setText(mContext.getString(R.string.yysyjzsj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(end_time) * 1000));
        }
        if (!"0".equals(start_time) && !"0".equals(end_time)) {
            holder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(start_time) * 1000) + mContext.getString(R.string.yyzhi) +
                    TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(end_time) * 1000));
        }
        if ("0".equals(start_time) && "0".equals(end_time)) {
            holder.tv_time.setText(mContext.getString(R.string.yybxzsysj));
        }

        if ("direct".equals(itemModel.getUse_type())) {
            holder.tv_manjj.setText("仅限" + Math.round(Float.parseFloat(itemModel.getAmount())) + "元档可用");
        } else {
            // A zero condition written as "0", "0.0" or "0.00" shows 任意金额 (any amount). Other
            // values are rounded, e.g. "49.9" gives 满50元可用. Another spelling such as "0.000" shows
            // 满0元可用.
            if (itemModel.getMeet_amount().equals("0") || itemModel.getMeet_amount().equals("0.0") || itemModel.getMeet_amount().equals("0.00")) {
                holder.tv_manjj.setText("任意金额");
            } else {
                holder.tv_manjj.setText("满" + Math.round(Float.parseFloat(itemModel.getMeet_amount())) + "元可用");
            }
        }
        // With a game_id, the game name is wrapped in the "only for … top-up" strings; without
        // one, game_name is shown alone.
        if (!TextUtils.isEmpty(itemModel.getGame_id())) {
            holder.tv_gametype.setText(mContext.getString(R.string.yyjinxian) + itemModel.getGame_name() + mContext.getString(R.string.yyczsy));
        } else {
            holder.tv_gametype.setText(itemModel.getGame_name());
        }

        holder.tv_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DialogUtil.showGdDjjAppView(mContext, itemModel);
            }
        });
        // Claim flow: a guest gets the login dialog, and a member without a mobile number goes to
        // phone binding. Only an unclaimed voucher triggers the request, so tapping an already
        // claimed one does nothing.
        holder.ll_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DataUtil.isLogin(mContext)) {
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        BindPhoneActivity.startAction(mContext, false, "", 0);
                    } else {
                        if (itemModel.getIs_received().equals("0")) {
                            DataRequestUtil.getInstance(mContext).receiveVoucher(mContext, itemModel.getId(),itemModel.getGame_id(), new ReceiveVoucherCallBack() {
                                @Override
                                public void getCallBack() {
                                    // On success, logs an analytics event with profile fields and
                                    // the game name and shows a toast. It then sets is_received to
                                    // "1" on the list's own item, so the refreshed getView draws
                                    // it as claimed until the data is replaced.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("age1", String.valueOf(Constants.age));
                                    map.put("sex", Constants.sex);
                                    map.put("level", Constants.level);
                                    map.put("username", Constants.username);
                                    map.put("gameName", itemModel.getGame_name());
                                    MobclickAgent.onEventObject(mContext, "ClickToViewGameCoupon", map);
                                    Toast.makeText(mContext, "领取成功", Toast.LENGTH_SHORT).show();
                                    itemModel.setIs_received("1");
                                    notifyDataSetChanged();
                                }
                            });
                        }

                    }
                } else {
                    LoginDialogActivity.startAction(mContext);
                }
            }
        });
        return view;
    }

    /**
     * Child views of item_vouchergd_list, found once in initView and kept in the row's tag.
     */
    class Holder {
        private TextView tv_jine;
        private TextView tv_game_name;
        private TextView tv_manjj;
        private TextView tv_time;
        private TextView tv_text;
        private TextView tv_gametype;
        private TextView tv_qushiyong;
        private LinearLayout content_parent;
        private LinearLayout ll_lingqu;

        void initView(View view) {
            tv_jine = view.findViewById(R.id.tv_jine);
            tv_game_name = view.findViewById(R.id.tv_game_name);
            tv_manjj = view.findViewById(R.id.tv_manjj);
            tv_time = view.findViewById(R.id.tv_time);
            tv_text = view.findViewById(R.id.tv_text);
            tv_gametype = view.findViewById(R.id.tv_gametype);
            tv_qushiyong = view.findViewById(R.id.tv_qushiyong);
            content_parent = view.findViewById(R.id.content_parent);
            ll_lingqu = view.findViewById(R.id.ll_lingqu);
        }
    }


}
