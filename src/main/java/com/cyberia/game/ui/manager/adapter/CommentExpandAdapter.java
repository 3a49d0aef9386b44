/*
 * Binds a list of comments to an ExpandableListView, with each comment as a group row and each of
 * its replies as a child row. Comments enter through addData or addTheCommentData and replies
 * through addTheReplyData, and each of these calls notifyDataSetChanged so the list rebinds;
 * clearData empties the list. A group row shows either a game header or an author header, chosen
 * by isShowGameInfo. It also shows a reward badge, an optional review-status badge, up to three
 * thumbnails and a like button. Child rows draw reply text as coloured spans, and the last child
 * carries the comment's footer. Most taps hand the comment to the CommentDetailCallBack, while
 * likes go through DataRequestUtil and update the bean in place.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.ReplyDetailBean;
import com.cyberia.game.interfaces.CommentDetailCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group rows inflate comment_item_layout and child rows inflate comment_reply_item_layout. Both
 * reuse convertView and keep their holder in the view tag.
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Backing list with one comment per group row. Both constructors create it empty. Its members
     * change only through the add and clear methods below, and each of those calls
     * notifyDataSetChanged.
     */
    private List<CommentDetailBean> commentBeanList;
    private List<ReplyDetailBean> replyBeanList;
    /**
     * Receives the comment bean for most taps: the bottom bar, the header names, the content once
     * its click hint is set, the empty picture slots and the reply rows.
     */
    CommentDetailCallBack commentDetailCallBack;
    private static final String TAG = "CommentExpandAdapter";

    private Context context;

    /**
     * When true, group rows show a review badge chosen by the comment status, and the reward badge
     * appears only for status "1". When false, the badge is hidden and the reward shows whenever
     * an amount is present.
     */
    private boolean isShowCommentStatus = false;
    /**
     * When true, the group header shows the commented game's icon, name and tags. When false, it
     * shows the author's avatar, nickname, level icons and comment count.
     */
    private boolean isShowGameInfo = false;

    /**
     * Both display flags keep their default false, so rows use the author header and never show a
     * status badge.
     */
    public CommentExpandAdapter(Context context, CommentDetailCallBack commentDetailCallBack) {
        this.context = context;
        this.commentDetailCallBack = commentDetailCallBack;
        commentBeanList = new ArrayList<>();
    }


    /**
     * Lets the host pick the status-badge mode and the game-header mode. Nothing else in the
     * adapter writes these flags, so they hold for the adapter's life.
     */
    public CommentExpandAdapter(Context context, boolean isShowCommentStatus, boolean isShowGameInfo, CommentDetailCallBack commentDetailCallBack) {
        this.context = context;
        this.isShowCommentStatus = isShowCommentStatus;
        this.isShowGameInfo = isShowGameInfo;
        this.commentDetailCallBack = commentDetailCallBack;
        commentBeanList = new ArrayList<>();
    }

    /**
     * Removes every comment so getGroupCount returns zero, then asks the list view to rebind.
     */
    public void clearData() {
        commentBeanList.clear();

        notifyDataSetChanged();
    }

    /**
     * Appends a page of comments after the existing ones, so earlier groups keep their positions.
     * A null argument makes ArrayList.addAll throw NullPointerException.
     */
    public void addData(List<CommentDetailBean> commentBeans) {
        commentBeanList.addAll(commentBeans);
        notifyDataSetChanged();

    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    /**
     * A null or empty reply list gives zero children, so the list view never asks getChild or
     * getChildView for that group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return commentBeanList.get(groupPosition).getReplyList() == null ? 0 : commentBeanList.get(groupPosition).getReplyList().size() > 0 ? commentBeanList.get(groupPosition).getReplyList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    /**
     * There is no null check here; the list view only asks for positions below getChildrenCount,
     * which is zero when the reply list is null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getReplyList().get(childPosition);
    }

    /**
     * Group IDs are simply the group positions.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Delegates to getCombinedChildId, which packs the group and child IDs into a single long.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Binds one comment to a newly inflated or recycled group row. A reused row still holds the
     * previous comment's state, so optional views are given a visibility in both branches of their
     * condition, and every listener is set again on each bind.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {

        View view = null;
        final GroupHolder groupHolder;
        // A new row stores its GroupHolder in the view tag, so later recycles skip the
        // findViewById lookups.
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row itself; passing the
            // parent lets the layout's params resolve.
            view = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            groupHolder = new GroupHolder(view);
            view.setTag(groupHolder);
        } else {
            view = convertView;
            groupHolder = (CommentExpandAdapter.GroupHolder) view.getTag();
        }
        //绑定数据
        final CommentDetailBean itemModel = commentBeanList.get(groupPosition);
        // The bottom bar is visible only for comments without replies (set further down). Tapping
        // it passes this comment to the callback.
        groupHolder.bottomParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                commentDetailCallBack.getCallBack(itemModel);

            }
        });
        // Game mode: the game header replaces the author header. Here the game icon opens the game
        // detail screen directly instead of going through the callback.
        if (isShowGameInfo) {
            final CommentDetailBean.GameInfoBean gameInfo = itemModel.getGame_info();
            groupHolder.game_top_info_parent.setVisibility(View.VISIBLE);
            groupHolder.comment_top_info_parent.setVisibility(View.GONE);

            // Loads the game thumbnail with rounded corners and falls back to the game_icon
            // mipmap.
            ImageLoaderUtils.displayCorners(context, groupHolder.game_icon, gameInfo.getGame_image().getThumb(), R.mipmap.game_icon);
            groupHolder.game_name.setText(gameInfo.getGame_name());

            // Tag names are joined with a trailing space, so ["RPG", "Card"] shows "RPG Card ".
            // With no tags the intro is set to an empty string.
            List<CommentDetailBean.GameInfoBean.GameClassifyNameBean> game_classify_name = gameInfo.getGame_classify_name();
            StringBuffer stringBuffer = new StringBuffer();
            if (game_classify_name != null && game_classify_name.size() > 0) {
                int size = game_classify_name.size();
                for (int i = 0; i < size; i++) {
                    stringBuffer.append(game_classify_name.get(i).getTagname() + " ");
                }
            }
            groupHolder.game_intro.setText(stringBuffer.toString());

            groupHolder.game_name_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentDetailCallBack.getCallBack(itemModel);
                }
            });
            groupHolder.game_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailActivityNew.startAction(context, gameInfo.getGame_id(), gameInfo.getGame_name());
                }
            });
        } else {
            // Author mode: shows the avatar, nickname, level icons and the author's total comment
            // count.
            groupHolder.comment_top_info_parent.setVisibility(View.VISIBLE);
            groupHolder.game_top_info_parent.setVisibility(View.GONE);

            groupHolder.logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            groupHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentDetailCallBack.getCallBack(itemModel);
                }
            });

            ImageLoaderUtils.displayRound(context, groupHolder.logo, itemModel.getUser_icon(), R.mipmap.avatar_default);
            groupHolder.tv_name.setText(itemModel.getUser_nickname());

            // DataUtil sets the two level icons from the user level.
            DataUtil.setVipImageView(itemModel.getUser_level(), groupHolder.vip_icon, groupHolder.hg_icon);


            // The count line is hidden when the count is empty or the literal "0". Otherwise the
            // count sits between two string resources, so "12" shows as prefix + "12" + suffix.
            if (!StringUtil.isEmpty(itemModel.getUser_comment_count()) && !"0".equals(itemModel.getUser_comment_count())) {
                groupHolder.user_comment_parent.setVisibility(View.VISIBLE);

                groupHolder.user_comment_num.setText(context.getString(R.string.yygfb) + itemModel.getUser_comment_count() + context.getString(R.string.yygyxdp));
            } else {
                groupHolder.user_comment_parent.setVisibility(View.GONE);
            }
        }

        // Plain comment with no reply target: the text goes into the ExpandableTextView unchanged.
        // The first tap only sets the view's click-hint flag; once the flag is set, a tap forwards
        // the comment to the callback.
        if (StringUtil.isEmpty(itemModel.getReply_user_id())) {

            groupHolder.tv_content.setText(itemModel.getContent());
            groupHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupHolder.tv_content.getIsClickHint()) {
                        commentDetailCallBack.getCallBack(itemModel);
                    } else {
                        groupHolder.tv_content.setClickHint(true);
                    }
                }
            });

        } else {
            // Reply comment: the text is prefix resource + target nickname + space + content. Both
            // span ranges assume the prefix fills the first three characters.
            SpannableString spStr = new SpannableString(context.getString(R.string.yyreplyk) + itemModel.getReply_nickname() + " " + itemModel.getContent());
            // start is where the nickname ends and the content part begins. For target "Ann", the
            // nickname span covers 3..6 and the content span runs from 6 (the space) to the end.
            int start = itemModel.getReply_nickname().length() + 3;
            // This span only recolours the target nickname and removes its underline; its click
            // does nothing.
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.color_5));

                }
            }, 3, itemModel.getReply_nickname().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The content span follows the same click-hint rule as plain comment text and draws
            // the content in a fixed colour.
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (groupHolder.tv_content.getIsClickHint()) {
                        commentDetailCallBack.getCallBack(commentBeanList.get(groupPosition));
                    } else {
                        groupHolder.tv_content.setClickHint(true);
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#FFFFC000"));
                }
            }, start, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            groupHolder.tv_content.setText(spStr);
            // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent
            // highlight keeps the tapped range from being tinted.
            groupHolder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            groupHolder.tv_content.setHighlightColor(Color.TRANSPARENT);

        }

        // The bottom bar shows only when the comment has no replies. When replies exist, the last
        // child row shows the footer instead (see getChildView).
        if (itemModel.getReplyList() == null || itemModel.getReplyList().size() == 0) {
            groupHolder.bottomParent.setVisibility(View.VISIBLE);
        } else {
            groupHolder.bottomParent.setVisibility(View.GONE);
        }


        // The stored time is multiplied by 1000 before formatting, treating it as seconds, so "60"
        // becomes 60000 ms. A non-numeric time makes Long.decode throw NumberFormatException.
        String dateCompareNow = TimeUtil.getDateCompareNow(Long.decode(itemModel.getTime()) * 1000);
        groupHolder.tv_time.setText(dateCompareNow);

        if (itemModel.getDevice_name() != null) {
            groupHolder.tv_device_name.setText(itemModel.getDevice_name());
        } else {
            groupHolder.tv_device_name.setText("");
        }

        // Reply and like counts are shown as the raw strings from the bean.
        groupHolder.tv_comment_num.setText(itemModel.getReply_count());
        groupHolder.tv_like_num.setText(itemModel.getLike_count());

        //是否点赞
        groupHolder.iv_like.setImageResource(itemModel.getMe_like() == 1 ? R.mipmap.dianzan_yes : R.mipmap.dianzan);


        // Status mode: "0" shows the checking badge and hides the reward. "1" hides the badge and
        // shows the reward tier. "-1" shows the rejected badge and hides the reward.
        if (isShowCommentStatus) {
            switch (itemModel.getStatus()) {
                case "0":
                    groupHolder.status_img.setVisibility(View.VISIBLE);
                    groupHolder.status_img.setImageResource(R.mipmap.trade_checking_icon);
                    groupHolder.rewardParent.setVisibility(View.GONE);

                    break;
                case "1":
                    groupHolder.status_img.setVisibility(View.GONE);
                    // An empty amount or the literal "0" hides the reward. "0.0" does not equal
                    // "0", so it reaches the parse and shows 0 in the lowest tier.
                    if (StringUtil.isEmpty(itemModel.getReward_intergral_amount()) || "0".equals(itemModel.getReward_intergral_amount())) {
                        groupHolder.rewardParent.setVisibility(View.GONE);

                    } else {
                        groupHolder.rewardParent.setVisibility(View.VISIBLE);
                        // The amount is parsed as a double and truncated toward zero, so "12.9"
                        // shows 12 and falls in the 10 to 14 tier.
                        int reward_amount = (int) Double.parseDouble(itemModel.getReward_intergral_amount());

                        groupHolder.rewardNum.setText(reward_amount + "");

                        // Four tiers pick the background: 15 and up uses icon_reward_4 with its
                        // own text colour, 10 to 14 uses icon_reward_3, 5 to 9 uses icon_reward_2,
                        // and anything lower, negatives included, uses icon_reward_1. The lower
                        // three tiers share one text colour.
                        if (reward_amount >= 15) {
                            //大于等于15金币
                            groupHolder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_4);
                            groupHolder.rewardNum.setTextColor(Color.parseColor("#FA4D47"));

                        } else if (reward_amount >= 10 && reward_amount < 15) {
                            //大于等于10个金币小于15个金币

                            groupHolder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_3);
                            groupHolder.rewardNum.setTextColor(Color.parseColor("#5574FE"));

                        } else if (reward_amount >= 5 && reward_amount < 10) {
                            //大于等于5个金币小于10个金币

                            groupHolder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_2);
                            groupHolder.rewardNum.setTextColor(Color.parseColor("#5574FE"));

                        } else {


                            groupHolder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_1);
                            groupHolder.rewardNum.setTextColor(Color.parseColor("#5574FE"));

                        }
                    }

                    break;
                case "-1":
                    groupHolder.status_img.setVisibility(View.VISIBLE);
                    groupHolder.status_img.setImageResource(R.mipmap.trade_rejected_icon);
                    groupHolder.rewardParent.setVisibility(View.GONE);

                    break;
            }


        } else {
            // Outside status mode the status badge is always hidden. The reward uses the same
            // empty or "0" check and the same tier table as status "1".
            groupHolder.status_img.setVisibility(View.GONE);
            if (StringUtil.isEmpty(itemModel.getReward_intergral_amount()) || "0".equals(itemModel.getReward_intergral_amount())) {
                groupHolder.rewardParent.setVisibility(View.GONE);

            } else {
                groupHolder.rewardParent.setVisibility(View.VISIBLE);
                // Same truncation as above: "4.5" becomes 4 and uses icon_reward_1.
                int reward_amount = (int) Double.parseDouble(itemModel.getReward_intergral_amount());

                groupHolder.rewardNum.setText(reward_amount + "");

                if (reward_amount >= 15) {
                    //大于等于15金币
                    groupHolder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_4);
                    groupHolder.rewardNum.setTextColor(Color.parseColor("#FA4D47"));
                } else if (reward_amount >= 10 && reward_amount < 15) {
                    //大于等于10个金币小于15个金币

                    groupHolder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_3);
                    groupHolder.rewardNum.setTextColor(Color.parseColor("#5574FE"));

                } else if (reward_amount >= 5 && reward_amount < 10) {
                    //大于等于5个金币小于10个金币

                    groupHolder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_2);
                    groupHolder.rewardNum.setTextColor(Color.parseColor("#5574FE"));

                } else {


                    groupHolder.rewardParent.setBackgroundResource(R.mipmap.icon_reward_1);
                    groupHolder.rewardNum.setTextColor(Color.parseColor("#5574FE"));

                }
            }
        }

        // The three thumbnail listeners below capture picList, so they read the pictures of the
        // comment bound in this call.
        final List<String> picList = itemModel.getPic_list();

        // The first slot opens the photo viewer at index 0 only when at least one picture exists.
        // The viewer gets the whole list cast to ArrayList, so the bean's list must be an
        // ArrayList.
        groupHolder.img_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picList.size() >= 1) {
                    PhotosShowActivity.startAction(context, (ArrayList<String>) picList, 0, "");
                }
            }
        });

        // With fewer than two pictures the second slot has no image loaded, so a tap opens the
        // comment through the callback instead of the viewer. The third slot below does the same
        // with fewer than three.
        groupHolder.img_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picList.size() >= 2) {
                    PhotosShowActivity.startAction(context, (ArrayList<String>) picList, 1, "");
                } else {
                    commentDetailCallBack.getCallBack(commentBeanList.get(groupPosition));

                }
            }
        });

        groupHolder.img_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picList.size() >= 3) {
                    PhotosShowActivity.startAction(context, (ArrayList<String>) picList, 2, "");
                } else {
                    commentDetailCallBack.getCallBack(commentBeanList.get(groupPosition));

                }
            }
        });


        // With at least one picture, all three slots are made visible, but images are loaded only
        // into the first min(size, 3) slots.
        if (picList != null && picList.size() > 0) {
            groupHolder.pic_parent.setVisibility(View.VISIBLE);
            groupHolder.img_hint.setVisibility(View.GONE);

            switch (picList.size()) {
                case 1:
                    groupHolder.img_one.setVisibility(View.VISIBLE);
                    groupHolder.img_two.setVisibility(View.VISIBLE);
                    groupHolder.img_three_parent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(context, groupHolder.img_one, picList.get(0), R.drawable.game_icon_default);
                    break;
                case 2:
                    groupHolder.img_one.setVisibility(View.VISIBLE);
                    groupHolder.img_two.setVisibility(View.VISIBLE);
                    groupHolder.img_three_parent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(context, groupHolder.img_one, picList.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, groupHolder.img_two, picList.get(1), R.drawable.game_icon_default);
                    break;

                case 3:
                    groupHolder.img_one.setVisibility(View.VISIBLE);
                    groupHolder.img_two.setVisibility(View.VISIBLE);
                    groupHolder.img_three_parent.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(context, groupHolder.img_one, picList.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, groupHolder.img_two, picList.get(1), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, groupHolder.img_three, picList.get(2), R.drawable.game_icon_default);
                    break;

                // More than three pictures: the first three are loaded and img_hint counts the
                // rest, so five pictures show "+2".
                default:
                    groupHolder.img_one.setVisibility(View.VISIBLE);
                    groupHolder.img_two.setVisibility(View.VISIBLE);
                    groupHolder.img_three_parent.setVisibility(View.VISIBLE);
                    groupHolder.img_hint.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayCorners(context, groupHolder.img_one, picList.get(0), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, groupHolder.img_two, picList.get(1), R.drawable.game_icon_default);
                    ImageLoaderUtils.displayCorners(context, groupHolder.img_three, picList.get(2), R.drawable.game_icon_default);

                    groupHolder.img_hint.setText("+" + (picList.size() - 3));

            }

        } else {
            // No pictures: the picture area and each slot are hidden.
            groupHolder.pic_parent.setVisibility(View.GONE);
            groupHolder.img_one.setVisibility(View.GONE);
            groupHolder.img_two.setVisibility(View.GONE);
            groupHolder.img_three_parent.setVisibility(View.GONE);
            groupHolder.img_hint.setVisibility(View.GONE);
        }


        // Like flow: a logged-out user is sent to the login dialog, and an already liked comment
        // only shows a toast. Otherwise likeComment is sent, and its callback updates the row and
        // the bean locally.
        groupHolder.commentLikeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DataUtil.isLogin(context)) {

                    if (itemModel.getMe_like() == 1) {

                        ToastUitl.showShort(context.getString(R.string.yynyjdgzl));
                    } else {

                        DataRequestUtil.getInstance(context).likeComment(itemModel.getId(), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // A count that fails to parse counts as 0, so "7" becomes 8 while
                                // an empty or non-numeric count becomes 1.
                                int likeCount = 0;

                                try {
                                    likeCount = Integer.parseInt(itemModel.getLike_count());

                                } catch (Exception e) {

                                }
                                groupHolder.tv_like_num.setText((likeCount + 1) + "");
                                groupHolder.iv_like.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                                // The new like state and count are written back to the bean
                                // because notifyDataSetChanged rebinds the row from the bean.
                                // Without this, the rebind would restore the old icon and number.
                                itemModel.setMe_like(1);
                                itemModel.setLike_count((likeCount + 1) + "");
                                notifyDataSetChanged();

                            }
                        });

                    }

                } else {
                    context.startActivity(new Intent(context, LoginDialogActivity.class));
                }

            }
        });


        return view;
    }

    /**
     * Binds one reply under its comment. The reply text and its spans come from the reply bean,
     * while the device name, counts and like button all come from the parent comment.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        final ChildHolder childHolder;

        // Same holder-in-tag recycling as the group row, using ChildHolder.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            childHolder = new ChildHolder(view);
            view.setTag(childHolder);
        } else {
            view = convertView;
            childHolder = (CommentExpandAdapter.ChildHolder) view.getTag();
        }
        final ReplyDetailBean replyDetailBean = commentBeanList.get(groupPosition).getReplyList().get(childPosition);

        // Only a group's last reply shows the footer bar, matching the group row, which hides its
        // own bar once replies exist.
        if (childPosition == commentBeanList.get(groupPosition).getReplyList().size() - 1 || commentBeanList.get(groupPosition).getReplyList().size() == 0 || commentBeanList.get(groupPosition).getReplyList() == null) {
            childHolder.bottomParent.setVisibility(View.VISIBLE);
            // The all-replies link appears when the comment's reply count is above 3, so "5" shows
            // prefix + 5 + suffix. A non-numeric count makes Integer.parseInt throw
            // NumberFormatException.
            int reply_count = Integer.parseInt(commentBeanList.get(groupPosition).getReply_count());
            if (reply_count > 3) {
                childHolder.all_reply_num.setVisibility(View.VISIBLE);
                childHolder.all_reply_num.setText(context.getString(R.string.yyckqb) + reply_count + context.getString(R.string.yythf));
            } else {
                childHolder.all_reply_num.setVisibility(View.GONE);
            }
        } else {
            childHolder.bottomParent.setVisibility(View.GONE);
            childHolder.all_reply_num.setVisibility(View.GONE);
        }


        // Tapping the footer or the reply area passes the parent comment, not the reply, to the
        // callback.
        childHolder.bottomParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDetailCallBack.getCallBack(commentBeanList.get(groupPosition));
            }
        });

        childHolder.session_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDetailCallBack.getCallBack(commentBeanList.get(groupPosition));
            }
        });

        // A reply without a nickname is labelled with the anonymous string resource.
        String replyUserName = "";

        if (!TextUtils.isEmpty(replyDetailBean.getUser_nickname())) {

            replyUserName = replyDetailBean.getUser_nickname();
        } else {
            replyUserName = context.getString(R.string.yywuming);
        }
        // Direct reply: the text is name + ": " + content.
        if (StringUtil.isEmpty(replyDetailBean.getReply_user_id())) {
            SpannableString spStr = new SpannableString(replyUserName + ": " + replyDetailBean.getContent());
            // end is the length of the text before the first ": " plus one, so the first span
            // covers the name and its colon. For "Bob: hi", end is 4: 0..4 is "Bob:" and 4..7 is "
            // hi". A name containing ": " would make the split stop inside the name.
            int end = spStr.toString().split(": ")[0].length() + 1;
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.color_5));

                }
            }, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only the content part opens the parent comment; the name span recolours but ignores
            // taps.
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    commentDetailCallBack.getCallBack(commentBeanList.get(groupPosition));

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#949494"));
                }
            }, end, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (replyDetailBean.getDevice_name() != null) {
                childHolder.tv_device_name.setText(replyDetailBean.getDevice_name());
            } else {
                childHolder.tv_device_name.setText("");
            }
            childHolder.tv_content.setText(replyDetailBean.getContent());
            childHolder.tv_content.setText(spStr);
            childHolder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            childHolder.tv_content.setHighlightColor(Color.TRANSPARENT);
        } else {
            // Reply to another user: the text is name + separator resource + target nickname +
            // space + content, with three spans for name, target and content.
            String replay = context.getString(R.string.yymhhf);

            SpannableString spStr = new SpannableString(replyUserName + replay + replyDetailBean.getReply_nickname() + " " + replyDetailBean.getContent());

            // With name length a, separator length L and target length n: end is a + 1, link_start
            // is a + 1 + L, and link_end adds n. For "Bob" replying to "Ann", the name span 0..4
            // covers the name plus the separator's first character. The target span (L + 3)..(L +
            // 7) covers "Ann" and its trailing space, and the content span starts at L + 7.
            int end = spStr.toString().split(replay)[0].length() + 1;
            int link_start = replay.length() + end;
            int link_end = replyDetailBean.getReply_nickname().length() + link_start;
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.color_5));

                }
            }, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.color_5));

                }
            }, link_start - 1, link_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {

                    commentDetailCallBack.getCallBack(commentBeanList.get(groupPosition));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#949494"));

                }
            }, link_end, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            childHolder.tv_content.setText(spStr);
            childHolder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            childHolder.tv_content.setHighlightColor(Color.TRANSPARENT);


        }
        String dateCompareNow = TimeUtil.getDateCompareNow(Long.decode(commentBeanList.get(groupPosition).getTime()) * 1000);
        // The parent comment's device name is written last, replacing any reply device name set
        // above.
        if (!StringUtil.isEmpty(commentBeanList.get(groupPosition).getDevice_name())) {
            childHolder.tv_device_name.setText(commentBeanList.get(groupPosition).getDevice_name());
        } else {
            childHolder.tv_device_name.setText("");
        }

        // Counts and like state on a reply row are the parent comment's, so every child of a group
        // shows the same values.
        childHolder.tv_comment_num.setText(commentBeanList.get(groupPosition).getReply_count());
        childHolder.tv_like_num.setText(commentBeanList.get(groupPosition).getLike_count());

        //是否点赞
        childHolder.iv_like.setImageResource(commentBeanList.get(groupPosition).getMe_like() == 1 ? R.mipmap.dianzan_yes : R.mipmap.dianzan);


        // Liking from a reply row likes the parent comment, with the same login check, toast and
        // local increment as the group row.
        childHolder.commentLikeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DataUtil.isLogin(context)) {

                    if (commentBeanList.get(groupPosition).getMe_like() == 1) {

                        ToastUitl.showShort(context.getString(R.string.yynyjdgzl));
                    } else {

                        DataRequestUtil.getInstance(context).likeComment(commentBeanList.get(groupPosition).getId(), new CommonCallBack() {
                            @Override
                            public void getCallBack() {


                                int likeCount = 0;
                                try {
                                    // A parse failure counts as 0, as in the group flow. Updating
                                    // the bean lets the rebind from notifyDataSetChanged show the
                                    // new count on the group row and on every child.
                                    likeCount = Integer.parseInt(commentBeanList.get(groupPosition).getLike_count());

                                } catch (Exception e) {

                                }
                                childHolder.tv_like_num.setText((likeCount + 1) + "");
                                childHolder.iv_like.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                                commentBeanList.get(groupPosition).setMe_like(1);
                                commentBeanList.get(groupPosition).setLike_count((likeCount + 1) + "");
                                notifyDataSetChanged();


                            }
                        });

                    }

                } else {
                    context.startActivity(new Intent(context, LoginDialogActivity.class));
                }

            }
        });


        return view;
    }

    /**
     * Caches the views of comment_item_layout once per inflated row. It holds views for both
     * header variants, because only visibility decides which one shows.
     */
    private class GroupHolder {
        private TextView tv_time, tv_name, tv_device_name, img_hint, tv_like_num, tv_comment_num, rewardNum,game_name,game_intro,user_comment_num;
        private ExpandableTextView tv_content;
        private CircleImageView logo;
        private ImageView vip_icon, hg_icon, img_one, img_two, img_three,game_icon,status_img;
        private ImageView iv_like, iv_commentNums;
        private LinearLayout commentNumParent, commentLikeParent, bottomParent, rewardParent,game_top_info_parent,game_name_parent,comment_top_info_parent,user_comment_parent;
        private RelativeLayout img_three_parent, pic_parent;

        public GroupHolder(View view) {
            logo = view.findViewById(R.id.comment_item_logo);
            tv_name = view.findViewById(R.id.comment_item_userName);
            vip_icon = view.findViewById(R.id.vip_icon);
            hg_icon = view.findViewById(R.id.hg_icon);
            // The content view is cast to ExpandableTextView because getGroupView calls its
            // click-hint methods.
            tv_content = (ExpandableTextView) view.findViewById(R.id.comment_item_content);

            game_top_info_parent = view.findViewById(R.id.game_top_info_parent);
            game_name_parent = view.findViewById(R.id.game_name_parent);
            comment_top_info_parent = view.findViewById(R.id.comment_top_info_parent);
            game_icon = view.findViewById(R.id.game_icon);
            game_name = view.findViewById(R.id.game_name);
            game_intro = view.findViewById(R.id.game_intro);
            user_comment_parent = view.findViewById(R.id.user_comment_parent);
            user_comment_num = view.findViewById(R.id.user_comment_num);

            img_one = view.findViewById(R.id.img_one);
            img_two = view.findViewById(R.id.img_two);
            img_three = view.findViewById(R.id.img_three);
            tv_time = view.findViewById(R.id.comment_item_time);
            tv_device_name = view.findViewById(R.id.comment_device_name);
            img_hint = view.findViewById(R.id.img_hint);
            tv_like_num = view.findViewById(R.id.comment_item_like_num);
            tv_comment_num = view.findViewById(R.id.comment_num);
            iv_like = view.findViewById(R.id.comment_item_like);
            iv_commentNums = view.findViewById(R.id.comment_item_num);
            commentNumParent = view.findViewById(R.id.comment_num_parent);
            commentLikeParent = view.findViewById(R.id.comment_item_like_parent);
            bottomParent = view.findViewById(R.id.bottom_parent);
            img_three_parent = view.findViewById(R.id.img_three_parent);
            pic_parent = view.findViewById(R.id.pic_parent);

            rewardParent = view.findViewById(R.id.reward_parent);

            rewardNum = view.findViewById(R.id.reward_num_hint);

            status_img = view.findViewById(R.id.status_img);


        }
    }

    /**
     * Caches the views of comment_reply_item_layout. The IDs for counts, like button and bottom
     * bar are the same ones the group layout uses.
     */
    private class ChildHolder {
        private TextView tv_name;
        private TextView tv_content;
        private TextView tv_device_name;
        private TextView tv_like_num;
        private TextView tv_comment_num;
        private TextView all_reply_num;

        private ImageView iv_like;
        private ImageView iv_commentNums;
        private LinearLayout commentNumParent;
        private LinearLayout commentLikeParent;
        private LinearLayout bottomParent;
        private LinearLayout session_parent;

        public ChildHolder(View view) {
            tv_name = view.findViewById(R.id.reply_item_user);
            tv_content = (TextView) view.findViewById(R.id.reply_item_content);
            tv_device_name = view.findViewById(R.id.comment_device_name);
            tv_like_num = view.findViewById(R.id.comment_item_like_num);
            tv_comment_num = view.findViewById(R.id.comment_num);
            all_reply_num = view.findViewById(R.id.all_reply_num);
            iv_like = view.findViewById(R.id.comment_item_like);
            iv_commentNums = view.findViewById(R.id.comment_item_num);
            commentNumParent = view.findViewById(R.id.comment_num_parent);
            commentLikeParent = view.findViewById(R.id.comment_item_like_parent);
            bottomParent = view.findViewById(R.id.bottom_parent);
            session_parent = view.findViewById(R.id.session_parent);


        }
    }


    /**
     * Returning true lets ExpandableListView deliver click events for child rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 添加评论数据
     */
    public void addTheCommentData(CommentDetailBean commentBean) {
        // A null comment throws IllegalArgumentException with a message from the string resources.
        // Otherwise the comment is appended as the last group.
        if (commentBean == null) {
            throw new IllegalArgumentException(context.getString(R.string.yyplsjwk));
        }
        commentBeanList.add(commentBean);
        notifyDataSetChanged();
    }

    /**
     * Appends one reply to the comment at groupPosition and creates its reply list when it is
     * null. An out-of-range position throws IndexOutOfBoundsException. The new reply becomes the
     * group's last child, so it takes over the footer bar.
     */
    public void addTheReplyData(ReplyDetailBean detailBean, int groupPosition) {
        if (detailBean == null) {
            throw new IllegalArgumentException(context.getString(R.string.yyhfsjwk));
        }
        if (commentBeanList.get(groupPosition).getReplyList() != null) {
            commentBeanList.get(groupPosition).getReplyList().add(detailBean);
        } else {
            List<ReplyDetailBean> replyBeanList = new ArrayList<>();
            replyBeanList.add(detailBean);
            commentBeanList.get(groupPosition).setReplyList(replyBeanList);
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces one comment's replies. An existing list is cleared and refilled in place, keeping
     * the same list object. A null list is replaced by the passed list itself, so later changes to
     * that argument show in the adapter.
     */
    private void addReplyList(List<ReplyDetailBean> replyBeanList, int groupPosition) {
        if (commentBeanList.get(groupPosition).getReplyList() != null) {
            commentBeanList.get(groupPosition).getReplyList().clear();
            commentBeanList.get(groupPosition).getReplyList().addAll(replyBeanList);
        } else {
            commentBeanList.get(groupPosition).setReplyList(replyBeanList);
        }
        notifyDataSetChanged();
    }

}
