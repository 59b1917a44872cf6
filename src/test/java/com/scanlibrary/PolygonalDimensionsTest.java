/*
 * Places a side-20 square at nine positions in a 100 by 100 box and expects the matching one of
 * nine predicates to hold, and the others to fail for the centre square.
 */
package com.scanlibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PolygonalDimensionsTest {

    /** Where a square of side 20 centred at (x, y) lies in the box 100 by 100. */
    private static PolygonalDimensions square(int x, int y) {
        return new PolygonalDimensions(new CropPoints(x, y, 20, 100, 100));
    }

    @Test
    public void eachMethodFindsItsSide() {
        // At 50 the square spans 40 to 60, clear of every side; at 95 it spans 85 to 105, past the
        // far side; at 5 it spans -5 to 15, past the near side.
        assertTrue(square(50, 50).Normal());
        assertTrue(square(95, 95).BottomRight());
        assertTrue(square(50, 95).Bottom());
        assertTrue(square(5, 95).BottomLeft());
        assertTrue(square(95, 50).Right());
        assertTrue(square(5, 50).Left());
        assertTrue(square(95, 5).TopRight());
        assertTrue(square(50, 5).Top());
        assertTrue(square(5, 5).TopLeft());

        PolygonalDimensions centre = square(50, 50);
        assertFalse(centre.BottomRight() || centre.Bottom() || centre.BottomLeft() || centre.Right()
                || centre.Left() || centre.TopRight() || centre.Top() || centre.TopLeft());
        assertFalse(square(95, 95).Normal());
    }
}
