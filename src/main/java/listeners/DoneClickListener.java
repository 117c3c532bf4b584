/*
 * On a click, stores a millisecond timestamp name on the activity before starting the view's
 * SaveTask, so the save callback finds the file under that same name.
 */
package listeners;

import android.view.View;

import com.beltavex.name.accessories.selfie.Act_Filters;

import app.image.AppStoragePaths;

/**
 * Done saves the filtered render under a new timestamped name in the app's picture folder; the
 * save task reports to Act_Filters.onPictureSaved, which reads the same folder and name.
 */
public class DoneClickListener implements View.OnClickListener {
    public final Act_Filters activity;

    public DoneClickListener(Act_Filters activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fileName = System.currentTimeMillis() + ".jpg";
        // SaveTask is an inner class of the view's type, which is why it is created with the
        // qualified new.
        activity.gpuImageView.new SaveTask(AppStoragePaths.folderName.toString(), activity.fileName, activity).execute();
    }
}
