/*
 * Holds an id, a code and a name as three strings, each stored and returned unchanged by its
 * getter and setter.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class LogisticsCompanyVO implements Serializable {
    /**
     * A String id, unlike the numeric ids of the order classes.
     */
    private String id;
    private String logisticsCode;
    private String logisticsName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

}
