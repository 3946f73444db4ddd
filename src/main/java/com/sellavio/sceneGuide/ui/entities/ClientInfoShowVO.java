/*
 * One key/value pair with an English name and an integer tag; no field is checked or converted.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class ClientInfoShowVO implements Serializable {
    private String key;
    private String value;
    private String enName;
    /**
     * Defaults to 0 when unset; the class gives the tag values no meaning.
     */
    private int tag;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

}
