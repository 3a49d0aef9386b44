/*
 * Lays out trade listing cards with BaseQuickAdapter, one item_trade_list_new row per
 * TradeInfo.AccountListBean. convert fills the text fields. When the entry has pictures, it also
 * sets a nested ImgAdapter on the row's RecyclerView that shows up to three thumbnails through
 * Glide. Tapping a thumbnail opens PhotosShowActivity with the entry's full picture list, not only
 * the shown three, plus the tapped index.
 */
package com.cyberia.game.ui.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;

import java.util.ArrayList;
import java.util.List;

public class NewJiaoYiAdapter extends BaseQuickAdapter<TradeInfo.AccountListBean, NewJiaoYiAdapter.ViewHolder> {


    public NewJiaoYiAdapter(List<TradeInfo.AccountListBean> data) {
        super(R.layout.item_trade_list_new, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TradeInfo.AccountListBean accountListBean) {
        viewHolder.title.setText(accountListBean.getGame_name_main());
        // Hides the branch-name line when it is empty so the card keeps no blank row; its text is
        // still set either way.
        viewHolder.secondTitle.setVisibility(TextUtils.isEmpty(accountListBean.getGame_name_branch()) ? View.GONE : View.VISIBLE);
        viewHolder.secondTitle.setText(accountListBean.getGame_name_branch());
        viewHolder.sellerAccount.setText(accountListBean.getTitle());
        viewHolder.price.setText("￥" + accountListBean.getTrade_price());
        // The server part and the top-up part are each dropped when empty, so otherInfo may show
        // both, one or nothing. The tabs separate the two when both exist, e.g. server S1 and
        // amount 30 give 区服：S1, five tabs, then 实际充值：30元.
        String serName = TextUtils.isEmpty(accountListBean.getServer_name()) ? "" : "区服：" + accountListBean.getServer_name() + "\t\t\t\t\t";
        String money = TextUtils.isEmpty(accountListBean.getTotal_amount()) ? "" : "实际充值：" + accountListBean.getTotal_amount() + "元";
        viewHolder.otherInfo.setText(serName + money);
        // Rows are recycled, so the else branch is needed to hide a thumbnail strip left visible
        // by an earlier row that had pictures.
        if (accountListBean != null && accountListBean.getPic_list() != null && accountListBean.getPic_list().size() > 0) {
            viewHolder.sellerImg.setVisibility(View.VISIBLE);
            // A fresh ImgAdapter is built on every bind; lists longer than three are cut to their
            // first three, so five pictures show indices 0 to 2.
            ImgAdapter imgAdapter = new ImgAdapter(accountListBean.getPic_list().size() > 3 ? accountListBean.getPic_list().subList(0, 3) : accountListBean.getPic_list());
            viewHolder.sellerImg.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The thumbnail position matches the full list's index because the shown
                    // thumbnails are its first three, so the viewer opens on the tapped picture.
                    ArrayList<String> strings = new ArrayList<>();
                    strings.addAll(accountListBean.getPic_list());
                    PhotosShowActivity.startAction(getContext(), accountListBean.getTrade_id(), strings, position, accountListBean.getGame_name_main());
                }
            });
        } else {
            viewHolder.sellerImg.setVisibility(View.GONE);
        }
    }


    /**
     * Resolves the card's views once when the holder is created, so convert only sets values.
     */
    public class ViewHolder extends BaseViewHolder {
        private final TextView title;
        private final TextView secondTitle;
        private final TextView sellerAccount;
        private final TextView price;
        private final TextView otherInfo;
        private final RecyclerView sellerImg;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            secondTitle = view.findViewById(R.id.second_title);
            sellerAccount = view.findViewById(R.id.seller_account);
            price = view.findViewById(R.id.price);
            otherInfo = view.findViewById(R.id.other_info);
            sellerImg = view.findViewById(R.id.seller_img);
        }
    }

    /**
     * Loads each path string into item_img with Glide, using this adapter's context.
     */
    public class ImgAdapter extends BaseQuickAdapter<String, ImgAdapter.ViewHolder> {


        public ImgAdapter(List<String> data) {
            super(R.layout.layout_trade_img, data);
        }

        @Override
        protected void convert(ViewHolder viewHolder, String accountListBean) {
            Glide.with(getContext()).load(accountListBean).into(viewHolder.img);
        }

        public class ViewHolder extends BaseViewHolder {
            private final ImageView img;

            public ViewHolder(View view) {
                super(view);
                img = view.findViewById(R.id.item_img);
            }
        }

    }
}
