/*
 * Wires ClassifyFragment's bound fields and click handler to the views of an inflated layout, and
 * undoes that wiring in unbind. The constructor looks up each required view in source, casts it,
 * stores it on the target, and for the four tab labels also installs a click listener that
 * forwards to onViewClicked. It keeps its own references to those four clickable views so unbind
 * can still detach their listeners after the target's fields have been nulled.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private ClassifyFragment target;

    /**
     * Held apart from the target's fields so their listeners can still be removed in unbind.
     */
    private View gameTypeTextClick;
    private View gameRankTextClick;
    private View gameNewTextClick;
    private View gameNewTvgmClick;

    public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the id is missing from the
        // layout, naming both the field and the method that need it.
        view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
        target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
        gameTypeTextClick = view;
        // DebouncingOnClickListener ignores a second click delivered before the main thread has
        // run again, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
        target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
        gameRankTextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
        target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
        gameNewTextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_new_tvgm, "field 'game_new_tvgm' and method 'onViewClicked'");
        target.game_new_tvgm = Utils.castView(view, R.id.game_new_tvgm, "field 'game_new_tvgm'", TextView.class);
        gameNewTvgmClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up and stored; findRequiredViewAsType does
        // the lookup and type check in one call.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
        target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", RelativeLayout.class);
        target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
        target.gameRankParent = Utils.findRequiredViewAsType(source, R.id.game_rank_parent, "field 'gameRankParent'", RelativeLayout.class);
        target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
        target.game_new_vgm = Utils.findRequiredView(source, R.id.game_new_vgm, "field 'game_new_vgm'");
        target.gameNewParent = Utils.findRequiredViewAsType(source, R.id.game_new_parent, "field 'gameNewParent'", RelativeLayout.class);
        target.game_new_rlgm = Utils.findRequiredViewAsType(source, R.id.game_new_rlgm, "field 'game_new_rlgm'", RelativeLayout.class);
        target.topParent = Utils.findRequiredViewAsType(source, R.id.top_parent, "field 'topParent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ClassifyFragment target = this.target;
        // A second unbind fails loudly instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to a view hierarchy that is going
        // away.
        target.gameTypeText = null;
        target.gameRankText = null;
        target.gameNewText = null;
        target.game_new_tvgm = null;
        target.viewPage = null;
        target.gameTypeView = null;
        target.gameTypeParent = null;
        target.gameRankView = null;
        target.gameRankParent = null;
        target.gameNewView = null;
        target.game_new_vgm = null;
        target.gameNewParent = null;
        target.game_new_rlgm = null;
        target.topParent = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the target.
        gameTypeTextClick.setOnClickListener(null);
        gameTypeTextClick = null;
        gameRankTextClick.setOnClickListener(null);
        gameRankTextClick = null;
        gameNewTextClick.setOnClickListener(null);
        gameNewTextClick = null;
        gameNewTvgmClick.setOnClickListener(null);
        gameNewTvgmClick = null;
    }
}
