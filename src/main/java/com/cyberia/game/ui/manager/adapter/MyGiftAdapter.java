/*
 * Backs a list of the user's gifts, each row showing the gift name, description, code and icon,
 * plus a copy button. The add, remove and clear methods change modelList and then refresh, and
 * BaseAdapter provides mContext and layoutInflater. getView recycles rows through a Holder kept in
 * the view tag. It rebinds the copy handler on every call, so the handler always acts on the gift
 * currently shown in that row.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGiftAdapter extends BaseAdapter {
    private List<MyGiftInfo.GiftListBean> modelList;

    public MyGiftAdapter(Activity mContext) {
        super(mContext);
        modelList = new ArrayList();
    }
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

    //一次性追加数据
    public void addData(List<MyGiftInfo.GiftListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }

    /**
     * 清空后替换为新数据
     *
     * @param monomerModels 新数据
     */
    public void addAllData(List<MyGiftInfo.GiftListBean> monomerModels) {
        // clearData refreshes once, then the new items are appended and the list refreshes again.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // A row is inflated only when no recycled view is passed in, and the Holder tag lets
        // reused views skip findViewById.
        if (null == convertView) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_my_gift, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final MyGiftInfo.GiftListBean itemModel = modelList.get(position);

        holder.game_name.setText(itemModel.getGift_name_main());
        // The description and the gift code line are each shown after a prefix taken from string
        // resources.
        holder.gift_content.setText(mContext.getString(R.string.yylbnr) + itemModel.getGift_desc());

        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGift_image().getThumb(), R.mipmap.game_icon);

        // Any exception while building the code line is caught and ignored, so the view keeps
        // whatever text it already had.
        try {
            holder.gift_deadline.setText(mContext.getString(R.string.yylbm) + itemModel.getGift_code());
        } catch (Exception e) {

        }
        /**
         复制礼包码单击事件
         */
        holder.copy_text.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copying requires login: a logged-in user has the gift code passed to
                // StringUtil.copyContent, while anyone else is sent to LoginDialogActivity and
                // nothing is copied.
                if (DataUtil.isLogin(mContext)) {
                    StringUtil.copyContent(mContext, itemModel.getGift_code());
                } else {
                    mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                }
            }
        });


        return convertView;
    }

    class Holder {

        private ImageView game_icon;
        private TextView copy_text;
        private TextView game_name;
        private TextView gift_content;
        /**
         * gift_deadline is where getView writes the gift code line.
         */
        private TextView gift_deadline;


        void initView(View view) {

            game_name = (view.findViewById(R.id.game_name));
            gift_content = (view.findViewById(R.id.gift_content));
            copy_text = (view.findViewById(R.id.copy_text));
            gift_deadline = (view.findViewById(R.id.gift_deadline));
            game_icon = ((ImageView) view.findViewById(R.id.game_icon));
        }
    }

}
