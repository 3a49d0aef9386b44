/*
 * Exercises the earn-points centre, the daily sign-in with its calendar, the daily task list and
 * the achievement rewards against the server through the app's own requests. freshServer restarts
 * that server, so tests that sign in or claim a reward begin with none recorded; those tests call
 * it before logging in. earnGold builds the centre and waits until its sign-in button shows a
 * loaded state. Sign-in results are then checked in three places: the SignInActivity it opens, the
 * calendar cell for today, and a second earn-points centre built afterwards.
 */
package com.cyberia.game.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.bean.NewTask2Bean;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Earn points centre, daily sign-in with its calendar, the task lists and the achievement rewards. */
public class TasksAndSignInTest extends AppTest {

    /** A fresh stand-in (no sign-ins or claims yet): the server is stopped and started again. */
    private static void freshServer() throws Exception {
        // The server class is looked up by name through the system class loader and called by
        // reflection.
        Class<?> c = ClassLoader.getSystemClassLoader().loadClass("com.cyberia.server.StandInServer");
        // start is static, so it is invoked on null; its result is the running instance that stop
        // must be called on before start runs again.
        Object s = c.getMethod("start").invoke(null);
        c.getMethod("stop").invoke(s);
        c.getMethod("start").invoke(null);
    }

    private static EarnGoldActivity earnGold() {
        EarnGoldActivity e = Robolectric.buildActivity(EarnGoldActivity.class).setup().get();
        TextView sign = e.findViewById(R.id.tv_qiandao);
        // Waits for either label, because which one shows depends on whether today is already
        // signed; startsWith allows for the points after the plus sign, such as 签到+5.
        assertTrue(idleUntil(() -> sign.getText().toString().startsWith("签到+") || sign.getText().toString().equals("今日已签到")));
        return e;
    }

    @Test
    public void signingInGivesPointsAndTheCalendarShowsIt() throws Exception {
        freshServer();
        LoggedIn.test001();
        EarnGoldActivity e = earnGold();
        // test001 holds 300 points on a fresh server before signing in, and the button offers 5
        // more.
        assertEquals("300", ((TextView) e.findViewById(R.id.tv_phone_text)).getText().toString());
        assertEquals("签到+5", ((TextView) e.findViewById(R.id.tv_qiandao)).getText().toString());
        Taps.click(e, R.id.tv_qiandao);
        Intent[] next = {null};
        // getNextStartedActivity removes the intent from the shadow's queue, so the first non-null
        // result has to be kept in the array; the lambda can only write into an array element, not
        // a local.
        assertTrue(idleUntil(() -> (next[0] = shadowOf(e).getNextStartedActivity()) != null));
        assertEquals(SignInActivity.class.getName(), next[0].getComponent().getClassName());
        SignInActivity s = Robolectric.buildActivity(SignInActivity.class, next[0]).setup().get();
        // A first sign-in makes the run of consecutive days equal to 1.
        assertTrue(((TextView) s.findViewById(R.id.tv_lxqd)).getText().toString().startsWith("本月已连续签到1天"));
        assertTrue(idleUntil(() -> Screens.shows(s, "获得5成长值")));
        GridView grid = s.findViewById(R.id.gridview);
        // Formats today in the yyyy-MM-dd form the grid adapter's items are compared against, in
        // the device's default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int cell = -1;
        // Scans every cell and keeps the last whose item equals today, leaving -1 if none matches.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) if (today.equals(grid.getAdapter().getItem(i))) cell = i;
        View day = grid.getAdapter().getView(cell, null, grid).findViewById(R.id.tv_time);
        // Today's cell must have its background created from qdh_icon, read back through the
        // drawable's shadow.
        assertEquals(R.mipmap.qdh_icon, shadowOf(day.getBackground()).getCreatedFromResId());
        // the earn-points centre now shows the new balance and that today is signed
        EarnGoldActivity again = earnGold();
        // 300 plus the 5 from signing in gives 305, and the button now reports today as signed.
        assertEquals("305", ((TextView) again.findViewById(R.id.tv_phone_text)).getText().toString());
        assertEquals("今日已签到", ((TextView) again.findViewById(R.id.tv_qiandao)).getText().toString());
    }

