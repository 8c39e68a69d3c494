/*
 * Wraps one page of news as a list of rows; each row holds an id, a title, a creation time and a
 * cover image, all as strings.
 */
package com.meldarel.family.data.bean;

import java.util.List;

/**
 * A page of news.
 */
public class NewsBean {
    /**
     * Null until set, so a missing list and an empty page are different cases here.
     */
    private List<List1Bean> list1;

    public List<List1Bean> getList1() {
        return list1;
    }

    public void setList1(List<List1Bean> list1) {
        this.list1 = list1;
    }

    /**
     * A news row.
     */
    public static class List1Bean {
        /**
         * All row fields are strings, including createTime, which is kept unparsed exactly as set.
         */
        private String newsId;
        private String title;
        private String createTime;
        private String cover;

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
