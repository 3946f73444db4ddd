/*
 * Wraps a list of ListBean entries, each holding a name, an icon URL and an event type as strings.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class HomeIconVO implements Serializable {
    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * This nested type is also the type of NotificationsVO.ListBean's storeInsideFunction field,
     * so changes to its fields affect both classes.
     */
    public static class ListBean implements Serializable {
        private String name;
        private String iconUrl;
        private String eventType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

    }

}
