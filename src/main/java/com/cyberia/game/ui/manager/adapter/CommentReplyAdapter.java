/*
 * Renders the replies under a comment and handles taps on each row. getView fills a cached Holder
 * from a ReplyDetailBean and shows either plain text or the yyreplyk prefix with a coloured
 * replied-to nickname. Taps on the content or the row report the row position to the
 * ReplyCallBack. The like button sends a like request and bumps the count locally on success, or
 * opens the login screen when no one is signed in.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.ReplyDetailBean;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.ReplyCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyAdapter extends BaseAdapter {
    /**
     * The rows live here as well as in BaseAdapter, so every mutator updates this list too.
     * getCount, getItem and getView read only from this list.
     */
    private List<ReplyDetailBean> modelList = new ArrayList<>();
    ReplyCallBack replyCallBack;

    public void setReplyCallBack(ReplyCallBack replyCallBack) {
        this.replyCallBack = replyCallBack;
    }

    public CommentReplyAdapter(Activity context) {
        super(context);
    }

    /**
     * Null is rejected up front because getView would dereference the bean. The message comes from
     * a string resource.
     */
    public void addTheCommentData(ReplyDetailBean reply) {
        if (reply == null) {
            throw new IllegalArgumentException(mContext.getString(R.string.yyplsjwk));
        }
        // Inserting at index 0 places the added reply first in the list.
        modelList.add(0, reply);
        notifyDataSetChanged();
    }

    /**
     * modelList.remove(i) throws IndexOutOfBoundsException for a position outside this list.
     */
    @Override
    public void removeItem(int i) {
        super.removeItem(i);
        modelList.remove(i);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ReplyDetailBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents. clearData empties both lists and notifies first, so the list is
     * redrawn once empty and then again full.
     */
    public void addAllData(List<ReplyDetailBean> monomerModels) {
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

    /**
     * Rows are recycled: a view passed in already carries its Holder as a tag. Every text and
     * listener below is therefore reset on each call, so a row never shows the previous row's
     * data.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view==null){
            holder=new Holder();
            view = layoutInflater.inflate( R.layout.comment_item_reply,null);
            holder.initView(view);
            view.setTag(holder);
        }else {
            holder= (Holder) view.getTag();
        }
        final ReplyDetailBean itemModel = modelList.get(i);
        holder.tv_name.setText(itemModel.getUser_nickname());
        DataUtil.setVipImageView(itemModel.getUser_level(), holder.vip_icon, holder.hg_icon);
        holder.comment_item_like_num.setText((StringUtil.isEmpty(itemModel.getLike_count()) ? "0" : itemModel.getLike_count()));
        holder.iv_like.setImageResource(itemModel.getMe_like() == 1 ? R.mipmap.ic_new_game_comment_like_select : R.mipmap.ic_new_game_comment_like);
        ImageLoaderUtils.displayRound(mContext, holder.logo, itemModel.getUser_logo(), R.mipmap.avatar_default);
        // time holds seconds as text; Long.decode parses it and the product is in milliseconds, so
        // "60" becomes 60000. A null or non-numeric time throws here.
        String strTime = TimeUtil.getDateCompareNow(Long.decode(itemModel.getTime()) * 1000);
        holder.tv_time.setText(strTime);
        // Setting empty text matters because a recycled view would otherwise keep the previous
        // row's device name.
        if (itemModel.getDevice_name() != null) {
            holder.tv_device_name.setText(itemModel.getDevice_name());
        } else {
            holder.tv_device_name.setText("");
        }

        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // An empty reply_user_id gets plain text. Otherwise the text names the user being replied
        // to.
        if (StringUtil.isEmpty(itemModel.getReply_user_id())) {
            holder.tv_content.setText(itemModel.getContent());
            final Holder finalHolder = holder;
            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While getIsClickHint is false, a tap only calls setClickHint(true); the
                    // reply callback fires on a later tap. replyCallBack is not null-checked here,
                    // so setReplyCallBack must be called before rows are tapped.
                    if (finalHolder.tv_content.getIsClickHint()) {
                        replyCallBack.getCallBack(i);

                    } else {
                        finalHolder.tv_content.setClickHint(true);
                    }
                }
            });
        } else {
            SpannableString builder = new SpannableString(mContext.getString(R.string.yyreplyk) + itemModel.getReply_nickname() + " " + itemModel.getContent());

            // The nickname span covers characters 3 to 3 plus its length, which lines up with the
            // nickname only when the yyreplyk string is three characters long. With nickname
            // "Tom", the span covers 3 to 6, and the content span runs from 6, the separating
            // space, to the end.
            int greenlength = itemModel.getReply_nickname().length();
            int startindex = 3;
            int stopindex = startindex + greenlength;

            // This span only recolours the nickname and removes its underline; its onClick does
            // nothing.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(mContext.getResources().getColor(R.color.color_5));
                }

                @Override
                public void onClick(View widget) {

                }
            }, startindex, startindex + greenlength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Tapping the content part reports this row to replyCallBack, again without a null
            // check.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    replyCallBack.getCallBack(i);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);  //不显示下划线
                    ds.setColor(Color.parseColor("#484848"));  //设置文字颜色
                }

            }, stopindex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(builder);
            // LinkMovementMethod is what lets the ClickableSpans receive taps. A transparent
            // highlight colour hides the pressed-span highlight.
            holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tv_content.setHighlightColor(Color.TRANSPARENT);
        }


        // This is the only tap path that checks replyCallBack for null.
        holder.replyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyCallBack != null)
                    replyCallBack.getCallBack(i);
            }
        });

        // Held in a final local so the like callback can update this row's views when the request
        // completes.
        final Holder storeHolder = holder;
        holder.commentLikeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DataUtil.isLogin(mContext)) {
                    // A row that is already liked only shows a toast, so a reply can be liked once
                    // from here.
                    if (itemModel.getMe_like() == 1) {
                        ToastUitl.showShort(mContext.getString(R.string.yynyjdgzl));
                    } else {
                        DataRequestUtil.getInstance(mContext).likeComment(itemModel.getId(), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // A like count that does not parse as an int, such as empty text,
                                // counts as 0. So "" becomes 1 and "12" becomes 13.
                                int like_num = 0;
                                try {
                                    like_num = Integer.parseInt(itemModel.getLike_count());
                                } catch (Exception e) {
                                }

                                storeHolder.comment_item_like_num.setText((like_num + 1) + "");
                                storeHolder.iv_like.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                                itemModel.setMe_like(1);
                                itemModel.setLike_count((like_num + 1) + "");
                                // The bean is updated too, and the redraw rebuilds rows from the
                                // beans, so the new count and icon survive recycling.
                                notifyDataSetChanged();
                            }
                        });

                    }
                } else {
                    // When no one is signed in, no like request is sent and the login dialog
                    // activity opens instead.
                    mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                }
            }
        });
        return view;
    }

    /**
     * Caches a row's child views once per inflated row, so getView avoids repeated findViewById
     * calls.
     */
    class Holder {
        private CircleImageView logo;
        private ExpandableTextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_device_name;
        private TextView comment_item_like_num;
        private ImageView iv_like;
        private ImageView vip_icon;
        private ImageView hg_icon;
        private LinearLayout commentLikeParent;
        private LinearLayout replyParent;

        public void initView(View itemView) {
            logo =  itemView.findViewById(R.id.comment_item_logo);
            tv_content =  itemView.findViewById(R.id.comment_item_content);
            tv_name =  itemView.findViewById(R.id.comment_item_userName);
            tv_time =  itemView.findViewById(R.id.comment_item_time);
            tv_device_name = itemView. findViewById(R.id.comment_device_name);
            comment_item_like_num = itemView.findViewById(R.id.comment_item_like_num);
            iv_like = itemView.findViewById(R.id.comment_item_like);
            vip_icon = itemView.findViewById(R.id.vip_icon);
            hg_icon =itemView.findViewById(R.id.hg_icon);
            commentLikeParent =  itemView.findViewById(R.id.comment_item_like_parent);
            replyParent =itemView.findViewById(R.id.reply_parent);
        }
    }

}
