/*
 * Serializable model of a text widget's custom settings: a blank flag plus a link bean with the
 * same link fields as the image widget's bean. It reuses WidgetCustomInfoImageVO's nested
 * basic-info and custom-info types rather than declaring its own, and it has no selection flag or
 * view reference, so every field here survives serialization.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

/**
 * 文字组件的自定义内容
 */
public class WidgetCustomInfoTextVO implements Serializable {
    /**
     * Defaults to false when never set.
     */
    private boolean haveBlank;

    public boolean isHaveBlank() {
        return haveBlank;
    }

    public void setHaveBlank(boolean haveBlank) {
        this.haveBlank = haveBlank;
    }

    /**
     * Mirrors the image widget's link bean minus isSelect and the transient view, so every field
     * here is plain data.
     */
    public static class PageWidgetCustomInfotwBean implements Serializable {
        private String pageWidgetLinkBasicInfoId;
        private String pageWidgetLinkSpecialName;
        private String eventValue;
        private String style;
        /**
         * Boolean flag read through isUrl; defaults to false.
         */
        private boolean url;
        /**
         * The types live in WidgetCustomInfoImageVO, so moving or renaming them there breaks these
         * fields and their accessors.
         */
        private WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfo;
        private WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfo;

        public String getPageWidgetLinkBasicInfoId() {
            return pageWidgetLinkBasicInfoId;
        }

        public void setPageWidgetLinkBasicInfoId(String pageWidgetLinkBasicInfoId) {
            this.pageWidgetLinkBasicInfoId = pageWidgetLinkBasicInfoId;
        }

        public String getPageWidgetLinkSpecialName() {
            return pageWidgetLinkSpecialName;
        }

        public void setPageWidgetLinkSpecialName(String pageWidgetLinkSpecialName) {
            this.pageWidgetLinkSpecialName = pageWidgetLinkSpecialName;
        }

        public String getEventValue() {
            return eventValue;
        }

        public void setEventValue(String eventValue) {
            this.eventValue = eventValue;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public boolean isUrl() {
            return url;
        }

        public void setUrl(boolean url) {
            this.url = url;
        }

        public WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean getPageWidgetLinkBasicInfo() {
            return pageWidgetLinkBasicInfo;
        }

        public void setPageWidgetLinkBasicInfo(WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfo) {
            this.pageWidgetLinkBasicInfo = pageWidgetLinkBasicInfo;
        }

        public WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean getPageWidgetLinkCustomInfo() {
            return pageWidgetLinkCustomInfo;
        }

        public void setPageWidgetLinkCustomInfo(WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfo) {
            this.pageWidgetLinkCustomInfo = pageWidgetLinkCustomInfo;
        }
    }
}
