/*
 * Holds five strings, an id, a name, two URLs and content text, exposed only through getters and
 * setters that store and return them unchanged.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class CustomerReceptionDetailVO implements Serializable {
    private String id;
    private String name;
    /**
     * Two separate URL strings; this class does not derive ext500Url from originalUrl, so either
     * may be null while the other is set.
     */
    private String originalUrl;
    private String ext500Url;
    private String content;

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

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getExt500Url() {
        return ext500Url;
    }

    public void setExt500Url(String ext500Url) {
        this.ext500Url = ext500Url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
