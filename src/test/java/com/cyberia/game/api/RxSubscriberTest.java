/*
 * Checks how RxSubscriber routes a reply. Each recorder appends next: or error: entries to seen,
 * requests are subscribed through RxManager, and idleUntil runs the main looper until an entry
 * arrives. Cases cover a refusal shown as error text and a toast, a success after logging in, and
 * an expired token that clears the login and opens LoginDialogActivity without any callback. A
 * connection error is reported with its own message online and with a fixed no-network message
 * offline.
 */
package com.cyberia.game.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberBean;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/** RxSubscriber's handling of the reply envelope: success, failure, expired login, no network. */
public class RxSubscriberTest extends AppTest {

    /**
     * Callbacks are logged in arrival order; JUnit creates a new instance per test, so each test
     * starts empty.
     */
    private final List<String> seen = new ArrayList<>();

    private RxSubscriber<BaseResponse<MemberBean>> recorder(Context context) {
        return new RxSubscriber<BaseResponse<MemberBean>>(context, true) {
            @Override
            protected void _onNext(BaseResponse<MemberBean> response) {
                seen.add("next:" + response.data.getMember_name());
            }

            @Override
            protected void _onError(String error) {
                seen.add("error:" + error);
            }
        };
    }

    /** The member-info request as the presenters make it. */
    private void askMemberInfo(Activity a) {
        // The body carries the member_id that DataUtil holds, so the same call fails before
        // LoggedIn.test001 and succeeds after it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"member_id\":\"" + DataUtil.getUserId(a) + "\"}");
        new RxManager().addSubscription(Api.getDefault().getMemberInfo(body), recorder(a));
    }

    @Test
    public void failureGoesToOnErrorWithItsTextAndSuccessToOnNext() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        askMemberInfo(a);  // not logged in: status.succeed 0
        assertTrue(idleUntil(() -> !seen.isEmpty()));
        assertEquals(List.of("error:请先登录"), seen);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        seen.clear();
        LoggedIn.test001();
        askMemberInfo(a);
        assertTrue(idleUntil(() -> !seen.isEmpty()));
        assertEquals(List.of("next:test001"), seen);
    }

    @Test
    public void expiredLoginClearsItAndOpensTheLoginScreen() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A login is written straight into shared preferences with a token the server refuses, so
        // isLogin is true locally while the request comes back as expired.
        LoginInfo stale = new LoginInfo().setUser_id("1");
        stale.setToken("no-longer-valid");
        SPUtils.setSharedObjectData(a, "sp_key_login_info", stale);
        assertTrue(DataUtil.isLogin(a));

        askMemberInfo(a);
        assertTrue(idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(LoginDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DataUtil.isLogin(a));
        // Runs the looper another 300 ms with a never-true condition to show that no late callback
        // reaches seen.
        idleUntil(() -> false, 300);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void aFailedRequestReachesOnErrorOnlineAndAsNoNetworkOffline() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        new RxManager().addSubscription(Observable.error(new ConnectException("failed to connect")), recorder(a));
        assertTrue(idleUntil(() -> !seen.isEmpty()));
        assertEquals(List.of("error:failed to connect"), seen);

        seen.clear();
        // With no active network, the same ConnectException is reported as the no-network message.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new RxManager().addSubscription(Observable.error(new ConnectException("failed to connect")), recorder(a));
        assertTrue(idleUntil(() -> !seen.isEmpty()));
        assertEquals(List.of("error:网络连接失败，请检查网络"), seen);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // The no-network path opens no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
