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

import java.lang.reflect.Field;

/** The Mine tab (MenuFourActivity) and what it opens: messages, the coin record, the test screens. */
public class MineTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent(app(), c)).setup().get();
    }

    /** A tap a second after the last one (DeviceUtil.isFastClick lets one tap a second through). */
    private static void tap(Activity a, int id) throws Exception {
        Field last = Class.forName("com.cyberia.game.util.DeviceUtil").getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        click(a, id);
    }

    @Test
    public void mineShowsTheMemberAndItsCounters() {
        LoggedIn.test001();
        MenuFourActivity m = open(MenuFourActivity.class);
        MemberInfo info = DataUtil.getMemberInfo(app());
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
        int[] entries = {R.id.account_parent, R.id.my_msg_parent, R.id.setting_parent, R.id.my_game_parent, R.id.my_gift_parent,
                R.id.hdmx_parent, R.id.ll_activity, R.id.ll_bind_we_chat, R.id.ll_customer, R.id.cloud_bg, R.id.v_platform_currency,
                R.id.v_voucher, R.id.my_flsq_parent};
        Class<?>[] screens = {AccountSafeActivity.class, MessageNewListActivity.class, SettingActivity.class, DealCollectActivity.class,
                MyGiftActivity.class, CurrencyDetailActivity.class, ComplaintFeedbackActivity.class, MyGamesActivity.class,
                ServiceActivity.class, CloudDeviceActivity.class, PayWebActivity02.class, VoucherActivity.class, FlsqAlreadyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(m, entries[i]);
            assertEquals(screens[i].getName(), started(m));
        }
        DataUtil.clearData(app());
        tap(m, R.id.my_msg_parent);
        assertEquals(LoginDialogActivity.class.getName(), started(m));
    }

    @Test
    public void messagesListTheNoticesAndOpenOne() {
        LoggedIn.test001();
        MessageNewListActivity list = open(MessageNewListActivity.class);
        RecyclerView rv = Screens.find(list, RecyclerView.class);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() >= 2));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(Screens.shows(second, "防诈骗提醒"));
        second.performClick();
        Intent toDetail = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(MsgPlatformDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("6102", toDetail.getStringExtra("id"));
        MsgPlatformDetailsActivity d = Robolectric.buildActivity(MsgPlatformDetailsActivity.class, toDetail).setup().get();
        assertTrue(idleUntil(() -> "防诈骗提醒".equals(((TextView) d.findViewById(R.id.tv_title_notice)).getText().toString())));
        assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("请勿向任何人透露账号密码"));
    }

    @Test
    public void coinRecordShowsRechargesAndSpending() {
        LoggedIn.test001();
        CurrencyDetailActivity c = open(CurrencyDetailActivity.class);
        androidx.viewpager.widget.ViewPager pager = c.findViewById(R.id.viewPage);
        assertEquals(0, pager.getCurrentItem());
        click(c, R.id.consume_parent);
        assertEquals(1, pager.getCurrentItem());
        // no payment can be made against the stand-in, so both records are empty
        assertTrue(idleUntil(() -> Screens.shows(c, "暂无")));
    }

    @Test
    public void testScreensCheckTheirInputAndOpenTheGame() {
        LoggedIn.test001();
        Intent h5 = new Intent(app(), TestActivity.class).putExtra("isH5OrGm", true);
        TestActivity t = Robolectric.buildActivity(TestActivity.class, h5).setup().get();
        type(t, R.id.login_user_edit, "");
        click(t, R.id.login_btn);
        assertEquals("游戏地址不能为空", ShadowToast.getTextOfLatestToast());
        type(t, R.id.login_user_edit, "http://127.0.0.1:18765/h5/game.html");
        click(t, R.id.login_btn);
        assertEquals(H5GameWebActivity.class.getName(), started(t));

        Intent gm = new Intent(app(), TestsActivity.class).putExtra("Xh_username", "alt001").putExtra("maiyou_gameid", "1001");
        TestsActivity s = Robolectric.buildActivity(TestsActivity.class, gm).setup().get();
        type(s, R.id.cp_game_id, "");
        click(s, R.id.ensure_btn);
        assertEquals("cp_game_id不得为空", ShadowToast.getTextOfLatestToast());
        type(s, R.id.cp_game_id, "88");
        type(s, R.id.cp_channel_id, "7");
        click(s, R.id.ensure_btn);
        Intent pay = org.robolectric.Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(GMPayWebActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("alt001", pay.getStringExtra("Xh_username"));
        assertEquals("88", pay.getStringExtra("cp_game_id"));
    }
}
