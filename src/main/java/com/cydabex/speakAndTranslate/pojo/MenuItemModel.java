package com.cydabex.speakAndTranslate.pojo;

/**
 * One row of AdapterMenu: its label and its icon drawable.
 */
public class MenuItemModel {

    private String text;
    private int iconResource;

    public MenuItemModel(String text, int iconResource) {
        this.text = text;
        this.iconResource = iconResource;
    }

    public String getText() {
        return text;
    }

    public int getIconResource() {
        return iconResource;
    }
}
