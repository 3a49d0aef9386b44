/*
 * Assigns every view field of FeedBackHistoryDetailsActivity from its layout, and clears them
 * again in unbind. Each lookup requires the view to exist and to have the declared type, so a
 * missing id or a type mismatch stops binding with an exception naming the field. No click
 * listeners are attached here; the back view's click is set in the activity's initView, so unbind
 * only has references to drop.
 */
package com.cyberia.game.ui.main.activity.feedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class FeedBackHistoryDetailsActivity_ViewBinding implements Unbinder {
  private FeedBackHistoryDetailsActivity target;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public FeedBackHistoryDetailsActivity_ViewBinding(FeedBackHistoryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackHistoryDetailsActivity_ViewBinding(FeedBackHistoryDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or when the view
    // found is not of the given class, and the field text goes into that message.
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line_tv1 = Utils.findRequiredViewAsType(source, R.id.line_tv1, "field 'line_tv1'", TextView.class);
    target.line_tv1_real = Utils.findRequiredViewAsType(source, R.id.line_tv1_real, "field 'line_tv1_real'", TextView.class);
    target.line_tv2 = Utils.findRequiredViewAsType(source, R.id.line_tv2, "field 'line_tv2'", TextView.class);
    target.line_tv2_real = Utils.findRequiredViewAsType(source, R.id.line_tv2_real, "field 'line_tv2_real'", TextView.class);
    target.line_tv3 = Utils.findRequiredViewAsType(source, R.id.line_tv3, "field 'line_tv3'", TextView.class);
    target.line_tv3_real = Utils.findRequiredViewAsType(source, R.id.line_tv3_real, "field 'line_tv3_real'", TextView.class);
    target.line_tv4 = Utils.findRequiredViewAsType(source, R.id.line_tv4, "field 'line_tv4'", TextView.class);
    target.line_tv4_real = Utils.findRequiredViewAsType(source, R.id.line_tv4_real, "field 'line_tv4_real'", TextView.class);
    target.line_tv5 = Utils.findRequiredViewAsType(source, R.id.line_tv5, "field 'line_tv5'", TextView.class);
    target.line_tv5_real = Utils.findRequiredViewAsType(source, R.id.line_tv5_real, "field 'line_tv5_real'", TextView.class);
    target.line_tv6 = Utils.findRequiredViewAsType(source, R.id.line_tv6, "field 'line_tv6'", TextView.class);
    target.line_tv6_real = Utils.findRequiredViewAsType(source, R.id.line_tv6_real, "field 'line_tv6_real'", TextView.class);
    target.other_info = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'other_info'", TextView.class);
    target.question_img_title = Utils.findRequiredViewAsType(source, R.id.question_img_title, "field 'question_img_title'", TextView.class);
    target.question_title = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'question_title'", TextView.class);
    // This field holds the image list, whose adapter the activity sets up afterwards in initView.
    target.feedback_images = Utils.findRequiredViewAsType(source, R.id.feedback_images, "field 'feedback_images'", RecyclerView.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
  }

  /**
   * Reads target into a local before nulling the field, so the clearing below still reaches the
   * activity. A second call finds null and throws.
   */
  @Override
  public void unbind() {
    FeedBackHistoryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.title = null;
    target.line_tv1 = null;
    target.line_tv1_real = null;
    target.line_tv2 = null;
    target.line_tv2_real = null;
    target.line_tv3 = null;
    target.line_tv3_real = null;
    target.line_tv4 = null;
    target.line_tv4_real = null;
    target.line_tv5 = null;
    target.line_tv5_real = null;
    target.line_tv6 = null;
    target.line_tv6_real = null;
    target.other_info = null;
    target.question_img_title = null;
    target.question_title = null;
    target.feedback_images = null;
    target.lin_bottom = null;
  }
}
