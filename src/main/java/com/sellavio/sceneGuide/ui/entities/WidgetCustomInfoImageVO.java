/*
 * Serializable model of an image widget's custom settings: a blank flag on the outer class and a
 * link bean that records a link's basic info, custom info, event value, style and URL flag. The
 * link bean also carries on-screen state, a selection flag and a DragScaleView, so one object
 * serves both saved data and the live editor view. The nested basic-info and custom-info beans are
 * reused by WidgetCustomInfoTextVO, so changing them affects both widget kinds.
 */
package com.sellavio.sceneGuide.ui.entities;

import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DragScaleView;

import java.io.Serializable;
import java.util.List;

/**
 * 图片组件的自定义内容
 */
public class WidgetCustomInfoImageVO implements Serializable {
    /**
     * Primitive boolean that defaults to false when never set.
     */
    private boolean haveBlank;

    public boolean isHaveBlank() {
        return haveBlank;
    }

    public void setHaveBlank(boolean haveBlank) {
        this.haveBlank = haveBlank;
    }

    /**
     * Static nested, so it can be built and serialized without a WidgetCustomInfoImageVO instance.
     */
    public static class PageWidgetCustomInfoiwBean implements Serializable {
        /**
         * Public field that callers read directly, as there is no getter; setSelect writes the
         * same field.
         */
        public boolean isSelect;
        /**
         * Marked transient, so Java serialization skips it and a deserialized bean has a null view
         * until setDragScaleView is called again.
         */
        private transient DragScaleView dragScaleView;
        private String pageWidgetLinkBasicInfoId;
        private String pageWidgetLinkSpecialName;
        private String eventValue;
        private String style;
        /**
         * A boolean flag despite its name; its getter is isUrl.
         */
        private boolean url;
        /**
         * Both nested beans are null until set, so readers must check them before reading their
         * fields.
         */
        private PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfo;
        private PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfo;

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

        public PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean getPageWidgetLinkBasicInfo() {
            return pageWidgetLinkBasicInfo;
        }

        public void setPageWidgetLinkBasicInfo(PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfo) {
            this.pageWidgetLinkBasicInfo = pageWidgetLinkBasicInfo;
        }

        public PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean getPageWidgetLinkCustomInfo() {
            return pageWidgetLinkCustomInfo;
        }

        public void setPageWidgetLinkCustomInfo(PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfo) {
            this.pageWidgetLinkCustomInfo = pageWidgetLinkCustomInfo;
        }

        /**
         * Plain setter over the public isSelect field, with no redraw or other side effect.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public DragScaleView getDragScaleView() {
            return dragScaleView;
        }

        public void setDragScaleView(DragScaleView dragScaleView) {
            this.dragScaleView = dragScaleView;
        }

        /**
         * Also referenced by WidgetCustomInfoTextVO, so field changes here alter the text widget's
         * data too.
         */
        public static class PageWidgetLinkBasicInfoBean implements Serializable {
            private String id;
            private String name;
            private String eventType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

        /**
         * Also referenced by WidgetCustomInfoTextVO.
         */
        public static class PageWidgetLinkCustomInfoBean implements Serializable {
            private String style;
            /**
             * Null until set; this list sits apart from the single eventValue String on the outer
             * bean, and nothing here keeps the two in step.
             */
            private List<String> eventValues;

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
}
