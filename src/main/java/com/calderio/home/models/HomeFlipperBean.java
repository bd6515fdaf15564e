/*
 * Carries four values for one item: a name, a description, a color string and an int action. All
 * four are given to the constructor, and each can be replaced later through its setter.
 */
package com.calderio.home.models;

public class HomeFlipperBean {
    private String itemName;
    private String itemDes;
    private String color;
    private int action;

    /**
     * Declaring this constructor removes Java's default no-argument constructor, so every instance
     * must be created with all four values. The arguments are stored in order as name,
     * description, color and action.
     */
    public HomeFlipperBean(String name, String des, String color, int action) {
        itemName=name;
        itemDes=des;
        this.color=color;
        this.action=action;
    }

    public int getAction() {
        return action;
    }

    public String getColor() {
        return color;
    }

    public String getItemDes() {
        return itemDes;
    }

    public String getItemName() {
        return itemName;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setItemDes(String itemDes) {
        this.itemDes = itemDes;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
