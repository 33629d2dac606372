/*
 * Maps six feeding outcomes to the wire numbers 1 to 6 and links each constant to a value of the
 * second enum type (index 1) in the PetHiiggeFeederProtos descriptor. Numbers are turned into
 * constants by forNumber, which the runtime reaches through the value map. Descriptors are turned
 * into constants by position through VALUES, so the declaration order must match the schema.
 */
package com.evvivo.smart.protobuf.hiigge.feeder;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum EquipmentGrainResult implements ProtocolMessageEnum {
    GRAIN_RESULT_NORMAL(1),
    GRAIN_RESULT_BLOCK(2),
    GRAIN_RESULT_LACK(3),
    GRAIN_RESULT_STACKING_UP(4),
    GRAIN_RESULT_OTA(5),
    GRAIN_RESULT_AI(6);
    
    public static final int GRAIN_RESULT_AI_VALUE = 6;
    public static final int GRAIN_RESULT_BLOCK_VALUE = 2;
    public static final int GRAIN_RESULT_LACK_VALUE = 3;
    public static final int GRAIN_RESULT_NORMAL_VALUE = 1;
    public static final int GRAIN_RESULT_OTA_VALUE = 5;
    public static final int GRAIN_RESULT_STACKING_UP_VALUE = 4;
    private final int value;
    private static final Internal.EnumLiteMap<EquipmentGrainResult> internalValueMap = new Internal.EnumLiteMap<EquipmentGrainResult>() {
        @Override
        public EquipmentGrainResult findValueByNumber(int id) {
            return EquipmentGrainResult.forNumber(id);
        }
    };
    /**
     * Cached once because values() builds a new array on every call. valueOf(descriptor) indexes
     * it by the descriptor's position.
     */
    private static final EquipmentGrainResult[] VALUES = values();

    @Override
    public final int getNumber() {
        return this.value;
    }

    @Deprecated
    public static EquipmentGrainResult valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Unknown numbers return null rather than throwing. For example, 4 gives
     * GRAIN_RESULT_STACKING_UP, while 0, 7 or a negative number gives null.
     */
    public static EquipmentGrainResult forNumber(int value) {
        switch (value) {
            case 1:
                return GRAIN_RESULT_NORMAL;
            case 2:
                return GRAIN_RESULT_BLOCK;
            case 3:
                return GRAIN_RESULT_LACK;
            case 4:
                return GRAIN_RESULT_STACKING_UP;
            case 5:
                return GRAIN_RESULT_OTA;
            case 6:
                return GRAIN_RESULT_AI;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EquipmentGrainResult> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // ordinal() doubles as the index into the schema's values, which holds only while both
        // lists are in the same order.
        return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // The index is positional within PetHiiggeFeederProtos. EquipmentGrainDataType reads
        // position 0, and this type reads position 1.
        return PetHiiggeFeederProtos.getDescriptor().getEnumTypes().get(1);
    }

    public static EquipmentGrainResult valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() == getDescriptor()) {
            return VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    EquipmentGrainResult(int value) {
        this.value = value;
    }
}
