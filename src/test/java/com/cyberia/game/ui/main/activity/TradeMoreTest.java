/*
 * Covers trade flows beyond the hall: buying a zero-price trade, listing an account for sale
 * through the SMS code step, the trade rules screen, and the service screen's layout. It reuses
 * TradeTest's static helpers (hall, tab, detail, fragment), so screens are reached the same way in
 * both classes. Popups are looked up as views in the activity's window through Screens.find, and
 * the code sheet as a fragment in a child fragment manager. Each step's result is read from the
 * latest toast.
 */
package com.cyberia.game.ui.main.activity;

import static com.cyberia.game.ui.main.activity.TradeTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.AppTest;
import com.cyberia.game.LoggedIn;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.Taps;
import com.cyberia.game.ui.main.activity.trade.FreeTradeFragment;
import com.cyberia.game.ui.main.popup.ButZeroPriceTrade;
import com.cyberia.game.ui.manager.activity.TradeRequiredViewActivity;
import com.cyberia.game.util.EnterTheVerificationCode;
import com.cyberia.game.util.TradeBuyRequiredViewLayout;
import com.foamtrace.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Buying a zero-price trade, selling with the SMS step, the trade rules page and the service layout. */
public class TradeMoreTest extends AppTest {

    /**
     * String.valueOf turns "no toast yet" into the text null instead of a null reference, which
     * also keeps it usable as an assertion message.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroPriceTradeAsksFirstThenSendsTheBuy() {
        LoggedIn.test001();
        // Trade 3008 is the zero-price listing; detail waits until its title is shown.
        TradeDetailActivity d = TradeTest.detail("3008", "0元体验号：新手礼包未领");
        // Buy opens the rules layout first; the tick on ll_read_rules must come before its
        // confirm.
        Taps.click(d, R.id.ensure_btn);
        assertTrue(idleUntil(() -> Screens.find(d, TradeBuyRequiredViewLayout.class) != null));
        View rules = Screens.find(d, TradeBuyRequiredViewLayout.class);
        Taps.click(rules.findViewById(R.id.ll_read_rules));
        Taps.click(rules.findViewById(R.id.ensure_btn));
        // For a free trade the rules' confirm shows the ButZeroPriceTrade popup, and no pay page
        // is started.
        assertTrue(idleUntil(() -> Screens.find(d, ButZeroPriceTrade.class) != null));
        assertNull(Taps.started(d));  // no pay page for a free trade
        // Confirming in that popup sends the buy request.
        Taps.click(Screens.find(d, ButZeroPriceTrade.class).findViewById(R.id.btn_confirm));
        // the pay server's answer: the stand-in never reports an order as paid
        assertTrue(idleUntil(() -> "订单未支付".equals(toast())));
        // A failed buy leaves the detail screen open.
        assertFalse(d.isFinishing());
    }

    /** Picks the last row of the anchored list popup (SelectGamelist / SelectXhlist) over the activity. */
    private static String pickLast(Activity a, Class<? extends View> popup) {
        // Waits for the popup and for its list to lay out more than one row; if the popup is
        // missing, the && stops before Screens.find is asked to search a null view.
        assertTrue(idleUntil(() -> Screens.find(a, popup) != null
                && Screens.laidOut(Screens.find(Screens.find(a, popup), ListView.class)).getChildCount() > 1));
        ListView list = Screens.find(Screens.find(a, popup), ListView.class);
        // Takes the last laid-out child, which is the last visible row and not necessarily the
        // adapter's last item.
        View row = list.getChildAt(list.getChildCount() - 1);
        String name = ((TextView) row.findViewById(R.id.tv_userName)).getText().toString();
        Taps.click(row.findViewById(R.id.item_layout));
        // Runs pending main-thread work so the form shows the picked name before the caller checks
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return name;
    }

