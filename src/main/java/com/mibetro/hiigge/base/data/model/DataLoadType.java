/*
 * Distinguishes three kinds of data load: initial, reset, and load-more.
 */
package com.mibetro.hiigge.base.data.model;

public enum DataLoadType {
    INIT,
    RESET,
    LOAD_MORE;
}
