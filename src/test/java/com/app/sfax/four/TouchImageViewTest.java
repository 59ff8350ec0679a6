/*
 * Feeds hand-built touch events to the photo view and reads back its image matrix as nine values.
 * A two-finger spread must raise the X scale. A one-finger drag must shift Y by its length and
 * leave the scale alone. Setting a new photo must bring back the matrix read before any touch.
 */
package com.app.sfax.four;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.jalrorex.sfax.fannous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

	/**
	 * Turns each (x, y) pair into one pointer with ids 0, 1 and so on; for example 60, 150, 260,
	 * 150 gives two fingers, and an odd last value is dropped by the division.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Times, meta state, buttons, device, edge flags, source and flags are all zero, and both
		// precisions are 1.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static float[] values(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}

	@Test
	public void pinchZoomsDragMovesAndNewPhotoShowsFitted() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TouchImageView photo = activity.findViewById(R.id.imageViewPhoto);
		// Read while the view is still FIT_CENTER, so these are the fitted values.
		float[] fitted = values(photo.getImageMatrix());

		// Puts pointer index 1 into the action's index bits, so the POINTER_DOWN and POINTER_UP
		// below refer to the second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// The fingers start wider apart than the smallest span that a pinch takes.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 150));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 60, 150, 260, 150));
		// The span between the fingers grows from 200 to 240 and then to 300, giving scale factors
		// above 1.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 150, 280, 150));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 150, 310, 150));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 10, 150, 310, 150));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 150));
		float[] zoomed = values(photo.getImageMatrix());
		assertTrue(zoomed[Matrix.MSCALE_X] > fitted[Matrix.MSCALE_X]);

		// Going from y 150 to y 250 in two 50 px steps adds up to a shift of 100 in Y, with no
		// change of scale.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 150));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 200));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 250));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 250));
		float[] moved = values(photo.getImageMatrix());
		assertEquals(zoomed[Matrix.MTRANS_Y] + 100, moved[Matrix.MTRANS_Y], 0.01f);
		assertEquals(zoomed[Matrix.MSCALE_X], moved[Matrix.MSCALE_X], 0.0001f);

		// The test expects the new photo to come back with exactly the fitted values, dropping the
		// zoom and the shift.
		photo.setImageResource(R.drawable.fannous2);
		assertArrayEquals(fitted, values(photo.getImageMatrix()), 0.0001f);
	}
}
