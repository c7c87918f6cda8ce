/*
 * Builds a bar-chart element on achartengine. It owns an XYMultipleSeriesDataset, configures the
 * inherited mRenderer, and creates the inherited mChart only once. Each addChartData call appends
 * a series with its own series renderer, then refits both axes to all the data added so far, so
 * new values can only widen the ranges. The title and spacing setters keep a local copy and pass
 * the value straight to the renderer.
 */
package com.torrerio.mapping.dyn;

import android.graphics.Color;
import android.graphics.Paint.Align;

import org.achartengine.chart.BarChart;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class DynBarChart extends DynamicChart {
	private XYMultipleSeriesDataset dataset=null;
	
	/**
	 * These are running extremes over all the series added, and they set the y-axis range.
	 */
	private double maxValue=Double.MIN_VALUE;
	private double minValue=Double.MIN_VALUE;
	
	/**
	 * This is the length of the longest series added. The x axis spans 0 to this value plus 1, for
	 * example 0 to 5 for series of four values.
	 */
	private double categoryCount=0.0d;	//x轴分类的个数，即每个category最多的个数
	
	//柱状图x轴和y轴标题
	private String xTitle = "X";
	private String yTitle = "Y";
	
	/**
	 * Default gap between bars, passed to the renderer in the constructor.
	 */
	private float barSpacing = 0.5f;
	/**
	 * DynBarChart类的无参构造函数，初始化显示模式，数据集和显示信息
	 */
	public DynBarChart(){
		// The renderer must exist before initChart runs, because initChart casts it and passes it
		// to BarChart.
		mType=ElementType.BarChart;
		dataset=new XYMultipleSeriesDataset();
		mRenderer=new XYMultipleSeriesRenderer();
		mRenderer.setBackgroundColor(Color.BLACK);
		((XYMultipleSeriesRenderer)mRenderer).setBarSpacing(barSpacing);
		
		initChart();
	}
	
	private boolean initChart(){
		// The chart is created only on the first call. Labels and axis titles start at text size
		// 15.
		if(mChart==null){
			//柱状图首先给出x,y坐标的属性
			((XYMultipleSeriesRenderer) mRenderer).setXLabelsColor(super.getAxesColor());
			((XYMultipleSeriesRenderer) mRenderer).setYLabelsColor(0, super.getAxesColor());
			((XYMultipleSeriesRenderer)mRenderer).setAxisTitleTextSize(15);
			mRenderer.setLabelsTextSize(15);
			
			mChart=new BarChart(dataset,((XYMultipleSeriesRenderer)mRenderer), Type.DEFAULT);
		}
		
		return true;
	}
	
    /**
     * labelNum is the x value at which the text label appears.
     */
    public void setXAxisLabel(int labelNum,String label)
    {   
    	((XYMultipleSeriesRenderer)mRenderer).addXTextLabel(labelNum, label);
    }
    
    public void setYAxisLabel(int labelNum,String label)
    {   
    	((XYMultipleSeriesRenderer)mRenderer).addYTextLabel(labelNum, label);
    }
    
	/**
	 * Convenience overload that shows the values on the bars.
	 */
	public void addChartData(String name,double[] values,int color){
		addChartData(name, values, color,true);
	}

	public void addChartData(String name, double[] values , int color,boolean isShowValue) {
		CategorySeries series=new CategorySeries(name);
		
		int size=values.length;
		if(categoryCount<size)
			categoryCount=size;
		
		for(int i=0;i<size;i++){
			if(values[i]>maxValue)
				maxValue=values[i];
			if(values[i]<minValue)
				minValue=values[i];
			series.add(values[i]);
		}
		
		// achartengine pairs series with renderers by the order in which they are added, so each
		// call adds exactly one of each.
		dataset.addSeries(series.toXYSeries());
		// 创建系列渲染对象
		SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
		//渲染器
		seriesRenderer.setDisplayChartValues(isShowValue);
		seriesRenderer.setColor(color);
		((XYMultipleSeriesRenderer)mRenderer).addSeriesRenderer(seriesRenderer);
				
		((XYMultipleSeriesRenderer)mRenderer).setXAxisMin(0);
		((XYMultipleSeriesRenderer)mRenderer).setXAxisMax(categoryCount+1);
	    ((XYMultipleSeriesRenderer)mRenderer).setYAxisMin(minValue);
	    ((XYMultipleSeriesRenderer)mRenderer).setYAxisMax(maxValue);
	    
	    ((XYMultipleSeriesRenderer)mRenderer).setXLabelsAlign(Align.CENTER);
	    ((XYMultipleSeriesRenderer)mRenderer).setYLabelsAlign(Align.CENTER);
	}

	//x,y方向的标题
	public String getXTitle() {
		return xTitle;
	}

	public void setXTitle(String xTitle) {
		this.xTitle = xTitle;
		((XYMultipleSeriesRenderer)mRenderer).setXTitle(xTitle);
		((XYMultipleSeriesRenderer)mRenderer).setAxisTitleTextSize(16);
	}

	public String getYTitle() {
		return yTitle;
	}

	public void setYTitle(String yTitle) {
		this.yTitle = yTitle;
		((XYMultipleSeriesRenderer)mRenderer).setYTitle(yTitle);
		((XYMultipleSeriesRenderer)mRenderer).setAxisTitleTextSize(16);
	}

	public float getBarSpacing() {
		return barSpacing;
	}

	public void setBarSpacing(float barSpacing) {
		this.barSpacing = barSpacing;
		((XYMultipleSeriesRenderer)mRenderer).setBarSpacing(barSpacing);
	}	
	
}
