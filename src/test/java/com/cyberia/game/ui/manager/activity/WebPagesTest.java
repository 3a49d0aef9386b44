/*
 * Robolectric tests that drive the ad web screen and the typed web screen against the HTTP server
 * at the loopback address in BASE. The static login and logout helpers set or clear the stored
 * session, and PayTest reuses them. fetch replays the URL a WebView last loaded, with the same
 * extra headers, so a test can read the page the server returns. Each test takes the "maiyou"
 * JavaScript interface from the shadow WebView and calls its methods directly. It then checks the
 * toast shown, the intent started or whether the screen is finishing.
 */
package com.cyberia.game.ui.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The H5 screens: AdWebViewActivity and WebViewActivity, their pages and their "maiyou" JS bridges. */
public class WebPagesTest extends AppTest {

    /**
     * Expected page URLs are built as BASE plus a path with no leading slash, because BASE already
     * ends in one.
     */
    static final String BASE = "http://127.0.0.1:18765/";

    /** Logs test001 in through the login screen, as a user does. */
    public static void login() {
        // Login state lives in the application's stored data, so it is read from the application
        // context, not from any screen.
        Context c = RuntimeEnvironment.getApplication();
        // Returning early when a session is already stored means the login form is only filled in
        // when no one is logged in, and calling login twice is harmless.
        if (DataUtil.isLogin(c)) return;
        LoginDialogActivity l = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        ((android.widget.EditText) l.findViewById(R.id.login_user_edit)).setText("test001");
        ((android.widget.EditText) l.findViewById(R.id.login_pwd_edit)).setText("123456");
        ((android.widget.CheckBox) l.findViewById(R.id.checkbox)).setChecked(true);
        // The click starts the login without waiting for it. The inherited idleUntil then runs the
        // loop until the session exists and the stored member name is test001, and the assertion
        // fails if that never happens.
        Taps.click(l.findViewById(R.id.login_btn));
        assertTrue(idleUntil(() -> DataUtil.isLogin(c) && "test001".equals(DataUtil.getMemberInfo(c).getMember_name())));
    }

    public static void logout() {
        // Clearing the stored data removes the session, so screens opened afterwards see a
        // logged-out user.
        DataUtil.clearData(RuntimeEnvironment.getApplication());
    }

    /** What the stand-in answers for the page a WebView loaded, with the headers the screen sent. */
    public static String fetch(WebView wv) throws Exception {
        // Both the URL and the headers come from the last loadUrl call the shadow recorded. The
        // headers are null when the screen loaded without extra headers, which the null check
        // below allows for.
        String url = shadowOf(wv).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        Map<String, String> headers = shadowOf(wv).getLastAdditionalHttpHeaders();
        // Copying the headers means the server sees the same request the screen would have made.
        if (headers != null) headers.forEach(c::setRequestProperty);
        // The URL is the assertion message, so a failing status names the page that failed.
        assertEquals(url, 200, c.getResponseCode());
        // The whole body is read and decoded as UTF-8, because the callers search it for non-ASCII
        // text.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.webview);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so repeated
     * calls walk through the started screens in order.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i.getComponent() == null ? i.getAction() + " " + i.getDataString() : i.getComponent().getClassName();
    }

