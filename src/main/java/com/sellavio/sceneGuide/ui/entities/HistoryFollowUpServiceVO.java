package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class HistoryFollowUpServiceVO implements Serializable {
    private String id;
    private String createTime;
    private String lastServiceTime;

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
