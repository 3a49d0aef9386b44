/*
 * Binds the views of PayWebActivity02's layout to its fields and sends clicks on twelve of them to
 * the activity's single onViewClicked handler. The constructor looks up each id under the given
 * root, checks its type and stores it on the activity. For each clickable view it also keeps a
 * private reference, so unbind can detach the listener later. unbind reverses all of this once: it
 * nulls the activity's fields and clears every listener, and it must not be called a second time.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class PayWebActivity02_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  private PayWebActivity02 target;

  /**
   * Each View field below mirrors one clickable view, so unbind can remove its listener without a
   * fresh lookup. Views that only display or take input get no such field.
   */
  private View rlBackView;

  private View relPay50View;

  private View textJiluView;

  private View relPay100View;

  private View relPay500View;

  private View relPay1000View;

  private View relPay2000View;

  private View relPay5000View;

  private View relZhifubaoView;

  private View relWeixinView;

  private View relPayZidingyiView;

  private View textChongzhiView;

  /**
   * Uses the window's decor view as the search root, so every bound id must already be in the
   * activity's view hierarchy when this runs.
   */
  public PayWebActivity02_ViewBinding(PayWebActivity02 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view of the wrong class, throws during
   * construction instead of leaving a null field on the activity.
   */
  public PayWebActivity02_ViewBinding(final PayWebActivity02 target, View source) {
    this.target = target;

    View view;
    // The description string only shows up in the exception message, if rl_back is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // Every clickable view gets its own DebouncingOnClickListener that forwards the clicked View
    // to onViewClicked. The activity therefore tells the buttons apart by the view passed in, and
    // debouncing drops repeat taps that arrive before the previous click was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pay_50, "field 'rel_pay_50' and method 'onViewClicked'");
    target.rel_pay_50 = Utils.castView(view, R.id.rel_pay_50, "field 'rel_pay_50'", RelativeLayout.class);
    relPay50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jilu, "field 'text_jilu' and method 'onViewClicked'");
    target.text_jilu = Utils.castView(view, R.id.text_jilu, "field 'text_jilu'", TextView.class);
    textJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_jinbi is looked up and cast in one step and has no click handler, so nothing is kept
    // for unbind.
    target.text_jinbi = Utils.findRequiredViewAsType(source, R.id.text_jinbi, "field 'text_jinbi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_pay_100, "field 'rel_pay_100' and method 'onViewClicked'");
    target.rel_pay_100 = Utils.castView(view, R.id.rel_pay_100, "field 'rel_pay_100'", RelativeLayout.class);
    relPay100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pay_500, "field 'rel_pay_500' and method 'onViewClicked'");
    target.rel_pay_500 = Utils.castView(view, R.id.rel_pay_500, "field 'rel_pay_500'", RelativeLayout.class);
    relPay500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pay_1000, "field 'rel_pay_1000' and method 'onViewClicked'");
    target.rel_pay_1000 = Utils.castView(view, R.id.rel_pay_1000, "field 'rel_pay_1000'", RelativeLayout.class);
    relPay1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pay_2000, "field 'rel_pay_2000' and method 'onViewClicked'");
    target.rel_pay_2000 = Utils.castView(view, R.id.rel_pay_2000, "field 'rel_pay_2000'", RelativeLayout.class);
    relPay2000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pay_5000, "field 'rel_pay_5000' and method 'onViewClicked'");
    target.rel_pay_5000 = Utils.castView(view, R.id.rel_pay_5000, "field 'rel_pay_5000'", RelativeLayout.class);
    relPay5000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_zhifubao, "field 'rel_zhifubao' and method 'onViewClicked'");
    target.rel_zhifubao = Utils.castView(view, R.id.rel_zhifubao, "field 'rel_zhifubao'", RelativeLayout.class);
    relZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_weixin, "field 'rel_weixin' and method 'onViewClicked'");
    target.rel_weixin = Utils.castView(view, R.id.rel_weixin, "field 'rel_weixin'", RelativeLayout.class);
    relWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_pay_zidingyi, "field 'rel_pay_zidingyi' and method 'onViewClicked'");
    target.rel_pay_zidingyi = Utils.castView(view, R.id.rel_pay_zidingyi, "field 'rel_pay_zidingyi'", RelativeLayout.class);
    relPayZidingyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_chongzhi, "field 'text_chongzhi' and method 'onViewClicked'");
    target.text_chongzhi = Utils.castView(view, R.id.text_chongzhi, "field 'text_chongzhi'", TextView.class);
    textChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is login_user_edit while the field is jinbi_user_edit. The lookup uses the id,
    // so renaming the id in the layout means changing this line.
    target.jinbi_user_edit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'jinbi_user_edit'", EditText.class);
    target.text_number = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'text_number'", TextView.class);
  }

  @Override
  public void unbind() {
    PayWebActivity02 target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding no longer references the activity even if a later
    // step throws.
    this.target = null;

    // Nulling the activity's view fields drops its references to the old hierarchy. Any activity
    // code that runs after unbind will see null in these fields.
    target.rl_back = null;
    target.rel_pay_50 = null;
    target.text_jilu = null;
    target.text_jinbi = null;
    target.rel_pay_100 = null;
    target.rel_pay_500 = null;
    target.rel_pay_1000 = null;
    target.rel_pay_2000 = null;
    target.rel_pay_5000 = null;
    target.rel_zhifubao = null;
    target.rel_weixin = null;
    target.rel_pay_zidingyi = null;
    target.text_chongzhi = null;
    target.jinbi_user_edit = null;
    target.text_number = null;

    // Removing each listener matters because every anonymous listener captures target. A listener
    // left attached would keep the activity reachable through its view.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    relPay50View.setOnClickListener(null);
    relPay50View = null;
    textJiluView.setOnClickListener(null);
    textJiluView = null;
    relPay100View.setOnClickListener(null);
    relPay100View = null;
    relPay500View.setOnClickListener(null);
    relPay500View = null;
    relPay1000View.setOnClickListener(null);
    relPay1000View = null;
    relPay2000View.setOnClickListener(null);
    relPay2000View = null;
    relPay5000View.setOnClickListener(null);
    relPay5000View = null;
    relZhifubaoView.setOnClickListener(null);
    relZhifubaoView = null;
    relWeixinView.setOnClickListener(null);
    relWeixinView = null;
    relPayZidingyiView.setOnClickListener(null);
    relPayZidingyiView = null;
    textChongzhiView.setOnClickListener(null);
    textChongzhiView = null;
  }
}
