/*
 * Checks Rectangle2D.hasIntersection on overlap, shared edges, gaps and point-sized boxes, and
 * checks Toolkit.calcAngleWithLines on right, straight and half-right angles.
 */
package com.torrerio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataTest {

    @Test
    public void rectanglesIntersectWhenTheyOverlapOrTouch() {
        Rectangle2D r = new Rectangle2D(0, 0, 10, 10);
        assertTrue(r.hasIntersection(new Rectangle2D(5, 5, 15, 15)));
        // Sharing only the edge x = 10 still counts as an intersection.
        assertTrue(r.hasIntersection(new Rectangle2D(10, 0, 20, 10)));
        assertTrue(new Rectangle2D(0, 10, 10, 20).hasIntersection(r));
        // A one-unit gap on either axis does not count.
        assertFalse(r.hasIntersection(new Rectangle2D(11, 0, 20, 10)));
        assertFalse(r.hasIntersection(new Rectangle2D(0, -5, 10, -1)));
        // A box shrunk to the point (3, 4) intersects from either side.
        assertTrue(r.hasIntersection(new Rectangle2D(3, 4, 3, 4)));
        assertTrue(new Rectangle2D(3, 4, 3, 4).hasIntersection(r));
    }

    @Test
    public void angleBetweenLinesIsInDegrees() {
        Point vertex = new Point(100, 100);
        assertEquals(90, Toolkit.calcAngleWithLines(vertex, new Point(200, 100), vertex, new Point(100, 0)), 1e-9);
        assertEquals(180, Toolkit.calcAngleWithLines(vertex, new Point(200, 100), vertex, new Point(0, 100)), 1e-9);
        // For directions (100, 0) and (50, -50), the cross is -5000 and the dot 5000, so the angle
        // is 45 degrees.
        assertEquals(45, Toolkit.calcAngleWithLines(vertex, new Point(200, 100), vertex, new Point(150, 50)), 1e-9);
    }
}
