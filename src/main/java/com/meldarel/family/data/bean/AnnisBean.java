/*
 * Holds one memorial hall row as plain fields with getters and setters and no checks.
 */
package com.meldarel.family.data.bean;

/**
 * A memorial hall (anniversary) row: name, portrait, popularity, music, and whether the caller follows it.
 */
public class AnnisBean {
    private String anniId;
    private String name;
    private String image;
    /**
     * An int count, 0 until set.
     */
    private int num;
    private String music;
    /**
     * An int flag rather than a boolean, so callers compare numbers; this class gives no value a
     * meaning and holds 0 until set.
     */
    private int isFollow;

    public String getAnniId() {
        return anniId;
    }

    public void setAnniId(String anniId) {
        this.anniId = anniId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
