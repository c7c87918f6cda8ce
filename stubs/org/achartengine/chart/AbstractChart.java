/*
 * Stand-in for achartengine, which no registry here serves: the base of its charts, with only what
 * the mapping library calls.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class AbstractChart {

    /**
     * Draws the chart in the box whose top left corner is (x, y).
     */
    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);
}
