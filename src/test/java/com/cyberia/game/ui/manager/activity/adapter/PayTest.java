/*
 * Robolectric tests for payment screens backed by the loopback HTTP server: PayWebActivity, its
 * older PayWebActivity01, the task record, the native PayWebActivity02 and the recharge record it
 * opens. They reuse login, logout and fetch from WebPagesTest and withText from GameDetailTest.
 * Web pay is driven through the "maiyou" bridge and by passing payment URLs to the WebViewClient.
 * Native pay is driven by clicking views. weChatInstalled adds or removes the WeChat package in
 * the shadow package manager. Each test that adds it removes it in a finally block, so the other
 * tests run without WeChat.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import static com.cyberia.game.Taps.click;
import static com.cyberia.game.ui.game.GameDetailTest.withText;
import static com.cyberia.game.ui.manager.activity.WebPagesTest.login;
import static com.cyberia.game.ui.manager.activity.WebPagesTest.logout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.pay.GamePayDetailActivity;
import com.cyberia.game.ui.manager.activity.GoldCoinsListActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Payment: the web pay centre (PayWebActivity), its task record, and the native pay centre (PayWebActivity02). */
public class PayTest extends AppTest {

    /**
     * Same address as WebPagesTest.BASE, so fetch reaches the same server.
     */
    static final String BASE = "http://127.0.0.1:18765/";

