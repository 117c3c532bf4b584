/*
 * Robolectric checks on how MaterialRadioButton picks its button tint. attach builds the button
 * straight from an attribute set, which carries buttonTint only when one is passed, under the app
 * theme. It then sets the button as an activity's content view, so the button is attached before
 * any tint is read. One test reads the theme-made list for three states and then turns theme
 * colours off. The other checks that a tint given in the attributes survives attachment.
 */
package widget.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;

import makeup.selfiecamera.beautycam.beautyplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: MaterialRadioButton takes its tint from the theme when attached, unless one is given. */
@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {
    private static final int[] CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
    private static final int[] UNCHECKED = {android.R.attr.state_enabled};
    /**
     * Checked but without state_enabled, so this looks up the colour for a disabled button.
     */
    private static final int[] DISABLED = {android.R.attr.state_checked};

    private MaterialRadioButton attach(String tint) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
        if (tint != null) attrs.addAttribute(R.attr.buttonTint, tint);
        MaterialRadioButton b = new MaterialRadioButton(new ContextThemeWrapper(a, R.style.AppTheme), attrs.build());
        a.setContentView(b);
        return b;
    }

    @Test
    public void themeTintOnAttachAndOff() {
        MaterialRadioButton b = attach(null);
        ColorStateList tint = b.getButtonTintList();
        assertEquals(0xFFC2185B, tint.getColorForState(CHECKED, 0));
        // Black at 0.54 over white.
        assertEquals(0xFF757575, tint.getColorForState(UNCHECKED, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(DISABLED, 0));
        b.setUseMaterialThemeColors(false);
        assertNull(b.getButtonTintList());
    }

    @Test
    public void givenTintWins() {
        // The tint here comes from the attribute set, so attaching under the theme must leave it
        // in place. A single colour makes a one-colour list, whose default is that colour.
        assertEquals(0xFF00FF00, attach("#FF00FF00").getButtonTintList().getDefaultColor());
    }
}
