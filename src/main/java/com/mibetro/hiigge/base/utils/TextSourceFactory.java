package com.mibetro.hiigge.base.utils;

/**
 * Wraps strings in {@code q5.h} instances; a null string gives null.
 */
public abstract class TextSourceFactory {

    public static final q5.h fromString(String markup) {
        return markup == null ? null : new h.a_2(markup);
    }
}
