/*
 * Drives PermissionUtils.requestPermissionsWithDialog for fine location through the explanation
 * dialog, the system request, and the settings prompt shown after a denial. Each boolean answer is
 * recorded in order. answerSystem plays the user's part at the system prompt and is public static
 * so other tests can call it.
 */
package com.brarefen.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and an empty
     * answers list.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final List<Boolean> answers = new ArrayList<>();

    private void request() {
        // The message argument is the text the explanation dialog shows, and answers::add receives
        // each result; idling afterwards lets the dialog appear before dialog() reads it.
        PermissionUtils.requestPermissionsWithDialog(activity, true, true, "", "需要定位", true,
                Collections.singletonMap(LOCATION, "开热点"), answers::add, LOCATION);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Answers the system's permission request as the user would. */
    public static void answerSystem(android.app.Activity activity, boolean grant) {
        // Reads the last request the activity made and answers every permission in it the same
        // way; on grant it also grants them in the shadow application so later hasPermissions
        // checks see them.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (grant) {
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions[i]);
            }
        }
        // Clears the activities started so far, so a later getNextStartedActivity sees only what
        // follows this answer.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void explanationThenSystemRequest() {
        request();
        assertEquals("需要定位", shadowOf(dialog()).getMessage().toString());
        // Refusing the explanation answers false without any system request.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(false), answers);

        request();
        // In the second round, accepting leads to the system request, which is granted here, so
        // the second recorded answer is true.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerSystem(activity, true);
        assertEquals(true, answers.get(1));
        assertTrue(PermissionUtils.hasPermissions(activity, LOCATION));
    }

    @Test
    public void denialIsRememberedForTwoDays() {
        request();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerSystem(activity, false);
        assertEquals(Collections.singletonList(false), answers);

        request();
        // After a denial, the next request shows the settings prompt instead of the explanation.
        assertEquals("定位权限已被禁止，请在设置中手动开启后再使用此功能", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the settings prompt opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Recorded three days ago: the denial has lapsed and the explanation comes again.
        SPUtils.putString(activity, LOCATION, DateUtils.getOffsetDate(-1));
        // The denial record is stored under the permission's name; once that value is replaced,
        // the explanation shows again.
        request();
        assertEquals("需要定位", shadowOf(dialog()).getMessage().toString());
    }
}
