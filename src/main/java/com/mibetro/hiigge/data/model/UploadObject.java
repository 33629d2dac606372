/*
 * Collects a feedback submission in memory: contact, text, category, selected device, occurrence
 * time, the files to upload and the CDN names of the attachments. Files are FileBean entries
 * tagged with an int type from the UploadType constants. appendFileList skips an entry whose type
 * and name match one already held, and removeFile drops the first match. getUploadFileList hands
 * out a fresh empty list while none is stored, so a list is kept only through appendFileList or
 * setUploadFileList.
 */
package com.mibetro.hiigge.data.model;

import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.midrive.base.service.PlatformDevice;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public class UploadObject {

    private static final String TAG = UploadObject.class.getName();

    // 分析编号
    private String attachmentCdnConfigCode;
    // 上传的日志 cdn 文件名
    private String attachmentCdnDeviceLogName;
    // 上传的app log 文件名
    private String attachmentCdnAppLogName;
    // 上传的视频 cdn 文件名
    private String attachmentCdnVideoName;
    // 上传的图片 cdn 文件名
    private List<String> attachmentCdnPictureNames;

    /**
     * Stays null until appendFileList or setUploadFileList stores a list, so read it through
     * getUploadFileList.
     */
    private List<FileBean> uploadFileList;

    //添加时间
    private Long occurrenceTime;

    private String contact;

    private String content;

    /**
     * Starts at 0, and a null stored by setCategory is read back as 0 by getCategory.
     */
    private Integer category = 0;

    private PlatformDevice mSelect;


    public UploadObject() {
    }

    public Long getOccurrenceTime() {
        return occurrenceTime;
    }

    public void setOccurrenceTime(Long occurrenceTime) {
        this.occurrenceTime = occurrenceTime;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getCategory() {
        if(category == null) {
            return 0;
        }
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public PlatformDevice getSelect() {
        return mSelect;
    }

    public void setSelect(PlatformDevice mSelect) {
        this.mSelect = mSelect;
    }

    /**
     * Returns true when an entry with the same type and an equal name is already held, and then
     * adds nothing. It returns false after adding. For example, holding (4, "a.jpg"), appending
     * (4, "a.jpg") returns true, while (3, "a.jpg") is added.
     */
    public boolean appendFileList(FileBean fileBean) {
        List<FileBean> fileList = getUploadFileList();
        boolean hasUpload = false;

        for (FileBean eve : fileList) {
            if (eve.getFileType() == fileBean.getFileType() && eve.getFileName().equals(fileBean.getFileName())) {
                hasUpload = true;
                AppLog.logInfoTagged(TAG, "===> add return");
                break;
            }
        }

        if (!hasUpload) {
            fileList.add(fileBean);
            // When no list was stored, fileList is the fresh list from getUploadFileList, and
            // storing it here keeps the added entry.
            setUploadFileList(fileList);
            AppLog.logInfoTagged(TAG, "===> " + getUploadFileList().size());
        }

        return hasUpload;
    }

    /**
     * Gives a fresh empty list while unset, so adding to it keeps nothing.
     */
    public List<String> getAttachmentCdnPictureNames() {
        return attachmentCdnPictureNames == null ? new ArrayList<>() : attachmentCdnPictureNames;
    }

    public void setAttachmentCdnPictureNames(List<String> attachmentCdnPictureNames) {
        this.attachmentCdnPictureNames = attachmentCdnPictureNames;
    }

    /**
     * Returns the first entry of that type in list order, or null.
     */
    public FileBean getFileBean(@UploadType int fileType) {
        for (FileBean fileBean : getUploadFileList()) {
            if (fileBean.getFileType() == fileType) {
                return fileBean;
            }
        }
        return null;
    }

    /**
     * Matches when the given filename contains the stored name, so "/x/a.jpg" finds the entry
     * named "a.jpg". removeFile checks in the opposite direction.
     */
    public FileBean getFileBean(@UploadType int fileType, String filename) {
        for (FileBean fileBean : getUploadFileList()) {
            if (fileBean.getFileType() == fileType && filename.contains(fileBean.getFileName())) {
                return fileBean;
            }
        }
        return null;
    }

    /**
     * Returns a new list of the image entries in their stored order.
     */
    public List<FileBean> getImgFileBean() {
        List<FileBean> imgFileList = new ArrayList<>();
        for (FileBean fileBean : getUploadFileList()) {
            if (fileBean.getFileType() == UploadType.UPLOAD_TYPE_IMAGE) {
                imgFileList.add(fileBean);
            }
        }
        return imgFileList;
    }

    /**
     * Looks only at index i, which must lie inside the list or List.get throws. It returns that
     * entry only if its type matches, and otherwise null.
     */
    public FileBean getFileBean(@UploadType int fileType, int i) {
        if (getUploadFileList().get(i) != null) {
            FileBean fileBean = getUploadFileList().get(i);
            if (fileBean.getFileType() == fileType) {
                return fileBean;
            }
        }
        return null;
    }

    public boolean needUpload() {
        return !getUploadFileList().isEmpty();
    }

    public List<FileBean> getUploadFileList() {
        return uploadFileList == null ? new ArrayList<>() : uploadFileList;
    }

    public void setUploadFileList(List<FileBean> uploadFileList) {
        this.uploadFileList = uploadFileList;
    }

    /**
     * The null filename is never read, because removeFile compares names only when the entry is an
     * image and the requested type is also image.
     */
    public void clearDeviceLogTimeMsg() {
        occurrenceTime = null;
        removeFile(UploadType.UPLOAD_TYPE_DEVICE_LOG, null);
    }

    /**
     * An image entry is removed when its stored name contains filename, so several images can be
     * told apart. Any other type is matched on type alone. Only the first match goes.
     */
    public void removeFile(@UploadType int fileType, String filename) {
        if (getUploadFileList().isEmpty()) return;
        for (FileBean fileBean : getUploadFileList()) {
            if (fileBean.getFileType() == UploadType.UPLOAD_TYPE_IMAGE) {
                if (fileBean.getFileType() == fileType && fileBean.getFileName().contains(filename)) {
                    AppLog.logInfoTagged(TAG, "===> remove upload file name ::" + filename);
                    // Breaking right after remove stops the for-each before its iterator moves on
                    // over the changed list and throws ConcurrentModificationException.
                    getUploadFileList().remove(fileBean);
                    break;
                }
            } else {
                if (fileBean.getFileType() == fileType) {
                    getUploadFileList().remove(fileBean);
                    break;
                }
            }
        }
    }

    /**
     * One file to upload: name and type are set at construction, and path and content type through
     * setters that return this for chaining.
     */
    public static class FileBean {
        private String fileName;
        private String filePath;
        private String contentType;
        private int fileType;

        public FileBean(String fileName, @UploadType int fileType) {
            this.fileName = fileName;
            this.fileType = fileType;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(@UploadType int fileType) {
            this.fileType = fileType;
        }

        public String getFilePath() {
            return filePath;
        }

        public FileBean setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public String getContentType() {
            return contentType;
        }

        public FileBean setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }
    }

    /**
     * Kept only in source, it marks ints that should hold one of the constants below, whose values
     * 1 to 4 match the separate UploadType enum.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD,})
    public @interface UploadType {
        int UPLOAD_TYPE_DEVICE_LOG = 1;

        int UPLOAD_TYPE_APP_LOG = 2;

        int UPLOAD_TYPE_VIDEO = 3;

        int UPLOAD_TYPE_IMAGE = 4;
    }

    public String getAttachmentCdnConfigCode() {
        return attachmentCdnConfigCode;
    }

    public void setAttachmentCdnConfigCode(String attachmentCdnConfigCode) {
        this.attachmentCdnConfigCode = attachmentCdnConfigCode;
    }

    public String getAttachmentCdnDeviceLogName() {
        return attachmentCdnDeviceLogName;
    }

    public void setAttachmentCdnDeviceLogName(String attachmentCdnDeviceLogName) {
        this.attachmentCdnDeviceLogName = attachmentCdnDeviceLogName;
    }

    public String getAttachmentCdnAppLogName() {
        return attachmentCdnAppLogName;
    }

    public void setAttachmentCdnAppLogName(String attachmentCdnAppLogName) {
        this.attachmentCdnAppLogName = attachmentCdnAppLogName;
    }

    public String getAttachmentCdnVideoName() {
        return attachmentCdnVideoName;
    }

    public void setAttachmentCdnVideoName(String attachmentCdnVideoName) {
        this.attachmentCdnVideoName = attachmentCdnVideoName;
    }
}
