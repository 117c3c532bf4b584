/*
 * Handles the OK button of the delete dialog. It removes the file at the owner's position from
 * disk if it exists, drops that path from the adapter's list and refreshes the grid. It then shows
 * a toast when the list is empty and closes the dialog.
 */
package creation.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public class ConfirmDeleteListener implements View.OnClickListener {

    public final DeleteClickListener owner;
    public final Dialog dialog;

    public ConfirmDeleteListener(DeleteClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        File file=new File(owner.adapter.paths.get(owner.position));
        if(file.exists()){
            file.delete();

        }
        // The path is removed even when the file was already gone, so the list stays in step with
        // the grid. Every later path shifts down by one.
        owner.adapter.paths.remove(owner.position);
        owner.adapter.notifyDataSetChanged();
        if(owner.adapter.paths.size()==0){
            Toast.makeText(owner.adapter.activity, "No Images Found..", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
