/*
 * Stand-in for the map engine's native measuring, which is not had here: each handle keeps the map
 * points it was given and measures the polyline through them and the polygon they close, in map
 * units (metres).
 */
package com.torrerio.mapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MapMeasureNative {
	private static final java.util.Map<Long, List<double[]>> measures = new HashMap<Long, List<double[]>>();
	private static long nextHandle = 1;

	static synchronized long jni_New() {
		measures.put(nextHandle, new ArrayList<double[]>());
		return nextHandle++;
	}

	static synchronized boolean jni_OnTouch(long handle, double x, double y) {
		measures.get(handle).add(new double[] {x, y});
		return true;
	}

	static synchronized double jni_GetCurrentLength(long handle) {
		List<double[]> points = measures.get(handle);
		double length = 0;
		for (int i = 1; i < points.size(); i++) {
			length += Math.hypot(points.get(i)[0] - points.get(i - 1)[0], points.get(i)[1] - points.get(i - 1)[1]);
		}
		return length;
	}

	static synchronized double jni_GetCurrentArea(long handle) {
		List<double[]> points = measures.get(handle);
		double twiceArea = 0;
		for (int i = 0; i < points.size(); i++) {
			double[] a = points.get(i);
			double[] b = points.get((i + 1) % points.size());
			twiceArea += a[0] * b[1] - b[0] * a[1];
		}
		return Math.abs(twiceArea) / 2;
	}
}
