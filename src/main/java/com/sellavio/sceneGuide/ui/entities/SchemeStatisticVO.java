/*
 * Holds one statistics row: a browse count, a visitor count and a date label kept as a string.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class SchemeStatisticVO implements Serializable {
    /**
     * Integer wrappers, so a missing count stays null rather than 0. Unboxing null throws
     * NullPointerException.
     */
    private Integer browseCount;
    private Integer visitorCount;
    private String patternDate;

    public Integer getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(Integer browseCount) {
        this.browseCount = browseCount;
    }

    public Integer getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(Integer visitorCount) {
        this.visitorCount = visitorCount;
    }

    public String getPatternDate() {
        return patternDate;
    }

    public void setPatternDate(String patternDate) {
        this.patternDate = patternDate;
    }
}
