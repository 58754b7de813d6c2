/*
 * Checks that each of the eight themes of ThemedNumberPieceLayout, arranged over a 90 × 90 square,
 * yields four areas that match the THEMES table within 0.01 on every edge.
 */
package com.cynovel.photolib.puzzle;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedNumberPieceLayoutTest {
    /** Per theme, the four areas over a 90 x 90 square, as left, top, right, bottom. */
    private static final float[][][] THEMES = {
            {{0, 0, 90, 22.5f}, {0, 22.5f, 90, 45}, {0, 45, 90, 67.5f}, {0, 67.5f, 90, 90}},
            {{0, 0, 22.5f, 90}, {22.5f, 0, 45, 90}, {45, 0, 67.5f, 90}, {67.5f, 0, 90, 90}},
            {{0, 0, 45, 45}, {45, 0, 90, 45}, {0, 45, 45, 90}, {45, 45, 90, 90}},
            {{0, 0, 30, 30}, {30, 0, 60, 30}, {60, 0, 90, 30}, {0, 30, 90, 90}},
            {{0, 0, 90, 60}, {0, 60, 30, 90}, {30, 60, 60, 90}, {60, 60, 90, 90}},
            {{0, 0, 30, 30}, {0, 30, 30, 60}, {0, 60, 30, 90}, {30, 0, 90, 90}},
            {{0, 0, 60, 90}, {60, 0, 90, 30}, {60, 30, 90, 60}, {60, 60, 90, 90}},
            {{0, 0, 45, 90}, {45, 0, 90, 30}, {45, 30, 90, 60}, {45, 60, 90, 90}}};

    @Test
    public void eachThemeTilesTheSquareInFour() {
        for (int theme = 0; theme < THEMES.length; theme++) {
            ThemedNumberPieceLayout layout = new ThemedNumberPieceLayout(theme);
            // Bounds are set before arrange(), so the areas are laid out over the 90 × 90 square.
            layout.setOuterBounds(new RectF(0, 0, 90, 90));
            layout.arrange();
            assertEquals(4, layout.getAreaCount());
            for (int i = 0; i < 4; i++) {
                RectF area = layout.getArea(i);
                float[] expected = THEMES[theme][i];
                // Naming the theme, the index and the actual rectangle in the message shows which
                // tile is off when one fails.
                String at = "theme " + theme + " area " + i + ": " + area;
                // The 0.01 tolerance absorbs float splits such as 22.5. For example, theme 3
                // expects three 30 × 30 squares across the top and one 90 × 60 area below them.
                assertEquals(at, expected[0], area.left, 0.01f);
                assertEquals(at, expected[1], area.top, 0.01f);
                assertEquals(at, expected[2], area.right, 0.01f);
                assertEquals(at, expected[3], area.bottom, 0.01f);
            }
        }
    }
}
