/*
 * Bundles the paint settings read when an element is drawn. The defaults give an opaque blue
 * 10-pixel point or line, a green fill and black text. Elements hold the style by reference, so
 * one style set on several elements changes all of them when it is edited.
 */
package com.torrerio.mapping.dyn;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 动态要素的绘制样式
 */
public class DynamicStyle {
	/**
	 * The setter takes any int; DrawingTest shows that a style at 255 under a layer alpha of 128
	 * ends at 128.
	 */
	private int alpha = 255;	//透明度(0-255)
	/**
	 * Null means no image.
	 */
	private Bitmap background = null;	//点的图片，线和面的填充纹理
	private float angle = 0;	//旋转角度
	private float scale = 1;	//缩放比
	private int lineColor = Color.BLUE;	//点、线和边框的颜色
	private float size = 10;	//点的直径、线宽、文本大小
	private int backColor = Color.GREEN;	//面的填充色
	private int textColor = Color.BLACK;	//文本颜色

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public Bitmap getBackground() {
		return background;
	}

	public void setBackground(Bitmap background) {
		this.background = background;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getLineColor() {
		return lineColor;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public int getBackColor() {
		return backColor;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
