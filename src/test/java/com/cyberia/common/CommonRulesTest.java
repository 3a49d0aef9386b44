/*
 * Robolectric tests of shared helpers: the no-double-click listener's time window, TimeUtil's date
 * formats and relative-time labels, and the price, file size and phone formats of StringUtil and
 * FormatUtil. Each test asserts exact strings for fixed inputs.
 */
package com.cyberia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.AppTest;
import com.cyberia.game.Taps;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.TimeZone;

/** The base library's rules the screens rest on: the double-click window, time, number and phone formats. */
public class CommonRulesTest extends AppTest {

    @Test
    public void aSecondClickWithinTheWindowIsIgnored() throws Exception {
        // A one-element array lets the anonymous listener raise a count the test reads.
        int[] clicks = {0};
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(screen);
        screen.setContentView(button);
        button.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });
        Taps.click(button);
        Taps.click(button);
        assertEquals(1, clicks[0]);
        // Sleeping past MIN_CLICK_DELAY_TIME, plus a 50 ms margin, reopens the window so the third
        // tap counts.
        Thread.sleep(OnNoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50);
        Taps.click(button);
        assertEquals(2, clicks[0]);
    }

    @Test
    public void timesShowAsTheScreensWriteThem() {
        TimeZone before = TimeZone.getDefault();
        // The expected strings depend on the default zone, so it is pinned to UTC+8 and restored
        // in finally so later tests see the original.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // server times are seconds; the voucher dialog multiplies by 1000
            assertEquals("2023.11.15 06:13", TimeUtil.formatData(TimeUtil.dateFormatYMD_HM, 1700000000L * 1000));
            // The String overload is given seconds, and an unparsable string yields an empty
            // result.
            assertEquals("2023-11-15", TimeUtil.formatData(TimeUtil.dateFormatYMD, "1700000000"));
            assertEquals("", TimeUtil.formatData(TimeUtil.dateFormatYMD, "abc"));

            long now = System.currentTimeMillis();
            assertEquals("刚刚", TimeUtil.getDateCompareNow(now - 30_000));
            // Each offset is a second past its boundary, so 5 minutes and 1 second reads as 5分钟前
            // and not at a rounding edge.
            assertEquals("5分钟前", TimeUtil.getDateCompareNow(now - 5 * 60_000 - 1000));
            assertEquals("3小时前", TimeUtil.getDateCompareNow(now - 3 * 3600_000L - 1000));
            assertEquals("2天前", TimeUtil.getDateCompareNow(now - 2 * 86400_000L - 1000));
            // Forty days back is past the relative labels and falls back to the plain
            // year-month-day format.
            long old = now - 40 * 86400_000L;
            assertEquals(TimeUtil.formatData(TimeUtil.dateFormatYMD, old), TimeUtil.getDateCompareNow(old));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void pricesSizesAndPhonesFollowTheirFormats() {
        // the trade price sent to the server
        assertEquals("5.5", StringUtil.getSingleDouble2("5.50"));
        // Trailing zeros are dropped: 10.0 gives 10 and 12.30 gives 12.3, while non-numeric input
        // gives 0.
        assertEquals("10", StringUtil.getSingleDouble2("10.0"));
        assertEquals("12.3", StringUtil.getSingleDouble2("12.30"));
        assertEquals("0", StringUtil.getSingleDouble2("abc"));
        // download sizes
        assertEquals("512B", StringUtil.formatFileSize(512));
        // 1536 / 1024 = 1.5, printed with two decimals as 1.50KB; sizes under 1024 stay in B.
        assertEquals("1.50KB", StringUtil.formatFileSize(1536));
        assertEquals("5.00MB", StringUtil.formatFileSize(5L * 1024 * 1024));
        // the login and binding screens' phone check
        assertTrue(FormatUtil.isMobileNO("13800138000"));
        // A number starting 12 and a ten-digit number are both rejected.
        assertFalse(FormatUtil.isMobileNO("12800138000"));
        assertFalse(FormatUtil.isMobileNO("1380013800"));
    }
}
