/*
 * Holds an integer pixel position; the no-argument constructor leaves it at (0, 0), which serves
 * as an empty pixel slot.
 */
package com.torrerio.data;

/**
 * A point in screen pixels.
 */
public class Point {
    private int x;
    private int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
