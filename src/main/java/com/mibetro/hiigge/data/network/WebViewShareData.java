package com.mibetro.hiigge.data.network;

/**
 * What a page asks to share (JS showShareButtonV2 / share). type 0 shares the web page url with
 * thumbUrl as its thumbnail; other types share a screenshot of the page.
 */
public class WebViewShareData {
    private Integer type;
    private String url;
    private String thumbUrl;
    private String title;
    private String descruption;

    public Integer getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescruption() {
        return this.descruption;
    }
}
