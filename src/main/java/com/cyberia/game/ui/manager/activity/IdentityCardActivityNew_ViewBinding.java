/*
 * Wires IdentityCardActivityNew's three view fields and its save-button handler to views found
 * under a root view, and undoes that wiring on unbind. The constructor must run after the layout
 * is set, because every lookup is required and throws when its id is absent.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class IdentityCardActivityNew_ViewBinding implements Unbinder {
  private IdentityCardActivityNew target;

  private View saveBtnView;

  public IdentityCardActivityNew_ViewBinding(IdentityCardActivityNew target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityCardActivityNew_ViewBinding(final IdentityCardActivityNew target, View source) {
    this.target = target;

    target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.real_name_edit, "field 'realNameEdit'", EditText.class);
    target.identityCardEdit = Utils.findRequiredViewAsType(source, R.id.identity_card_edit, "field 'identityCardEdit'", EditText.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    // DebouncingOnClickListener drops a tap that follows too soon after one already handled, so a
    // fast double tap triggers a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IdentityCardActivityNew target = this.target;
    // unbind works once per instance; the target is cleared on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realNameEdit = null;
    target.identityCardEdit = null;
    target.finish = null;

    // Removing the click listener stops a late tap from calling into an activity whose fields are
    // already null.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
