package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.sdkserver.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * ylInit when the server has an update. Init then never finishes (the new app replaces this one), so this
 * runs in a class, and a JVM, of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static final SdkServer server = Host.startServer();

    @Test
    public void updateDialogDownloadsAndInstalls() throws Exception {
        File apk = new File("/sdcard/updateAPK/app_sdjtest.apk");
        apk.getParentFile().mkdirs();
        server.setUpdate("修复了登录问题");
        try {
            Host.call(Host.launch(), "ylInit");
            assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(views(dialog, "修复了登录问题").isEmpty());
            views(dialog, "立即更新").get(0).performClick();
            Intent[] install = new Intent[1];
            assertTrue(Host.await(() -> (install[0] = Host.nextStarted()) != null));
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertEquals(apk.getPath(), install[0].getData().getPath());
            assertEquals("stand-in apk bytes", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
            assertFalse(dialog.isShowing());
        } finally {
            apk.delete();
        }
    }

    private static List<View> views(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
