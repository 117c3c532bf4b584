package share.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.beltavex.name.accessories.Share.ShareNewActivity;

public class KeyDismissListener implements DialogInterface.OnKeyListener {

    public KeyDismissListener(ShareNewActivity activity) {
    }

    // Consumes every key event, so the dialog cannot be closed with the back key.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.getAction();
        }
        // Returning true marks every key handled, including back.
        return true;
    }
}
