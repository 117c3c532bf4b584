package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.beltavex.name.accessories.accessories.Act_Option;

import makeup.selfiecamera.beautycam.beautyplus.activity.ExitActivity;

/**
 * Click handler that starts ExitActivity from Act_Option and then dismisses the activity's
 * promodialog.
 */
public class OptionExitClick implements View.OnClickListener {
    public final Act_Option option;

    public OptionExitClick(Act_Option act_option) {
        option=act_option;
    }

    @Override
    public void onClick(View view) {
        option.startActivity(new Intent(option, ExitActivity.class));
        // The promo dialog is dismissed after the exit screen is started.
        option.promodialog.dismiss();
    }
}
