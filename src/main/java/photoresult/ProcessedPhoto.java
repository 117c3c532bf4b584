package photoresult;

/**
 * A processed photo result. ImagePicker hands back picked files only and never builds this.
 */
public class ProcessedPhoto {
}
