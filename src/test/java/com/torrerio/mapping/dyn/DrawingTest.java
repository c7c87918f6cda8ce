/*
 * Renders a DynamicView over a 1000-unit map into a 500 x 500 bitmap and reads pixels back. It
 * checks each element kind, the minimum show scale, layer alpha, polygon holes, multi-part lines,
 * names, the polymerizer, a running animation and bar heights. Nothing paints a background, so
 * untouched pixels stay 0. Label tests count dark pixels in a box rather than matching glyphs.
 */
package com.torrerio.mapping.dyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.Rectangle2D;
import com.torrerio.mapping.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
    // 0..1000 map units in 500 x 500 pixels: map (x, y) is pixel (x / 2, 500 - y / 2).
    private final DynamicView view = new DynamicView(RuntimeEnvironment.getApplication(),
            new Map(new Rectangle2D(0, 0, 1000, 1000), 500, 500));

    /**
     * Layout must come before draw, or the view has no size.
     */
    private Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        view.layout(0, 0, 500, 500);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Adds the pairs with addPoint, so they all land in one part, and returns the element so it
     * can go straight into addElement.
     */
    private static <T extends DynamicElement> T with(T element, double... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            element.addPoint(new Point2D(xy[i], xy[i + 1]));
        }
        return element;
    }

    /** Counts the pixels of the colour, at any alpha, in the box from (x0, y0) to (x1, y1). */
    private static int count(Bitmap bitmap, int color, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                // ORing in full alpha compares only the colour, so half-transparent green
                // 0x8000FF00 becomes 0xFF00FF00, which is Color.GREEN; fully transparent pixels
                // are skipped.
                if (Color.alpha(bitmap.getPixel(x, y)) > 0 && (bitmap.getPixel(x, y) | 0xFF000000) == color) n++;
            }
        }
        return n;
    }

    @Test
    public void aPointIsDrawnUnlessItsMinShowScaleIsAboveTheMapScale() {
        // Map (500, 500) is pixel (250, 250). The hidden point at map (200, 200) would be pixel
        // (100, 400), the centre of the checked box, and its minimum show scale of 1 is above this
        // map's 0.5.
        view.addElement(with(new DynamicPoint(), 500, 500));
        DynamicPoint hidden = with(new DynamicPoint(), 200, 200);
        hidden.setMinShowScale(1);
        view.addElement(hidden);
        Bitmap bitmap = render();
        assertEquals(Color.BLUE, bitmap.getPixel(250, 250));
        assertEquals(0, count(bitmap, Color.BLUE, 90, 390, 110, 410));
    }

    @Test
    public void aPolygonIsFilledAndTheLayerAlphaApplies() {
        // Map 100 to 300 is pixels 50 to 150 across and rows 350 to 450, so pixel (100, 400) lies
        // inside.
        view.addElement(with(new DynamicPolygon(), 100, 100, 300, 100, 300, 300, 100, 300));
        assertEquals(Color.GREEN, render().getPixel(100, 400));
        view.setAlpha(128);
        assertEquals(128, Color.alpha(render().getPixel(100, 400)));
    }

    @Test
    public void aNamedBitmapPointIsLabelledAtItsPixel() {
        DynamicPoint point = with(new DynamicPoint(), 500, 500);
        Bitmap icon = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        point.getStyle().setBackground(icon);
        point.setName("Station");
        point.setShowName(true);
        view.addElement(point);
        assertTrue(count(render(), Color.BLACK, 200, 210, 300, 245) > 20);
    }

    @Test
    public void anInnerRingIsAHoleAndEachPartIsFilledOnce() {
        DynamicPolygon polygon = new DynamicPolygon();
        Point2Ds outer = new Point2Ds();
        Point2Ds inner = new Point2Ds();
        for (double[] xy : new double[][] {{100, 100}, {500, 100}, {500, 500}, {100, 500}}) {
            outer.add(new Point2D(xy[0], xy[1]));
            // The inner ring, map 200 to 400, covers pixels 100 to 200 across and rows 300 to 400;
            // the outer ring covers pixels 50 to 250 and rows 250 to 450.
            inner.add(new Point2D(xy[0] / 2 + 150, xy[1] / 2 + 150));
        }
        polygon.addPart(outer);
        polygon.addPart(inner);
        view.addElement(polygon);
        view.setAlpha(128);
        Bitmap bitmap = render();
        // Pixel (150, 350) lies in the hole. Pixel (75, 350) lies only in the outer ring, and its
        // alpha of 128 shows one fill, since a second pass at 128 would give about 192.
        assertEquals(0, bitmap.getPixel(150, 350));
        assertEquals(128, Color.alpha(bitmap.getPixel(75, 350)));
    }

    @Test
    public void bothPartsOfALineAreDrawn() {
        DynamicLine line = new DynamicLine();
        Point2Ds first = new Point2Ds();
        first.add(new Point2D(100, 900));
        first.add(new Point2D(400, 900));
        Point2Ds second = new Point2Ds();
        second.add(new Point2D(600, 100));
        second.add(new Point2D(900, 100));
        line.addPart(first);
        line.addPart(second);
        view.addElement(line);
        Bitmap bitmap = render();
        // The first part runs along row 50 from pixel 50 to 200 and the second along row 450 from
        // 300 to 450; the box around (250, 50) lies past the first part's end.
        assertEquals(Color.BLUE, bitmap.getPixel(125, 50));
        assertEquals(Color.BLUE, bitmap.getPixel(375, 450));
        assertEquals(0, count(bitmap, Color.BLUE, 240, 40, 260, 60));
    }

    @Test
    public void aTextAndItsNameAreWritten() {
        DynamicText text = with(new DynamicText(), 500, 500);
        text.setText("Hello");
        text.setName("Station");
        text.setShowName(true);
        // The text is anchored at pixel (250, 250) and its name at map (500, 200), pixel (250,
        // 400); each box below checks one of them.
        text.setNamePosition(new Point2D(500, 200));
        view.addElement(text);
        Bitmap bitmap = render();
        assertTrue(count(bitmap, Color.BLACK, 250, 230, 320, 252) > 20);
        assertTrue(count(bitmap, Color.BLACK, 200, 370, 300, 395) > 20);
    }

    @Test
    public void aPolymerizerIsARedCircleWithItsCount() {
        DynamicPolymerizer polymerizer = with(new DynamicPolymerizer(), 500, 500);
        polymerizer.setCountText("12");
        view.addElement(polymerizer);
        Bitmap bitmap = render();
        // Twenty pixels right of the centre (250, 250) is still inside the circle, which is drawn
        // red at alpha 160.
        assertEquals(Color.argb(160, 255, 0, 0), bitmap.getPixel(270, 250));
        assertTrue(count(bitmap, Color.WHITE, 238, 240, 262, 260) > 10);
    }

    @Test
    public void aTranslateAnimatorShiftsAPolygonWhileItRuns() {
        DynamicPolygon polygon = with(new DynamicPolygon(), 200, 200, 300, 200, 300, 300, 200, 300);
        polygon.setAnimator(new TranslateAnimator(400, 0, 1000));
        view.addElement(polygon);
        view.startAnimation(polygon);
        // Idling the main looper advances the clock that SystemClock reads, so the fraction is
        // 0.5. The shift is then 200 units, 100 pixels, moving the square from pixels 100 to 150
        // across to pixels 200 to 250.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Bitmap bitmap = render();
        assertEquals(Color.GREEN, bitmap.getPixel(225, 375));
        assertEquals(0, bitmap.getPixel(125, 375));
    }

    /** The height of each bar of the colour, left to right, read from the columns it fills. */
    private static List<Integer> barHeights(Bitmap bitmap, int color) {
        List<Integer> heights = new ArrayList<>();
        int previous = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int height = count(bitmap, color, x, 0, x + 1, bitmap.getHeight());
            // A bar's height comes from the first column of each run of coloured columns, so bars
            // must be separated by columns without the colour.
            if (height > 0 && previous == 0) heights.add(height);
            previous = height;
        }
        return heights;
    }

    @Test
    public void aBarChartShowsEachSeriesInItsColourAtItsValues() {
        DynBarChart chart = with(new DynBarChart(), 500, 500);
        chart.addChartData("2025", new double[] {10, 20}, Color.RED);
        chart.addChartData("2026", new double[] {20, 40}, Color.BLUE);
        view.addElement(chart);
        Bitmap bitmap = render();
        List<Integer> red = barHeights(bitmap, Color.RED);
        List<Integer> blue = barHeights(bitmap, Color.BLUE);
        assertEquals(2, red.size());
        assertEquals(2, blue.size());
        // Values 10, 20, 20 and 40 must give bar heights in the ratio 1 : 2 : 2 : 4, within a
        // pixel.
        assertEquals(red.get(0) * 2, red.get(1), 1);
        assertEquals(red.get(0) * 2, blue.get(0), 1);
        assertEquals(red.get(0) * 4, blue.get(1), 1);
    }
}
