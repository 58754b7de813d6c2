/*
 * Supplies eight themes, 0 to 7, that split the outer area into pieces, mostly four, by equal
 * cuts, a cross or added lines. Any other theme value uses the theme 0 layout.
 */
package com.cynovel.photolib.puzzle;

import com.cynovel.photolib.PuzzleHelper;

public class ThemedNumberPieceLayout extends NumberPieceLayout{
    public ThemedNumberPieceLayout(int theme) {
        super(theme);
    }

    @Override
    public void arrange() {
        switch (theme) {
            case 0:
                cutAreaEqualPart(getOuterArea(), 4, PuzzleHelper.Orientation.HORIZONTAL);
                break;
            case 1:
                cutAreaEqualPart(getOuterArea(), 4, PuzzleHelper.Orientation.VERTICAL);
                break;
            case 2:
                addCross(getOuterArea(), 0.5f);
                break;
            case 3:
                // Themes 3 to 6 first split the outer area in two at one third or two thirds, then
                // cut one of the two resulting areas into three equal parts, giving four pieces.
                // Whether index 0 or 1 is cut picks the side.
                addLine(getOuterArea(), PuzzleHelper.Orientation.HORIZONTAL, 1 / 3f);
                cutAreaEqualPart(getArea(0), 3, PuzzleHelper.Orientation.VERTICAL);
                break;
            case 4:
                addLine(getOuterArea(), PuzzleHelper.Orientation.HORIZONTAL, 2 / 3f);
                cutAreaEqualPart(getArea(1), 3, PuzzleHelper.Orientation.VERTICAL);
                break;
            case 5:
                addLine(getOuterArea(), PuzzleHelper.Orientation.VERTICAL, 1 / 3f);
                cutAreaEqualPart(getArea(0), 3, PuzzleHelper.Orientation.HORIZONTAL);
                break;
            case 6:
                addLine(getOuterArea(), PuzzleHelper.Orientation.VERTICAL, 2 / 3f);
                cutAreaEqualPart(getArea(1), 3, PuzzleHelper.Orientation.HORIZONTAL);
                break;
            case 7:
                // Indices are read after each split, so getArea(1) may name a different area on
                // the second addLine than on the first. The order of these calls sets the result.
                addLine(getOuterArea(), PuzzleHelper.Orientation.VERTICAL, 1 / 2f);
                addLine(getArea(1), PuzzleHelper.Orientation.HORIZONTAL, 2 / 3f);
                addLine(getArea(1), PuzzleHelper.Orientation.HORIZONTAL, 1 / 2f);
                break;
            default:
                cutAreaEqualPart(getOuterArea(), 4, PuzzleHelper.Orientation.HORIZONTAL);
                break;
        }
    }

    @Override
    public int getThemeCount() {
        return 8;
    }
}
