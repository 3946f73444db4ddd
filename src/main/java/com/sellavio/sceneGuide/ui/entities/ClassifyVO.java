/*
 * A category node with id, name and parent id, three child lists of its own type and three
 * separate selection fields. The fields are independent: setting one selection flag leaves the
 * other two unchanged.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class ClassifyVO implements Serializable {
    private String id;
    private String name;
    private String parentId;
    /**
     * A String flag, separate from the two boolean flags below; its values are not defined here.
     */
    private String isSelect;
    /**
     * Defaults to false and is changed only through setChoosed.
     */
    private boolean choosed;
    /**
     * The three child lists all hold ClassifyVO; any of them may be null when unset.
     */
    private List<ClassifyVO> sgpProductCategoryViewList;
    private List<ClassifyVO> sgpStoreSingleSpaceCategoryViewList;
    private List<ClassifyVO> sgpStoreWorksCategoryList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public List<ClassifyVO> getSgpProductCategoryViewList() {
        return sgpProductCategoryViewList;
    }

    public void setSgpProductCategoryViewList(List<ClassifyVO> sgpProductCategoryViewList) {
        this.sgpProductCategoryViewList = sgpProductCategoryViewList;
    }

    public List<ClassifyVO> getSgpStoreSingleSpaceCategoryViewList() {
        return sgpStoreSingleSpaceCategoryViewList;
    }

    public void setSgpStoreSingleSpaceCategoryViewList(List<ClassifyVO> sgpStoreSingleSpaceCategoryViewList) {
        this.sgpStoreSingleSpaceCategoryViewList = sgpStoreSingleSpaceCategoryViewList;
    }

    public List<ClassifyVO> getSgpStoreWorksCategoryList() {
        return sgpStoreWorksCategoryList;
    }

    public void setSgpStoreWorksCategoryList(List<ClassifyVO> sgpStoreWorksCategoryList) {
        this.sgpStoreWorksCategoryList = sgpStoreWorksCategoryList;
    }

    /**
     * Has no fields or methods.
     */
    public static class SgpProductCategoryViewListBean implements Serializable {

    }

    /**
     * The accessor names do not match each other: by JavaBeans rules getIsSelected gives a
     * read-only property isSelected, and setSelected a write-only property selected.
     */
    private boolean isSelected;

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
