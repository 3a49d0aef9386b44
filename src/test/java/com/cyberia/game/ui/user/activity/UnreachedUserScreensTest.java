/*
 * Starts ForgetPwdActivity and RegisterActivity directly and walks each one from its first
 * validation toast to success. The forgotten-password test expects a code to be sent and recorded
 * for the number, which it reads back through smsCode. The register test must tick the terms box
 * before the fields are checked, and expects the screen to finish and open BindPhoneActivity.
 */
package com.cyberia.game.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Taps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The old register and forgotten-password screens (no in-app route reaches them). */
public class UnreachedUserScreensTest extends AppTest {

    @Test
    public void forgetPwdNeedsThePhoneThenSendsTheCode() throws Exception {
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class)).setup().get();
        // Tapping with the phone field empty must only show a toast and send nothing.
        Taps.click(a, R.id.register_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        Taps.type(a, R.id.login_user_edit, "13800138000");
        Taps.click(a, R.id.send_code_text);
        assertTrue(idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(smsCode("13800138000"));
    }

    @Test
    public void registerNeedsTheTermsThenRegistersAName() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        Taps.click(a, R.id.register_btn);
        assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        // nanoTime varies the name, so reruns do not collide with a name already registered.
        Taps.type(a, R.id.login_user_edit, "newplayer" + System.nanoTime() % 100000);
        Taps.type(a, R.id.login_pwd_edit, "654321");
        Taps.type(a, R.id.login_ensure_pwd_edit, "654321");
        Taps.click(a, R.id.register_btn);
        assertTrue(idleUntil(a::isFinishing));
        // The bind-phone toast appears after registering. The next started activity's class name,
        // taken from Taps.started, must be BindPhoneActivity.
        assertEquals("请绑定手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(com.cyberia.game.ui.manager.activity.BindPhoneActivity.class.getName(), Taps.started(a));
    }
}
