/*
 * Overlays a map with a measuring tool. A tap, meaning a touch that stays within five pixels of
 * where it went down, adds the screen point to a GeometryTracker and sends its map coordinate to a
 * native measure object created by the constructor. Each redraw paints the tracked path, its nodes
 * and a label. The label shows an area, a length or inner-vertex angles depending on the Action
 * given at construction. It appears only once the last native call reported a result.
 */
package com.torrerio.mapping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.Toolkit;

import java.text.NumberFormat;

class MeasureView extends View {

	private Map map;
	private PointF downPoint;
	private NumberFormat numberFormat;
	// 绘图工具
	private GeometryTracker tracker;
	private boolean hasResult;
	/**
	 * Kept in map coordinates and converted with mapToPixel at each draw, so the label is placed
	 * using the map's transform at draw time.
	 */
	private Point2D lastMapPoint;
	private Action currentAction;
	private Paint labelPaint;
	private  long measureHandle;
	private MotionEvent lastEvent;
	private boolean touchActive = false;

	MeasureView(Context context, Map map, Action action) {
		super(context);
		this.map = map;
		currentAction = action;
		downPoint = new PointF();
		numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(2);
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(15);
		tracker = new GeometryTracker();
		measureHandle = MapMeasureNative.jni_New();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleTouch(event);
		return super.onTouchEvent(event);
	}

	/**
	 * An event counts as a repeat when its time, action index and pointer count equal the previous
	 * one's, so a touch handled twice adds only one point. A copy is stored because the framework
	 * may reuse the original event object.
	 */
	private boolean isDuplicateEvent(MotionEvent event) {
		boolean isDuplicate = false;
		if (lastEvent == null) {
			lastEvent = MotionEvent.obtain(event);
		} else {
			isDuplicate = lastEvent.getEventTime() == event.getEventTime() && lastEvent.getActionIndex() == event.getActionIndex() && lastEvent.getPointerCount() == event.getPointerCount();
			lastEvent = MotionEvent.obtain(event);
		}
		return isDuplicate;
	}

	boolean handleTouch(MotionEvent event) {
		if (isDuplicateEvent(event)) {
			return true;
		}

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				 onTouchDown(event);
				break;
			case MotionEvent.ACTION_UP:
				onTouchUp(event);
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchMove(event);
				break;
		}

		invalidate();

		return true;
	}
	private boolean onTouchDown(MotionEvent event) {
		touchActive = true;
		downPoint.x = event.getX(0);
		downPoint.y = event.getY(0);
		return true;
	}
	/**
	 * Example: down at (100,100) and a move to (104,107) gives a dy of 7, above 5, so the touch
	 * stops counting as a tap and the later ACTION_UP adds no point.
	 */
	private boolean onTouchMove(MotionEvent event) {
		// 移动超过5像素则不再视为点击
		if ((Math.abs(event.getX(0) - downPoint.x) > 5)|| (Math.abs(event.getY(0) - downPoint.y) > 5)) {
			touchActive = false;
		}
		tracker.updateTrack();
		return true;
	}

	private boolean onTouchUp(MotionEvent event) {
		int x=(int)event.getX();
		int y=(int) event.getY();
		// Only a tap reaches here: the tracker gets pixel coordinates for drawing, while the
		// native measure gets the map coordinates from pixelToMap.
		if (touchActive) {
			tracker.addPoint(new Point(x, y));
			touchActive = false;
			Point2D p = map.pixelToMap(new Point(x, y));
			hasResult = MapMeasureNative.jni_OnTouch(measureHandle, p.getX(), p.getY());
			lastMapPoint = p;
		}
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(tracker!=null){
			tracker.setCanvas(canvas);
			tracker.drawTrack();
			tracker.drawNodes();
			drawMeasureLabel( canvas);
		}
	}
	private void drawMeasureLabel(  Canvas canvas) {
		double currentValue;
		String label="";
		if (hasResult) {
			if(currentAction==Action.MEASUREANGLE){
				Point[] points = tracker.getPoints();
	            // Walks the inner vertices only, from the second-last down to the second, and
	            // measures the angle between the segments to each vertex's neighbours. With three
	            // points only index 1 is labelled; with fewer the loop does not run.
	            for (int i = points.length-2; i > 0; i--) {

					Point vertex = points[i];
					double degree = Toolkit.calcAngleWithLines(vertex, points[i + 1],vertex, points[i - 1]);
					label=buildLabel("Current_Angle",numberFormat.format(degree),"Unit_Angle");
					labelPaint.setColor(Color.argb(127, 0, 0, 0));
					RectF r = new RectF();
					// The box spans 5 to 25 pixels below and right of the anchor and is 10 pixels
					// wider than the text. Text starts at +10 with its baseline at +20, leaving 5
					// pixels of padding.
					r.left = vertex.getX() + 5;
					r.top = vertex.getY() + 5;
					r.right = vertex.getX() + labelPaint.measureText(label) + 15;
					r.bottom = vertex.getY() + 25;
					canvas.drawRoundRect(r, 3, 3, labelPaint);// 绘制一个圆角矩形
					labelPaint.setColor(Color.WHITE);
					labelPaint.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(label, vertex.getX() + 10, vertex.getY() + 20, labelPaint);
				}
	        }else{
		        if (currentAction == Action.MEASUREAREA) {
			        currentValue = MapMeasureNative.jni_GetCurrentArea(measureHandle);
			        // Example: 2,500,000 becomes 2.5 under the KiloMeter unit key, while 1,000,000
			        // stays in metres because the test is strict.
			        if (currentValue > 1000 * 1000) {
				        label = buildLabel("Current_Area", numberFormat.format(currentValue / 1000000),
						        "Unit_Area_KiloMeter");
			        } else {
				        label = buildLabel("Current_Area", numberFormat.format(currentValue),
						        "Unit_Area_Meter");
			        }
		        } else if (currentAction == Action.MEASURELENGTH)  {
			        currentValue = MapMeasureNative.jni_GetCurrentLength(measureHandle);// 获取当前量算长度
			        // Example: 1234.567 is shown as 1.23 under the KiloMeter key, since
			        // numberFormat keeps at most two decimals.
			        if (currentValue > 1000) {
				        label = buildLabel("Current_Length", numberFormat.format(currentValue / 1000),
						        "Unit_Length_KiloMeter");
			        } else {
				        label = buildLabel("Current_Length", numberFormat.format(currentValue),
						        "Unit_Length_Meter");
			        }
		        }
		        labelPaint.setColor(Color.argb(127, 0, 0, 0));
		        Point p = map.mapToPixel(lastMapPoint);
		        RectF r = new RectF();
		        r.left = p.getX() + 5;
		        r.top = p.getY() + 5;
		        r.right = p.getX() + labelPaint.measureText(label) + 15;
		        r.bottom = p.getY() + 25;
		        canvas.drawRoundRect(r, 3, 3, labelPaint);// 绘制一个圆角矩形
		        labelPaint.setColor(Color.WHITE);
		        labelPaint.setTextAlign(Paint.Align.LEFT);
		        canvas.drawText(label, p.getX() + 10, p.getY() + 20, labelPaint);
	        }

		}
	}
	/**
	 * Looks up the caption and unit by key in mapping_resources and joins them as caption, number,
	 * space, unit, with no separator between caption and number.
	 */
	private String buildLabel(String textKey, String number, String unitKey) {
		String text = ResourceHelper.getString("", textKey, "mapping_resources");
		String unit = ResourceHelper.getString("", unitKey, "mapping_resources");
		return text + number + " " + unit;
	}
}
