/*
 * A dynamic element tagged POINT that also carries where its image sits relative to the anchor,
 * centred by default.
 */
package com.torrerio.mapping.dyn;

/**
 * 动态点，有图片时按对齐方式放置
 */
public class DynamicPoint extends DynamicElement {
	private DynamicAlignment alignment = DynamicAlignment.CENTER;

	public DynamicPoint() {
		mType = ElementType.POINT;
	}

	public DynamicAlignment getAlignment() {
		return alignment;
	}

	public void setAlignment(DynamicAlignment alignment) {
		this.alignment = alignment;
	}
}
