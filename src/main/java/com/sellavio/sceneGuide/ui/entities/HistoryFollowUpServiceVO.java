/*
 * Holds an id, two time strings, an untyped dayDate and an int intent id, all reached through
 * plain getters and setters.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class HistoryFollowUpServiceVO implements Serializable {
    private String id;
    private String createTime;
    private String lastServiceTime;
    /**
     * Declared as Object, so any value can be stored and callers must check its runtime type
     * before casting.
     */
    private Object dayDate;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int clientIntentId;

    public Object getDayDate() {
        return dayDate;
    }

    public void setDayDate(Object dayDate) {
        this.dayDate = dayDate;
    }

    public int getClientIntentId() {
        return clientIntentId;
    }

    public void setClientIntentId(int clientIntentId) {
        this.clientIntentId = clientIntentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastServiceTime() {
        return lastServiceTime;
    }

    public void setLastServiceTime(String lastServiceTime) {
        this.lastServiceTime = lastServiceTime;
    }

}
