/*
 * Holds an image's id, name and original file URL as plain strings.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class RemarkImageVO implements Serializable {
    private String id;
    private String name;
    /**
     * Only the original URL is kept here, unlike the image beans in SchemeStoreVO, which also
     * carry ext_ URLs.
     */
    private String orgFileUrl;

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

    public String getOrgFileUrl() {
        return orgFileUrl;
    }

    public void setOrgFileUrl(String orgFileUrl) {
        this.orgFileUrl = orgFileUrl;
    }

}
