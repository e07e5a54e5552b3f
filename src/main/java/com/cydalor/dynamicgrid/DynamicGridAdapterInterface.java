package com.cydalor.dynamicgrid;

/**
 * Adapters implement this so the grid can move an item between positions and ask for its column
 * count.
 */
public interface DynamicGridAdapterInterface {
    /**
     * Reorders items in the GridView.
     */
    void reorderItems(int originalPosition, int newPosition);
    int getColumnCount();
}
