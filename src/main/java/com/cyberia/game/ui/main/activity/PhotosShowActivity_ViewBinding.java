/*
 * Binds PhotosShowActivity's pager, back text, counter text and details text from a root view with
 * ButterKnife, and routes back-text clicks to onViewClicked(). unbind nulls those four fields,
 * removes the click listener through its own saved reference, and throws if called a second time.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class PhotosShowActivity_ViewBinding implements Unbinder {
  private PhotosShowActivity target;

  /**
   * Kept so unbind can clear the listener after target.backText has been nulled.
   */
  private View backTextView;

  public PhotosShowActivity_ViewBinding(PhotosShowActivity target) {
    // Searches the whole window from its decor view. Any required id missing from the layout
    // throws at bind time.
    this(target, target.getWindow().getDecorView());
  }

  public PhotosShowActivity_ViewBinding(final PhotosShowActivity target, View source) {
    this.target = target;

    View view;
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_text, "field 'backText' and method 'onViewClicked'");
    target.backText = Utils.castView(view, R.id.back_text, "field 'backText'", TextView.class);
    backTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, matching the signature declared in PhotosShowActivity.
        target.onViewClicked();
      }
    });
    target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotosShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.backText = null;
    target.tagText = null;
    target.tv_details = null;

    backTextView.setOnClickListener(null);
    backTextView = null;
  }
}
