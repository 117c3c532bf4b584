/*
 * Moves to Act_Option as the only activity of a fresh task, then closes the activity's dialog.
 */
package share.listeners;

import android.content.Intent;
import android.view.View;

import com.beltavex.name.accessories.Share.ShareNewActivity;
import com.beltavex.name.accessories.accessories.Act_Option;

public class OptionClickListener implements View.OnClickListener {

    public final ShareNewActivity activity;

    public OptionClickListener(ShareNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Act_Option.class);
        // Act_Option becomes the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // The dialog is a field of the activity, dismissed only after the start request is made.
        activity.dialog.dismiss();
    }
}
