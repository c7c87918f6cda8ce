/*
 * A dynamic element tagged Polymerizer whose count label is a caller-set string, null until
 * setCountText runs.
 */
package com.torrerio.mapping.dyn;

/**
 * 聚合点：一个圆圈中写着它所聚合的要素个数
 */
public class DynamicPolymerizer extends DynamicElement {
	private String countText;

	public DynamicPolymerizer() {
		mType = ElementType.Polymerizer;
	}

	public String getCountText() {
		return countText;
	}

	public void setCountText(String countText) {
		this.countText = countText;
	}
}
