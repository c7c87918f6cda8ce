/*
 * Renders dynamic map elements onto an Android Canvas. updateElementPixels first converts the
 * geographic points of all listed elements to screen pixels in one batch and stores them back in
 * each element. draw then dispatches by element type to a private routine that styles the shared
 * Paint, applies the style's rotation and scale, paints the element, and records an anchor pixel
 * in pixelX and pixelY. drawNames runs afterwards and places labels relative to those anchors, or
 * relative to an element's own name position when it has one. The Paint and the temporary point
 * fields are reused by every call, so calls on one instance must not overlap.
 */
package com.torrerio.mapping.dyn;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.text.TextPaint;

import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.mapping.Map;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 动态绘制类
 *
 */
class Drawing {
	/**
	 * Supplies the geographic-to-pixel conversion and the current scale.
	 */
	Map map;
	Paint paint;	//画笔
	Matrix matrix;	//画图matrix，已废弃
	
	/**
	 * Layer opacity that is multiplied into each style's own alpha. For example, a layer alpha of
	 * 200 and a style alpha of 128 give 200*128/255 = 100 in integer arithmetic.
	 */
	private int alpha = 255;	//透明度(0-255)
	
	/**
	 * Map scale captured at the end of each updateElementPixels call; it stays 0 until the first
	 * call.
	 */
	private double scale=0;	//缩放比
	
	private Rect invalidRect = new Rect(-100,-100,-100,-100);
	
	public Drawing(Map map) {
		this.map=map;
		paint = new Paint();
		matrix = new Matrix();
	}

	/**
	 * 设置图层的透明度
	 * @param value
	 */
	public void setAlpha(int value){
		this.alpha = value;
	}
	
	/**
	 * 获取动态绘制的透明度
	 * @return
	 */
	public int getAlpha(){
		return this.alpha;
	}
	
	//以下两个成员重复使用，避免频繁new对象
	private Point tempPixel = new Point();
	private Point2D tempGeoPoint = new Point2D();
	
	/**
	 * 更新可见单个要素所有点的屏幕坐标，方便之后的画图
	 * @param listEle
	 */
	public void updateElementPixels(List<DynamicElement> listEle) {
		// Works in two passes: first it gathers every element's geo points into one list and
		// records a per-element count, then it converts the whole list at once and hands the
		// pixels back in the same order.
		int size=listEle.size();
		List<Integer> listCount=new ArrayList<Integer>();	//每个动态要素所对应的点的个数
		Point2Ds tempGeopoints=new Point2Ds();	//所有动态要素的点的坐标

		for(int i=0;i<size;i++){
			DynamicElement element=listEle.get(i);
			// Single-anchor types contribute only their first geo point, even if they hold more.
			switch(element.getType()){
				case LineChar:
				case POINT: 
				case PieChart:
				case BarChart:
				case TEXT: { //只需一个点
					listCount.add(1);
					tempGeopoints.add(element.getGeoPoints().getItem(0));
					break;
				}
				default: {//多点要素
					int count=element.getGeoPoints().getCount();
					listCount.add(count);//将当前element的点的个数保存
					for(int j=0;j<count;j++){
						tempGeopoints.add(element.getGeoPoints().getItem(j));
					}
					break;
				}
			}
		}
		//批量转换为屏幕坐标
		ArrayList<Point> pixels=map.convertToPiexl(tempGeopoints);
		int count=0,innerCount=0;
		// Example: for a POINT followed by a three-point LINE, listCount is [1,3]; pixel 0 goes to
		// the point and pixels 1 to 3 go to the line.
		for(int i=0;i<size;i++){
			DynamicElement element=listEle.get(i);
			innerCount=listCount.get(i);
			for(int j=0;j<innerCount;j++){
				// Vector.set replaces an existing slot, so each element's pixel vector must
				// already hold at least as many entries as the points counted for it, or the call
				// throws ArrayIndexOutOfBoundsException.
				element.getPixels().set(j, pixels.get(count++));
			}
		}
		
		scale = map.getScale();
			 
	}
	
