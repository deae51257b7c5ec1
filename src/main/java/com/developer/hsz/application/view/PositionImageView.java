/*
 * Map view that pans and pinch-zooms its bitmap through its image matrix, with the same touch
 * handling and edge and scale checks as AppImageView, and that can paint a list of six-cornered
 * areas onto the image. The fit differs: a bitmap at least as wide as it is tall is scaled to the
 * view height, and a taller one to the view width. setRetangles stores the areas, and generate
 * draws them in translucent green onto a mutable copy that then replaces the shown bitmap.
 */
package com.developer.hsz.application.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.developer.hsz.map.bean.Retangle;

import java.util.List;

public class PositionImageView extends ImageView implements OnTouchListener{
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	
	static final int NONE = 0;
	
	static final int DRAG = 1;
	
	static final int ZOOM = 2;
	
	/**
	 * 模式,初始无动作
	 */
	int mode = NONE;

	PointF start = new PointF();

	PointF mid = new PointF();
	
	float oldDist = 1f;
	
	Context context;
	
	/**
	 * 图片宽度
	 */
	private int bmpWidth;
	
	/**
	 * 图片高度
	 */
	private int bmpHeight;
	
	/**
	 * view宽度
	 */
	private int viewWidth;
	
	private int viewHeight;
	/**
	 * 按当前图片的比例缩小到view大小时，图片高度与view高度之间的高度空白值
	 */
	private float heightSpace;
	
	/**
	 * 保存最小缩放比例的矩阵,若当前矩阵值小于该矩阵，则恢复到该矩阵
	 */
	private float[] originalValues;
	
	/**
	 * 当前图片缩放级别
	 */
	private float currentScale;
	/**
	 * currentScale when the pinch began; moves scale from it as the matrix does from savedMatrix.
	 */
	private float savedScale;
	
	/**
	 * Six-corner shapes in bitmap pixel coordinates; this must be set before generate, which
	 * iterates over it.
	 */
	List<Retangle> retangles;
	
	
	public PositionImageView(Context context) {
		super(context);
		this.setScaleType(ScaleType.MATRIX);
		this.setOnTouchListener(this);
	}
	
	public PositionImageView(Context context, AttributeSet attributeSet){
		super(context, attributeSet);
		this.context = context;
		this.setScaleType(ScaleType.MATRIX);
		this.setOnTouchListener(this);
	}
	
	public void setRetangles(List<Retangle> retangles){
		this.retangles = retangles;
	}
	
