package com.cyberia.game.ui.classfiy;

import static com.cyberia.game.ui.home.HomeScreensTest.clickRow;
import static com.cyberia.game.ui.home.HomeScreensTest.count;
import static com.cyberia.game.ui.home.HomeScreensTest.firstRowShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.ui.home.HomeScreensTest;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.search.NewSearchGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The classify tab: types, the featured page with its specials and banner, a type's game list, the search button. */
public class ClassifyTest extends AppTest {

    @Before
    public void enableClicks() throws Exception {
        new HomeScreensTest().enableClicks();
    }

    private ClassifyActivity open() {
        // MainActivity's tab
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClassifyActivity c = Robolectric.buildActivity(ClassifyActivity.class, new Intent(m, ClassifyActivity.class)).setup().get();
        View root = c.getWindow().getDecorView();
        assertTrue(idleUntil(() -> count(root, R.id.rv_game_type) > 1 && count(root, R.id.rv_game_list) > 0));
        return c;
    }

    @Test
    public void featuredTypeShowsBannerAndSpecials() {
        ClassifyActivity c = open();
        RecyclerView list = c.findViewById(R.id.rv_game_list);
        assertNotNull(((com.cyberia.game.ui.classfiy.adapter.GameListAdapter) list.getAdapter()).getHeaderView());
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void choosingATypeListsItsGames() {
        ClassifyActivity c = open();
        View root = c.getWindow().getDecorView();
        // 排行: every launched game, with the sort tabs
        clickRow(root, R.id.rv_game_type, 1);
        assertTrue(idleUntil(() -> count(root, R.id.rv_game_list) == 8));
        assertEquals(View.VISIBLE, c.findViewById(R.id.tab_one).getVisibility());
        c.findViewById(R.id.tv_option_hot2).performClick();
        // the hot tab lists by plays: 萌宠大作战 first
        assertTrue(idleUntil(() -> count(root, R.id.rv_game_list) == 8 && firstRowShows(root, R.id.rv_game_list, "萌宠大作战")));
        // 角色扮演: its two games under the banner and the sort tab rows
        clickRow(root, R.id.rv_game_type, 2);
        assertTrue(idleUntil(() -> count(root, R.id.rv_game_list) == 4));
    }

    @Test
    public void searchButtonOpensSearch() {
        ClassifyActivity c = open();
        c.findViewById(R.id.ifv_search).performClick();
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(NewSearchGameActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("分类", i.getStringExtra("from"));
    }
}
