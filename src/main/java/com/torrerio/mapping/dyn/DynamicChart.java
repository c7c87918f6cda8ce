/*
 * Draws a chart-library chart inside a box of chartWidth by chartHeight pixels, centred on the
 * given pixel. mChart starts null, so a subclass must set it before draw runs.
 */
package com.torrerio.mapping.dyn;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.chart.AbstractChart;
import org.achartengine.renderer.DefaultRenderer;

/**
 * 动态图表的基类：图表绘制在以定位点为中心的方框中
 */
public abstract class DynamicChart extends DynamicElement {
	protected AbstractChart mChart = null;
	protected DefaultRenderer mRenderer = null;

	private int chartWidth = 240;	//图表方框的宽度(像素)
	private int chartHeight = 180;	//图表方框的高度(像素)

	/**
	 * The colour of axes and labels, readable on the chart's black background.
	 */
	public int getAxesColor() {
		return Color.LTGRAY;
	}

	public void setChartSize(int width, int height) {
		this.chartWidth = width;
		this.chartHeight = height;
	}

	public void draw(Canvas canvas, int x, int y, Paint paint) {
		// Uses integer halves: at pixel (250, 250) the default 240 by 180 box starts at (130,
		// 160).
		mChart.draw(canvas, x - chartWidth / 2, y - chartHeight / 2, chartWidth, chartHeight, paint);
	}
}