	/**
	 * 绘制动态要素
	 * @param canvas 
	 * @param element 待绘制的动态要素类
	 */
	public void draw(Canvas canvas, DynamicElement element){
		if(element == null)
			return;
		
		switch (element.getType()) {
		case POINT: {
			drawPoint(canvas, (DynamicPoint)element);
			break;
		}
		case TEXT: {
			drawText(canvas, (DynamicText)element);
			break;
		}
		case LINE: {
			drawLine(canvas, (DynamicLine)element);
			break;
		}
		case POLYGON: {
			drawPolygon(canvas, (DynamicPolygon)element);
			break;
		}
		case Polymerizer:{
			drawPolymerizer(canvas, (DynamicPolymerizer)element);
			break;
		}
		// Chart types are recognised by their class rather than by an enum value; any other
		// unmatched type draws nothing.
		default: {
			if(element instanceof  DynamicChart)
				drawChart(canvas, (DynamicChart)element);
			break;
		}
		}
	}
	
	/**
	 * 绘制点状元素
	 * @param canvas
	 * @param point
	 */
	private void drawPoint(Canvas canvas, DynamicPoint point)
	{	
		paint.reset();
		DynamicStyle style = point.getStyle();
		// A fully opaque layer (255) leaves the style alpha unchanged.
		int alpha = this.alpha * style.getAlpha() / 255;
		paint.setAlpha(alpha);
		paint.setAntiAlias(true);
		Bitmap selfBitmap = style.getBackground();
		Point pt = point.getPixels().get(0);		//取出要素中的第一个点
		// The first pixel becomes the recorded anchor that drawNames uses when the element has no
		// name position.
		point.pixelX = pt.getX();
		point.pixelY = pt.getY();
		if(selfBitmap != null)
		{
			//旋转图片
			int bitmapWidth = selfBitmap.getWidth();
			int bitmapHeight = selfBitmap.getHeight();
			//先旋转到对称位，后面再移动到到正确的绘制位  		
			float point_X = pt.getX()-bitmapWidth/2;
			float point_Y = pt.getY()-bitmapHeight/2;
			float rotateAngle = style.getAngle();
			float scaleValue = style.getScale();
			canvas.save();													//保存之前的状态
			// Rotation and scale pivot on the anchor pixel, and save/restore keep them from
			// affecting later draws on the canvas.
			canvas.rotate(rotateAngle, pt.getX(), pt.getY());	//旋转之前
			canvas.scale(scaleValue, scaleValue, pt.getX(), pt.getY());			//缩放
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);//反锯齿，更清晰
			if(bitmapWidth!=0 && bitmapHeight!=0)
			{				
				DynamicAlignment alignType = point.getAlignment();
				switch(alignType)
				{
				case LEFT_TOP:		//左上角
					canvas.drawBitmap(selfBitmap, point_X-bitmapWidth/2, point_Y+bitmapHeight/2, paint);
					break;
				case TOP:		//顶部
					canvas.drawBitmap(selfBitmap, point_X, point_Y+bitmapHeight/2, paint);
					break;
				case RIGHT_TOP:		//右上角
					canvas.drawBitmap(selfBitmap, point_X+bitmapWidth/2, point_Y+bitmapHeight/2, paint);
					break;
				case LEFT:		//左边中心点
					canvas.drawBitmap(selfBitmap, point_X-bitmapWidth/2, point_Y, paint);
					break;
				case RIGHT:		//右边中心点
					canvas.drawBitmap(selfBitmap, point_X+bitmapWidth/2, point_Y, paint);
					break;
				case LEFT_BOTTOM:		//左下角
					canvas.drawBitmap(selfBitmap, point_X-bitmapWidth/2, point_Y-bitmapHeight/2, paint);
					break;
				case BOTTOM:		//底部
					canvas.drawBitmap(selfBitmap, point_X, point_Y-bitmapHeight/2, paint);
					break;
				case RIGHT_BOTTOM:		//右下角
					canvas.drawBitmap(selfBitmap, point_X+bitmapWidth/2, point_Y-bitmapHeight/2, paint);
					break;		
				case CENTER:		//中心点
					canvas.drawBitmap(selfBitmap, point_X, point_Y, paint);
					break;
				// An alignment not listed above draws no bitmap.
				default:
					break;
				}
			}
			else
			{
				// A zero width or height skips the alignment offsets and draws at the centred
				// position.
				canvas.drawBitmap(selfBitmap, point_X, point_Y, paint);//默认中心点									
			}
			canvas.restore();												//恢复之前的状态
		}
		else
		{
			// Without a background bitmap, the point is drawn as a filled circle in the line color
			// whose diameter is the style size; a size of 10 gives a radius of 5.
			paint.setColor(style.getLineColor());
			alpha = this.alpha * style.getAlpha() / 255;
			paint.setAlpha(alpha);
			canvas.save();													//保存之前的状态
			canvas.rotate(style.getAngle(), pt.getX(), pt.getY());	//旋转之前
			canvas.scale(style.getScale(), style.getScale(), pt.getX(), pt.getY());			//缩放
			paint.setAntiAlias(true);
			float x = pt.getX();
			float y = pt.getY();
			float radius = style.getSize() / 2f;
			canvas.drawCircle(x, y, radius, paint);
			canvas.restore();												//恢复之前的状态
		}
		
	}
	
	/**
	 * 绘制线状元素
	 * @param canvas
	 * @param line
	 */
	private void drawLine(Canvas canvas, DynamicLine line){
			
		DynamicStyle style = line.getStyle();  //获取样式信息
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(style.getSize());
		paint.setAntiAlias(true);
		// A background bitmap is tiled along the stroke as a shader instead of using a solid line
		// color.
		if(style.getBackground() != null){
			Shader shader = new BitmapShader(style.getBackground(), TileMode.REPEAT, TileMode.REPEAT);  
			paint.setShader(shader);  	
		}		
		else{
			paint.setColor(style.getLineColor());
		}
		// Alpha is set after setColor because setColor also replaces the paint's alpha.
		int alpha = this.alpha * style.getAlpha() / 255;
		paint.setAlpha(alpha);
		
		int count = line.getGeoPoints().getCount();
		// A line with no geo points draws nothing and leaves pixelX and pixelY unchanged.
		if(count <= 0)
			return;
		//获取动态要素的坐标
		Point2D centerPoint = line.getBounds().getCenter();
		Point pt = map.mapToPixel(centerPoint);
		
		Vector<Point> pixels = line.getPixels();
		float rotateAngle = style.getAngle();
		float scaleValue = style.getScale();
		
		//记录屏幕坐标
		line.pixelX = pt.getX();
		line.pixelY = pt.getY();
		
		//图形数据更新
		canvas.save();													//保存之前的状态
		canvas.rotate(rotateAngle, pt.getX(), pt.getY());	//旋转之前
		canvas.scale(scaleValue, scaleValue, pt.getX(), pt.getY());			//缩放
		
		// Only animator type 3 is handled, and it is cast to TranslateAnimator. Its geographic
		// offset becomes a pixel offset by projecting the shifted centre and subtracting the
		// centre pixel. The translate comes after rotate and scale, so it acts in the rotated,
		// scaled frame.
		if(line.getAnimator() !=null && line.getAnimator().getType() == 3){
			//主要针对TranslateAnimator做处理，其余类型的动画均未做处理
			TranslateAnimator animator = (TranslateAnimator)line.getAnimator();
			if(animator != null && line.getAnimator().isAnimating()){
				double dx = animator.getOffsetX();
				double dy = animator.getOffsetY();
				
				tempGeoPoint.setX(centerPoint.getX() + dx);
				tempGeoPoint.setY(centerPoint.getY() + dy);
				tempPixel = map.mapToPixel(tempGeoPoint);
				canvas.translate(tempPixel.getX() - pt.getX(), tempPixel.getY() - pt.getY());
			}
		}

		
		paint.setAntiAlias(true);
		// A single-point line is drawn as one dot the width of the stroke.
		if(count==1){
			canvas.drawPoint(pixels.get(0).getX(), pixels.get(0).getY(), paint);   //点状元素
		}
		else{
			Path path = new Path();
			
			// part holds the point count of each part, and pixels are consumed in order. For
			// example, part [3,2] draws p0-p1-p2, then starts a new subpath from p3 to p4. The
			// counts must not add up to more than the number of pixels held.
			ArrayList<Integer> part = line.getPart();
			int partCount = part.size();
			int curStart = 0;
			for(int i=0;i<partCount;i++) {
				path.moveTo(pixels.get(curStart).getX(), pixels.get(curStart).getY());
				int preCount=part.get(i);
				for(int j=1;j<preCount;j++){
					curStart++;
					path.lineTo(pixels.get(curStart).getX(),pixels.get(curStart).getY());
				}
				curStart++;
			}
			canvas.drawPath(path, paint);
		}
		canvas.restore();	
	}
	
	/**
	 * 绘制面状图形
	 * @param canvas
	 * @param polygon
	 */
	private void drawPolygon(Canvas canvas, DynamicPolygon polygon){
		DynamicStyle style = polygon.getStyle();
		
		// Polygons are drawn according to their point count: one point becomes a dot, two become a
		// segment, and three or more become a closed path that is filled and then outlined.
		int count = polygon.getGeoPoints().getCount();
		if(count <= 0)
			return;
		
		//获取动态要素的坐标
		Point2D centerPoint = polygon.getBounds().getCenter();
		Point pt = map.mapToPixel(centerPoint);
		
		Vector<Point> pixels = polygon.getPixels();
		float rotateAngle = style.getAngle();
		float scaleValue = style.getScale();
		
		//记录屏幕坐标
		polygon.pixelX = pt.getX();
		polygon.pixelY = pt.getY();
		
		//图形数据更新
		canvas.save();													//保存之前的状态
		canvas.rotate(rotateAngle, pt.getX(), pt.getY());	//旋转之前
		canvas.scale(scaleValue, scaleValue, pt.getX(), pt.getY());			//缩放
		
		if(polygon.getAnimator() !=null && polygon.getAnimator().getType() == 3){
			//主要针对TranslateAnimator做处理，其余类型的动画均未做处理
			TranslateAnimator animator = (TranslateAnimator)polygon.getAnimator();
			if(animator != null && polygon.getAnimator().isAnimating()){
				double dx = animator.getOffsetX();
				double dy = animator.getOffsetY();
				
				tempGeoPoint.setX(centerPoint.getX() + dx);
				tempGeoPoint.setY(centerPoint.getY() + dy);
				tempPixel = map.mapToPixel(tempGeoPoint);
				canvas.translate(tempPixel.getX() - pt.getX(), tempPixel.getY() - pt.getY());
			}
		}

		
		paint.setAntiAlias(true);
		if(count==1){
			paint.reset();
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			if(style.getBackground() != null){
				Shader shader = new BitmapShader(style.getBackground(), TileMode.REPEAT, TileMode.REPEAT);  
				paint.setShader(shader);  	
			}	
			else
				paint.setColor(style.getLineColor());
			int alpha = this.alpha * style.getAlpha() / 255;
			paint.setAlpha(alpha);
			canvas.drawPoint(pixels.get(0).getX(), pixels.get(0).getY(), paint);   //点状元素
		}
		else if(count==2){
			paint.reset();
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			if(style.getBackground() != null){
				Shader shader = new BitmapShader(style.getBackground(), TileMode.REPEAT, TileMode.REPEAT);  
				paint.setShader(shader);  	
			}
			else
				paint.setColor(style.getLineColor());
			int alpha = this.alpha * style.getAlpha() / 255;
			paint.setAlpha(alpha);
			canvas.drawLine(pixels.get(0).getX(), pixels.get(0).getY(),pixels.get(1).getX(), pixels.get(1).getY(), paint);   //线状元素
		}
		else{
			Path path = new Path();
			
			ArrayList<Integer> part = polygon.getPart();
			int partCount = part.size();
			
			int curStart=0;
			for(int i=0;i<partCount;i++) {
				path.moveTo(pixels.get(curStart).getX(),pixels.get(curStart).getY());
				
				int preCount=part.get(i);
				for(int j=1;j<preCount;j++){
					curStart++;
					path.lineTo(pixels.get(curStart).getX(),pixels.get(curStart).getY());
				}
				curStart++;
				//Path的闭合
				path.close();
			}
			// Even-odd fill leaves an inner ring as a hole.
			path.setFillType(Path.FillType.EVEN_ODD);
			//填充颜色	
			paint.reset();
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			if(style.getBackground() != null){
				Shader shader = new BitmapShader(style.getBackground(), TileMode.REPEAT, TileMode.REPEAT);  
				paint.setShader(shader);  	
			}		
			else
				paint.setColor(style.getBackColor());
			
			int alpha = this.alpha * style.getAlpha() / 255;
			paint.setAlpha(alpha);
			canvas.drawPath(path, paint);
			
			//绘制边框
			paint.reset();
			paint.setColor(style.getLineColor());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(style.getSize());
			
			alpha = this.alpha * style.getAlpha()/255;
			paint.setAlpha(alpha);
			paint.setAntiAlias(true);
			
			canvas.drawPath(path, paint);	
		}
		canvas.restore();	
	}	
	
	/**
	 * 绘制文本
	 * @param canvas
	 * @param text
	 */
	private void drawText(Canvas canvas, DynamicText text){

		DynamicStyle style = text.getStyle();
		String thisStr = text.getText();
		Point pt = text.getPixels().get(0);
		
		// Null or empty text draws nothing and leaves the recorded anchor unchanged.
		if(thisStr == null)
			return ;
		if(thisStr.isEmpty())
			return ;		
		paint.reset();
		paint.setColor(style.getTextColor());
		// Style sizes below 5 fall back to 20 px: size 3 draws at 20, while size 12 draws at 12.
		float size = style.getSize() < 5 ? 20 : style.getSize();
		paint.setTextSize(size);
		paint.setAntiAlias(true);
		int alpha = this.alpha * style.getAlpha() / 255;
		paint.setAlpha(alpha);
		
		float rotateAngle = style.getAngle();
		float scaleValue = style.getScale();
		canvas.save();													//保存之前的状态
		canvas.rotate(rotateAngle, pt.getX(), pt.getY());	//旋转之前
		canvas.scale(scaleValue, scaleValue, pt.getX(), pt.getY());			//缩放
		// The anchor is the start of the baseline, because a reset paint aligns text to the left.
		canvas.drawText(thisStr, pt.getX(), pt.getY(), paint);   //文本	
        
		//记录屏幕坐标
		text.pixelX = pt.getX();
		text.pixelY = pt.getY();
		
		canvas.restore();
	}
	
	/**
	 * 动态多要素点的绘制
	 * @param canvas
	 * @param polymerizer
	 */
	private void drawPolymerizer(Canvas canvas, DynamicPolymerizer polymerizer){
		//获取动态要素上的文本信息
		String thisStr = polymerizer.getCountText();
		Point pt = polymerizer.getPixels().get(0);
		polymerizer.pixelX = pt.getX();
		polymerizer.pixelY = pt.getY();
		
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		// A white ring 3 px wide and a red disc at alpha 160, both of radius 30, share one centre.
		// The disc is drawn second, so it lies over the inner half of the ring. The layer alpha is
		// not applied to the marker.
		canvas.drawCircle(pt.getX(), pt.getY(), 30, paint);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		paint.setAlpha(160);
		canvas.drawCircle(pt.getX(), pt.getY(), 30, paint);
		
		TextPaint  textPaint = new TextPaint();
		textPaint.setTextSize(25);
	    Rect bounds = new Rect();       
	    textPaint.getTextBounds(thisStr, 0, thisStr.length() - 1, bounds);
	    
		paint.setColor(Color.WHITE);
		paint.setTextSize(25);
		paint.setAlpha(255);
		int y = pt.getY();
		// The text moves left by 4 px, plus 8 px for each digit after the first. For "125" there
		// are two extra digits, so x = pt.x - 20. The baseline sits 7 px below the centre.
		int x = pt.getX() - 4;
		int count = Integer.valueOf(thisStr);
		int temp = count / 10;
		while(temp!= 0){
			x = x - 8;
			temp = temp / 10;
		}
        canvas.drawText(thisStr, x, y + 7, paint);
	}
	
	/**
	 * 绘制图表，包括饼图和柱形图，折线图
	 * @param canvas
	 * @param chart
	 */
	private void drawChart(Canvas canvas, DynamicChart chart){
		paint.reset();
		
		// The anchor is recorded for drawNames, then the chart draws itself at its first pixel
		// using the freshly reset shared paint.
		Point pt = chart.getPixels().get(0);
		chart.pixelX = pt.getX();
		chart.pixelY = pt.getY();
		chart.draw(canvas, pt.getX(), pt.getY(), paint);
	}
	
	/**
	 * 所有动态要素名字的绘制
	 * @param canvas
	 * @param elements
	 * @param isMap 有专题图时，专题图优先显示，为了区分所以传入此变量
	 */
	void drawNames(Canvas canvas, List<DynamicElement> elements, boolean isMap) {
		if(elements==null)
			return;
		
		int size=elements.size();
		DynamicElement element=null;
		Paint textPaint=new Paint();
		float[] pos=new float[2];
		for(int i=0;i<size;i++){
			element=elements.get(i);
			// When isMap is true, every name is shown regardless of each element's showName flag.
			if (isMap || element.showName) {
				if (element.name == null || element.name.isEmpty())
					continue;
				
				textPaint.setTextSize(element.nameSize);
				textPaint.setColor(element.nameColor);
				// computeNameAlign fills pos with the baseline point and returns the matching text
				// alignment.
				Align align=computeNameAlign(pos,element);
				textPaint.setTextAlign(align);
				textPaint.setAntiAlias(true);
				// Only the layer alpha applies to names; the style alpha does not.
				textPaint.setAlpha(alpha);
				canvas.save();
				canvas.drawText(element.name, pos[0], pos[1], textPaint);
				canvas.restore();
			}
		}
	}

	/**
	 * 计算文本名字的对齐位置
	 * @param pt	输出参数
	 * @param element
	 * @return 文本的对齐方式
	 */
	private Align computeNameAlign(float[] pt, DynamicElement element) {
		Align align = Align.CENTER;
		if (element == null || pt == null)
			return align;

		Paint.FontMetrics fontMetrics = null;
		Paint paint = new Paint();
		paint.setTextSize(element.nameSize);
		paint.setColor(element.nameColor);
		paint.setAntiAlias(true);

		fontMetrics = paint.getFontMetrics();

		float fontHeight = fontMetrics.descent - fontMetrics.ascent;
		// An explicit name position is projected to pixels. Without one, the anchor recorded by
		// the last draw call is used, so draw must have run first.
		Point2D pos = element.getNamePosition();
		Point textPoint = null;
		if (pos != null)
			textPoint = map.mapToPixel(pos);
		// The gap between the label and the symbol is half the style size plus 2 px; a size of 10
		// gives 7.
		float transStyle = element.getStyle().getSize() / 2f + 2;

		if (textPoint == null) {
			pt[0] = element.pixelX;
			// The base point is already raised by one gap.
			pt[1] = element.pixelY - transStyle;
		} else {
			pt[0] = textPoint.getX();
			pt[1] = textPoint.getY() - transStyle;
		}

		// Each case moves the base point further. With size 10 at anchor (100,200) the base is
		// (100,193); TOP gives (100,186), BOTTOM returns to (100,200), and LEFT, RIGHT and CENTER
		// add half the font height to it.
		switch (element.nameAlign) {
		case LEFT_TOP:
			pt[0] -= transStyle;
			pt[1] -= transStyle;
			align = Align.LEFT;
			break;

		case TOP:
			pt[1] -= transStyle;
			break;

		case RIGHT_TOP:
			// This case moves x left by the same amount as LEFT_TOP but right-aligns the text, so
			// the label ends at that x.
			pt[0] -= transStyle;
			pt[1] -= transStyle;
			align = Align.RIGHT;
			break;

		case LEFT:
			pt[1] += fontHeight / 2f;
			align = Align.LEFT;
			break;

		case RIGHT:
			pt[1] += fontHeight / 2f;
			align = Align.RIGHT;
			break;

		case LEFT_BOTTOM:
			pt[0] += transStyle;
			pt[1] += transStyle;
			align = Align.LEFT;
			break;

		case BOTTOM:
			pt[1] += transStyle;
			break;

		case RIGHT_BOTTOM:
			pt[0] += transStyle;
			pt[1] += transStyle;
			align = Align.RIGHT;
			break;

		case CENTER:
			pt[1] += fontHeight / 2f;
			break;

		default:
			break;
		}
		
		return align;
	}

}
