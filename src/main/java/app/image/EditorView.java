/*
 * Shows an editable copy of a bitmap scaled to fit the view, and writes that copy out as a PNG.
 * The constructor makes three mutable ARGB_8888 copies of the given bitmap. baseBitmap is the one
 * drawn and saved. backupBitmap keeps the starting image. strokePreview backs strokeCanvas, and
 * restoreSnapshot paints it back over baseBitmap. onDraw uses displayMatrix, which only
 * onSizeChanged sets, so the fit scale exists once the view has been given a nonzero size.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EditorView extends View {
    public Rect cropBounds;
    public Path borderPath;
    public Paint eraser;
    public Paint textPaint;
    public Bitmap blurBitmap;
    public int[] clonePixels;
    public Canvas blurCanvas;
    public Rect clipRect;
    public Path blurPath;
    public int[] blurPixels;
    /**
     * Maps bitmap pixels to view pixels; it stays null until onSizeChanged runs with a nonzero
     * width and height.
     */
    public Matrix displayMatrix;
    public Rect blurRect;
    public Path smudgePath;
    public Path cropPath;
    public Path clonePath;
    public Path erasePath;
    public int overlayWidth;
    public Rect smudgeRect;
    public Point touchPoint;
    public Rect textRect;
    public Point lastPoint;
    public Rect selectionRect;
    public Bitmap cropBitmap;
    public Rect sourceRect;
    public Path thumbnailPath;
    public Bitmap cloneSrc;
    public Rect destRect;
    public Bitmap tempClone;
    public Rect dirtyRect;
    public Rect cloneRect;
    public Path drawPath;
    public Bitmap smudgeBitmap;
    public Canvas smudgeCanvas;
    public Bitmap displayed;
    public int[] smudgePixels;
    public int smudgeStrength;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Path textPath;
    public Paint blurPaint;
    public FaceRegions faceRegions;
    public Path strokePath;
    public Rect eraseRect;
    public Path selectionPath;
    public Bitmap textBitmap;
    public Path maskPath;
    public Path outlinePath;
    public Paint smudgePaint;
    public Rect drawRect;
    public Path previewPath;
    public Rect previewRect;
    public int[] maskPixels;
    public Rect frameRect;
    public Paint clonePaint;
    public Canvas textCanvas;
    public Bitmap previewBitmap;
    public Paint cropPaint;
    public Canvas previewCanvas;
    public Path currentPath;
    public Path touchPath;
    public Paint maskPaint;
    public int[] sourcePixels;
    public Bitmap viewOverlay;
    public boolean canUndo = true;
    public boolean cloneing = false;
    public boolean cropping = false;
    public boolean drawing = false;
    public boolean texting = false;
    public boolean blurring = false;
    public boolean smudging = false;
    /**
     * Filtering smooths the bitmap when displayMatrix scales it up or down.
     */
    public Paint bitmapPaint = new Paint();
    public Canvas tempCanvas;
    public Context appContext;
    /**
     * The bitmap passed to the constructor; its width and height set the fit scale in
     * onSizeChanged.
     */
    public Bitmap overlayBitmap;
    public Paint displayPaint;
    public Paint canvasPaint;
    public Paint boundsPaint;
    public Paint defaultBrush;
    public Paint boundsPaint2;
    public List<HistoryItem> blurList;
    public List<HistoryItem> strokeList;
    public List<HistoryItem> textList;
    public List<HistoryItem> historyList;
    public List<HistoryItem> cloneList;
    public List<HistoryItem> undoList;
    public List<HistoryItem> redoList;
    public boolean hasChanges;
    /**
     * Working copy that onDraw shows and saveToFile writes; restoreSnapshot draws strokePreview
     * over it.
     */
    public Bitmap baseBitmap;
    public Canvas baseCanvas;
    /**
     * Copy of the bitmap as it was passed in, taken once in the constructor.
     */
    public Bitmap backupBitmap;
    /**
     * Copy of the starting bitmap that strokeCanvas draws into; restoreSnapshot copies it onto
     * baseBitmap.
     */
    public Bitmap strokePreview;
    public Canvas strokeCanvas;

    public EditorView(Context context, Bitmap bitmap) {
        super(context);
        new ArrayList<HistoryItem>();
        new ArrayList<HistoryItem>();
        new Point();
        new ArrayList<HistoryItem>();
        new ArrayList<HistoryItem>();
        new Point();
        Canvas canvas = new Canvas();
        this.tempCanvas = canvas;
        this.appContext = context;
        this.overlayBitmap = bitmap;
        this.bitmapPaint.setFilterBitmap(true);
        this.displayPaint = new Paint();
        this.canvasPaint = new Paint();
        this.boundsPaint = new Paint();
        this.boundsPaint.setAntiAlias(true);
        this.boundsPaint.setStyle(Paint.Style.STROKE);
        this.boundsPaint.setStrokeWidth(1.0f);
        this.boundsPaint.setColor(Color.BLACK);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.defaultBrush = paint2;
        paint2.setColor(2147450704);
        this.defaultBrush.setStyle(Paint.Style.FILL);
        Paint paint3 = new Paint();
        this.boundsPaint2 = paint3;
        paint3.setColor(Color.WHITE);
        this.boundsPaint2.setStrokeWidth(3.0f);
        this.boundsPaint2.setStyle(Paint.Style.FILL);
        this.boundsPaint2.setAntiAlias(true);
        this.blurList = new ArrayList<HistoryItem>();
        this.strokeList = new ArrayList<HistoryItem>();
        this.textList = new ArrayList<HistoryItem>();
        this.historyList = new ArrayList<HistoryItem>();
        this.cloneList = new ArrayList<HistoryItem>();
        this.undoList = new ArrayList<HistoryItem>();
        this.redoList = new ArrayList<HistoryItem>();
        this.hasChanges = false;
        // Each copy is made mutable because a Canvas can only wrap a mutable bitmap, and each is a
        // separate bitmap, so drawing on one leaves the others as they were.
        this.baseBitmap = this.overlayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.baseCanvas = new Canvas(this.baseBitmap);
        this.backupBitmap = this.overlayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.strokePreview = this.overlayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.strokeCanvas = new Canvas(this.strokePreview);
    }

    public void restoreSnapshot() {
        // Both bitmaps are copies of the same source and share its size, so drawing at the origin
        // lines them up pixel for pixel. With a null paint the pixels are blended over
        // baseBitmap's pixels rather than replacing them.
        this.baseCanvas.drawBitmap(this.strokePreview, 0.0f, 0.0f, null);
    }

    @SuppressLint("WrongThread")
    public String saveToFile() {
        // The directory string is concatenated directly with the millisecond time, so the file
        // lands inside that directory only if the string ends with a path separator.
        String path = AppStoragePaths.tempDirectory + String.valueOf(System.currentTimeMillis()) + ".png";
        // Creates the save directory if it is absent. The result is not checked; a failed write
        // below returns null.
        new File(path).getParentFile().mkdirs();
        try (OutputStream outputStream = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect. Try-with-resources
            // closes the stream whether or not writing succeeds.
            this.baseBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws the working copy, not the constructor's bitmap, so changes to baseBitmap show
        // after the next invalidate.
        canvas.drawBitmap(this.baseBitmap, this.displayMatrix, this.bitmapPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is skipped, which also keeps the scale from becoming zero.
        if (w > 0 && h > 0) {
            float bitmapWidth = this.overlayBitmap.getWidth();
            float bitmapHeight = this.overlayBitmap.getHeight();
            // The smaller ratio makes the whole bitmap fit. Example: a 2000x1000 bitmap in a
            // 1080x1920 view gives min(0.54, 1.92) = 0.54, so it is drawn at 1080x540 and shifted
            // down by (1920 - 540) / 2 = 690.
            float scaleFactor = Math.min(w / bitmapWidth, h / bitmapHeight);
            Matrix matrix = new Matrix();
            this.displayMatrix = matrix;
            matrix.reset();
            this.displayMatrix.postScale(scaleFactor, scaleFactor);
            // Center the scaled bitmap inside the view
            this.displayMatrix.postTranslate((w - (bitmapWidth * scaleFactor)) / 2.0f, (h - (bitmapHeight * scaleFactor)) / 2.0f);
            // Redraws with the new matrix.
            invalidate();
        }
    }

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {
        super.setOnCreateContextMenuListener(listener);
    }
}
