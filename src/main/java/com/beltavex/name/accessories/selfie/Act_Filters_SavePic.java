/*
 * Lets the user apply one of 21 filters to the image named by the "imagePath" extra, shown scaled
 * to the screen in a full-screen GPUImageView, and save the result. Thumbnail view ids equal their
 * indexes, and SavePicItemListener uses them to highlight the pick, flash its name and install an
 * EffectFilter through setCurrentFilter. The DONE button names a timestamped JPEG and starts the
 * view's SaveTask. When the save reports back, onPictureSaved deletes the source image, has
 * MediaScanClient rescan that path, and scans the new file under Pictures/Face Beauty Makeup.
 */
package com.beltavex.name.accessories.selfie;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import makeup.selfiecamera.beautycam.beautyplus.R;

import filters.EffectFilter;


public class Act_Filters_SavePic extends Activity implements GPUImageView.OnPictureSavedListener {

	public ImageView overlayImage;

	public LinearLayout filterContainer;

	public View itemView;

	public String[] filterNames;
	public Integer[] filterIcons;

	public TextView filterLabel;

	/**
	 * Set by the DONE click before the save starts, and read again in onPictureSaved. A second tap
	 * before the callback replaces it, and the callback then uses the newer name.
	 */
	public String savedFileName;

	public GPUImageView gpuImageView;

	public EffectFilter currentFilter;

