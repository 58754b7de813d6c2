package com.cynovel.photolib;

public class PuzzleHelper {
    /**
     * HORIZONTAL lines cut an area into rows, VERTICAL lines into columns.
     */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
