/*
 * Robolectric tests for a game's comments and questions, each reached from the game detail screen
 * as a user would. GameDetailTest.open builds the detail screen for game 101 and logIn signs in
 * where posting is needed. Each tap's started intent is then taken from the shadow activity and
 * used to build the next screen, so one flow can span several activities. rows() and hasQuestion()
 * look only at data rows and skip the header and footer rows that pull lists add. The tests wait
 * with idleUntil for loaded content and check toasts, counts and whether a screen is finishing.
 */
package com.cyberia.game.ui.manager.activity;

import static com.cyberia.game.ui.game.GameDetailTest.logIn;
import static com.cyberia.game.ui.game.GameDetailTest.open;
import static com.cyberia.game.ui.game.GameDetailTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.GameDetailTest;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.ui.main.activity.GameAnswerActivity;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments and questions of a game: writing, detail with replies and likes, the full list, Q&A. */
public class GameCommentTest extends AppTest {

    @Test
    public void commentIsCheckedThenPosted() {
        // The comment screen is reached only after login, through the intent the add-comment
        // button starts.
        GameDetailActivityNew detail = open("101", "山海仙途");
        logIn(detail);
        Taps.click(detail.findViewById(R.id.add_comment_img));
        Intent toComment = shadowOf(detail).getNextStartedActivity();
        GameCommentActivity a = Robolectric.buildActivity(GameCommentActivity.class, toComment).setup().get();
        View send = withText(a.getWindow().getDecorView(), "发表");
        EditText text = a.findViewById(R.id.identity_card_edit);
        Taps.click(send);
        // An empty comment is rejected with "评论内容不能为空".
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("很好玩");
        Taps.click(send);
        // A short text such as "很好玩" is rejected with a different toast; only the longer text
        // below gets through.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        text.setText("画面精美，福利很多，值得一玩");
        Taps.click(send);
        // The condition is never true, so this just idles for the 200 limit and lets the
        // confirmation dialog appear; its result is ignored.
        idleUntil(() -> false, 200);
        // The dialog is found by its question text, and its confirm button is reached through the
        // dialog's root view.
        Taps.click(withText(a.getWindow().getDecorView(), "确定发表评论？").getRootView().findViewById(R.id.ensure_text));
        assertTrue(idleUntil(() -> "评论发表成功".equals(ShadowToast.getTextOfLatestToast())));
        // A posted comment closes the writing screen.
        assertTrue(a.isFinishing());
    }

