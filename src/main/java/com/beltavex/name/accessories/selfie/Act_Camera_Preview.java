/*
 * Shows a photo taken by Act_Camera, or lets the user pick one from the gallery when no capture
 * path arrives in the intent. For a capture, onCreate decodes a screen-width bitmap and
 * ProcessImageTask rotates it, crops it, mirrors it and copies it off the heap. The task then
 * applies Act_Camera.savedFilter through GPUImage, shows the result and saves it as tempDirectory
 * plus uniqueId plus ".jpg". The edit button opens CropActivity on that saved file, rotate turns
 * and re-saves it, and delete removes the capture and returns to Act_Camera. The working bitmap
 * fields are shared, and saveBitmap and discardAndExit recycle them.
 */
package com.beltavex.name.accessories.selfie;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltavex.name.accessories.Crop.CropActivity;

import imagepicker.ImagePickListener;
import imagepicker.ImagePicker;
import imagepicker.PickedImage;
import app.image.AppStoragePaths;
import app.image.ScaledBitmapLoader;
import app.ui.listeners.MediaDeleter;
import photoresult.ProcessedPhoto;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

import makeup.selfiecamera.beautycam.beautyplus.R;

public class Act_Camera_Preview extends Activity implements ImagePickListener, View.OnClickListener {
	
	/*-------------------- Variable Declaration Starts ---------------------*/
	
	public Bitmap resultBitmap;
	public LinearLayout deleteLayout;
	public LinearLayout rotateLayout;
	public LinearLayout editLayout;
	public ImageView previewImage;
	public LinearLayout bottomLayout;
	public Context context;
	/**
	 * Static, so showToast cancels a toast left by any earlier instance of this activity.
	 */
	public static Toast toast;
	/**
	 * Set to true just before CropActivity is started, from both the picker and the edit button.
	 */
	public static boolean cropPending;
	public Intent intent;
	public Bitmap rotatedBitmap = null;
	public int sdkVersion;
	/**
	 * Debounce flag for the edit and delete buttons, which clear it 2000 ms after a click; rotate
	 * does not check it.
	 */
	public boolean clickLocked = false;
	public DisplayMetrics metrics;
	public Bitmap bm1 = null, bm_flip = null;
	/**
	 * Replaced by the "cameraId" extra only when that extra is nonzero; doInBackground treats 1 as
	 * the camera whose output is mirrored.
	 */
	public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
	public Bitmap bm_flip_bp = null;
	/**
	 * Generated once per instance, so each rotate re-save and the edit button's path all name the
	 * same file.
	 */
	public String uniqueId = UUID.randomUUID().toString();
	public Bitmap bitmap = null;
	/**
	 * Crop mode from the "flag" extra: 1 crops to a centered square, 0 keeps the full frame.
	 */
	public int flag=0;
	/**
	 * requestCodeField stays 0 for a capture and becomes 291 when the gallery picker is launched;
	 * rotation is the device angle in degrees passed by the camera screen.
	 */
	public int rotation,requestCodeField=0;
	/**
	 * File written by the camera; when null, onCreate launches the picker instead of processing a
	 * capture.
	 */
	public String capturePath = null;
	public ImagePicker iPicker;
	/**
	 * Value returned by pickImage, handed back to a recreated picker in onActivityResult.
	 */
	public String downloadName;
	public String imagePath;
	/**
	 * Created in onActivityResult and dismissed by onImagePicked or onError.
	 */
	public ProgressDialog messageDialog;
	
	/*-------------------- Variable Declaration Ends ---------------------*/
	
	@Override
	public void onImagePicked(PickedImage pickedImage) {

		try {
			// The try absorbs any exception thrown by dismiss; the dialog is shown only on the
			// picker-result path.
			messageDialog.dismiss();
		} catch (Exception e) {
		}

		String imagePath = pickedImage.path;
		// Stored in the field so onError can tell "no image chosen" from "image not supported".
		this.imagePath = imagePath;

		if (imagePath == null) {
			runOnUiThread(new UnsupportedFormatToast());
		} else {
			// Only the exact suffixes ".GIF" and ".gif" are caught here; a name such as "a.Gif"
			// goes on to the bounds check.
			boolean isGIF = imagePath.endsWith(".GIF") || imagePath.endsWith(".gif");

			if (isGIF) {
				runOnUiThread(new UnsupportedFormatNotice());
			} else {
				// Only read the image size to check that the file is a decodable image
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				try (FileInputStream in = new FileInputStream(imagePath)) {
					BitmapFactory.decodeStream(in, null, opt);
				} catch (IOException e) {
					e.printStackTrace();
				}
				int imageHeight = opt.outHeight;
				int imageWidth = opt.outWidth;
				// A width or height of 0 or -1 means the bounds decode failed. In that case nothing
				// further happens and no message is shown.
				if (imageWidth > 0 && imageHeight > 0) {
					// The crop screen is opened on the UI thread, and this activity is finished
					// there.
					runOnUiThread(new OpenCropRunnable(imagePath));
				}

			}
			
		}
		
	}

