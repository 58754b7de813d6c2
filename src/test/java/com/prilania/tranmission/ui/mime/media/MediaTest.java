/*
 * Checks the media list screen against a fixed set of files on external storage: each type lists
 * only its own files with names and sizes, a row opens its file in a viewer, and edit mode selects
 * and deletes. Scanning runs off the main thread. Every step therefore waits through waitFor until
 * the refresh spinner stops or a view changes, idling the main looper between polls.
 */
package com.prilania.tranmission.ui.mime.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lhzxyd.sjhczs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void files() throws Exception {
        // Nine files of 2048 bytes; the extensionless "zip" and "mp4" must not be listed and
        // "backup.ZIP" must, so the expected counts are one video, two photos, two audio files and
        // two archives.
        for (String name : new String[]{"Movies/a.mp4", "DCIM/b.jpg", "DCIM/c.png", "Music/d.mp3", "Music/e.wav", "Download/f.zip", "Download/backup.ZIP", "Download/zip", "Movies/mp4"}) {
            File file = new File(storage, name);
            file.getParentFile().mkdirs();
            // 2048 bytes is what the rows show as "2.0 KB", since 2048 / 1024 = 2.0.
            Files.write(file.toPath(), new byte[2048]);
        }
    }

    private MediaActivity open(String type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("type", type);
        MediaActivity screen = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_fresh);
        // The screen refreshes as it opens, so the list is read only once the spinner has stopped.
        waitFor(() -> !swipe.isRefreshing());
        return screen;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper each time so
        // results posted from the scanning thread are applied; the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> names(MediaActivity screen, int textId) {
        RecyclerView list = screen.findViewById(R.id.ry_media);
        List<String> names = new ArrayList<>();
        // Reads only the rows laid out as children, in their on-screen order, not every adapter
        // item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            names.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return names;
    }

    private static View row(MediaActivity screen, int position) {
        // Idles first so pending layout runs; findViewHolderForAdapterPosition gives null for a
        // position with no laid-out row, and the test then fails on itemView.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) screen.findViewById(R.id.ry_media)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachTileListsItsType() throws Exception {
        // Each entry holds the type extra, the expected title and the expected item count.
        String[][] expected = {{"video", "视频", "1"}, {"photo", "图片", "2"}, {"audio", "音频", "2"}, {"zip", "压缩包", "2"}};
        for (String[] type : expected) {
            MediaActivity screen = open(type[0]);
            assertEquals(type[1], ((TextView) screen.findViewById(com.brarefen.common.R.id.tv_title)).getText().toString());
            assertEquals(Integer.parseInt(type[2]), ((RecyclerView) screen.findViewById(R.id.ry_media)).getAdapter().getItemCount());
        }
        MediaActivity audio = open("audio");
        assertEquals(List.of("d.mp3", "e.wav"), names(audio, R.id.media_name));
        assertEquals(List.of("2.0 KB", "2.0 KB"), names(audio, R.id.media_size));
        // The first audio row's icon must be created from R.mipmap.ic_music.
        assertEquals(R.mipmap.ic_music, shadowOf(((ImageView) row(audio, 0).findViewById(R.id.media_type_iv)).getDrawable()).getCreatedFromResId());

        // Outside edit mode a row click starts ACTION_VIEW whose data ends with the file's path
        // under storage; the data string doubles as the failure message.
        row(audio, 1).performClick();
        Intent view = shadowOf(audio).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().toString().endsWith("/Music/e.wav"));
    }

    @Test
    public void selectAndDelete() throws Exception {
        MediaActivity photos = open("photo");
        // In edit mode row clicks select; two selected rows put a count of 2 in the delete label.
        photos.findViewById(R.id.edit).performClick();
        row(photos, 0).performClick();
        row(photos, 1).performClick();
        assertEquals("删除（2）", ((TextView) photos.findViewById(R.id.tv_delete)).getText().toString());
        // A second click on row 1 deselects it, and select all then selects both rows rather than
        // toggling, so the label is back at 2.
        row(photos, 1).performClick();
        photos.findViewById(R.id.select_all).performClick();
        assertEquals("删除（2）", ((TextView) photos.findViewById(R.id.tv_delete)).getText().toString());
        // Delete removes both files from storage, empties the list and leaves edit mode, so the
        // edit button shows its first label again.
        photos.findViewById(R.id.tv_delete).performClick();
        assertFalse(new File(storage, "DCIM/b.jpg").exists() || new File(storage, "DCIM/c.png").exists());
        assertEquals(0, ((RecyclerView) photos.findViewById(R.id.ry_media)).getAdapter().getItemCount());
        assertEquals("编辑", ((TextView) photos.findViewById(R.id.edit)).getText().toString());

        // Pull to refresh scans again: nothing left, so the empty text shows; a new file is found.
        SwipeRefreshLayout swipe = photos.findViewById(R.id.swipe_fresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // on it directly runs the screen's refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        View empty = photos.findViewById(R.id.tv_error);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // A one-byte gif is enough to be listed as a photo on the next refresh, which also hides
        // the empty text.
        Files.write(new File(storage, "DCIM/g.gif").toPath(), new byte[1]);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals(1, ((RecyclerView) photos.findViewById(R.id.ry_media)).getAdapter().getItemCount());
    }
}
