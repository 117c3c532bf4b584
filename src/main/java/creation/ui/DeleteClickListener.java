/*
 * Opens a confirmation dialog for deleting one gallery item. A click on the delete icon builds the
 * dialog from the delete layout, wires Cancel to only dismiss it, and wires OK to a
 * ConfirmDeleteListener that reads this listener's adapter and position. It then shows the dialog
 * and resizes its window.
 */
package creation.ui;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import makeup.selfiecamera.beautycam.beautyplus.R;

public class DeleteClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    /**
     * Row position captured when the row was bound. ConfirmDeleteListener uses it as the index
     * into adapter.paths.
     */
    public final int position;

    public DeleteClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        final Dialog dialog = new Dialog(adapter.activity);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView cancel = dialog.findViewById(R.id.txt_cancel);
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        TextView ok = dialog.findViewById(R.id.txt_ok);
        ok.setOnClickListener(new ConfirmDeleteListener(this, dialog));

        // The window attributes are changed after show(), and this replaces the MATCH_PARENT
        // layout set above with a narrower, content-high window.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // The dialog takes seven eighths of the screen width
        DisplayMetrics displaymetrics = new DisplayMetrics();
        adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        // For example, a 1080-pixel-wide screen gives 1080 - 135 = 945 pixels.
        lp.width = screenWidth - screenWidth / 8;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

}
