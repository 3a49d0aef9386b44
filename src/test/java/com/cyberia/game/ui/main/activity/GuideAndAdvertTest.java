/*
 * Drives the first-run guide and the open-screen advert through Robolectric and checks which
 * screen each one leads to. guide() builds Guide1Activity with the is_from_task extra, and page()
 * finds a ViewPager2 page through its fragment tag. The two guide tests either walk all three
 * pages or skip them, and both expect Task1Activity to start and the guide to finish. advert()
 * stores an advert JSON in the session before it builds ADVActivity, so every advert test depends
 * on that order; the tests then let the countdown run out, tap skip, or tap the image.
 */
package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.ui.home.HomeScreensTest.nextName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.SessionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The newbie guide (Guide1Activity and its three pages) and the open-screen advert (ADVActivity). */
public class GuideAndAdvertTest extends AppTest {

    /**
     * Builds the guide from an intent whose context is a MainActivity that is only created, not
     * set up; setup() takes the guide itself through create, start and resume.
     */
    private Guide1Activity guide() {
        // MainActivity.onEventMainThread(GuideBean): is_from_task true
        Intent i = new Intent(Robolectric.buildActivity(MainActivity.class).get(), Guide1Activity.class).putExtra("is_from_task", true);
        return Robolectric.buildActivity(Guide1Activity.class, i).setup().get();
    }

    private static View page(Guide1Activity g, int index) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which equals the
        // position for default ids, so index 1 matches "f1". Returns null while the page has not
        // been made yet, which is why the tests wait with idleUntil before touching pages 1 and 2.
        for (Fragment f : g.getSupportFragmentManager().getFragments()) if (f.getTag() != null && f.getTag().equals("f" + index)) return f.getView();
        return null;
    }

    @Test
    public void guidePagesThroughAndStartsTheTasks() {
        Guide1Activity g = guide();
        ViewPager2 vp = g.findViewById(R.id.vp_guide);
        Taps.click(page(g, 0).findViewById(R.id.iv_next));
        assertEquals(1, vp.getCurrentItem());
        // The next page's fragment is created only after the pager moves, so the loop idles until
        // it exists.
        idleUntil(() -> page(g, 1) != null);
        Taps.click(page(g, 1).findViewById(R.id.iv_next));
        assertEquals(2, vp.getCurrentItem());
        assertTrue(idleUntil(() -> page(g, 2) != null));
        Taps.click(page(g, 2).findViewById(R.id.v_start));
        assertEquals(Task1Activity.class.getName(), nextName(g));
        assertTrue(g.isFinishing());
    }

    @Test
    public void guideCanBeSkipped() {
        Guide1Activity g = guide();
        Taps.click(page(g, 0).findViewById(R.id.iv_jump));
        assertEquals(Task1Activity.class.getName(), nextName(g));
        assertTrue(g.isFinishing());
    }

    /**
     * The JSON must be in the session before the activity is built, because the advert layout's
     * visibility is checked straight after setup. Route and value are spliced between quotes as
     * they are, so they must not contain a quote.
     */
    private ADVActivity advert(String route, String value) {
        // what SplashActivity stored from v3/base/banner/getIndexBannerNew
        SessionUtils.putAdvString("{\"image\":{\"thumb\":\"http://127.0.0.1:18765/img/adv.png\",\"source\":\"\"},\"link_route\":\"" + route
                + "\",\"link_value\":\"" + value + "\",\"web_title\":\"\",\"game_name\":\"山海仙途\",\"if_check\":\"0\"}");
        ADVActivity a = Robolectric.buildActivity(ADVActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.adv_layout).getVisibility());
        return a;
    }

    @Test
    public void advertCountsDownToMain() {
        ADVActivity a = advert("", "");
        // One virtual second in, the label reads "跳过 3s"; three more seconds use up the countdown,
        // so by four seconds in total MainActivity has started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("跳过 3s", ((TextView) a.findViewById(R.id.advert_time)).getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextName(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void advertSkipOpensMain() {
        ADVActivity a = advert("", "");
        Taps.click(a.findViewById(R.id.advert_time));
        assertEquals(MainActivity.class.getName(), nextName(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void advertTapOpensItsGameOverMain() {
        // The game_info route with value 101 makes an image tap start both MainActivity and the
        // game detail.
        ADVActivity a = advert("game_info", "101");
        Taps.click(a.findViewById(R.id.adv_image));
        // started after MainActivity, so on top of it (the latest start comes first)
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GameDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextName(a));
        assertTrue(a.isFinishing());
    }
}
