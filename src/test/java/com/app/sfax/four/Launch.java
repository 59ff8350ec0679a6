/*
 * Builds MainActivity through its whole start-up, then reports the photo by the resource entry
 * name it was loaded from and the seek bar's position. It then draws the whole window into a
 * bitmap and writes that out as PNG.
 */
package com.app.sfax.four;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SeekBar;

import com.jalrorex.sfax.fannous.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app as Android would, prints what it shows and saves the screen as
 * target/screen.png. Run by mvn -q test -Dtest=Launch; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		// setup() runs the activity through creation to resume, so the views are laid out and have
		// a size before they are drawn.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TouchImageView photo = activity.findViewById(R.id.imageViewPhoto);
		SeekBar seekBar = activity.findViewById(R.id.seekBarPhoto);
		System.out.println("Shows " + activity.getResources().getResourceEntryName(
				shadowOf(photo.getDrawable()).getCreatedFromResId()) + ", seek bar at "
				+ seekBar.getProgress() + " of " + seekBar.getMax());
		View screen = activity.getWindow().getDecorView();
		// The window's decor view gives the size, so the image covers the whole screen with the
		// status area included.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Real pixels only land in the bitmap because the class runs in NATIVE graphics mode.
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist or opening the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality value of 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
