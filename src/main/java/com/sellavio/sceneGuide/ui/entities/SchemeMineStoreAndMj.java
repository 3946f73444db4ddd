/*
 * Holds one works entry for list display: id, name, price, two time fields, collocation image
 * name, suffix and file bean, text flags and a selected flag. The getters and setters copy
 * nothing, so a collocationImageFile fetched here is the same object held inside.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.math.BigDecimal;

public class SchemeMineStoreAndMj implements Serializable {
    /**
     * Boxed Long, so null when unset, while createdDateTime is primitive and reads 0 instead.
     */
    private Long id;
    private String name;
    private BigDecimal preMarketPrice;
    /**
     * Time is held twice, as text and as a long, and setting one does not update the other, so the
     * two can disagree.
     */
    private String createTime;
    private long createdDateTime;
    private String collocationImageName;
    private String collocationImageSuffix;
    /**
     * isImport and isModify are strings, not booleans, so a check must compare text with equals;
     * their accessors are getIsImport and getIsModify rather than boolean is-style methods.
     */
    private String isImport;
    private String isModify;
    /**
     * Primitive flag starting false, not tied to any other field.
     */
    private boolean selected;
    private SchemeStoreVO.CollocationImageFileBean collocationImageFile;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPreMarketPrice() {
        return preMarketPrice;
    }

    public void setPreMarketPrice(BigDecimal preMarketPrice) {
        this.preMarketPrice = preMarketPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(long createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getCollocationImageName() {
        return collocationImageName;
    }

    public void setCollocationImageName(String collocationImageName) {
        this.collocationImageName = collocationImageName;
    }

    public String getCollocationImageSuffix() {
        return collocationImageSuffix;
    }

    public void setCollocationImageSuffix(String collocationImageSuffix) {
        this.collocationImageSuffix = collocationImageSuffix;
    }

    public String getIsImport() {
        return isImport;
    }

    public void setIsImport(String isImport) {
        this.isImport = isImport;
    }

    public String getIsModify() {
        return isModify;
    }

    public void setIsModify(String isModify) {
        this.isModify = isModify;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public SchemeStoreVO.CollocationImageFileBean getCollocationImageFile() {
        return collocationImageFile;
    }

    public void setCollocationImageFile(SchemeStoreVO.CollocationImageFileBean collocationImageFile) {
        this.collocationImageFile = collocationImageFile;
    }

}
