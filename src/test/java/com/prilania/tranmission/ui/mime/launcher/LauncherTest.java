/*
 * Starts LauncherActivity on a 360 × 640 dp xhdpi screen and follows it past its countdown. With
 * permissions missing, the consent dialog appears: its links open the agreement and privacy pages,
 * exit finishes the launcher, and confirm opens MainActivity, whose three tabs are then clicked.
 * With every manifest permission granted, no dialog shows and MainActivity opens at once. A
 * launcher destroyed early shows nothing.
 */
package com.prilania.tranmission.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brarefen.common.R;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.widget.dialog.PermissionsDialog;
import com.prilania.tranmission.common.App;
import com.prilania.tranmission.ui.mime.main.MainActivity;
import com.prilania.tranmission.ui.mime.main.MainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone would; the first test also keeps a picture of each screen it reaches
 * in target/screens (the README's start command runs it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {

    static void picture(View root, String name) throws Exception {
        // Draws the view as it is laid out, so it must have a non-zero size. The PNG goes to
        // target/screens under the working directory, which is created if needed.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The launcher after its two-second countdown. */
    private static LauncherActivity countedDown() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        picture(launcher.getWindow().getDecorView(), "1-launcher");
        // Waits up to 80 × 50 ms, about 4 s, and stops as soon as a dialog shows or an activity is
        // started.
        for (int i = 0; i < 80 && ShadowDialog.getLatestDialog() == null && shadowOf(launcher).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return launcher;
    }

    @Test
    public void consentThenTheMainScreenAndItsTabs() throws Exception {
        MainTest.phone(RuntimeEnvironment.getApplication());
        LauncherActivity launcher = countedDown();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PermissionsDialog);
        picture(consent.getWindow().getDecorView(), "2-consent");
        consent.findViewById(R.id.btn_confirm).performClick();
        // Confirming starts MainActivity and finishes the launcher.
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // MainActivity is built from the very intent the launcher started.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        int[] tabs = {com.lhzxyd.sjhczs.R.id.tab_one, com.lhzxyd.sjhczs.R.id.tab_two, com.lhzxyd.sjhczs.R.id.tab_three};
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i]).performClick();
            // Runs main-looper tasks due within the next 600 ms of the shadow clock, so work
            // posted by the tab switch is done before the picture; the pictures are named 3-tab-1
            // through 5-tab-3.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            picture(screen.getWindow().getDecorView(), (i + 3) + "-tab-" + (i + 1));
        }
    }

    @Test
    public void agreementPrivacyAndExit() throws Exception {
        LauncherActivity launcher = countedDown();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_agreement).performClick();
        // Each getNextStartedActivity takes the oldest started intent, so the second click can
        // come before its intent is read.
        Intent agreement = shadowOf(launcher).getNextStartedActivity();
        consent.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("agreement", agreement.getStringExtra("type"));
        assertEquals("privacy", privacy.getStringExtra("type"));
        // The privacy page receives the app's own privacy wording through app_privacy.
        assertEquals(App.APP_PRIVACY, privacy.getStringExtra("app_privacy"));

        consent.findViewById(R.id.btn_exit).performClick();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void everyPermissionGrantedGoesStraightOn() throws Exception {
        // Every permission the manifest requests is granted before the launcher starts.
        String[] all = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        LauncherActivity launcher = countedDown();
        // In this case there is no consent dialog at all, and the launcher goes straight to
        // MainActivity.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedWithinTheCountdownAsksNothing() throws Exception {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher is torn down right after setup, inside its countdown.
        launcher.pause().stop().destroy();
        // 3 s is longer than the two-second countdown, so anything it scheduled would be due by
        // the idle below.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
