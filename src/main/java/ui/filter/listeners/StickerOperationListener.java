/*
 * Operation callbacks bound to one sticker. Editing moves edit mode from the current sticker to
 * the given one. Bringing to top moves the given sticker to the end of stickerViews. Deleting
 * removes the bound sticker from the list and the container.
 */
package ui.filter.listeners;

import com.beltavex.name.accessories.Filter.FilterActivity;

import sticker.StickerOverlayView;

public class StickerOperationListener implements StickerOverlayView.OperationListener {
    public final FilterActivity filterActivity;
    public final StickerOverlayView sticker;

    public StickerOperationListener(FilterActivity filterActivity, StickerOverlayView sticker) {
        this.filterActivity = filterActivity;
        this.sticker = sticker;
    }

    @Override
    public void onEdit(StickerOverlayView view) {
        filterActivity.currentSticker.setInEdit(false);
        filterActivity.currentSticker = view;
        view.setInEdit(true);
    }

    @Override
    public void onTop(StickerOverlayView view) {
        // Move the sticker to the end of the list unless it is already last.
        int pos = filterActivity.stickerViews.indexOf(view);
        // For example, with four stickers and the view at index 1, it ends up at index 3 while the
        // others shift down by one.
        if (pos != filterActivity.stickerViews.size() - 1) {
            filterActivity.stickerViews.add(filterActivity.stickerViews.remove(pos));
        }
    }

    @Override
    public void onDelete() {
        // onDelete takes no argument, so the sticker captured in the constructor is the one
        // removed.
        filterActivity.stickerViews.remove(sticker);
        filterActivity.stickerContainer.removeView(sticker);
    }
}
