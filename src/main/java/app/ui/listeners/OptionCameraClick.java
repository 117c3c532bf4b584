/*
 * Click handler that starts Act_Camera from Act_Option and then dismisses the activity's
 * promodialog.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.beltavex.name.accessories.accessories.Act_Option;
import com.beltavex.name.accessories.selfie.Act_Camera;

public class OptionCameraClick implements View.OnClickListener {
    public final Act_Option option;

    public OptionCameraClick(Act_Option act_option) {
        option=act_option;
    }

    @Override
    public void onClick(View view) {
        option.startActivity(new Intent(option, Act_Camera.class));
        // The dialog is dismissed after startActivity is called, so the promo dialog closes behind
        // the camera screen.
        option.promodialog.dismiss();
    }
}