    private static PayWebActivity payWeb(int viewType, String tradeId) {
        // PayWebActivity.startAction(ctx, viewType[, tradeId])
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class).putExtra("viewType", viewType);
        // The trade id is only put when given, so screen types that take no trade are opened
        // without it.
        if (tradeId != null) i.putExtra("tradeId", tradeId);
        return Robolectric.buildActivity(PayWebActivity.class, i).setup().get();
    }

    private static WebView web(PayWebActivity a) {
        return a.findViewById(R.id.webview);
    }

    private static PayWebActivity.JsToJava js(PayWebActivity a) {
        return (PayWebActivity.JsToJava) shadowOf(web(a)).getJavascriptInterface("maiyou");
    }

    /**
     * The screens decide whether WeChat is present from the package manager, so installing or
     * removing the package in the shadow flips that answer.
     */
    private static void weChatInstalled(boolean on) {
        if (on) {
            PackageInfo p = new PackageInfo();
            p.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        } else {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        }
    }

    @Test
    public void payCentreLoadsThePageOfEachViewType() throws Exception {
        login();
        // Each prefix ends in '?' or '&', so username comes right after it. The id=7 in types 3
        // and 5 comes from the tradeId "7" passed to payWeb below.
        String[][] types = {{"1", "home/recharge?"}, {"2", "home/task?"}, {"3", "trade?id=7&bottomsafe=20&"}, {"4", "home/vip?version=2.5&"},
                {"5", "home/trade?type=2&id=7&"}, {"6", "home/NewVip?"}, {"7", "home/SuperMember?"}};
        for (String[] t : types) {
            PayWebActivity a = payWeb(Integer.parseInt(t[0]), "7");
            String url = shadowOf(web(a)).getLastLoadedUrl();
            // Matches the exact stored token, not just the presence of a token parameter.
            assertTrue(url, url.startsWith(BASE + t[1] + "username=test001&token=" + DataUtil.getToken(a)));
            assertTrue(com.cyberia.game.ui.manager.activity.WebPagesTest.fetch(web(a)).contains("test001"));
        }
    }

    @Test
    public void oldPayPageLoadsTheRechargePage() throws Exception {
        // PayWebActivity01 (no in-app route): opened with the "viewType" extra like PayWebActivity
        login();
        // The older pay screen sits in another package, so it is named in full.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.cyberia.game.ui.main.activity.pay.PayWebActivity01.class).putExtra("viewType", 1);
        android.app.Activity a = Robolectric.buildActivity(com.cyberia.game.ui.main.activity.pay.PayWebActivity01.class, i).setup().get();
        WebView wv = a.findViewById(R.id.webview);
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(BASE + "home/recharge?username=test001&token="));
        assertTrue(com.cyberia.game.ui.manager.activity.WebPagesTest.fetch(wv).contains("充值中心"));
    }

    @Test
    public void taskCentreOpensTheTaskRecord() {
        PayWebActivity a = payWeb(2, null);
        // withText finds the view that shows this text under the decor view; clicking it opens the
        // record screen.
        click(withText(a.getWindow().getDecorView(), "历史记录"));
        assertEquals(GoldCoinsListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskRecordListsTheMembersPoints() {
        login();
        GoldCoinsListActivity g = Robolectric.buildActivity(GoldCoinsListActivity.class).setup().get();
        ListView list = g.findViewById(R.id.fullListView);
        // Waits for at least two records, then builds the first row straight from the adapter with
        // no recycled view and reads its amount.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() >= 2));
        assertEquals("+100", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.charge_money)).getText().toString());
    }

    @Test
    public void pageAlipayGoesToTheSdkAndIsNotReportedPaid() {
        PayWebActivity a = payWeb(1, null);
        // The argument is an order string of key="value" pairs; only the absence of a success
        // toast is checked.
        js(a).alipayapp("out_trade_no=\"5001\"&total_fee=\"10\"");
        // the served Alipay SDK answers without a payment (no Alipay here): no success is shown
        idleUntil(() -> false, 3000);
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The success toast stays absent even after payresult is called directly with "9000".
        js(a).payresult("9000");
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageWeChatPayStartsWeChatOnlyWhenInstalled() {
        PayWebActivity a = payWeb(1, null);
        // The '=' after prepayid is percent-encoded as %3D; the later check expects the started
        // intent to carry this exact string.
        String url = "weixin://wap/pay?prepayid%3D5001&package=10&noncestr=5001";
        weChatInstalled(false);
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), url);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // With no WeChat, only a toast is shown and nothing is started.
        assertNull(shadowOf(a).getNextStartedActivity());

        // A fresh screen, so the first screen's state cannot affect the installed case.
        PayWebActivity b = payWeb(1, null);
        weChatInstalled(true);
        try {
            shadowOf(web(b)).getWebViewClient().shouldOverrideUrlLoading(web(b), url);
            Intent wx = shadowOf(b).getNextStartedActivity();
            // The URL is handed on unchanged as the started intent's data, and the pay screen
            // closes.
            assertEquals(url, wx.getDataString());
            assertTrue(b.isFinishing());
        } finally {
            weChatInstalled(false);
        }
    }

    @Test
    public void pageLogoutClearsTheLogin() {
        login();
        PayWebActivity a = payWeb(1, null);
        // The bridge logout clears the session, opens the login screen and finishes the pay
        // screen.
        js(a).logout();
        assertFalse(DataUtil.isLogin(a));
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private static PayWebActivity02 payCentre() {
        // MenuFourActivity: PayWebActivity02.startAction(mContext, 1)
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity02.class).putExtra("viewType", 1);
        return Robolectric.buildActivity(PayWebActivity02.class, i).setup().get();
    }

    @Test
    public void payCentreAlipayOrderGoesToTheSdkAndIsNotReportedPaid() {
        login();
        PayWebActivity02 p = payCentre();
        // The shown number is ten times the chosen amount: 100 gives "1000", and choosing 500
        // below gives "5000".
        assertEquals("1000", ((TextView) p.findViewById(R.id.text_number)).getText().toString());  // 100元 is chosen
        click(p, R.id.rel_pay_500);
        assertEquals("5000", ((TextView) p.findViewById(R.id.text_number)).getText().toString());
        click(p, R.id.text_chongzhi);
        // the stand-in makes the order, the Alipay SDK answers that nothing was paid: the page closes
        assertTrue(idleUntil(p::isFinishing, 20_000));
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payCentreWeChatOrderStartsWeChat() {
        login();
        PayWebActivity02 p = payCentre();
        click(p, R.id.rel_weixin);
        click(p, R.id.text_chongzhi);
        // With no WeChat installed, choosing WeChat and paying only ends in this toast.
        assertTrue(idleUntil(() -> "请先安装微信客户端后重试".equals(ShadowToast.getTextOfLatestToast())));

        // A new screen is used for the installed case, and WeChat is added before any click.
        PayWebActivity02 q = payCentre();
        weChatInstalled(true);
        try {
            click(q, R.id.rel_weixin);
            click(q, R.id.text_chongzhi);
            assertTrue(idleUntil(q::isFinishing));
            // The screen closes and hands a WeChat pay URL to the system.
            assertTrue(shadowOf(q).getNextStartedActivity().getDataString().startsWith("weixin://wap/pay?prepayid"));
        } finally {
            weChatInstalled(false);
        }
    }

    @Test
    public void payCentreWithoutAnAmountGetsTheServersAnswer() {
        login();
        PayWebActivity02 p = payCentre();
        click(p, R.id.rel_pay_zidingyi);
        // more digits than an amount holds count as no amount
        ((EditText) p.findViewById(R.id.login_user_edit)).setText("12345678901");
        assertEquals("0", ((TextView) p.findViewById(R.id.text_number)).getText().toString());
        click(p, R.id.text_chongzhi);
        // Paying with no amount shows this toast, and the screen stays open.
        assertTrue(idleUntil(() -> "请输入充值金额".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(p.isFinishing());
    }

    @Test
    public void payCentreRecordNeedsTheLoginAndShowsNoRecharge() {
        // Starts logged out so the record link opens the login screen first.
        logout();
        PayWebActivity02 p = payCentre();
        click(p, R.id.text_jilu);
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        // Logs in while the same pay centre is open; the earlier login intent was already taken
        // off the queue.
        login();
        click(p, R.id.text_jilu);
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(GamePayDetailActivity.class.getName(), i.getComponent().getClassName());
        GamePayDetailActivity d = Robolectric.buildActivity(GamePayDetailActivity.class, i).setup().get();
        // no payment is ever made on the stand-in, so the recharge record is empty
        assertTrue(idleUntil(() -> withText(d.getWindow().getDecorView(), "暂无充值记录") != null
                && withText(d.getWindow().getDecorView(), "暂无充值记录").isShown()));
        // the spending tab turns to its own page
        click(d, R.id.consume_parent);
        // Tapping the spending tab moves the pager from page 0 to page 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) d.findViewById(R.id.viewPage)).getCurrentItem());
        assertTrue(idleUntil(() -> withText(d.getWindow().getDecorView(), "暂无消费记录") != null
                && withText(d.getWindow().getDecorView(), "暂无消费记录").isShown()));
    }
}
