/*
 * Lets the user brush a whitening effect onto a photo. onCreate decodes the picture named in the
 * intent at screen width, runs a GPU filter over it to get a whitened copy, and stacks two image
 * views: the lower one shows the whitened copy (mode 1) or the original (mode 2), and the upper
 * one shows resultBitmap, which starts as the plain picture. Touch strokes on the upper view clear
 * pixels of resultBitmap through a mapped canvas, so the lower layer shows through. applyWhitening
 * flattens both layers into a new top layer when it is called with a nonzero action mode. Saving
 * composites the layers into a PNG temp file and returns its Uri as the activity result.
 */
package com.beltavex.name.accessories.accessories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltavex.name.accessories.draw.ImageViewTouchAndDraw;
import com.beltavex.name.accessories.subfile.TouchImageView;

import app.image.AppStoragePaths;
import app.image.ScaledBitmapLoader;
import app.ui.listeners.FilterFactory;
import app.ui.listeners.WhittenFaceBodyClick;
import app.ui.listeners.WhittenFaceSkinClick;
import imagezoom.TouchableImageBase;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import makeup.selfiecamera.beautycam.beautyplus.R;

/**
 * The bitmaps, canvases and stroke path live in fields because onCreate, onTouch, applyWhitening
 * and the listeners all draw into or show the same objects; the whiten and erase button listeners
 * receive the activity itself.
 */
public class Act_Beauty_White extends Activity implements View.OnTouchListener {
    public TouchableImageBase firstImageView;

    public TouchableImageBase secondImageView;

    public LinearLayout zoomButton;
    public LinearLayout whitenButton;
    public LinearLayout eraseButton;
    public ImageView saveButton;

    /**
     * Zero is the same value as Activity.RESULT_CANCELED; it is returned when the screen closes
     * without edits.
     */
    public static final int NO_RESULT = 0;
    public Bitmap originalBitmap = null;
    public Bitmap whitenedBitmap = null;
    public Bitmap resultBitmap = null;
    public Bitmap mergedBitmap = null;

    /**
     * Static, so the value is shared by every instance and kept for the life of the process; 1
     * puts the whitened copy under the drawing layer, 2 the original.
     */
    public static int whiteMode = 1;
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * Returned as the result code when a save follows edits.
     */
    public int resultCode = 500;

