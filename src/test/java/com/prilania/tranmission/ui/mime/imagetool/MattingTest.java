/*
 * Runs the cut-out and background screens against a local MattingServer on a free port, whose
 * address is put in the matting.server system property. The input is a 200 × 200 picture with a
 * dark block in its middle. Each test waits until the screen's latest dialog has closed, saves,
 * and checks pixels of the newest saved file. The last test stops the server first and expects the
 * network error toast and no new file.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import static com.prilania.tranmission.ui.mime.imagetool.PhotoEditorTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lhzxyd.sjhczs.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import mattingserver.MattingServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MattingTest {
    private HttpServer server;
    private String figure;

    @Before
    public void start() throws Exception {
        server = MattingServer.start(0);
        System.setProperty("matting.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // A light grey ground with a dark rectangle spanning x 70–130 and y 50–150, so (100, 100)
        // lies inside the block and (5, 5) and (195, 100) lie outside it.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFEEEEEE);
        Paint dark = new Paint();
        dark.setColor(0xFF202020);
        new Canvas(bitmap).drawRect(70, 50, 130, 150, dark);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "figure.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        figure = file.getPath();
    }

    @After
    public void stop() {
        server.stop(0);
        // The property is cleared so later tests don't see this server's address.
        System.clearProperty("matting.server");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 × 20 ms, about 6 s, running main-looper tasks each time, and fails if
        // the condition still does not hold at the end.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private <T extends ImagerMattingActivity> T open(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("path", figure)).setup().get();
        // open fails the test if the latest dialog is still showing after about 6 s.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void cutOutKeepsTheFigureOnATransparentGround() throws Exception {
        open(ImagerMattingActivity.class).findViewById(R.id.save).performClick();
        Bitmap cut = saved();
        // Outside the block the cut-out is fully transparent; inside, it keeps the exact dark
        // colour.
        assertEquals(0, Color.alpha(cut.getPixel(5, 5)));
        assertEquals(0, Color.alpha(cut.getPixel(195, 100)));
        assertEquals(0xFF202020, cut.getPixel(100, 100));
    }

    @Test
    public void backgroundIsTheColourTapped() throws Exception {
        ImagerBackgroundActivity screen = open(ImagerBackgroundActivity.class);
        RecyclerView palette = screen.findViewById(R.id.ry_color);
        // Palette position 4 is expected to put 0xFF43A047 behind the figure.
        palette.findViewHolderForAdapterPosition(4).itemView.performClick();
        screen.findViewById(R.id.save).performClick();
        Bitmap result = saved();
        assertEquals(0xFF43A047, result.getPixel(5, 5));
        assertEquals(0xFF202020, result.getPixel(100, 100));
    }

    @Test
    public void aStoppedServerShowsTheNetworkError() throws Exception {
        server.stop(0);
        ImagerMattingActivity screen = open(ImagerMattingActivity.class);
        assertEquals("Network request failed, please check the network.", ShadowToast.getTextOfLatestToast());
        // Counting files before and after the click shows that a failed cut-out saves nothing.
        int before = new File(ImagerFilterActivity.outPaths).list().length;
        screen.findViewById(R.id.save).performClick();
        assertEquals(before, new File(ImagerFilterActivity.outPaths).list().length);
    }
}
