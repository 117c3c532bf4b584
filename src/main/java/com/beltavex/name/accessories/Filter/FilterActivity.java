/*
 * Decodes the picture named by the imagePath extra at screen width and stacks sticker views over
 * it. Stickers come from the grid (through FilterItemClickListener) and from text pictures made by
 * Act_TextEffect. Save flattens what is visible into a JPEG and opens ShareNewActivity on it.
 * currentSticker is the single sticker in edit mode, and touchCallback clears it both on picture
 * touches and before saving. Unity Ads and IronSource supply the interstitial shown before the
 * text screen and the bottom banner; the interstitial listener is set again and a new load
 * requested on every resume.
 */
package com.beltavex.name.accessories.Filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ads.AdCallbacks;

import app.image.ScaledBitmapLoader;
import app.image2.BitmapHolder;

import com.beltavex.name.accessories.Filter.TextDemo_New.Act_TextEffect;
import com.beltavex.name.accessories.Share.ShareNewActivity;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import makeup.selfiecamera.beautycam.beautyplus.R;
import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

import sticker.StickerOverlayView;

import ui.filter.listeners.EffectSaveClickListener;
import ui.filter.listeners.FilterBannerListener;
import ui.filter.listeners.FilterInterstitialListener;
import ui.filter.listeners.FilterItemClickListener;
import ui.filter.listeners.FilterTouchListener;
import ui.filter.listeners.InterstitialShowCallback;
import ui.filter.listeners.StickerOperationListener;
import ui.filter.listeners.UnityAdLoader;

/**
 * Puts stickers and text over the picture from the beauty screen, then saves the lot to the
 * creations folder and opens the share screen.
 */
public class FilterActivity extends Activity {

    /**
     * Ends sticker editing when the picture itself is touched.
     */
    public interface EditModeListener {
        /**
         * Called on picture touches and at the start of saveMemes.
         */
        void handleTouch();
    }

