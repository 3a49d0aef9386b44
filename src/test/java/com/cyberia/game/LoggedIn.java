/*
 * Logs an account in by driving the app's LoginPresenter with a minimal View that only records
 * success. It then runs the main looper until success arrives and checks DataUtil.isLogin.
 */
package com.cyberia.game;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.ui.user.contract.LoginContract;
import com.cyberia.game.ui.user.presenter.LoginPresenter;
import com.cyberia.game.util.DataUtil;

import org.robolectric.Robolectric;

/** Logs a seeded stand-in account in through the app's own LoginPresenter (it stores login and member info). */
public final class LoggedIn {
    private LoggedIn() {
    }

    public static void as(String user, String pwd) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] done = {false};
        LoginPresenter p = new LoginPresenter();
        p.setVM(new LoginContract.View() {
            @Override public void loginSuccess(LoginInfo loginInfo) { done[0] = true; }
            @Override public void loginFail() { }
        }, host);
        // Arguments go in login's order: an empty string, the password, then the user name.
        p.login("", pwd, user);
        // loginFail does nothing, so a refused login shows up as idleUntil timing out after 10 s,
        // with the account named in the message.
        assertTrue("login " + user, AppTest.idleUntil(() -> done[0]));
        assertTrue(DataUtil.isLogin(host));
    }

    public static void test001() {
        as("test001", "123456");
    }
}
