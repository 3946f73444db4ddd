// Stand-in for the yaoxiaowen download library's FileInfo (library not served here): a download's
// state, sent as the Serializable extra "yaoxiaowen_download_extra" of its progress broadcasts.
package com.yaoxiaowen.download;

import java.io.Serializable;

public class FileInfo implements Serializable {
    public static final int STATUS_PREPARE = 44;
    public static final int STATUS_LOADING = 45;
    public static final int STATUS_COMPLETE = 46;
    public static final int STATUS_FAIL = 47;

    private final String downloadUrl;
    private final String filePath;
    private long size;
    private long downloadLocation;
    private int downloadStatus = STATUS_PREPARE;

    public FileInfo(String downloadUrl, String filePath) {
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDownloadLocation() {
        return downloadLocation;
    }

    public void setDownloadLocation(long downloadLocation) {
        this.downloadLocation = downloadLocation;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
