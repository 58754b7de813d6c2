package com.cynovel.photolib;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cuts the outer area into the areas the pieces of a puzzle fill. The areas are kept in a list:
 * a split area's pieces take its place, the top or left piece first, so getArea looks up the
 * pieces of the last split by their position in it.
 */
public abstract class PuzzleLayout {
    protected int theme;
    private RectF outer = new RectF();
    private final List<RectF> areas = new ArrayList<>();

    /**
     * Sets the outer area as the only area; arrange then cuts it.
     */
    public void setOuterBounds(RectF bounds) {
        outer = new RectF(bounds);
        areas.clear();
        areas.add(outer);
    }

    public abstract void arrange();

    public RectF getOuterArea() {
        return outer;
    }

    public RectF getArea(int index) {
        return areas.get(index);
    }

    public int getAreaCount() {
        return areas.size();
    }

    private static RectF piece(RectF area, PuzzleHelper.Orientation orientation, float from, float to) {
        return orientation == PuzzleHelper.Orientation.HORIZONTAL
                ? new RectF(area.left, area.top + area.height() * from, area.right, area.top + area.height() * to)
                : new RectF(area.left + area.width() * from, area.top, area.left + area.width() * to, area.bottom);
    }

    private void replace(RectF area, List<RectF> pieces) {
        int at = areas.indexOf(area);
        areas.remove(at);
        areas.addAll(at, pieces);
    }

    /**
     * Splits the area in two with a line at ratio of its height (HORIZONTAL) or width (VERTICAL).
     */
    protected void addLine(RectF area, PuzzleHelper.Orientation orientation, float ratio) {
        replace(area, Arrays.asList(piece(area, orientation, 0, ratio), piece(area, orientation, ratio, 1)));
    }

    /**
     * Splits the area in four with a horizontal and a vertical line, both at ratio.
     */
    protected void addCross(RectF area, float ratio) {
        RectF top = piece(area, PuzzleHelper.Orientation.HORIZONTAL, 0, ratio);
        RectF bottom = piece(area, PuzzleHelper.Orientation.HORIZONTAL, ratio, 1);
        replace(area, Arrays.asList(piece(top, PuzzleHelper.Orientation.VERTICAL, 0, ratio), piece(top, PuzzleHelper.Orientation.VERTICAL, ratio, 1),
                piece(bottom, PuzzleHelper.Orientation.VERTICAL, 0, ratio), piece(bottom, PuzzleHelper.Orientation.VERTICAL, ratio, 1)));
    }

    protected void cutAreaEqualPart(RectF area, int parts, PuzzleHelper.Orientation orientation) {
        List<RectF> pieces = new ArrayList<>();
        for (int i = 0; i < parts; i++) {
            pieces.add(piece(area, orientation, i / (float) parts, (i + 1) / (float) parts));
        }
        replace(area, pieces);
    }
}
