/*
 * Lists the kinds that each concrete element's constructor sets as its mType.
 */
package com.torrerio.mapping.dyn;

/**
 * 动态要素的类型
 */
public enum ElementType {
	POINT, LINE, POLYGON, TEXT, Polymerizer, LineChar, PieChart, BarChart
}
