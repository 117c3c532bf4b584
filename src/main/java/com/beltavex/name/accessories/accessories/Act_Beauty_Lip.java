/*
 * Decodes the picture at screen width and, for the makeup type from the "isBlushChecked" extra,
 * builds a row of colour swatches. A swatch tap paints a fresh copy of the picture through
 * paintPart, using the face landmarks and bounds left in Act_Beauty's static fields; subclasses
 * change only the colours, header, result code and paintPart. Save writes the current picture
 * through saveAndReturn and returns it to the caller under resultCode.
 */
package com.beltavex.name.accessories.accessories;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.image.FaceRegions;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import app.image.AppStoragePaths;
import app.image.FacePoint;
import app.image.ScaledBitmapLoader;
import app.ui.listeners.LipBannerListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

/**
 * Lip colour, blush or foundation, as the "isBlushChecked" extra says. A colour swatch paints the
 * part where Act_Beauty's face points put it, on a fresh copy of the picture each time.
 */
public class Act_Beauty_Lip extends Activity {
    /**
     * Zero, the same value as Activity.RESULT_CANCELED.
     */
    public static final int NO_RESULT = 0;
    public int resultCode = 200;
    public String header = "Lip Color";
    /**
     * Swatches appear left to right in this order.
     */
    public int[] colors = {0xFFC2185B, 0xFFD32F2F, 0xFFAD1457, 0xFF8E24AA, 0xFFE57373, 0xFF7B1F1F};

