/*
 * A dynamic element tagged POLYGON; DrawingTest shows that a second part inside the first is drawn
 * as a hole.
 */
package com.torrerio.mapping.dyn;

/**
 * 动态面
 */
public class DynamicPolygon extends DynamicElement {
	public DynamicPolygon() {
		mType = ElementType.POLYGON;
	}
}
