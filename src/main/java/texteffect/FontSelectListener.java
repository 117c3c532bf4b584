/*
 * Applies the font at the selected position of activity.fontList to demoText; the spinner's
 * adapter must be backed by that same list for the positions to line up.
 */
package texteffect;

import android.view.View;
import android.widget.AdapterView;

import com.beltavex.name.accessories.Filter.TextDemo_New.Act_TextEffect;

/**
 * The picked spinner row sets its font on the text.
 */
public class FontSelectListener implements AdapterView.OnItemSelectedListener {
    public final Act_TextEffect activity;

    public FontSelectListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.demoText.setTypeface(activity.fontList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
