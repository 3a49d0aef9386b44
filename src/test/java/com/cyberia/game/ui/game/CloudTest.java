/*
 * Exercises the cloud hang-up screens of CloudDeviceActivity, CloudWebViewActivity and
 * CloudFeedBackActivity, each for a freshly registered user, since every test registers first
 * through LoginDialogTest.register. withTrialDevice takes the new-user trial through the tip
 * dialog for the device tests, and dialogWith finds the dialog that last shows a given view.
 * Hang-up start and stop go through the activity's presenter and are judged by the device state
 * text. The FAQ test calls the page's JavaScript bridge through reflection.
 */
package com.cyberia.game.ui.game;

import static com.cyberia.game.Taps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.AppTest;
import com.cyberia.game.R;
import com.cyberia.game.Screens;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cloud hang-up: CloudDeviceActivity with its dialogs (new-user tip, rename, game search, exit). */
public class CloudTest extends AppTest {

    /**
     * The explicit Intent names CloudDeviceActivity as its component, so the activity starts with
     * a non-null launch intent.
     */
    private static CloudDeviceActivity devices() {
        return Robolectric.buildActivity(CloudDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudDeviceActivity.class)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog shown last, once it shows the view. */
    private static View dialogWith(int id) {
        // Polls until the latest dialog is showing and holds the view, storing it through the
        // one-element array inside the condition. The root is returned so callers can reach the
        // dialog's other views, such as a confirm button beside an edit field.
        View[] v = {null};
        assertTrue(idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (v[0] = d.getWindow().getDecorView().findViewById(id)) != null;
        }));
        return v[0].getRootView();
    }

    /** A new user takes the free trial device from the new-user tip. */
    private static CloudDeviceActivity withTrialDevice() {
        LoginDialogTest.register();
        CloudDeviceActivity a = devices();
        // A new user's status text must show the trial offer before it is tapped. The tip's
        // confirm then creates the trial device, which must appear under its first device name.
        assertTrue(idleUntil(() -> text(a.getWindow().getDecorView(), R.id.user_status).equals("新人免费使用(6小时)")));
        click(a, R.id.user_status);
        click(dialogWith(R.id.tip_confirm).findViewById(R.id.tip_confirm));
        assertTrue(idleUntil(() -> "云设备1".equals(text(a.getWindow().getDecorView(), R.id.shebei_name))));
        return a;
    }

    @Test
    public void newUserTrialRenameAndExit() {
        CloudDeviceActivity a = withTrialDevice();
        assertEquals("闲置中", text(a.getWindow().getDecorView(), R.id.devices_state));

        // The rename dialog refuses an empty name with a toast before any request is sent. A typed
        // name must then show on the device after the success toast.
        click(a, R.id.edit);
        View rename = dialogWith(R.id.et_device_name);
        click(rename.findViewById(R.id.tip_confirm));
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        ((TextView) rename.findViewById(R.id.et_device_name)).setText("挂机一号");
        click(rename.findViewById(R.id.tip_confirm));
        assertTrue(idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("挂机一号", text(a.getWindow().getDecorView(), R.id.shebei_name));

        // the hang-up starts on the cloud web page, which the server records; the screen reloads the device
        a.mPresenter.startCloudHangingUp(a.deviceId, "6101");
        assertTrue(idleUntil(() -> "挂机中".equals(text(a.getWindow().getDecorView(), R.id.devices_state))));
        click(a, R.id.cloud_exit);  // shown while the device hangs up
        View exit = dialogWith(R.id.tip_confirm);
        // The count of getUserStatusSuccess logs is taken before and after the exit confirm; equal
        // counts mean the stop reply did not take the user-status success path.
        long statusChecks = statusChecks();
        click(exit.findViewById(R.id.tip_confirm));
        assertTrue(idleUntil(() -> "闲置中".equals(text(a.getWindow().getDecorView(), R.id.devices_state))));
        assertEquals("the stop answers as a stop, not as a user status check", statusChecks, statusChecks());
    }

    /**
     * Counts ShadowLog entries across all tags whose message starts with getUserStatusSuccess.
     */
    private static long statusChecks() {
        return org.robolectric.shadows.ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("getUserStatusSuccess")).count();
    }

    @Test
    public void gameSearchOpensTheHangUpPage() {
        CloudDeviceActivity a = withTrialDevice();
        click(a, R.id.choose_game);
        View search = dialogWith(R.id.rv_game_list);
        RecyclerView games = search.findViewById(R.id.rv_game_list);
        assertTrue(idleUntil(() -> games.getAdapter() != null && games.getAdapter().getItemCount() >= 2));
        // RecyclerView creates view holders during layout, so the list is laid out before
        // findViewHolderForAdapterPosition(0) is called.
        com.cyberia.game.Screens.laidOut(games.getRootView());
        click(games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.guaji_btn));
        ShadowActivity.IntentForResult page = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CloudActivity.class.getName(), page.intent.getComponent().getClassName());
        // The hang-up page is started for a result, and its url must contain the device id; that
        // url is also the assertion message.
        assertTrue(page.intent.getStringExtra("url"), page.intent.getStringExtra("url").contains(a.deviceId));
    }

    @Test
    public void faqPageCarriesTheLoginAndItsBridgeOpensScreens() throws Exception {
        LoginDialogTest.register();
        Intent faq = new Intent(RuntimeEnvironment.getApplication(), CloudWebViewActivity.class)
                .putExtra("url", com.cyberia.game.api.H5UrlConstants.cloud_fqa).putExtra("title", "云挂机FAQ");
        CloudWebViewActivity w = Robolectric.buildActivity(CloudWebViewActivity.class, faq).setup().get();
        assertEquals("云挂机FAQ", text(w.getWindow().getDecorView(), R.id.title));
        android.webkit.WebView web = w.findViewById(R.id.webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The loaded url must start with cloud_fqa and carry token= followed by the stored token.
        assertTrue(loaded, loaded.startsWith(com.cyberia.game.api.H5UrlConstants.cloud_fqa)
                && loaded.contains("token=" + com.cyberia.game.util.DataUtil.getToken(w)));
        click(w, R.id.feed_back);
        assertEquals(CloudFeedBackActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        // getJavascriptInterface returns the object registered under maiyou as an Object, so its
        // methods are called by name through reflection. skipNativeView with qq opens QQActivity,
        // alert toasts its text, and back finishes the page.
        Object bridge = shadowOf(web).getJavascriptInterface("maiyou");
        bridge.getClass().getMethod("skipNativeView", String.class, String.class).invoke(bridge, "qq", "");
        assertEquals(com.cyberia.game.ui.manager.activity.QQActivity.class.getName(),
                shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        bridge.getClass().getMethod("alert", String.class).invoke(bridge, "挂机已开始");
        assertEquals("挂机已开始", ShadowToast.getTextOfLatestToast());
        bridge.getClass().getMethod("back").invoke(bridge);
        assertTrue(w.isFinishing());
    }

    @Test
    public void buyPageOpensItsPurchaseNotice() {
        LoginDialogTest.register();
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), CloudWebViewActivity.class)
                .putExtra("url", com.cyberia.game.api.H5UrlConstants.cloud_pay).putExtra("title", "购买云挂机");
        CloudWebViewActivity w = Robolectric.buildActivity(CloudWebViewActivity.class, buy).setup().get();
        // explain opens another CloudWebViewActivity, titled with the purchase notice.
        click(w, R.id.explain);
        Intent notice = shadowOf(w).getNextStartedActivity();
        assertEquals(CloudWebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("购买须知", notice.getStringExtra("title"));
    }

    @Test
    public void cloudFeedbackNeedsTenCharacters() {
        LoginDialogTest.register();
        CloudFeedBackActivity f = Robolectric.buildActivity(CloudFeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudFeedBackActivity.class)).setup().get();
        click(f, R.id.tab_two);  // the first type is chosen at the start
        ((TextView) f.findViewById(R.id.comment_edit)).setText("挂机掉线");
        // The first text has 4 characters, under the ten the toast asks for, so submitting is
        // refused at once; the second text has 17 and must finish the screen.
        click(f, R.id.bt_tijiao);
        assertEquals("请输入不少于10字描述", ShadowToast.getTextOfLatestToast());
        ((TextView) f.findViewById(R.id.comment_edit)).setText("挂机半小时后就掉线了，设备显示离线");
        click(f, R.id.bt_tijiao);
        assertTrue(idleUntil(f::isFinishing));
        assertEquals("提交成功，我们会尽快进行处理~", ShadowToast.getTextOfLatestToast());
    }
}
