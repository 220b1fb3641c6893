/*
 * Pairs a menu label with an int image id. Both are set in the only constructor and can be
 * replaced later by the setters.
 */
package com.altator.travel.model.entity.netentity;

public class MenuModel {
    private String menu;
    private int imageId;

    public MenuModel(String menu, int imageId) {
        this.menu = menu;
        this.imageId = imageId;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
