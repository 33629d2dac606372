/*
 * Aggregates a user's cloud gallery totals: disk size, video and picture sizes and counts, recycle
 * figures, safecase figures and a list of CloudGalleryFile entries. All numeric fields are boxed,
 * so any of them can be null until a setter fills it, and getters return them as stored. The class
 * has no parcel or serialization support. Its only logic is toString, which gives a readable dump
 * of every field.
 */
package com.mibetro.midrive.base.model;

import java.util.List;

public class CloudGalleryOverView {
    private Long userId;
    /**
     * Sizes use Long while counts use Integer, and the same split holds for the video, picture,
     * recycle and safecase figures.
     */
    private Long diskSize;
    private Long videoSize;
    private Integer videoCount;
    private Long picSize;
    private Integer picCount;
    private Long recycleSize;
    private Integer recycleCount;
    private Long safecaseVideoSize;
    private Integer safecaseVideoCount;
    private Long safecasePicSize;
    private Integer safecasePicCount;
    /**
     * The getter returns this same list reference, so changes made through it show up in the
     * overview and in toString.
     */
    private List<CloudGalleryFile> fileList;

    @Override
    public String toString() {
        // Joins fields with ", " and prints null values as "null". The file list prints through
        // the list's own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("CloudGalleryOverView{");
        sb.append("userId=").append(userId).append(", ");
        sb.append("diskSize=").append(diskSize).append(", ");
        sb.append("videoSize=").append(videoSize).append(", ");
        sb.append("videoCount=").append(videoCount).append(", ");
        sb.append("picSize=").append(picSize).append(", ");
        sb.append("picCount=").append(picCount).append(", ");
        sb.append("recycleSize=").append(recycleSize).append(", ");
        sb.append("recycleCount=").append(recycleCount).append(", ");
        sb.append("safecaseVideoSize=").append(safecaseVideoSize).append(", ");
        sb.append("safecaseVideoCount=").append(safecaseVideoCount).append(", ");
        sb.append("safecasePicSize=").append(safecasePicSize).append(", ");
        sb.append("safecasePicCount=").append(safecasePicCount).append(", ");
        // The label here is the lowercase "filelist", unlike the field name, so any text matching
        // on this output must use that spelling.
        sb.append("filelist=").append(fileList).append("}");
        return sb.toString();
    }

    public Long getDiskSize() {
        return diskSize;
    }

    public List<CloudGalleryFile> getFileList() {
        return fileList;
    }

    public Integer getPicCount() {
        return picCount;
    }

    public Long getPicSize() {
        return picSize;
    }

    public Integer getRecycleCount() {
        return recycleCount;
    }

    public Long getRecycleSize() {
        return recycleSize;
    }

    public Integer getSafecasePicCount() {
        return safecasePicCount;
    }

    public Long getSafecasePicSize() {
        return safecasePicSize;
    }

    public Integer getSafecaseVideoCount() {
        return safecaseVideoCount;
    }

    public Long getSafecaseVideoSize() {
        return safecaseVideoSize;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public Long getVideoSize() {
        return videoSize;
    }

    public void setDiskSize(Long diskSize) {
        this.diskSize = diskSize;
    }

    /**
     * Stores the caller's list as it is; later changes to that list are visible through
     * getFileList and toString.
     */
    public void setFileList(List<CloudGalleryFile> fileList) {
        this.fileList = fileList;
    }

    public void setPicCount(Integer picCount) {
        this.picCount = picCount;
    }

    public void setPicSize(Long picSize) {
        this.picSize = picSize;
    }

    public void setRecycleCount(Integer recycleCount) {
        this.recycleCount = recycleCount;
    }

    public void setRecycleSize(Long recycleSize) {
        this.recycleSize = recycleSize;
    }

    public void setSafecasePicCount(Integer safecasePicCount) {
        this.safecasePicCount = safecasePicCount;
    }

    public void setSafecasePicSize(Long safecasePicSize) {
        this.safecasePicSize = safecasePicSize;
    }

    public void setSafecaseVideoCount(Integer safecaseVideoCount) {
        this.safecaseVideoCount = safecaseVideoCount;
    }

    public void setSafecaseVideoSize(Long safecaseVideoSize) {
        this.safecaseVideoSize = safecaseVideoSize;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVideoCount(Integer videoCount) {
        this.videoCount = videoCount;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }
}
