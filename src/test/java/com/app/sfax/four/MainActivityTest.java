/*
 * Drives MainActivity under Robolectric through its buttons, seek bar and wallpaper actions. Each
 * photo is told apart by the resource id its drawable came from. Every test gets a fresh activity
 * from start(). Together the tests expect four photos, fannous1 to fannous4, tied to seek bar
 * positions 0 to 3, with next and previous stopping at the two ends.
 */
package com.app.sfax.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.SeekBar;

import com.jalrorex.sfax.fannous.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private SeekBar seekBar;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		seekBar = activity.findViewById(R.id.seekBarPhoto);
	}

	/**
	 * The photo view is looked up on each call, so the result follows every photo change made
	 * since.
	 */
	private int shown() {
		TouchImageView photo = activity.findViewById(R.id.imageViewPhoto);
		return shadowOf(photo.getDrawable()).getCreatedFromResId();
	}

	/**
	 * performClick runs the view's click listener at once, so the effect of each click can be
	 * checked straight after the loop.
	 */
	private void click(int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void startShowsFirstPhotoWithSeekBarAtZero() {
		assertTrue(activity.getApplication() instanceof myApp);
		assertEquals(R.drawable.fannous1, shown());
		assertEquals(3, seekBar.getMax());
		assertEquals(0, seekBar.getProgress());
	}

	@Test
	public void nextAndPreviousStepAndStopAtTheEnds() {
		click(R.id.imageViewNextPhoto, 1);
		assertEquals(R.drawable.fannous2, shown());
		assertEquals(1, seekBar.getProgress());
		// From position 1, three clicks would go past the last photo; the test expects the view to
		// stop at fannous4 and position 3.
		click(R.id.imageViewNextPhoto, 3);
		assertEquals(R.drawable.fannous4, shown());
		assertEquals(3, seekBar.getProgress());
		click(R.id.imageViewPrevPhoto, 1);
		assertEquals(R.drawable.fannous3, shown());
		// From fannous3, three clicks back stop at the first photo instead of going below position
		// 0.
		click(R.id.imageViewPrevPhoto, 3);
		assertEquals(R.drawable.fannous1, shown());
		assertEquals(0, seekBar.getProgress());
	}

	@Test
	public void seekBarLetGoShowsPhotoAtItsPosition() {
		seekBar.setProgress(2);
		// The listener is taken from the shadow and its let-go callback is called by hand, since
		// setProgress does not act as a finger lifting off the bar.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals(R.drawable.fannous3, shown());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wallpaperIsShownPhotoAtScreenSize() {
		WallpaperManager manager = WallpaperManager.getInstance(activity);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		click(R.id.imageViewNextPhoto, 1);
		click(R.id.imageViewWallpaper, 1);
		assertWallpaper(manager, R.drawable.fannous2, metrics);
		assertEquals(activity.getString(R.string.txt11), ShadowToast.getTextOfLatestToast());

		click(R.id.imageViewNextPhoto, 1);
		// Called directly rather than through a view; the test expects it too to set the shown
		// photo at the screen's full size.
		activity.wallpaeprNoRATIO();
		assertWallpaper(manager, R.drawable.fannous3, metrics);
	}

	private void assertWallpaper(WallpaperManager manager, int photo, DisplayMetrics metrics) {
		// Robolectric's shadow keeps the last bitmap set as the system wallpaper.
		Bitmap wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(metrics.widthPixels, wallpaper.getWidth());
		assertEquals(metrics.heightPixels, wallpaper.getHeight());
		Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), photo);
		// Only one pixel is compared: the photo's top-left against the wallpaper's top middle, not
		// the whole picture.
		assertEquals(expected.getPixel(0, 0), wallpaper.getPixel(wallpaper.getWidth() / 2, 0));
	}
}
