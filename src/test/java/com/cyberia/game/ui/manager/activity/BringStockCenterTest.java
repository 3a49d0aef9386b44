package com.cyberia.game.ui.manager.activity;

import static com.cyberia.game.ui.home.HomeScreensTest.count;
import static com.cyberia.game.ui.home.HomeScreensTest.items;
import static com.cyberia.game.ui.home.HomeScreensTest.nextName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.home.HomeScreensTest;
import com.cyberia.game.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The coupon centre (BringStockCenterActivity) and its "recently played" page (BringStockCenterMoreActivity). */
public class BringStockCenterTest extends AppTest {

    private MainActivity main;

    @Before
    public void mainRuns() throws Exception {
        new HomeScreensTest().enableClicks();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private BringStockCenterActivity open() {
        // BringStockCenterActivity.startAction(activity): a plain intent
        return Robolectric.buildActivity(BringStockCenterActivity.class, new Intent(main, BringStockCenterActivity.class)).setup().get();
    }

    @Test
    public void listsGamesWithCouponsAndSearchesThem() {
        BringStockCenterActivity a = open();
        View root = a.getWindow().getDecorView();
        assertTrue(idleUntil(() -> count(root, R.id.detail_page_lv_comment) > 1));
        ((EditText) a.findViewById(R.id.ce_sousuo)).setText("山海");
        a.findViewById(R.id.tv_sousuo).performClick();
        assertTrue(idleUntil(() -> count(root, R.id.detail_page_lv_comment) == 1));
    }

    @Test
    public void myCouponsNeedLogin() {
        BringStockCenterActivity a = open();
        View right = HomeScreensTest.viewWithText(a.getWindow().getDecorView(), "我的代金券");
        right.performClick();
        assertEquals(LoginDialogActivity.class.getName(), nextName(a));
    }

    @Test
    public void recentlyPlayedStripOpensItsPage() {
        HomeScreensTest.login();
        BringStockCenterActivity a = open();
        View root = a.getWindow().getDecorView();
        assertTrue(idleUntil(() -> a.findViewById(R.id.hs_view).getVisibility() == View.VISIBLE && count(root, R.id.rv_off) > 0));
        a.findViewById(R.id.ll_gengduo).performClick();
        BringStockCenterMoreActivity more = HomeScreensTest.next(a, BringStockCenterMoreActivity.class);
        assertTrue(idleUntil(() -> items(more.getWindow().getDecorView()) > 0));
        assertTrue(HomeScreensTest.viewWithText(more.getWindow().getDecorView(), "最近在玩") != null);
    }
}
