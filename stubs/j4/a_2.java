// Stands in for the material library's styleable table: q is the radio button's
// (0 = buttonTint, 1 = useMaterialThemeColors).
package j4;

import makeup.selfiecamera.beautycam.beautyplus.R;

public class a_2 {
    public static final int[] q = R.styleable.MaterialRadioButton;
}
