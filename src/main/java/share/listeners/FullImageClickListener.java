package share.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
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
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double heightpixel = metrics.heightPixels;
        double widthpixel = metrics.widthPixels;
        // Feature 1 is FEATURE_NO_TITLE. It must be requested before setContentView.
        dialog.requestWindowFeature(1);
        // 1024 is FLAG_FULLSCREEN, set as both value and mask.
        dialog.getWindow().setFlags(1024, 1024);
        dialog.setContentView(R.layout.activity_full_image_disply);
        // A factor of 1.0 sizes the dialog to the full display, for example 1080x2340 pixels.
        dialog.getWindow().setLayout((int) (1.0d * widthpixel), (int) (1.0d * heightpixel));
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(BitmapHolder.text));
        dialog.show();
    }
}
