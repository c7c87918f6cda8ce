/*
 * Measures the unsigned angle between two pixel-space lines from their direction vectors.
 */
package com.torrerio.data;

/**
 * Geometry helpers.
 */
public class Toolkit {

    /**
     * The angle in degrees, 0 to 180, between line a1-a2 and line b1-b2.
     */
    public static double calcAngleWithLines(Point a1, Point a2, Point b1, Point b2) {
        double ax = a2.getX() - a1.getX(), ay = a2.getY() - a1.getY();
        double bx = b2.getX() - b1.getX(), by = b2.getY() - b1.getY();
        // atan2 of the cross and dot products gives the signed angle from -180 to 180, and abs
        // folds it to 0 to 180. For directions (100, 0) and (0, -100) the cross is -10000 and the
        // dot 0, giving -90 and then 90.
        return Math.toDegrees(Math.abs(Math.atan2(ax * by - ay * bx, ax * bx + ay * by)));
    }
}