    /** Data rows of a pull list, without its header and footer rows. */
    static int rows(ListView l) {
        // A missing adapter counts as no rows; otherwise headers and footers are taken off, so 12
        // items with one header and one footer give 10.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private GameCommentDetailActivity commentDetail() {
        GameDetailActivityNew detail = open("101", "山海仙途");
        logIn(detail);
        Taps.click(detail.findViewById(R.id.rb_comment_layout));
        // Waits for the pager to finish sliding to the comments page before the list is read.
        com.cyberia.game.Screens.settled(detail.getWindow().getDecorView());  // the pager slides to the comments
        ExpandableListView list = detail.findViewById(R.id.comment_list_content_parent);
        // More than one group must load before the first one is tapped.
        assertTrue(idleUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 1));
        Taps.clickRow(list, 0);
        Intent next = shadowOf(detail).getNextStartedActivity();
        GameCommentDetailActivity a = Robolectric.buildActivity(GameCommentDetailActivity.class, next).setup().get();
        TextView content = a.findViewById(R.id.comment_item_content);
        // The detail screen loads the comment's text after it opens, so the wait ends when the
        // content is no longer empty.
        assertTrue(idleUntil(() -> content.getText().length() > 0));
        return a;
    }

    @Test
    public void commentDetailShowsRepliesAndTakesALike() {
        GameCommentDetailActivity a = commentDetail();
        // FullListView wraps a pull-to-refresh list; the plain ListView inside holds the rows
        // counted here.
        ListView replies = ((FullListView) a.findViewById(R.id.reply_list_view)).getPullListView().getRefreshableView();
        assertTrue(idleUntil(() -> rows(replies) > 1));
        TextView likes = a.findViewById(R.id.comment_like_text);
        // The like count is read as a number so that one tap can be checked to raise it by exactly
        // one.
        int before = Integer.parseInt(likes.getText().toString());
        Taps.click(a.findViewById(R.id.like_num_parent));
        assertTrue(idleUntil(() -> String.valueOf(before + 1).equals(likes.getText().toString())));
        // a liked comment takes no second like
        Taps.click(a.findViewById(R.id.like_num_parent));
        workDone();
        // After workDone(), the second tap shows the yynyjdgzl message and the count stays at
        // before + 1.
        assertEquals(a.getString(R.string.yynyjdgzl), ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
    }

    @Test
    public void replyToACommentIsPosted() {
        GameCommentDetailActivity a = commentDetail();
        Taps.click(a.findViewById(R.id.detail_page_do_comment));
        // The reply box is a dialog, taken as the latest one shown after the tap.
        Dialog d = ShadowDialog.getLatestDialog();
        Taps.click(d.findViewById(R.id.dialog_comment_bt));
        // Sending an empty reply gives the same empty-content toast as the comment screen.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.dialog_comment_et)).setText("同意楼上");
        Taps.click(d.findViewById(R.id.dialog_comment_bt));
        assertTrue(idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void questionsListAndOpenAQuestion() {
        GameDetailActivityNew detail = open("101", "山海仙途");
        Taps.click(detail.findViewById(R.id.rb_comment_layout));  // the question button is on the comments page
        Taps.click(detail.findViewById(R.id.bt_qingjiao));
        GameAnswerActivity a = Robolectric.buildActivity(GameAnswerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = ((FullListView) a.findViewById(R.id.lv_wendaListView)).getPullListView().getRefreshableView();
        assertTrue(idleUntil(() -> rows(list) > 0));
        // The first data row sits after the header rows, so its position is the header count.
        Taps.clickRow(list, list.getHeaderViewsCount());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AnswerDetailsActivity.class.getName(), next.getComponent().getClassName());
        AnswerDetailsActivity d = Robolectric.buildActivity(AnswerDetailsActivity.class, next).setup().get();
        ListView answers = ((FullListView) d.findViewById(R.id.lvWendaListView)).getPullListView().getRefreshableView();
        assertTrue(idleUntil(() -> rows(answers) > 0));
    }

    /** True when a data row of the question list holds the question. */
    private static boolean hasQuestion(ListView l, String question) {
        // Walks only the data rows: with one header and five rows, i runs from 1 to 5 and each
        // item is read as GameAnswerInfo.listinfo.
        for (int i = l.getHeaderViewsCount(); i < l.getHeaderViewsCount() + rows(l); i++) {
            if (question.equals(((GameAnswerInfo.listinfo) l.getItemAtPosition(i)).getQuestion())) return true;
        }
        return false;
    }

    /** A question posted from the question list joins the list once, and the questions already shown are not repeated. */
    @Test
    public void postedQuestionJoinsTheListOnce() {
        GameDetailActivityNew detail = open("101", "山海仙途");
        logIn(detail);
        Taps.click(detail.findViewById(R.id.rb_comment_layout));
        Taps.click(detail.findViewById(R.id.bt_qingjiao));
        GameAnswerActivity a = Robolectric.buildActivity(GameAnswerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = ((FullListView) a.findViewById(R.id.lv_wendaListView)).getPullListView().getRefreshableView();
        assertTrue(idleUntil(() -> rows(list) > 0));
        // The row count before posting, so the check below can prove the new question was added
        // exactly once and no old rows came back twice.
        int shown = rows(list);
        Taps.click(a, R.id.tv_qingjiao);
        Dialog d = ShadowDialog.getLatestDialog();
        String question = "坐骑升阶后战力能加多少？";
        ((EditText) d.findViewById(R.id.dialog_comment_et)).setText(question);
        Taps.click(d.findViewById(R.id.dialog_comment_bt));
        assertTrue(idleUntil(() -> hasQuestion(list, question)));
        assertEquals(shown + 1, rows(list));
    }

    @Test
    public void fullCommentListShowsTheComments() {
        // A plain Activity is enough as a host, since startAction only needs something to start
        // the intent from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommentNewListActivity.startAction(host, "101", "山海仙途");
        CommentNewListActivity a = Robolectric.buildActivity(CommentNewListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ExpandableListView list = ((PullToRefreshExpandableListView) a.findViewById(R.id.detail_page_lv_comment)).getRefreshableView();
        // Like the comments tab, the full list must load more than one group.
        assertTrue(idleUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 1));
    }
}
