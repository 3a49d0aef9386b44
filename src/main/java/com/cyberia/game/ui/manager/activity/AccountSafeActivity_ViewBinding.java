/*
 * Connects AccountSafeActivity's annotated fields to the views in its layout, and routes clicks on
 * the rows and the logout button to its onViewClicked. The constructor looks up each view by id,
 * casts it and assigns it to the activity. For clickable views, it also installs a
 * DebouncingOnClickListener and keeps the view in a field. unbind reverses this: it nulls the
 * activity's view fields and detaches each stored listener. It can succeed only once per binding.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private AccountSafeActivity target;

    /**
     * One field per clicked view, kept so unbind can remove that view's listener.
     */
    private View view2131231890;
    private View view2131230930;
    private View view2131232201;
    private View view2131231516;
    private View view2131231951;
    private View view2131232029;
    private View view2131232177;
    private View view2131231883;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the lookups fail.
     */
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is missing from source, and the message names the
     * field or method. castView also throws if the view is not of the expected type.
     */
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
        View view;
        // The description names both the field and onViewClicked because this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.bind_phone_parent, "field 'bindPhoneParent' and method 'onViewClicked'");
        target.bindPhoneParent = Utils.castView(view, R.id.bind_phone_parent, "field 'bindPhoneParent'", LinearLayout.class);
        view2131231890 = view;
        // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on,
        // so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.real_name_parent, "field 'realNameParent' and method 'onViewClicked'");
        target.realNameParent = Utils.castView(view, R.id.real_name_parent, "field 'realNameParent'", LinearLayout.class);
        view2131231951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.identityCardText = Utils.findRequiredViewAsType(source, R.id.identity_card_text, "field 'identityCardText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.identity_card_parent, "field 'identityCardParent' and method 'onViewClicked'");
        target.identityCardParent = Utils.castView(view, R.id.identity_card_parent, "field 'identityCardParent'", LinearLayout.class);
        view2131231883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_pwd_parent, "field 'modifyPwdParent' and method 'onViewClicked'");
        target.modifyPwdParent = Utils.castView(view, R.id.modify_pwd_parent, "field 'modifyPwdParent'", LinearLayout.class);
        view2131232029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", TextView.class);
        target.qq_text = Utils.findRequiredViewAsType(source, R.id.qq_text, "field 'qq_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nick_name_parent, "field 'nickNameParent' and method 'onViewClicked'");
        target.nickNameParent = Utils.castView(view, R.id.nick_name_parent, "field 'nickNameParent'", LinearLayout.class);
        view2131232201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logo_parent, "field 'logoParent' and method 'onViewClicked'");
        target.logoParent = Utils.castView(view, R.id.logo_parent, "field 'logoParent'", LinearLayout.class);
        view2131231516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_parent, "field 'qq_parent' and method 'onViewClicked'");
        target.qq_parent = Utils.castView(view, R.id.qq_parent, "field 'qq_parent'", LinearLayout.class);
        view2131232177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
        target.avatarStatus = Utils.findRequiredViewAsType(source, R.id.avatar_status, "field 'avatarStatus'", TextView.class);
        // The logout button has no field on the activity, so only its view is stored, for
        // unbinding its listener.
        view = Utils.findRequiredView(source, R.id.login_out_btn, "method 'onViewClicked'");
        view2131230930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local before the field is cleared so the rest of the method can still reach
        // the activity.
        AccountSafeActivity target = this.target;
        // A second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the activity's references to its views.
        target.phoneText = null;
        target.bindPhoneParent = null;
        target.nameText = null;
        target.realNameParent = null;
        target.identityCardText = null;
        target.identityCardParent = null;
        target.modifyPwdParent = null;
        target.nickNameText = null;
        target.qq_text = null;
        target.nickNameParent = null;
        target.logoParent = null;
        target.qq_parent = null;
        target.avatarImage = null;
        target.avatarStatus = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which references the activity.
        view2131231890.setOnClickListener(null);
        view2131231890 = null;
        view2131231951.setOnClickListener(null);
        view2131231951 = null;
        view2131231883.setOnClickListener(null);
        view2131231883 = null;
        view2131232029.setOnClickListener(null);
        view2131232029 = null;
        view2131232201.setOnClickListener(null);
        view2131232201 = null;
        view2131231516.setOnClickListener(null);
        view2131231516 = null;
        view2131232177.setOnClickListener(null);
        view2131232177 = null;
        view2131230930.setOnClickListener(null);
        view2131230930 = null;
    }
}
