/*
 * Wires the views of a comment-detail layout into fields of a GameCommentDetailActivity, and later
 * releases them. The constructor looks up each view by id inside a source view, casts it to the
 * field's type and assigns it on the target. Three of those views also get click listeners that
 * forward to the target's onViewClicked. unbind reverses all of this and may run only once per
 * binding, after construction.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullListView;

public class GameCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null on unbind, which is how a second
   * unbind call is detected.
   */
  private GameCommentDetailActivity target;

  /**
   * Keeps the clickable view itself, apart from the activity's field, so unbind can still remove
   * its listener after the activity fields are cleared.
   */
  private View detailPageDoCommentView;

  private View commentNumParentView;

  private View likeNumParentView;

  public GameCommentDetailActivity_ViewBinding(GameCommentDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content. Call this only after the content view is set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public GameCommentDetailActivity_ViewBinding(final GameCommentDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted field description is used only in that exception's message.
    target.commentItemLogo = Utils.findRequiredViewAsType(source, R.id.comment_item_logo, "field 'commentItemLogo'", CircleImageView.class);
    target.commentItemUserName = Utils.findRequiredViewAsType(source, R.id.comment_item_userName, "field 'commentItemUserName'", TextView.class);
    target.commentItemTime = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'commentItemTime'", TextView.class);
    target.commentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'commentItemContent'", TextView.class);
    target.replyListView = Utils.findRequiredViewAsType(source, R.id.reply_list_view, "field 'replyListView'", FullListView.class);
    // The view is first fetched untyped so it can both be cast into the field and given a click
    // listener.
    View view = Utils.findRequiredView(source, R.id.detail_page_do_comment, "field 'detailPageDoComment' and method 'onViewClicked'");
    target.detailPageDoComment = Utils.castView(view, R.id.detail_page_do_comment, "field 'detailPageDoComment'", TextView.class);
    detailPageDoCommentView = view;
    // The debouncing listener drops rapid repeated clicks, so a fast double tap reaches
    // onViewClicked once. The target tells the three clickable views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local variable for the second clickable view; the like counter below follows the
    // same pattern.
    view = Utils.findRequiredView(source, R.id.comment_num_parent, "field 'commentNumParent' and method 'onViewClicked'");
    target.commentNumParent = Utils.castView(view, R.id.comment_num_parent, "field 'commentNumParent'", LinearLayout.class);
    commentNumParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_num_parent, "field 'likeNumParent' and method 'onViewClicked'");
    target.likeNumParent = Utils.castView(view, R.id.like_num_parent, "field 'likeNumParent'", LinearLayout.class);
    likeNumParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comment_item_like_parent = Utils.findRequiredViewAsType(source, R.id.comment_item_like_parent, "field 'comment_item_like_parent'", LinearLayout.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.imgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'imgHint'", TextView.class);
    target.commentNumText = Utils.findRequiredViewAsType(source, R.id.comment_num_text, "field 'commentNumText'", TextView.class);
    target.commentLikeText = Utils.findRequiredViewAsType(source, R.id.comment_like_text, "field 'commentLikeText'", TextView.class);
    target.comment_device_name = Utils.findRequiredViewAsType(source, R.id.comment_device_name, "field 'comment_device_name'", TextView.class);
    target.comment_item_like_num = Utils.findRequiredViewAsType(source, R.id.comment_item_like_num, "field 'comment_item_like_num'", TextView.class);
    target.comment_item_num_num = Utils.findRequiredViewAsType(source, R.id.comment_item_num_num, "field 'comment_item_num_num'", TextView.class);
    target.user_comment_num = Utils.findRequiredViewAsType(source, R.id.user_comment_num, "field 'user_comment_num'", TextView.class);
    target.imgThreeParent = Utils.findRequiredViewAsType(source, R.id.img_three_parent, "field 'imgThreeParent'", RelativeLayout.class);
    target.commentLikeImg = Utils.findRequiredViewAsType(source, R.id.comment_like_img, "field 'commentLikeImg'", ImageView.class);
    target.comment_item_like = Utils.findRequiredViewAsType(source, R.id.comment_item_like, "field 'comment_item_like'", ImageView.class);
    target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameCommentDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity even while the
    // fields are being nulled.
    this.target = null;

    // Drops every reference the activity holds to this layout's views.
    target.commentItemLogo = null;
    target.commentItemUserName = null;
    target.commentItemTime = null;
    target.commentItemContent = null;
    target.replyListView = null;
    target.detailPageDoComment = null;
    target.commentNumParent = null;
    target.likeNumParent = null;
    target.comment_item_like_parent = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgHint = null;
    target.commentNumText = null;
    target.commentLikeText = null;
    target.comment_device_name = null;
    target.comment_item_like_num = null;
    target.comment_item_num_num = null;
    target.user_comment_num = null;
    target.imgThreeParent = null;
    target.commentLikeImg = null;
    target.comment_item_like = null;
    target.hgIcon = null;

    // Listeners are removed through the saved views because the activity fields were nulled above.
    // Each anonymous listener captures the activity, so leaving one attached keeps the activity
    // reachable from that view.
    detailPageDoCommentView.setOnClickListener(null);
    detailPageDoCommentView = null;
    commentNumParentView.setOnClickListener(null);
    commentNumParentView = null;
    likeNumParentView.setOnClickListener(null);
    likeNumParentView = null;
  }
}
