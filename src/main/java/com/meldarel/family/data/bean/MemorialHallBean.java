/*
 * Holds the memorial hall home page as four separate lists of AnnisBean entries, one list per
 * section.
 */
package com.meldarel.family.data.bean;

import java.util.List;

/**
 * The memorial hall home page, in four sections.
 */
public class MemorialHallBean {
    /**
     * Each list stays null until set. Nothing here turns a missing section into an empty list, so
     * check for null before iterating.
     */
    private List<AnnisBean> todays;
    private List<AnnisBean> bless;
    private List<AnnisBean> popular;
    private List<AnnisBean> celebrity;

    public List<AnnisBean> getTodays() {
        return todays;
    }

    public void setTodays(List<AnnisBean> todays) {
        this.todays = todays;
    }

    public List<AnnisBean> getBless() {
        return bless;
    }

    public void setBless(List<AnnisBean> bless) {
        this.bless = bless;
    }

    public List<AnnisBean> getPopular() {
        return popular;
    }

    public void setPopular(List<AnnisBean> popular) {
        this.popular = popular;
    }

    public List<AnnisBean> getCelebrity() {
        return celebrity;
    }

    public void setCelebrity(List<AnnisBean> celebrity) {
        this.celebrity = celebrity;
    }
}
