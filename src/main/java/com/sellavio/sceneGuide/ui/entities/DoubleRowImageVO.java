/*
 * Mutable holder for one event value, a list of event values, a style string and a link id. All
 * four fields start null. The accessors read and write them directly with no checks, and the list
 * is stored and returned by reference.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.util.List;

public class DoubleRowImageVO {
    private String eventValue;
    /**
     * Public as well as wrapped by accessors, so code may write it directly without the setter.
     */
    public String pageWidgetLinkBasicInfoId;
    private List<String> eventValues;
    private String style;

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getPageWidgetLinkBasicInfoId() {
        return pageWidgetLinkBasicInfoId;
    }

    public void setPageWidgetLinkBasicInfoId(String pageWidgetLinkBasicInfoId) {
        this.pageWidgetLinkBasicInfoId = pageWidgetLinkBasicInfoId;
    }

    public List<String> getEventValues() {
        return eventValues;
    }

    public void setEventValues(List<String> eventValues) {
        this.eventValues = eventValues;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
