/*
 * Shows the act_required_view layout, and its back text view closes the screen through an
 * OnNoDoubleClickListener; finishing is the screen's only action.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.TextView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;

public class TradeRequiredViewActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.act_required_view;
    }

    @Override
    public void initView() {
       TextView backText=findViewById(R.id.back_text);

       backText.setOnClickListener(new OnNoDoubleClickListener() {
           @Override
           protected void onNoDoubleClick(View v) {
               finish();
           }
       });
    }
}