    @Test
    public void sellingAsksForTheSmsCodeAfterThreePhotosAndSubmits() throws Exception {
        LoggedIn.test001();
        HomeTradeNewActivity a = TradeTest.hall();
        // Hall tab 1 is the sell page, and its own tab 1 is the free-trade form.
        TradeTest.tab(a, 1);
        View sell = fragment(a.getSupportFragmentManager(), com.cyberia.game.ui.main.activity.trade.SellNumberFragment.class, x -> true).getView();
        Taps.click(((com.google.android.material.tabs.TabLayout) sell.findViewById(R.id.tab_layout)).getTabAt(1).view);  // 自由交易
        FreeTradeFragment f = fragment(a.getSupportFragmentManager(), FreeTradeFragment.class, x -> true);
        View v = f.getView();
        // Picks a game, then an account under it; each choice must appear in its form field.
        Taps.click(v.findViewById(R.id.select_game_parent));
        String game = pickLast(a, com.cyberia.game.widget.SelectGamelist.class);
        assertEquals(game, ((TextView) v.findViewById(R.id.game_text)).getText().toString());
        Taps.click(v.findViewById(R.id.select_xh_parent));
        String alt = pickLast(a, com.cyberia.game.widget.SelectXhlist.class);
        assertEquals(alt, ((TextView) v.findViewById(R.id.xh_username_text)).getText().toString());
        ((TextView) v.findViewById(R.id.game_qf_edit)).setText("双线1服");
        ((TextView) v.findViewById(R.id.price_edit)).setText("50");
        ((TextView) v.findViewById(R.id.title_edit)).setText("出售练级小号");
        ((TextView) v.findViewById(R.id.second_pwd_edit)).setText("8866");

        // three photos from the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The add icon opens a choice dialog whose album item starts the photo picker for a
        // result; the storage permission is granted first, and the picker itself is never run.
        Taps.click(v.findViewById(R.id.photo_add_icon));
        Taps.click(a.getWindow().getDecorView().findViewById(R.id.dialog_album));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        // Writes three small files into the cache folder, each with a different last byte, and
        // collects their paths as the picked photos.
        for (int i = 0; i < 3; i++) {
            File p = new File(a.getCacheDir(), "shot" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(p)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            photos.add(p.getAbsolutePath());
        }
        // Delivers RESULT_OK with the paths under PhotoPickerActivity.EXTRA_RESULT, returned to
        // the request captured above.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT, photos));

        Taps.click(v.findViewById(R.id.submit_btn));
        // Submitting a complete form opens the code sheet in the fragment's child manager; the
        // latest toast is the failure message if it never shows.
        assertTrue(toast(), idleUntil(() -> fragment(f.getChildFragmentManager(), EnterTheVerificationCode.class, x -> x.getDialog() != null) != null));
        View sheet = fragment(f.getChildFragmentManager(), EnterTheVerificationCode.class, x -> true).getView();
        // Confirming with no code only raises a toast.
        Taps.click(sheet.findViewById(R.id.ensure_text));
        assertEquals("请输入验证码", toast());
        // A wrong code is sent and rejected by the server.
        Screens.find(sheet, EditText.class).setText("000000");
        Taps.click(sheet.findViewById(R.id.ensure_text));
        assertTrue(toast(), idleUntil(() -> "验证码错误或已过期".equals(toast())));

        // The sheet's title text requests a code for the account's number.
        Taps.click(sheet.findViewById(R.id.tv_title_text));
        // Polls smsCode until the server has recorded a code for that number, counting any
        // exception as not yet.
        assertTrue(idleUntil(() -> {
            try {
                return smsCode("13800138000") != null;
            } catch (Exception e) {
                return false;
            }
        }));
        Screens.find(sheet, EditText.class).setText(smsCode("13800138000"));
        Taps.click(sheet.findViewById(R.id.ensure_text));
        // The right code submits the listing, and the form returns to the R.string.yyselect
        // prompt.
        assertTrue(toast(), idleUntil(() -> "提交成功，审核中".equals(toast())));
        assertEquals(a.getString(R.string.yyselect), ((TextView) v.findViewById(R.id.game_text)).getText().toString());  // the form is reset
    }

    @Test
    public void rulesPageShowsTheTradeRules() {
        TradeRequiredViewActivity r = Robolectric.buildActivity(TradeRequiredViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TradeRequiredViewActivity.class)).setup().get();
        // Lays the window out so the text search can see the rules' headings.
        View root = Screens.laidOut(r.getWindow().getDecorView());
        assertTrue(Screens.shows(root, "买家须知"));
        assertTrue(Screens.shows(root, "卖家须知"));
    }

    private static boolean inside(View v, View ancestor) {
        // Walks up through parents until one is not a View, returning true on reaching the
        // ancestor; a view counts as inside itself.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) if (p == ancestor) return true;
        return false;
    }

    @Test
    public void serviceFindsItsHeaderInTheScrollingFaqList() {
        ServiceActivity s = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // Waits until the laid-out window shows the consultation-hours header.
        assertTrue(idleUntil(() -> Screens.shows(Screens.laidOut(s.getWindow().getDecorView()), "咨询时间")));
        View faq = s.findViewById(R.id.viewPage);
        // ll_wechat and rl_call_tousu are inside viewPage, which is inside scrollView, so they
        // scroll with the FAQ list.
        assertTrue(inside(s.findViewById(R.id.ll_wechat), faq));
        assertTrue(inside(s.findViewById(R.id.rl_call_tousu), faq));
        assertTrue(inside(faq, s.findViewById(R.id.scrollView)));
        // The back image finishes the screen.
        Taps.click(s.findViewById(R.id.back_img));
        assertTrue(s.isFinishing());
    }
}
