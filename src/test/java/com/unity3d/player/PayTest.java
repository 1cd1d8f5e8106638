/*
 * Drives the SDK's ylPay and ylCheckOrder bridge calls end to end against one SdkServer that the
 * whole class shares. Each test launches the game activity, usually logs in under a new random
 * name, and sends an order JSON through Host.call. It then either builds the pay screen from the
 * Intent the SDK started or reads the OnYLPayResult messages sent to Unity. Paid marks, coupons
 * and received request lists stay on the server from test to test, so every id comes from fresh
 * and every count is compared with one taken inside the test. Calls must be more than 300 ms
 * apart, which pay and the @Before sleep see to.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.example.sdkserver.SdkServer;
import com.game.sdk.db.LoginControl;
import com.zenrotor.sdkmaster.ui.activity.MasterActivity;
import com.zenrotor.sdkmaster.utils.RUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/** ylPay and ylCheckOrder: the pay screen, the order mapping, the order query and the Douyin pay. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Created once when the class loads and never stopped here, so its received lists grow across
     * tests; tests read a size before acting and assert only on the increase.
     */
    private static final SdkServer server = Host.startServer();

    /** The SDK refuses a login or pay within 300 ms (real time) of the last one, and its singletons outlive a test. */
    @Before
    public void spaceOutFromLastTest() throws InterruptedException {
        Thread.sleep(350);
    }

    /**
     * Nothing marks this order paid, so pressing yl_pay_btn must report status "false" and finish
     * the pay screen; reading from message 0 is enough because the cp id is new.
     */
    @Test
    public void unpaidOrderReportsFalseFromThePayScreen() {
        UnityPlayerActivity game = loggedIn(fresh("user"));
        String cp = fresh("cp");
        pay(game, cp, 6);
        MasterActivity screen = payScreen();
        Host.click(screen, "yl_pay_btn");
        assertEquals("false", awaitResult(cp, 0));
        assertTrue(screen.isFinishing());
    }

    /**
     * markPaid comes before ylPay, so the server already holds the order as paid when the button
     * is pressed, and the result must be "true".
     */
    @Test
    public void orderMarkedPaidReportsTrue() {
        UnityPlayerActivity game = loggedIn(fresh("user"));
        String cp = fresh("cp");
        server.markPaid(cp);
        pay(game, cp, 6);
        Host.click(payScreen(), "yl_pay_btn");
        assertEquals("true", awaitResult(cp, 0));
    }

    /**
     * The pay screen is opened but its button is never pressed, and the order is marked paid only
     * afterwards. Three queries follow: the paid order gives "true", an id the server never saw
     * gives "false", and the same paid order asked again gives "false".
     */
    @Test
    public void checkOrderFindsThePaidOrderOnceThenForgetsIt() {
        UnityPlayerActivity game = loggedIn(fresh("user"));
        String cp = fresh("cp");
        pay(game, cp, 6);
        // Only waits for the pay screen's Intent, so the SDK has got as far as starting the screen
        // before the server marks the order paid; the built activity is not used.
        payScreen();
        server.markPaid(cp);
        assertEquals("true", checkOrder(game, cp));
        assertEquals("false", checkOrder(game, fresh("unknown")));
        assertEquals("false", checkOrder(game, cp));
    }

    /**
     * A price of 0 while logged in and a price of 6 after logout must each report "false". The
     * preorder count taken at the start must not change, which shows that neither order reached
     * the server.
     */
    @Test
    public void payWithoutLoginOrPriceFailsWithoutServerOrder() {
        UnityPlayerActivity game = loggedIn(fresh("user"));
        int preorders = server.received("preorder").size();
        String free = fresh("cp");
        pay(game, free, 0);
        assertEquals("false", awaitResult(free, 0));
        Host.call(game, "ylLogout");
        // Polls until the logout has taken effect, so the next pay runs in the logged-out state.
        Host.await(() -> !LoginControl.isLogin());
        String loggedOut = fresh("cp");
        // pay sleeps 350 ms first, so a refusal here comes from the logout and not from the 300 ms
        // rule after the previous pay.
        pay(game, loggedOut, 6);
        assertEquals("false", awaitResult(loggedOut, 0));
        assertEquals(preorders, server.received("preorder").size());
    }

    @Test
    public void secondPayWithin300msIsRefused() {
        UnityPlayerActivity game = loggedIn(fresh("user"));
        int preorders = server.received("preorder").size();
        String first = fresh("cp");
        pay(game, first, 6);
        // Calls ylPay directly and skips pay's 350 ms sleep, so this order arrives well inside 300
        // ms of the first.
        Host.call(game, "ylPay", order(fresh("cp"), 6));
        // Lets pending work run, so a second preorder, if one were sent, would be recorded before
        // the count is read.
        Host.settle();
        List<Map<String, String>> sent = server.received("preorder");
        // Exactly one new preorder, and it is the first order: with 4 recorded before, the list
        // must hold 5, and the fifth must carry the first cp id.
        assertEquals(preorders + 1, sent.size());
        assertEquals(first, sent.get(sent.size() - 1).get("cp_order_id"));
    }

    /**
     * The coupon is put on the account before login. The pay screen's yl_pay_coupon view must then
     * be visible and show both the coupon name and 1.5.
     */
    @Test
    public void couponOnTheAccountShowsOnThePayScreen() {
        String name = fresh("user");
        server.addCoupon(name, 7, "新人券", 1.5f);
        UnityPlayerActivity game = loggedIn(name);
        pay(game, fresh("cp"), 6);
        TextView coupon = payScreen().findViewById(RUtils.id(game, "yl_pay_coupon"));
        assertEquals(View.VISIBLE, coupon.getVisibility());
        String text = coupon.getText().toString();
        // Passing text as the message puts the actual coupon text into the failure report.
        assertTrue(text, text.contains("新人券") && text.contains("1.5"));
    }

    /**
     * With DY_XXB set to "1" in the app's meta-data and GBCommonSDK.setPaidForTest(true), login
     * happens only through ylInit, which waits for an OnYLLoginResult. The pay must then send one
     * more dyPreorder and report "true".
     */
    @Test
    public void douyinPayMarkedPaidReportsTrue() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable PackageInfo for this app; changing its meta-data Bundle in place
        // changes what the app reads as its meta-data, and this is done before the activity is
        // launched.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        metaData.putString("DY_XXB", "1");
        GBCommonSDK.setPaidForTest(true);
        // The finally removes the key and clears the flag even when an assertion fails, so later
        // tests in this class run with neither.
        try {
            UnityPlayerActivity game = Host.launch();
            Host.call(game, "ylInit");
            assertTrue(Host.await(() -> Host.lastMessage("OnYLLoginResult") != null));
            String cp = fresh("cp");
            server.markPaid(cp);
            int dyPreorders = server.received("dyPreorder").size();
            pay(game, cp, 6);
            assertEquals("true", awaitResult(cp, 0));
            assertEquals(dyPreorders + 1, server.received("dyPreorder").size());
        } finally {
            metaData.remove("DY_XXB");
            GBCommonSDK.setPaidForTest(false);
        }
    }

    /**
     * Appends the first 8 characters of a random UUID, which are hex digits: fresh("cp") gives
     * something like "cp3f2a9c1d". Because of this, records and messages left by other tests do
     * not match in practice.
     */
    private static String fresh(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Asserts that the login took before any pay is attempted.
     */
    private static UnityPlayerActivity loggedIn(String name) {
        UnityPlayerActivity game = Host.launch();
        Host.login(game, name, "pw123456");
        assertTrue(LoginControl.isLogin());
        return game;
    }

    /**
     * Builds the order JSON by concatenation. price is a double, so 6 is written as "price":6.0
     * and 0 as 0.0. cp goes in without escaping, which fresh's letters and hex digits allow.
     */
    private static String order(String cp, double price) {
        return "{\"productId\":\"gem6\",\"productName\":\"60宝石\",\"productDesc\":\"宝石\",\"price\":" + price
                + ",\"orderID\":\"" + cp + "\",\"extension\":\"ext\",\"serverId\":\"1\",\"serverName\":\"S1\","
                + "\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"3\",\"vip\":\"\"}";
    }

    /**
     * Sleeps 350 ms before each ylPay so the call falls outside the 300 ms window after any
     * earlier login or pay. An interruption is rethrown unchecked because the helper declares no
     * exception.
     */
    private static void pay(UnityPlayerActivity game, String cp, double price) {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Host.call(game, "ylPay", order(cp, price));
    }

    /**
     * Starts the search at the current message count, so only this query's result counts. In
     * checkOrderFindsThePaidOrderOnceThenForgetsIt, the third query for cp would otherwise find
     * the first query's "true".
     */
    private static String checkOrder(UnityPlayerActivity game, String cp) {
        int from = Host.unityMessages().size();
        Host.call(game, "ylCheckOrder", order(cp, 6));
        return awaitResult(cp, from);
    }

    /** Waits for the OnYLPayResult of this cp order sent after message number from; its status. */
    private static String awaitResult(String cp, int from) {
        // A one-element array, because the lambda can capture only effectively final locals yet
        // must hand the status out.
        String[] status = new String[1];
        // Each poll rescans every message from index from and keeps the status of the last
        // matching one, since the loop never breaks; if none turns up, status[0] stays null and
        // null is returned.
        Host.await(() -> {
            List<String> messages = Host.unityMessages();
            for (String message : messages.subList(from, messages.size())) {
                if (message.startsWith("OnYLPayResult|")) {
                    try {
                        // A message is "OnYLPayResult|" followed by JSON, so parsing starts after
                        // the first '|'.
                        JSONObject json = new JSONObject(message.substring(message.indexOf('|') + 1));
                        if (cp.equals(json.getString("cpOrderID"))) {
                            status[0] = json.getString("status");
                        }
                    } catch (JSONException e) {
                        // Unparsable JSON fails the test, with the whole message attached.
                        throw new AssertionError(message, e);
                    }
                }
            }
            return status[0] != null;
        });
        return status[0];
    }

    /** Builds the pay screen (MasterActivity, action com.xdw.hs.pay) the SDK started. */
    private static MasterActivity payScreen() {
        Intent[] found = new Intent[1];
        Host.await(() -> {
            // Each poll drains every Intent started so far and keeps the last one with the pay
            // action; other Intents are consumed and dropped.
            for (Intent i = Host.nextStarted(); i != null; i = Host.nextStarted()) {
                if ("com.xdw.hs.pay".equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertNotNull("pay screen not started", found[0]);
        // Robolectric records a started activity without running it, so the screen is built here
        // from the same Intent; setup() takes it through create, start and resume.
        return Robolectric.buildActivity(MasterActivity.class, found[0]).setup().get();
    }
}
