/*
 * Mutable choice record shared between a dropdown's caller and its adapter. Rows show only the
 * text and take their colour from the selected flag, while the int value is kept for the code that
 * handles the chosen position.
 */
package com.talvedor.findmacau.widget.dropdownmenu;

/**
 * One choice of a dropdown list: its value, its text and whether it is the chosen one.
 */
public class DropdownListItem {

    private int value;
    private String text;
    private boolean selected;

    public DropdownListItem() {
    }

    public DropdownListItem(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
