/*
 * Radio button that can tint itself from the Material theme. The constructor wraps the context
 * with a theme overlay and reads an optional button tint and a use-theme-colors flag from the
 * styleable. onAttachedToWindow then applies the theme tint only when the flag is set and no tint
 * exists. The theme tint list is built once per button from colorControlActivated, colorOnSurface
 * and colorSurface, and it is matched against the four state sets filled in the static block.
 */
package widget.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.karumi.dexter.R;

public class MaterialRadioButton extends AppCompatRadioButton {
  /**
   * The four state sets are shared by every instance. The colors array in
   * getMaterialThemeColorsTintList is indexed in this same order.
   */
  public static final int[][] enabledStates = new int[4][];

  public ColorStateList materialThemeTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, makeup.selfiecamera.beautycam.beautyplus.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
            attrs, R.attr.radioButtonStyle);

    Context context2 = getContext();
    final TypedArray a = ThemeEnforcement.obtainStyledAttributes(context2, attrs, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, makeup.selfiecamera.beautycam.beautyplus.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // Attribute 0 is read as a color state list and attribute 1 as the flag, so these indices must
    // follow the styleable's order.
    if (a.hasValue(0)) {
      ColorStateList colorStateList = MaterialResources.getColorStateList(context2, a, 0);
      setButtonTintList(colorStateList);
    }
    useMaterialThemeColors = a.getBoolean(1, false);

    a.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Waiting until attach lets a tint already set from the layout or code win over the theme
    // colors.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Passing false clears the tint entirely. It does not restore a tint read from the layout.
      setButtonTintList(null);
    }
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached, so theme colors are read on the first use only.
    if (materialThemeTintList == null) {
      int[][] enabledStates = MaterialRadioButton.enabledStates;
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, makeup.selfiecamera.beautycam.beautyplus.R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, makeup.selfiecamera.beautycam.beautyplus.R.attr.colorSurface);
      final int[] colors = new int[enabledStates.length];
      // An alpha of 1.0 puts colorControlActivated fully over the surface, so enabled-checked gets
      // the activated color unchanged. Index 1, enabled-unchecked, layers onSurface at 54%: with
      // black on white, alpha round(255*0.54)=138 gives 255-138=117, that is 0xFF757575. Both
      // disabled states use 38%, which gives 0xFF9E9E9E.
      int defaultColor = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
      colors[0] = defaultColor;
      int disabledColor = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[1] = disabledColor;
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      materialThemeTintList = new ColorStateList(enabledStates, colors);
    }
    return materialThemeTintList;
  }

  static {
    // A negated attribute id means that state must be absent. ColorStateList takes the first set
    // that matches, and these four sets never overlap.
    int checkedState = android.R.attr.state_checked;
    // Enabled, checked.
    enabledStates[0] = new int[] {android.R.attr.state_enabled, checkedState};
    // Enabled, unchecked.
    enabledStates[1] = new int[] {android.R.attr.state_enabled, -checkedState};
    // Disabled, checked.
    enabledStates[2] = new int[] {-android.R.attr.state_enabled, checkedState};
    // Disabled, unchecked.
    enabledStates[3] = new int[] {-android.R.attr.state_enabled, -checkedState};
  }
}