    /**
     * Grid position n shows stickerResIds.get(n), so the list order is the grid order.
     */
    public List<Integer> stickerResIds = new ArrayList<Integer>(Arrays.asList(R.drawable.sticker_1,
            R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5,
            R.drawable.sticker_6));
    /**
     * Not read anywhere in this class.
     */
    public int selectedStickerRes;
    /**
     * Every sticker added here, in the order it was added.
     */
    public ArrayList<StickerOverlayView> stickerViews = new ArrayList<StickerOverlayView>();
    /**
     * At most one sticker is in edit mode; each new one takes the place of the previous one here.
     */
    public StickerOverlayView currentSticker;
    public FrameLayout stickerContainer;
    public EditModeListener touchCallback;
    /**
     * Starts false, so until something sets it the Text button goes through the ad dialog.
     */
    public boolean interstitialLoadFailed = false;
    public LinearLayout bannerLayout;
    /**
     * The picture and its stickers together; Save flattens whatever it shows at that moment.
     */
    public FrameLayout memeToSave;
    public ImageView imageView;
    public Bitmap bitmap;
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, hence before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        if (UnityAds.isInitialized()) {
            UnityAds.load("Interstitial_Android");
        } else {
            // If Unity Ads is not ready yet, the load is retried once, two seconds later, through
            // UnityAdLoader.
            new Handler().postDelayed(new UnityAdLoader(this), 2000);
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        imagePath = getIntent().getStringExtra("imagePath");
        // The picture is decoded to the screen width in pixels; saveMemes later measures it with
        // this bitmap's size.
        bitmap = new ScaledBitmapLoader().decodeScaledBitmap(imagePath, displaymetrics.widthPixels);

        imageView = findViewById(R.id.filter_image);
        imageView.setImageBitmap(bitmap);
        touchCallback = new EditModeListener() {
            @Override
            public void handleTouch() {
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
            }
        };
        imageView.setOnTouchListener(new FilterTouchListener(this));
        memeToSave = findViewById(R.id.filter_meme);
        stickerContainer = findViewById(R.id.filter_sticker_container);

        GridView stickerGrid = findViewById(R.id.filter_sticker_grid);
        stickerGrid.setAdapter(new StickerAdapter());
        stickerGrid.setOnItemClickListener(new FilterItemClickListener(this));

        findViewById(R.id.filter_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded ad the text screen opens at once; otherwise it opens when the
                // ad closes (FilterInterstitialListener).
                if (interstitialLoadFailed) {
                    // Request code 200 is the one onActivityResult matches.
                    startActivityForResult(new Intent(FilterActivity.this, Act_TextEffect.class), 200);
                } else {
                    new AdCallbacks(FilterActivity.this, new InterstitialShowCallback(FilterActivity.this)).show();
                }
            }
        });
        findViewById(R.id.filter_save).setOnClickListener(new EffectSaveClickListener(this));

        bannerLayout = findViewById(R.id.filter_banner_layout);
        // The banner ad unit is initialised with the app key from LauncherActivity.adConfig before
        // the banner is created.
        IronSource.init(this, LauncherActivity.adConfig.getFbInter(), IronSource.AD_UNIT.BANNER);
        FrameLayout bannerContainer = findViewById(R.id.filter_banner_container);
        IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        // Index 0 puts the banner first in the container, so it draws beneath any other children.
        bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        banner.setBannerListener(new FilterBannerListener(this, bannerContainer));
        IronSource.loadBanner(banner);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold: the right request, an OK result and a picture left in
        // Act_TextEffect's static field.
        if (requestCode == 200 && resultCode == RESULT_OK && Act_TextEffect.resultBitmap != null) {
            StickerOverlayView sticker = new StickerOverlayView(this);
            sticker.setImageBitmap(Act_TextEffect.resultBitmap);
            sticker.setOperationListener(new StickerOperationListener(this, sticker));
            // Full-size layout parameters give the sticker the whole container to move in over the
            // picture.
            stickerContainer.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            stickerViews.add(sticker);
            // The previous sticker leaves edit mode, so only the new one shows its edit frame.
            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }
            currentSticker = sticker;
            sticker.setInEdit(true);
        }
    }

    /**
     * Draws the view, crops it to the shown picture, writes it as a JPEG into the folder My
     * Creation lists and opens the share screen on it.
     */
    public void saveMemes(View view) {
        // Leaves edit mode first, so the edit frame is not drawn into the saved picture.
        touchCallback.handleTouch();
        Bitmap full = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(full));
        // The bitmap rectangle is mapped through the image matrix to where the picture is drawn.
        // getLeft and getTop are relative to the image view's parent. Example: a 1000x800 bitmap
        // scaled by 1.08 and centred in a 1080x1920 view becomes (0, 528, 1080, 1392).
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageView.getImageMatrix().mapRect(shown);
        shown.offset(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        // Clipped to the drawn view, so the crop cannot reach past its edges.
        shown.intersect(0, 0, full.getWidth(), full.getHeight());
        // Edges are rounded inwards so no pixel from outside the picture is kept.
        int left = (int) Math.ceil(shown.left), top = (int) Math.ceil(shown.top);
        Bitmap meme = Bitmap.createBitmap(full, left, top, (int) shown.right - left, (int) shown.bottom - top);

        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/Selfie Beauty Camera/");
        folder.mkdirs();
        // The name is unique per millisecond, so earlier saves are not overwritten.
        File file = new File(folder, "Selfie_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            meme.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Scanning adds the new file to the gallery.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        // The share screen reads the saved path from BitmapHolder.text.
        BitmapHolder.text = file.getPath();
        startActivity(new Intent(this, ShareNewActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume sets a fresh interstitial listener and requests a new load.
        IronSource.init(this, LauncherActivity.adConfig.getFbInter(), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new FilterInterstitialListener(this));
        IronSource.loadInterstitial();
        IronSource.onResume(this);
    }

    /**
     * Feeds the grid from stickerResIds; each item's id is its position.
     */
    public class StickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stickerResIds.size();
        }

        @Override
        public Object getItem(int position) {
            return stickerResIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused; only a missing one is created.
            ImageView icon = convertView == null ? new ImageView(FilterActivity.this) : (ImageView) convertView;
            // 56 dp is converted to pixels: at density 3.0 a row is 168 px tall.
            icon.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (56 * getResources().getDisplayMetrics().density)));
            // This padding is in raw pixels, not dp.
            icon.setPadding(6, 6, 6, 6);
            icon.setImageResource(stickerResIds.get(position));
            return icon;
        }
    }
}
