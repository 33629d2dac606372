/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.mibetro.hiigge.base.utils;

public abstract class ReservedUtilsC {
}
