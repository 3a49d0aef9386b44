/*
 * Checks the Mine tab and the screens it opens, mostly with the test001 session from LoggedIn.
 * open() builds any activity from an explicit intent on the application. The tests read the member
 * fields, tap each entry and compare the started activity, follow a platform notice into its
 * detail, switch the coin record's two tabs, and feed the two test screens empty and then filled
 * input. Values come from DataUtil's stored member and from the app's own requests, so the tests
 * wait with idleUntil wherever loading is asynchronous.
 */
package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.Taps.click;
import static com.cyberia.game.Taps.started;
import static com.cyberia.game.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.ui.TestActivity;
import com.cyberia.game.ui.TestsActivity;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.ChongzhiFragment;
import com.cyberia.game.ui.fragment.XiaoFeiFragment;
import com.cyberia.game.ui.game.CloudDeviceActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.CurrencyDetailActivity;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.manager.activity.MsgPlatformDetailsActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity02;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab (MenuFourActivity) and what it opens: messages, the coin record, the test screens. */
public class MineTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Generic, so callers get the concrete activity type back without a cast; setup() runs the
     * lifecycle up to resumed.
     */
    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent(app(), c)).setup().get();
    }

    @Test
    public void mineShowsTheMemberAndItsCounters() {
        LoggedIn.test001();
        MenuFourActivity m = open(MenuFourActivity.class);
        // The expected voucher and flb values are read from the stored member rather than written
        // out, so the test follows whatever the login stored.
        MemberInfo info = DataUtil.getMemberInfo(app());
        // The nickname arrives after a load, so the test waits for it before checking the account
        // line and the counters.
        assertTrue(idleUntil(() -> "测试玩家".equals(((TextView) m.findViewById(R.id.nick_name_text)).getText().toString())));
        assertEquals("账号：test001", ((TextView) m.findViewById(R.id.user_name_text)).getText().toString());
        assertEquals(info.getAvailable_voucher(), ((TextView) m.findViewById(R.id.tv_voucher_amount)).getText().toString());
        assertEquals(info.getFlb(), ((TextView) m.findViewById(R.id.flb_num)).getText().toString());
        assertEquals(View.GONE, m.findViewById(R.id.cl_not_login_status).getVisibility());
    }

    @Test
    public void mineEntriesOpenTheirScreens() throws Exception {
        LoggedIn.test001();
        MenuFourActivity m = open(MenuFourActivity.class);
        // entries and screens are parallel arrays, so entries[i] must open screens[i] and both
        // need the same length and order; for example, index 3 (my_game_parent) opens
        // DealCollectActivity.
        int[] entries = {R.id.account_parent, R.id.my_msg_parent, R.id.setting_parent, R.id.my_game_parent, R.id.my_gift_parent,
                R.id.hdmx_parent, R.id.ll_activity, R.id.ll_bind_we_chat, R.id.ll_customer, R.id.cloud_bg, R.id.v_platform_currency,
                R.id.v_voucher, R.id.my_flsq_parent};
        Class<?>[] screens = {AccountSafeActivity.class, MessageNewListActivity.class, SettingActivity.class, DealCollectActivity.class,
                MyGiftActivity.class, CurrencyDetailActivity.class, ComplaintFeedbackActivity.class, MyGamesActivity.class,
                ServiceActivity.class, CloudDeviceActivity.class, PayWebActivity02.class, VoucherActivity.class, FlsqAlreadyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Thread.sleep(1000);  // a user's next tap comes a second later (DeviceUtil.isFastClick lets one a second through)
            click(m, entries[i]);
            assertEquals(screens[i].getName(), started(m));
        }
        // Clearing the stored data logs the member out, so the same messages entry now opens the
        // login dialog instead of the list.
        DataUtil.clearData(app());
        Thread.sleep(1000);
        click(m, R.id.my_msg_parent);
        assertEquals(LoginDialogActivity.class.getName(), started(m));
    }

    @Test
    public void messagesListTheNoticesAndOpenOne() {
        LoggedIn.test001();
        MessageNewListActivity list = open(MessageNewListActivity.class);
        RecyclerView rv = Screens.find(list, RecyclerView.class);
        // Waits for at least two notices because the second row, at position 1, is the one checked
        // and tapped.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() >= 2));
        // Lays out the view tree so that findViewHolderForAdapterPosition returns a holder instead
        // of null.
        Screens.laidOut(rv.getRootView());
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(Screens.shows(second, "防诈骗提醒"));
        com.cyberia.game.Taps.clickRow(rv, 1);
        Intent toDetail = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(MsgPlatformDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        // The tapped notice passes its id as a string extra, and the detail is built from that
        // same intent, so it loads that notice.
        assertEquals("6102", toDetail.getStringExtra("id"));
        MsgPlatformDetailsActivity d = Robolectric.buildActivity(MsgPlatformDetailsActivity.class, toDetail).setup().get();
        assertTrue(idleUntil(() -> "防诈骗提醒".equals(((TextView) d.findViewById(R.id.tv_title_notice)).getText().toString())));
        assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("请勿向任何人透露账号密码"));
    }

    @Test
    public void coinRecordTabsSwitchBetweenRechargesAndSpending() {
        LoggedIn.test001();
        CurrencyDetailActivity c = open(CurrencyDetailActivity.class);
        // This is the older androidx ViewPager; its current item follows the tab taps below.
        androidx.viewpager.widget.ViewPager pager = c.findViewById(R.id.viewPage);
        TextView recharge = c.findViewById(R.id.recharge_text), consume = c.findViewById(R.id.consume_text);
        // the stand-in answers both records with no rows (no payment can be made against it): each page says so in its words
        assertEquals(0, pager.getCurrentItem());
        assertTrue(idleUntil(() -> Screens.shows(page(c, ChongzhiFragment.class), "暂无充值记录")));
        click(c, R.id.consume_parent);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(idleUntil(() -> Screens.shows(page(c, XiaoFeiFragment.class), "暂无消费记录")));
        assertTrue(consume.getTextSize() > recharge.getTextSize());  // the chosen tab's 17sp against 14sp
        click(c, R.id.recharge_parent);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(recharge.getTextSize() > consume.getTextSize());
    }

    /**
     * Finds a tab's fragment by class rather than by tag and returns its root view. Returns null
     * while no fragment of that type is attached or its view is not made yet.
     */
    private static View page(CurrencyDetailActivity c, Class<?> type) {
        for (androidx.fragment.app.Fragment f : c.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    public void testScreensCheckTheirInputAndOpenTheGame() {
        LoggedIn.test001();
        // isH5OrGm set to true gives the H5 game-address form.
        Intent h5 = new Intent(app(), TestActivity.class).putExtra("isH5OrGm", true);
        TestActivity t = Robolectric.buildActivity(TestActivity.class, h5).setup().get();
        // An empty address only shows a toast and starts nothing, while a filled address opens
        // H5GameWebActivity.
        type(t, R.id.login_user_edit, "");
        click(t, R.id.login_btn);
        assertEquals("游戏地址不能为空", ShadowToast.getTextOfLatestToast());
        type(t, R.id.login_user_edit, "http://127.0.0.1:18765/h5/game.html");
        click(t, R.id.login_btn);
        assertEquals(H5GameWebActivity.class.getName(), started(t));

        // TestsActivity takes the username and game id from its intent, and the username reaches
        // the pay screen's intent unchanged.
        Intent gm = new Intent(app(), TestsActivity.class).putExtra("Xh_username", "alt001").putExtra("maiyou_gameid", "1001");
        TestsActivity s = Robolectric.buildActivity(TestsActivity.class, gm).setup().get();
        type(s, R.id.cp_game_id, "");
        click(s, R.id.ensure_btn);
        assertEquals("cp_game_id不得为空", ShadowToast.getTextOfLatestToast());
        // With cp_game_id 88 and channel 7 filled in, the pay web screen starts and carries 88 as
        // its cp_game_id extra.
        type(s, R.id.cp_game_id, "88");
        type(s, R.id.cp_channel_id, "7");
        click(s, R.id.ensure_btn);
        Intent pay = org.robolectric.Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(GMPayWebActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("alt001", pay.getStringExtra("Xh_username"));
        assertEquals("88", pay.getStringExtra("cp_game_id"));
    }
}
