/*
 * Keeps elements in a Storage built from the map's bounds and draws them through a Drawing. Each
 * onDraw takes what queryByScale returns for the map's box and scale, refreshes those elements'
 * pixels, draws each element, then draws their names. Adding, removing and clearing go straight to
 * storage without invalidate, so the caller must request a redraw, while setAlpha and
 * startAnimation invalidate themselves. Running animations keep onDraw invalidating until every
 * animator has finished.
 */
package com.torrerio.mapping.dyn;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.torrerio.data.Rectangle2D;
import com.torrerio.mapping.Map;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 动态图层：在地图之上绘制动态要素，要素存放在四叉树中
 */
public class DynamicView extends View {
	/**
	 * Storage refuses new elements once it holds this many.
	 */
	public static int maxElementCount = 10000;

	private final Map map;
	private final Drawing drawing;
	private final Storage storage;
	/**
	 * Ids of elements whose animation is running; they stay pending in the storage until it ends.
	 */
	private final Set<Integer> animatingIds = new HashSet<Integer>();

	public DynamicView(Context context, Map map) {
		super(context);
		this.map = map;
		this.drawing = new Drawing(map);
		// The storage is built once, from the bounds the map has at construction.
		this.storage = new Storage(map.getBounds());
	}

	public boolean addElement(DynamicElement element) {
		return storage.add(element);
	}

	public boolean removeElement(DynamicElement element) {
		return storage.remove(element);
	}

	public boolean removeElement(int id) {
		return storage.removeById(id);
	}

	public int removeElements(String tag) {
		return storage.removeByTag(tag);
	}

	public DynamicElement getElement(int id) {
		return storage.getById(id);
	}

	public List<DynamicElement> getElements(int[] ids) {
		return storage.getByIds(ids);
	}

	public List<DynamicElement> getElements(String tag) {
		return storage.getByTag(tag);
	}

	public List<DynamicElement> getElements() {
		return storage.getAll();
	}

	public List<DynamicElement> query(Rectangle2D rectangle2D) {
		return storage.query(rectangle2D);
	}

	public void clear() {
		storage.clear();
	}

	public int getCount() {
		return storage.getCount();
	}

	/**
	 * Re-indexes an element whose points have changed.
	 */
	public void updateElement(DynamicElement element) {
		storage.removeFromTree(element);
	}

	public void startAnimation(DynamicElement element) {
		// The element must already have an animator, or this throws. Marking it pending and
		// invalidating starts the redraw loop that onDraw keeps going.
		element.getAnimator().start();
		storage.addPending(element.getID());
		animatingIds.add(element.getID());
		invalidate();
	}

	/**
	 * The layer alpha (0-255) that Drawing multiplies into each style; View.setAlpha(float) stays
	 * the view's own opacity.
	 */
	public void setAlpha(int alpha) {
		drawing.setAlpha(alpha);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		List<DynamicElement> elements = storage.queryByScale(map.getBounds(), map.getScale());
		// Pixels are refreshed before any drawing, so elements and names use the current map
		// positions.
		drawing.updateElementPixels(elements);
		for (DynamicElement element : elements) {
			drawing.draw(canvas, element);
		}
		// Names go after all elements, so no later shape covers them.
		drawing.drawNames(canvas, elements, false);

		// Removing through the iterator avoids ConcurrentModificationException. An id whose
		// element has left the storage is dropped as well.
		for (Iterator<Integer> it = animatingIds.iterator(); it.hasNext();) {
			int id = it.next();
			DynamicElement element = storage.getById(id);
			if (element == null || !element.getAnimator().isAnimating()) {
				storage.removePending(id);
				it.remove();
			}
		}
		// Each frame asks for another while any animation runs; DrawingTest checks a polygon
		// halfway through its animation.
		if (!animatingIds.isEmpty())
			invalidate();
	}
}
