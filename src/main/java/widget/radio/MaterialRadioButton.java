package widget.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.u_2;

import c.f_2;

import c5.c_2;

import com.karumi.dexter.R;

import z4.k_2;

/**
 * Radio button that can tint itself from theme colors when no explicit tint is given.
 */
public class MaterialRadioButton extends u_2 {
  /**
   * Filled in the static block below. Row i pairs with colors[i] in the theme tint list.
   */
  public static final int[][] enabledStates = new int[4][];

  public ColorStateList materialThemeTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(j5.a_2.a(context, attrs, R.attr.radioButtonStyle, makeup.selfiecamera.beautycam.beautyplus.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
            attrs, R.attr.radioButtonStyle);

    Context context2 = getContext();
    final TypedArray a = k_2.d(context2, attrs, j4.a_2.q, R.attr.radioButtonStyle, makeup.selfiecamera.beautycam.beautyplus.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // The tint is set only when index 0 is present, so an absent attribute leaves the inherited
    // tint untouched.
    if (a.hasValue(0)) {
      ColorStateList colorStateList = c_2.a(context2, a, 0);
      setButtonTintList(colorStateList);
    }
    useMaterialThemeColors = a.getBoolean(1, false);

    // Both values are read before recycle, and the TypedArray must not be used after it.
    a.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // An explicit tint wins. Theme colors apply at attach only when no tint was set.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Turning theme colors off clears any tint, including one set from attributes.
      setButtonTintList(null);
    }
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached. Later calls return the same list even if the theme changes.
    if (materialThemeTintList == null) {
      int[][] enabledStates = MaterialRadioButton.enabledStates;
      int colorControlActivated = f_2.e(this, R.attr.colorControlActivated);
      int colorOnSurface = f_2.e(this, makeup.selfiecamera.beautycam.beautyplus.R.attr.colorOnSurface);
      int colorSurface = f_2.e(this, makeup.selfiecamera.beautycam.beautyplus.R.attr.colorSurface);
      final int[] colors = new int[enabledStates.length];
      int defaultColor = f_2.f(colorSurface, colorControlActivated, 1.0f);
      colors[0] = defaultColor;
      int disabledColor = f_2.f(colorSurface, colorOnSurface, 0.54f);
      colors[1] = disabledColor;
      // Both disabled rows get the same color, so the checked state has no visible effect when
      // disabled.
      colors[2] = f_2.f(colorSurface, colorOnSurface, 0.38f);
      colors[3] = f_2.f(colorSurface, colorOnSurface, 0.38f);
      materialThemeTintList = new ColorStateList(enabledStates, colors);
    }
    return materialThemeTintList;
  }

  static {
    // A negated attribute matches when that state is absent. The four rows are mutually exclusive,
    // so every state matches exactly one row.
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
