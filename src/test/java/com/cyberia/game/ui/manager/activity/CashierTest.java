/*
 * Robolectric tests for ChargeActivity, the cashier a game opens to take a payment. open() first
 * sets two statics the activity reads: the channel list in MaiyAppService.channels and a listener
 * that records every outcome in told. It then builds the activity with an order's extras. page()
 * taps a row of the channel list and returns the fragment the ViewPager now shows. The tests then
 * check labels, page types, dialogs, toasts, the intents started, and the web cashier in
 * PayInterfaceActivity. Several tests first log in with LoggedIn.test001 because their pages place
 * an order on the server under BASE.
 */
package com.cyberia.game.ui.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.Screens;
import com.cyberia.game.ui.fragment.AlipayFragment;
import com.cyberia.game.ui.fragment.SFTAlipayFragment;
import com.cyberia.game.ui.fragment.TTBFragment;
import com.cyberia.game.ui.fragment.WFTAliPayFragment;
import com.cyberia.game.ui.fragment.WFTWXPayFragment;
import com.cyberia.game.ui.fragment.WeChatFragment;
import com.cyberia.game.ui.manager.contract.ChannelMessage;
import com.cyberia.game.ui.manager.contract.OnPaymentListener;
import com.cyberia.game.util.MaiyAppService;
import com.cyberia.game.util.PaymentCallbackInfo;
import com.cyberia.game.util.PaymentErrorMsg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The old cashier (no in-app route): ChargeActivity, its channel list and each pay-channel page. */
public class CashierTest extends AppTest {

    /**
     * Server root used in the order's callback address and in the addresses the web cashier is
     * expected to load.
     */
    static final String BASE = "http://127.0.0.1:18765/";
    /**
     * Extra settings handed as the fourth ChannelMessage argument to the two 盛付通 channels; its
     * return and notify addresses sit under BASE, and the return address is the one later fed to
     * the web view.
     */
    static final String SFT_EXT = "{\"senderId\":\"S100\",\"merchantKey\":\"K1\",\"showUrl\":\"" + BASE + "pay/back\",\"callbackUrl\":\"" + BASE + "pay/notify\"}";

    /**
     * Collects every call of the payment listener in order: a PaymentCallbackInfo on success, a
     * PaymentErrorMsg on error; the tests check its size or that it stays empty.
     */
    private final List<Object> told = new ArrayList<>();

    /** Opened like a game's pay call would: the order's extras, and the payment listener set. */
    private ChargeActivity open(ChannelMessage... channels) {
        // With no arguments the list is set to null, and the first test shows the activity then
        // lists two channels of its own; otherwise the channels are copied into a resizable
        // ArrayList.
        MaiyAppService.channels = channels.length == 0 ? null : new ArrayList<>(Arrays.asList(channels));
        // Static, so each open() replaces the listener from any earlier open, and it must be set
        // before the activity is built.
        ChargeActivity.paymentListener = new OnPaymentListener() {
            @Override public void paymentSuccess(PaymentCallbackInfo info) { told.add(info); }
            @Override public void paymentError(PaymentErrorMsg error) { told.add(error); }
        };
        // money is an int extra of 6; the coin page shows it as 60 at its 1 to 10 rate, and the
        // Alipay page shows it as "6".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class).putExtra("money", 6)
                .putExtra("roleid", "r1").putExtra("serverid", "s1").putExtra("productname", "元宝").putExtra("productdesc", "60元宝")
                .putExtra("fcallbackurl", BASE + "pay/notify").putExtra("attach", "a1");
        // Built through resume, so the channel list and pager are filled when page() taps them.
        return Robolectric.buildActivity(ChargeActivity.class, i).setup().get();
    }