    public Canvas mergeCanvas = null;
    public Canvas resultCanvas = null;
    public Context context;
    /**
     * Set by any touch on the top view, including pan and zoom gestures; it decides whether saving
     * writes a new file.
     */
    public Boolean hasEdits = Boolean.valueOf(false);
    public File tempFile;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * When true, the next applyWhitening call only loads the bitmaps into the views instead of
     * merging layers; onCreate sets it before its first call.
     */
    public boolean pendingRedraw = false;
    public String imagePath;
    public Paint paint;
    public Path strokePath;
    public boolean zoomMode = false;
    public ImageView skinIcon, bodyIcon, otherIcon;
    public TextView skinText, bodyText, otherText;
    public int activeColor = 0xFFFF4081;
    public int inactiveColor = 0xFF9E9E9E;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.beauty_activity_whiten);
        this.context =  this;

        imagePath = getIntent().getStringExtra("imagePath");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        ScaledBitmapLoader scc = new ScaledBitmapLoader();

        // The screen width in pixels is the size hint; every later bitmap is created at the
        // decoded imageWidth by imageHeight.
        originalBitmap = scc.decodeScaledBitmap(getIntent().getStringExtra("imagePath"), dm.widthPixels);
        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();

        zoomButton = ((LinearLayout)findViewById(R.id.linWhiteZoom));
        whitenButton = ((LinearLayout)findViewById(R.id.linWhiten));
        eraseButton = ((LinearLayout)findViewById(R.id.linWhiteDone));

        firstImageView = (ImageViewTouchAndDraw) findViewById(R.id.mViewWhite1);
        secondImageView = (ImageViewTouchAndDraw) findViewById(R.id.mViewWhite2);
        saveButton = (ImageView)findViewById(R.id.linDoneWhite);

        TouchImageView touchImageView = (TouchImageView) findViewById(R.id.touch_image);
        // Only the top view gets this listener; onTouch drives the lower view itself in zoom mode.
        this.secondImageView.setOnTouchListener(this);

        getBaseContext();
        Bitmap image = this.originalBitmap;
        Bitmap result = null;

        try {
            FilterFactory filterFactory = new FilterFactory();
            // The filter is rendered offscreen; the current bitmap and the renderer image are both
            // set before the filtered copy is requested.
            jp.co.cyberagent.android.gpuimage.GPUImage localGPUImage = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
            localGPUImage.setFilter(filterFactory.createFilter(context));
            localGPUImage.mCurrentBitmap = image;
            localGPUImage.mRenderer.setImageBitmap(image, false);
            localGPUImage.requestRender();
            result = localGPUImage.getBitmapWithFilterApplied(image);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }

        // If the filter throws or runs out of memory there is nothing to whiten with: the screen
        // closes with no result, which keeps the beauty screen's picture.
        if (result == null) {
            Toast.makeText(this, "Whitening failed", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        whitenedBitmap = result;

        // Strokes drawn with this paint clear the top layer, revealing the image below it.
        this.paint = new Paint();
        this.paint.setAlpha(0);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(30.0F);
        MaskFilter blurFilter = new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL);
        this.paint.setMaskFilter(blurFilter);
        this.paint.setFilterBitmap(false);

        this.strokePath = new Path();

        // Canvas drawing needs a mutable bitmap with an alpha channel, so a fresh ARGB_8888 bitmap
        // is created instead of drawing into the decoded one.
        this.resultBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        resultCanvas = new Canvas();
        this.resultCanvas.setBitmap(this.resultBitmap);

        // Starting as a copy of the original means the top layer hides the whitened copy until
        // strokes clear it.
        resultCanvas.drawBitmap(originalBitmap, 0.0F, 0.0F, null);

        this.pendingRedraw = true;
        // With pendingRedraw true this call only hands the bitmaps to the views; with it false,
        // action_mode 0 would make the call do nothing.
        applyWhitening(0, whiteMode);

        // Each icon and label is kept in a field as well as a local: the whiten controls go to the
        // skin fields, the erase controls to the body fields and the zoom controls to the other
        // fields.
        ImageView zoomIcon = otherIcon = findViewById(R.id.imgWhiteZoom);
        ImageView whitenIcon = skinIcon = findViewById(R.id.imgWhiten);
        ImageView eraseIcon = bodyIcon = findViewById(R.id.imgWhiteErase);

        TextView zoomText = otherText = findViewById(R.id.txtWhiteZoom);
        TextView whitenText = skinText = findViewById(R.id.txtWhiten);
        TextView eraseText = bodyText = findViewById(R.id.txtWhiteErase);

        TextView TVheader = (TextView) findViewById(R.id.txtHeaderWhite);

        // Both button listeners get this activity, so they can reach its public fields and
        // applyWhitening.
        this.whitenButton.setOnClickListener(new WhittenFaceSkinClick(this));
        this.eraseButton.setOnClickListener(new WhittenFaceBodyClick(this));
        this.saveButton.setOnClickListener(new SaveClickListener());
        this.zoomButton.setOnClickListener(new ZoomClickListener());
    }

    /**
     * The first call after pendingRedraw is set uses displayBitmap; later calls with a nonzero
     * action_mode flatten whatever both views show into a new resultBitmap and then put the
     * whitened copy (mode 1) or the original (mode 2) under it. A mode other than 1 or 2 changes
     * no view.
     */
    public void applyWhitening(int action_mode, int mode) {
        if (this.pendingRedraw) {
            this.pendingRedraw = false;
            if (mode == 1) {
                this.firstImageView.displayBitmap(this.whitenedBitmap, true);
                this.secondImageView.displayBitmap(this.resultBitmap, true);
                return;
            } else if (mode == 2) {
                this.firstImageView.displayBitmap(this.originalBitmap, true);
                this.secondImageView.displayBitmap(this.resultBitmap, true);
            }
        } else if (action_mode != 0) {

            // The local whitenedBitmap shadows the field: it is the bitmap the top view shows,
            // while the field still holds the filtered copy used below.
            Bitmap erasedBitmap = ((BitmapDrawable) this.firstImageView.getDrawable()).getBitmap();
            Bitmap whitenedBitmap = ((BitmapDrawable) this.secondImageView.getDrawable()).getBitmap();

            if (this.mergedBitmap != null) {
                this.mergedBitmap.recycle();
                this.mergedBitmap = null;
            }

            // Drawing the lower layer and then the upper layer bakes the cleared areas in:
            // wherever strokes made the top transparent, the lower pixels end up in the merged
            // image.
            this.mergedBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            this.mergeCanvas = new Canvas();
            this.mergeCanvas.setBitmap(this.mergedBitmap);
            this.mergeCanvas.drawBitmap(erasedBitmap, 0.0F, 0.0F, null);
            this.mergeCanvas.drawBitmap(whitenedBitmap, 0.0F, 0.0F, null);

            // The old result is recycled only after its pixels were drawn into mergedBitmap above,
            // since the top view may be showing that very bitmap; moving this block before the
            // merge would draw a recycled bitmap.
            if (this.resultBitmap != null) {
                this.resultBitmap.recycle();
                this.resultBitmap = null;
                this.resultBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            }

            // A new canvas is bound because the previous one pointed at the recycled bitmap, and
            // onTouch draws through this field.
            this.resultCanvas = new Canvas();
            this.resultCanvas.setBitmap(this.resultBitmap);
            this.resultCanvas.drawBitmap(this.mergedBitmap, 0.0F, 0.0F, null);

            if (mode == 1) {
                this.firstImageView.setImageBitmap(this.whitenedBitmap);
                this.secondImageView.setImageBitmap(this.resultBitmap);
                // The listener is attached again, so strokes keep going to the new top layer.
                this.secondImageView.setOnTouchListener(this);
                return;
            } else if (mode == 2) {
                this.firstImageView.setImageBitmap(this.originalBitmap);
                this.secondImageView.setImageBitmap(this.resultBitmap);
                this.secondImageView.setOnTouchListener(this);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.hasEdits = Boolean.valueOf(true);
        ImageViewTouchAndDraw imageTouch = (ImageViewTouchAndDraw) view;
        imageTouch.setScaleType(ImageView.ScaleType.MATRIX);

        // Both views get the event in IMAGE mode so they pan and zoom together and stay aligned;
        // the lower view is fed first, and the return value comes from the top view.
        if (this.zoomMode) {
            this.firstImageView.setScaleType(ImageView.ScaleType.MATRIX);

            try {
                ((ImageViewTouchAndDraw) this.firstImageView).setDrawMode(ImageViewTouchAndDraw.DrawMode.IMAGE);
                ((ImageViewTouchAndDraw) this.secondImageView).setDrawMode(ImageViewTouchAndDraw.DrawMode.IMAGE);
                this.firstImageView.onTouchEvent(event);
                return imageTouch.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        // Map touch coordinates from view space into bitmap space.
        Matrix matrix = new Matrix();
        Matrix imgMatrix = new Matrix(imageTouch.getImageMatrix());
        matrix.reset();
        float[] matrixMatrixVal = new float[9];
        imgMatrix.getValues(matrixMatrixVal);
        imgMatrix.invert(imgMatrix);
        float[] imgMatrixVal = new float[9];
        imgMatrix.getValues(imgMatrixVal);
        // If the image matrix scales by 2 and translates by (100, 50), the inverse scale is 0.5,
        // so a touch at (300, 250) becomes (200, 200) after the translation and lands on bitmap
        // pixel (100, 100).
        matrix.postTranslate(-matrixMatrixVal[Matrix.MTRANS_X], -matrixMatrixVal[Matrix.MTRANS_Y]);
        matrix.postScale(imgMatrixVal[Matrix.MSCALE_X], imgMatrixVal[Matrix.MSCALE_Y]);
        // With this matrix on the canvas the path stays in view coordinates while its strokes land
        // on bitmap pixels; the stroke width is scaled too, so 55 at zoom 2 clears about 27.5
        // bitmap pixels.
        this.resultCanvas.setMatrix(matrix);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            this.strokePath.reset();
            this.strokePath.moveTo(x, y);
            this.lastTouchX = x;
            this.lastTouchY = y;
            // Each new stroke sets the brush to 55 view pixels, replacing the 30 set in onCreate.
            this.paint.setStrokeWidth(55.0F);
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting the finger only drops the path; the segments were already drawn during the
            // moves.
            this.strokePath.reset();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float touchX = event.getX();
            float y = event.getY();
            float drawX = Math.abs(touchX - this.lastTouchX);
            float drawY = Math.abs(y - this.lastTouchY);
            // Moves under one pixel on both axes are skipped and the last point is kept, so small
            // jitter adds up until it passes the threshold.
            if (drawX >= 1.0F || drawY >= 1.0F) {
                // Each segment is a quadratic curve with the last touch as control point, ending
                // at the midpoint between it and the new touch; from (10, 10) to a touch at (20,
                // 30) it ends at (15, 20), where the next segment starts, which keeps the joins
                // smooth.
                this.strokePath.quadTo(this.lastTouchX, this.lastTouchY, (this.lastTouchX + touchX) / 2.0F, (this.lastTouchY + y) / 2.0F);
                this.resultCanvas.drawPath(this.strokePath, this.paint);
                // The path is drawn and then reset for each segment, so each piece is painted once
                // and the path never grows.
                this.strokePath.reset();
                this.strokePath.moveTo((this.lastTouchX + touchX) / 2.0F, (this.lastTouchY + y) / 2.0F);
                this.lastTouchX = touchX;
                this.lastTouchY = y;
            }
        }

        // Setting the bitmap again makes the view redraw with the newly cleared pixels.
        imageTouch.setImageBitmap(this.resultBitmap);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        this.setResult(NO_RESULT, intent);
        this.hasEdits = Boolean.valueOf(false);
        this.finish();
    }

    @Override
    public void onDestroy() {
        // Frees the four bitmaps; each is checked for null and for being already recycled, since
        // applyWhitening and saving replace some of them.
        super.onDestroy();

        if (this.resultBitmap != null && !this.resultBitmap.isRecycled()) {
            this.resultBitmap.recycle();
            this.resultBitmap = null;
            System.gc();
        }
        if (this.mergedBitmap != null && !this.mergedBitmap.isRecycled()) {
            this.mergedBitmap.recycle();
            this.mergedBitmap = null;
            System.gc();
        }
        if (this.whitenedBitmap != null && !this.whitenedBitmap.isRecycled()) {
            this.whitenedBitmap.recycle();
            this.whitenedBitmap = null;
            System.gc();
        }
        if (this.originalBitmap != null && !this.originalBitmap.isRecycled()) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
            System.gc();
        }
    }

    /**
     * On edits, writes the composed picture to a temp PNG and points imagePath at it; it then
     * returns imagePath's Uri as the result if that file exists.
     */
    public class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (hasEdits) {
                // The composite takes the original's size, with the lower view's bitmap drawn
                // first and the top layer over it, so cleared areas show the whitened copy in mode
                // 1 and the original in mode 2.
                Bitmap combinedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Bitmap backgroundBitmap = ((BitmapDrawable) firstImageView.getDrawable()).getBitmap();
                Canvas canvas = new Canvas();
                canvas.setBitmap(combinedBitmap);
                canvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, null);
                canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, null);
                // resultBitmap now points at the composite, so onDestroy recycles the composite.
                resultBitmap = combinedBitmap;
                Act_Beauty_White activity = Act_Beauty_White.this;
                Bitmap bitmap = resultBitmap;
                File folder;
                String imageLocation = AppStoragePaths.tempDirectory;
                folder = new File(imageLocation);
                folder.mkdirs();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 5;
                // Every save writes the same temp.png in the temp directory, replacing the
                // previous one; imagePath is repointed here so the existence check below returns
                // the new file.
                activity.imagePath = imageLocation + File.separator + "temp.png";
                activity.tempFile = new File(activity.imagePath);
                // Any old file is deleted and recreated, so the stream below writes into an empty
                // file.
                if (activity.tempFile.exists()) {
                    activity.tempFile.delete();

                    try {
                        activity.tempFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        activity.tempFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(activity.tempFile));
                    // PNG is lossless, so Android ignores the quality value of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                    // The scan adds the file to the media store; its completion callback does
                    // nothing.
                    MediaScannerConnection.scanFile(activity, new String[]{activity.tempFile.toString()}, null, activity.new MediaScanListener());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write leaves no temp file, so no empty picture is returned.
                    activity.tempFile.delete();
                }
            }

            // Without edits imagePath is still the path from the intent, so the caller gets back
            // its own file with NO_RESULT; if the file does not exist, no result is set and the
            // screen stays open.
            File file = new File(imagePath);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent();
                intent.setData(uri);

                if (hasEdits) {
                    setResult(resultCode, intent);
                } else {
                    setResult(NO_RESULT, intent);
                }

                hasEdits = Boolean.valueOf(false);
                finish();
            }

        }
    }

    /**
     * Only turns zoom mode on; while zoomMode is true, touches on the top view pan and zoom
     * instead of erasing.
     */
    public class ZoomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!zoomMode) {
                zoomMode = true;
            }
        }
    }

    /**
     * Empty completion callback for the media scan; the path and Uri it receives are ignored.
     */
    public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }
}
