/*
 * Drives the login, registration and password-reset screens through Robolectric. Each test types
 * into fields and clicks buttons with the Taps helpers, then reads toasts, started intents and the
 * login state kept by DataUtil and SPUtils. Most tests start from loginScreen, which wipes stored
 * data and ticks the terms checkbox so a form can be submitted. logIn and register are public so
 * other test classes can reach a logged-in state, and register picks a fresh name on each call
 * because a registered name is refused later. SMS flows pass the captcha dialog by dragging it
 * with slide, and they read the sent code with smsCode.
 */
package com.cyberia.game.ui.dialog.logindialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import static com.cyberia.game.Taps.click;
import static com.cyberia.game.Taps.type;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login, register and forgotten password: LoginDialogActivity, AliSmsCaptchaHelperDialog, RegistDialogActivity, ForgetPwdDialogActivity. */
public class LoginDialogTest extends AppTest {

    /**
     * Shorthand for the Robolectric application context, which the DataUtil and SPUtils reads
     * need.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Clears stored login data before building the screen, so a login from an earlier test does
     * not carry over. The checkbox is ticked because a submit without it only shows the terms
     * prompt, as passwordLoginChecksItsFields shows.
     */
    static LoginDialogActivity loginScreen() {
        DataUtil.clearData(app());
        LoginDialogActivity a = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        return a;
    }

    /** Logs in through the login screen's password form (the stand-in's seeded accounts). */
    public static void logIn(String name, String pwd) {
        // The screen finishing is the sign that the login succeeded; the stored login state is
        // then checked directly.
        LoginDialogActivity a = loginScreen();
        type(a, R.id.login_user_edit, name);
        type(a, R.id.login_pwd_edit, pwd);
        click(a, R.id.login_btn);
        assertTrue(idleUntil(a::isFinishing));
        assertTrue(DataUtil.isLogin(app()));
    }

