/*
 * Image view that lets the user drag the bitmap with one finger and pinch-zoom it with two by
 * editing its own image matrix. setImageBitmap records the bitmap size, and onSizeChanged scales
 * the bitmap so its width fills the view and keeps that matrix as the lower limit. onTouch
 * rebuilds the matrix from savedMatrix on each move, and on finger up checkPosition closes edge
 * gaps and checkScale restores the fitted matrix. A bitmap must be set before the first size
 * change, because the fit divides by its width.
 */
package com.developer.hsz.application.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

public class AppImageView extends ImageView implements OnTouchListener{
	/**
	 * 图片矩阵
	 */
	private Matrix matrix = new Matrix();
	/**
	 * 手指按下或开始缩放时保存的矩阵
	 */
	private Matrix savedMatrix = new Matrix();
	
	/**
	 * Touch modes kept in mode: one finger drags, a second finger far enough away zooms, and
	 * lifting a second finger stops movement until a finger goes down again.
	 */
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
	 * 初始矩阵值，若当前矩阵值小于初始值，则恢复到初始值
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
	 * The matrix scale type is needed for setImageMatrix to take effect, and the view listens to
	 * its own touches.
	 */
	public AppImageView(Context context, AttributeSet attributeSet){
		super(context, attributeSet);
		this.context = context;
		this.setScaleType(ScaleType.MATRIX);
		this.setOnTouchListener(this);
	}
	
	public AppImageView(Context context){
		super(context);
		this.setScaleType(ScaleType.MATRIX);
		this.setOnTouchListener(this);
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bmpWidth = bm.getWidth();
		bmpHeight = bm.getHeight();
	}
	
	/**
	 * Runs on every size change, so it also drops any zoom. Example: a 500x1000 bitmap in a
	 * 1000x1500 view gets scale 2 and shows at 1000x2000, giving heightSpace 1500 - 2000 = -500.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		//获取imageview高度
		viewHeight = this.getHeight();
		//获取imageview宽度
		viewWidth = this.getWidth();
		//获取缩放比例
		float scale = viewWidth / (float)bmpWidth;
		//图片进行缩放，缩放到宽度和imageview宽度一致
		matrix.setScale(scale, scale);
		//初始缩放级别
		currentScale = 1f;
		//image view 设置matrix
		this.setImageMatrix(matrix);
		//获取matrix值，矩阵一共由9个值组成
		float[] values = new float[9];
		// These fitted values, read back from the view, are the floor that zooming out and
		// checkScale return to.
		this.getImageMatrix().getValues(values);
		originalValues = values;
		//图片高度和view的空白高度
		heightSpace = viewHeight - (bmpHeight * scale);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN://手指按下
			savedMatrix.set(matrix);//获取当前矩阵
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_UP://手指抬起
			//检测图片是否在view位置，若不在，则重置位置
			checkPosition();
			//检测图片是否超出了缩放后的范围的边界,若超出，则重置缩放比例
			checkScale();
			checkIsIn(event.getX(), event.getY());
			break;
		// Further moves are ignored, so the remaining finger does not drag from the start point
		// and savedMatrix saved before the pinch.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers 10 pixels apart or closer do not start a zoom.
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
					// Example: fingers 100 apart at the start and 150 now give tScale 1.5, so a
					// pinch begun at scale 2 reaches 3; with savedScale 1 and fingers now 80
					// apart, 0.8 is below 1 and the fitted matrix comes back.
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
		// If either axis is below the fitted scale, the whole fitted matrix is restored,
		// translation included.
		if(x < originalValues[Matrix.MSCALE_X] ||
				y < originalValues[Matrix.MSCALE_Y]){
			matrix.setValues(originalValues);
			this.currentScale = 1f;
			this.setImageMatrix(matrix);
		}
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
		// The image's left and top edges in view pixels.
		float x = values[Matrix.MTRANS_X];
		float xScale = values[Matrix.MSCALE_X];
		float y = values[Matrix.MTRANS_Y];
		float yScale = values[Matrix.MSCALE_Y];
		//2.向左滑动，检测图片右边是否和屏幕右边重合，如果没有，则调整到view的左右两边重合
		if(x < 0){
			// Example: a 500-wide bitmap at scale 3 is 1500 wide; at x = -700 its right edge sits
			// at 800 in a 1000-wide view, so the image moves right by 200.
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
				// If the fitted image is shorter than the view, the bottom goes to viewHeight -
				// heightSpace. Example: view 1500, fitted height 1000 and zoomed height 2000 at y
				// = -800 give oY 1200 and offset -200, leaving the bottom at 1000.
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
	 * @param x
	 * @param y
	 * @Title: checkIsIn
	 * @Description: 读取当前矩阵值
	 * @return void
	 */
	private void checkIsIn(float x, float y){
		float[] values = new float[9];
		this.getImageMatrix().getValues(values);
	}
}