    /**
     * Null when the extra is missing; that case falls through to lip painting.
     */
    public Act_Beauty.MakeupType makeupType;
    public String imagePath;
    /**
     * Never painted on; every colour starts again from a copy of it.
     */
    public Bitmap originalBitmap;
    public Bitmap resultBitmap;
    public ImageView imageView;
    public ShimmerFrameLayout shimmerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beauty_activity_lip);

        imagePath = getIntent().getStringExtra("imagePath");
        makeupType = (Act_Beauty.MakeupType) getIntent().getSerializableExtra("isBlushChecked");
        // Header and colours have to be replaced before the swatch row below is built from them.
        if (makeupType == Act_Beauty.MakeupType.BLUSH) {
            header = "Blush";
            colors = new int[]{0xFFFF8A80, 0xFFF48FB1, 0xFFFFAB91, 0xFFE91E63, 0xFFD81B60};
        } else if (makeupType == Act_Beauty.MakeupType.FOUNDATION) {
            header = "Foundation";
            colors = new int[]{0xFFFFF0E1, 0xFFFFE0BD, 0xFFF1C27D, 0xFFE0AC69, 0xFFC68642};
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Decoded at the screen width, as Act_Beauty decoded it, so its face points fall on it.
        originalBitmap = new ScaledBitmapLoader().decodeScaledBitmap(imagePath, dm.widthPixels);
        // This is the same object as originalBitmap until a colour is applied, so saving first
        // writes the unedited picture.
        resultBitmap = originalBitmap;

        imageView = findViewById(R.id.editorImage);
        imageView.setImageBitmap(resultBitmap);
        ((TextView) findViewById(R.id.editorHeader)).setText(header);
        findViewById(R.id.editorSave).setOnClickListener(new SaveClickListener());

        LinearLayout colorBar = findViewById(R.id.editorColors);
        for (int color : colors) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new ColorClickListener(color));
            // Width 0 with weight 1 shares the row equally among the swatches; the margins below
            // are in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            params.setMargins(8, 8, 8, 8);
            colorBar.addView(swatch, params);
        }

        shimmerView = findViewById(R.id.editorShimmer);
        IronSource.init(this, LauncherActivity.adConfig.getFbInter(), IronSource.AD_UNIT.BANNER);
        FrameLayout container = findViewById(R.id.editorBanner);
        IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        // Index 0 puts the banner first in the container, beneath any other children.
        container.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        banner.setBannerListener(new LipBannerListener(this, container));
        IronSource.loadBanner(banner);
    }

    public void applyColor(int color) {
        // Working on a fresh copy means one colour replaces the last instead of stacking on it.
        Bitmap edited = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        try {
            // The regions are rebuilt from Act_Beauty's static points on every tap; with fewer
            // than 68 points FaceRegions throws and the catch below runs.
            paintPart(new Canvas(edited), paint, new FaceRegions(Act_Beauty.facePoints, Act_Beauty.faceBounds));
        } catch (Exception e) {
            // The beauty screen found no face, so there is no part to colour.
            Toast.makeText(this, "Could not find face...", Toast.LENGTH_SHORT).show();
        }
        // The copy is shown and kept whether or not painting succeeded.
        resultBitmap = edited;
        imageView.setImageBitmap(resultBitmap);
    }

    /**
     * Paints onto the canvas with a paint already carrying the swatch colour; subclasses override
     * it for other face parts.
     */
    public void paintPart(Canvas canvas, Paint paint, FaceRegions face) {
        List<FacePoint> lips = face.lips();
        Path path = new Path();
        // Even-odd filling leaves out the holes added after the outline.
        path.setFillType(Path.FillType.EVEN_ODD);
        if (makeupType == Act_Beauty.MakeupType.BLUSH) {
            // Example: a face 300 px wide gives cheek circles with a radius of 50.
            float radius = face.bounds.width() / 6.0f;
            int color = paint.getColor() & 0xFFFFFF;
            for (FacePoint cheek : face.cheeks()) {
                // The gradient runs from half opacity at the centre to fully transparent at the
                // rim: 0xFFFF8A80 gives 0x80FF8A80, fading to 0x00FF8A80.
                paint.setShader(new RadialGradient(cheek.point.x, cheek.point.y, radius, color | 0x80000000, color, Shader.TileMode.CLAMP));
                canvas.drawCircle(cheek.point.x, cheek.point.y, radius, paint);
            }
        } else if (makeupType == Act_Beauty.MakeupType.FOUNDATION) {
            List<FacePoint> jaw = face.jaw();
            FacePoint first = jaw.get(0);
            FacePoint last = jaw.get(16);
            // The jaw line, closed by a curve over the forehead that reaches the top of the face.
            float top = face.bounds.top - (first.point.y - face.bounds.top) / 3.0f;
            outline(path, jaw, 0, 17);
            // The curve starts from jaw point 16, where the outline left off, and ends back on jaw
            // point 0.
            path.cubicTo(last.point.x, top, first.point.x, top, first.point.x, first.point.y);
            path.close();
            List<FacePoint> eyes = face.eyes();
            // The eyes and the outer lips added inside the face outline become holes under
            // even-odd filling.
            outline(path, eyes, 0, 6);
            outline(path, eyes, 6, 12);
            outline(path, lips, 0, 12);
            paint.setAlpha(0x48);
            // Example: a face 300 px wide gives a blur radius of 12; Math.max keeps the radius at
            // least 1.
            paint.setMaskFilter(new BlurMaskFilter(Math.max(1, face.bounds.width() / 25.0f), BlurMaskFilter.Blur.NORMAL));
            canvas.drawPath(path, paint);
        } else {
            outline(path, lips, 0, 12);
            // The inner lip outline cuts a hole in the outer one, so only the lips are coloured
            // and the open mouth is left alone.
            outline(path, lips, 12, 20);
            paint.setAlpha(0x70);
            paint.setMaskFilter(new BlurMaskFilter(3.0f, BlurMaskFilter.Blur.NORMAL));
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Adds points from..to-1 to the path as one outline; filling closes it.
     */
    public static void outline(Path path, List<FacePoint> points, int from, int to) {
        // Each call starts a new contour with moveTo and does not close it.
        path.moveTo(points.get(from).point.x, points.get(from).point.y);
        for (int i = from + 1; i < to; i++) {
            path.lineTo(points.get(i).point.x, points.get(i).point.y);
        }
    }

    /**
     * Writes the picture as temp.png in the working folder, as Act_Beauty_White saves, and returns
     * its Uri with the editor's request value. If the write fails the editor stays open.
     */
    public static void saveAndReturn(Activity activity, Bitmap bitmap, int resultCode) {
        File folder = new File(AppStoragePaths.tempDirectory);
        folder.mkdirs();
        // The same file name every time, so each save overwrites the previous one.
        File file = new File(folder, "temp.png");
        try {
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, null);
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(file));
            // The result is set before finish, so the caller receives the file Uri.
            activity.setResult(resultCode, intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity.
        setResult(NO_RESULT);
        super.onBackPressed();
    }

    /**
     * One listener per swatch, each holding its own colour.
     */
    public class ColorClickListener implements View.OnClickListener {
        public final int color;

        public ColorClickListener(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View view) {
            applyColor(color);
        }
    }

    public class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Whatever resultBitmap holds at the time of the tap is what gets saved.
            saveAndReturn(Act_Beauty_Lip.this, resultBitmap, resultCode);
        }
    }
}
