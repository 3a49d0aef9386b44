/*
 * Opens screens no in-app route reaches and checks the rows they list and where their taps lead.
 * open builds an activity from a given intent or a bare one; list finds a hosted fragment by class
 * and waits until its list passes a minimum; row scrolls a position into sight and lays it out
 * before returning its view; next reads the started intent from the activity and falls back to the
 * application. Member pages come from selfPage, which logs test001 in and opens SelfPageActivity
 * through its startAction, so the viewer and the member being viewed can differ.
 */
package com.cyberia.game.ui.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.fragment.MyActivityFragment;
import com.cyberia.game.ui.fragment.MyActivityGgFragment;
import com.cyberia.game.ui.fragment.MyDianpinFragment;
import com.cyberia.game.ui.fragment.MyHuiDaFragment;
import com.cyberia.game.ui.fragment.MyPlayGameFragment;
import com.cyberia.game.ui.fragment.MyTiwenFragment;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.GameDetailTest;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.ui.main.activity.ArticlesActivity;
import com.cyberia.game.ui.main.activity.NewTaskActivity;
import com.cyberia.game.ui.main.activity.UnreachedScreensTest;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** More screens no in-app route reaches: the pages of the activity centre and of a member's page, and orphan activities. */
public class UnreachedScreensMoreTest extends AppTest {

