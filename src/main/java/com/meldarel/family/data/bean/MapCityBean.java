/*
 * Holds a city name and how many families it has on the map. The city field is written through
 * setCityName, not through a setter named after the field.
 */
package com.meldarel.family.data.bean;

/**
 * A city with the number of families on the map in it.
 */
public class MapCityBean {
    private String city;
    private int num;

    public String getCity() {
        return city;
    }

    public void setCityName(String city) {
        this.city = city;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
