/*
 * Covers alt-account recycling, the trade collections and customer service, reusing fragment() and
 * rows() from TradeTest. recycling() opens the recycling list and waits for two rows. The
 * recycling test picks an alt, confirms it with the SMS code read through smsCode(), and then
 * checks both tabs of the records. The collection test makes sure a trade is collected before
 * reading DealCollectActivity. The service tests open the FAQ, and install the package the wechat
 * entry checks for so that the custom page can be reached.
 */
package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.ui.main.activity.TradeTest.fragment;
import static com.cyberia.game.ui.main.activity.TradeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.bean.KefuInfo;
import com.cyberia.game.ui.fragment.DealCollectFragment;
import com.cyberia.game.util.VerCodeInputView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Alt-account recycling, the collection screens and customer service. */
public class RecycleAndServiceTest extends AppTest {

    private static TrumpetRecyclingActivity recycling() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TrumpetRecyclingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TrumpetRecyclingActivity a = Robolectric.buildActivity(TrumpetRecyclingActivity.class, i).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.tradeListView);
        // Waits until the window is laid out and at least two alts are listed, so row 0 exists as
        // a real view for clickRow.
        assertTrue(idleUntil(() -> Screens.laidOut(a.getWindow().getDecorView()) != null && rv.getAdapter().getItemCount() >= 2));
        return a;
    }

    @Test
    public void recyclingListsTheAltGamesAndOpensRecords() {
        LoggedIn.test001();
        TrumpetRecyclingActivity a = recycling();
        assertTrue(Screens.shows(a, "回收") );
        Taps.click(a, R.id.tv_flsqjl);
        assertEquals(RecyclingRecordsActivity.class.getName(), Taps.started(a));
    }

    @Test
    public void recyclingAnAltNeedsTheSmsCodeAndShowsInTheRecords() throws Exception {
        LoggedIn.test001();
        TrumpetRecyclingActivity a = recycling();
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.tradeListView);
        // Tapping row 0 starts SelectRecycleActivity; its intent is taken back so that screen is
        // built with the same extras.
        Taps.clickRow(rv, 0);
        Intent toSelect = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectRecycleActivity.class.getName(), toSelect.getComponent().getClassName());

        SelectRecycleActivity s = Robolectric.buildActivity(SelectRecycleActivity.class, toSelect).setup().get();
        ListView list = s.findViewById(R.id.tradeListView);
        assertTrue(idleUntil(() -> Screens.laidOut(s.getWindow().getDecorView()) != null && list.getAdapter() != null && list.getAdapter().getCount() >= 1 && list.getChildCount() >= 1));
        // Confirming with nothing ticked only shows a prompt toast.
        Taps.click(s, R.id.bt_queren);
        assertEquals("请选择要回收的小号", ShadowToast.getTextOfLatestToast());

        // Ticks the first alt's checkbox, so the second confirm opens the code dialog.
        Taps.click(list.getChildAt(0).findViewById(R.id.rl_checkbox_img));
        Taps.click(s, R.id.bt_queren);
        assertTrue(idleUntil(() -> Screens.find(s, VerCodeInputView.class) != null));
        android.view.View dialog = Screens.find(s, VerCodeInputView.class).getRootView();
        // tv_title_text asks for a code. The wait polls smsCode until a code exists for the
        // number, and treats a failed lookup as not yet.
        Taps.click(dialog.findViewById(R.id.tv_title_text));
        assertTrue(idleUntil(() -> {
            try {
                return smsCode("13800138000") != null;
            } catch (Exception e) {
                return false;
            }
        }));
        // The code is typed into the first EditText that Screens.find returns inside the dialog.
        Screens.find(dialog, EditText.class).setText(smsCode("13800138000"));
        Taps.click(dialog.findViewById(R.id.ensure_text));
        // String.valueOf turns a missing toast into "null", so startsWith cannot throw while
        // waiting.
        assertTrue(idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("回收成功")));

        // the records: the just-recycled alt is redeemable, not yet redeemed
        RecyclingRecordsActivity r = Robolectric.buildActivity(RecyclingRecordsActivity.class).setup().get();
        // Both record tabs are read through the FragmentPagerAdapter's getItem: item 0 holds the
        // redeemable alts and item 1 the redeemed ones.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) r.findViewById(R.id.viewPage)).getAdapter();
        assertTrue(idleUntil(() -> rows(r, tabs.getItem(0)) >= 1));
        Taps.click(r, R.id.game_rank_text);  // the redeemed tab
        assertTrue(idleUntil(() -> Screens.shows(Screens.laidOut(tabs.getItem(1).getView()), "暂无对应数据")));
        assertEquals(0, rows(r, tabs.getItem(1)));
    }

    @Test
    public void collectedTradesShowInTheCollections() {
        LoggedIn.test001();
        TradeDetailActivity d = TradeTest.detail("3002", "战士满级号，带全套祖玛装备");
        // Collects only when the label does not already show collected, so a trade collected by an
        // earlier test is not toggled back off.
        if (!Screens.shows(d.findViewById(R.id.down_desc), "已收藏")) {
            Taps.click(d, R.id.down_img_lin);
            assertTrue(idleUntil(() -> "已收藏".contentEquals(((TextView) d.findViewById(R.id.down_desc)).getText())));
        }
        DealCollectActivity c = Robolectric.buildActivity(DealCollectActivity.class).setup().get();
        Taps.click(c, R.id.game_rank_text);
        // The filter accepts any fragment, so the first DealCollectFragment found is the one whose
        // rows are counted.
        assertTrue(idleUntil(() -> rows(c, fragment(c.getSupportFragmentManager(), DealCollectFragment.class, f -> true)) >= 1));
        assertTrue(Screens.shows(c, "战士满级号"));
    }

    private static ServiceActivity service() {
        ServiceActivity s = Robolectric.buildActivity(ServiceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ServiceActivity.class)).setup().get();
        // The consultation-hours line appearing marks the service info as loaded.
        assertTrue(idleUntil(() -> Screens.shows(Screens.laidOut(s.getWindow().getDecorView()), "咨询时间: 09:00-23:00")));
        return s;
    }

    @Test
    public void serviceShowsTheFaqAndOpensAQuestionList() {
        ServiceActivity s = service();
        assertTrue(Screens.shows(s, "账号问题"));
        android.widget.ExpandableListView faq = s.findViewById(R.id.viewPage);
        faq.expandGroup(0);
        // Group 0 is expanded first, so its first child has a flat list position that can be
        // clicked.
        Taps.clickRow(faq, faq.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(0, 0)));
        Intent toList = shadowOf(s).getNextStartedActivity();
        assertEquals(IssueslistActivity.class.getName(), toList.getComponent().getClassName());
        IssueslistActivity l = Robolectric.buildActivity(IssueslistActivity.class, toList).setup().get();
        assertTrue(idleUntil(() -> Screens.shows(Screens.laidOut(l.getWindow().getDecorView()), "忘记密码怎么办？")));
        // The question list receives the whole FAQ group as a serializable extra, and its text is
        // the group title.
        assertEquals("账号问题", ((KefuInfo.FaqBean) toList.getSerializableExtra("faqBeans")).getText());
    }

    @Test
    public void serviceWechatNeedsWechatThenOpensTheCustomPage() {
        ServiceActivity s = service();
        android.view.View wechat = ((android.view.ViewGroup) s.findViewById(R.id.viewPage)).findViewById(R.id.ll_wechat);
        Taps.click(wechat);
        // Without the package installed, the entry only shows a toast.
        assertEquals("请先安装微信客户端后重试", ShadowToast.getTextOfLatestToast());

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Once a package with that name is installed, the entry passes its check and starts
        // CustomActivity.
        shadowOf(s.getPackageManager()).installPackage(wx);
        Taps.click(wechat);
        Intent toCustom = shadowOf(s).getNextStartedActivity();
        assertEquals(CustomActivity.class.getName(), toCustom.getComponent().getClassName());
        CustomActivity c = Robolectric.buildActivity(CustomActivity.class, toCustom).setup().get();
        assertTrue(Screens.shows(Screens.laidOut(c.getWindow().getDecorView()), "QQ：800012345"));
        Taps.click(c.findViewById(R.id.type_1_content));
        // Tapping the first contact line copies it and shows a toast.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
