/*
 * Stand-in for achartengine, which no registry here serves: a bar chart drawn on a Canvas from a
 * dataset and its renderer, with only what the mapping library calls.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.Map;

public class BarChart extends AbstractChart {

    public enum Type {
        DEFAULT
    }

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    private float left;
    private float right;
    private float top;
    private float bottom;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /**
     * The axis bounds are used exactly as set on the renderer and are never fitted to the dataset,
     * unlike achartengine, which takes any bound left unset from the series' own minimum and
     * maximum.
     */
    private float xPixel(double x) {
        return (float) (left + (x - renderer.getXAxisMin()) / (renderer.getXAxisMax() - renderer.getXAxisMin()) * (right - left));
    }

    private float yPixel(double y) {
        return (float) (bottom - (y - renderer.getYAxisMin()) / (renderer.getYAxisMax() - renderer.getYAxisMin()) * (bottom - top));
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        float labelSize = renderer.getLabelsTextSize();
        float titleSize = renderer.getAxisTitleTextSize();
        left = x + labelSize * 2 + titleSize;
        right = x + width - 10;
        top = y + labelSize + 5;
        bottom = y + height - labelSize - titleSize - 10;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getBackgroundColor());
        canvas.drawRect(x, y, x + width, y + height, paint);

        paint.setColor(renderer.getXLabelsColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(renderer.getYLabelsColor());
        canvas.drawLine(left, top, left, bottom, paint);

        // Each category's bars share the category's width less the spacing, one bar per series.
        int seriesCount = dataset.getSeriesCount();
        float groupWidth = (float) ((xPixel(1) - xPixel(0)) / (1 + renderer.getBarSpacing()));
        float barWidth = groupWidth / seriesCount;
        float base = yPixel(0);
        paint.setTextSize(labelSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < seriesCount; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                double value = series.getY(i);
                float barLeft = xPixel(series.getX(i)) - groupWidth / 2 + s * barWidth;
                float barTop = Math.min(yPixel(value), base);
                paint.setColor(seriesRenderer.getColor());
                canvas.drawRect(barLeft, barTop, barLeft + barWidth, Math.max(yPixel(value), base), paint);
                if (seriesRenderer.isDisplayChartValues()) {
                    paint.setColor(renderer.getYLabelsColor());
                    canvas.drawText(value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value),
                            barLeft + barWidth / 2, barTop - 3, paint);
                }
            }
        }

        paint.setColor(renderer.getXLabelsColor());
        paint.setTextAlign(renderer.getXLabelsAlign());
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), xPixel(label.getKey()), bottom + labelSize + 2, paint);
        }
        paint.setColor(renderer.getYLabelsColor());
        paint.setTextAlign(renderer.getYLabelsAlign());
        for (Map.Entry<Double, String> label : renderer.getYTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), left - labelSize, yPixel(label.getKey()) + labelSize / 3, paint);
        }

        paint.setTextSize(titleSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(renderer.getXLabelsColor());
        canvas.drawText(renderer.getXTitle(), (left + right) / 2, y + height - 5, paint);
        paint.setColor(renderer.getYLabelsColor());
        canvas.save();
        canvas.rotate(-90, x + titleSize, (top + bottom) / 2);
        canvas.drawText(renderer.getYTitle(), x + titleSize, (top + bottom) / 2, paint);
        canvas.restore();
    }
}
