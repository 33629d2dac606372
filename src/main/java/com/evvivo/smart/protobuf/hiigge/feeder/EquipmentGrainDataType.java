/*
 * Maps four grain data kinds to the wire numbers 1 to 4 and ties each constant to a value of the
 * first enum type in the PetHiiggeFeederProtos descriptor. forNumber turns a number into a
 * constant, and the value map passes that lookup to the protobuf runtime. The descriptor methods
 * match constants by their declaration position, so the constant order must follow the schema's
 * value order.
 */
package com.evvivo.smart.protobuf.hiigge.feeder;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum EquipmentGrainDataType implements ProtocolMessageEnum {
    KEY_GRAIN_TYPE(1),
    PLAN_GRAIN_TYPE(2),
    REMOTE_GRAIN_TYPE(3),
    AI_GRAIN_TYPE(4);
    
    public static final int AI_GRAIN_TYPE_VALUE = 4;
    public static final int KEY_GRAIN_TYPE_VALUE = 1;
    public static final int PLAN_GRAIN_TYPE_VALUE = 2;
    public static final int REMOTE_GRAIN_TYPE_VALUE = 3;
    private final int value;
    /**
     * The protobuf runtime reaches this lookup through internalGetValueMap. It delegates to
     * forNumber, so both return null for any number outside 1 to 4.
     */
    private static final Internal.EnumLiteMap<EquipmentGrainDataType> internalValueMap = new Internal.EnumLiteMap<EquipmentGrainDataType>() {
        @Override
        public EquipmentGrainDataType findValueByNumber(int id) {
            return EquipmentGrainDataType.forNumber(id);
        }
    };
    private static final EquipmentGrainDataType[] VALUES = values();

    @Override
    public final int getNumber() {
        return this.value;
    }

    @Deprecated
    public static EquipmentGrainDataType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Any number other than 1 to 4 passes every check and yields null. For example, 0 or 5 returns
     * null, so callers must test for null before using the result.
     */
    public static EquipmentGrainDataType forNumber(int value) {
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    if (value != 4) {
                        return null;
                    }
                    return AI_GRAIN_TYPE;
                }
                return REMOTE_GRAIN_TYPE;
            }
            return PLAN_GRAIN_TYPE;
        }
        return KEY_GRAIN_TYPE;
    }

    public static Internal.EnumLiteMap<EquipmentGrainDataType> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // ordinal() is used as the index into the schema's values, so moving a constant would
        // attach it to another value's descriptor.
        return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PetHiiggeFeederProtos.getDescriptor().getEnumTypes().get(0);
    }

    public static EquipmentGrainDataType valueOf(Descriptors.EnumValueDescriptor desc) {
        // Only descriptors of this enum type are accepted. A descriptor from another enum raises
        // IllegalArgumentException, even when its index is in range.
        if (desc.getType() == getDescriptor()) {
            return VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    EquipmentGrainDataType(int value) {
        this.value = value;
    }
}
