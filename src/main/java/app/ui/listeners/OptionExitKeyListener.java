/*
 * Dialog key listener that reports every key as handled.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.beltavex.name.accessories.accessories.Act_Option;

public class OptionExitKeyListener implements DialogInterface.OnKeyListener {
    public OptionExitKeyListener(Act_Option act_option) {
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyEvent.getAction();
        }
        // Returning true for every key, back included, keeps the dialog's default key handling
        // from running, so back does not dismiss it.
        return true;
    }
}
