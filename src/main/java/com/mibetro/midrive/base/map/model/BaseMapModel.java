/*
 * Empty abstract base that marks map model subclasses as Java-serializable.
 */
package com.mibetro.midrive.base.map.model;

import java.io.Serializable;

public abstract class BaseMapModel implements Serializable {
}