    @Test
    public void signingInWithoutLoginAsksForIt() {
        // Clears the stored login, so tapping sign-in goes to the login dialog activity instead of
        // the server.
        DataUtil.clearData(RuntimeEnvironment.getApplication());
        EarnGoldActivity e = Robolectric.buildActivity(EarnGoldActivity.class).setup().get();
        Taps.click(e, R.id.tv_qiandao);
        assertEquals("com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity", Taps.started(e));
    }

    @Test
    public void dailyTaskRewardIsClaimed() throws Exception {
        freshServer();
        LoggedIn.test001();
        EarnGoldActivity e = earnGold();
        Taps.click(e, R.id.tv_qiandao);
        // Signing in first completes the sign task; the poll also takes the SignInActivity intent
        // off the queue, so the read below gets the task list's intent.
        assertTrue(idleUntil(() -> shadowOf(e).getNextStartedActivity() != null));
        Taps.click(e, R.id.ll_mrrw);
        Intent i = shadowOf(e).getNextStartedActivity();
        assertEquals(Task1Activity.class.getName(), i.getComponent().getClassName());
        Task1Activity t = Robolectric.buildActivity(Task1Activity.class, i).setup().get();
        RecyclerView rv = t.findViewById(R.id.rv);
        // Unchecked cast: the adapter's item type is taken from how Task1Activity fills the list.
        BaseQuickAdapter<NewTask2Bean.TaskInfoDTO, ?> a = (BaseQuickAdapter<NewTask2Bean.TaskInfoDTO, ?>) rv.getAdapter();
        // Waits for more than one loaded task and more than one laid-out row, so the row to tap
        // exists as a view.
        assertTrue(idleUntil(() -> a.getData().size() > 1 && Screens.laidOut(rv).getChildCount() > 1));
        // Task 0 is the sign task, completed (1) but not yet claimed (0).
        assertEquals("sign", a.getData().get(0).getName());
        assertEquals(1, a.getData().get(0).getCompleted());
        assertEquals(0, a.getData().get(0).getTaked());
        View row = null;
        // Picks the row by its shown text, not its position; if several match, the last one wins.
        for (int c = 0; c < rv.getChildCount(); c++) if (Screens.shows(rv.getChildAt(c), "每日签到")) row = rv.getChildAt(c);
        assertNotNull(row);
        Taps.click(row);
        // Claiming flips the task's taked value to 1 in the adapter's own data.
        assertTrue(idleUntil(() -> a.getData().get(0).getTaked() == 1));
        Taps.click(t, R.id.task_name);  // the title leads back
        assertTrue(t.isFinishing());
    }

    @Test
    public void achievementRewardIsClaimed() throws Exception {
        freshServer();
        LoggedIn.as("xiaoyao", "xy123456");  // has written game comments: the good-comment task is done
        AchievementTaskActivity a = Robolectric.buildActivity(AchievementTaskActivity.class).setup().get();
        TextView claim = a.findViewById(R.id.tv_nc_lingqu);
        // Waits for either loaded label, then requires 领取, the claimable state for this user.
        assertTrue(idleUntil(() -> "领取".equals(claim.getText().toString()) || "已完成".equals(claim.getText().toString())));
        assertEquals("领取", claim.getText().toString());
        // Tapping the row claims the reward, after which the label turns to 已完成.
        Taps.click(a, R.id.rl_pjdj);
        assertTrue(idleUntil(() -> "已完成".equals(claim.getText().toString())));
    }

    @Test
    public void unfinishedAchievementExplainsItself() {
        // No freshServer here: this test claims nothing, so earlier server state doesn't change
        // its result.
        LoggedIn.test001();
        AchievementTaskActivity a = Robolectric.buildActivity(AchievementTaskActivity.class).setup().get();
        TextView claim = a.findViewById(R.id.tv_tx_lingqu);
        assertTrue(idleUntil(() -> "去完成>".equals(claim.getText().toString())));
        Taps.click(a, R.id.rl_qddj);
        // Tapping an unfinished achievement shows what it takes instead of claiming: 58 sign-ins
        // for 100 points.
        assertTrue(idleUntil(() -> Screens.shows(a, "累计签到58次即可获得100积分奖励")));
    }
}
