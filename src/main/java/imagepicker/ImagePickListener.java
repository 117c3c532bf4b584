/*
 * Implementers must handle one picked image and an error; the other two callbacks default to doing
 * nothing.
 */
package imagepicker;

import images.PickedImages;
import photoresult.ProcessedPhoto;

public interface ImagePickListener {
    void onImagePicked(PickedImage pickedImage);

    void onError(String reason);

    default void onImagesPicked(PickedImages pickedImages) {
    }

    default void onPhotoProcessed(ProcessedPhoto photo) {
    }
}
