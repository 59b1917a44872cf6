/*
 * Classifies a square crop handle against a box running from 0 to boundary_x and from 0 to
 * boundary_y, taking half its size on each side of its center. Normal means the handle is fully
 * inside, and the other predicates name the edge or corner it crosses, with Top meaning the upper
 * side reaches y 0 or less and Bottom meaning it passes boundary_y. The checks are not exclusive,
 * and Left, TopRight and Top leave some edges unchecked, so more than one can be true at once.
 */
package com.scanlibrary;

public class PolygonalDimensions {
    private CropPoints cropPoints;

    public PolygonalDimensions(CropPoints cropPoints) {
        this.cropPoints = cropPoints;
    }

    /**
     * Touching an edge counts as inside, and size/2 truncates, so a size of 5 gives a half-width
     * of 2.
     */
    public boolean Normal() {
        return  cropPoints.getX() + cropPoints.getSize()/2 <= cropPoints.getBoundary_x()
                && cropPoints.getX() - cropPoints.getSize()/2 >= 0
                && cropPoints.getY() + cropPoints.getSize()/2 <= cropPoints.getBoundary_y()
                && cropPoints.getY() - cropPoints.getSize()/2 >= 0;
    }

    /**
     * The left and upper sides must be strictly above 0, so a handle that exactly touches 0 is
     * excluded here, while Normal and Left accept it.
     */
    public boolean BottomRight() {
        return  cropPoints.getX() - cropPoints.getSize()/2 > 0
                && cropPoints.getX() + cropPoints.getSize()/2 > cropPoints.getBoundary_x()
                && cropPoints.getY() - cropPoints.getSize()/2 > 0
                && cropPoints.getY() + cropPoints.getSize()/2 > cropPoints.getBoundary_y();
    }

    public boolean Bottom() {
        return cropPoints.getX() - cropPoints.getSize() / 2 > 0
                && cropPoints.getX() + cropPoints.getSize() / 2 <= cropPoints.getBoundary_x()
                && cropPoints.getY() - cropPoints.getSize() / 2 > 0
                && cropPoints.getY() + cropPoints.getSize() / 2 > cropPoints.getBoundary_y();
    }

    public boolean BottomLeft() {
        return cropPoints.getX() - cropPoints.getSize() / 2 <= 0
                && cropPoints.getX() + cropPoints.getSize() / 2 <= cropPoints.getBoundary_x()
                && cropPoints.getY() - cropPoints.getSize() / 2 > 0
                && cropPoints.getY() + cropPoints.getSize() / 2 > cropPoints.getBoundary_y();
    }

    public boolean Right() {
        return cropPoints.getX() - cropPoints.getSize() / 2 > 0
                && cropPoints.getX() + cropPoints.getSize() / 2 > cropPoints.getBoundary_x()
                && cropPoints.getY() - cropPoints.getSize() / 2 > 0
                && cropPoints.getY() + cropPoints.getSize() / 2 <= cropPoints.getBoundary_y();
    }

    /**
     * With x 10, y 50, size 20 and both boundaries at 100, the left side lands on 0, so this
     * method and Normal both return true.
     */
    public boolean Left() {
        return cropPoints.getY() - cropPoints.getSize() / 2 > 0
                && cropPoints.getX() - cropPoints.getSize() / 2 <= 0
                && cropPoints.getY() + cropPoints.getSize() / 2 <= cropPoints.getBoundary_y();
    }

    public boolean TopRight() {
        return cropPoints.getX() - cropPoints.getSize() / 2 > 0
                && cropPoints.getX() + cropPoints.getSize() / 2 > cropPoints.getBoundary_x()
                && cropPoints.getY() - cropPoints.getSize() / 2 <= 0;
    }

    public boolean Top() {
        return (cropPoints.getX() - cropPoints.getSize() / 2 > 0 && cropPoints.getX() + cropPoints.getSize() / 2 <= cropPoints.getBoundary_x()) && (cropPoints.getY() - cropPoints.getSize() / 2 <= 0);
    }

    public boolean TopLeft() {
        return cropPoints.getX() - cropPoints.getSize() / 2 <= 0 && cropPoints.getY() - cropPoints.getSize() / 2 <= 0 &&
                cropPoints.getX() + cropPoints.getSize()/2 < cropPoints.getBoundary_x() && cropPoints.getY() + cropPoints.getSize()/2 < cropPoints.getBoundary_y();
    }
}
