/*
 * Shows one FAQ group as a list. startAction packs a KefuInfo.FaqBean into the intent, and
 * initView reads it back and uses its text as the page title with a back action. initHeaderView
 * then hands the bean's items to an IssuseAdapter. The list is filled from the intent alone, with
 * no loading step, so the loading layout switches to content straight away.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.KefuInfo;
import com.cyberia.game.ui.main.adapter.IssuseAdapter;

import ezy.ui.layout.LoadingLayout;

public class IssueslistActivity extends BaseActivity {


    IssuseAdapter issuseAdapter;
    KefuInfo.FaqBean faqBeans;

    @BindView(R.id.viewPage)
    ListView viewPage;
    @BindView(R.id.loading)
    LoadingLayout loading;//加载中

    /**
     * The extra key "faqBeans" must match the key initView reads. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start this screen.
     */
    public static void startAction(Context mContext, KefuInfo.FaqBean faqBean) {
        Intent intent = new Intent(mContext, IssueslistActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("faqBeans", faqBean);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_issuse;
    }

    @Override
    public void initView() {
        // The extra is required: without it faqBeans is null and the title call below throws.
        faqBeans = (KefuInfo.FaqBean) getIntent().getSerializableExtra("faqBeans");
        showTitle(faqBeans.getText(), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        initHeaderView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initHeaderView() {
        issuseAdapter = new IssuseAdapter(mContext);
        viewPage.setAdapter(issuseAdapter);
        issuseAdapter.addAllData(faqBeans.getItems());
        loading.showContent();
    }

}
