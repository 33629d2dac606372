/*
 * Picks the formatting locale from the JVM default: simplified Chinese stays, any other Chinese
 * variant is replaced process-wide by the UK locale inside getAppLocale, and every other locale is
 * returned unchanged.
 */
package com.mibetro.hiigge.base.utils;

import java.util.Locale;

/**
 * Lightweight locale helpers.
 */
public abstract class LocaleUtils {

    public static String getLocaleTag() {
        Locale locale = Locale.getDefault();
        // Gives text such as en_US; an empty country leaves a trailing underscore.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static Locale getAppLocale() {
        if (isSimplifiedChinese()) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            Locale.setDefault(Locale.UK);
            return Locale.UK;
        }
        return Locale.getDefault();
    }

    public static boolean isSimplifiedChinese() {
        return Locale.getDefault().getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())
                && Locale.getDefault().getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage());
    }
}