	@Override
	public void onPhotoProcessed(ProcessedPhoto photo) {

	}

	/**
	 * Deletes bottom-up: each child is removed before its parent, and every removed path is also
	 * dropped from MediaStore and then rescanned.
	 */
	public void deleteRecursive(File fileOrDirectory) {
		// Set here because removeMediaEntry passes this field to MediaDeleter; a direct call
		// before any deleteRecursive would pass the default 0.
		sdkVersion = Build.VERSION.SDK_INT;
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
                removeMediaEntry(child.getPath());
			}
		}
		fileOrDirectory.delete();
		removeMediaEntry(fileOrDirectory.getPath());
		MediaScannerConnection.scanFile(getApplicationContext(), new String[] {

				fileOrDirectory.getPath().toString() }, null,

		new DeleteScanListener());

	}

    /**
     * Looks for a MediaStore image row whose DATA column equals the path. If a row is found, that
     * row is deleted by its content URI. Otherwise the file is deleted directly and MediaDeleter
     * removes it from the gallery.
     */
    public final void removeMediaEntry(String filePath) {
        String [] projection = new String [] {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String [] selectionArgs = new String [] { filePath };
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        if (c.moveToFirst()) {
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
        }
        else {
            File file = new File(filePath);
            file.delete();
            MediaDeleter md=new MediaDeleter();
            md.removeFromGallery(getApplicationContext(), filePath, sdkVersion);
        }
        c.close();
    }
	
	public class ClickResetRunnable implements Runnable {
		@Override		 
		public void run() {
			clickLocked = false;
		}
	}
	
	public class ClickResetDelayRunnable implements Runnable {
		@Override		 
		public void run() {
			clickLocked = false;			
		}
	}
	
	public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
		@Override
		public void onScanCompleted(String path, Uri uri) {
		}
	}
	
	/**
	 * Deletes the capture file and the whole app files directory, recycles every working bitmap,
	 * then returns to Act_Camera. The catch block still navigates back, so a failed delete never
	 * leaves the user stuck here.
	 */
	public final void discardAndExit() {
		try {
			if (capturePath != null) {
				deleteRecursive(new File(capturePath));
			}
			deleteRecursive(new File(context.getFilesDir().getPath()));
			recycleBitmap(bitmap);
			recycleBitmap(rotatedBitmap);
			recycleBitmap(bm_flip);
			recycleBitmap(bm_flip_bp);
			recycleBitmap(bm1);
			Intent gotoCamera = new Intent(this, Act_Camera.class);
			startActivity(gotoCamera);
			finish();
		} catch (Exception e) {
			Intent gotoCamera = new Intent(this, Act_Camera.class);
			startActivity(gotoCamera);
			finish();
		}
	}
	
	public class DeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
		@Override
		public void onScanCompleted(String path, Uri uri) {
		}
	}
	
	@Override
	public void onBackPressed() {
		// The super call finishes this activity first; discardAndExit then cleans up and starts
		// Act_Camera.
		super.onBackPressed();
		discardAndExit();
		
	}
	
	/**
	 * flip 1 returns the same object, so bm_flip and bm1 share one bitmap for the back camera.
	 * flip 2 returns a horizontally mirrored copy, and any other value returns an unmirrored copy.
	 */
	public Bitmap flipBitmap(Bitmap bitmap, int flip) {
		final Matrix matrix = new Matrix();
      	if(flip == 1){
      		return bitmap;
      	}else if(flip == 2){
      		// Horizontal flip
        matrix.preScale(-1, 1);
      	}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
	
	public class OpenCropRunnable implements Runnable {
		
		public final String path;
		
		public OpenCropRunnable(String imagePath) {
			path = imagePath;
		}
		
		@Override
		public void run() {
			cropPending = true;
			Intent gotoCrop = new Intent(context, CropActivity.class);
			gotoCrop.putExtra("imagePath",path);
			startActivity(gotoCrop);
			// Finishes the preview so that returning from the crop screen does not land here.
			finish();
			System.gc();			
		}
	}
	
	public class UnsupportedFormatToast implements Runnable {
		@Override
		public void run() {
			showToast("Image format not supported..");
		}
	}
	
	
	public class UnsupportedFormatNotice implements Runnable {
		@Override
		public void run() {
			showToast("Image format not supported..");
		}
	}
	
	/**
	 * The file name is a plain concatenation, so it matches the path the edit button builds only
	 * while tempDirectory ends with a separator. Rewrites the same file on every call, at JPEG
	 * quality 100, then scans it. Recycles the working bitmaps but not resultBitmap, which stays
	 * on screen.
	 */
	public void saveBitmap(Bitmap bmp) {
		String savePath = AppStoragePaths.tempDirectory;
		File file = new File(savePath);
		file.mkdirs();
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 5;
			String fileName = savePath + uniqueId + ".jpg";
			FileOutputStream fos = new FileOutputStream(new File(fileName));
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			MediaScannerConnection.scanFile(this, new String[] { fileName }, null, new ScanCompletedListener());
		} catch (IOException e) {
			showToast("Image could not be saved");
		}
		recycleBitmap(bitmap);
		recycleBitmap(rotatedBitmap);
		recycleBitmap(bm_flip);
		recycleBitmap(bm_flip_bp);
		recycleBitmap(bm1);
	}
	
	public final void recycleBitmap(Bitmap bitmap2) {
		if (bitmap2 != null && !bitmap2.isRecycled()) {
			bitmap2.recycle();
		}
	}
	
	public Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		// For 90 or 270 degrees, the new bitmap has width and height swapped: a 4000x3000 source
		// becomes 3000x4000.
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);

	}
	
	public void showToast(String message) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(getApplicationContext(), message,
				Toast.LENGTH_SHORT);
		toast.show();
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 291 is the code passed to ImagePicker in onCreate. If the activity was recreated while
		// the picker was open, iPicker is null and is rebuilt with the saved downloadName.
		if(resultCode == RESULT_OK && requestCode==291){
			if(iPicker==null){
				iPicker = new ImagePicker(this, requestCodeField, true);
				iPicker.listener = Act_Camera_Preview.this;
				iPicker.pickedPath = downloadName;
			}
			messageDialog = new ProgressDialog(context);
			messageDialog.setTitle("Downloading file");
			messageDialog.setMessage("please wait.");
			messageDialog.setCanceledOnTouchOutside(false);
			messageDialog.setIndeterminate(false);
			messageDialog.setCancelable(false);
			messageDialog.show();
			// The picker reports back through onImagePicked or onError, and each of them dismisses
			// messageDialog.
			iPicker.handleResult(requestCode, data);
		}
		// Any cancelled result, except one with request code 3, sends the user back to the camera
		// screen.
		if(resultCode == RESULT_CANCELED && requestCode!=3){
			Intent cameraIntent = new Intent(this,Act_Camera.class);
			startActivity(cameraIntent);
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.linCameraEdit:
			if(!clickLocked)
			{
				clickLocked = true;
				v.postDelayed(new ClickResetDelayRunnable(), 2000);
				try{
					// Temporary files are removed before CropActivity opens the saved copy under
					// tempDirectory.
					deleteRecursive(new File(context.getFilesDir().getPath()));
					
					if(capturePath != null)
					deleteRecursive(new File(capturePath));
					}catch(Exception e){
						e.printStackTrace();
					}
				cropPending = true;
				String path = AppStoragePaths.tempDirectory + uniqueId+".jpg";
				Intent gotoCrop = new Intent(this, CropActivity.class);
				gotoCrop.putExtra("imagePath",path);
				startActivity(gotoCrop);
				System.gc();
			}
			break;

		case R.id.linCameraDelete:
			if(!clickLocked)
			{
				clickLocked = true;
				v.postDelayed(new ClickResetRunnable(), 2000);
				discardAndExit();
			}
			
			break;
			
		case R.id.linCameraRotate:
			// Each tap turns the current image a further 90 degrees clockwise and overwrites the
			// saved file, so a later edit crops the turned image.
			resultBitmap = rotateBitmap(resultBitmap,90f);
			previewImage.setImageBitmap(resultBitmap);
			saveBitmap(resultBitmap);
			break;
		
		default:
			break;
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.selfie_camera_activity_shown);
		context = this;
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ScaledBitmapLoader bitmapLoader = new ScaledBitmapLoader();
		
		deleteLayout = (LinearLayout) findViewById(R.id.linCameraDelete);
		rotateLayout = (LinearLayout) findViewById(R.id.linCameraRotate);
		editLayout = (LinearLayout) findViewById(R.id.linCameraEdit);

		ImageView imgDelete = (ImageView) findViewById(R.id.imgCameraDelete);
		ImageView imgRotate = (ImageView) findViewById(R.id.imgCameraRotate);
		ImageView imgEdit = (ImageView) findViewById(R.id.imgCameraEdit);

		TextView txtDelete = (TextView) findViewById(R.id.txtCameraDelete);
		TextView txtRotate = (TextView) findViewById(R.id.txtCameraRotate);
		TextView txtEdit = (TextView) findViewById(R.id.txtCameraEdit);

		deleteLayout.setOnClickListener(this);
		rotateLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);

		previewImage = (ImageView) findViewById(R.id.imgCameraPreview);
		bottomLayout = (LinearLayout) findViewById(R.id.linCameraBottom);
		
		intent = getIntent();
		
		// Each extra replaces its field only when nonzero, so a missing extra and an explicit 0
		// both keep the field's default.
		if(intent.getIntExtra("flag", 0)!=0){
			flag=intent.getIntExtra("flag", 0);
		}
			if(intent.getIntExtra("rotation", 0)!=0){
			rotation=intent.getIntExtra("rotation", 0);
		}
		if(intent.getIntExtra("cameraId", 0)!=0){
			cameraId=intent.getIntExtra("cameraId", 0);
		}
		if(intent.getStringExtra("file_cap")!=null){
			capturePath = intent.getStringExtra("file_cap");
		}

		if(capturePath != null)
		{
		 bottomLayout.setVisibility(View.VISIBLE);
		 // The bitmap is decoded at a size tied to the screen width; the task reads it from the
		 // shared field.
		 bitmap = bitmapLoader.decodeScaledBitmap(capturePath, metrics.widthPixels);
		 new ProcessImageTask(this, this, null).execute();
		}
		else
		{
			requestCodeField = 291;
			// No capture is present, so the gallery picker is launched; its result returns through
			// onActivityResult with code 291.
			iPicker = new ImagePicker(this, 291, true);
			iPicker.listener = Act_Camera_Preview.this;
			iPicker.shouldCopyToApp = true;
			try {
				downloadName = iPicker.pickImage();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void onError(String message) {
		// Posted to the UI thread because it dismisses a dialog and shows a toast.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					messageDialog.dismiss();
				}catch (Exception e) {
				}
				if (imagePath==null) {
					showToast("Please select the image");
				}else{
					showToast("Image not supported");
				}
			}
		});
	}
	
	public class ProcessImageTask extends AsyncTask<Void,Void,Bitmap> {		 
		
		public ProgressDialog dialog;
		
		/**
		 * The constructor arguments are not stored; the task reads and writes the outer activity's
		 * fields directly.
		 */
		public ProcessImageTask(Act_Camera_Preview activity, Act_Camera_Preview owner, ProcessImageTask previous) {
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Act_Camera_Preview.this);
			dialog.setMessage("Please wait..");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setIndeterminate(false);
			dialog.setCancelable(false);
			dialog.show();
		}
		
		@Override
		protected Bitmap doInBackground(Void... params) {
			
				// Maps the device angle to a bitmap rotation. For example, rotation 0 gives 270
				// degrees for cameraId 1 and 90 degrees otherwise, rotation 90 gives 180 degrees,
				// 180 gives 270 degrees, and 270 gives 0 degrees.
				if (rotation > 315 || rotation <= 45) {
					if (cameraId == 1) {
						rotatedBitmap = rotateBitmap(bitmap, 270f);
					} else {
						rotatedBitmap = rotateBitmap(bitmap, 90f);
					}

				} else if (rotation > 45 && rotation <= 135) {
					rotatedBitmap = rotateBitmap(bitmap, 180f);
				} else if (rotation > 135 && rotation <= 225) {
					rotatedBitmap = rotateBitmap(bitmap, 270f);

				} else if (rotation > 225 && rotation <= 315) {
					rotatedBitmap = rotateBitmap(bitmap, 0f);
				}
				
				// DENSITY_NONE stops the bitmap from being rescaled for the screen density when it
				// is drawn.
				rotatedBitmap.setDensity(Bitmap.DENSITY_NONE);
			
			// flag 1: crop to a centered square, flag 0: keep the whole image
			if(flag == 1) {
				if(rotatedBitmap.getWidth() > rotatedBitmap.getHeight()) {
					// Takes a centered square of side equal to the height. For a 4000x3000 bitmap,
					// x = (4000-3000)/2 = 500 and the square is 3000x3000.
					bm1 = Bitmap.createBitmap(rotatedBitmap, (rotatedBitmap.getWidth()- rotatedBitmap.getHeight())/2, 0, (rotatedBitmap.getWidth()-(rotatedBitmap.getWidth()-rotatedBitmap.getHeight())), rotatedBitmap.getHeight());
				} else {
					// The portrait case mirrors the one above: for a 3000x4000 bitmap, y = 500 and
					// the square is 3000x3000.
					bm1 = Bitmap.createBitmap(rotatedBitmap, 0, (rotatedBitmap.getHeight()- rotatedBitmap.getWidth())/2, rotatedBitmap.getWidth(), (rotatedBitmap.getHeight()-(rotatedBitmap.getHeight()-rotatedBitmap.getWidth())));
				}
			} else if(flag == 0) {
		    	bm1 = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight());
			}
          		// Only the cameraId 1 image is mirrored horizontally.
          		if(cameraId == 1){
              		bm_flip = flipBitmap(bm1,2);
            	} else{
            		bm_flip = flipBitmap(bm1,1);
            	}
          		Bitmap tmpBm = bm_flip;
          		
          		// Copy the pixels through a memory-mapped temp file to release the original bitmap's memory
          		try {
					
					File tempDir =new File(AppStoragePaths.tempDirectory);
					if(!tempDir.exists()){
						tempDir.mkdirs();
					}
					
					File tempBitData = new File(AppStoragePaths.tempDirectory + "temp.tmp");
					RandomAccessFile copier = new RandomAccessFile(tempBitData, "rw");
					int w = tmpBm.getWidth();
					int h = tmpBm.getHeight();
					Bitmap.Config bmpConfig = tmpBm.getConfig();
					final FileChannel chan = copier.getChannel();
					// Maps a file region exactly as large as the pixel data: rowBytes times
					// height, for example 12000 * 3000 = 36,000,000 bytes for a 3000x3000
					// ARGB_8888 image.
					final MappedByteBuffer buffer = chan.map(FileChannel.MapMode.READ_WRITE, 0, tmpBm.getRowBytes() * h);
					tmpBm.copyPixelsToBuffer(buffer);
					// The source is recycled before the replacement is allocated, so both copies
					// never have to fit in memory together.
					tmpBm.recycle();
					System.gc();
					tmpBm = Bitmap.createBitmap(w, h, bmpConfig);
					// The buffer's position must be reset to 0 because copyPixelsToBuffer advanced
					// it to the end.
					buffer.position(0);
					tmpBm.copyPixelsFromBuffer(buffer);
					chan.close();
					copier.close();
					tempBitData.delete();
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
          		
	      		// If the copy failed, tmpBm is still the mirrored bitmap, or a recycled one if the
	      		// failure came after recycle.
	      		bm_flip_bp = tmpBm;
			return bm_flip_bp;
			
		}
		
		
		@Override
		protected void onPostExecute(Bitmap result) {
			
			jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(Act_Camera_Preview.this);
			gpuImage.mCurrentBitmap = result;
			gpuImage.mRenderer.setImageBitmap(result, false);
			gpuImage.requestRender();
			// Reapplies the filter chosen on the camera screen to the processed frame before it is
			// shown and saved.
			gpuImage.setFilter(Act_Camera.savedFilter);
			resultBitmap = gpuImage.getBitmapWithFilterApplied(gpuImage.mCurrentBitmap);
			previewImage.setImageBitmap(resultBitmap);
			saveBitmap(resultBitmap);
			
			// The progress dialog is dismissed only after the filtered image has been shown and
			// written to disk.
			if (dialog!=null && dialog.isShowing()) { 
	           dialog.dismiss(); 
			} 
		}
		 
		
	}
	
}
