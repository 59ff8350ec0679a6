/*
 * Shows one photo at a time from the fixed resource list in myApp and lets the user change it with
 * previous and next buttons or a seek bar, or set it as the device wallpaper. The shared index
 * currentPhoto drives both displayPhoto and decodeShownPhoto. Every navigation path keeps it
 * within the list and moves the seek bar to match. setupLayout must run only after mainView has
 * been inflated, because it looks up every control in that view.
 */
package com.app.sfax.four;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.jalrorex.sfax.fannous.R;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity {

	Handler handler;
	private TouchImageView imgViewPhoto;
	/**
	 * Index into myApp.photoArray, kept in 0..length-1 by the seek bar maximum and by the bounds
	 * checks in nextPhoto and prevPhoto.
	 */
	private int currentPhoto;
	private View mainView = null;
	private LayoutInflater mInflater;

	private SeekBar.OnSeekBarChangeListener sbLis = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekbar, int progress,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekbar) {
		}

		// Reacting only when the drag ends loads the image once per drag rather than on every
		// progress step.
		@Override
		public void onStopTrackingTouch(SeekBar seekbar) {
			currentPhoto = seekbar.getProgress();
			displayPhoto();
		}
	};

	public String currentpicture;

	private void displayPhoto() {
		imgViewPhoto.setImageResource(myApp.photoArray[currentPhoto]);
	}

	/**
	 * Decodes the shown photo at its own size and closes its stream.
	 */
	private Bitmap decodeShownPhoto() {
		Bitmap newBitmap = null;
		try (InputStream photo = getResources()
				.openRawResource(myApp.photoArray[currentPhoto])) {
			newBitmap = BitmapFactory.decodeStream(photo);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return newBitmap;
	}

	private void setupLayout() {
		handler = new Handler();
		imgViewPhoto = mainView
				.findViewById(R.id.imageViewPhoto);
		currentPhoto = 0;
		displayPhoto();
		SeekBar sbPhoto = mainView.findViewById(R.id.seekBarPhoto);
		// With four photos the maximum is 3, so every progress value 0..3 is a valid index.
		sbPhoto.setMax(myApp.photoArray.length - 1);
		sbPhoto.setOnSeekBarChangeListener(sbLis);
		ImageView imgViewPrev = mainView
				.findViewById(R.id.imageViewPrevPhoto);
		imgViewPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				prevPhoto();
			}
		});
		ImageView imgViewNext = mainView
				.findViewById(R.id.imageViewNextPhoto);
		imgViewNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				nextPhoto();
			}
		});

		ImageView imgViewWallpaper = mainView
				.findViewById(R.id.imageViewWallpaper);

		imgViewWallpaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A toast appears only on success; a failure just prints the stack trace.
				if (wallapepr()) {
					Toast.makeText(getApplicationContext(), R.string.txt11,
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		// This replaces the layout set in onCreate with the inflated view whose listeners were
		// just attached.
		setContentView(mainView);

	}

	public void wallpaper3() {
	}

	@SuppressLint("NewApi")
	public void wallpaeprNoRATIO() {

		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(this);

		int w = myWallpaperManager.getDesiredMinimumWidth();
		int h = myWallpaperManager.getDesiredMinimumHeight();
		// If the implementation doesn't respond to
		// the min width or min height hints
		// just resize to the size of the current screen

		boolean need_width = (w <= 0);
		boolean need_height = (h <= 0);

		if (need_width || need_height) {

			Rect size = new Rect();
			getWindowManager().getDefaultDisplay().getRectSize(size);

			if (need_width) {
				w = size.width();
			}
			if (need_height) {
				h = size.height();
			}
		}

		Bitmap newBitmap = decodeShownPhoto();
		// Scales to exactly w by h without filtering, so the photo's aspect ratio is not kept.
		Bitmap resizedBitmap = Bitmap
				.createScaledBitmap(newBitmap, w, h, false);

		try {
			myWallpaperManager. setBitmap(resizedBitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public boolean wallapepr() {
		
		
		
		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(this);

		Bitmap newBitmap = decodeShownPhoto();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;

		// The photo is stretched to the screen's pixel size with filtering, so a 1000x1000 photo
		// on a 1080x1920 screen is stretched taller than it is wide.
		Bitmap bm = Bitmap.createScaledBitmap(newBitmap, width, height, true);

		try {
			myWallpaperManager.setBitmap(bm);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

	}

	public void nextPhoto() {
		// At the last index (3 with four photos) this does nothing.
		if (currentPhoto < myApp.photoArray.length - 1) {
			currentPhoto++;
			displayPhoto();
			SeekBar sbPhoto = mainView.findViewById(R.id.seekBarPhoto);
			// Moves the seek bar to match; its listener only changes the photo after a touch, so
			// this causes no second load.
			sbPhoto.setProgress(currentPhoto);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // Always call the superclass first
		setContentView(R.layout.flip); // Set the view from the XML

		mInflater = getLayoutInflater();
		// The view is inflated with no parent, then passed to setContentView in setupLayout.
		mainView = mInflater.inflate(R.layout.flip, null);
		setupLayout();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Nothing is handed to a new instance, and onCreate starts again at photo 0.
		return null;
	}

	public void prevPhoto() {
		// At index 0 this does nothing.
		if (currentPhoto > 0) {
			currentPhoto--;
			displayPhoto();
			SeekBar sbPhoto = mainView.findViewById(R.id.seekBarPhoto);
			sbPhoto.setProgress(currentPhoto);
		}
	}

}
