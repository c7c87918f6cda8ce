/*
 * Names the nine placements of an image or name around its anchor point.
 */
package com.torrerio.mapping.dyn;

/**
 * 图片和名字相对于定位点的对齐方式
 */
public enum DynamicAlignment {
	LEFT_TOP, TOP, RIGHT_TOP, LEFT, RIGHT, LEFT_BOTTOM, BOTTOM, RIGHT_BOTTOM, CENTER
}
