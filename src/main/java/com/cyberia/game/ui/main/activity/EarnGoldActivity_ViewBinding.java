/*
 * Binds an EarnGoldActivity's view fields to views in its layout and routes taps on eight of those
 * views to the activity's single onViewClicked method. The constructor finds each view by resource
 * id under a root view, casts it to the field's type and stores it on the target. For each
 * tappable view it also keeps the view in a private field of its own, so that unbind can later
 * remove the listener. unbind undoes the work: it clears every target field and every stored
 * listener, and a second call throws. Build the binding only after the activity's content view is
 * set, because the one-argument constructor searches the window's decor view.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class EarnGoldActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; it becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private EarnGoldActivity target;

    /**
     * Views that received a click listener, one per tappable id, kept so unbind can detach each
     * listener; clearing only the activity's fields would leave these listeners holding a
     * reference to the activity.
     */
    private View shareImgOnClick;
    private View accountParentOnClick;
    private View tvQiandaoOnClick;
    private View llXsrwOnClick;
    private View llMrrwOnClick;
    private View llCjrwOnClick;
    private View llSwrwOnClick;
    private View llHdlbOnClick;

    /**
     * Searches from the window's decor view, so the whole activity layout is in scope; the content
     * view must already be inflated or the required lookups fail.
     */
    public EarnGoldActivity_ViewBinding(EarnGoldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Butter Knife's required lookups throw an IllegalStateException when an id is missing, and
     * the description string names the field and method in that message; castView also fails if
     * the view is not of the requested class.
     */
    public EarnGoldActivity_ViewBinding(final EarnGoldActivity target, View source) {
        this.target = target;

        // Reused for each tappable lookup; its value is copied into the matching listener field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
        target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", RelativeLayout.class);
        shareImgOnClick = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method with the clicked view, so the activity
                // must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in a single call, and nothing extra is
        // kept for them in this binding.
        target.tvPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tvPhoneText'", TextView.class);
        target.llTvPhone = Utils.findRequiredViewAsType(source, R.id.ll_tv_phone, "field 'llTvPhone'", LinearLayout.class);
        target.ll_signInDay01 = Utils.findRequiredViewAsType(source, R.id.ll_signInDay01, "field 'll_signInDay01'", LinearLayout.class);
        target.ll_signInDay02 = Utils.findRequiredViewAsType(source, R.id.ll_signInDay02, "field 'll_signInDay02'", LinearLayout.class);
        target.ll_signInDay03 = Utils.findRequiredViewAsType(source, R.id.ll_signInDay03, "field 'll_signInDay03'", LinearLayout.class);
        target.tvZqgz = Utils.findRequiredViewAsType(source, R.id.tv_zqgz, "field 'tvZqgz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_parent, "field 'accountParent' and method 'onViewClicked'");
        target.accountParent = Utils.castView(view, R.id.account_parent, "field 'accountParent'", RelativeLayout.class);
        accountParentOnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHyTetle = Utils.findRequiredViewAsType(source, R.id.tv_hy_tetle, "field 'tvHyTetle'", TextView.class);
        target.tv_sfwc = Utils.findRequiredViewAsType(source, R.id.tv_sfwc, "field 'tv_sfwc'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tvQiandao' and method 'onViewClicked'");
        target.tvQiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tvQiandao'", TextView.class);
        tvQiandaoOnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_day_type = Utils.findRequiredViewAsType(source, R.id.tv_day_type, "field 'tv_day_type'", TextView.class);
        target.tv_cj_type = Utils.findRequiredViewAsType(source, R.id.tv_cj_type, "field 'tv_cj_type'", TextView.class);
        target.tv_sw_type = Utils.findRequiredViewAsType(source, R.id.tv_sw_type, "field 'tv_sw_type'", TextView.class);
        target.tv_hd_type = Utils.findRequiredViewAsType(source, R.id.tv_hd_type, "field 'tv_hd_type'", TextView.class);
        target.tv_day3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tv_day3'", TextView.class);
        target.tv_day7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tv_day7'", TextView.class);
        target.tv_day15 = Utils.findRequiredViewAsType(source, R.id.tv_day15, "field 'tv_day15'", TextView.class);
        target.tv_day28 = Utils.findRequiredViewAsType(source, R.id.tv_day28, "field 'tv_day28'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xsrw, "field 'llXsrw' and method 'onViewClicked'");
        target.llXsrw = Utils.castView(view, R.id.ll_xsrw, "field 'llXsrw'", RelativeLayout.class);
        llXsrwOnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mrrw, "field 'llMrrw' and method 'onViewClicked'");
        target.llMrrw = Utils.castView(view, R.id.ll_mrrw, "field 'llMrrw'", RelativeLayout.class);
        llMrrwOnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_qiandao = Utils.findRequiredViewAsType(source, R.id.rl_qiandao, "field 'rl_qiandao'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_cjrw, "field 'llCjrw' and method 'onViewClicked'");
        target.llCjrw = Utils.castView(view, R.id.ll_cjrw, "field 'llCjrw'", RelativeLayout.class);
        llCjrwOnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_swrw, "field 'llSwrw' and method 'onViewClicked'");
        target.llSwrw = Utils.castView(view, R.id.ll_swrw, "field 'llSwrw'", RelativeLayout.class);
        llSwrwOnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hdlb, "field 'llHdlb' and method 'onViewClicked'");
        target.llHdlb = Utils.castView(view, R.id.ll_hdlb, "field 'llHdlb'", RelativeLayout.class);
        llHdlbOnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local variable before the field is nulled, so the activity's fields can
        // still be cleared below.
        EarnGoldActivity target = this.target;
        // Guards against a double unbind: the first call sets target to null, and any later call
        // fails here before touching any views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareImg = null;
        target.tvPhoneText = null;
        target.llTvPhone = null;
        target.ll_signInDay01 = null;
        target.ll_signInDay02 = null;
        target.ll_signInDay03 = null;
        target.tvZqgz = null;
        target.accountParent = null;
        target.tvHyTetle = null;
        target.tv_sfwc = null;
        target.progressBar = null;
        target.tvQiandao = null;
        target.tv_day_type = null;
        target.tv_cj_type = null;
        target.tv_sw_type = null;
        target.tv_hd_type = null;
        target.tv_day3 = null;
        target.tv_day7 = null;
        target.tv_day15 = null;
        target.tv_day28 = null;
        target.llXsrw = null;
        target.llMrrw = null;
        target.rl_qiandao = null;
        target.llCjrw = null;
        target.llSwrw = null;
        target.llHdlb = null;

        // Each listener field is non-null here, because the constructor either assigns all eight
        // or throws before a binding exists.
        shareImgOnClick.setOnClickListener(null);
        shareImgOnClick = null;
        accountParentOnClick.setOnClickListener(null);
        accountParentOnClick = null;
        tvQiandaoOnClick.setOnClickListener(null);
        tvQiandaoOnClick = null;
        llXsrwOnClick.setOnClickListener(null);
        llXsrwOnClick = null;
        llMrrwOnClick.setOnClickListener(null);
        llMrrwOnClick = null;
        llCjrwOnClick.setOnClickListener(null);
        llCjrwOnClick = null;
        llSwrwOnClick.setOnClickListener(null);
        llSwrwOnClick = null;
        llHdlbOnClick.setOnClickListener(null);
        llHdlbOnClick = null;
    }
}
