package com.mibetro.hiigge.base.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Wraps strings in {@code GlideUrl} instances; a null string gives null.
 */
public abstract class GlideUrlFactory {

    public static final GlideUrl fromString(String url) {
        return url == null ? null : new GlideUrl(url);
    }
}
