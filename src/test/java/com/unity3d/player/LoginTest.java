/*
 * Logs in through the SDK's login screen and its alternatives, checking the OnYLLoginResult
 * messages sent to Unity against the loopback server's own answers and records. Names are made
 * unique with System.nanoTime because one server serves the whole class. Each test gets a fresh
 * game and login screen through loginScreen, which also stores that game. The login helper only
 * fills in the form and submits it, so each test does its own waiting.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.sdkserver.SdkServer;
import com.game.sdk.db.LoginControl;
import com.game.sdk.db.impl.UserLoginInfodao;
import com.zenrotor.sdkjar.util.YLDialog;
import com.zenrotor.sdkmaster.ui.activity.FloatMenuWebActivity;
import com.zenrotor.sdkmaster.ui.activity.MasterActivity;
import com.zenrotor.sdkmaster.utils.RUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The login screen, anti-addiction, real-name, logout and the Douyin channel. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final SdkServer server = Host.startServer();
    /**
     * Set by loginScreen and by the channel test; the logout test makes its bridge call through
     * it.
     */
    private UnityPlayerActivity game;

    @Test
    public void accountLoginReportsTheServersUserAndStoresTheAccount() throws Exception {
        String name = "acc" + System.nanoTime();
        MasterActivity screen = login(loginScreen(), name, "pw1");
        // Waits for the single login result this test must produce.
        assertTrue(Host.await(() -> logins() == 1));
        JSONObject result = lastLogin();
        // The same credentials posted straight to the server must give the same member id and uuid
        // as the result sent to Unity.
        JSONObject held = answer("login", "username=" + name + "&password=pw1");
        assertEquals(held.getString("mem_id"), result.getString("mem_id"));
        assertEquals(held.getString("uuid"), result.getString("uuid"));
        // The token the SDK holds must be active on the server, and the account name must be saved
        // in the local login store.
        assertTrue(server.tokenActive(LoginControl.getUserToken()));
        assertTrue(UserLoginInfodao.getInstance(screen).findUserLoginInfoByName(name));
        assertTrue(Host.await(screen::isFinishing));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        String name = "acc" + System.nanoTime();
        // Posted first with the password "right", so the login below uses a different password for
        // the same name.
        answer("login", "username=" + name + "&password=right");
        MasterActivity screen = login(loginScreen(), name, "wrong");
        TextView message = screen.findViewById(RUtils.id(screen, "yl_login_msg"));
        // The wait ends once the message view shows exactly the server's message.
        assertTrue(Host.await(() -> "密码错误".contentEquals(message.getText())));
        // Settling lets any late answer arrive; even then no login result may have been sent, and
        // the screen must still be open.
        Host.settle();
        assertEquals(0, logins());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void failedAntiCheckTellsUnityTheLoginFailed() throws Exception {
        String name = "acc" + System.nanoTime();
        // Marked before the login, so the server's anti check fails for this name.
        server.failAntiCheck(name);
        login(loginScreen(), name, "pw");
        assertTrue(Host.await(() -> logins() == 1));
        // A failed check still sends a login result, and its loginType is loginFailed.
        assertEquals("loginFailed", lastLogin().getString("loginType"));
    }

    @Test
    public void loadingDialogShowsItsMessage() {
        YLDialog dialog = new YLDialog(Host.launch(), "登录中");
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText searches the dialog's whole view tree; exactly one view must show the
        // message.
        dialog.getWindow().getDecorView().findViewsWithText(found, "登录中", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void phoneCodeLoginAndTryPlayEachLogIn() throws Exception {
        // The remainder is not zero-padded, so the number can be shorter than eleven digits: a
        // remainder of 12345 gives 13912345.
        String mobile = "139" + (System.nanoTime() % 100_000_000L);
        MasterActivity screen = loginScreen();
        Host.type(screen, "yl_mobile", mobile);
        Host.click(screen, "yl_send_code");
        // Waits until the server has issued a code for this number, then types that code in.
        assertTrue(Host.await(() -> server.smsCode(mobile) != null));
        Host.type(screen, "yl_code", server.smsCode(mobile));
        Host.click(screen, "yl_phone_login");
        assertTrue(Host.await(() -> logins() == 1));
        // A fresh login screen is opened, so try-play runs on a new screen after the 300 ms pause.
        Host.click(loginScreen(), "yl_try_play");
        // logins counts every result so far, so the try-play login brings it to two.
        assertTrue(Host.await(() -> logins() == 2));
    }

    @Test
    public void underAgeAccountGetsTheAntiScreenAndNoLogin() throws Exception {
        String name = "minor" + System.nanoTime();
        server.markUnderAge(name);
        login(loginScreen(), name, "pw");
        // Instead of logging in, the SDK must open another MasterActivity with the anti action and
        // the message shown.
        MasterActivity anti = Host.open(MasterActivity.class);
        assertEquals("com.xdw.hs.anti", anti.getIntent().getAction());
        assertEquals("根据防沉迷规定，未成年用户当前时段无法进入游戏",
                ((TextView) anti.findViewById(RUtils.id(anti, "yl_anti_msg"))).getText().toString());
        // No login result may come, even after settling.
        Host.settle();
        assertEquals(0, logins());
        Host.click(anti, "yl_anti_ok");
        // This is checked without waiting, so the OK button must finish the screen at once.
        assertTrue(anti.isFinishing());
    }

    @Test
    public void unverifiedUserIsLoggedInByTheRealNamePage() throws Exception {
        String name = "unverified" + System.nanoTime();
        server.markUnverified(name);
        login(loginScreen(), name, "pw");
        // The real-name page must be the server's realname.html, loaded into the screen's
        // yl_webview, and no login result may be sent yet.
        FloatMenuWebActivity page = Host.open(FloatMenuWebActivity.class);
        WebView web = page.findViewById(RUtils.id(page, "yl_webview"));
        assertEquals(server.baseUrl() + "realname.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(0, logins());
        ((FloatMenuWebActivity.AuthBridge) shadowOf(web).getJavascriptInterface("YLAuth"))
                .onAuthResult(2, "张三", "110101200001010011", "2000-01-01");
        // Calling the page's YLAuth bridge with an auth result, as its script would, must log the
        // user in and then close the page.
        assertTrue(Host.await(() -> logins() == 1));
        assertTrue(Host.await(page::isFinishing));
    }

    @Test
    public void logoutDropsTheTokenAndOpensTheLoginScreenAgain() throws Exception {
        login(loginScreen(), "acc" + System.nanoTime(), "pw");
        assertTrue(Host.await(() -> logins() == 1));
        // The token is kept so it can be checked after logout. The 300 ms pause keeps the login
        // screen that logout reopens from being refused.
        String token = LoginControl.getUserToken();
        Thread.sleep(300);
        Host.call(game, "ylLogout");
        // The server must drop exactly the token that was held before the logout.
        assertTrue(Host.await(() -> !server.tokenActive(token)));
        assertEquals("com.xdw.hs.login", Host.open(MasterActivity.class).getIntent().getAction());
    }

    @Test
    public void douyinChannelLogsInThroughTheStandInAndHearsItsLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // Turns on the DY_XXB flag for this test only; it is removed in finally so later tests get
        // the normal login.
        metaData.putString("DY_XXB", "1");
        try {
            Thread.sleep(300);
            game = Host.launch();
            Host.call(game, "ylInit");
            // With the flag on, ylInit alone must produce a login result, without the account
            // form.
            assertTrue(Host.await(() -> logins() == 1));
            // The open_id from the first loginOauth request, posted straight to the server, must
            // give the same member id that was sent to Unity.
            String openId = server.received("loginOauth").get(0).get("open_id");
            assertEquals(answer("loginOauth", "open_id=" + openId).getString("mem_id"), lastLogin().getString("mem_id"));
            Thread.sleep(300);
            // After fireLogoutForTest the SDK must produce a second login result.
            com.bytedance.ttgame.tob.common.host.api.GBCommonSDK.fireLogoutForTest();
            assertTrue(Host.await(() -> logins() == 2));
        } finally {
            metaData.remove("DY_XXB");
        }
    }

    /** Launches the game and opens the login screen ylInit brings up (showLogin refuses within 300 ms). */
    private MasterActivity loginScreen() throws InterruptedException {
        Thread.sleep(300);
        game = Host.launch();
        Host.call(game, "ylInit");
        return Host.open(MasterActivity.class);
    }

    /**
     * Only fills in the form and taps the button; callers do their own waiting.
     */
    private static MasterActivity login(MasterActivity screen, String name, String password) {
        Host.type(screen, "yl_account", name);
        Host.type(screen, "yl_password", password);
        Host.click(screen, "yl_login_btn");
        return screen;
    }

    private static long logins() {
        // Counts every OnYLLoginResult message so far, successful or not.
        return Host.unityMessages().stream().filter(m -> m.startsWith("OnYLLoginResult|")).count();
    }

    private static JSONObject lastLogin() throws Exception {
        // Parses the JSON after the first bar of the last login message. With no such message,
        // this throws NullPointerException.
        String message = Host.lastMessage("OnYLLoginResult");
        return new JSONObject(message.substring(message.indexOf('|') + 1));
    }

    /** The server's data answer to a form posted straight to it, as the SDK's own request would get. */
    private static JSONObject answer(String path, String form) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST with the form as its body; no content
        // type is set.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Only the reply's data object is returned. getJSONObject throws if it is missing, and a
        // non-2xx status throws IOException when the body is read.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
    }
}
