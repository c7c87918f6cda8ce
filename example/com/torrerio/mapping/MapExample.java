/*
 * Builds one map of 0 to 1000 units per axis in a 500 x 500 pixel view and uses it for two
 * renders. The first is a DynamicView holding one element of every kind. The second is a
 * MeasureView in length mode, fed three taps. write lays out each view, draws it into a white
 * bitmap and saves that as a PNG. The target directory must already exist, or FileOutputStream
 * throws.
 */
package com.torrerio.mapping;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.Rectangle2D;
import com.torrerio.mapping.dyn.DynBarChart;
import com.torrerio.mapping.dyn.DynamicLine;
import com.torrerio.mapping.dyn.DynamicPoint;
import com.torrerio.mapping.dyn.DynamicPolygon;
import com.torrerio.mapping.dyn.DynamicPolymerizer;
import com.torrerio.mapping.dyn.DynamicText;
import com.torrerio.mapping.dyn.DynamicView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The library's example, run under Robolectric: mvn -q test -Dtest=MapExample
 * It draws a dynamic layer into target/example-dynamic.png and a length measurement into
 * target/example-measure.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapExample {

    /**
     * Turns a flat x, y, x, y list into points, in order. The count must be even, since an odd
     * trailing value makes xy[i + 1] run past the end.
     */
    private static Point2Ds points(double... xy) {
        Point2Ds points = new Point2Ds();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new Point2D(xy[i], xy[i + 1]));
        }
        return points;
    }

    private static void write(android.view.View view, String file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        // ARGB_8888 bitmaps start fully transparent, so the white erase gives the PNG a visible
        // background.
        bitmap.eraseColor(Color.WHITE);
        // The view has no size until it is laid out, so layout must come before draw.
        view.layout(0, 0, 500, 500);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }

    @Test
    public void run() throws IOException {
        // Scale is min(500 / 1000, 500 / 1000) = 0.5 pixels per unit, so the point at (150, 850)
        // lands on pixel (75, 75).
        Map map = new Map(new Rectangle2D(0, 0, 1000, 1000), 500, 500);

        DynamicView dynamicView = new DynamicView(RuntimeEnvironment.getApplication(), map);
        DynamicPoint point = new DynamicPoint();
        point.addPoint(new Point2D(150, 850));
        point.getStyle().setSize(20);
        dynamicView.addElement(point);
        DynamicLine line = new DynamicLine();
        // Two separate parts of two points each, so they are drawn as two strokes rather than one
        // joined polyline.
        line.addPart(points(100, 650, 400, 750));
        line.addPart(points(100, 600, 400, 700));
        line.getStyle().setSize(4);
        dynamicView.addElement(line);
        DynamicPolygon polygon = new DynamicPolygon();
        polygon.addPart(points(550, 600, 900, 600, 800, 900, 600, 850));
        dynamicView.addElement(polygon);
        DynamicText text = new DynamicText();
        text.addPoint(new Point2D(350, 900));
        text.setText("Dynamic layer");
        text.getStyle().setSize(24);
        text.setName("station");
        text.setShowName(true);
        dynamicView.addElement(text);
        DynamicPolymerizer polymerizer = new DynamicPolymerizer();
        polymerizer.addPoint(new Point2D(150, 350));
        polymerizer.setCountText("12");
        dynamicView.addElement(polymerizer);
        DynBarChart chart = new DynBarChart();
        chart.addPoint(new Point2D(650, 250));
        chart.addChartData("2025", new double[] {3, 5, 2}, Color.rgb(230, 120, 30));
        chart.addChartData("2026", new double[] {4, 6, 3}, Color.rgb(60, 160, 220));
        chart.setXTitle("month");
        dynamicView.addElement(chart);
        write(dynamicView, "target/example-dynamic.png");
        System.out.println("elements in the map's bounds: " + dynamicView.query(map.getBounds()).size());

        MeasureView measureView = new MeasureView(RuntimeEnvironment.getApplication(), map, Action.MEASURELENGTH);
        // Taps are in pixels: (50, 450), (350, 450) and (350, 150) are map points (100, 100),
        // (700, 100) and (700, 700), which makes two legs of 600 units each.
        int[][] taps = {{50, 450}, {350, 450}, {350, 150}};
        // Each event gets a later event time than the one before it.
        long time = 0;
        for (int[] tap : taps) {
            // A tap is a down and an up at the same pixel. MeasureViewTest shows that a move
            // between them adds no vertex.
            measureView.onTouchEvent(MotionEvent.obtain(0, time++, MotionEvent.ACTION_DOWN, tap[0], tap[1], 0));
            measureView.onTouchEvent(MotionEvent.obtain(0, time++, MotionEvent.ACTION_UP, tap[0], tap[1], 0));
        }
        write(measureView, "target/example-measure.png");
    }
}
