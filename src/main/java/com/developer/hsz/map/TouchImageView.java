/*
 * Displays a bitmap the user can drag with one finger and pinch-zoom with two, all through one
 * image matrix, and reports taps inside regions given in bitmap pixels. onSizeChanged fits the
 * bitmap and saves that matrix as originalValues, the floor zoom cannot go below. Each gesture
 * rebuilds matrix from savedMatrix; when the last finger lifts, checkPosition and checkScale pull
 * the image back, then checkIsIn maps the lift point into bitmap pixels and tests the regions. The
 * bitmap must be set before the view is sized, and setRetangles called before the first lift.
 */
package com.developer.hsz.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.developer.hsz.map.bean.Point;
import com.developer.hsz.map.bean.Retangle;

import java.util.List;

public class TouchImageView extends ImageView implements View.OnTouchListener {
	Context context;
	private int bmpWidth, bmpHeight;
	private int viewWidth, viewHeight;
	/**
	 * Space left below the fitted image, view height minus scaled bitmap height; it is negative
	 * when the fitted image is taller than the view.
	 */
	private float heightSpace;
	
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	
	private float[] originalValues;
	private float currentScale;
	// currentScale when the pinch began; moves scale from it as the matrix does from savedMatrix.
	private float savedScale;
	
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;
	
	List<Retangle> retangles;
	OnRetangleClicked onRetangleClicked;
	
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
	
	public TouchImageView(Context context) {
		super(context);
		super.setScaleType(ScaleType.MATRIX);
		this.setOnTouchListener(this);
	}