	@Override
	public void setImageBitmap(Bitmap b) {
		super.setImageBitmap(b);
		bmpWidth = b.getWidth();
		bmpHeight = b.getHeight();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewHeight = this.getHeight();
		viewWidth = this.getWidth();
		float scale;
		// Example: a 2000x1000 bitmap in a 1080x1500 view gets 1500/1000 = 1.5 and shows at
		// 3000x1500 with heightSpace 0; an 800x1600 bitmap gets 1080/800 = 1.35 and shows at
		// 1080x2160 with heightSpace -660.
		if(bmpWidth >= bmpHeight){//如果图片宽度不小于高度
			scale = viewHeight / (float)bmpHeight;
		}else{
			scale = viewWidth / (float)bmpWidth;
		}
		matrix.setScale(scale, scale);
		currentScale = 1f;
		this.setImageMatrix(matrix);
		float[] values = new float[9];
		this.getImageMatrix().getValues(values);
		// These fitted values are the floor for zooming out and for checkScale; a later size
		// change recomputes them and drops any zoom.
		originalValues = values;
		heightSpace = viewHeight - (bmpHeight * scale);
	}
	/**
	 * 
	 * @param event
	 * @Title: spacing
	 * @Description: 多点触摸时两触摸点之间的距离
	 * @return float
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	/**
	 * 
	 * @param point
	 * @param event
	 * @Title: midPoint
	 * @Description: 计算图片的缩放中心点
	 * @return void
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);//获取当前矩阵
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_UP:
			float x = event.getX();
			float y = event.getY();
			checkPosition();
			checkScale();
			checkIsIn(x, y);
			break;
		// After a second finger lifts, moves are ignored until a finger goes down again and resets
		// the saved state.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// A spacing of 10 pixels or less does not begin a zoom.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				savedScale = currentScale;
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				float dx = event.getX() - start.x;
				float dy = event.getY() - start.y;
				matrix.postTranslate(dx, dy);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// The factor applies to the matrix saved at pinch start, and a total scale
					// below 1 snaps back to the fitted matrix. Example: savedScale 1.2 with
					// fingers going from 200 to 150 apart gives 0.9.
					float tScale = newDist / oldDist;
					float scale = savedScale * tScale;
					if(scale < 1){
						matrix.setValues(originalValues);
						currentScale = 1;
						break;
					}
					matrix.postScale(tScale, tScale, mid.x, mid.y);
					currentScale = savedScale * tScale;
				}
			}
			break;
		}
		view.setImageMatrix(matrix);
		return true;
	}
	
	
	/**
	 * 
	 * @Title: checkPosition
	 * @Description: 检测图片是否在view位置，若不在，则重置位置
	 * @return void
	 */
	private void checkPosition() {
		//1.获取当前矩阵
		float[] values = new float[9];
		this.getImageMatrix().getValues(values);
		boolean needRejust = false;
		float offsetX = 0f, offsetY = 0f;
		float x = values[Matrix.MTRANS_X];
		float xScale = values[Matrix.MSCALE_X];
		float y = values[Matrix.MTRANS_Y];
		float yScale = values[Matrix.MSCALE_Y];
		//2.向左滑动，检测图片右边是否和屏幕右边重合，如果没有，则调整到view的左右两边重合
		if(x < 0){
			float wX = bmpWidth * xScale;
			float oX = wX + x;
			if(oX < viewWidth){
				needRejust = true;
				offsetX = viewWidth - oX;
			}
		}else{//向右滑动，检测左边是否重合，如果没有，则调整
			needRejust = true;
			offsetX = -x;
		}		
		//3.向上滑动，检测下边是否重合，如果没有，则调整
		if(y < 0){
			float wY = bmpHeight * yScale;
			float oY = wY + y;
			if(oY < viewHeight){
				needRejust = true;
				// If the fitted image is shorter than the view, the bottom is aligned to
				// viewHeight - heightSpace, the fitted image's bottom, rather than to the view
				// bottom.
				if(heightSpace < 0){
					offsetY = viewHeight - oY;
				}else{
					offsetY = viewHeight - oY - heightSpace;
				}
			}
		}else{//向下滑动，检测上边是否重合，如果没有，则调整
			needRejust = true;
			offsetY = -y;
		}
		
		if(needRejust){
			matrix.postTranslate(offsetX, offsetY);
			this.setImageMatrix(matrix);
		}
	}
	/**
	 * 
	 * @Title: checkScale
	 * @Description:检测图片是否超出了缩放后的范围的边界,若超出，则重置缩放比例
	 * @return void
	 */
	private void checkScale() {
		float[] values = new float[9];
		this.getImageMatrix().getValues(values);
		float x = values[Matrix.MSCALE_X];
		float y = values[Matrix.MSCALE_Y];
		// If either axis is below the fitted scale, the whole fitted matrix is restored, position
		// included.
		if(x < originalValues[Matrix.MSCALE_X] ||
				y < originalValues[Matrix.MSCALE_Y]){
			matrix.setValues(originalValues);
			this.currentScale = 1f;
			this.setImageMatrix(matrix);
		}
	}
	
	private void checkIsIn(float x, float y){
		float[] values = new float[9];
		this.getImageMatrix().getValues(values);
	}
	
	/**
	 * 在当前图片上用半透明绿色绘制各个六边形区域
	 */
	public void generate(){
		// The shown drawable must be a BitmapDrawable. The drawing goes onto an ARGB_8888 copy,
		// because a Canvas needs a mutable bitmap.
		BitmapDrawable d = (BitmapDrawable)this.getDrawable();
		Bitmap b = d.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		// A failed copy gives null, and then nothing is drawn.
		if(null == b || b.isRecycled()){
			return;
		}
		Canvas c = new Canvas(b);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(5);
		paint.setColor(0xFF00FF00);
		// Setting alpha after the color replaces its full alpha with 60 of 255, so the fill is
		// mostly see-through.
		paint.setAlpha(60);
		paint.setAntiAlias(true);
		for(Retangle r : retangles){
			Path path = new Path();
			// Corners are joined from A to F and back to A in bitmap pixels, so the areas zoom and
			// pan with the image.
			path.moveTo(r.A.x, r.A.y);
			path.lineTo(r.B.x, r.B.y);
			path.lineTo(r.C.x, r.C.y);
			path.lineTo(r.D.x, r.D.y);
			path.lineTo(r.E.x, r.E.y);
			path.lineTo(r.F.x, r.F.y);
			path.lineTo(r.A.x, r.A.y);
			path.close();
			c.drawPath(path, paint);
		}
		// The copy has the same size as the original, so the recorded dimensions stay the same.
		this.setImageBitmap(b);
	}

}
