/*
 * Feeds four single-colour photos to the puzzle screen as a multi-item ClipData result of the
 * picker it opens on start. It saves the default layout of four stacked rows, then switches to the
 * option that gives a 2 × 2 grid and saves again. One pixel in the middle of each piece is
 * checked.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import static com.prilania.tranmission.ui.mime.imagetool.PhotoEditorTest.photo;
import static com.prilania.tranmission.ui.mime.imagetool.PhotoEditorTest.saved;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.lhzxyd.sjhczs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest {

    @Test
    public void fourPhotosSavedInTwoThemes() throws Exception {
        ImagerPuzzleActivity screen = Robolectric.buildActivity(ImagerPuzzleActivity.class).setup().get();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        // The first URI creates the ClipData and the rest are added as items, so the result
        // carries all four photos in colour order.
        ClipData clip = null;
        for (int i = 0; i < colors.length; i++) {
            Uri uri = Uri.fromFile(new File(photo("piece" + i + ".png", colors[i])));
            if (clip == null) {
                clip = ClipData.newRawUri("photos", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        // The screen has already opened the picker during setup, so that pending request is
        // answered here with all four photos.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.save).performClick();
        Bitmap rows = saved();
        for (int i = 0; i < 4; i++) {
            // y = 112 + 225 i lands in the middle of each 225-pixel row, for example 337 for the
            // second row, at x 450.
            assertEquals(colors[i], rows.getPixel(450, 112 + 225 * i));
        }

        // The pause lets the second saved file's name sort after the first for saved().
        Thread.sleep(5);
        ((ViewGroup) screen.findViewById(R.id.ll_options)).getChildAt(2).performClick();
        screen.findViewById(R.id.save).performClick();
        Bitmap cross = saved();
        // The points (200, 200), (700, 200), (200, 700) and (700, 700) fall one in each quarter,
        // expected red, green, blue and yellow in reading order.
        assertEquals(Color.RED, cross.getPixel(200, 200));
        assertEquals(Color.GREEN, cross.getPixel(700, 200));
        assertEquals(Color.BLUE, cross.getPixel(200, 700));
        assertEquals(Color.YELLOW, cross.getPixel(700, 700));
    }
}
