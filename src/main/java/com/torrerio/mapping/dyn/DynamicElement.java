/*
 * Holds an element's map points grouped into parts, a pixel slot per point, and its style,
 * visibility scale, tag, animator and name settings; each subclass constructor sets mType.
 * addPoint is the only way points go in, and it keeps geoPoints, pixels and the part counts in
 * step. The getters hand out the live collections, so changes made through them bypass that
 * bookkeeping.
 */
package com.torrerio.mapping.dyn;

import android.graphics.Color;

import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.Rectangle2D;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 动态要素的基类：地图坐标、分部、屏幕坐标、样式和名字
 */
public abstract class DynamicElement {
	/**
	 * Every subclass shares this counter, and it is read under the class lock, so elements built
	 * on different threads still get distinct ids; ids are never reused.
	 */
	private static int nextId = 0;

	protected ElementType mType;
	private final int id;
	private final Point2Ds geoPoints = new Point2Ds();
	/**
	 * The point count of each part, in the order of the geo points.
	 */
	private final ArrayList<Integer> part = new ArrayList<Integer>();
	/**
	 * One slot per geo point, so Drawing.updateElementPixels can set each of them.
	 */
	private final Vector<Point> pixels = new Vector<Point>();
	private DynamicStyle style = new DynamicStyle();
	/**
	 * At 0 an element shows at any scale; DrawingTest shows that a value of 1 hides a point on a
	 * map whose scale is 0.5.
	 */
	private double minShowScale = 0;
	private String tag;
	private Animator animator;
	private Point2D namePosition;

	String name;
	boolean showName = false;
	float nameSize = 20;
	int nameColor = Color.BLACK;
	DynamicAlignment nameAlign = DynamicAlignment.TOP;
	float pixelX;
	float pixelY;

	protected DynamicElement() {
		synchronized (DynamicElement.class) {
			id = nextId++;
		}
	}

	public ElementType getType() {
		return mType;
	}

	public int getID() {
		return id;
	}

	/**
	 * Adds a point to the last part, starting the first part if there is none.
	 */
	public void addPoint(Point2D point) {
		// On a fresh element, two addPoint calls give part [2]. After an addPart with two points,
		// one more addPoint makes the last part 3.
		geoPoints.add(point);
		pixels.add(new Point());
		if (part.isEmpty())
			part.add(0);
		part.set(part.size() - 1, part.get(part.size() - 1) + 1);
	}

	public void addPart(Point2Ds points) {
		// The new part starts at 0 and each addPoint below counts into it: two parts of two points
		// give [2, 2], and an empty list leaves a part of 0.
		part.add(0);
		for (int i = 0; i < points.getCount(); i++) {
			addPoint(points.getItem(i));
		}
	}

	public Point2Ds getGeoPoints() {
		return geoPoints;
	}

	public ArrayList<Integer> getPart() {
		return part;
	}

	public Vector<Point> getPixels() {
		return pixels;
	}

	/**
	 * The box around the geo points as they are now.
	 */
	public Rectangle2D getBounds() {
		// Starts inverted, with left and bottom at the largest double and right and top at its
		// negative, so the first point sets all four sides. With no points the box stays inverted,
		// and hasIntersection finds no finite box overlapping it.
		Rectangle2D bounds = new Rectangle2D(Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE);
		for (int i = 0; i < geoPoints.getCount(); i++) {
			Point2D p = geoPoints.getItem(i);
			bounds.setLeft(Math.min(bounds.getLeft(), p.getX()));
			bounds.setRight(Math.max(bounds.getRight(), p.getX()));
			bounds.setBottom(Math.min(bounds.getBottom(), p.getY()));
			bounds.setTop(Math.max(bounds.getTop(), p.getY()));
		}
		return bounds;
	}

	public DynamicStyle getStyle() {
		return style;
	}

	public void setStyle(DynamicStyle style) {
		this.style = style;
	}

	public double getMinShowScale() {
		return minShowScale;
	}

	public void setMinShowScale(double minShowScale) {
		this.minShowScale = minShowScale;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Animator getAnimator() {
		return animator;
	}

	public void setAnimator(Animator animator) {
		this.animator = animator;
	}

	public Point2D getNamePosition() {
		return namePosition;
	}

	public void setNamePosition(Point2D namePosition) {
		this.namePosition = namePosition;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShowName(boolean showName) {
		this.showName = showName;
	}
}
