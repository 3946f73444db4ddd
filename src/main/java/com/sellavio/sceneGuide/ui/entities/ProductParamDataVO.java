/*
 * Holds one parameter as a name and value string pair, the same field layout as ProductParamVO,
 * though Java will not assign one type to the other.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class ProductParamDataVO implements Serializable {
    private String paramName;
    private String paramValue;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

}
