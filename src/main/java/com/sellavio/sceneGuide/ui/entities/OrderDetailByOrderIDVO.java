/*
 * Holds a creation time and a remark, both as strings.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class OrderDetailByOrderIDVO implements Serializable {
    /**
     * A String here, while OrderDetailVO stores its createdDateTime as a long.
     */
    private String createdDateTime;
    private String remark;

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
