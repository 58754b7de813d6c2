/*
 * Checks the two generated view bindings. inflate() must find each named view. bind() on a layout
 * that lacks a required view must throw an exception that names the view by its full resource
 * name.
 */
package com.prilania.tranmission.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.lhzxyd.sjhczs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bothItemBindingsInflateTheirLayouts() {
        ItemMediaBinding media = ItemMediaBinding.inflate(LayoutInflater.from(context));
        assertEquals(R.id.media_name, media.mediaName.getId());
        ItemImagerStickerBinding sticker = ItemImagerStickerBinding.inflate(LayoutInflater.from(context));
        // In the sticker layout, the root view is itself itemVideoEffect.
        assertSame(sticker.getRoot(), sticker.itemVideoEffect);
        assertEquals(R.id.tv_div, sticker.tvDiv.getId());
    }

    @Test
    public void bindNamesTheMissingView() {
        // The layout is inflated directly rather than through the binding, so a view can be
        // removed before bind() looks for it.
        FrameLayout root = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_imager_sticker, null);
        root.removeView(root.findViewById(R.id.tv_div));
        try {
            ItemImagerStickerBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            // The message carries the package-qualified id name, not the bare number.
            assertEquals("Missing required view with ID: com.lhzxyd.sjhczs:id/tv_div", e.getMessage());
        }
    }
}
