/*
 * Runs game-side services through the activity's bridge methods and the SDK's own screens. Results
 * are checked in the loopback server's records, in Robolectric's log, toast and dialog shadows,
 * and in the intents the app starts. Some tests log in first through Host.login, which also runs
 * ylInit. The server's request lists grow across the run, so counts are taken before an action and
 * compared after it.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.example.sdkserver.SdkServer;
import com.zenrotor.sdkmaster.https.NetworkApi;
import com.zenrotor.sdkmaster.inner.InnerSdkManager;
import com.zenrotor.sdkmaster.ui.activity.FloatMenuWebActivity;
import com.zenrotor.sdkmaster.ui.activity.SelectShareTypeActivity;
import com.zenrotor.sdkmaster.utils.RUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Role upload, float ball and user centre, share, exit dialog, apply update. */
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
    private static final SdkServer server = Host.startServer();

    /**
     * Matches the whole message exactly, anywhere in this tag's log so far.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void submittedRoleIsStoredAndReportedToKuaishouWhileMalformedDataUploadsNothing() throws Exception {
        UnityPlayerActivity game = Host.launch();
        Host.login(game, "roleUser", "secret");
        String login = Host.lastMessage("OnYLLoginResult");
        // A Unity message is "Type|json"; the JSON after the first bar gives the member id that
        // the server's role lookup uses.
        String memId = new JSONObject(login.substring(login.indexOf('|') + 1)).getString("mem_id");
        // Called before the submission whose TurboAgent log line is checked below.
        InnerSdkManager.getInstance().initKuaiShouSDK(game, "id", "name", "channel");
        Host.call(game, "ylSubmitGameData", "{\"event\":\"2\",\"server_id\":\"1\",\"server_name\":\"S1\","
                + "\"role_id\":\"r1\",\"role_name\":\"Hero\",\"role_level\":\"5\",\"vip\":\"\"}");
        // The wait ends on the activity's submitSuccess log line; only after that are the server's
        // stored role and the TurboAgent line checked.
        assertTrue(Host.await(() -> logged("UnityPlayerActivity", "submitSuccess")));
        assertEquals("Hero", server.roleOf(memId));
        assertTrue(logged("TurboAgent", "onGameCreateRole Hero"));

        // The count is taken before two bad submissions: one with JSON cut off mid-object, and one
        // whose event is not a number.
        int uploads = server.received("upRole").size();
        Host.call(game, "ylSubmitGameData", "{\"event\":\"2\",\"role_name\":");
        Host.call(game, "ylSubmitGameData", "{\"event\":\"two\",\"server_id\":\"1\",\"server_name\":\"S1\","
                + "\"role_id\":\"r1\",\"role_name\":\"Bad\",\"role_level\":\"5\",\"vip\":\"1\"}");
        // Settling gives any late upload two seconds to arrive, so an unchanged count means
        // neither submission was uploaded.
        Host.settle();
        assertEquals(uploads, server.received("upRole").size());
    }

    @Test
    public void floatBallShowsUnreadDotAndOpensUserCentre() {
        // Set before the launch so the unread count is in place for the whole login.
        server.setUnread(3);
        UnityPlayerActivity game = Host.launch();
        Host.login(game, "floatUser", "secret");
        assertTrue(Host.await(() -> game.findViewById(RUtils.id(game, "yl_float_ball")) != null));
        // The dot is looked up once, after the ball exists; the wait then only polls its
        // visibility.
        View dot = game.findViewById(RUtils.id(game, "yl_float_msg_dot"));
        assertTrue(Host.await(() -> dot.getVisibility() == View.VISIBLE));

        // Opening the ball's menu and then its user centre item must start FloatMenuWebActivity
        // with the float API URL as its "url" extra.
        Host.click(game, "yl_float_ball");
        Host.click(game, "yl_float_user_center");
        FloatMenuWebActivity web = Host.open(FloatMenuWebActivity.class);
        assertEquals(NetworkApi.getInstance().getFloatApi(), web.getIntent().getStringExtra("url"));
    }

    @Test
    public void systemShareSendsTheTextThroughAChooser() {
        UnityPlayerActivity game = Host.launch();
        Host.call(game, "ylInit");
        // share must start SelectShareTypeActivity; its system option must start a chooser that
        // wraps an ACTION_SEND carrying the text.
        InnerSdkManager.getInstance().share("hello");
        SelectShareTypeActivity share = Host.open(SelectShareTypeActivity.class);
        Host.click(share, "yl_share_system");
        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backKeyExitDialogFinishesOnConfirmAndStaysOnCancel() {
        UnityPlayerActivity stays = Host.launch();
        stays.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.settle();
        // After the negative button and a settle, the activity must still not be finishing.
        assertFalse(stays.isFinishing());

        UnityPlayerActivity leaves = Host.launch();
        leaves.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button the finish may come later, which is why this waits.
        assertTrue(Host.await(leaves::isFinishing));
    }

    @Test
    public void applyUpdateOpensTheUrlOnlyWhenSomeAppCanViewIt() throws Exception {
        UnityPlayerActivity game = Host.launch();
        String url = "https://example.com/app.apk";
        Host.call(game, "ylApplyUpdate", url);
        // With no activity able to view the URL, the toast appears and no intent is started.
        assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());

        ShadowPackageManager packages = shadowOf(game.getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        // Implicit startActivity only matches filters that include CATEGORY_DEFAULT, so the filter
        // needs that category as well as the VIEW action and the https scheme.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
        Host.call(game, "ylApplyUpdate", url);
        // The same URL must now go out as a VIEW intent.
        Intent view = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
