/*
 * Drives a MeasureView with synthetic touch events on a 1000-unit map shown in 500 pixels and
 * captures the label it draws. The tests check the length, area and angle readouts, and that a
 * drag adds no vertex.
 */
package com.torrerio.mapping;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.torrerio.data.Rectangle2D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasureViewTest {

    /** A Canvas that keeps the strings drawn on it. */
    private static class TextCanvas extends Canvas {
        /**
         * Only this drawText overload is recorded; each string is still drawn.
         */
        final List<String> texts = new ArrayList<>();

        TextCanvas() {
            super(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    private final Map map = new Map(new Rectangle2D(0, 0, 1000, 1000), 500, 500);
    /**
     * JUnit makes a new instance per test, so event times restart at 0 and rise by one per event.
     */
    private long time = 0;

    private void send(MeasureView view, int action, int x, int y) {
        view.onTouchEvent(MotionEvent.obtain(0, time++, action, x, y, 0));
    }

    private List<String> labels(Action action, boolean dragFirst) {
        MeasureView view = new MeasureView(RuntimeEnvironment.getApplication(), map, action);
        // Pixel taps (100, 400), (400, 400) and (400, 100) are map points (200, 200), (800, 200)
        // and (800, 800). With dragFirst, a drag from the first pixel takes the first tap's place.
        int[][] taps = dragFirst ? new int[][] {{400, 400}, {400, 100}} : new int[][] {{100, 400}, {400, 400}, {400, 100}};
        if (dragFirst) {
            send(view, MotionEvent.ACTION_DOWN, 100, 400);
            // Sends a move of six pixels between down and up, which the test expects to add no
            // vertex.
            send(view, MotionEvent.ACTION_MOVE, 106, 400);
            send(view, MotionEvent.ACTION_UP, 106, 400);
        }
        for (int[] tap : taps) {
            send(view, MotionEvent.ACTION_DOWN, tap[0], tap[1]);
            send(view, MotionEvent.ACTION_UP, tap[0], tap[1]);
        }
        TextCanvas canvas = new TextCanvas();
        // onDraw is protected but reachable from this package, so the test needs no layout.
        view.onDraw(canvas);
        return canvas.texts;
    }

    @Test
    public void everyTapAddsAVertexToTheLength() {
        // Two legs of 600 units make 1200, shown as 1.2 km.
        assertEquals(List.of("Length: 1.2 km"), labels(Action.MEASURELENGTH, false));
    }

    @Test
    public void areaBelowASquareKilometreIsInSquareMetres() {
        // The right triangle has legs of 600 and 600, so its area is 600 * 600 / 2 = 180000, under
        // the 1000000 of a square kilometre.
        assertEquals(List.of("Area: 180,000 m\u00b2"), labels(Action.MEASUREAREA, false));
    }

    @Test
    public void angleLabelsTheMiddleVertex() {
        // At (800, 200) the legs run to (200, 200) and (800, 800), at right angles.
        assertEquals(List.of("Angle: 90 \u00b0"), labels(Action.MEASUREANGLE, false));
    }

    @Test
    public void aDragAddsNoVertex() {
        // Only the leg from (800, 200) to (800, 800) counts, giving 600.
        assertEquals(List.of("Length: 600 m"), labels(Action.MEASURELENGTH, true));
    }
}
