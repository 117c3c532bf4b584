/*
 * Leaves the creations screen for the options screen: a click starts Act_Option and then finishes
 * the current activity, so going back from options does not return here.
 */
package creation.ui;

import android.content.Intent;
import android.view.View;

import com.beltavex.name.accessories.My_Creation.MyCreationActivity;
import com.beltavex.name.accessories.accessories.Act_Option;

public class OptionsClickListener implements View.OnClickListener {

    public final MyCreationActivity activity;

    public OptionsClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.startActivity(new Intent(activity, Act_Option.class));
        activity.finish();

    }
}
