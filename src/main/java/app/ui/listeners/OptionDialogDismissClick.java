/*
 * Click handler that dismisses the dialog given at construction; the activity argument is not
 * kept.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.beltavex.name.accessories.accessories.Act_Option;

public class OptionDialogDismissClick implements View.OnClickListener {
    public final Dialog dialog;

    public OptionDialogDismissClick(Act_Option act_option, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
