/*
 * Keeps map points in insertion order in a list that only grows; getItem with an index outside 0
 * to count minus one throws.
 */
package com.torrerio.data;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of map points.
 */
public class Point2Ds {
    private final List<Point2D> points = new ArrayList<Point2D>();

    public void add(Point2D point) {
        points.add(point);
    }

    public Point2D getItem(int index) {
        return points.get(index);
    }

    public int getCount() {
        return points.size();
    }
}
