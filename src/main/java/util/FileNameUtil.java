/*
 * Joins the two strings with no separator, so the extension must bring its own dot, as in ".jpg".
 */
package util;

public class FileNameUtil {
    public static String appendExtension(String name, String extension) {
        return name + extension;
    }
}
