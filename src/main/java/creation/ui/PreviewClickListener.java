/*
 * Opens a full-screen preview when a grid item is tapped. The clicked position is stored in
 * MyCreationActivity.previewIndex. A translucent, untitled, fullscreen dialog is sized to the
 * display's pixel dimensions, and its image view shows the path at that index from
 * MyCreationActivity.imagePaths.
 */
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

public class PreviewClickListener implements AdapterView.OnItemClickListener {

    public final MyCreationActivity activity;

    public PreviewClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        Dialog dialog;
        // Throws NullPointerException when the activity has no adapter yet, before any dialog is
        // built.
        Objects.requireNonNull(activity.adapter);
        MyCreationActivity.previewIndex = position;
        dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        int height = localDisplayMetrics.heightPixels;
        int width = localDisplayMetrics.widthPixels;
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.activity_full_image_disply);
        // Sizing the window to the display's pixels makes the dialog cover the whole screen. For
        // example, 1080x2340 pixels gives a 1080x2340 window.
        dialog.getWindow().setLayout(width, height);
        dialog.setCanceledOnTouchOutside(true);
        ImageView imgView = dialog.findViewById(R.id.iv_image);
        imgView.setImageURI(Uri.parse(MyCreationActivity.imagePaths.get(MyCreationActivity.previewIndex)));
        dialog.show();
    }
}
