package com.belderix.iydtools.control;

import android.view.View;

/**
 * DragGridView.setAdapter throws IllegalStateException for any adapter that does not implement
 * this interface.
 */
public interface DragGridBaseAdapter {

    /** Called with the position the dragged item hovers over, or -1 */
    void setHoverPosition(int hoverPosition);

    /** Called to get current hover position */
    int getHoverPosition();

    /** Called when the dragged item is swapped with another position */
    void swapItems(int position1, int position2);

    /** Called when dragged item is released */
    void onDragEnd(int position);

    /** Whether the given position is a header that items are not moved onto */
    boolean isHeaderPosition(int position);

    View adjustItemView(View itemView);

    /** Called when dragged item is dropped on delete target */
    void removeItem(int position);

    /**
     * Whether or not the given position can be swap target for initial
     * position.
     */
    boolean canSwapWith(int initPosition);

	/**
	 * DragGridView calls this right after swapItems, passing the position the dragged item has
	 * been swapped to.
	 */
	void onItemMoved(int position);

}
