/*
 * Runs its own SdkServer, points the static SdkNativeConstant.BASE_URL at it and makes three
 * logins through NetworkApi, each waiting for the previous answer. Every recorder appends to the
 * shared answers list: a User from onSuccess, or "code msg" from onError. The position of an entry
 * therefore tells which login produced it. The right password gives a User whose token the server
 * holds as active, a wrong one gives 400 with the server's message, and a stopped server gives
 * code -1.
 */
package com.zenrotor.sdkmaster.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.sdkserver.SdkServer;
import com.game.sdk.SdkNativeConstant;
import com.unity3d.player.Host;
import com.zenrotor.sdkmaster.model.Mem;
import com.zenrotor.sdkmaster.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** How NetworkApi maps the server's {code, msg, data} answers and a dead connection onto BaseServerCallback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest {
    private final List<Object> answers = new ArrayList<>();

    private BaseServerCallback<User> recorder() {
        return new BaseServerCallback<User>() {
            @Override
            public void onSuccess(User data, String msg) {
                answers.add(data);
            }

            @Override
            protected void onError(int code, String msg) {
                answers.add(code + " " + msg);
            }
        };
    }

    private static Mem mem(String name, String password) {
        Mem mem = new Mem();
        mem.setUsername(name);
        mem.setPassword(password);
        return mem;
    }

    @Test
    public void answersReachSuccessOrErrorWithTheServersCodeAndMessage() {
        SdkServer server = SdkServer.start();
        SdkNativeConstant.BASE_URL = server.baseUrl();
        NetworkApi.getInstance().login(mem("carol", "secret")).enqueue(recorder());
        assertTrue(Host.await(() -> answers.size() == 1));
        User user = (User) answers.get(0);
        assertNotNull(user.mem_id);
        assertTrue(server.tokenActive(user.user_token));

        NetworkApi.getInstance().login(mem("carol", "wrong")).enqueue(recorder());
        assertTrue(Host.await(() -> answers.size() == 2));
        assertEquals("400 密码错误", answers.get(1));

        server.stop();
        NetworkApi.getInstance().login(mem("carol", "secret")).enqueue(recorder());
        assertTrue(Host.await(() -> answers.size() == 3));
        // Only the -1 code is checked; the text after it is left open.
        assertTrue(answers.get(2).toString().startsWith("-1 "));
    }
}
