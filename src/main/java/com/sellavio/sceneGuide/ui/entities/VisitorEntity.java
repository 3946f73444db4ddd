/*
 * Data holders for a paged visitor list, where a VisitorEntity carries a page count and a list of
 * ListBean rows. Both types are plain Serializable beans with no logic, so whatever fills them,
 * whether code or a deserializer, writes through the setters and readers use the getters.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable applies to the whole object graph, so every field type here must be serializable
 * too; String, int, boolean and ListBean are, and the List is as long as its implementation is.
 */
public class VisitorEntity implements Serializable {
    /**
     * Defaults to 0 when the data never sets it.
     */
    private int pages;
    /**
     * Stays null until setList is called, so getList can return null rather than an empty list.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so a ListBean can be created without an enclosing VisitorEntity instance.
     */
    public static class ListBean implements Serializable {
        private String createBy;
        private String nickName;
        private String noteName;
        private String privateNoteName;
        private String avatarUrl;
        private String privateCustomerInfoId;
        /**
         * Kept as a String; nothing here parses or checks its format.
         */
        private String createTime;
        private String requestPath;
        /**
         * Primitive int, so an absent value reads as 0 rather than null.
         */
        private int level;
        private String salesclerkId;
        /**
         * Primitive boolean that defaults to false; its getter uses the isX bean form.
         */
        private boolean privateGuest;

        public String getSalesclerkId() {
            return salesclerkId;
        }

        public void setSalesclerkId(String salesclerkId) {
            this.salesclerkId = salesclerkId;
        }

        public boolean isPrivateGuest() {
            return privateGuest;
        }

        public void setPrivateGuest(boolean privateGuest) {
            this.privateGuest = privateGuest;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNoteName() {
            return noteName;
        }

        public void setNoteName(String noteName) {
            this.noteName = noteName;
        }

        public String getPrivateNoteName() {
            return privateNoteName;
        }

        public void setPrivateNoteName(String privateNoteName) {
            this.privateNoteName = privateNoteName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getPrivateCustomerInfoId() {
            return privateCustomerInfoId;
        }

        public void setPrivateCustomerInfoId(String privateCustomerInfoId) {
            this.privateCustomerInfoId = privateCustomerInfoId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRequestPath() {
            return requestPath;
        }

        public void setRequestPath(String requestPath) {
            this.requestPath = requestPath;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

    }

}
