/*
 * Static access points to the image loader singleton and the default HttpService that keeps
 * cookies; the device instance is not offered here.
 */
package com.mibetro.midrive.base.service;

import android.content.Context;

/**
 * 服务定位器，用于定位服务提供者。
 */
public abstract class ServiceLocator {

    public static ImageLoader getImageLoader(Context context) {
        return ImageLoaderImpl.getInstance(context);
    }

    public static NetService getNetService(Context context) {
        return HttpService.getInstance(context, false);
    }
}
