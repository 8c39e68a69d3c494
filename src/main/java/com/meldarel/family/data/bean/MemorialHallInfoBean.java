/*
 * Holds one memorial hall's entry as an AnnisBean, together with a list of offering counts that
 * has one entry per offering type.
 */
package com.meldarel.family.data.bean;

import java.util.List;

/**
 * A memorial hall with the counts of its offerings.
 */
public class MemorialHallInfoBean {
    private AnnisBean anniversary;
    /**
     * Null until set; which types appear, and in what order, depends on the data set in, not on
     * this class.
     */
    private List<AnniSaturaCountsBean> anniSaturaCounts;

    public AnnisBean getAnniversary() {
        return anniversary;
    }

    public void setAnniversary(AnnisBean anniversary) {
        this.anniversary = anniversary;
    }

    public List<AnniSaturaCountsBean> getAnniSaturaCounts() {
        return anniSaturaCounts;
    }

    public void setAnniSaturaCounts(List<AnniSaturaCountsBean> anniSaturaCounts) {
        this.anniSaturaCounts = anniSaturaCounts;
    }

    /**
     * How many offerings of one type (1 fruit, 3 flowers) the hall has.
     */
    public static class AnniSaturaCountsBean {
        private int type;
        /**
         * The count is kept as a string, not a number, so parse it before doing any arithmetic
         * with it.
         */
        private String count;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
