/*
 * Pairs a label name with a label value, both strings, and a selected flag that is false on each
 * new instance.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class LabelsVO implements Serializable {
    private String labelsName;
    private String labelsValue;
    /**
     * Changed only through setSelected.
     */
    private boolean selected;

    public String getLabelsName() {
        return labelsName;
    }

    public void setLabelsName(String labelsName) {
        this.labelsName = labelsName;
    }

    public String getLabelsValue() {
        return labelsValue;
    }

    public void setLabelsValue(String labelsValue) {
        this.labelsValue = labelsValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
