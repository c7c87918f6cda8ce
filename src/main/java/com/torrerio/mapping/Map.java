/*
 * Converts points both ways between map units and pixels about the bounds' centre, flipping y
 * because pixel rows grow downward. convertToPiexl applies mapToPixel to a whole list, and
 * pixelToMap undoes mapToPixel except for the rounding to whole pixels.
 */
package com.torrerio.mapping;

import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.Rectangle2D;

import java.util.ArrayList;

/**
 * The map whose coordinates the dynamic layer and measuring work in: a view of width x height
 * pixels showing bounds centred, at one scale for both axes. The map engine's own map, which draws
 * the layers, is not rebuilt here.
 */
public class Map {
    private final Rectangle2D bounds;
    private final int width;
    private final int height;
    private final double scale;

    public Map(Rectangle2D bounds, int width, int height) {
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        // The smaller axis ratio wins so the whole bounds fits: a 2000 by 1000 box in 500 x 500
        // gives min(0.25, 0.5) = 0.25, which leaves spare rows.
        this.scale = Math.min(width / (bounds.getRight() - bounds.getLeft()),
                height / (bounds.getTop() - bounds.getBottom()));
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    /**
     * Pixels per map unit, so larger when zoomed in.
     */
    public double getScale() {
        return scale;
    }

    public Point mapToPixel(Point2D point) {
        Point2D center = bounds.getCenter();
        // With bounds 0 to 1000 and scale 0.5, map (150, 850) gives x = 250 + (150 - 500) * 0.5 =
        // 75 and y = 250 - (850 - 500) * 0.5 = 75, each rounded to the nearest pixel.
        return new Point((int) Math.round(width / 2.0 + (point.getX() - center.getX()) * scale),
                (int) Math.round(height / 2.0 - (point.getY() - center.getY()) * scale));
    }

    public Point2D pixelToMap(Point point) {
        Point2D center = bounds.getCenter();
        // No rounding here: pixel (50, 450) gives x = 500 + (50 - 250) / 0.5 = 100 and y = 500 -
        // (450 - 250) / 0.5 = 100.
        return new Point2D(center.getX() + (point.getX() - width / 2.0) / scale,
                center.getY() - (point.getY() - height / 2.0) / scale);
    }

    public ArrayList<Point> convertToPiexl(Point2Ds points) {
        ArrayList<Point> pixels = new ArrayList<Point>();
        for (int i = 0; i < points.getCount(); i++) {
            pixels.add(mapToPixel(points.getItem(i)));
        }
        return pixels;
    }
}
