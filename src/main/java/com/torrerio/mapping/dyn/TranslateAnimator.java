/*
 * Scales the full offset by the elapsed fraction: an offset of 400 over 1000 ms reads 200 at 500
 * ms and stays 400 after the end.
 */
package com.torrerio.mapping.dyn;

/**
 * 平移动画，偏移量以地图单位计，随时间线性增长
 */
public class TranslateAnimator extends Animator {
	private final double offsetX;
	private final double offsetY;

	public TranslateAnimator(double offsetX, double offsetY, int duration) {
		super(3, duration);
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public double getOffsetX() {
		return offsetX * getFraction();
	}

	public double getOffsetY() {
		return offsetY * getFraction();
	}
}
