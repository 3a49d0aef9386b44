/*
 * Shows a game news item in one of two modes, chosen by the "isyijian" extra. In the text mode the
 * extras alone fill the screen. Otherwise a WebView shows HTML, which is either passed in the
 * "newsContent" extra when no id is given or fetched through the presenter by id. A successful
 * fetch fills in the title, date, body and an optional game card whose click opens the game detail
 * screen. On destroy, a launch flagged to skip to the main screen sets a preference flag and opens
 * MainActivity.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.contract.NewsDetailContract;
import com.cyberia.game.ui.manager.presenter.NewsDetailPresenter;

/**
 * Description：游戏新闻详情
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailContract.View {
    @BindView(R.id.news_date)
    TextView newsDate;
    @BindView(R.id.news_content)
    WebView newsContent;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.game_intro)
    TextView gameIntro;
    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.game_parent)
    LinearLayout gameParent;

    /**
     * Set only by getDetailSuccess; the game card click does nothing while it is null.
     */
    NewsDetailInfo newsDetailInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_news_detail;
    }

    /**
     * NEW_TASK lets a non-activity context start this screen; CLEAR_TOP brings an existing
     * instance in the task forward by closing the activities above it.
     */
    public static void startAction(Context mContext, String id, String name, String content, boolean isSkip, boolean isyijian) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newsId", id);
        intent.putExtra("newsName", name);
        intent.putExtra("newsContent", content);
        intent.putExtra("isSkipMainActivity", isSkip);//是否需要生成主页
        intent.putExtra("isyijian", isyijian);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        // A missing "isyijian" extra counts as true, so callers must pass false to get the WebView
        // mode.
        if (getIntent().getBooleanExtra("isyijian", true)) {
            newsContent.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            // In this mode the newsId extra holds a time in seconds and is scaled to milliseconds
            // for the date, so 60 becomes 60000. The name extra fills the body and the content
            // extra becomes the title.
            newsDate.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(getIntent().getStringExtra("newsId")) * 1000));
            contentText.setText(getIntent().getStringExtra("newsName"));
            showTitle(getIntent().getStringExtra("newsContent"), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    finish();
                }
            });
        } else {
            newsContent.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            initWebView();
        }
        // A null newsId does not equal the empty string, so only an explicit empty id hides the
        // game card here.
        if ("".equals(getIntent().getStringExtra("newsId"))) {
            gameParent.setVisibility(View.GONE);
        } else {
            gameParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Webview
     */
    private void initWebView() {
        WebSettings webSettings = newsContent.getSettings();
        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        //不保存密码和表单数据
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        webSettings.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(false);
        //使用自己编写的WebViewClient,目的：使得点击WebView中的链接，还是在当前的WebView中跳转
        newsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //该方法在Build.VERSION_CODES.LOLLIPOP以前有效，从Build.VERSION_CODES.LOLLIPOP起，建议使用shouldOverrideUrlLoading(WebView, WebResourceRequest)} instead
                //返回false，意味着请求过程里，不管有多少次的跳转请求（即新的请求地址），均交给webView自己处理，这也是此方法的默认处理
                view.loadUrl(url);
                // loadUrl has already opened the link in this same view, and returning true tells
                // the WebView the navigation is handled.
                return true;
            }
        });

        showTitle(getIntent().getStringExtra("newsName"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Without an id the HTML comes straight from the extra; with one, the presenter fetches it
        // and getDetailSuccess loads it.
        if (StringUtil.isEmpty(getIntent().getStringExtra("newsId"))) {
            String htmlStr = getIntent().getStringExtra("newsContent");
            // With a null base URL the page loads as about:blank, so relative links in the HTML
            // have no base to resolve against.
            newsContent.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
        } else {
            mPresenter.getDetail(getIntent().getStringExtra("newsId"));
        }
    }

    @Override
    public void getDetailSuccess(NewsDetailInfo detailInfo) {
        this.newsDetailInfo = detailInfo;
        // The title from the fetched data replaces the one initWebView set from the extras.
        showTitle(detailInfo.getNews_info().getTitle(), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // creat_date is in seconds and is multiplied by 1000 into milliseconds before formatting.
        newsDate.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(newsDetailInfo.getNews_info().getCreat_date()) * 1000));
        newsContent.loadDataWithBaseURL(null, newsDetailInfo.getNews_info().getContent(), "text/html", "UTF-8", null);
        NewsDetailInfo.GameInfoBean gameInfo = detailInfo.getGame_info();
        // The card stays hidden when there is no game info or the game has no name.
        if (gameInfo == null || StringUtil.isEmpty(gameInfo.getName())) {
            gameParent.setVisibility(View.GONE);
        } else {
            gameParent.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCorners(mContext, gameIcon, newsDetailInfo.getGame_info().getImage().getThumb(), R.mipmap.game_icon);
            gameName.setText(newsDetailInfo.getGame_info().getName());
            gameIntro.setText(newsDetailInfo.getGame_info().getDownloadcount() + getString(R.string.yycexz) + newsDetailInfo.getGame_info().getSize() + "M");
            // Without an Android download URL the button shows the yyyugao string instead of
            // yydownload.
            if (StringUtil.isEmpty(newsDetailInfo.getGame_info().getDownload_url().getAndroid_url())) {
                downText.setText(getString(R.string.yyyugao));
            } else {
                downText.setText(getString(R.string.yydownload));
            }
        }
    }

    @Override
    public void getDetailFail() {
    }

    @OnClick(R.id.game_parent)
    public void onViewClicked() {
        // Ignores taps until the detail data has arrived.
        if (newsDetailInfo == null) {
            return;
        }
        GameDetailActivityNew.startAction(mContext, newsDetailInfo.getGame_info().getGame_id(), newsDetailInfo.getGame_info().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When launched with isSkipMainActivity, closing this screen stores a true preference flag
        // and opens MainActivity.
        if (getIntent().getBooleanExtra("isSkipMainActivity", false)) {
            SPUtils.setSharedBooleanData(this, "sp_key_is_get_mission_first_open", true);
            startActivity(MainActivity.class);
        }
        finish();
    }
}
