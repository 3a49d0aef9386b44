/*
 * Calls DataRequestUtil.getDjq as the logged-in user set by LoggedIn.test001, using a gift id the
 * server does not know. It checks that only the failure callback runs, exactly once, with the
 * server's message. outcome records each callback with its kind, so a success or a second call
 * would make the compared list differ.
 */
package com.cyberia.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.ui.game.callback.GetGiftCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The request facade against the server stand-in: a request's body reaches its endpoint, the callback gets the parsed reply or the error. */
public class DataRequestUtilTest extends AppTest {

    @Test
    public void aRefusedClaimReachesTheFailurePath() {
        Context app = RuntimeEnvironment.getApplication();
        LoggedIn.test001();
        List<String> outcome = new ArrayList<>();
        DataRequestUtil.getInstance(app).getDjq("no-such-gift", new GetGiftCallBack() {
            @Override
            public void getGiftSuccess(String msg) {
                outcome.add("success:" + msg);
            }

            @Override
            public void getGiftFaild(String msg) {
                outcome.add("fail:" + msg);
            }
        });
        assertTrue(idleUntil(() -> !outcome.isEmpty()));
        assertEquals(List.of("fail:礼包不存在"), outcome);
    }
}
