/*
 * Holds a list of entries in Serializable beans, each with event fields, a request path, a
 * creation time, a cover image string and a nested QueryStoresVO.MjFileBean. No method transforms
 * these values, and every field starts as null.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class VisitListVO implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String eventId;
        private String requestPath;
        private String createTime;
        private String eventName;
        /**
         * Unlike the BigDecimal prices in the order beans, this price is a String, so it must be
         * parsed before any arithmetic. new BigDecimal(eventPrice) throws NumberFormatException on
         * non-numeric text and NullPointerException when the value is null.
         */
        private String eventPrice;
        /**
         * The coverImage string and the mjFile object are separate fields, so an entry may have
         * one, both or neither set.
         */
        private String coverImage;
        private QueryStoresVO.MjFileBean mjFile;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getRequestPath() {
            return requestPath;
        }

        public void setRequestPath(String requestPath) {
            this.requestPath = requestPath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventPrice() {
            return eventPrice;
        }

        public void setEventPrice(String eventPrice) {
            this.eventPrice = eventPrice;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public QueryStoresVO.MjFileBean getMjFile() {
            return mjFile;
        }

        public void setMjFile(QueryStoresVO.MjFileBean mjFile) {
            this.mjFile = mjFile;
        }

    }

}
