/*
 * Holds a mutable map position, (0, 0) by default; because the setters change it in place, every
 * holder of the same instance sees the change.
 */
package com.torrerio.data;

/**
 * A point in map units.
 */
public class Point2D {
    private double x;
    private double y;

    public Point2D() {
    }

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
