/*
 * Shows the image named by the "imagePath" extra, scaled to the screen, in a GPUImageView above a
 * strip of 21 filter thumbnails. Each thumbnail's view id is its index. FilterItemListener reads
 * that id to highlight the pick, flash the filter's name and choose an EffectFilter, which
 * setCurrentFilter installs on the view. When a save reports back through onPictureSaved, the file
 * under Pictures is queued for a media scan and its path is passed to Act_Beauty.
 */
package com.beltavex.name.accessories.selfie;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavex.name.accessories.accessories.Act_Beauty;

import listeners.DoneClickListener;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import makeup.selfiecamera.beautycam.beautyplus.R;

import filters.EffectFilter;

import app.image.AppStoragePaths;

public class Act_Filters extends Activity implements GPUImageView.OnPictureSavedListener {
	public ImageView overlayImage;

	public LinearLayout filterContainer;

	public View itemView;

	/**
	 * Parallel to filterIcons: entry i labels thumbnail i and is shown when that thumbnail is
	 * picked. Both hold 21 entries, and the loops run over filterIcons.length.
	 */
	public String[] filterNames;
	public Integer[] filterIcons;

	public TextView filterLabel;

	public String fileName;

	public GPUImageView gpuImageView;

	/**
	 * Null until the first pick; setCurrentFilter compares it to each new filter by class.
	 */
	public EffectFilter currentFilter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_activity_2);

		gpuImageView = (GPUImageView) findViewById(R.id.mainGPUImage);

		String imagePath = getIntent().getStringExtra("imagePath");

		// imagePath must name a decodable image, because decodeFile returns null otherwise and
		// getWidth below then throws.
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

		// Since && binds tighter than ||, the image is fitted by height when it is no wider than
		// the screen and is either taller than the screen or more than 1.5 times as tall as it is
		// wide. Otherwise it is fitted by width. On a 1080x1920 screen, a 720x1280 bitmap has
		// hScale 1.78, so it becomes 1920*0.5625 = 1080 by 1920. A 2000x1500 bitmap is wider than
		// the screen, so it becomes 1080 by 1080*0.75 = 810.
		if (width <= targetWidth && (height > targetHeight || wScale <= 0.75F
				&& hScale > 1.5F)) {
			// Portrait Mode
			targetWidth = targetHeight * wScale;
		} else {
			// Landscape mode
			targetHeight = targetWidth * hScale;
		}

		Bitmap myBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) targetWidth, (int) targetHeight, false);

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

		// Finds each thumbnail by its index id. This works only after the loop above has added the
		// items to the content view.
		for (int i = 0; i < filterIcons.length; i++) {
			ImageView imgItem = (ImageView) findViewById(i);

			FilterItemListener pli = new FilterItemListener(imgItem);
			imgItem.setOnClickListener(pli);
		}

		// DONE button
		findViewById(R.id.linHeaderGPUDone).setOnClickListener(new DoneClickListener(this));

	}

	@Override
	public void onPictureSaved(Uri uri) {

		// Rebuilds the saved path as Pictures/<folderName>/<fileName> rather than using the uri
		// argument. The path is scanned so the media store lists it, then passed to Act_Beauty
		// under the same "imagePath" key this activity reads.
		File picturesDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File file = new File(picturesDir, AppStoragePaths.folderName + "/"
				+ fileName);

		MediaScannerConnection
				.scanFile(this, new String[] { file.toString() }, null,
						new OnScanCompletedListener() {
							@Override
							public void onScanCompleted(String path, Uri uri) {
							}
						});

		Intent beautyIntent = new Intent(this, Act_Beauty.class);
		beautyIntent.putExtra("imagePath", file.toString());
		startActivity(beautyIntent);

		System.gc();
	}

	/**
	 * One instance per thumbnail. filterIndex comes from the view id set in onCreate, so it equals
	 * v.getId() in onClick.
	 */
	public class FilterItemListener implements OnClickListener {

		public ImageView itemImage;

		public int filterIndex;

		public FilterItemListener(ImageView imgItem) {
			filterIndex = imgItem.getId();
			itemImage = imgItem;
		}

		@Override
		public void onClick(View v) {
			// Highlight the selected item, reset the others
			for (int i = 0; i < filterIcons.length; i++) {
				ImageView imgItem;
				imgItem = (ImageView) findViewById(i);

				// Only the clicked thumbnail gets the top bar color and every other one goes back
				// to white, so a single pick stays marked.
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
			// Each click posts another hide after 5000 ms without removing earlier ones. A hide
			// left from a previous click can therefore clear the label sooner than 5 s after a
			// later click.
			filterLabel.postDelayed(new HideLabelRunnable(), 5000);

			// switch case with filterIndex
			switch (filterIndex) {
			// Indexes 0 and 17 to 20 build their filter at once through createFilter, using a code
			// that differs from the index. Indexes 1 to 16 go through applyFilter. Other values
			// reach default and change nothing.
			case 0:
				setCurrentFilter(EffectLoader.createFilter(Act_Filters.this,
						21));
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

				setCurrentFilter(EffectLoader.createFilter(Act_Filters.this,
						18));
				gpuImageView.a.requestRender();
				break;
			case 18:
				setCurrentFilter(EffectLoader.createFilter(Act_Filters.this,
						22));
				gpuImageView.a.requestRender();
				break;
			case 19:
				setCurrentFilter(EffectLoader.createFilter(Act_Filters.this,
						2));
				gpuImageView.a.requestRender();
				break;
			case 20:

				setCurrentFilter(EffectLoader.createFilter(Act_Filters.this,
						4));
				gpuImageView.a.requestRender();
				break;
			default:
				break;
			}

		}

		/**
		 * The filter is installed and the render requested only in onEffectLoaded, so the image
		 * keeps its previous filter until the loader calls back.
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
		 * Replaces the filter only when none is set yet, or when the new one is non-null and of
		 * another class. Picking a second filter of the same class keeps the first on the view.
		 * Once a filter exists, a null argument is ignored.
		 */
		public void setCurrentFilter(EffectFilter filter) {
			if (currentFilter == null
					|| (filter != null && !(currentFilter.getClass().equals(filter
							.getClass())))) {
				currentFilter = filter;
				gpuImageView.setFilter(currentFilter);
			}
		}

		/**
		 * Hides the label with INVISIBLE, so it keeps its layout space.
		 */
		public class HideLabelRunnable implements Runnable {
			@Override
			public void run() {
				filterLabel.setVisibility(View.INVISIBLE);
			}
		}
	}
}
