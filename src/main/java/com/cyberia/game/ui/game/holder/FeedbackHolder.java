/*
 * Shows a feedback entry on the game detail page whose only click target opens ServiceActivity;
 * refreshView binds nothing from the data.
 */
package com.cyberia.game.ui.game.holder;

import android.content.Intent;
import android.view.View;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.ServiceActivity;
import com.cyberia.game.xutils.x;

public class FeedbackHolder extends BaseHolder<GameDetailInfo> implements View.OnClickListener {
    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.game_detail_feedback, null);
        View  feedback=view.findViewById(R.id.feedback);
        feedback.setOnClickListener(this);
        return view;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View v) {
        // Only the feedback view registers this listener, so every click opens the service screen
        // without checking the view id.
        mActivity.startActivity(new Intent(mActivity, ServiceActivity.class));
    }
}
