/*
 * Pairs a type with a module and compares instances by both values, so instances can serve as keys
 * in hash-based collections. The setters turn null into 0, which keeps both fields non-null for
 * equals and hashCode; those methods dereference and unbox the fields.
 */
package com.mibetro.midrive.base.model;

public class DeviceType {

    Integer type;

    Integer module;

    /**
     * Leaves type and module null. equals and hashCode need both set first, through the setters or
     * the int constructor.
     */
    public DeviceType() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj) {
            return false;
        }
        if (!(obj instanceof DeviceType)) {
            return false;
        }
        DeviceType other = (DeviceType) obj;
        // Both fields must be equal; an object that is a DeviceType with the same type but a
        // different module returns false here.
        if (!type.equals(other.type)) {
            return false;
        }
        if (!module.equals(other.module)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the values as 31 * (31 + type) + module. For type 2 and module 5 that is 31 *
        // 33 + 5 = 1028.
        int result = 1;
        result = 31 * result + type;
        result = 31 * result + module;
        return result;
    }

    public void setModule(Integer module) {
        // null becomes 0, so a missing module compares equal to an explicit 0.
        if (null == module) {
            this.module = 0;
        } else {
            this.module = module;
        }
    }

    public void setType(Integer type) {
        if (null == type) {
            this.type = 0;
        } else {
            this.type = type;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceType::");
        sb.append('{');
        sb.append("type=").append(type).append(",");
        sb.append("module=").append(module);
        sb.append('}');
        return sb.toString();
    }

    public DeviceType(int type, int module) {
        this.type = type;
        this.module = module;
    }

    public Integer getModule() {
        return module;
    }

    public Integer getType() {
        return type;
    }
}
