/*
 * Pairs one string key with a list of LogisticsCompanyVO items in a Serializable bean. Both fields
 * start as null, and the getter returns the stored list itself, not a copy.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class SortLogisticsCompanyVO implements Serializable {
    private String key;
    private List<LogisticsCompanyVO> logisticsCompanyVOS;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<LogisticsCompanyVO> getLogisticsCompanyVOS() {
        return logisticsCompanyVOS;
    }

    public void setLogisticsCompanyVOS(List<LogisticsCompanyVO> logisticsCompanyVOS) {
        this.logisticsCompanyVOS = logisticsCompanyVOS;
    }

}