	/**
	 * Kept as a field because onPictureSaved deletes this file after the save.
	 */
	public String imagePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.filter_activity_1);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		gpuImageView = (GPUImageView) findViewById(R.id.mainGPUImage);

		imagePath = getIntent().getStringExtra("imagePath");

		// decodeFile returns null for a missing or undecodable path, and getWidth below would then
		// throw, so the extra must name a readable image.
		Bitmap sourceBitmap = BitmapFactory.decodeFile(imagePath);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// Screen dimensions
		float targetWidth = displayMetrics.widthPixels;
		float targetHeight = displayMetrics.heightPixels;

		float width = sourceBitmap.getWidth();
		float height = sourceBitmap.getHeight();
		float hScale = height / width;
		float wScale = width / height;

		// Taken when the image is no wider than the screen and is either taller than it or more
		// than 1.5 times as tall as wide. Otherwise the width is fitted. On a 1080x1920 screen, a
		// 900x1600 image has wScale 0.5625 and hScale 1.78, so it becomes 1920*0.5625 = 1080 by
		// 1920.
		if (width <= targetWidth && (height > targetHeight || wScale <= 0.75F
				&& hScale > 1.5F)) {
			// Portrait Mode
			targetWidth = targetHeight * wScale;
		} else {
			// Landscape mode
			targetHeight = targetWidth * hScale;
		}

		Bitmap myBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) targetWidth,
				(int) targetHeight, false);

		gpuImageView.getLayoutParams().height = myBitmap.getHeight();
		gpuImageView.getLayoutParams().width = myBitmap.getWidth();

		gpuImageView.setImage(myBitmap);

		filterContainer = (LinearLayout) findViewById(R.id.hscLinGPU);
		filterNames = new String[] { "NONE", "1977", "AMARO", "BRANNAN",
				"EARLYBIRD", "HEFE", "HUDSON", "INKWELL", "LOMO",
				"LORD KELVIN", "NASHVILLE", "RISE", "SIERRA", "SUTRO",
				"TOASTER", "VALENCIAL", "XPROLL", "MONOCHROME", "VIGNETTE",
				"GRAYSCALE", "SEPIA" };
		filterIcons = new Integer[] { R.drawable.camera_effects_00001,
				R.drawable.camera_effects_00002, R.drawable.camera_effects_00003,
				R.drawable.camera_effects_00004, R.drawable.camera_effects_00005,
				R.drawable.camera_effects_00006, R.drawable.camera_effects_00007,
				R.drawable.camera_effects_00008, R.drawable.camera_effects_00009,
				R.drawable.camera_effects_00010, R.drawable.camera_effects_00011,
				R.drawable.camera_effects_00012, R.drawable.camera_effects_00013,
				R.drawable.camera_effects_00014, R.drawable.camera_effects_00015,
				R.drawable.camera_effects_00016, R.drawable.camera_effects_00017,
				R.drawable.camera_effects_00018, R.drawable.camera_effects_00019,
				R.drawable.camera_effects_00020, R.drawable.camera_effects_00021 };

		filterLabel = (TextView) findViewById(R.id.txtCameraGPU);

		for (int i = 0; i < filterIcons.length; i++) {
			itemView = getLayoutInflater().inflate(R.layout.sub_item_filter2,
					null);

			overlayImage = (ImageView) itemView.findViewById(R.id.imgOverlay);
			TextView txtOverlay = (TextView) itemView
					.findViewById(R.id.txtOverlay);

			txtOverlay.setText(filterNames[i]);
			txtOverlay.setTextSize(8);

			txtOverlay.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// The item index doubles as the view id
			overlayImage.setId(i);
			overlayImage.setImageResource(filterIcons[i]);
			overlayImage
					.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			overlayImage.setPadding(10, 10, 10, 10);

			filterContainer.addView(itemView);

		}

		// Must follow the inflation loop, because the index ids can be found only once the items
		// are in the content view.
		for (int i = 0; i < filterIcons.length; i++) {
			ImageView imgItem = (ImageView) findViewById(i);

			SavePicItemListener pli = new SavePicItemListener(imgItem);
			imgItem.setOnClickListener(pli);
		}

		// DONE button
		findViewById(R.id.linHeaderGPUDone).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {

						// A millisecond timestamp, so saves made at different moments get
						// different names.
						savedFileName = System.currentTimeMillis() + ".jpg";

						// The folder passed here must match the "Face Beauty Makeup/" path that
						// onPictureSaved rebuilds. This activity is the listener the task reports
						// to.
						gpuImageView.new SaveTask(
								"Face Beauty Makeup", savedFileName,
								Act_Filters_SavePic.this).execute();
					}
				});

	}

	@Override
	public void onPictureSaved(Uri uri) {

		// delete original image
		if (new File(imagePath).exists()) {
			// The source file is deleted only once the filtered picture is saved. The rescan
			// of the now-missing path lets the media store drop its entry.
			new File(imagePath).delete();
			new MediaScanClient(getApplicationContext(), new File(imagePath));
		}

		// Unlike Act_Filters, the saved file is only scanned here so the media store lists it, and
		// no other activity is started.
		File picturesDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File saved = new File(picturesDir, "Face Beauty Makeup/"
				+ savedFileName);

		MediaScannerConnection
				.scanFile(this, new String[] { saved.toString() }, null,
						new OnScanCompletedListener() {
							@Override
							public void onScanCompleted(String path, Uri uri) {
							}
						});

		System.gc();
	}

	/**
	 * filterIndex is the view id, which onCreate set to the item's index, so it matches v.getId()
	 * in onClick.
	 */
	public class SavePicItemListener implements OnClickListener {

		public ImageView itemImage;

		public int filterIndex;

		public SavePicItemListener(ImageView imgItem) {
			filterIndex = imgItem.getId();
			itemImage = imgItem;
		}

		@Override
		public void onClick(View v) {
			// Highlight the selected item, reset the others
			for (int i = 0; i < filterIcons.length; i++) {
				ImageView imgItem;
				imgItem = (ImageView) findViewById(i);

				// Marks only the clicked thumbnail with the top bar color and resets all others to
				// white.
				if (i == v.getId()) {
					imgItem.setBackgroundColor(getResources().getColor(
							R.color.top_bar_color));
				} else {
					imgItem.setBackgroundColor(Color.WHITE);
				}
			}

			filterLabel.setVisibility(View.VISIBLE);
			filterLabel.setText(filterNames[filterIndex]);
			filterLabel.setTextSize(30);
			// Earlier hides are not removed, so a pending one from a previous click may clear the
			// label early.
			filterLabel.postDelayed(new HideLabelRunnable(), 5000);

			// switch case with filterIndex
			switch (filterIndex) {
			// Indexes 0 and 17 to 20 get a filter at once from createFilter, with a code other
			// than the index. Indexes 1 to 16 wait for loadEffect through applyFilter.
			case 0:
				setCurrentFilter(EffectLoader.createFilter(
						Act_Filters_SavePic.this, 21));
				gpuImageView.a.requestRender();

				break;
			case 1:
				applyFilter(1);
				break;
			case 2:
				applyFilter(2);
				break;
			case 3:
				applyFilter(3);
				break;
			case 4:
				applyFilter(4);
				break;
			case 5:
				applyFilter(5);
				break;
			case 6:
				applyFilter(6);
				break;
			case 7:
				applyFilter(7);
				break;
			case 8:
				applyFilter(8);
				break;
			case 9:
				applyFilter(9);
				break;
			case 10:
				applyFilter(10);
				break;
			case 11:
				applyFilter(11);
				break;
			case 12:
				applyFilter(12);
				break;
			case 13:
				applyFilter(13);
				break;
			case 14:

				applyFilter(14);
				break;
			case 15:
				applyFilter(15);
				break;
			case 16:
				applyFilter(16);
				break;
			case 17:

				setCurrentFilter(EffectLoader.createFilter(
						Act_Filters_SavePic.this, 18));
				gpuImageView.a.requestRender();
				break;
			case 18:
				setCurrentFilter(EffectLoader.createFilter(
						Act_Filters_SavePic.this, 22));
				gpuImageView.a.requestRender();
				break;
			case 19:

				setCurrentFilter(EffectLoader.createFilter(
						Act_Filters_SavePic.this, 2));
				gpuImageView.a.requestRender();
				break;
			case 20:

				setCurrentFilter(EffectLoader.createFilter(
						Act_Filters_SavePic.this, 4));
				gpuImageView.a.requestRender();
				break;
			default:
				break;
			}

		}

		/**
		 * The filter is installed and a render requested only when onEffectLoaded fires, so until
		 * then the old filter stays.
		 */
		public void applyFilter(int effect) {
			new EffectLoader().loadEffect(effect, getApplicationContext(),
					new EffectLoader.EffectLoadListener() {
						@Override
						public void onEffectLoaded(EffectFilter filter) {
							setCurrentFilter(filter);
							gpuImageView.a.requestRender();
						}
					});
		}

		/**
		 * Swaps only when no filter is set, or when the new one is non-null and of a different
		 * class. A same-class pick or a later null leaves the current filter in place.
		 */
		public void setCurrentFilter(EffectFilter filter) {
			if (currentFilter == null
					|| (filter != null && !(currentFilter.getClass().equals(filter
							.getClass())))) {
				currentFilter = filter;
				gpuImageView.setFilter(currentFilter);
			}
		}

		public class HideLabelRunnable implements Runnable {
			@Override
			public void run() {
				filterLabel.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Scans one path over its own connection. The constructor connects, and the scan is requested
	 * only in onMediaScannerConnected because the connection must be up first. onScanCompleted
	 * then disconnects.
	 */
	public final class MediaScanClient
			implements
				MediaScannerConnection.MediaScannerConnectionClient {

		public MediaScannerConnection scanConnection;

		public String filePath;

		public MediaScanClient(Context context, File file) {
			filePath = file.getAbsolutePath();
			scanConnection = new MediaScannerConnection(context, this);
			scanConnection.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			// A null MIME type leaves the scanner to infer the type from the file extension.
			scanConnection.scanFile(filePath, null);
		}

		@Override
		public void onScanCompleted(String s, Uri uri) {
			scanConnection.disconnect();
		}

	}

}
