/*
 * Records the screen points tapped while measuring and rebuilds a Path through them on each add.
 * It draws that path and a dot per point on a canvas that setCanvas must supply before either draw
 * method runs.
 */
package com.torrerio.mapping;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.torrerio.data.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘图工具：记录量算时点击的屏幕点，绘制经过它们的折线和节点
 */
class GeometryTracker {
	private final List<Point> points = new ArrayList<Point>();
	private final Path track = new Path();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Canvas canvas;

	void addPoint(Point point) {
		points.add(point);
		updateTrack();
	}

	Point[] getPoints() {
		// Returns a new array on each call; the Point objects in it are the same ones the list
		// holds.
		return points.toArray(new Point[0]);
	}

	void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Rebuilds the track as the polyline through the points, in the order they were added.
	 */
	void updateTrack() {
		// The whole path is rebuilt from the first point on every add. It starts with a move so
		// that no segment runs from the origin.
		track.reset();
		for (int i = 0; i < points.size(); i++) {
			if (i == 0)
				track.moveTo(points.get(i).getX(), points.get(i).getY());
			else
				track.lineTo(points.get(i).getX(), points.get(i).getY());
		}
	}

	void drawTrack() {
		// Both draw methods share the one Paint, so each sets its own style and colour first.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(Color.BLUE);
		canvas.drawPath(track, paint);
	}

	void drawNodes() {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		for (Point point : points) {
			canvas.drawCircle(point.getX(), point.getY(), 4, paint);
		}
	}
}
