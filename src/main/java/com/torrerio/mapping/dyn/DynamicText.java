/*
 * A dynamic element tagged TEXT whose string is drawn at its point; the string is null until set.
 */
package com.torrerio.mapping.dyn;

/**
 * 动态文本
 */
public class DynamicText extends DynamicElement {
	private String text;

	public DynamicText() {
		mType = ElementType.TEXT;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
