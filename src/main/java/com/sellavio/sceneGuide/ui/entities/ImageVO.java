/*
 * Describes one stored image by id, name, suffix and size, and builds its address on demand from
 * name and suffix through FileUtil.getFileURL. id, name, suffix, size and url start at 0L or an
 * empty string rather than null. sortName and time are public and start null.
 */
package com.sellavio.sceneGuide.ui.entities;

import com.sellavio.sceneGuide.ui.util.FileUtil;

import java.io.Serializable;

public class ImageVO implements Serializable {
    /**
     * Size keys in width_height form; a caller can pass one as the thumb argument of
     * getUrl(String), which forwards it unchanged to FileUtil.getFileURL.
     */
    public static final String THUMB_500_500 = "500_500";
    public static final String THUMB_300_300 = "300_300";
    public static final String THUMB_200_200 = "200_200";
    public static final String THUMB_100_100 = "100_100";
    public static final String THUMB_50_50 = "50_50";

    private Long id = 0L;
    private String name = "";
    private String suffix = "";
    private Long size = 0L;

    public String sortName;
    public Long time;
    private String url="";

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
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

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * Derives the address from the current name and suffix on each call, so a later setName or
     * setSuffix changes the result; the url field is not consulted here and is read only by
     * toString.
     */
    public String getUrl(String thumb) {
        return FileUtil.getFileURL(getName(), getSuffix(), thumb);
    }

    /**
     * Same as getUrl(String) with a null thumb.
     */
    public String getUrl() {
        return FileUtil.getFileURL(getName(), getSuffix(), null);
    }

    public void setUrl(String url) {
        this.url = url;
    }
    @Override
    public String toString() {
        return "ImageVO{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", suffix='" + suffix + '\'' +
                ", size=" + size +
                ", url='" + url + '\'' +
                ", sortName='" + sortName + '\'' +
                ", time=" + time +
                '}';
    }
}
