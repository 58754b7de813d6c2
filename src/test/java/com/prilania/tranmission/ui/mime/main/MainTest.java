/*
 * Drives the home screen under Robolectric with the device's storage, battery and make fixed by
 * phone, then checks what the screen shows and which screen each tile starts. Tiles that open a
 * screen directly are checked through tap. The receive tile first goes through a dialog and a
 * permission answer. The picture tools first ask for a photo, which the test supplies as an
 * activity result.
 */
package com.prilania.tranmission.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.brarefen.common.permission.PermissionUtilsTest;
import com.lhzxyd.sjhczs.R;
import com.prilania.tranmission.ui.mime.conversion.UnitConversionActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerBackgroundActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerFilterActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerMattingActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerPuzzleActivity;
import com.prilania.tranmission.ui.mime.imagetool.ImagerStickerActivity;
import com.prilania.tranmission.ui.mime.main.activity.CalenderCalculateActivity;
import com.prilania.tranmission.ui.mime.media.MediaActivity;
import com.prilania.tranmission.ui.mime.transfer.ReceiverActivity;
import com.prilania.tranmission.ui.mime.transfer.SelectFileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /** The phone's part: a quarter of its storage free, its battery at 76%, its make. */
    public static void phone(Context app) {
        // The data directory reports 1000 blocks with 250 free and 250 available, so the free
        // share is 250 / 1000 = 25%, the figure storageGaugeAndPhoneInfo expects.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        // Battery capacity reads back as 76, which the third tab must show as "76%".
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setModel("Redmi Note 12");
    }

    @Before
    public void start() {
        // The device values go in before the activity is built, because setup already fills the
        // storage text that the first assertion reads.
        phone(app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the tile; returns the screen the app opened. */
    private Intent tap(int tile) {
        main.findViewById(tile).performClick();
        // Clicks may post their work to the main looper, and idling runs it so the start request
        // is recorded before it is read; getNextStartedActivity gives null if nothing started, and
        // the caller's getComponent then fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void storageGaugeAndPhoneInfo() {
        assertEquals("25%", text(R.id.txt_left_memory));
        // Lets the gauge's timed update run; after 600 ms the view_gradiant bar must be a quarter
        // of view_bg's width, by integer division.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(main.findViewById(R.id.view_bg).getWidth() / 4, main.findViewById(R.id.view_gradiant).getLayoutParams().width);
        // The battery and device text sit on the third tab, so that tab is opened first; brand and
        // model must appear joined by one space.
        main.findViewById(R.id.tab_three).performClick();
        assertEquals("76%", text(R.id.txt_phone_power));
        assertEquals("Xiaomi Redmi Note 12", text(R.id.txt_phone_os));
    }

    @Test
    public void everyTileOpensItsScreen() throws Exception {
        assertEquals(SelectFileActivity.class.getName(), tap(R.id.constrain_send).getComponent().getClassName());
        // Location and the GPS provider are switched on in the shadow before the receive tile is
        // clicked, so the receive path finds them on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main.findViewById(R.id.constrain_receive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionUtilsTest.answerSystem(main, true);
        assertEquals(ReceiverActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // media and types are parallel arrays: the tile at index i must open MediaActivity with
        // the type extra at the same index.
        int[] media = {R.id.video, R.id.audio, R.id.photo, R.id.zip};
        String[] types = {"video", "audio", "photo", "zip"};
        for (int i = 0; i < media.length; i++) {
            Intent opened = tap(media[i]);
            assertEquals(MediaActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(types[i], opened.getStringExtra("type"));
        }

        assertEquals(UnitConversionActivity.class.getName(), tap(R.id.img_unit_conversion).getComponent().getClassName());
        assertEquals(CalenderCalculateActivity.class.getName(), tap(R.id.img_date_calculate).getComponent().getClassName());
        assertEquals(ImagerPuzzleActivity.class.getName(), tap(R.id.txt_picture_joint).getComponent().getClassName());
        // One byte is enough for the file to exist; its path is what every tool screen must
        // receive.
        File photo = new File(app.getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), new byte[]{1});
        int[] tools = {R.id.txt_portrait, R.id.txt_picture_filter, R.id.txt_picture_ticket, R.id.txt_picture_letter, R.id.txt_picture_background};
        // The ticket and the letter tiles both lead to the sticker screen.
        Class<?>[] screens = {ImagerMattingActivity.class, ImagerFilterActivity.class, ImagerStickerActivity.class, ImagerStickerActivity.class, ImagerBackgroundActivity.class};
        for (int i = 0; i < tools.length; i++) {
            // Here tap returns the photo request, whatever screen it names; answering it with
            // RESULT_OK and the photo's file Uri makes the home screen start the tool, passing the
            // file path in the "path" extra.
            Intent album = tap(tools[i]);
            shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(photo.getPath(), opened.getStringExtra("path"));
        }
    }
}
