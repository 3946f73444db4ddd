/*
 * A plain serializable record for one navigation bar button: its name and id, the page widget it
 * links to, four boolean flags and an ordering number. The link target is described by two nested
 * beans, one with a name and event type and one with a style and a list of event values. Nothing
 * here validates or derives values; each field is read and written only through its own accessor.
 */
package com.sellavio.sceneGuide.mvvm.entity;

import java.io.Serializable;
import java.util.List;

public class NavigationBarEntity implements Serializable {

    private String navigationBarButtonName;
    private String navigationBarButtonId;
    private String pageWidgetLinkBasicInfoId;
    private String pageWidgetLinkSpecialName;
    /**
     * This nested PageWidgetBasicInfoBean is a separate type from
     * PageWidgetEntity.PageWidgetBasicInfoBean, which also has an image URL and a category, so the
     * two cannot be assigned to each other.
     */
    private PageWidgetBasicInfoBean pageWidgetLinkBasicInfo;
    private PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfo;
    /**
     * All four flags read as false on a new instance and stay false until a setter or
     * deserialization sets them.
     */
    private boolean canUpdateLink;
    private boolean canDelete;
    private boolean canUpdateOrderBy;
    private boolean canUpdateName;
    private String detail;
    /**
     * Defaults to 0 when never set; no code here checks that values are unique or in range.
     */
    private int orderByNumber;

    public String getPageWidgetLinkSpecialName() {
        return pageWidgetLinkSpecialName;
    }

    public void setPageWidgetLinkSpecialName(String pageWidgetLinkSpecialName) {
        this.pageWidgetLinkSpecialName = pageWidgetLinkSpecialName;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getNavigationBarButtonName() {
        return navigationBarButtonName;
    }

    public void setNavigationBarButtonName(String navigationBarButtonName) {
        this.navigationBarButtonName = navigationBarButtonName;
    }

    public boolean isCanUpdateOrderBy() {
        return canUpdateOrderBy;
    }

    public void setCanUpdateOrderBy(boolean canUpdateOrderBy) {
        this.canUpdateOrderBy = canUpdateOrderBy;
    }

    public String getPageWidgetLinkBasicInfoId() {
        return pageWidgetLinkBasicInfoId;
    }

    public void setPageWidgetLinkBasicInfoId(String pageWidgetLinkBasicInfoId) {
        this.pageWidgetLinkBasicInfoId = pageWidgetLinkBasicInfoId;
    }

    public PageWidgetBasicInfoBean getPageWidgetLinkBasicInfo() {
        return pageWidgetLinkBasicInfo;
    }

    public void setPageWidgetLinkBasicInfo(PageWidgetBasicInfoBean pageWidgetLinkBasicInfo) {
        this.pageWidgetLinkBasicInfo = pageWidgetLinkBasicInfo;
    }

    public boolean isCanUpdateLink() {
        return canUpdateLink;
    }

    public void setCanUpdateLink(boolean canUpdateLink) {
        this.canUpdateLink = canUpdateLink;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public PageWidgetLinkCustomInfoBean getPageWidgetLinkCustomInfo() {
        return pageWidgetLinkCustomInfo;
    }

    public void setPageWidgetLinkCustomInfo(PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfo) {
        this.pageWidgetLinkCustomInfo = pageWidgetLinkCustomInfo;
    }

    public String getNavigationBarButtonId() {
        return navigationBarButtonId;
    }

    public void setNavigationBarButtonId(String navigationBarButtonId) {
        this.navigationBarButtonId = navigationBarButtonId;
    }

    public boolean isCanUpdateName() {
        return canUpdateName;
    }

    public void setCanUpdateName(boolean canUpdateName) {
        this.canUpdateName = canUpdateName;
    }

    public int getOrderByNumber() {
        return orderByNumber;
    }

    public void setOrderByNumber(int orderByNumber) {
        this.orderByNumber = orderByNumber;
    }

    /**
     * Must be Serializable because the outer class is: serializing a NavigationBarEntity throws
     * NotSerializableException if any non-null field holds a non-serializable object.
     */
    public static class PageWidgetBasicInfoBean implements Serializable {

        private String name;
        private String eventType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }
    }

    public static class PageWidgetLinkCustomInfoBean implements Serializable {
        /**
         * Serializing succeeds only when the assigned List implementation is serializable, as
         * ArrayList is. The getter returns the stored reference, so changes made through it show
         * up in this bean.
         */
        private List<String> eventValues;
        private String style;

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public List<String> getEventValues() {
            return eventValues;
        }

        public void setEventValues(List<String> eventValues) {
            this.eventValues = eventValues;
        }
    }
}
