/*
 * Pairs one list of memorial entries with the section type it belongs to. Both values are set once
 * in the constructor, and there are no setters.
 */
package com.meldarel.family.data.bean;

import java.util.List;

/**
 * One section of the memorial hall page: type 0 today's, 1 blessed, 2 popular, 3 celebrities.
 */
public class MemorialBean {
    private List<AnnisBean> data;
    private int type;

    public MemorialBean(List<AnnisBean> data, int type) {
        this.data = data;
        this.type = type;
    }

    public List<AnnisBean> getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