	public TouchImageView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context=context;
		super.setScaleType(ScaleType.MATRIX);
		this.setOnTouchListener(this);		
	}
	
	public void setRetangles(List<Retangle> retangles){
		this.retangles = retangles;
	}
	
	@Override
	public void setImageBitmap(Bitmap bm){
		super.setImageBitmap(bm);
		bmpWidth=bm.getWidth();
		bmpHeight=bm.getHeight();
	}
	
	public void setImageBitmap(Bitmap bm, float sX, float sY){
		this.setImageBitmap(bm);
		matrix.setScale(sX, sY);
	}
	
	public void setOnRetangleClicked(OnRetangleClicked onClickedListen){
		this.onRetangleClicked = onClickedListen;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		viewHeight = getHeight();
		viewWidth = getWidth();
		float scale;
		// Bitmaps at least as wide as tall fit the view height, taller ones the view width: a
		// 2000×1000 bitmap in an 800×600 view gets scale 0.6, shows as 1200×600, and heightSpace
		// is 0.
		if (bmpWidth>=bmpHeight) {
			scale = (float)viewHeight/(float)bmpHeight;
		}else {
			scale = (float)viewWidth/(float)bmpWidth;
		}
		matrix.setScale(scale, scale);
		currentScale = 1f;
		this.setImageMatrix(matrix);
		float[] values 	= new float[9];
		getImageMatrix().getValues(values);
		this.originalValues = values;
		heightSpace = viewHeight-bmpHeight*scale;
	}
	
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	} 
	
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
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = DRAG;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// Pinches whose fingers start under 10 px apart are ignored, which keeps oldDist
				// from becoming a near-zero divisor below.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					savedScale = currentScale;
					midPoint(mid, event);
					mode = ZOOM;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				break;
			case MotionEvent.ACTION_UP:
				checkPosition();
				checkScale();
				// Every lift, including the end of a drag or pinch, is tested as a tap, after the
				// image has been snapped back.
				checkIsIn(event.getX(),event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {
					matrix.set(savedMatrix);
					float dx = event.getX() - start.x;
					float dy = event.getY() - start.y;
					matrix.postTranslate(dx, dy);
				}else if (mode == ZOOM) {
					float newDist = spacing(event);
					if (newDist > 10f) {
						matrix.set(savedMatrix);
						// Example: oldDist 100, newDist 150 and savedScale 1.2 give factor 1.5 and
						// currentScale 1.8; had the product fallen below 1, the fit matrix would
						// be restored instead.
						float scale = newDist / oldDist;
						float newScale =savedScale*scale;
						if (newScale<1f) {
							matrix.setValues(originalValues);
							currentScale = 1f;
							break;
						}
						matrix.postScale(scale, scale, mid.x, mid.y);
						currentScale=savedScale*scale;
					}
				}
				break;
		} 
		view.setImageMatrix(matrix);
		return true; 
	}
	
	private void checkPosition(){
		float[] values = new float[9];
		getImageMatrix().getValues(values);
		boolean needRejust = false;
		float px=0,py=0;
		float x = values[Matrix.MTRANS_X];
		float xScale = values[Matrix.MSCALE_X];
		float y = values[Matrix.MTRANS_Y];
		float yScale = values[Matrix.MSCALE_Y];
		// A left edge right of the view moves to 0 and a right edge short of viewWidth moves out
		// to it; vertically the top moves to 0, or the bottom to viewHeight minus heightSpace when
		// that gap is positive.
		if (x<0) {
			float wX = bmpWidth*xScale;
			float oX = wX+x;
			if (oX<viewWidth) {
				needRejust = true;
				px = viewWidth-oX;
			}
		}else {
			needRejust = true;
			px = -x;
		}
		if (y<0) {
			float wY = bmpHeight*yScale;
			float oY = wY+y;
			if (oY<viewHeight) {
				needRejust = true;
				if (heightSpace<0) {
					py = viewHeight-oY;
				}else {
					py = viewHeight-oY-heightSpace;
				}
			}
		}else{
			needRejust = true;
			py = -y;
		}
		if (needRejust) {
			matrix.postTranslate(px, py);
			this.setImageMatrix(matrix);
		}
	}
	
	private void checkScale(){
		float[] values 	= new float[9];
		getImageMatrix().getValues(values);
		float xScale = values[Matrix.MSCALE_X];
		float yScale = values[Matrix.MSCALE_Y];
		// Either axis below the fit scale restores the whole fit matrix, which drops any
		// translation too.
		if (xScale<originalValues[Matrix.MSCALE_X]||yScale<originalValues[Matrix.MSCALE_Y]) {
			matrix.setValues(originalValues);
			currentScale = 1f;
			this.setImageMatrix(matrix);
		}
	}
	
	private void checkIsIn(float x,float y){
		float[] values = new float[9];
		getImageMatrix().getValues(values);
		
		// Inverts only translation and scale, the only operations onTouch applies: with
		// translation 100 and scale 2, screen x 300 becomes bitmap x 100, truncated to int.
		float relativeX = (x-values[Matrix.MTRANS_X])/values[Matrix.MSCALE_X] ;
		float relativeY = (y-values[Matrix.MTRANS_Y])/values[Matrix.MSCALE_Y] ;
		Point check = new Point((int)relativeX,(int)relativeY);
		for (Retangle r : this.retangles) {
			if(isIn(r, check)){
				if (onRetangleClicked != null) {
					onRetangleClicked.doAction(r.id);
				}
				break;
			}
		}
	}
	
	private boolean isIn(Retangle r,Point p){
		// The point must lie on the non-negative side of all six directed edges from A round to F
		// and back to A, so a region works as a convex outline with a consistent vertex order;
		// points on an edge count as inside.
		return isLeftFromLine(r.A, r.B, p)&&
				isLeftFromLine(r.B, r.C, p)&&
				isLeftFromLine(r.C, r.D, p)&&
				isLeftFromLine(r.D, r.E, p)&&
				isLeftFromLine(r.E, r.F, p)&&
				isLeftFromLine(r.F, r.A, p);
	}
	
	private boolean isLeftFromLine(Point A,Point B,Point p){
		// DD is the cross product (B−A)×(p−A); with A(0,0), B(10,0) and p(5,5), DD is 50, so with
		// screen y pointing down the inside lies clockwise, as in (0,0),(10,0),(10,10),(0,10). A
		// zero-length edge gives 0 and always passes.
		int AA = -(B.y - A.y);
		int BB = B.x - A.x;
		int CC = -(A.x * AA + A.y * BB);
		int DD = p.x * AA + p.y * BB + CC;
		if (DD>=0) {
			return true;
		}
		return false;
	}
}
