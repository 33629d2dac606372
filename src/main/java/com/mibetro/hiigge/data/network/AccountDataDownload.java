/*
 * Plain holder for an account-data download record: creation, finish and expiry times, a download
 * URL, a status code and the owning user id, each exposed through a matching getter and setter
 * with no checks or conversions.
 */
package com.mibetro.hiigge.data.network;

public class AccountDataDownload {
    /**
     * All numeric fields are boxed, so any of them is null until set, and unboxing such a value
     * throws NullPointerException.
     */
    private Long createTime;
    private String downloadUrl;
    private Long expireTime;
    private Long finishTime;
    private Integer status;
    private Long userId;

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public Long getExpireTime() {
        return this.expireTime;
    }

    public Long getFinishTime() {
        return this.finishTime;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Long getUserId() {
        return this.userId;
    }




    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
