/*
 * Serializable bean describing one brand: its id, name, logo file parts, and selection and
 * favorite flags. Every field starts non-null, and the string flags default to "0". The logo URL
 * is computed on demand, and clone copies only the identity and logo fields.
 */
package com.sellavio.sceneGuide.ui.entities;

import com.sellavio.sceneGuide.ui.util.FileUtil;

import java.io.Serializable;

/**
 * 品牌VO
 */

public class BrandVO implements Serializable {
    //id
    private Long id = 0L;
    //名称
    private String name = "";
    //logo图片id
    private Long logoID = 0L;
    //是否删除
    private String isDeleted = "0";
    //是否选中
    private boolean isSelected = false;
    //图片名字
    private String logoName = "";
    //图片后缀
    private String logoSuffix = "";
    //是否被当前用户收藏
    private String isFavorited = "0";

    private String logoURL = "";

    public String getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(String isFavorited) {
        this.isFavorited = isFavorited;
    }

    public BrandVO() {
    }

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

    public Long getLogoID() {
        return logoID;
    }

    public void setLogoID(Long logoID) {
        this.logoID = logoID;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getLogoSuffix() {
        return logoSuffix;
    }

    public void setLogoSuffix(String logoSuffix) {
        this.logoSuffix = logoSuffix;
    }

    /**
     * Built on every call by FileUtil from logoName and logoSuffix, with null as the third
     * argument; the value stored by setLogoURL is not what this returns.
     */
    public String getLogoURL() {
        return FileUtil.getFileURL(getLogoName(), getLogoSuffix(), null);
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    /**
     * Builds a fresh instance instead of calling Object.clone, so no Cloneable check applies;
     * isDeleted, isSelected, isFavorited and logoURL revert to their defaults "0", false, "0" and
     * empty.
     */
    @Override
    public BrandVO clone() {
        BrandVO vo = new BrandVO();
        vo.setId(this.getId());
        vo.setName(this.getName());
        vo.setLogoID(this.getLogoID());
        vo.setLogoName(this.getLogoName());
        vo.setLogoSuffix(this.getLogoSuffix());

        return vo;
    }
}
