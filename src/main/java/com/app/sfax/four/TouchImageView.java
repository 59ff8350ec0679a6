/*
 * Shows a photo that a pinch scales and a one-finger drag moves, by keeping one Matrix that both
 * gesture listeners change and then push into the view. Every touch goes to both detectors. The
 * first touch after a photo is set copies the shown, fitted matrix and switches to MATRIX scale
 * type, so gestures start from what is on screen. Setting a photo by resource id goes back to
 * FIT_CENTER, which drops any earlier zoom or shift.
 */
package com.app.sfax.four;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose photo zooms with a pinch and moves with a one-finger drag. Each photo set
 * anew shows fitted again.
 */
public class TouchImageView extends ImageView {

	/**
	 * Holds the sum of all scales and shifts; it only matches the screen once onTouchEvent has
	 * copied the fitted matrix into it.
	 */
	private Matrix matrix = new Matrix();
	private ScaleGestureDetector scaleDetector;
	private GestureDetector dragDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Scaling about the focus point keeps the spot between the fingers still,
						// and each factor multiplies onto the last, so the steps 1.2 and 1.25 give
						// 1.5 in all.
						matrix.postScale(detector.getScaleFactor(),
								detector.getScaleFactor(), detector.getFocusX(),
								detector.getFocusY());
						setImageMatrix(matrix);
						return true;
					}
				});
		dragDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						// The distances are the old position minus the new one, so they are
						// negated: a drag 50 px down gives distanceY -50 and shifts the photo by
						// +50.
						matrix.postTranslate(-distanceX, -distanceY);
						setImageMatrix(matrix);
						return true;
					}
				});
	}

	@Override
	public void setImageResource(int resId) {
		// The scale type is set before the photo loads, so the new photo is fitted and the next
		// touch takes its matrix afresh.
		setScaleType(ScaleType.FIT_CENTER);
		super.setImageResource(resId);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getScaleType() != ScaleType.MATRIX) {
			// The first touch starts from the fitted photo as it is shown.
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		scaleDetector.onTouchEvent(event);
		dragDetector.onTouchEvent(event);
		// Returning true keeps the gesture, so the later MOVE and UP events still reach both
		// detectors.
		return true;
	}
}
