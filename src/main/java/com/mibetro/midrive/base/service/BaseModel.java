/*
 * Empty abstract base type; it declares no fields or methods.
 */
package com.mibetro.midrive.base.service;

public abstract class BaseModel {
}
