/*
 * Two update paths, each on a fresh launch. The first sets update notes on the server and expects
 * ylInit to show them in a dialog; its button must save the download and start an APK install
 * Intent through a content Uri. The second opens the dialog by posting SDK_UPDATE directly and
 * expects a failed download to close it with a toast.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.sdkserver.SdkServer;
import com.zenrotor.sdkmaster.inner.InnerSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        server.setUpdate("修复了登录问题");
        Host.call(Host.launch(), "ylInit");
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(views(dialog, "修复了登录问题").isEmpty());
        views(dialog, "立即更新").get(0).performClick();
        Intent[] install = new Intent[1];
        // The assignment inside the condition keeps the first started Intent, which must be the
        // installer's; any other Intent started first fails the action check.
        assertTrue(Host.await(() -> (install[0] = Host.nextStarted()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK stays in the app's private files; the installer reads it through the app's FileProvider.
        assertEquals("content", install[0].getData().getScheme());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.example.gameapp.fileprovider", install[0].getData().getAuthority());
        // The file read back from files/updateAPK/app_sdjtest.apk must hold exactly the bytes the
        // server served.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "updateAPK/app_sdjtest.apk");
        assertEquals("stand-in apk bytes", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedDownloadClosesTheDialog() {
        Host.call(Host.launch(), "ylInit");
        // Posting SDK_UPDATE to the main handler opens the update dialog without any update notes
        // from the server; the test expects this URL's download to fail.
        InnerSdkManager.getInstance().mainHandler
                .obtainMessage(InnerSdkManager.SDK_UPDATE, server.baseUrl() + "download/missing.apk").sendToTarget();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        views(dialog, "立即更新").get(0).performClick();
        assertTrue(Host.await(() -> !dialog.isShowing()));
        assertEquals("更新失败，下次更新", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With FIND_VIEWS_WITH_TEXT, every view under the dialog's decor view whose text contains the
     * string is collected, ignoring case; an empty list means the text is not shown.
     */
    private static List<View> views(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
