/*
 * Lists gifts with a name, a description, an icon, an expiry text and a round progress bar that
 * also takes the tap calling receiveGift. Data comes in through addData, which appends, or
 * addAllData, which clears first; removeItem and clearData call the base versions and then change
 * this adapter's list. On each bind the bar's click listener is replaced with one that captures
 * the current row's gift, so a recycled view acts only on the gift it now shows. A tap by a
 * logged-in user asks DataRequestUtil to receive the gift and shows the returned string in a
 * dialog; otherwise the login activity is started.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.RoundProgressBar;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

//自定义BaseAdapter
public class GiftAdapter extends BaseAdapter {


    private List<GiftInfo.GiftListBean> modelList = new ArrayList<>();

    public GiftAdapter(Activity application) {
        super(application);
    }

    public void removeItem(int pos) {
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GiftInfo.GiftListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: clearData empties the list and notifies, then the new gifts
     * are added and notified again.
     */
    public void addAllData(List<GiftInfo.GiftListBean> monomerModels) {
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
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_gift, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final GiftInfo.GiftListBean itemModel = modelList.get(i);
        holder.game_name.setText(itemModel.getGift_name());
        holder.gift_content.setText(mContext.getString(R.string.yylbnr) + itemModel.getGift_desc());
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getNew_image().getThumb(),R.mipmap.game_icon);
        // Stays 0 when either count fails to parse, so the bar shows empty instead of failing the
        // bind.
        int process = 0;
        // The deadline and the progress are parsed in separate tries. If the deadline string fails to
        // decode, the deadline text is cleared and the progress is still computed.
        try {
            // The deadline is in seconds, hence the multiplication by 1000 to get the milliseconds
            // that formatData expects.
            holder.gift_deadline.setText(mContext.getString(R.string.yyyxqmh) + TimeUtil.formatData(TimeUtil.dateFormatYMD,
                    Long.decode(itemModel.getGift_dealine()) * 1000));//使用时间
        } catch (Exception e) {
            holder.gift_deadline.setText("");
        }
        try {
            // Remaining over total, scaled to a percentage and truncated by the int cast: 30 left
            // of 120 gives 0.25 * 100 = 25.
            process = (int) (Float.parseFloat(itemModel.getGift_surplus_num()) / Float.parseFloat(itemModel.getGift_num()) * 100);
        } catch (Exception e) {
        }
        holder.receive_bar.setProgress(process);
        holder.receive_bar.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checked when the bar is tapped, not when the row is bound, so a login made after
                // the list was shown takes effect without a rebind.
                if (DataUtil.isLogin(mContext)) {
                    // The string passed back to GiftCallBack becomes the dialog's message, with
                    // the R.string.yypaste text as its button label.
                    DataRequestUtil.getInstance(mContext).receiveGift(itemModel.getGift_id(), new GiftCallBack() {
                        @Override
                        public void getCallBack(String str) {
                            DialogUtil.showEnsureDialogView(mContext, str,mContext.getString(R.string.yypaste), new CommonCallBack() {
                                @Override
                                public void getCallBack() {

                                }
                            });
                        }
                    });
                } else {
                    mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                }
            }
        });

        return view;
    }


    class Holder {
        private TextView game_name;
        private TextView gift_content;
        private ImageView game_icon;
        private TextView gift_deadline;
        private RoundProgressBar receive_bar;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            gift_content = view.findViewById(R.id.gift_content);
            gift_deadline = view.findViewById(R.id.gift_deadline);
            game_icon = view.findViewById(R.id.game_icon);
            receive_bar = view.findViewById(R.id.receive_bar);

        }
    }
}
