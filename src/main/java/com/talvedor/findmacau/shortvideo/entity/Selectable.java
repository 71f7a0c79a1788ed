/*
 * Contract for toggling, checking, clearing and counting selected Photo items.
 */
package com.talvedor.findmacau.shortvideo.entity;

public interface Selectable {

    public void clearSelection();

    public void toggleSelection(Photo item);

    public boolean isSelected(Photo item);

    public int getSelectedItemCount();
}
