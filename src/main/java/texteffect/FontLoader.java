/*
 * createFromAsset throws a RuntimeException for a missing or bad font. Catching it leaves the list
 * one entry shorter, so list positions need not match the order of the assets.
 */
package texteffect;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Adds the font at an asset path to the list. A missing or unreadable font is skipped.
 */
public class FontLoader {
    public static void loadFont(Context context, String asset, ArrayList<Typeface> list) {
        try {
            list.add(Typeface.createFromAsset(context.getAssets(), asset));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
