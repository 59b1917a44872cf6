/*
 * Immutable holder for a square handle's center x and y, its side length and the width and height
 * it must stay within; PolygonalDimensions reads it to decide which edges the handle crosses.
 */
package com.scanlibrary;

public class CropPoints {
    private int x;
    private int y;
    private int size;
    private int boundary_x;
    private int boundary_y;

    public CropPoints(int x, int y, int size, int boundary_x, int boundary_y) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.boundary_x = boundary_x;
        this.boundary_y = boundary_y;
    }

    public int getBoundary_x() {
        return boundary_x;
    }

    public int getBoundary_y() {
        return boundary_y;
    }

    public int getSize() {
        return size;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
