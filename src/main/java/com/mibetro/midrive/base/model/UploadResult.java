/*
 * Reports the state of an upload identified by key. status holds one of the five UPLOAD_
 * constants, percent holds the progress, and eTags holds a list of strings. The fields are public
 * and are also reachable through getters and setters.
 */
package com.mibetro.midrive.base.model;

import java.util.List;

public class UploadResult {
    public static final int UPLOAD_OK = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_PROGRESS = 3;
    public static final int UPLOAD_CANCEL = 4;
    public static final int UPLOAD_BLOCK_OK = 5;

    public int status;
    public String key;
    public double percent;
    public List<String> eTags;
    /**
     * Sets only key and status; percent starts at 0 and eTags at null.
     */
    public UploadResult(String key, int status) {
        this.key = key;
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints key, status and percent, and leaves eTags out.
        return "UploadResult{" +
                "key=" + key +
                ", status=" + status +
                ", percent=" + percent +
                '}';
    }

    public List<String> getETags() {
        return eTags;
    }

    public double getPercent() {
        return percent;
    }

    public void setETags(List<String> eTags) {
        this.eTags = eTags;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
