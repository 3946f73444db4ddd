/*
 * Plain data holder for a link: an id, a name and an event type, all strings that stay null until
 * set. Being Serializable, it can travel in an Intent extra or a Bundle between screens.
 */
package com.sellavio.sceneGuide.mvvm.entity;

import java.io.Serializable;

public class LinkEntity implements Serializable {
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
