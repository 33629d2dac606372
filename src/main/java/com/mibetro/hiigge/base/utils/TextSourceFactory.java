package com.mibetro.hiigge.base.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Wraps strings in {@code GlideUrl} instances; a null string gives null.
 */
public abstract class TextSourceFactory {

    public static final GlideUrl fromString(String markup) {
        return markup == null ? null : new GlideUrl(markup);
    }
}
