/*
 * Robolectric tests for the complaint and feedback screens, run on an account that
 * LoginDialogTest.register creates first. sendGameFeedback walks the game-feedback page through
 * each validation toast. It picks a game through SelectGameActivity, started for a result, and
 * passes that result back by hand. It then submits, confirms the dialog and waits for the screen
 * to finish. The history test builds on that send to check the list entry, the reply and the
 * detail screen. The complaint test checks the complaint page's validations in the order the page
 * reports them.
 */
package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.Taps.click;
import static com.cyberia.game.Taps.clickRow;
import static com.cyberia.game.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogTest;
import com.cyberia.game.ui.main.activity.feedback.FeedBackHistoryDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Complaints and feedback: ComplaintFeedbackActivity with its two pages, SelectGameActivity, the history and its details. */
public class FeedbackTest extends AppTest {

    /** Sends a game feedback through the feedback page; returns the content sent. */
    private static String sendGameFeedback() {
        // The explicit intent is built from the application, because no opener activity exists.
        ComplaintFeedbackActivity a = Robolectric.buildActivity(ComplaintFeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintFeedbackActivity.class)).setup().get();
        // The page's own view is searched for page-only ids, while type(a, …) looks fields up from
        // the activity.
        View page = a.gameFeedbackFragment.getView();
        click(page.findViewById(R.id.bt_tijiao));
        // Submitting with no game chosen fails first with the choose-a-game toast, before any
        // other field is checked.
        assertEquals(a.getString(R.string.gyqxefkyx), ShadowToast.getTextOfLatestToast());

        // pick the game on the game list
        click(page.findViewById(R.id.ll_selgame));
        // The picker is started for a result, so the intent is taken from the for-result queue
        // together with its request code.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectGameActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectGameActivity s = Robolectric.buildActivity(SelectGameActivity.class, pick.intent).setup().get();
        ListView games = s.findViewById(R.id.tradeListView);
        assertTrue(idleUntil(() -> games.getAdapter() != null && games.getAdapter().getCount() >= 2));
        clickRow(games, 0);
        assertTrue(s.isFinishing());
        // The original intent is handed back with the result, so Robolectric can match it to its
        // request code.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        String game = ((TextView) page.findViewById(R.id.tv_game)).getText().toString();
        // The label must be set and must differ from the picker's search hint, so placeholder text
        // does not pass.
        assertTrue(game, !game.isEmpty() && !game.equals(((TextView) s.findViewById(R.id.search_edit)).getHint() + ""));

        type(a, R.id.ed_qq, "123456");
        // Picks a problem type; the history detail later shows this type's text.
        click(page.findViewById(R.id.ll_wfaz));
        // An empty description is checked after the game, QQ number and type are filled.
        type(a, R.id.comment_edit, "");
        click(page.findViewById(R.id.bt_tijiao));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        String content = "点开游戏就闪退，重装也不行";
        type(a, R.id.comment_edit, content);
        click(page.findViewById(R.id.bt_tijiao));
        // A confirmation dialog appears after a successful send; confirming it closes the page.
        assertTrue(idleUntil(() -> a.findViewById(R.id.ensure_text) != null));
        click(a.findViewById(R.id.ensure_text));
        assertTrue(idleUntil(a::isFinishing));
        return content;
    }

    @Test
    public void gameFeedbackIsCheckedAndSent() {
        LoginDialogTest.register();
        sendGameFeedback();
    }

    @Test
    public void historyListsTheFeedbackWithItsReplyAndOpensIt() {
        LoginDialogTest.register();
        String content = sendGameFeedback();
        FeedbackHistoryActivity h = Robolectric.buildActivity(FeedbackHistoryActivity.class).setup().get();
        RecyclerView list = h.findViewById(R.id.recy_feedback);
        // Exactly one entry is expected: the feedback just sent on the newly registered account.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // Layout runs inside the poll, because row views exist only after the list is laid out.
        assertTrue(idleUntil(() -> {
            Screens.laidOut(h.getWindow().getDecorView());
            return Screens.shows(list.findViewHolderForAdapterPosition(0).itemView, content);
        }));
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Screens.shows(item, "已收到您的反馈"));  // the reply
        // The reply time is expected to be today's date, so this check can fail if the run crosses
        // midnight.
        assertTrue(Screens.shows(item, "回复时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        click(item);
        Intent toDetail = shadowOf(h).getNextStartedActivity();
        assertEquals(FeedBackHistoryDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        FeedBackHistoryDetailsActivity d = Robolectric.buildActivity(FeedBackHistoryDetailsActivity.class, toDetail).setup().get();
        assertTrue(idleUntil(() -> Screens.shows(d, content)));
        assertTrue(Screens.shows(d, "无法安装或启动"));
        assertTrue(Screens.shows(d, "反馈内容：游戏反馈"));
    }

    @Test
    public void complaintPageIsCheckedAndSent() {
        LoginDialogTest.register();
        ComplaintFeedbackActivity a = Robolectric.buildActivity(ComplaintFeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintFeedbackActivity.class)).setup().get();
        // The complaint page's view is taken before its tab is selected.
        View page = a.gameFeedbacksFragment.getView();
        click(a.findViewById(R.id.game_rank_text));  // the complaint page's tab
        click(page.findViewById(R.id.bt_tijiao));
        // An empty complaint target is the first check.
        assertEquals(a.getString(R.string.gytsdxbwk), ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.tv_phone_type)).setText("某某游戏");
        click(page.findViewById(R.id.bt_tijiao));
        assertEquals("投诉对象的联系方式不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.tv_game)).setText("客服态度差");
        ((TextView) page.findViewById(R.id.ed_phone)).setText("张先生");
        click(page.findViewById(R.id.bt_tijiao));
        assertEquals(a.getString(R.string.yylxqqbnwk), ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.ed_qq)).setText("123456");
        ((TextView) page.findViewById(R.id.ed_rr)).setText("太差了");
        click(page.findViewById(R.id.bt_tijiao));
        // A three-character complaint text trips the five-character minimum; the longer text below
        // passes.
        assertEquals("投诉内容至少五个字", ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.ed_rr)).setText("充值后道具一直没有到账");
        click(page.findViewById(R.id.bt_tijiao));
        // After the last rule passes, the send shows the same confirmation dialog as game
        // feedback.
        assertTrue(idleUntil(() -> a.findViewById(R.id.ensure_text) != null));
        click(a.findViewById(R.id.ensure_text));
        assertTrue(idleUntil(a::isFinishing));
    }
}
