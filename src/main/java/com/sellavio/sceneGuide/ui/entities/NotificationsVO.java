/*
 * Wraps a list of ListBean entries, each with title, body, time and link text, an int link type
 * and a nested HomeIconVO.ListBean. The nested field reuses the home icon entry type rather than
 * declaring its own, so both classes share one shape for that data.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class NotificationsVO implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String title;
        private String body;
        private String createTime;
        private String link;
        /**
         * Primitive int, so it reads 0 when never set, while link stays null until set.
         */
        private int linkType;
        /**
         * Serializing a ListBean also serializes this HomeIconVO.ListBean, which is itself
         * Serializable.
         */
        private HomeIconVO.ListBean storeInsideFunction;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public HomeIconVO.ListBean getStoreInsideFunction() {
            return storeInsideFunction;
        }

        public void setStoreInsideFunction(HomeIconVO.ListBean storeInsideFunction) {
            this.storeInsideFunction = storeInsideFunction;
        }

    }

}
