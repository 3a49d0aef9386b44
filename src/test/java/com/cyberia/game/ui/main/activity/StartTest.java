/*
 * Drives the app's launch path under Robolectric: the privacy consent screen, the splash, and the
 * tabbed main screen. Each test builds one activity with Robolectric.buildActivity and taps views
 * through Taps. It then checks the intent the activity's shadow recorded, without running the
 * target screen. Advancing the main looper clock by fixed spans replaces real waiting for the
 * splash delay and the advert countdown. Tests that change a server answer with answer(...) put a
 * neutral answer back in finally, so later tests don't inherit it. startsToTheMainScreen chains
 * all three screens by feeding each captured intent into the next build, then writes a PNG of the
 * main screen with its first tab drawn in.
 */
package com.cyberia.game.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyberia.game.ui.home.HomeActivityNew;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.util.SessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The start: privacy consent (MainActivity2), SplashActivity, and MainActivity's tabs. */
public class StartTest extends AppTest {

    /**
     * Looks the id up from the window's decor view and returns null while the view is not yet in
     * the window; consentShown waits on that null.
     */
    private static View find(android.app.Activity a, int id) {
        return a.getWindow().getDecorView().findViewById(id);
    }

    /**
     * The confirm view is not assumed to exist right after setup, so this idles until find returns
     * it; if it never appears the assertion fails the test before any tap is tried.
     */
    private MainActivity2 consentShown() {
        MainActivity2 a = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertTrue(idleUntil(() -> find(a, R.id.tv_confirm) != null));
        return a;
    }

