package com.cyberia.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.ui.game.callback.GetGiftCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The request facade against the server stand-in: a request's body reaches its endpoint, the callback gets the parsed reply or the error. */
public class DataRequestUtilTest extends AppTest {

    @Test
    public void editedProfileComesBackParsed() {
        Context app = RuntimeEnvironment.getApplication();
        LoggedIn.test001();
        List<MemberInfo> got = new ArrayList<>();
        DataRequestUtil.getInstance(app).editMemberInfo("", "", "", "20240601", got::add);
        assertTrue(idleUntil(() -> !got.isEmpty()));
        assertEquals("20240601", got.get(0).getQq());
        assertEquals("test001", got.get(0).getMember_name());

        // getMemberInfo reads it back and stores it for the screens
        List<MemberInfo> read = new ArrayList<>();
        DataRequestUtil.getInstance(app).getMemberInfo(read::add);
        assertTrue(idleUntil(() -> !read.isEmpty()));
        assertEquals("20240601", read.get(0).getQq());
        assertEquals("20240601", ((MemberInfo) SPUtils.getSharedObjectData(app, "sp_key_member_info")).getQq());
    }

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