    /** Taps the channel in the list and answers the page it shows. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F page(ChargeActivity a, int position) {
        // Idling the main looper after the tap lets the pager switch pages and the fragment create
        // its view before it is read.
        Taps.clickRow(a.findViewById(R.id.lv_pay), position);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = a.findViewById(R.id.dv_chargeContent);
        // Fails early if the tap did not move the pager to the same index as the tapped row.
        assertEquals(position, pager.getCurrentItem());
        // The cast to F is unchecked: the caller's assignment or instanceof check decides the page
        // type the test expects.
        F f = (F) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        // A page without a view would make view() fail with a NullPointerException, so that case
        // is caught here first.
        assertNotNull(f.getView());
        return f;
    }

    private static TextView view(Fragment f, int id) {
        // Any view type is returned as TextView, so the id must belong to a TextView or a subclass
        // such as EditText.
        return f.getView().findViewById(id);
    }

    private static void pay(Fragment f) {
        // Taps the page's pay button, the one step every channel page shares.
        Taps.click(view(f, R.id.tv_pay));
    }

    private static void weChatInstalled(boolean on) {
        // Installs or removes a package with WeChat's package name in Robolectric's package
        // manager, so the app's check for WeChat sees it as present or absent.
        if (on) {
            PackageInfo p = new PackageInfo();
            p.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        } else {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        }
    }

    private static String channel(ListView lv, int position) {
        // Builds the row again through the adapter with no view to reuse, so the label can be read
        // even if the row is not on screen.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.tv_paymethod)).getText().toString();
    }

    @Test
    public void opensWithItsOwnChannelsWhenNoneAreGiven() {
        ChargeActivity a = open();
        ListView lv = a.findViewById(R.id.lv_pay);
        // With no channels given, exactly two rows appear: Alipay first, WeChat pay second.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("支付宝", channel(lv, 0));
        assertEquals("微信支付", channel(lv, 1));
        AlipayNewFragment ali = page(a, 0);
        assertEquals("6", view(ali, R.id.et_money).getText().toString());
        assertEquals("将跳转到支付宝完成支付", view(ali, R.id.tv_desc).getText().toString());
        assertTrue(page(a, 1) instanceof WFTWXPayFragment);
        // Waits for layout and animations so that the slider marker has moved under the row chosen
        // last, row 1.
        Screens.settled(a.getWindow().getDecorView());
        View marker = a.findViewById(R.id.v_slider);
        assertEquals(lv.getChildAt(1).getTop(), marker.getTop());  // the marker covers the chosen row
        assertEquals(lv.getChildAt(1).getHeight(), marker.getHeight());
    }

    @Test
    public void listsTheChannelsGivenToIt() {
        // Codes 1, 8 and 11 open the coin page, the 威富通 Alipay page and the H5 Alipay page, as the
        // three page() checks below show.
        ChargeActivity a = open(new ChannelMessage(1, "平台币", "平台币", ""), new ChannelMessage(8, "支付宝", "威富通支付宝", ""),
                new ChannelMessage(11, "支付宝", "支付宝H5", ""));
        ListView lv = a.findViewById(R.id.lv_pay);
        // The row label is the third ChannelMessage argument, not the second: both rows 1 and 2
        // have "支付宝" second, but row 1 shows its own name.
        assertEquals("威富通支付宝", channel(lv, 1));
        assertTrue(page(a, 0) instanceof TTBFragment);
        assertTrue(page(a, 1) instanceof WFTAliPayFragment);
        assertTrue(page(a, 2) instanceof DGAlipayFragment);
    }

    @Test
    public void backWithoutPayingTellsTheGameItFailed() {
        ChargeActivity a = open();
        // Leaving through the back button without paying finishes the cashier and reports exactly
        // one error to the game.
        Taps.click(a.findViewById(R.id.tv_back));
        assertTrue(a.isFinishing());
        assertEquals(1, told.size());
        PaymentErrorMsg error = (PaymentErrorMsg) told.get(0);
        // The error carries code 2 and the string resource yyzffh as its message.
        assertEquals(2, error.code);
        assertEquals(a.getString(R.string.yyzffh), error.msg);
    }

    @Test
    public void coinPageShowsTheBalanceAndTheAmountInCoins() {
        // Balance set before the page is built, so the page shows 35 as the coins on hand.
        MaiyAppService.ttb = 35;
        TTBFragment f = page(open(new ChannelMessage(1, "平台币", "平台币", "")), 0);
        assertEquals("35", view(f, R.id.tv_ttb_rest).getText().toString());
        // An order of 6 yuan shows as 60 coins, matching the 1 to 10 rate in the tip below it.
        assertEquals("60", view(f, R.id.et_money).getText().toString());
        assertEquals("1元 =10平台币", view(f, R.id.tv_ttb_tip).getText().toString());
    }

    @Test
    public void wftAlipayMakesItsOrderUnderTheLoadingDialog() {
        WFTAliPayFragment f = page(open(new ChannelMessage(8, "支付宝", "支付宝", "")), 0);
        pay(f);
        // The pay tap shows a dialog at once; the test then waits until the order request has
        // closed it again.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue(idleUntil(() -> !loading.isShowing()));
    }

    @Test
    public void wftWeChatAsksForItsPayPlugin() {
        WFTWXPayFragment f = page(open(new ChannelMessage(7, "微信支付", "微信支付", "")), 0);
        pay(f);
        // Code 7 does not place an order on the tap: it asks in an alert whether to install the
        // WeChat pay plugin.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("微信支付需要安装支付插件，是否安装？", shadowOf(d).getMessage().toString());
    }

    @Test
    public void sftPageSignsItsOrderAndHandsThePayAddressToTheWebCashier() {
        // Codes 9 and 10 both open an SFTAlipayFragment; only the description text tells the
        // Alipay page from the WeChat one.
        ChargeActivity a = open(new ChannelMessage(9, "支付宝", "盛付通支付宝", SFT_EXT), new ChannelMessage(10, "微信支付", "盛付通微信", SFT_EXT));
        SFTAlipayFragment ali = page(a, 0);
        assertEquals("前往支付宝支付", view(ali, R.id.tv_desc).getText().toString());
        SFTAlipayFragment wx = page(a, 1);
        assertEquals("前往微信支付", view(wx, R.id.tv_desc).getText().toString());
        pay(wx);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the order is made on a background thread
        assertTrue(idleUntil(() -> "6".equals(org.robolectric.util.ReflectionHelpers.getField(wx, "OrderAmount"))));
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));

        // paySFT is called directly with the pay address, as if the order request had returned it.
        wx.paySFT(BASE + "home/recharge");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PayInterfaceActivity.class.getName(), i.getComponent().getClassName());
        // payType 2 is what the WeChat variant of the page puts in the intent.
        assertEquals(2, i.getIntExtra("payType", 0));
        PayInterfaceActivity web = Robolectric.buildActivity(PayInterfaceActivity.class, i).setup().get();
        WebView wv = web.findViewById(R.id.webview);
        assertEquals(BASE + "home/recharge", shadowOf(wv).getLastLoadedUrl());
        assertTrue(Screens.shows(web, "微信支付 6元"));
        // the gateway's return page ends the web cashier; nothing is reported paid
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, BASE + "pay/back?OrderNo=1");
        assertTrue(web.isFinishing());
        assertTrue(told.isEmpty());
    }

    @Test
    public void alipayPagesOrderAndTheSdkAnswersNotPaid() {
        LoggedIn.test001();
        // Two Alipay channels with the same code 2: the one with a partner setting opens the older
        // AlipayFragment, the other opens AlipayNewFragment.
        ChargeActivity a = open(new ChannelMessage(2, "支付宝", "支付宝", ""), new ChannelMessage(2, "支付宝", "支付宝", "{\"partner\":\"P1\"}"));
        for (int channel = 0; channel < 2; channel++) {  // AlipayNewFragment, then the older AlipayFragment
            // Explicit type arguments choose which page type each branch expects for its index.
            Fragment f = channel == 0 ? CashierTest.<AlipayNewFragment>page(a, 0) : CashierTest.<AlipayFragment>page(a, 1);
            // Clearing the toasts means the wait below ends only on a toast caused by this pay
            // tap, not on one from the first channel.
            ShadowToast.reset();
            pay(f);
            // the stand-in makes the order; the served Alipay SDK (no Alipay app here) answers without a payment
            assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 30_000));
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        }
        // A failed Alipay attempt only shows a toast; the game's listener is not called at all.
        assertTrue(told.isEmpty());
    }

    @Test
    public void anEmptyAmountGetsTheServersAnswer() {
        LoggedIn.test001();
        AlipayNewFragment f = page(open(), 0);
        // With the amount emptied, the "请输入充值金额" message comes back from the order request and is
        // shown as a toast.
        view(f, R.id.et_money).setText("");
        pay(f);
        assertTrue(idleUntil(() -> "请输入充值金额".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void weChatPageNeedsWeChatThenOpensItsPayAddress() {
        LoggedIn.test001();
        ChargeActivity a = open(new ChannelMessage(6, "微信支付", "微信支付", ""));
        WeChatFragment f = page(a, 0);
        assertEquals("将跳转到微信完成支付", view(f, R.id.tv_desc).getText().toString());
        // Without WeChat the tap only shows a toast and starts nothing.
        weChatInstalled(false);
        pay(f);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        weChatInstalled(true);
        try {
            pay(f);
            // With WeChat present the order is placed and answered with a weixin pay address,
            // opened as the data of a started intent.
            assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
            assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("weixin://wap/pay?prepayid"));
        } finally {
            // Removed again in finally, so a failed assertion cannot leave WeChat installed for
            // what runs next.
            weChatInstalled(false);
        }
    }

    @Test
    public void dgAlipayOpensTheWebCashierWithTheAmount() throws Exception {
        LoggedIn.test001();
        ChargeActivity a = open(new ChannelMessage(11, "支付宝", "支付宝H5", ""));
        DGAlipayFragment f = page(a, 0);
        // The amount typed here, 30, rather than the order's 6, goes into the web cashier's
        // address and title.
        view(f, R.id.et_money).setText("30");
        pay(f);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PayInterfaceActivity.class.getName(), i.getComponent().getClassName());
        PayInterfaceActivity web = Robolectric.buildActivity(PayInterfaceActivity.class, i).setup().get();
        WebView wv = web.findViewById(R.id.webview);
        // The address carries the amount and the logged-in user test001, then a token whose value
        // is not checked.
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(BASE + "home/recharge?amount=30&username=test001&token="));
        assertTrue(Screens.shows(web, "支付宝 30元"));
        // WebPagesTest.fetch loads the page's content so its text can be checked for the recharge
        // centre heading.
        assertTrue(WebPagesTest.fetch(wv).contains("充值中心"));
        // a wallet link goes to the wallet app, the page stays
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "alipays://platformapi/startapp?appId=20000067");
        assertEquals("alipays://platformapi/startapp?appId=20000067", shadowOf(web).getNextStartedActivity().getDataString());
        assertFalse(web.isFinishing());
        // The cashier itself starts nothing more, so the wallet intent came only from the web
        // page.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
