/*
 * Opens the two search activities under Robolectric and checks them by view id.
 * NewSearchGameActivity is tested for hot words and ranked hot games, suggestions while typing,
 * and results for a typed word, an empty box, a lone hyphen and a word with no match.
 * SearchGameActivity is tested for handing its word back over EventBus. Most checks wait with
 * idleUntil for replies that fill the views after setup. count, imported from HomeScreensTest,
 * tallies the views under the decor view that carry a given id.
 */
package com.cyberia.game.ui.search;

import static com.cyberia.game.ui.home.HomeScreensTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.home.HomeActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** The main search screen (NewSearchGameActivity) and the trade list's game search (SearchGameActivity). */
public class SearchTest extends AppTest {

    /** Opened the way the home screen's search button opens it. */
    private NewSearchGameActivity open() {
        // The intent is built from a HomeActivityNew context and carries the extras the home
        // screen sets, so the activity starts in the same mode.
        Intent i = new Intent(Robolectric.buildActivity(HomeActivityNew.class).get(), NewSearchGameActivity.class);
        i.putExtra("type", 1);
        i.putExtra("from", "首页");
        return Robolectric.buildActivity(NewSearchGameActivity.class, i).setup().get();
    }

    private static EditText box(NewSearchGameActivity s) {
        return s.findViewById(R.id.home_search_edit);
    }

    @Test
    public void showsHotWordsAndHotGames() {
        NewSearchGameActivity s = open();
        ViewGroup words = s.findViewById(R.id.recommend_flowlayout);
        // Waits for more than one hot word, since the words arrive after setup.
        assertTrue(idleUntil(() -> words.getChildCount() > 1));
        android.widget.AdapterView<?> games = s.findViewById(R.id.recommend_grid_view);
        assertTrue(idleUntil(() -> games.getCount() > 1 && games.getChildCount() > 1));
        // the first two places carry their own medals, first place the first one
        TextView first = games.getChildAt(0).findViewById(R.id.game_name);
        TextView second = games.getChildAt(1).findViewById(R.id.game_name);
        // Index 2 of getCompoundDrawables is the right-hand drawable. The shadow reports which
        // mipmap it was created from, which ties each medal to its place.
        assertEquals(R.mipmap.simo_one, shadowOf(first.getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(R.mipmap.simo_two, shadowOf(second.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void typingShowsSuggestions() {
        NewSearchGameActivity s = open();
        // Setting the text alone, without a search tap, must make the suggestion list visible at
        // once; its items fill in later.
        box(s).setText("仙");
        RecyclerView sug = s.findViewById(R.id.suggestion_words);
        assertEquals(View.VISIBLE, sug.getVisibility());
        // recommended games + categories + the two matching names
        assertTrue(idleUntil(() -> sug.getAdapter().getItemCount() >= 4 + 5 + 2));
    }

    @Test
    public void typedWordGivesResultsAndOneOpensItsGame() {
        NewSearchGameActivity s = open();
        box(s).setText("仙");
        Taps.click(s, R.id.search_text);
        View root = s.getWindow().getDecorView();
        // The typed word must produce exactly two views carrying the result row's id.
        assertTrue(idleUntil(() -> count(root, R.id.game_full_list_view) == 2));
        // the first result opens its detail (by its id as maiyou_gameid, type "12"), which loads that game
        Taps.clickRow(s.findViewById(R.id.game_full_list_view), 0);
        // Robolectric does not really start the activity. getNextStartedActivity returns the
        // intent, which is then launched by hand so the detail screen loads the same game, matched
        // through its gameName extra.
        Intent i = shadowOf(s).getNextStartedActivity();
        String name = i.getStringExtra("gameName");
        GameDetailActivityNew d = Robolectric.buildActivity(GameDetailActivityNew.class, i).setup().get();
        assertTrue(idleUntil(() -> d.findViewById(R.id.game_name) != null && name.equals(((TextView) d.findViewById(R.id.game_name)).getText().toString())));
    }

    @Test
    public void emptyBoxSearchesTheHotWordHint() {
        NewSearchGameActivity s = open();
        assertTrue(idleUntil(() -> ((ViewGroup) s.findViewById(R.id.recommend_flowlayout)).getChildCount() > 0));
        // With the box empty, the search tap fills it from the hot-word hint, which is why the
        // test first waits for the hot words. One result row is then expected.
        Taps.click(s, R.id.search_text);
        assertEquals("山海仙途", box(s).getText().toString());
        View root = s.getWindow().getDecorView();
        assertTrue(idleUntil(() -> count(root, R.id.game_full_list_view) == 1));
    }

    @Test
    public void hyphenOnlyWordSearchesWithoutCrashing() {
        NewSearchGameActivity s = open();
        box(s).setText("-");
        Taps.click(s, R.id.search_text);
        View root = s.getWindow().getDecorView();
        // Either an empty screen or some results passes; the test only needs a search on a bare
        // hyphen to finish without throwing.
        assertTrue(idleUntil(() -> s.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE || count(root, R.id.game_full_list_view) > 0));
    }

    @Test
    public void noResultShowsRecommendations() {
        NewSearchGameActivity s = open();
        box(s).setText("不存在的游戏");
        Taps.click(s, R.id.search_text);
        View root = s.getWindow().getDecorView();
        // Both the empty layout and more than one recommendation row must show. The explanation
        // text quotes the typed word.
        assertTrue(idleUntil(() -> s.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE && count(root, R.id.recomment_five) > 1));
        assertEquals("没有找到“不存在的游戏”相关游戏，为你推荐以下游戏", ((TextView) s.findViewById(R.id.secrch_reslut_expalin)).getText().toString());
    }

    /**
     * EventBus subscriber for the trade search. Under greenrobot EventBus 2 naming, onEvent
     * receives each posted searModel, and the subscriber keeps its word and source.
     */
    public static class Catcher {
        public String word;
        public String source;

        public void onEvent(SearchGameActivity.searModel m) {
            word = m.getSearchContent();
            source = m.getSource();
        }
    }

    @Test
    public void tradeSearchListsHotTradeGamesAndPostsTheWord() {
        // TradeListFragment's intent
        Intent i = new Intent(Robolectric.buildActivity(HomeActivityNew.class).get(), SearchGameActivity.class)
                .putExtra("searchContent", "").putExtra("source", "1");
        // The extras are an empty word and source "1", so the source can be checked when it comes
        // back in the event.
        SearchGameActivity a = Robolectric.buildActivity(SearchGameActivity.class, i).setup().get();
        View root = a.getWindow().getDecorView();
        // Waits until the hot trade games have filled in.
        assertTrue(idleUntil(() -> count(root, R.id.recyclerview) > 1));
        Catcher c = new Catcher();
        // Registered only after the screen has loaded, and unregistered in finally so a failed
        // assertion does not leave the subscriber on the default bus for later tests.
        EventBus.getDefault().register(c);
        try {
            ((EditText) a.findViewById(R.id.home_search_edit)).setText("传奇");
            Taps.click(a, R.id.search_text);
            // EventBus 2 delivers onEvent on the posting thread by default, so the word is already
            // set when the click returns. The activity then finishes instead of running the search
            // itself.
            assertEquals("传奇", c.word);
            assertEquals("1", c.source);
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(c);
        }
    }
}
