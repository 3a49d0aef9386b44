/*
 * Shows one activity news item either as plain text or as HTML in a WebView, and fills in game and
 * activity details from a presenter response. startAction packs every input into Intent extras.
 * initView reads the isyijian flag to choose text mode or web mode, and only web mode goes on to
 * initWebView. In web mode the HTML comes straight from the newsContent extra when newsId is
 * empty; otherwise it comes from NewsDetailPresenter, which answers through getDetailSuccess. That
 * callback relies on gameDetailInfo, which initWebView assigns just before it sends the request.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.ServiceActivity;
import com.cyberia.game.ui.manager.contract.NewsDetailContract;
import com.cyberia.game.ui.manager.presenter.NewsDetailPresenter;

public class NewsDetailGameActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailContract.View {
    @BindView(R.id.news_content)
    WebView newsContent;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.game_name)
    TextView game_name;
    @BindView(R.id.game_fu)
    TextView game_fu;
    @BindView(R.id.act_name)
    TextView act_name;
    @BindView(R.id.get_method)
    TextView get_method;
    @BindView(R.id.act_time)
    TextView act_time;
    @BindView(R.id.connect_service)
    TextView connect_service;
    /**
     * Detail from the latest successful request; getDetailSuccess reads the news fields through
     * it.
     */
    NewsDetailInfo newsDetailInfo;
    /**
     * Game data taken from the launch extras, assigned only in web mode.
     */
    GameDetailInfo gameDetailInfo;

    /**
     * Every argument travels as an Intent extra under a fixed key, and initView, initWebView and
     * onDestroy read each one back by the same name; gameDetailInfo goes as a Serializable.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this screen.
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task by closing the activities
     * above it.
     */
    public static void startAction(Context mContext, String newsId, String newsName, String newsContent, boolean isSkipMainActivity, boolean isyijian, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(mContext, NewsDetailGameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newsId", newsId);
        intent.putExtra("newsName", newsName);
        intent.putExtra("newsContent", newsContent);
        intent.putExtra("isSkipMainActivity", isSkipMainActivity);
        intent.putExtra("isyijian", isyijian);
        intent.putExtra("gameDetailInfo", gameDetailInfo);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_news_game_detail;
    }

    @Override
    public void initView() {
        // A missing extra defaults to true, so a launch without the flag opens in text mode.
        boolean isyijian = getIntent().getBooleanExtra("isyijian", true);
        if(isyijian){
            contentText.setVisibility(View.VISIBLE);
            newsContent.setVisibility(View.GONE);
        // Text mode swaps the roles of the two strings: newsName becomes the body text and
        // newsContent becomes the title.
        contentText.setText(getIntent().getStringExtra("newsName"));
            showTitle(getIntent().getStringExtra("newsContent"), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    NewsDetailGameActivity.this.finish();
                }
            });
        } else {
            contentText.setVisibility(View.GONE);
            newsContent.setVisibility(View.VISIBLE);
            initWebView();
        }

        // Wired in both modes; a tap starts ServiceActivity on top of this screen.
        connect_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsDetailGameActivity.this, ServiceActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Configures the WebView, sets a provisional title from newsName, then picks the content
     * source based on newsId.
     */
    private void initWebView() {
        WebSettings webSettings = newsContent.getSettings();

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(false);
        newsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("asdasdasdas", "getCallBack:url   " + url);
                view.loadUrl(url);// 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                return true;
            }
        });
        showTitle(getIntent().getStringExtra("newsName"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsDetailGameActivity.this.finish();
            }
        });

        String newsId = getIntent().getStringExtra("newsId");
        // Read here because getDetailSuccess, the reply to the request below, takes the game names
        // from it.
        gameDetailInfo = (GameDetailInfo) getIntent().getSerializableExtra("gameDetailInfo");

        // An empty id means the caller supplied the HTML itself, so no request is made and the
        // string is loaded with no base URL.
        if (StringUtil.isEmpty(newsId)) {
            String newsContentText = getIntent().getStringExtra("newsContent");
            newsContent.loadDataWithBaseURL(null, newsContentText, "text/html", "UTF-8", null);
        } else {
            mPresenter.getDetail(getIntent().getStringExtra("newsId"));
        }
    }

    /**
     * Called with the presenter's reply to getDetail. Replaces the provisional title with a fixed
     * one and loads the returned HTML into the WebView.
     */
    @Override
    public void getDetailSuccess(NewsDetailInfo detailInfo) {
        newsDetailInfo = detailInfo;
        showTitle("活动详情", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsDetailGameActivity.this.finish();
            }
        });

        String newsContentText = newsDetailInfo.getNews_info().getContent();
        newsContent.loadDataWithBaseURL(null, newsContentText, "text/html", "utf-8", null);

        act_name.setText(detailInfo.getNews_info().getTitle_main());
        game_name.setText(gameDetailInfo.getGame_info().getGame_name_main());
        // An empty branch name hides game_fu rather than showing it with empty text.
        if (TextUtils.isEmpty(gameDetailInfo.getGame_info().getGame_name_branch())){
            game_fu.setVisibility(View.GONE);
        } else {
            game_fu.setText(gameDetailInfo.getGame_info().getGame_name_branch());
        }
        // Payment "1" selects one fixed label and any other value selects the other; deadline "1"
        // below works the same way.
        if (detailInfo.getNews_info().getPayment().equals("1")){
            get_method.setText("自动发放");
        } else {
            get_method.setText("联系客服领取");
        }

        if (detailInfo.getNews_info().getDeadline().equals("1")){
            act_time.setText("永久");
        } else {
            try {
                // Both fields are treated as seconds and multiplied by 1000 to get milliseconds,
                // so "1500" becomes 1500000. Long.decode also reads "0x" hex and leading-zero
                // octal text, so "010" would be taken as 8.
                String start_time = TimeUtil.formatData(TimeUtil.dateFormatYMDofChinese,Long.decode(newsDetailInfo.getNews_info().getCreat_date()) * 1000);
                String end_time = TimeUtil.formatData(TimeUtil.dateFormatYMDofChinese,Long.decode(newsDetailInfo.getNews_info().getDeadline()) * 1000);
                act_time.setText(start_time + "-" + end_time);
            } catch (Exception ex){
             act_time.setText("永久");
            }
        }
    }

    @Override
    public void getDetailFail() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the launcher set isSkipMainActivity, destroying this screen also starts
        // MainActivity.
        if (getIntent().getBooleanExtra("isSkipMainActivity", false)) {
            startActivity(MainActivity.class);
        }
        finish();
    }
}
