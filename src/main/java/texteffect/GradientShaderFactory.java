/*
 * Builds a new LinearGradient on each call, with its end points read from size at that time; with
 * null positions the colours are spread evenly along the line.
 */
package texteffect;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;

/**
 * Builds three gradient fills spanning a text field of the given size.
 */
public class GradientShaderFactory {
    public final Point size;

    public GradientShaderFactory(Context context, Point size) {
        this.size = size;
    }

    // Left to right: red, orange, yellow.
    public Shader createFirst() {
        // CLAMP extends the end colours past both ends of the line.
        return new LinearGradient(0, 0, size.x, 0, new int[]{0xFFFF1744, 0xFFFF9100, 0xFFFFEA00}, null, Shader.TileMode.CLAMP);
    }

    // Top to bottom: blue, cyan, green.
    public Shader createSecond() {
        return new LinearGradient(0, 0, 0, size.y, new int[]{0xFF2962FF, 0xFF00E5FF, 0xFF00C853}, null, Shader.TileMode.CLAMP);
    }

    // Corner to corner: purple, pink, orange, repeated mirrored.
    public Shader createThird() {
        // The line ends at half the width, so MIRROR reflects the gradient back across the rest of
        // a wide field.
        return new LinearGradient(0, 0, size.x / 2f, size.y, new int[]{0xFF6200EA, 0xFFF50057, 0xFFFF6D00}, null, Shader.TileMode.MIRROR);
    }
}
