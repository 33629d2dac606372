/*
 * Interface for loading an image by URL with progress and failure callbacks.
 */
package com.mibetro.midrive.base.service;

import listener.ImageLoadListener;

/**
 * 图片加载接口
 */
public interface ImageLoader {
    public void displayImage(String url, ImageLoadListener listener);
}
