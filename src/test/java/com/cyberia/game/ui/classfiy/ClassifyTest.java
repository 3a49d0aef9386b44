package com.cyberia.game.ui.classfiy;

import static com.cyberia.game.ui.home.HomeScreensTest.count;
import static com.cyberia.game.ui.home.HomeScreensTest.firstRowShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.search.NewSearchGameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The classify tab: types, the featured page with its specials and banner, a type's game list, the search button. */
public class ClassifyTest extends AppTest {

    private ClassifyActivity open() {
        // MainActivity's tab
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClassifyActivity c = Robolectric.buildActivity(ClassifyActivity.class, new Intent(m, ClassifyActivity.class)).setup().get();
        View root = c.getWindow().getDecorView();
        // the screen's own game list (ButterKnife's field)
        assertTrue(idleUntil(() -> count(root, R.id.rv_game_type) > 1 && c.mRvGameList.getAdapter() != null && c.mRvGameList.getAdapter().getItemCount() > 0));
        return c;
    }

    @Test
    public void featuredBannerOpensItsGame() {
        ClassifyActivity c = open();
        // the featured page laid out as a phone shows it: the banner row above the specials
        Screens.laidOut(c.getWindow().getDecorView());
        RecyclerView list = c.mRvGameList;
        assertTrue(list.getAdapter().getItemCount() > 1);
        View banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_view);
        assertNotNull(banner);
        Screens.laidOut(c.getWindow().getDecorView());
        ViewPager2 pager = Screens.find(banner, ViewPager2.class);
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        String name = ((TextView) page.findViewById(R.id.tv_name)).getText().toString();
        assertTrue(name.length() > 0);
        Taps.click(page);
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(GameDetailActivityNew.class.getName(), i.getComponent().getClassName());
        assertEquals(name, i.getStringExtra("gameName"));
    }

    @Test
    public void choosingATypeListsItsGames() {
        ClassifyActivity c = open();
        // 排行: every launched game, with the sort tabs
        Taps.clickRow(c.findViewById(R.id.rv_game_type), 1);
        RecyclerView list = c.mRvGameList;
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 9));
        assertEquals(View.VISIBLE, c.tab_one.getVisibility());
        // the list starts below the sort bar, so a tap on the first game lands on the game, not on the bar
        Screens.laidOut(c.getWindow().getDecorView());
        Rect bar = new Rect(), rows = new Rect();
        c.tab_one.getGlobalVisibleRect(bar);
        list.getGlobalVisibleRect(rows);
        assertTrue(rows.top >= bar.bottom);
        Taps.click(c.tvHot2);
        // the hot tab lists by plays: 萌宠大作战 first
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 9 && firstRowShows((View) list.getParent(), R.id.rv_game_list, "萌宠大作战")));
        // 角色扮演: its two games under the banner and the sort tab rows; a game's row opens it
        Taps.clickRow(c.findViewById(R.id.rv_game_type), 2);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 4));
        Taps.clickRow(list, 2);
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(GameDetailActivityNew.class.getName(), i.getComponent().getClassName());
        assertEquals("山海仙途", i.getStringExtra("gameName"));
    }

    @Test
    public void searchButtonOpensSearch() {
        ClassifyActivity c = open();
        Taps.click(c, R.id.ifv_search);
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(NewSearchGameActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("分类", i.getStringExtra("from"));
    }
}
