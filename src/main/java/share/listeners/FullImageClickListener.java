/*
 * Opens, on each click of the attached view, a fullscreen translucent dialog sized to the display.
 * The dialog shows the image whose URI string is held in BitmapHolder.text, and tapping outside
 * the content closes it.
 */
package share.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.beltavex.name.accessories.Share.ShareNewActivity;

import app.image2.BitmapHolder;
import makeup.selfiecamera.beautycam.beautyplus.R;

public class FullImageClickListener implements View.OnClickListener {

    public final ShareNewActivity activity;

    public FullImageClickListener(ShareNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Theme_Translucent lets the activity show through any part of the dialog that the layout
        // leaves uncovered.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics with the default display's pixel size, which setLayout uses below.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar while the dialog is up.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.activity_full_image_disply);
        // The dialog covers the full display, for example 1080x2340 pixels.
        dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        // A touch outside the dialog's content cancels and closes it.
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(BitmapHolder.text));
        // Each click builds and shows a new dialog.
        dialog.show();
    }
}
