/*
 * Backs a grid of saved images from a list of file paths. getView inflates a row or reuses a
 * recycled one, keeping its three image views in a ViewHolder stored as the view's tag. It then
 * binds listeners for the current position: the thumbnail opens a full-screen preview dialog,
 * share scans the file and hands the result to ShareScanListener, and delete starts the
 * DeleteClickListener confirmation flow. The thumbnail is loaded with Glide. The paths list is
 * shared with the delete listeners, which remove entries from it directly.
 */
package creation.ui;

import com.bumptech.glide.manager.RequestManagerRetriever;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltavex.name.accessories.My_Creation.MyCreationActivity;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Objects;

import makeup.selfiecamera.beautycam.beautyplus.R;

public class GalleryAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list object, so removals made
     * through this adapter also change the caller's list.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public Activity activity;

    public GalleryAdapter(Activity activity,  ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path, so callers must look the path up in paths.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*Code for Adapter view by Glide*/
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no recycled row, so a new row is inflated and its holder is
        // cached. Otherwise the cached holder is reused and findViewById is skipped.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.details_list_img, parent, false);
            holder = new ViewHolder();
            holder.detailsView = view.findViewById(R.id.Iv_details_img);
            holder.deleteView = view.findViewById(R.id.Iv_deledt_img_list);
            holder.shareView = view.findViewById(R.id.Iv_share_img_list);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Listeners are set again on every bind because a recycled row may last have been bound to
        // a different position.
        holder.detailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Objects.requireNonNull(GalleryAdapter.this);
                // The preview reads MyCreationActivity.imagePaths at this index, not this
                // adapter's paths, so the right image shows only while both lists are in the same
                // order.
                MyCreationActivity.previewIndex = position;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
                DisplayMetrics localDisplayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay()
                        .getMetrics(localDisplayMetrics);
                // Height holds heightPixels and width holds widthPixels, so the
                // dialog fills the display. A 1080x2340 screen gives a 1080x2340 dialog.
                int height = localDisplayMetrics.heightPixels;
                int width = localDisplayMetrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_image_disply);
                dialog.getWindow().setLayout(width, height);
                // A touch outside the image area closes the preview.
                dialog.setCanceledOnTouchOutside(true);
                ImageView imgView = dialog.findViewById(R.id.iv_image);
                imgView.setImageURI(Uri.parse(MyCreationActivity.imagePaths.get(MyCreationActivity.previewIndex)));
                dialog.show();
            }
        });

        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imagePath = paths.get(position);
                // A null MIME type lets the scanner infer the type from the file extension. The
                // listener receives the scanned path and URI when the scan finishes.
                MediaScannerConnection.scanFile(activity, new String[]{imagePath},
                        null, new ShareScanListener(GalleryAdapter.this));
            }
        });

        holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
        // Load the image at this position into the thumbnail
        RequestManager requestManager = RequestManagerRetriever.get().get(activity);
        String path = paths.get(position);
        DrawableRequestBuilder<String> request = requestManager.load(path);
        // Skipping the fade-in keeps a recycled row from animating over its previous image.
        request.dontAnimate();
        request.into(holder.detailsView);
        System.gc();
        return view;
    }

    @Override
    public int getCount() {
        // The count comes from paths, so a removal followed by notifyDataSetChanged shrinks the
        // grid.
        return paths.size();
    }

    /**
     * Caches the three image views of a row so a recycled row needs no further lookups.
     */
    public static class ViewHolder {
        public ImageView detailsView, deleteView, shareView;
    }
}
