/*
 * Binds the comment screen's views by id into the activity's fields and routes clicks on the
 * picture placeholder to onViewClicked through a debouncing listener. The one-argument constructor
 * binds against the window's decor view. unbind clears every bound field and the listener, and it
 * may run only once.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GameCommentActivity_ViewBinding implements Unbinder {
  private GameCommentActivity target;

  private View selectPicParentView;

  public GameCommentActivity_ViewBinding(GameCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameCommentActivity_ViewBinding(final GameCommentActivity target, View source) {
    this.target = target;

    target.identityCardEdit = Utils.findRequiredViewAsType(source, R.id.identity_card_edit, "field 'identityCardEdit'", EditText.class);
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
    target.photoAddIcon = Utils.findRequiredViewAsType(source, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
    View view;
    // This view both fills a field and receives the click listener, so its reference is kept for
    // removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.select_pic_parent, "field 'selectPicParent' and method 'onViewClicked'");
    target.selectPicParent = Utils.castView(view, R.id.select_pic_parent, "field 'selectPicParent'", LinearLayout.class);
    selectPicParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GameCommentActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identityCardEdit = null;
    target.noScrollgridview = null;
    target.photoAddIcon = null;
    target.selectPicParent = null;

    // Clearing the listener drops its reference to the activity held through target.
    selectPicParentView.setOnClickListener(null);
    selectPicParentView = null;
  }
}
