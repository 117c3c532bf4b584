package creation.ui;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.beltavex.name.accessories.My_Creation.MyCreationActivity;

import java.util.Objects;

import makeup.selfiecamera.beautycam.beautyplus.R;

/**
 * Opens a full-screen preview of the tapped item, with the same dialog setup as the thumbnail tap
 * in GalleryAdapter.
 */
public class PreviewClickListener implements AdapterView.OnItemClickListener {

    public final MyCreationActivity activity;

    public PreviewClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        Dialog dialog;
        // Throws NullPointerException if the adapter is not yet set, before any dialog is built.
        Objects.requireNonNull(activity.adapter);
        MyCreationActivity.count = position;
        dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        // height ends as heightPixels and width as widthPixels, so the dialog covers the whole
        // display.
        Double height = Double.valueOf(localDisplayMetrics.heightPixels * 1.0d);
        double d1 = localDisplayMetrics.heightPixels;
        Double.isNaN(d1);
        Double width = Double.valueOf(localDisplayMetrics.widthPixels * 1.0d);
        double d2 = localDisplayMetrics.widthPixels;
        Double.isNaN(d2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.activity_full_image_disply);
        dialog.getWindow().setLayout((int) (double) width, (int) (double) height);
        // A tap outside the image closes the preview.
        dialog.setCanceledOnTouchOutside(true);
        ImageView imgView = dialog.findViewById(R.id.iv_image);
        imgView.setImageURI(Uri.parse(MyCreationActivity.imagePaths.get(MyCreationActivity.count)));
        dialog.show();
    }
}
