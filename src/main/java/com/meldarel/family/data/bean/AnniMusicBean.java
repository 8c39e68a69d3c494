/*
 * Holds a track's name and music string with getters and setters; both stay null until set.
 */
package com.meldarel.family.data.bean;

/**
 * Background music a memorial hall can play (JSON from anni/music).
 */
public class AnniMusicBean {
    private String name;
    private String music;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }
}
