/*
 * Wraps a list of chat entries. Each entry holds an id, the channel user it belongs to, a type and
 * a content string, all kept as strings with no parsing.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class ChatInfoVO implements Serializable {
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String channelUserId;
        /**
         * The type is a String, so comparisons need equals(), not ==.
         */
        private String type;
        /**
         * The content is stored as given; how it is read depends on type, which this class does
         * not interpret.
         */
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChannelUserId() {
            return channelUserId;
        }

        public void setChannelUserId(String channelUserId) {
            this.channelUserId = channelUserId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

}
