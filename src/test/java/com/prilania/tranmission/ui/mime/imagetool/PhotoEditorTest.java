/*
 * Tests the filter and sticker screens and holds helpers shared with the other photo tool tests.
 * photo writes a plain-coloured picture, saved reads back the newest output file, and shows looks
 * for a colour. The tests apply a black-and-white filter, add two stickers and swap the photo
 * under them, and add text in a chosen palette colour or the first one, then check the saved
 * picture's pixels.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lhzxyd.sjhczs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    /** A picture of one colour, saved as PNG. */
    static String photo(String name, int color) throws Exception {
        // The picture is 200 × 200 ARGB and written as lossless PNG, so its colour reads back
        // exactly.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The newest picture the photo tools saved. */
    static Bitmap saved() {
        // Fails at once if the output folder is missing or empty.
        File[] files = new File(ImagerFilterActivity.outPaths).listFiles();
        assertTrue(files != null && files.length > 0);
        // The newest file is taken to be the one with the greatest name, so tests that save twice
        // pause briefly first, letting the second name sort later.
        return BitmapFactory.decodeFile(Arrays.stream(files).max(Comparator.comparing(File::getName)).get().getPath());
    }

    static boolean shows(Bitmap bitmap, int color) {
        // Samples every second pixel in each direction and matches when the summed red, green and
        // blue distance is under 12, ignoring alpha; for example, (70, 80, 90) matches (64, 80,
        // 90) at distance 6.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color)) + Math.abs(Color.blue(p) - Color.blue(color)) < 12) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends Activity> T open(Class<T> screen, String path, String title) {
        // The path extra names the picture to edit and name is the screen title; idling lets work
        // posted during setup finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("path", path).putExtra("name", title);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void blackAndWhiteFilterIsSaved() throws Exception {
        ImagerFilterActivity screen = open(ImagerFilterActivity.class, photo("red.png", Color.RED), null);
        ((ViewGroup) screen.findViewById(R.id.ll_options)).getChildAt(1).performClick();
        screen.findViewById(R.id.save).performClick();
        int pixel = saved().getPixel(100, 100);
        // Option 1 turns pure red into a grey near 76 with equal channels, which fits the common
        // luma weight for red: 0.299 × 255 ≈ 76, give or take 2.
        assertEquals(76, Color.red(pixel), 2);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertEquals("已保存图片至系统相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickersStayWhenThePhotoIsReplaced() throws Exception {
        ImagerStickerActivity screen = open(ImagerStickerActivity.class, photo("blue.png", Color.BLUE), "图片贴纸");
        ViewGroup effects = screen.findViewById(R.id.ll_effect_container);
        // The first two effects add stickers that show up as 0xFFE53935 and 0xFF43A047 in the
        // saved picture.
        effects.getChildAt(0).performClick();
        effects.getChildAt(1).performClick();
        screen.findViewById(R.id.save).performClick();
        Bitmap first = saved();
        assertTrue(shows(first, Color.BLUE) && shows(first, 0xFFE53935) && shows(first, 0xFF43A047));

        screen.findViewById(R.id.replace).performClick();
        // Replace opens a picker for a result; answering it with a yellow photo's file URI swaps
        // the base picture.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo("yellow.png", Color.YELLOW)))));
        Thread.sleep(5);
        screen.findViewById(R.id.save).performClick();
        Bitmap second = saved();
        // The blue base must be gone while both stickers remain on the yellow one.
        assertTrue(!shows(second, Color.BLUE) && shows(second, Color.YELLOW) && shows(second, 0xFFE53935) && shows(second, 0xFF43A047));
    }

    @Test
    public void textInThePaletteColour() throws Exception {
        ImagerStickerActivity screen = open(ImagerStickerActivity.class, photo("white.png", Color.WHITE), "图片文字");
        EditText input = screen.findViewById(R.id.et_info);
        // Finishing with an empty input is refused with a toast.
        screen.findViewById(R.id.et_finish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        input.setText("Hi");
        RecyclerView palette = screen.findViewById(R.id.ry_color);
        // Palette position 5 gives text in 0xFF1E88E5.
        palette.findViewHolderForAdapterPosition(5).itemView.performClick();
        screen.findViewById(R.id.et_finish).performClick();
        screen.findViewById(R.id.save).performClick();
        assertTrue(shows(saved(), 0xFF1E88E5));
    }

    @Test
    public void textBeforeAnyPaletteTapIsTheFirstColour() throws Exception {
        ImagerStickerActivity screen = open(ImagerStickerActivity.class, photo("black.png", Color.BLACK), "图片文字");
        ((EditText) screen.findViewById(R.id.et_info)).setText("Hi");
        screen.findViewById(R.id.et_finish).performClick();
        screen.findViewById(R.id.save).performClick();
        Bitmap picture = saved();
        // the middle, where the text is, lies on the black photo, away from the frame's white margins
        Bitmap middle = Bitmap.createBitmap(picture, picture.getWidth() / 4, picture.getHeight() * 3 / 8, picture.getWidth() / 2, picture.getHeight() / 4);
        // The crop keeps the centre band, half the width and a quarter of the height; on a 200 ×
        // 200 result that is x 50–150 and y 75–125. With no palette tap, the text must be in
        // color1.
        assertTrue(shows(middle, screen.getColor(R.color.color1)));
    }
}
