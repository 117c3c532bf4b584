package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.beltavex.name.accessories.accessories.Act_Option;

/**
 * Click handler that closes the permission dialog and sends the user to this app's system settings
 * page. A toast asks for the permission to be granted.
 */
public class OptionPermissionClick implements View.OnClickListener {
    public final Dialog dialog;
    public final Act_Option option;

    public OptionPermissionClick(Act_Option act_option, Dialog dialog) {
        option=act_option;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds "package:" followed by the app's package name, which the
        // application-details screen needs to open this app's page.
        i.setData(Uri.fromParts("package", option.getPackageName(), null));
        option.startActivity(i);
        // The toast uses the application context and is shown after the settings activity is
        // started.
        Toast.makeText(option.getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
    }
}
