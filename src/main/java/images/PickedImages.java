package images;

/**
 * Several picked images at once. ImagePicker picks one image at a time and never builds this.
 */
public class PickedImages {
}
