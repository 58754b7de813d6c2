/*
 * Base for puzzle layouts that offer a fixed number of numbered themes. A theme at or above
 * getThemeCount() is only logged as an error, and the value is still stored in theme.
 */
package com.cynovel.photolib.puzzle;

import android.util.Log;

import com.cynovel.photolib.PuzzleLayout;

public abstract class NumberPieceLayout extends PuzzleLayout {

    public NumberPieceLayout(int theme) {
        if (theme >= getThemeCount()) {
            Log.e("PuzzleLayout", "NumberPieceLayout: the most theme count is " + getThemeCount() +
                    " ,you should let theme from 0 to " + (getThemeCount() - 1) + " .");
        }
        this.theme = theme;
    }

    //must override
    public abstract int getThemeCount();
}
