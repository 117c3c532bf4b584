/*
 * Adds a sticker when a list item is tapped. The position picks a resource id from stickerResIds.
 * A new full-size StickerOverlayView shows that resource, is added to stickerContainer and joins
 * stickerViews. It then becomes the only sticker in edit mode. Its inline operation listener moves
 * edit mode to a tapped sticker, moves a sticker to the end of stickerViews, or deletes this
 * sticker from both the list and the container.
 */
package ui.filter.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.beltavex.name.accessories.Filter.FilterActivity;

import sticker.StickerOverlayView;

public class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final FilterActivity filterActivity;

    public FilterItemClickListener(FilterActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StickerOverlayView sticker = new StickerOverlayView(filterActivity);
        // position indexes stickerResIds directly, so the adapter must list its items in the same
        // order.
        filterActivity.selectedStickerRes = filterActivity.stickerResIds.get(position);
        sticker.setImageResource(filterActivity.selectedStickerRes);

        sticker.setOperationListener(new StickerOverlayView.OperationListener() {
            @Override
            public void onEdit(StickerOverlayView view) {
                filterActivity.currentSticker.setInEdit(false);
                filterActivity.currentSticker = view;
                view.setInEdit(true);
            }

            @Override
            public void onTop(StickerOverlayView view) {
                int pos = filterActivity.stickerViews.indexOf(view);
                // For example, with three stickers and the view at index 0, it is removed and
                // re-added at index 2; a view already at index 2 stays put.
                if (pos != filterActivity.stickerViews.size() - 1) {
                    filterActivity.stickerViews.add(filterActivity.stickerViews.remove(pos));
                }
            }

            @Override
            public void onDelete() {
                // Removes the captured sticker rather than any passed view, from both the list and
                // the container.
                filterActivity.stickerViews.remove(sticker);
                filterActivity.stickerContainer.removeView(sticker);
            }
        });

        // The overlay fills the whole container.
        filterActivity.stickerContainer.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        filterActivity.stickerViews.add(sticker);

        // Only the newly added sticker stays in edit mode.
        if (filterActivity.currentSticker != null) {
            filterActivity.currentSticker.setInEdit(false);
        }

        filterActivity.currentSticker = sticker;
        sticker.setInEdit(true);
    }
}
