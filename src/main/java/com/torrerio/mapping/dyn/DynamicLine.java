/*
 * A dynamic element tagged LINE; DrawingTest shows that both of its parts are drawn.
 */
package com.torrerio.mapping.dyn;

/**
 * 动态线
 */
public class DynamicLine extends DynamicElement {
	public DynamicLine() {
		mType = ElementType.LINE;
	}
}
