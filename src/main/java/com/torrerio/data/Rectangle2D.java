/*
 * Stores a box as four separate doubles that the setters change one at a time, so left may exceed
 * right while a box is built, as DynamicElement.getBounds starts out.
 */
package com.torrerio.data;

/**
 * A rectangle in map units; y grows up, so top is above bottom.
 */
public class Rectangle2D {
    private double left;
    private double right;
    private double top;
    private double bottom;

    public Rectangle2D() {
    }

    /**
     * Arguments come as left, bottom, right, top, not in field order: new Rectangle2D(0, 0, 1000,
     * 10) is 1000 wide and 10 tall.
     */
    public Rectangle2D(double left, double bottom, double right, double top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    public double getLeft() {
        return left;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public double getRight() {
        return right;
    }

    public void setRight(double right) {
        this.right = right;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public double getBottom() {
        return bottom;
    }

    public void setBottom(double bottom) {
        this.bottom = bottom;
    }

    public Point2D getCenter() {
        // For (0, 0, 1000, 1000) the centre is (500, 500).
        return new Point2D((left + right) / 2, (top + bottom) / 2);
    }

    /**
     * Overlapping or touching rectangles intersect; a rectangle shrunk to a point counts too.
     */
    public boolean hasIntersection(Rectangle2D other) {
        // Uses closed intervals on both axes: (0, 0, 10, 10) and (10, 0, 20, 10) share only x = 10
        // and still intersect.
        return left <= other.right && other.left <= right && bottom <= other.top && other.bottom <= top;
    }
}
