/*
 * Maps a province entry to its name and its list of cities. The picker shows each province through
 * getPickerViewText, which returns that name.
 */
package com.meldarel.family.data.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province with its cities, for the area picker (assets/province.json).
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stays null until set; nothing here creates an empty list, so iterate only after a null
     * check.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * A city of a province.
     */
    public static class CityBean {
        /**
         * The only value kept for a city.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