    private AdWebViewActivity ad() {
        // AdWebViewActivity.startAction(ctx, url) of the "monthly_card" bridge call
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AdWebViewActivity.class);
        i.putExtra("url", BASE + "home/monthCard/");
        // Only create() is run, not setup(). The tests below show the WebView's first load and its
        // bridge already exist after onCreate.
        return Robolectric.buildActivity(AdWebViewActivity.class, i).create().get();
    }

    private AdWebViewActivity.JsToJava js(AdWebViewActivity a) {
        return (AdWebViewActivity.JsToJava) shadowOf(web(a)).getJavascriptInterface("maiyou");
    }

    @Test
    public void adPageLoadsTheGivenAddressWithTheLogin() throws Exception {
        login();
        AdWebViewActivity a = ad();
        String url = shadowOf(web(a)).getLastLoadedUrl();
        // The query starts with username and then token. Only the token's presence is checked
        // here, not its value.
        assertTrue(url, url.startsWith(BASE + "home/monthCard/?username=test001&token="));
        String page = fetch(web(a));
        // The member name shows up in the served page, which shows the login query reached the
        // server.
        assertTrue(page, page.contains("省钱卡") && page.contains("test001"));
    }

    @Test
    public void adBridgeShowsToasts() {
        AdWebViewActivity a = ad();
        js(a).showToast("领取成功");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adBridgeOpensAScreenByName() {
        AdWebViewActivity a = ad();
        js(a).skipAPPView(QQActivity.class.getName());
        assertEquals(QQActivity.class.getName(), next(a));
    }

    /**
     * Runs logged out first, so the same bridge call can be checked without and then with a
     * session on one screen.
     */
    @Test
    public void adBridgeRechargeNeedsTheLogin() {
        logout();
        AdWebViewActivity a = ad();
        js(a).skipAPPView("rechargePtb");
        assertEquals(LoginDialogActivity.class.getName(), next(a));
        login();
        js(a).skipAPPView("rechargePtb");
        // next(a) already took the login intent off the queue, so this one is the intent from the
        // second call.
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), pay.getComponent().getClassName());
        // The default of 0 makes a missing viewType fail the check instead of passing.
        assertEquals(1, pay.getIntExtra("viewType", 0));
    }

    @Test
    public void adBridgeOpensAnAddressOutside() {
        AdWebViewActivity a = ad();
        js(a).openUrl(BASE + "home/welfare");
        assertEquals(Intent.ACTION_VIEW + " " + BASE + "home/welfare", next(a));
    }

    @Test
    public void adBridgeClosesTheScreen() {
        AdWebViewActivity a = ad();
        js(a).closeView();
        assertTrue(a.isFinishing());
    }

    @Test
    public void webViewActivityLoadsEachPageType() throws Exception {
        login();
        // Each row holds the type extra, the expected path up to its '?', and a text that must
        // appear both in the served page and in the title.
        String[][] pages = {{"1", "home/transfer?", "转游中心"}, {"2", "pages/invite/?", "邀请好友"}, {"6", "home/weixin/bind?", "绑定微信"},
                {"7", "home/weixin/add?", "添加微信"}, {"8", "home/growth/draw?", "成长值"}, {"9", "home/flb?", "福利币中心"}};
        for (String[] p : pages) {
            // WebViewActivity.startAction(ctx, type)
            Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", Integer.parseInt(p[0]));
            // Uses setup() here, not the create() of ad(), so the title is set by the time it is
            // read.
            WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
            assertTrue(shadowOf(web(w)).getLastLoadedUrl().startsWith(BASE + p[1] + "username=test001&token="));
            assertTrue(fetch(web(w)).contains(p[2]));
            assertEquals(p[2], w.titleText.getText().toString());
        }
    }

    @Test
    public void webViewActivitySharesThroughTheSharePanel() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", 2);
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        WebViewActivity.JsToJava js = (WebViewActivity.JsToJava) shadowOf(web(w)).getJavascriptInterface("maiyou");
        js.invite(BASE + "pages/invite/?code=1", "邀请好友", "一起来玩");
        // Waits until any toast exists, because the share result arrives after the call returns.
        // The text is only checked in the next line.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // the share stand-in has no share SDK behind it and reports an error
        assertEquals("分享失败分享功能不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webViewActivityAsksForTheLoginFromThePage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", 1);
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        // Calling the client's shouldOverrideUrlLoading directly stands in for the page navigating
        // to the app's own scheme.
        shadowOf(web(w)).getWebViewClient().shouldOverrideUrlLoading(web(w), "box9917://login");
        // Login is started for a result, so the intent is read from the for-result queue.
        Intent login = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());
    }
}
