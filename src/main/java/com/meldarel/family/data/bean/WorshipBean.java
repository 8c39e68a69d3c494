package com.meldarel.family.data.bean;

/**
 * An offering item of the memorial hall (local list).
 */
public class WorshipBean {
    private int iconId;
    private String name;
    private int price;
    private String id;

    public WorshipBean(int iconId, String name, int price, String id) {
        this.iconId = iconId;
        this.name = name;
        this.price = price;
        this.id = id;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }
}
