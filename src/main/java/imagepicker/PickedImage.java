/*
 * Holds one path, set once when the pick is resolved.
 */
package imagepicker;

/**
 * A picked image as a readable file path; null when the picked item has none.
 */
public class PickedImage {
    public final String path;

    public PickedImage(String path) {
        this.path = path;
    }
}
