/*
 * Exercises the account screens against the server by opening each activity with Robolectric,
 * typing into its fields and tapping its buttons through Taps, then reading the resulting toast,
 * started activity, login state or database row. Tests that edit the profile register a new
 * account through LoginDialogTest.register, and fresh() then reads the member info back from the
 * server to prove the change was saved there. Two tests feed MainActivity deep-link intents and
 * check the login screen, broadcast or popup they lead to, and Media supplies the media store that
 * avatar clipping writes into.
 */
package com.cyberia.game.ui.manager.activity;

import static com.cyberia.game.Taps.click;
import static com.cyberia.game.Taps.started;
import static com.cyberia.game.Taps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.ui.dialog.CheckUserNameAndToken;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogTest;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.ui.main.activity.ComplaintFeedbackActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account and profile: AccountSafeActivity(s), phone binding, password, nickname, real name, QQ, settings, and MainActivity's SDK intents. */
public class AccountTest extends AppTest {

    /**
     * The Robolectric application, used as the context for intents, stored data and the database.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds the activity from an explicit intent with no extras and runs it through setup().
     */
    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent(app(), c)).setup().get();
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the latest toast equals s; s doubles as the failure message, so a missed toast
     * names the text it expected.
     */
    private static void toast(String s) {
        assertTrue(s, idleUntil(() -> s.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The member info as the server has it now. */
    private static com.cyberia.game.bean.MemberInfo fresh() {
        // One-element holder for the callback's result; unlike DataUtil.getMemberInfo, this value
        // is requested anew through DataRequestUtil.
        com.cyberia.game.bean.MemberInfo[] m = {null};
        DataRequestUtil.getInstance(app()).getMemberInfo(x -> m[0] = x);
        assertTrue(idleUntil(() -> m[0] != null));
        return m[0];
    }

    @Test
    public void accountScreenShowsTheMemberAndOpensItsEntries() {
        LoggedIn.test001();
        AccountSafeActivity a = open(AccountSafeActivity.class);
        // Waits until the phone field shows test001's number before the nickname is read.
        assertTrue(idleUntil(() -> "13800138000".equals(text(a, R.id.phone_text))));
        assertEquals("测试玩家", text(a, R.id.nick_name_text));
        int[] entries = {R.id.nick_name_parent, R.id.modify_pwd_parent, R.id.qq_parent, R.id.real_name_parent, R.id.identity_card_parent};
        Class<?>[] screens = {NickNameActivity.class, ModifyPwdActivity.class, QQActivity.class, RealNameActivity.class, IdentityCardActivity.class};
        // entries and screens are paired by index: tapping entries[i] must start screens[i], e.g.
        // qq_parent starts QQActivity.
        for (int i = 0; i < entries.length; i++) {
            click(a, entries[i]);
            assertEquals(screens[i].getName(), started(a));
        }
        // Logging out clears the login and finishes the account screen.
        click(a, R.id.login_out_btn);
        assertFalse(DataUtil.isLogin(app()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void reviewModeMineTabShowsLoginOrAccount() {
        // Logged out first, so the tab shows the yynologin text and its account entry starts the
        // login screen.
        DataUtil.clearData(app());
        AccountSafeActivitys a = open(AccountSafeActivitys.class);
        assertTrue(Screens.shows(a, a.getString(R.string.yynologin)));
        click(a, R.id.account_parent);
        assertEquals(LoginDialogActivity.class.getName(), started(a));
        LoggedIn.test001();
        AccountSafeActivitys b = open(AccountSafeActivitys.class);
        // Once logged in, a new instance shows yyzhwh followed by the user name test001.
        assertTrue(idleUntil(() -> Screens.shows(b, b.getString(R.string.yyzhwh) + "test001")));
        click(b, R.id.login_out_btn);
        assertFalse(DataUtil.isLogin(app()));
    }

    @Test
    public void bindingAPhoneBySmsCode() throws Exception {
        LoginDialogTest.register();
        AccountSafeActivity a = open(AccountSafeActivity.class);
        click(a, R.id.bind_phone_parent);  // no phone yet: straight to binding
        Intent toBind = shadowOf(a).getNextStartedActivity();
        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        // Saving with an empty number is refused at once with yyentermobile.
        click(b, R.id.save_btn);
        assertEquals(b.getString(R.string.yyentermobile), ShadowToast.getTextOfLatestToast());
        // An 11-digit number starting 136: for a non-negative time, nanoTime modulo 89999999 lies
        // between 0 and 89999998, so the suffix runs from 10000000 to 99999998, always eight
        // digits, and repeated runs rarely reuse a number.
        String phone = "136" + (10000000 + System.nanoTime() % 89999999);
        type(b, R.id.login_phone_edit, phone);
        // The send-code tap must end in the yyyzmfs toast before the code is entered;
        // smsCode(phone) then supplies the code for that number.
        click(b, R.id.send_code_text);
        toast(b.getString(R.string.yyyzmfs));
        type(b, R.id.login_code_edit, smsCode(phone));
        click(b, R.id.save_btn);
        // Binding is done when the screen finishes with yysjbdcg, and the server's member info
        // then carries the new number.
        assertTrue(idleUntil(b::isFinishing));
        assertEquals(b.getString(R.string.yysjbdcg), ShadowToast.getTextOfLatestToast());
        assertEquals(phone, fresh().getMobile());

        // re-binding first checks the old phone, then opens the binding of the new one
        Intent re = new Intent(app(), ReBindPhoneActivity.class).putExtra("phone", phone);
        // ReBindPhoneActivity takes the current number as its phone extra.
        ReBindPhoneActivity r = Robolectric.buildActivity(ReBindPhoneActivity.class, re).setup().get();
        type(r, R.id.login_phone_edit, phone);
        click(r, R.id.send_code_text);
        toast(r.getString(R.string.yyyzmfs));
        type(r, R.id.login_code_edit, smsCode(phone));
        click(r, R.id.save_btn);
        assertTrue(idleUntil(r::isFinishing));
        // After the old number checks out, the screen finishes and starts BindPhoneActivity with
        // type 2.
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void changingThePasswordUpdatesTheSavedAccount() {
        String name = LoginDialogTest.register();
        ModifyPwdActivity m = open(ModifyPwdActivity.class);
        // The same old and new password is refused with yyxmmhjmm, checked without waiting.
        type(m, R.id.old_pwd_edit, "abc123");
        type(m, R.id.new_pwd_edit, "abc123");
        type(m, R.id.ensure_new_pwd_edit, "abc123");
        click(m, R.id.save_btn);
        assertEquals(m.getString(R.string.yyxmmhjmm), ShadowToast.getTextOfLatestToast());
        // a change the server refuses keeps the saved account
        type(m, R.id.old_pwd_edit, "wrong1");
        type(m, R.id.new_pwd_edit, "new456");
        type(m, R.id.ensure_new_pwd_edit, "new456");
        click(m, R.id.save_btn);
        // The wrong old password gets the server's 原密码错误 reply.
        assertTrue(idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The saved account in t_person still holds abc123, read straight from the app's database
        // with the user name as a bound parameter.
        try (Cursor c = new DBHelper(app()).getReadableDatabase().rawQuery("select password from t_person where username = ?", new String[]{name})) {
            assertTrue(c.moveToFirst());
            assertEquals("abc123", c.getString(0));
        }
        type(m, R.id.old_pwd_edit, "abc123");
        type(m, R.id.new_pwd_edit, "new456");
        type(m, R.id.ensure_new_pwd_edit, "new456");
        click(m, R.id.save_btn);
        // Success finishes the screen with yymmxgcg, starts the login screen and logs the user
        // out.
        assertTrue(idleUntil(m::isFinishing));
        assertEquals(m.getString(R.string.yymmxgcg), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginDialogActivity.class.getName(), started(m));
        assertFalse(DataUtil.isLogin(app()));
        // The saved account's password is now new456.
        try (Cursor c = new DBHelper(app()).getReadableDatabase().rawQuery("select password from t_person where username = ?", new String[]{name})) {
            assertTrue(c.moveToFirst());
            assertEquals("new456", c.getString(0));
        }
        // Logging in again with new456 shows the server took the change.
        LoggedIn.as(name, "new456");
    }

    @Test
    public void nicknameIsChecked() {
        LoginDialogTest.register();
        NickNameActivity n = open(NickNameActivity.class);
        // An empty nickname gets yyncbnwk, the ten-character one below gets yyncnrbcg, and 小鱼儿 is
        // accepted.
        type(n, R.id.real_name_edit, "");
        click(n, R.id.ok_button);
        assertEquals(n.getString(R.string.yyncbnwk), ShadowToast.getTextOfLatestToast());
        type(n, R.id.real_name_edit, "一二三四五六七八九十");
        click(n, R.id.ok_button);
        assertEquals(n.getString(R.string.yyncnrbcg), ShadowToast.getTextOfLatestToast());
        type(n, R.id.real_name_edit, "小鱼儿");
        click(n, R.id.ok_button);
        assertTrue(idleUntil(n::isFinishing));
        // The success toast is compared as a literal string; the server then reports the new
        // nickname.
        assertEquals("提交成功，后台审核中！", ShadowToast.getTextOfLatestToast());
        assertEquals("小鱼儿", fresh().getNick_name());
    }

    @Test
    public void realNameIdentityCardAndQq() {
        LoginDialogTest.register();
        IdentityCardActivity i = open(IdentityCardActivity.class);
        type(i, R.id.real_name_edit, "张三");
        // A 10-digit number is refused with yysfzhmwx; the 18-digit one below is accepted.
        type(i, R.id.identity_card_edit, "1101011990");
        click(i, R.id.save_btn);
        assertEquals(i.getString(R.string.yysfzhmwx), ShadowToast.getTextOfLatestToast());
        type(i, R.id.identity_card_edit, "110101199001011234");
        click(i, R.id.save_btn);
        assertTrue(idleUntil(i::isFinishing));
        // The app's stored member info holds the new identity card right after the screen
        // finishes.
        assertEquals("110101199001011234", DataUtil.getMemberInfo(app()).getIdentity_card());
        // verified now: the account screen no longer opens the identity screen
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        click(safe, R.id.identity_card_parent);
        // Tapping the identity entry now only shows the 已实名 toast.
        assertEquals("已实名", ShadowToast.getTextOfLatestToast());

        RealNameActivity r = open(RealNameActivity.class);
        // The real-name screen is prefilled with the name given with the identity card.
        assertEquals("张三", text(r, R.id.real_name_edit));
        type(r, R.id.real_name_edit, "");
        click(r, R.id.save_btn);
        // An empty name is refused with yyzsxmbnwk.
        assertEquals(r.getString(R.string.yyzsxmbnwk), ShadowToast.getTextOfLatestToast());
        type(r, R.id.real_name_edit, "李四");
        click(r, R.id.save_btn);
        assertTrue(idleUntil(r::isFinishing));
        // The changed real name is read back from the server.
        assertEquals("李四", fresh().getReal_name());

        QQActivity q = open(QQActivity.class);
        type(q, R.id.real_name_edit, "12ab");
        click(q, R.id.ok_button);
        toast("QQ号格式有误");  // the server's answer
        type(q, R.id.real_name_edit, "123456789");
        click(q, R.id.ok_button);
        assertTrue(idleUntil(q::isFinishing));
        // Digits only are accepted, and the server returns the stored QQ number.
        assertEquals("123456789", fresh().getQq());
    }

    @Test
    public void settingsClearCacheAboutPagesAndLogout() throws Exception {
        LoggedIn.test001();
        // A 300 KiB file, 307,200 zero bytes, in the cache directory gives the cache label a size
        // to clear.
        java.io.File junk = new java.io.File(app().getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[300 * 1024]);
        SettingActivity s = open(SettingActivity.class);
        String before = text(s, R.id.cache_text);
        click(s, R.id.clear_cache_parent);
        // Clearing deletes the file, and the label changes from the size read before.
        assertFalse(junk.exists());
        assertFalse(before.equals(text(s, R.id.cache_text)));
        // ll_mianze starts AdWebViewActivity, and ll_feedback starts ComplaintFeedbackActivity.
        click(s, R.id.ll_mianze);
        assertEquals(AdWebViewActivity.class.getName(), started(s));
        click(s, R.id.ll_feedback);
        assertEquals(ComplaintFeedbackActivity.class.getName(), started(s));
        click(s, R.id.login_out_btn);
        assertFalse(DataUtil.isLogin(app()));
        assertTrue(s.isFinishing());
    }

    @Test
    public void appSignHandsTheLoginToTheAskingGame() {
        // Logged out, the appSign link starts LoginDialogActivity for a result.
        DataUtil.clearData(app());
        Intent ask = new Intent(app(), MainActivity.class).setData(Uri.parse("aoyou://main?type=appSign"));
        MainActivity m = Robolectric.buildActivity(MainActivity.class, ask).setup().get();
        Intent login = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());
        LoggedIn.test001();
        // Logged in, the same link sends a broadcast carrying the token and user name under the
        // sign action, and the activity finishes.
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).setData(Uri.parse("aoyou://main?type=appSign"))).setup().get();
        // The broadcast is picked out of all those the application sent by its action; get() fails
        // the test if none matches.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "authorize.com.aoyou.game.authorize.sign".equals(i.getAction())).findFirst().get();
        assertEquals(DataUtil.getToken(app()), sent.getStringExtra("token"));
        assertEquals("test001", sent.getStringExtra("username2"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void screenIntentChecksTheUserThenOpensTheScreen() {
        // Logged in as another user, so the intent names a different account than the current one.
        LoggedIn.as("xiaoyao", "xy123456");
        Intent ask = new Intent(app(), MainActivity.class)
                .setData(Uri.parse("aoyou://main?type=screen&userName=test001&token=x&pass=123456&screenType=8"));
        MainActivity m = Robolectric.buildActivity(MainActivity.class, ask).setup().get();
        CheckUserNameAndToken[] popup = {null};
        assertTrue(idleUntil(() -> (popup[0] = Screens.find(m, CheckUserNameAndToken.class)) != null));
        assertTrue(Screens.shows(popup[0], "test001"));
        // check_out switches the login to test001, seen through DataUtil.getUsername2.
        click(popup[0].findViewById(R.id.check_out));
        assertTrue(idleUntil(() -> "test001".equals(DataUtil.getUsername2(app()))));
        String next;
        // Takes started activities one at a time until ComplaintFeedbackActivity, the screen
        // expected for screenType=8; a null ends the loop, and the assertion then fails.
        do {
            next = started(m);
        } while (next != null && !next.equals(ComplaintFeedbackActivity.class.getName()));
        assertEquals(ComplaintFeedbackActivity.class.getName(), next);
    }

    @Test
    public void avatarIsClippedUploadedAndStored() throws Exception {
        LoginDialogTest.register();
        // An 800 by 800 solid red PNG in the files directory serves as the picked photo.
        java.io.File photo = new java.io.File(app().getFilesDir(), "photo.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(800, 800, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Media under the media store authority so the clip screen's inserts and queries
        // resolve.
        Robolectric.setupContentProvider(Media.class, android.provider.MediaStore.AUTHORITY);
        AccountSafeActivity a = open(AccountSafeActivity.class);
        ClipImageActivity.startAction(a, Uri.fromFile(photo));
        // The clip screen is started for a result; its intent is kept to hand the result back
        // later.
        org.robolectric.shadows.ShadowActivity.IntentForResult clip = shadowOf(a).getNextStartedActivityForResult();
        ClipImageActivity c = Robolectric.buildActivity(ClipImageActivity.class, clip.intent).setup().get();
        // Laying out the decor view gives the clip area a size before clipping.
        Screens.laidOut(c.getWindow().getDecorView());
        // rightText is a private field of BaseActivity; its view is what is tapped below to clip.
        java.lang.reflect.Field right = com.cyberia.common.base.BaseActivity.class.getDeclaredField("rightText");
        right.setAccessible(true);
        // The URI Media.insert returns, since insert always appends id 1; writes to it go to
        // Media.file, media1.jpg.
        Uri stored = Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(c.getContentResolver()).registerOutputStreamSupplier(stored, () -> {  // the store writes the clipped picture
            try {
                return new java.io.FileOutputStream(Media.file(stored));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        click((android.view.View) right.get(c));
        assertTrue(c.isFinishing());
        // The clip result is delivered to the account screen, which uploads it and shows
        // yysccgshz.
        shadowOf(a).receiveResult(clip.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        toast(a.getString(R.string.yysccgshz));
        // Both the stored member info and the server's end up with an icon link containing
        // /upload/.
        assertTrue(idleUntil(() -> DataUtil.getMemberInfo(app()).getIcon_link().contains("/upload/")));
        assertTrue(fresh().getIcon_link().contains("/upload/"));
    }

    /** A phone's media store (Robolectric has none): pictures kept as files, their paths in the "_data" column. */
    public static class Media extends android.content.ContentProvider {
        /**
         * Maps a URI to a file by its last segment, e.g. .../images/media/1 to media1.jpg in the
         * files directory.
         */
        static java.io.File file(Uri uri) {
            return new java.io.File(app().getFilesDir(), "media" + uri.getLastPathSegment() + ".jpg");
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Every insert returns the given URI with id 1 appended, whatever the values.
         */
        @Override public Uri insert(Uri uri, android.content.ContentValues values) {
            return android.content.ContentUris.withAppendedId(uri, 1);
        }
        /**
         * Each query returns one row whose _data column holds the file path for the URI;
         * projection, selection and order are ignored.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{file(uri).getPath()});
            return c;
        }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 1; }
        /**
         * Delete removes the mapped file and reports 1 row, or 0 when no file was deleted.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return file(uri).delete() ? 1 : 0; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }
}