    /**
     * A null intent becomes a bare intent to the class, for screens opened with no extras.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
    }

    /** The list of the host's page of the given class, once it has more than min rows. */
    static ListView list(FragmentActivity a, Class<? extends Fragment> page, int min) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) {
                ListView l = f.getView().findViewById(R.id.fullListView);
                // Only the first attached fragment of the class is used; the wait needs more than
                // min rows, so min 1 requires at least two.
                assertTrue(page.getSimpleName(), idleUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > min));
                return l;
            }
        // Reached when no attached fragment is of the requested class.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Row i of the list as the list shows it, scrolled into sight. */
    static View row(ListView l, int i) {
        // setSelection brings position i into the window and the layout pass attaches its view;
        // subtracting the first visible position turns the adapter position into a child index, so
        // i 5 with first visible 3 gives child 2.
        l.setSelection(i);
        Screens.laidOut(l.getRootView());
        return l.getChildAt(i - l.getFirstVisiblePosition());
    }

    static Intent next(Activity a) {
        // Each read consumes the recorded intent; the application's record is read only when the
        // activity recorded none, covering starts made through the application context.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void activityCentreGuidesOpenTheirNews() {
        ActivityCenterActivity a = open(ActivityCenterActivity.class, null);
        ListView guides = list(a, MyActivityFragment.class, 1);
        // The guide row's look button, not the row itself, starts the news detail, whose newsId
        // must be one of the two guides.
        Taps.click(row(guides, 0).findViewById(R.id.news_look));
        Intent i = next(a);
        assertEquals(NewsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("newsId").matches("5002|5007"));
    }

    @Test
    public void activityCentreActivitiesTabOpensTheActivity() {
        ActivityCenterActivity a = open(ActivityCenterActivity.class, null);
        // Tapping act_sign_parent must move the pager to page 1 before that page's list is read,
        // and that list needs more than two rows.
        Taps.click(a, R.id.act_sign_parent);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewPage)).getCurrentItem());
        ListView acts = list(a, MyActivityGgFragment.class, 2);
        View first = row(acts, 0);
        String title = ((TextView) first.findViewById(R.id.news_title)).getText().toString();
        // The title is passed as the assertion message, so a mismatch shows the actual text.
        assertTrue(title, title.matches(".*(冲榜|攻城|狂欢).*"));
        Taps.click(first.findViewById(R.id.news_look));
        assertEquals(NewsDetailActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** A member's page as SelfPageActivity.startAction opens it, viewed by the logged-in test001. */
    static SelfPageActivity selfPage(String userId) {
        LoggedIn.test001();
        Activity host = GameDetailTest.host();
        // startAction with false and an empty last argument records its intent on the host, and
        // next reads it from there.
        SelfPageActivity.startAction(host, userId, false, "");
        return open(SelfPageActivity.class, next(host));
    }

    @Test
    public void memberReviewsOpenTheirComment() {
        SelfPageActivity a = selfPage("10002");
        ListView l = list(a, MyDianpinFragment.class, 1);
        // Tapping the first review must start the comment detail.
        Taps.clickRow(l, 0);
        Intent i = next(a);
        assertEquals(GameCommentDetailActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("topicId").matches("4001|4003"));  // the member's own reviews
    }

    @Test
    public void memberQuestionsOpenTheQuestion() {
        SelfPageActivity a = selfPage("10003");
        // The questions tab is opened by rl_mytiwen before its fragment's list is looked up.
        Taps.click(a, R.id.rl_mytiwen);
        ListView l = list(a, MyTiwenFragment.class, 1);
        View first = row(l, 0);
        assertTrue(((TextView) first.findViewById(R.id.tv_wen)).getText().toString().matches("坐骑升阶.*|神兽碎片.*"));
        // ll_zong is the row area whose tap starts the answer detail.
        Taps.click(first.findViewById(R.id.ll_zong));
        assertEquals(AnswerDetailsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void memberAnswersOpenTheQuestion() {
        SelfPageActivity a = selfPage("10002");
        Taps.click(a, R.id.rl_huida);
        ListView l = list(a, MyHuiDaFragment.class, 1);
        // The second answer is checked through row, which scrolls it into sight before the lookup.
        View second = row(l, 1);
        assertTrue(((TextView) second.findViewById(R.id.tv_huida)).getText().toString().matches("(每天的秘境|全点魔法).*"));
        Taps.click(second.findViewById(R.id.ll_zong));
        assertEquals(AnswerDetailsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Tapping the first row of a member's answers opens the question of that first answer. */
    @Test
    public void memberAnswersFirstRowOpensItsQuestion() {
        SelfPageActivity a = selfPage("10002");
        Taps.click(a, R.id.rl_huida);
        ListView l = list(a, MyHuiDaFragment.class, 1);
        assertTrue(((TextView) row(l, 0).findViewById(R.id.tv_huida)).getText().toString().startsWith("全点魔法"));  // the newest answer
        // clickRow taps row 0 through the list itself, and the Question extra must carry that
        // answer's question text.
        Taps.clickRow(l, 0);
        Intent i = next(a);
        assertEquals(AnswerDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("法师前期加点怎么加？", i.getStringExtra("Question"));  // the question that answer replies to
    }

    @Test
    public void ownPlayedGamesOpenTheGame() {
        SelfPageActivity a = selfPage("10001");  // test001's own page
        // consume_parent opens the played-games tab, whose first row's tap starts the game detail.
        Taps.click(a, R.id.consume_parent);
        ListView l = list(a, MyPlayGameFragment.class, 1);
        Taps.clickRow(l, 0);
        assertEquals(GameDetailActivityNew.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void articlesTabsMoveAndBackCloses() throws Exception {
        // startAction is called with the application context, so its intent is read from the
        // application's record.
        ArticlesActivity.startAction(RuntimeEnvironment.getApplication(), UnreachedScreensTest.detail("101"));
        ArticlesActivity a = open(ArticlesActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Taps.click(a, R.id.game_rank_text);
        // The tapped tab's text must become 16 sp, that is 16 times scaledDensity in pixels,
        // within 0.1; at scaledDensity 1.0 that is 16 px, at 2.0 it is 32 px.
        assertEquals(16 * a.getResources().getDisplayMetrics().scaledDensity, ((TextView) a.findViewById(R.id.game_rank_text)).getTextSize(), 0.1f);
        Taps.click(a, R.id.back_img);
        // back_img must finish the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void rebateResultShowsTheApplicationAndOpensItsDetail() {
        LoggedIn.test001();
        Activity host = GameDetailTest.host();
        // A one-element array receives the id from the callback, because locals captured by the
        // anonymous class must be effectively final.
        String[] id = {null};
        RebateSubmitPresenter p = new RebateSubmitPresenter();
        // Only submitSuccess records anything; the other callbacks stay empty because the test
        // needs just the new rebate id.
        p.setVM(new RebateSubmitContract.View() {
            @Override public void submitSuccess(String rebateid) { id[0] = rebateid; }
            @Override public void submitFail() { }
            @Override public void getSubmitResultSuccess(RebateDetailInfo info) { }
            @Override public void getSubmitResultFail() { }
            @Override public void getXHListSuccess(XHUserNameInfo info) { }
        }, host);
        // The amount argument 200 reappears on the result screen as money text starting with +200.
        p.submitRebate("101", "1", "一区", "test001_1", "2026-12-01", "200", "青云", "r1", "", false, "");
        assertTrue(idleUntil(() -> id[0] != null));
        // startAction records its intent on the host, and next reads it from there.
        FlsqResultActivity.startAction(host, id[0]);
        FlsqResultActivity a = open(FlsqResultActivity.class, next(host));
        TextView money = a.findViewById(R.id.money_text);
        assertTrue(idleUntil(() -> money.getText().toString().startsWith("+200")));
        assertEquals(a.getString(R.string.yydsh), ((TextView) a.findViewById(R.id.apply_status)).getText().toString());
        // ll_tiaochuan leads from the result screen to the application's detail screen.
        Taps.click(a, R.id.ll_tiaochuan);
        Intent i = next(a);
        assertEquals(FlsqDetailActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void giftCentreDetailsOpens() {
        // Built with no extras; the test only needs the content frame present and the activity
        // still running.
        GiftCenterGiftDetailsActivity a = open(GiftCenterGiftDetailsActivity.class, null);
        assertTrue(a.findViewById(android.R.id.content) != null && !a.isFinishing());
    }

    @Test
    public void newTasksShowTheNoviceTasksAndLeadToThem() {
        LoggedIn.test001();
        NewTaskActivity a = open(NewTaskActivity.class, null);
        // For test001 the wait needs rl_nc shown, and rl_tx must then be gone.
        assertTrue(idleUntil(() -> a.findViewById(R.id.rl_nc).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.findViewById(R.id.rl_tx).getVisibility());
        // rl_smdj must route to IdentityCardActivity.
        Taps.click(a, R.id.rl_smdj);
        assertEquals(IdentityCardActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void finishedNoviceTaskIsClaimed() {
        LoggedIn.test001();
        NewTaskActivity a = open(NewTaskActivity.class, null);
        TextView mobile = a.findViewById(R.id.tv_sj_lingqu);
        // Waits for the rl_sj row to appear before its claim label is read.
        assertTrue(idleUntil(() -> a.findViewById(R.id.rl_sj).getVisibility() == View.VISIBLE));
        assertEquals("领取", mobile.getText().toString());  // test001's phone is bound: the task is done
        Taps.click(a, R.id.rl_sjdj);
        // The wait allows the claim reply and the reload to arrive some time after the tap.
        assertTrue(idleUntil(() -> "已领取".equals(mobile.getText().toString())));  // claimed, then the list reloaded
    }
}