    @Test
    public void consentNeedsTheTickBeforeSplash() {
        MainActivity2 a = consentShown();
        // Tapping confirm before the tick must only raise the toast asking the user to agree
        // first: no activity is started and the screen does not finish.
        Taps.click(a, R.id.tv_confirm);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // ll_select is the tick; after it the same confirm tap starts SplashActivity.
        Taps.click(a, R.id.ll_select);
        Taps.click(a, R.id.tv_confirm);
        assertEquals(SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The flag is read with a default of true, so this passes only if the confirm tap really
        // wrote false under sp_yinsi_tanchuang.
        assertFalse(SPUtils.getSharedBooleanData(a, "sp_yinsi_tanchuang", true));

        // a later start skips the popup
        MainActivity2 again = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // This second instance reads the flag the first one stored in this same test, and starts
        // the splash from setup alone, with no tap.
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("removal")
    public void refusingConsentExits() {
        // The cancel path ends in System.exit, which would stop the JVM running the tests, so a
        // temporary SecurityManager records the exit status and throws instead.
        MainActivity2 a = consentShown();
        List<Integer> exits = new ArrayList<>();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so installing this manager doesn't block
            // ordinary work done during the tap.
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit");
            }
        });
        try {
            // The SecurityException thrown by checkExit is expected and swallowed; any other
            // exception still fails the test.
            Taps.click(a, R.id.tv_cancel);
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so no later test runs with the recording manager in place.
            System.setSecurityManager(before);
        }
        // Exactly one exit was requested, with status 0.
        assertEquals(List.of(0), exits);
        // Read with a default of false, so this passes only if refusing stored true under the same
        // key.
        assertTrue(SPUtils.getSharedBooleanData(a, "sp_yinsi_tanchuang", false));
    }

    @Test
    public void splashOpensMainAfterTwoSeconds() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started at setup: the move to the main screen is delayed.
        assertNull(shadowOf(s).getNextStartedActivity());
        // Running two seconds of queued main-looper work fires the delayed start; the splash then
        // opens MainActivity and finishes itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void splashOpensTheStoredAdvert() throws Exception {
        // Makes the banner endpoint return an advert whose thumb and source both point at
        // img/1.png, so the splash has an image to store.
        answer("v3/base/banner/getIndexBannerNew", "{\"image\":{\"thumb\":\"http://127.0.0.1:18765/img/1.png\",\"source\":\"http://127.0.0.1:18765/img/1.png\"},\"link_route\":\"\",\"link_value\":\"\",\"web_title\":\"\",\"game_name\":\"\",\"if_check\":\"0\"}");
        try {
            // Clears the stored advert first, so the wait below can only succeed once the splash
            // has saved the new one.
            SessionUtils.putAdvString("");
            SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(idleUntil(() -> SessionUtils.getAdvString().contains("img/1.png")));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // With an advert stored, the same two-second start opens ADVActivity instead of
            // MainActivity.
            assertEquals(ADVActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Puts back a banner answer with empty image fields, so later tests don't inherit the
            // advert.
            answer("v3/base/banner/getIndexBannerNew", "{\"image\":{\"thumb\":\"\",\"source\":\"\"},\"link_route\":\"\",\"link_value\":\"\",\"web_title\":\"\",\"game_name\":\"\",\"if_check\":\"0\"}");
        }
    }

    /** The tags of the tabs, in order (until an index past the last one). */
    private static List<String> tabs(MainActivity m) {
        TabHost host = m.getTabHost();
        // Waits until the host has a current tab, meaning the tabs have been added.
        assertTrue(idleUntil(() -> host.getCurrentTabTag() != null));
        List<String> tags = new ArrayList<>();
        // TabHost.setCurrentTab ignores an index past the last tab and leaves the current tag as
        // it was, so a repeated tag marks the end; with five tabs, index 5 repeats the fifth tag
        // and the loop stops at five, and 10 caps the probe.
        for (int i = 0; i < 10; i++) {
            host.setCurrentTab(i);
            if (host.getCurrentTabTag() == null || tags.contains(host.getCurrentTabTag())) break;
            tags.add(host.getCurrentTabTag());
        }
        // Switches back to the first tab so the caller finds the activity on the tab it opened
        // with.
        host.setCurrentTab(0);
        return tags;
    }

    @Test
    public void mainShowsTheNormalTabs() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under the default isOpenMarket answer (type 0) the main screen has five tabs.
        assertEquals(List.of("首页", "分类", "福利中心", "交易", "我的"), tabs(m));
    }

    @Test
    public void mainShowsTheReviewTabs() throws Exception {
        // Answering type 1 switches the main screen to its three-tab set; finally restores type 0
        // for the other tests.
        answer("v3/base/common/isOpenMarket", "{\"type\":1}");
        try {
            MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(List.of("首页", "收藏", "我的"), tabs(m));
        } finally {
            answer("v3/base/common/isOpenMarket", "{\"type\":0}");
        }
    }

    /** The tabs of the bottom bar whose icon is drawn in the given colour. */
    private static List<Integer> lit(MainActivity m, int colour) {
        // Icon ids in bar order, so each index in the result is a bar position from 0 to 4.
        int[] ids = {R.id.first_radio_img, R.id.second_radio_img, R.id.three_radio_img, R.id.four_radio_img, R.id.five_radio_img};
        List<Integer> lit = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            // Compares the exact ARGB value of the centre pixel with the given colour.
            if (centre(m.findViewById(ids[i])) == colour) lit.add(i);
        }
        return lit;
    }

    private static int centre(View v) {
        // Draws the view into a bitmap of its own size, so the view must already be laid out:
        // createBitmap rejects a zero width or height. A 48 by 48 icon is sampled at pixel (24,
        // 24).
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bottomBarMarksOnlyTheChosenTab() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lays the window out so the icons have sizes before they are drawn.
        Screens.settled(m.getWindow().getDecorView());
        // The first icon's colour at start is taken as the chosen colour, so no colour value is
        // written into the test.
        int chosen = centre(m.findViewById(R.id.first_radio_img));
        assertEquals(List.of(0), lit(m, chosen));
        // Tapping the fourth button moves the chosen colour to index 3 and leaves every other icon
        // unchosen.
        Taps.click(m, R.id.four_radio_btn);
        assertEquals(List.of(3), lit(m, chosen));
        for (int id : new int[]{R.id.first_radio_text, R.id.four_radio_text, R.id.five_radio_text}) {
            assertTrue(Color.red(((TextView) m.findViewById(id)).getCurrentTextColor()) < 0x80);  // labels stay dark
        }
        // The third button does the same for index 2.
        Taps.click(m, R.id.three_radio_btn);
        assertEquals(List.of(2), lit(m, chosen));
    }

    /** The README's start command: consent, splash, main screen, and a screenshot of it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startsToTheMainScreen() throws Exception {
        // Same consent steps as above: tick, then confirm, which records the intent for the
        // splash.
        MainActivity2 a = consentShown();
        Taps.click(a, R.id.ll_select);
        Taps.click(a, R.id.tv_confirm);
        Intent toSplash = shadowOf(a).getNextStartedActivity();
        // Building the splash from the captured intent carries over any extras the consent screen
        // put on it; the same is done for the main screen below.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent toMain = shadowOf(s).getNextStartedActivity();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The main screen's first tab tag must be the home tab.
        assertEquals("首页", tabs(m).get(0));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);  // the opening advert counts down 4 seconds, then hides
        // the host's part: Robolectric's TabActivity keeps its tabs off the window, so the first tab's
        // screen is started here and drawn into the tab content area
        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class, new Intent(m, HomeActivityNew.class)).setup().get();
        // The condition never holds, so this call only lets time pass for up to 3000 before the
        // screenshot is taken.
        idleUntil(() -> false, 3000);  // lets the home screen load its data
        View root = m.getWindow().getDecorView();
        ViewGroup content = m.findViewById(android.R.id.tabcontent);
        // The screenshot bitmap is the size of the main window's decor view, which is drawn first.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        int[] at = new int[2];
        // Finds where the tab content area sits in the window, so the home screen can be drawn at
        // that spot.
        content.getLocationInWindow(at);
        // Save, translate and clip draw the home screen shifted to the content area's corner and
        // cut to its bounds, so it covers only that area; restore then undoes both.
        canvas.save();
        canvas.translate(at[0], at[1]);
        canvas.clipRect(0, 0, content.getWidth(), content.getHeight());
        home.getWindow().getDecorView().findViewById(android.R.id.content).draw(canvas);
        canvas.restore();
        // The path comes from the shot.file system property, else target/start.png, and is made
        // absolute so the printed path is complete.
        File file = new File(System.getProperty("shot.file", "target/start.png")).getAbsoluteFile();
        // Creates the folder if it is missing, so the stream below can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