    @Test
    public void passwordLoginStoresTheUserAndTheAccount() {
        // A second login screen is later built without clearing data, which shows whether the
        // account saved by this login is read back into the form.
        logIn("test001", "123456");
        assertEquals("test001", DataUtil.getMemberInfo(app()).getMember_name());
        assertEquals("test001", SPUtils.getUserName(app()));
        // the next login screen fills the saved account's password from DBHelper
        LoginDialogActivity again = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        assertEquals("123456", ((TextView) again.findViewById(R.id.login_pwd_edit)).getText().toString());
        // the account file stays in the app's own files, and the release build logs no request
        assertFalse(new java.io.File(com.cyberia.game.util.Configuration.getExternalROOTPath(), "milutext.txt").exists());
        assertTrue(new java.io.File(app().getFilesDir(), "milutext.txt").exists());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("sssss").isEmpty());
    }

    @Test
    public void passwordLoginChecksItsFields() {
        LoginDialogActivity a = loginScreen();
        // The checks are met in order. First comes an empty user name, then an empty password,
        // both refused locally and synchronously. Then a wrong password, which the server answers.
        click(a, R.id.login_btn);
        assertEquals(a.getString(R.string.yysryhbnwk), ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_user_edit, "test001");
        click(a, R.id.login_btn);
        assertEquals(a.getString(R.string.yysrmmbnwk), ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_pwd_edit, "wrong1");
        click(a, R.id.login_btn);
        // The wrong-password toast follows a server reply, so the loopers run until it shows; the
        // screen must stay open and no login may be stored.
        assertTrue(idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertFalse(DataUtil.isLogin(app()));
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(false);
        // With both fields filled, the unticked checkbox is the only reason left to refuse, so the
        // terms prompt must be the toast.
        click(a, R.id.login_btn);
        assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedAccountsAreListedAndPicked() {
        LoginDialogActivity a = loginScreen();
        // The two accounts are written straight into the t_person table of DBHelper, so the list
        // popup has entries without logging in twice.
        DBHelper db = new DBHelper(a);
        for (String[] acc : new String[][]{{"xiaoyao", "xy123456"}, {"tangdou", "td123456"}}) {
            ContentValues cv = new ContentValues();
            cv.put("username", acc[0]);
            cv.put("password", acc[1]);
            cv.put("number", 2);
            db.getWritableDatabase().insert("t_person", null, cv);
        }
        click(a, R.id.rl_pass_list);
        // Half a second of main-looper time lets the popup open before idleFind polls for it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        ListView list = (ListView) idleFind(a);
        // "手动输入" first, then the saved accounts in their order
        assertEquals(3, list.getAdapter().getCount());
        // A ListView builds its row views only during layout, so the popup's views are laid out
        // before getChildAt is used.
        com.cyberia.game.Screens.laidOut(list.getRootView());
        // Index 2 is the second inserted account: index 0 is the manual-entry row and index 1 the
        // first account.
        View last = list.getChildAt(2);
        assertEquals("tangdou", ((TextView) last.findViewById(R.id.tv_userName)).getText().toString());
        // Picking a row must copy both the name and the password into the login form.
        click(last.findViewById(R.id.ll_item));
        assertEquals("tangdou", ((TextView) a.findViewById(R.id.login_user_edit)).getText().toString());
        assertEquals("td123456", ((TextView) a.findViewById(R.id.login_pwd_edit)).getText().toString());
    }

    /**
     * Polls until the latest PopupWindow is showing and contains lv_xhlist. The one-element array
     * carries the found view out of the lambda, which may only capture effectively final locals.
     */
    private static View idleFind(LoginDialogActivity a) {
        View[] found = new View[1];
        assertTrue(idleUntil(() -> {
            android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (w != null && w.isShowing()) found[0] = w.getContentView().findViewById(R.id.lv_xhlist);
            return found[0] != null;
        }));
        return found[0];
    }

    /** Drags the captcha dialog's slider to the right end. */
    static void slide(DialogFragment d) {
        // The bar is laid out at 400 by 40 so touch x positions map onto its range. Pressing at
        // x=2, moving to 300 and lifting at 420 (beyond the 400 width) drags the thumb to the
        // right end, with the events 50 ms apart on one down time.
        SeekBar bar = com.cyberia.game.Screens.find(d.getDialog().getWindow().getDecorView(), SeekBar.class);
        bar.layout(0, 0, 400, 40);
        long t = System.currentTimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 420, 20, 0));
    }

    /**
     * Switches to the phone form, asks for a code, and waits for the captcha fragment under tag
     * AliSmsCaptchaHelperDialog before sliding it. The code request is expected to go out only
     * after the slide.
     */
    private static LoginDialogActivity codeSent(String phone) {
        LoginDialogActivity a = loginScreen();
        click(a, R.id.login_type_1);
        type(a, R.id.login_phone_edit, phone);
        click(a, R.id.get_code);
        assertTrue(idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("AliSmsCaptchaHelperDialog") != null));
        slide((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AliSmsCaptchaHelperDialog"));
        return a;
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginDialogActivity a = codeSent("13800138000");
        assertTrue(idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The wrong code is whichever of 000000 and 111111 differs from the sent code. If 000000
        // was sent, 111111 is typed, else 000000, so the first attempt fails whatever code
        // arrived.
        type(a, R.id.phone_code, "000000".equals(smsCode("13800138000")) ? "111111" : "000000");
        click(a, R.id.login_btn_phone);
        assertTrue(idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        // Typing replaces the field with the sent code. This second attempt must finish the screen
        // and store the phone number as the user name.
        type(a, R.id.phone_code, smsCode("13800138000"));
        click(a, R.id.login_btn_phone);
        assertTrue(idleUntil(a::isFinishing));
        assertTrue(DataUtil.isLogin(app()));
        assertEquals("13800138000", SPUtils.getUserName(app()));
        // the phone is saved as an account: the next login screen lists it first under "手动输入"
        LoginDialogActivity again = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        click(again, R.id.rl_pass_list);
        // The same popup steps as in savedAccountsAreListedAndPicked follow: open the list, give
        // the popup time, find it, lay it out, then read a row.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        ListView list = (ListView) idleFind(again);
        com.cyberia.game.Screens.laidOut(list.getRootView());
        assertEquals("13800138000", ((TextView) list.getChildAt(1).findViewById(R.id.tv_userName)).getText().toString());
    }

    @Test
    public void smsCodeNeedsAPhoneAndACode() {
        LoginDialogActivity a = loginScreen();
        click(a, R.id.login_type_1);
        // 1380013 has seven digits, so the format check refuses it before any captcha shows. The
        // valid number then lets the empty-code check be reached through the phone login button.
        type(a, R.id.login_phone_edit, "1380013");
        click(a, R.id.get_code);
        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_phone_edit, "13800138000");
        click(a, R.id.login_btn_phone);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneClickLoginFallsBackToTheForm() {
        LoginDialogActivity a = loginScreen();
        click(a, R.id.login_btn_quick);
        // The condition never holds, so this call only lets queued work run up to the limit of
        // 300, and its result is ignored. The one-click attempt just has to have run before the
        // form is used.
        idleUntil(() -> false, 300);
        // no carrier gateway answers: the password form stays and logs in
        type(a, R.id.login_user_edit, "test001");
        type(a, R.id.login_pwd_edit, "123456");
        click(a, R.id.login_btn);
        assertTrue(idleUntil(a::isFinishing));
        assertTrue(DataUtil.isLogin(app()));
    }

    @Test
    public void anExpiredTokenOpensTheLogin() {
        logIn("test001", "123456");
        // The stored LoginInfo is rewritten in shared preferences with a token the server rejects.
        // The client still counts as logged in locally until a server call answers.
        com.cyberia.game.bean.LoginInfo info = (com.cyberia.game.bean.LoginInfo) SPUtils.getSharedObjectData(app(), "sp_key_login_info");
        info.setToken("expired0token");
        SPUtils.setSharedObjectData(app(), "sp_key_login_info", info);
        // the account screen asks for the member info when it shows
        Activity m = Robolectric.buildActivity(com.cyberia.game.ui.manager.activity.AccountSafeActivity.class).setup().get();
        // getNextStartedActivity consumes each intent it returns, so the poll steps past earlier
        // started activities until one targets LoginDialogActivity.
        assertTrue(idleUntil(() -> {
            android.content.Intent i = shadowOf(m).getNextStartedActivity();
            return i != null && LoginDialogActivity.class.getName().equals(i.getComponent().getClassName());
        }));
        // The rejected token must also clear the local login.
        assertFalse(DataUtil.isLogin(app()));
    }

    /**
     * Fills the name, password and confirmation fields and submits without waiting. Callers then
     * choose whether to expect a toast or a finished screen.
     */
    private static RegistDialogActivity registerScreen(String name, String pwd, String again) {
        DataUtil.clearData(app());
        RegistDialogActivity r = Robolectric.buildActivity(RegistDialogActivity.class).setup().get();
        ((CheckBox) r.findViewById(R.id.checkbox)).setChecked(true);
        type(r, R.id.login_user_edit, name);
        type(r, R.id.login_pwd_edit, pwd);
        type(r, R.id.login_ensure_pwd_edit, again);
        click(r, R.id.register_btn);
        return r;
    }

    /** Registers a new account (password abc123) through the register screen; it is logged in then. */
    public static String register() {
        // nanoTime modulo 100000000 keeps at most eight digits; for example, 123456789012 gives
        // reg56789012. Names differ between calls, so a second register does not meet the
        // name-taken answer.
        String name = "reg" + System.nanoTime() % 100000000;
        RegistDialogActivity r = registerScreen(name, "abc123", "abc123");
        assertTrue(idleUntil(r::isFinishing));
        // A successful registration finishes the screen and opens BindPhoneActivity next.
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertEquals(name, DataUtil.getMemberInfo(app()).getMember_name());
        return name;
    }

    @Test
    public void registerThenBindPhone() {
        // abc123 and abc124 differ, so the confirmation check shows yyxmmbyz synchronously, before
        // anything is sent.
        RegistDialogActivity r = registerScreen("someone", "abc123", "abc124");
        assertEquals(r.getString(R.string.yyxmmbyz), ShadowToast.getTextOfLatestToast());
        String name = register();
        assertTrue(DataUtil.isLogin(app()));
        // the name is taken now
        RegistDialogActivity again = registerScreen(name, "abc123", "abc123");
        assertTrue(idleUntil(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        ForgetPwdDialogActivity f = Robolectric.buildActivity(ForgetPwdDialogActivity.class).setup().get();
        // The number field is still empty here, so the send stops at the yyentermobile prompt.
        click(f, R.id.send_code_text);
        assertEquals(f.getString(R.string.yyentermobile), ShadowToast.getTextOfLatestToast());
        type(f, R.id.login_user_edit, "13900139001");
        click(f, R.id.send_code_text);
        assertTrue(idleUntil(() -> f.getString(R.string.yyyzmfs).equals(ShadowToast.getTextOfLatestToast())));
        type(f, R.id.login_pwd_edit, "xy123456");  // the seeded password again, so other tests still log in
        // The same trick as in smsCodeLogin applies: the code typed is whichever of 000000 and
        // 111111 was not sent, so this reset attempt must fail.
        type(f, R.id.login_code_edit, "000000".equals(smsCode("13900139001")) ? "111111" : "000000");
        click(f, R.id.register_btn);
        assertTrue(idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast())));
        type(f, R.id.login_code_edit, smsCode("13900139001"));
        click(f, R.id.register_btn);
        assertTrue(idleUntil(f::isFinishing));
        // Success finishes the screen with the yyycgzhmm toast and opens the login screen.
        assertEquals(f.getString(R.string.yyycgzhmm), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingThePasswordAfterOneClickLogin() {
        android.content.Intent i = new android.content.Intent(app(), com.cyberia.game.ui.manager.activity.SetPassWordActivity.class);
        i.putExtra("username", "13800138000");
        i.putExtra("token", "gateway-token");
        Activity s = Robolectric.buildActivity(com.cyberia.game.ui.manager.activity.SetPassWordActivity.class, i).setup().get();
        // An empty password is refused locally with gymmbnwk before the token from the extras is
        // used.
        click(s, R.id.save_btn);
        assertEquals(s.getString(R.string.gymmbnwk), ShadowToast.getTextOfLatestToast());
        type(s, R.id.ed_password, "abc123");
        click(s, R.id.save_btn);
        // the stand-in has no carrier gateway to check the one-click token
        assertTrue(idleUntil(() -> "本机号码一键登录暂不可用，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast())));
        // The refused save leaves the screen open.
        assertFalse(s.isFinishing());
    }

    @Test
    public void quickLoginAuthorisesTheAskingApp() {
        // Stored data is cleared so the first confirm finds no login and sends the user to the
        // login screen.
        DataUtil.clearData(app());
        android.content.Intent i = new android.content.Intent(app(), com.cyberia.game.ui.main.activity.QuickLoginActivity.class);
        i.setData(android.net.Uri.parse("aoyou://login?packageName=com.example.sdkgame"));
        Activity q = Robolectric.buildActivity(com.cyberia.game.ui.main.activity.QuickLoginActivity.class, i).setup().get();
        click(q, R.id.bt_confirm_login);
        assertEquals("请先登录app", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        // After logIn the same QuickLoginActivity instance is clicked again, so it is expected to
        // read the login state at click time.
        logIn("test001", "123456");
        click(q, R.id.bt_confirm_login);
        // get(0) takes the first broadcast the application sent in this test. It must carry the
        // action, the target package, the stored token and the user name.
        android.content.Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("aoyou.com.sdk.9917.login", sent.getAction());
        assertEquals("com.example.sdkgame", sent.getPackage());
        assertEquals(DataUtil.getToken(app()), sent.getStringExtra("token"));
        assertEquals("test001", sent.getStringExtra("userName"));
        assertTrue(q.isFinishing());
    }
}
