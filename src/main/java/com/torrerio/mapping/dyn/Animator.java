/*
 * Times an effect from start(). A startTime of -1 marks not started, isAnimating holds for
 * duration milliseconds after start, and subclasses scale their effect by getFraction.
 */
package com.torrerio.mapping.dyn;

import android.os.SystemClock;

/**
 * 动态要素的动画：从 start 起持续 duration 毫秒
 */
public abstract class Animator {
	private final int type;
	private final int duration;
	private long startTime = -1;

	protected Animator(int type, int duration) {
		this.type = type;
		this.duration = duration;
	}

	public int getType() {
		return type;
	}

	public void start() {
		// Calling start again restarts the timing from now.
		startTime = SystemClock.uptimeMillis();
	}

	public boolean isAnimating() {
		return startTime >= 0 && SystemClock.uptimeMillis() - startTime < duration;
	}

	/**
	 * How much of the animation has run, from 0 before start to 1 at its end.
	 */
	protected double getFraction() {
		if (startTime < 0)
			return 0;
		// Grows linearly with elapsed time: with duration 1000, 500 ms after start gives 0.5, and
		// anything past 1000 ms stays at 1.
		return Math.min(1.0, (SystemClock.uptimeMillis() - startTime) / (double) duration);
	}
}
