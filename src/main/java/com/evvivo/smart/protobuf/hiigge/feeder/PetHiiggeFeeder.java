/*
 * Holds a Protocol Buffers message whose body is a oneof: at most one of thirteen alternatives is
 * kept in payload_ and named by payloadCase_, either a message value or an OptionalSwitcher
 * number. PARSER runs the stream constructor, which loops over wire tags, fills that pair and
 * keeps undeclared data as unknown fields. writeTo, getSerializedSize, equals and hashCode read
 * the same pair back. Builder mirrors the pair and may hand a message alternative to a per-case
 * SingleFieldBuilderV3 for in-place edits; buildPartial copies whichever form is current into a
 * new immutable instance. Three nested enums map command, event and property numbers to constants.
 */
package com.evvivo.smart.protobuf.hiigge.feeder;

/**
 * Instances do not change once built. The only later writes fill caches: memoizedIsInitialized
 * here, and the inherited memoizedSize and memoizedHashCode, each derived from payloadCase_,
 * payload_ and unknownFields. Every read goes through payloadCase_. A getter for an alternative
 * that is not the current case returns that type's default instance, or NO_FEATURE for the enum
 * alternatives, and never null.
 */
public  final class PetHiiggeFeeder extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:PetHiiggeFeeder)
        PetHiiggeFeederOrBuilder {
private static final long serialVersionUID = 0L;
// Use PetHiiggeFeeder.newBuilder() to construct.
private PetHiiggeFeeder(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
super(builder);
}
/**
 * Yields the empty message with no alternative set. It backs DEFAULT_INSTANCE and is also the
 * first step of the stream constructor, so parsing starts from case 0 with payload_ null.
 */
private PetHiiggeFeeder() {
payloadCase_ = 0;
}

@Override
public final com.google.protobuf.UnknownFieldSet
getUnknownFields() {
return this.unknownFields;
}
/**
 * Reads one message by looping over tags until readTag reports the end or parseUnknownField meets
 * an end-group tag. Each tag packs a field number and wire type as (number << 3) | type, so tag 10
 * is field 1 with wire type 2 (length-delimited) and tag 48 is field 6 with wire type 0 (varint).
 * When the same payload field appears again, its value is merged into the earlier one. When a
 * different alternative follows, it replaces the earlier one, so the last alternative on the wire
 * wins.
 */
private PetHiiggeFeeder(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
this();
// Collects fields this message does not declare, plus enum numbers it cannot map. It is built in
// the finally block, so even a failed parse leaves this.unknownFields set before the partial
// message is handed out.
com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
try {
boolean done = false;
while (!done) {
// readTag returns 0 at the end of the input or of the current length limit, and case 0 turns that
// into loop exit. Empty input therefore parses to the same state as the default instance.
int tag = input.readTag();
switch (tag) {
case 0:
done = true;
break;
// Field 1, an Event. If the payload already holds an Event from an earlier tag 10, its builder is
// taken first so the new bytes can be merged on top. Any other current alternative is simply
// replaced.
case 10: {
    com.evvivo.smart.protobuf.Event.Builder subBuilder = null;
    if (payloadCase_ == 1) {
    subBuilder = ((com.evvivo.smart.protobuf.Event) payload_).toBuilder();
    }
    payload_ =
            input.readMessage(com.evvivo.smart.protobuf.Event.parser(), extensionRegistry);
    // Merge order matters: the earlier value is the base and the newly read one is merged into it,
    // so a scalar set in the later occurrence wins. buildPartial is used because required-field
    // checks are left to the caller of the whole parse, not made per occurrence.
    if (subBuilder != null) {
    subBuilder.mergeFrom((com.evvivo.smart.protobuf.Event) payload_);
    payload_ = subBuilder.buildPartial();
    }
    // Assigned only after readMessage returns. If reading the sub-message throws, payload_ and
    // payloadCase_ keep the alternative that was complete before.
    payloadCase_ = 1;
    break;
}
// Tag 18 is field 2 (2 << 3 | 2), an Event.List, handled with the same merge-or-replace steps as
// field 1.
case 18: {
    com.evvivo.smart.protobuf.Event.List.Builder subBuilder = null;
    if (payloadCase_ == 2) {
    subBuilder = ((com.evvivo.smart.protobuf.Event.List) payload_).toBuilder();
    }
    payload_ =
            input.readMessage(com.evvivo.smart.protobuf.Event.List.parser(), extensionRegistry);
    if (subBuilder != null) {
    subBuilder.mergeFrom((com.evvivo.smart.protobuf.Event.List) payload_);
    payload_ = subBuilder.buildPartial();
    }
    payloadCase_ = 2;
    break;
}
// Tag 26 is field 3 (3 << 3 | 2), a PetHiiggeFeederStatus. A repeated occurrence merges into the
// earlier status; any other alternative is replaced.
case 26: {
    PetHiiggeFeederStatus.Builder subBuilder = null;
    if (payloadCase_ == 3) {
        subBuilder = ((PetHiiggeFeederStatus) payload_).toBuilder();
    }
    payload_ =
            input.readMessage(PetHiiggeFeederStatus.parser(), extensionRegistry);
    if (subBuilder != null) {
        subBuilder.mergeFrom((PetHiiggeFeederStatus) payload_);
        payload_ = subBuilder.buildPartial();
    }
    payloadCase_ = 3;
    break;
}
// Tag 34 is field 4 (4 << 3 | 2), a FeederLedQuietMode, read and merged the same way.
case 34: {
    FeederLedQuietMode.Builder subBuilder = null;
    if (payloadCase_ == 4) {
        subBuilder = ((FeederLedQuietMode) payload_).toBuilder();
    }
    payload_ =
            input.readMessage(FeederLedQuietMode.parser(), extensionRegistry);
    if (subBuilder != null) {
        subBuilder.mergeFrom((FeederLedQuietMode) payload_);
        payload_ = subBuilder.buildPartial();
    }
    payloadCase_ = 4;
    break;
}
// Tag 42 is field 5 (5 << 3 | 2), a DryingBox, read and merged the same way.
case 42: {
    DryingBox.Builder subBuilder = null;
    if (payloadCase_ == 5) {
        subBuilder = ((DryingBox) payload_).toBuilder();
    }
    payload_ =
            input.readMessage(DryingBox.parser(), extensionRegistry);
    if (subBuilder != null) {
        subBuilder.mergeFrom((DryingBox) payload_);
        payload_ = subBuilder.buildPartial();
    }
    payloadCase_ = 5;
    break;
}
// Tag 48 is field 6 (6 << 3 | 0), an enum sent as a varint. Only numbers that
// OptionalSwitcher.forNumber recognizes become the payload. Any other number is kept under field 6
// in the unknown fields, and the current payload, whatever alternative it is, stays untouched.
// That number is written out again by writeTo.
case 48: {
    int rawValue = input.readEnum();
    if (com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.forNumber(rawValue) == null) {
    unknownFields.mergeVarintField(6, rawValue);
    } else {
    payloadCase_ = 6;
    // Enum alternatives are stored as a boxed Integer rather than as the constant. This is why
    // writeTo, getSerializedSize and the getters all cast payload_ to Integer for cases 6, 9 and
    // 12.
    payload_ = rawValue;
}
    break;
}
        // Tag 58 is field 7 (7 << 3 | 2), a RemoteGrain. It is merged with an earlier RemoteGrain
        // or replaces any other alternative.
        case 58: {
            RemoteGrain.Builder subBuilder = null;
            if (payloadCase_ == 7) {
                subBuilder = ((RemoteGrain) payload_).toBuilder();
            }
            payload_ =
                    input.readMessage(RemoteGrain.parser(), extensionRegistry);
            if (subBuilder != null) {
                subBuilder.mergeFrom((RemoteGrain) payload_);
                payload_ = subBuilder.buildPartial();
            }
            payloadCase_ = 7;
            break;
        }
        // Tag 66 is field 8 (8 << 3 | 2), an ExtraMealsNotifyConfig, handled like the other
        // message alternatives.
        case 66: {
            ExtraMealsNotifyConfig.Builder subBuilder = null;
            if (payloadCase_ == 8) {
                subBuilder = ((ExtraMealsNotifyConfig) payload_).toBuilder();
            }
            payload_ =
                    input.readMessage(ExtraMealsNotifyConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
                subBuilder.mergeFrom((ExtraMealsNotifyConfig) payload_);
                payload_ = subBuilder.buildPartial();
            }
            payloadCase_ = 8;
            break;
        }
        // Tag 72 is field 9 (9 << 3 | 0), the second OptionalSwitcher alternative. An unrecognized
        // number goes to unknown field 9 instead of changing the payload.
        case 72: {
            int rawValue = input.readEnum();
            if (com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.forNumber(rawValue) == null) {
            unknownFields.mergeVarintField(9, rawValue);
            } else {
            payloadCase_ = 9;
            payload_ = rawValue;
            }
            break;
        }
        // Tag 82 is field 10 (10 << 3 | 2), a FoodProductionSchedule, handled like the other
        // message alternatives.
        case 82: {
            FoodProductionSchedule.Builder subBuilder = null;
            if (payloadCase_ == 10) {
                subBuilder = ((FoodProductionSchedule) payload_).toBuilder();
            }
            payload_ =
                    input.readMessage(FoodProductionSchedule.parser(), extensionRegistry);
            if (subBuilder != null) {
                subBuilder.mergeFrom((FoodProductionSchedule) payload_);
                payload_ = subBuilder.buildPartial();
            }
            payloadCase_ = 10;
            break;
        }
        // Tag 90 is field 11 (11 << 3 | 2), a FeederPetColorConfig, handled like the other message
        // alternatives.
        case 90: {
            FeederPetColorConfig.Builder subBuilder = null;
            if (payloadCase_ == 11) {
                subBuilder = ((FeederPetColorConfig) payload_).toBuilder();
            }
            payload_ =
                    input.readMessage(FeederPetColorConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
                subBuilder.mergeFrom((FeederPetColorConfig) payload_);
                payload_ = subBuilder.buildPartial();
            }
            payloadCase_ = 11;
            break;
        }
        // Tag 96 is field 12 (12 << 3 | 0), the third OptionalSwitcher alternative, with the same
        // unknown-field fallback as fields 6 and 9.
        case 96: {
            int rawValue = input.readEnum();
            if (com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.forNumber(rawValue) == null) {
            unknownFields.mergeVarintField(12, rawValue);
            } else {
            payloadCase_ = 12;
            payload_ = rawValue;
        }
            break;
        }
        // Tag 130 is field 16 (16 << 3 | 2 = 130), the only alternative whose tag needs two varint
        // bytes. It holds a PetHiiggeFeederStatus.List under case 16, so case numbers are not
        // contiguous: 13 to 15 name nothing.
        case 130: {
            PetHiiggeFeederStatus.List.Builder subBuilder = null;
            if (payloadCase_ == 16) {
                subBuilder = ((PetHiiggeFeederStatus.List) payload_).toBuilder();
            }
            payload_ =
                    input.readMessage(PetHiiggeFeederStatus.List.parser(), extensionRegistry);
            if (subBuilder != null) {
                subBuilder.mergeFrom((PetHiiggeFeederStatus.List) payload_);
                payload_ = subBuilder.buildPartial();
            }
            payloadCase_ = 16;
            break;
        }
    // Any other tag goes to parseUnknownField, which stores it in unknownFields. That includes a
    // declared number with an unexpected wire type, for example field 1 as a varint, which gives
    // tag 8. parseUnknownField returns false for an end-group tag, and that ends the loop just
    // like tag 0.
    default: {
    if (!parseUnknownField(
            input, unknownFields, extensionRegistry, tag)) {
    done = true;
}
    break;
}
}
}
} catch (com.google.protobuf.InvalidProtocolBufferException e) {
// Attaches this partially filled instance so callers such as Builder.mergeFrom can still merge
// what was read before the failure.
throw e.setUnfinishedMessage(this);
} catch (java.io.IOException e) {
// Other I/O failures are wrapped, so the constructor throws only InvalidProtocolBufferException,
// again carrying the partial message.
throw new com.google.protobuf.InvalidProtocolBufferException(
        e).setUnfinishedMessage(this);
} finally {
// Runs on success and failure alike, so the partial message handed out through
// setUnfinishedMessage also has a built unknown-field set.
this.unknownFields = unknownFields.build();
makeExtensionsImmutable();
}
}
/**
 * Descriptor of this message type, held by PetHiiggeFeederProtos. The three nested enums index
 * into its enum-types list to find their own descriptors.
 */
public static final com.google.protobuf.Descriptors.Descriptor
getDescriptor() {
return PetHiiggeFeederProtos.internal_static_PetHiiggeFeeder_descriptor;
}

@Override
protected FieldAccessorTable
internalGetFieldAccessorTable() {
// Binds the reflective accessor table to this class and its Builder on first use. Descriptor-based
// calls such as setField and clearOneof on the builder rely on it.
return PetHiiggeFeederProtos.internal_static_PetHiiggeFeeder_fieldAccessorTable
      .ensureFieldAccessorsInitialized(
              PetHiiggeFeeder.class, Builder.class);
}
/**
 * Property identifiers with wire numbers 1 through 9, declared in numeric order, so each ordinal
 * is the number minus one. Number 0 and anything above 9 have no constant, and forNumber returns
 * null for them.
 */
public enum PropertyID
implements com.google.protobuf.ProtocolMessageEnum {
/**
 * <code>CURRENT_TIMESTAMP = 1;</code>
 */
CURRENT_TIMESTAMP(1),
/**
 * <code>START_TIMESTAMP = 2;</code>
 */
START_TIMESTAMP(2),
/**
 * <code>END_TIMESTAMP = 3;</code>
 */
END_TIMESTAMP(3),
/**
 * <code>USER_ID = 4;</code>
 */
USER_ID(4),
/**
 * <code>GRAIN_TYPE = 5;</code>
 */
GRAIN_TYPE(5),
/**
 * <code>GRAIN_NUMBER = 6;</code>
 */
GRAIN_NUMBER(6),
/**
 * <code>GRAIN_WEIGHT = 7;</code>
 */
GRAIN_WEIGHT(7),
/**
 * <code>GRAIN_RESULT = 8;</code>
 */
GRAIN_RESULT(8),
/**
 * <code>APPROACH_TIME = 9;</code>
 */
APPROACH_TIME(9),
;

/**
 * <code>CURRENT_TIMESTAMP = 1;</code>
 */
public static final int CURRENT_TIMESTAMP_VALUE = 1;
/**
 * <code>START_TIMESTAMP = 2;</code>
 */
public static final int START_TIMESTAMP_VALUE = 2;
/**
 * <code>END_TIMESTAMP = 3;</code>
 */
public static final int END_TIMESTAMP_VALUE = 3;
/**
 * <code>USER_ID = 4;</code>
 */
public static final int USER_ID_VALUE = 4;
/**
 * <code>GRAIN_TYPE = 5;</code>
 */
public static final int GRAIN_TYPE_VALUE = 5;
/**
 * <code>GRAIN_NUMBER = 6;</code>
 */
public static final int GRAIN_NUMBER_VALUE = 6;
/**
 * <code>GRAIN_WEIGHT = 7;</code>
 */
public static final int GRAIN_WEIGHT_VALUE = 7;
/**
 * <code>GRAIN_RESULT = 8;</code>
 */
public static final int GRAIN_RESULT_VALUE = 8;
/**
 * <code>APPROACH_TIME = 9;</code>
 */
public static final int APPROACH_TIME_VALUE = 9;


/**
 * Returns the wire number passed to the constant's constructor; for example GRAIN_WEIGHT gives 7.
 * It is kept apart from ordinal(), which is used only for descriptor lookups.
 */
@Override
public final int getNumber() {
return value;
}

/**
 * @param value The numeric wire value of the corresponding enum entry.
 * @return The enum associated with the given numeric wire value.
 * @deprecated Use {@link #forNumber(int)} instead.
 */
@Deprecated
public static PropertyID valueOf(int value) {
return forNumber(value);
}

/**
 * @param value The numeric wire value of the corresponding enum entry.
 * @return The enum associated with the given numeric wire value.
 */
public static PropertyID forNumber(int value) {
// Maps a wire number back to its constant by explicit cases. For example 5 yields GRAIN_TYPE,
// while 0, 10 or any negative number yields null, so callers must handle a null result.
switch (value) {
case 1: return CURRENT_TIMESTAMP;
case 2: return START_TIMESTAMP;
case 3: return END_TIMESTAMP;
case 4: return USER_ID;
case 5: return GRAIN_TYPE;
case 6: return GRAIN_NUMBER;
case 7: return GRAIN_WEIGHT;
case 8: return GRAIN_RESULT;
case 9: return APPROACH_TIME;
default: return null;
}
}

/**
 * Exposes the number-to-constant lookup through the library's EnumLiteMap interface, for code that
 * works only with the lite API.
 */
public static com.google.protobuf.Internal.EnumLiteMap<PropertyID>
internalGetValueMap() {
    return internalValueMap;
}
/**
 * Built once per enum class. findValueByNumber delegates to forNumber, so both lookups always
 * agree.
 */
private static final com.google.protobuf.Internal.EnumLiteMap<
        PropertyID> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<PropertyID>() {
public PropertyID findValueByNumber(int number) {
        return PropertyID.forNumber(number);
        }
        };

public final com.google.protobuf.Descriptors.EnumValueDescriptor
getValueDescriptor() {
    // Picks the value descriptor by ordinal. This matches only if the constants are declared in
    // the same order as the descriptor's values; reordering them would pair constants with the
    // wrong descriptors.
    return getDescriptor().getValues().get(ordinal());
}
public final com.google.protobuf.Descriptors.EnumDescriptor
getDescriptorForType() {
    return getDescriptor();
}
public static final com.google.protobuf.Descriptors.EnumDescriptor
getDescriptor() {
    // Entry 2 of the message descriptor's enum types. The index ties this enum to a fixed
    // position, alongside EventID at 1 and PetHiiggeFeederID at 0.
    return PetHiiggeFeeder.getDescriptor().getEnumTypes().get(2);
    }

    /**
     * Cached because values() returns a fresh array on every call. valueOf(EnumValueDescriptor)
     * indexes into this copy directly.
     */
    private static final PropertyID[] VALUES = values();

    public static PropertyID valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Compares descriptors by identity, so a value descriptor from any other enum type is rejected
    // before its index is used.
    if (desc.getType() != getDescriptor()) {
    throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
    }
    // The descriptor's index selects the constant by position, relying on the same declaration
    // order as getValueDescriptor.
    return VALUES[desc.getIndex()];
    }

    /**
     * Wire number of the constant, set once in the constructor and returned by getNumber.
     */
    private final int value;

    private PropertyID(int value) {
    this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:PetHiiggeFeeder.PropertyID)
    }public enum EventID implements
            com.google.protobuf.ProtocolMessageEnum {
        /**
         * Event identifiers 1 through 5, declared in numeric order, so each ordinal is the number
         * minus one; for example GRAIN_DATA has ordinal 2 and number 3.
         */
        EXTRA_MEALS_NOTIFY(1),
        PET_APPROACH(2),
        GRAIN_DATA(3),
        RENEW_CARTRIDGE(4),
        FEEDING_DATA(5),
        ;
        public static final int EXTRA_MEALS_NOTIFY_VALUE = 1;
        public static final int PET_APPROACH_VALUE = 2;
        public static final int GRAIN_DATA_VALUE = 3;
        public static final int RENEW_CARTRIDGE_VALUE = 4;
        public static final int FEEDING_DATA_VALUE = 5;

        /**
         * Returns the wire number; for example RENEW_CARTRIDGE gives 4.
         */
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static EventID valueOf(int value) {
            return forNumber(value);
        }
        /**
         * Reverse lookup by explicit cases. 0, negatives and any number above 5 return null.
         */
        public static EventID forNumber(int value) {
            switch (value) {
                case 1:
                    return EXTRA_MEALS_NOTIFY;
                case 2:
                    return PET_APPROACH;
                case 3:
                    return GRAIN_DATA;
                case 4:
                    return RENEW_CARTRIDGE;
                case 5:
                    return FEEDING_DATA;
                default:
                    return null;
            }
        }
        public static com.google.protobuf.Internal.EnumLiteMap<EventID> internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                EventID> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<EventID>() {
                    // Delegates to forNumber, so the EnumLiteMap view never disagrees with the
                    // static lookup.
                    public EventID findValueByNumber(int number) {
                        return EventID.forNumber(number);
                    }
                };
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Ordinal-based like the other enums, so it depends on declaration order matching the
            // descriptor's value order.
            return getDescriptor().getValues().get(ordinal());
        }
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // Entry 1 of the message's enum types.
            return PetHiiggeFeeder.getDescriptor().getEnumTypes().get(1);
        }

        /**
         * Cached values() array, read by valueOf(EnumValueDescriptor) without copying on each
         * lookup.
         */
        private static final EventID[] VALUES = values();

        public static EventID valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // A descriptor from another enum type would index the wrong array, so it is rejected
            // with IllegalArgumentException.
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private EventID(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:PetHiiggeFeeder.EventID)
    }

    /**
     * Command identifiers whose declaration order differs from numeric order.
     * REPORT_PET_HIIGGE_FEEDER_STATUSES (16) sits fourth, so ordinal and number coincide only for
     * 4 through 15. For instance, REPORT_PET_HIIGGE_FEEDER_STATUSES has ordinal 3,
     * GET_PET_HIIGGE_FEEDER_STATUS has ordinal 4 and number 4, and SET_PET_COLOR has ordinal 16
     * but number 17. Number 0 has no constant.
     */
    public enum PetHiiggeFeederID implements
            com.google.protobuf.ProtocolMessageEnum {
        /**
         * <code>REPORT_PET_HIIGGE_FEEDER_EVENT = 1;</code>
         */
        REPORT_PET_HIIGGE_FEEDER_EVENT(1),
        /**
         * <code>REPORT_PET_HIIGGE_FEEDER_EVENTS = 2;</code>
         */
        REPORT_PET_HIIGGE_FEEDER_EVENTS(2),
        /**
         * <code>REPORT_PET_HIIGGE_FEEDER_STATUS = 3;</code>
         */
        REPORT_PET_HIIGGE_FEEDER_STATUS(3),
        /**
         * <code>REPORT_PET_HIIGGE_FEEDER_STATUSES = 16;</code>
         */
        REPORT_PET_HIIGGE_FEEDER_STATUSES(16),
        /**
         * <code>GET_PET_HIIGGE_FEEDER_STATUS = 4;</code>
         */
        GET_PET_HIIGGE_FEEDER_STATUS(4),
        /**
         * <code>SET_EXTRA_MEALS_NOTIFY = 5;</code>
         */
        SET_EXTRA_MEALS_NOTIFY(5),
        /**
         * <code>GET_EXTRA_MEALS_NOTIFY = 6;</code>
         */
        GET_EXTRA_MEALS_NOTIFY(6),
        /**
         * <code>SET_LED_QUIET = 7;</code>
         */
        SET_LED_QUIET(7),
        /**
         * <code>GET_LED_QUIET = 8;</code>
         */
        GET_LED_QUIET(8),
        /**
         * <code>SET_CHILD_LOCK_MODE = 9;</code>
         */
        SET_CHILD_LOCK_MODE(9),
        /**
         * <code>GET_CHILD_LOCK_MODE = 10;</code>
         */
        GET_CHILD_LOCK_MODE(10),
        /**
         * <code>SET_DRYING_BOX = 11;</code>
         */
        SET_DRYING_BOX(11),
        /**
         * <code>GET_DRYING_BOX = 12;</code>
         */
        GET_DRYING_BOX(12),
        /**
         * <code>START_REMOTE_GRAIN = 13;</code>
         */
        START_REMOTE_GRAIN(13),
        /**
         * <code>GET_REMOTE_GRAIN_STATUS = 14;</code>
         */
        GET_REMOTE_GRAIN_STATUS(14),
        /**
         * <code>START_CALIBRATION_WEIGHT = 15;</code>
         */
        START_CALIBRATION_WEIGHT(15),
        /**
         * <code>SET_PET_COLOR = 17;</code>
         */
        SET_PET_COLOR(17),
        /**
         * <code>GET_PET_COLOR = 18;</code>
         */
        GET_PET_COLOR(18),
        /**
         * <code>SET_GRAIN_COMPENSATION = 19;</code>
         */
        SET_GRAIN_COMPENSATION(19),
        /**
         * <code>GET_GRAIN_COMPENSATION = 20;</code>
         */
        GET_GRAIN_COMPENSATION(20),
        /**
         * <code>SET_PLAN_GRAIN = 21;</code>
         */
        SET_PLAN_GRAIN(21),
        /**
         * <code>SET_EMPTY_FOOD_BOWL_REMOVED = 22;</code>
         */
        SET_EMPTY_FOOD_BOWL_REMOVED(22),
        /**
         * <code>SET_GRAIN_STACKING_UP_MODE = 23;</code>
         */
        SET_GRAIN_STACKING_UP_MODE(23),
        /**
         * <code>GET_GRAIN_STACKING_UP_MODE = 24;</code>
         */
        GET_GRAIN_STACKING_UP_MODE(24),
        ;

        /**
         * <code>REPORT_PET_HIIGGE_FEEDER_EVENT = 1;</code>
         */
        public static final int REPORT_PET_HIIGGE_FEEDER_EVENT_VALUE = 1;
        /**
         * <code>REPORT_PET_HIIGGE_FEEDER_EVENTS = 2;</code>
         */
        public static final int REPORT_PET_HIIGGE_FEEDER_EVENTS_VALUE = 2;
        /**
         * <code>REPORT_PET_HIIGGE_FEEDER_STATUS = 3;</code>
         */
        public static final int REPORT_PET_HIIGGE_FEEDER_STATUS_VALUE = 3;
        /**
         * <code>REPORT_PET_HIIGGE_FEEDER_STATUSES = 16;</code>
         */
        public static final int REPORT_PET_HIIGGE_FEEDER_STATUSES_VALUE = 16;
        /**
         * <code>GET_PET_HIIGGE_FEEDER_STATUS = 4;</code>
         */
        public static final int GET_PET_HIIGGE_FEEDER_STATUS_VALUE = 4;
        /**
         * <code>SET_EXTRA_MEALS_NOTIFY = 5;</code>
         */
        public static final int SET_EXTRA_MEALS_NOTIFY_VALUE = 5;
        /**
         * <code>GET_EXTRA_MEALS_NOTIFY = 6;</code>
         */
        public static final int GET_EXTRA_MEALS_NOTIFY_VALUE = 6;
        /**
         * <code>SET_LED_QUIET = 7;</code>
         */
        public static final int SET_LED_QUIET_VALUE = 7;
        /**
         * <code>GET_LED_QUIET = 8;</code>
         */
        public static final int GET_LED_QUIET_VALUE = 8;
        /**
         * <code>SET_CHILD_LOCK_MODE = 9;</code>
         */
        public static final int SET_CHILD_LOCK_MODE_VALUE = 9;
        /**
         * <code>GET_CHILD_LOCK_MODE = 10;</code>
         */
        public static final int GET_CHILD_LOCK_MODE_VALUE = 10;
        /**
         * <code>SET_DRYING_BOX = 11;</code>
         */
        public static final int SET_DRYING_BOX_VALUE = 11;
        /**
         * <code>GET_DRYING_BOX = 12;</code>
         */
        public static final int GET_DRYING_BOX_VALUE = 12;
        /**
         * <code>START_REMOTE_GRAIN = 13;</code>
         */
        public static final int START_REMOTE_GRAIN_VALUE = 13;
        /**
         * <code>GET_REMOTE_GRAIN_STATUS = 14;</code>
         */
        public static final int GET_REMOTE_GRAIN_STATUS_VALUE = 14;
        /**
         * <code>START_CALIBRATION_WEIGHT = 15;</code>
         */
        public static final int START_CALIBRATION_WEIGHT_VALUE = 15;
        /**
         * <code>SET_PET_COLOR = 17;</code>
         */
        public static final int SET_PET_COLOR_VALUE = 17;
        /**
         * <code>GET_PET_COLOR = 18;</code>
         */
        public static final int GET_PET_COLOR_VALUE = 18;
        /**
         * <code>SET_GRAIN_COMPENSATION = 19;</code>
         */
        public static final int SET_GRAIN_COMPENSATION_VALUE = 19;
        /**
         * <code>GET_GRAIN_COMPENSATION = 20;</code>
         */
        public static final int GET_GRAIN_COMPENSATION_VALUE = 20;
        /**
         * <code>SET_PLAN_GRAIN = 21;</code>
         */
        public static final int SET_PLAN_GRAIN_VALUE = 21;
        /**
         * <code>SET_EMPTY_FOOD_BOWL_REMOVED = 22;</code>
         */
        public static final int SET_EMPTY_FOOD_BOWL_REMOVED_VALUE = 22;
        /**
         * <code>SET_GRAIN_STACKING_UP_MODE = 23;</code>
         */
        public static final int SET_GRAIN_STACKING_UP_MODE_VALUE = 23;
        /**
         * <code>GET_GRAIN_STACKING_UP_MODE = 24;</code>
         */
        public static final int GET_GRAIN_STACKING_UP_MODE_VALUE = 24;


        /**
         * Returns the wire number, which for this enum differs from ordinal() for every constant
         * outside 4 through 15.
         */
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PetHiiggeFeederID valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static PetHiiggeFeederID forNumber(int value) {
            // Explicit cases listed in declaration order rather than numeric order. The result is
            // the same, and any number outside 1 to 24, such as 0 or 25, gives null.
            switch (value) {
                case 1: return REPORT_PET_HIIGGE_FEEDER_EVENT;
                case 2: return REPORT_PET_HIIGGE_FEEDER_EVENTS;
                case 3: return REPORT_PET_HIIGGE_FEEDER_STATUS;
                case 16: return REPORT_PET_HIIGGE_FEEDER_STATUSES;
                case 4: return GET_PET_HIIGGE_FEEDER_STATUS;
                case 5: return SET_EXTRA_MEALS_NOTIFY;
                case 6: return GET_EXTRA_MEALS_NOTIFY;
                case 7: return SET_LED_QUIET;
                case 8: return GET_LED_QUIET;
                case 9: return SET_CHILD_LOCK_MODE;
                case 10: return GET_CHILD_LOCK_MODE;
                case 11: return SET_DRYING_BOX;
                case 12: return GET_DRYING_BOX;
                case 13: return START_REMOTE_GRAIN;
                case 14: return GET_REMOTE_GRAIN_STATUS;
                case 15: return START_CALIBRATION_WEIGHT;
                case 17: return SET_PET_COLOR;
                case 18: return GET_PET_COLOR;
                case 19: return SET_GRAIN_COMPENSATION;
                case 20: return GET_GRAIN_COMPENSATION;
                case 21: return SET_PLAN_GRAIN;
                case 22: return SET_EMPTY_FOOD_BOWL_REMOVED;
                case 23: return SET_GRAIN_STACKING_UP_MODE;
                case 24: return GET_GRAIN_STACKING_UP_MODE;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<PetHiiggeFeederID>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                PetHiiggeFeederID> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<PetHiiggeFeederID>() {
                    public PetHiiggeFeederID findValueByNumber(int number) {
                        // Delegates to forNumber, so lookups through the EnumLiteMap match the
                        // static ones.
                        return PetHiiggeFeederID.forNumber(number);
                    }
                };

        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Uses ordinal(), not getNumber(), as the index. REPORT_PET_HIIGGE_FEEDER_STATUSES
            // (number 16, ordinal 3) therefore finds its descriptor at position 3, which holds
            // only while declaration order matches the descriptor's value order.
            return getDescriptor().getValues().get(ordinal());
        }
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // Entry 0 of the message's enum types.
            return PetHiiggeFeeder.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Cached constants array, indexed by descriptor index in valueOf(EnumValueDescriptor).
         */
        private static final PetHiiggeFeederID[] VALUES = values();

        public static PetHiiggeFeederID valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Rejects a descriptor from another enum type with IllegalArgumentException instead of
            // indexing with a foreign index.
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // A descriptor with index 3 returns REPORT_PET_HIIGGE_FEEDER_STATUSES, the same
            // position getValueDescriptor uses for that constant.
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private PetHiiggeFeederID(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:PetHiiggeFeeder.PetHiiggeFeederID)
    }

    private int bitField0_;
    /**
     * Names the alternative that payload_ holds: 0 means none, otherwise the field number of that
     * alternative (1 to 12, or 16). Every accessor checks it before casting payload_, so it and
     * payload_ must always be assigned together.
     */
    private int payloadCase_ = 0;
    /**
     * Holds the current alternative's value: a message instance for the message cases, or a boxed
     * Integer enum number for cases 6, 9 and 12. It has no meaning when payloadCase_ is 0.
     */
    private Object payload_;
/**
 * Names the alternatives by their field numbers, plus PAYLOAD_NOT_SET for 0. Unlike the three
 * enums above, it implements only EnumLite and has no descriptor.
 */
public enum PayloadCase
implements com.google.protobuf.Internal.EnumLite {
    EVENT(1),
    EVENT_LIST(2),
    PET_HIIGGE_FEEDER_STATUS(3),
    PET_HIIGGE_FEEDER_STATUS_LIST(16),
    FEEDER_LED_QUIET_MODE(4),
    DRYING_BOX(5),
    CHILD_LOCK_MODE(6),
    REMOTE_GRAIN(7),
    EXTRA_MEALS_NOTIFY(8),
    GRAIN_COMPENSATION(9),
    FOOD_PRODUCTION_SCHEDULE(10),
    FEEDER_PET_COLOR(11),
    GRAIN_STACKING_UP_MODE(12),
    PAYLOAD_NOT_SET(0);
    private final int value;
private PayloadCase(int value) {
    this.value = value;
}
/**
 * @param value The number of the enum to look for.
 * @return The enum associated with the given number.
 * @deprecated Use {@link #forNumber(int)} instead.
 */
@Deprecated
public static PayloadCase valueOf(int value) {
    return forNumber(value);
}

        /**
         * Maps a case number to its constant. 0 gives PAYLOAD_NOT_SET, while numbers with no
         * alternative, such as 13 to 15, give null.
         */
        public static PayloadCase forNumber(int value) {
            switch (value) {
                case 1: return EVENT;
                case 2: return EVENT_LIST;
                case 3: return PET_HIIGGE_FEEDER_STATUS;
                case 16: return PET_HIIGGE_FEEDER_STATUS_LIST;
                case 4: return FEEDER_LED_QUIET_MODE;
                case 5: return DRYING_BOX;
                case 6: return CHILD_LOCK_MODE;
                case 7: return REMOTE_GRAIN;
                case 8: return EXTRA_MEALS_NOTIFY;
                case 9: return GRAIN_COMPENSATION;
                case 10: return FOOD_PRODUCTION_SCHEDULE;
                case 11: return FEEDER_PET_COLOR;
                case 12: return GRAIN_STACKING_UP_MODE;
                case 0: return PAYLOAD_NOT_SET;
                default: return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    };

    public PayloadCase
    getPayloadCase() {
        // The parser and buildPartial assign payloadCase_ only 0 or one of the listed field
        // numbers, so for an instance they produce this never returns null.
        return PayloadCase.forNumber(
                payloadCase_);
    }
    /**
     * Field numbers as constants. hashCode mixes these in, so two alternatives holding values with
     * equal hashes still hash differently.
     */
    public static final int EVENT_FIELD_NUMBER = 1;
    /**
     * <code>.Event event = 1;</code>
     * @return Whether the event field is set.
     */
    public boolean hasEvent() {
        // True only for case 1. The alternatives share one slot, so at most one has method of this
        // message returns true.
        return payloadCase_ == 1;
    }
    /**
     * <code>.Event event = 1;</code>
     * @return The event.
     */
    public com.evvivo.smart.protobuf.Event getEvent() {
        // Returns the stored Event for case 1 and the shared default instance otherwise. Callers
        // never get null, and only hasEvent tells an unset alternative from a set but empty one.
        if (payloadCase_ == 1) {
            return (com.evvivo.smart.protobuf.Event) payload_;
        }
        return com.evvivo.smart.protobuf.Event.getDefaultInstance();
    }
    /**
     * <code>.Event event = 1;</code>
     */
    public com.evvivo.smart.protobuf.EventOrBuilder getEventOrBuilder() {
        // The same object getEvent returns, typed as EventOrBuilder for the interface shared with
        // Builder, where the value may live in a nested builder.
        if (payloadCase_ == 1) {
            return (com.evvivo.smart.protobuf.Event) payload_;
        }
        return com.evvivo.smart.protobuf.Event.getDefaultInstance();
    }

    public static final int EVENT_LIST_FIELD_NUMBER = 2;
    /**
     * <code>.Event.List event_list = 2;</code>
     * @return Whether the eventList field is set.
     */
    public boolean hasEventList() {
        return payloadCase_ == 2;
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     * @return The eventList.
     */
    public com.evvivo.smart.protobuf.Event.List getEventList() {
        // Case 2 reads payload_ as an Event.List; any other case gives the default list.
        if (payloadCase_ == 2) {
            return (com.evvivo.smart.protobuf.Event.List) payload_;
        }
        return com.evvivo.smart.protobuf.Event.List.getDefaultInstance();
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     */
    public com.evvivo.smart.protobuf.Event.ListOrBuilder getEventListOrBuilder() {
        if (payloadCase_ == 2) {
            return (com.evvivo.smart.protobuf.Event.List) payload_;
        }
        return com.evvivo.smart.protobuf.Event.List.getDefaultInstance();
    }

    public static final int PET_HIIGGE_FEEDER_STATUS_FIELD_NUMBER = 3;
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     * @return Whether the petHiiggeFeederStatus field is set.
     */
    public boolean hasPetHiiggeFeederStatus() {
        return payloadCase_ == 3;
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     * @return The petHiiggeFeederStatus.
     */
    public PetHiiggeFeederStatus getPetHiiggeFeederStatus() {
        // Only case 3 yields the stored status. Every other case, including 16, which carries a
        // status list, yields the default PetHiiggeFeederStatus.
        if (payloadCase_ == 3) {
            return (PetHiiggeFeederStatus) payload_;
        }
        return PetHiiggeFeederStatus.getDefaultInstance();
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     */
    public PetHiiggeFeederStatusOrBuilder getPetHiiggeFeederStatusOrBuilder() {
        if (payloadCase_ == 3) {
            return (PetHiiggeFeederStatus) payload_;
        }
        return PetHiiggeFeederStatus.getDefaultInstance();
    }

    public static final int PET_HIIGGE_FEEDER_STATUS_LIST_FIELD_NUMBER = 16;
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     * @return Whether the petHiiggeFeederStatusList field is set.
     */
    public boolean hasPetHiiggeFeederStatusList() {
        return payloadCase_ == 16;
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     * @return The petHiiggeFeederStatusList.
     */
    public PetHiiggeFeederStatus.List getPetHiiggeFeederStatusList() {
        // The list form is selected by case number 16, not by its position after case 3 in the
        // declarations.
        if (payloadCase_ == 16) {
            return (PetHiiggeFeederStatus.List) payload_;
        }
        return PetHiiggeFeederStatus.List.getDefaultInstance();
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     */
    public PetHiiggeFeederStatus.ListOrBuilder getPetHiiggeFeederStatusListOrBuilder() {
        if (payloadCase_ == 16) {
            return (PetHiiggeFeederStatus.List) payload_;
        }
        return PetHiiggeFeederStatus.List.getDefaultInstance();
    }

    public static final int FEEDER_LED_QUIET_MODE_FIELD_NUMBER = 4;
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     * @return Whether the feederLedQuietMode field is set.
     */
    public boolean hasFeederLedQuietMode() {
        return payloadCase_ == 4;
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     * @return The feederLedQuietMode.
     */
    public FeederLedQuietMode getFeederLedQuietMode() {
        // Case 4 yields the stored FeederLedQuietMode, anything else its default instance.
        if (payloadCase_ == 4) {
            return (FeederLedQuietMode) payload_;
        }
        return FeederLedQuietMode.getDefaultInstance();
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     */
    public FeederLedQuietModeOrBuilder getFeederLedQuietModeOrBuilder() {
        if (payloadCase_ == 4) {
            return (FeederLedQuietMode) payload_;
        }
        return FeederLedQuietMode.getDefaultInstance();
    }

    public static final int DRYING_BOX_FIELD_NUMBER = 5;
    /**
     * <code>.DryingBox drying_box = 5;</code>
     * @return Whether the dryingBox field is set.
     */
    public boolean hasDryingBox() {
        return payloadCase_ == 5;
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     * @return The dryingBox.
     */
    public DryingBox getDryingBox() {
        // Case 5 yields the stored DryingBox, anything else its default instance.
        if (payloadCase_ == 5) {
            return (DryingBox) payload_;
        }
        return DryingBox.getDefaultInstance();
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     */
    public DryingBoxOrBuilder getDryingBoxOrBuilder() {
        if (payloadCase_ == 5) {
            return (DryingBox) payload_;
        }
        return DryingBox.getDefaultInstance();
    }

    public static final int CHILD_LOCK_MODE_FIELD_NUMBER = 6;
    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @return Whether the childLockMode field is set.
     */
    public boolean hasChildLockMode() {
        return payloadCase_ == 6;
    }
    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @return The childLockMode.
     */
    public com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher getChildLockMode() {
        // Converts the stored Integer back to an OptionalSwitcher. A null from valueOf, meaning a
        // number it does not map, falls back to NO_FEATURE, as does an unset alternative. Since
        // parsing stores only recognized numbers, the fallback mostly serves the not-set path.
        if (payloadCase_ == 6) {
            com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher result = com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.valueOf(
                    (Integer) payload_);
            return result == null ? com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE : result;
        }
        return com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE;
    }

    public static final int REMOTE_GRAIN_FIELD_NUMBER = 7;
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     * @return Whether the remoteGrain field is set.
     */
    public boolean hasRemoteGrain() {
        return payloadCase_ == 7;
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     * @return The remoteGrain.
     */
    public RemoteGrain getRemoteGrain() {
        // Case 7 yields the stored RemoteGrain, anything else its default instance.
        if (payloadCase_ == 7) {
            return (RemoteGrain) payload_;
        }
        return RemoteGrain.getDefaultInstance();
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     */
    public RemoteGrainOrBuilder getRemoteGrainOrBuilder() {
        if (payloadCase_ == 7) {
            return (RemoteGrain) payload_;
        }
        return RemoteGrain.getDefaultInstance();
    }

    public static final int EXTRA_MEALS_NOTIFY_FIELD_NUMBER = 8;
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     * @return Whether the extraMealsNotify field is set.
     */
    public boolean hasExtraMealsNotify() {
        return payloadCase_ == 8;
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     * @return The extraMealsNotify.
     */
    public ExtraMealsNotifyConfig getExtraMealsNotify() {
        // Case 8 yields the stored ExtraMealsNotifyConfig, anything else its default instance.
        if (payloadCase_ == 8) {
            return (ExtraMealsNotifyConfig) payload_;
        }
        return ExtraMealsNotifyConfig.getDefaultInstance();
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     */
    public ExtraMealsNotifyConfigOrBuilder getExtraMealsNotifyOrBuilder() {
        if (payloadCase_ == 8) {
            return (ExtraMealsNotifyConfig) payload_;
        }
        return ExtraMealsNotifyConfig.getDefaultInstance();
    }

    public static final int GRAIN_COMPENSATION_FIELD_NUMBER = 9;
    /**
     * <code>.OptionalSwitcher grain_compensation = 9;</code>
     * @return Whether the grainCompensation field is set.
     */
    public boolean hasGrainCompensation() {
        return payloadCase_ == 9;
    }
    /**
     * <code>.OptionalSwitcher grain_compensation = 9;</code>
     * @return The grainCompensation.
     */
    public com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher getGrainCompensation() {
        // Case 9 maps its stored number to a constant the same way as case 6, with NO_FEATURE for
        // unset or unmapped values.
        if (payloadCase_ == 9) {
            com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher result = com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.valueOf(
                    (Integer) payload_);
            return result == null ? com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE : result;
        }
        return com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE;
    }

    public static final int FOOD_PRODUCTION_SCHEDULE_FIELD_NUMBER = 10;
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     * @return Whether the foodProductionSchedule field is set.
     */
    public boolean hasFoodProductionSchedule() {
        return payloadCase_ == 10;
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     * @return The foodProductionSchedule.
     */
    public FoodProductionSchedule getFoodProductionSchedule() {
        // Case 10 yields the stored FoodProductionSchedule, anything else its default instance.
        if (payloadCase_ == 10) {
            return (FoodProductionSchedule) payload_;
        }
        return FoodProductionSchedule.getDefaultInstance();
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     */
    public FoodProductionScheduleOrBuilder getFoodProductionScheduleOrBuilder() {
        if (payloadCase_ == 10) {
            return (FoodProductionSchedule) payload_;
        }
        return FoodProductionSchedule.getDefaultInstance();
    }

    public static final int FEEDER_PET_COLOR_FIELD_NUMBER = 11;
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     * @return Whether the feederPetColor field is set.
     */
    public boolean hasFeederPetColor() {
        return payloadCase_ == 11;
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     * @return The feederPetColor.
     */
    public FeederPetColorConfig getFeederPetColor() {
        // Case 11 yields the stored FeederPetColorConfig, anything else its default instance.
        if (payloadCase_ == 11) {
            return (FeederPetColorConfig) payload_;
        }
        return FeederPetColorConfig.getDefaultInstance();
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     */
    public FeederPetColorConfigOrBuilder getFeederPetColorOrBuilder() {
        if (payloadCase_ == 11) {
            return (FeederPetColorConfig) payload_;
        }
        return FeederPetColorConfig.getDefaultInstance();
    }

    public static final int GRAIN_STACKING_UP_MODE_FIELD_NUMBER = 12;
    /**
     * <code>.OptionalSwitcher grain_stacking_up_mode = 12;</code>
     * @return Whether the grainStackingUpMode field is set.
     */
    public boolean hasGrainStackingUpMode() {
        return payloadCase_ == 12;
    }
    /**
     * <code>.OptionalSwitcher grain_stacking_up_mode = 12;</code>
     * @return The grainStackingUpMode.
     */
    public com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher getGrainStackingUpMode() {
        // Case 12 maps its stored number back through valueOf, defaulting to NO_FEATURE.
        if (payloadCase_ == 12) {
            com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher result = com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.valueOf(
                    (Integer) payload_);
            return result == null ? com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE : result;
        }
        return com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 known false, 1 known true.
     */
    private byte memoizedIsInitialized = -1;
@Override
public final boolean isInitialized() {
    // Read once into a local, so both early returns test the same cached state.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only message alternatives are checked, each by delegating to the nested message's own
    // isInitialized. At most one branch can apply because only one case is ever set. The enum
    // alternatives 6, 9 and 12 need no check, and case 0 counts as initialized.
    if (hasEvent()) {
        if (!getEvent().isInitialized()) {
            // A false result is cached as 0, so later calls return at once.
            memoizedIsInitialized = 0;
            return false;
        }
    }
    if (hasEventList()) {
        if (!getEventList().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
    }
    if (hasPetHiiggeFeederStatus()) {
        if (!getPetHiiggeFeederStatus().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
    }
    if (hasPetHiiggeFeederStatusList()) {
        if (!getPetHiiggeFeederStatusList().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
    }
    if (hasFeederLedQuietMode()) {
        if (!getFeederLedQuietMode().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
    }
    if (hasDryingBox()) {
        if (!getDryingBox().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
    }
    if (hasRemoteGrain()) {
        if (!getRemoteGrain().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
    }
    if (hasExtraMealsNotify()) {
        if (!getExtraMealsNotify().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
    }
    if (hasFoodProductionSchedule()) {
        if (!getFoodProductionSchedule().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
    }
    if (hasFeederPetColor()) {
        if (!getFeederPetColor().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
    }
    // Cached as 1 only after every applicable check passed.
    memoizedIsInitialized = 1;
    return true;
}

    /**
     * Writes the single current alternative under its own field number, then re-emits unknown
     * fields, so an unmapped enum number captured while parsing goes back out. With payloadCase_ 0
     * only unknown fields are written, which may be nothing.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
    throws java.io.IOException {
        if (payloadCase_ == 1) {
            output.writeMessage(1, (com.evvivo.smart.protobuf.Event) payload_);
        }
        if (payloadCase_ == 2) {
            output.writeMessage(2, (com.evvivo.smart.protobuf.Event.List) payload_);
        }
        if (payloadCase_ == 3) {
            output.writeMessage(3, (PetHiiggeFeederStatus) payload_);
        }
        if (payloadCase_ == 4) {
            output.writeMessage(4, (FeederLedQuietMode) payload_);
        }
        if (payloadCase_ == 5) {
            output.writeMessage(5, (DryingBox) payload_);
        }
        if (payloadCase_ == 6) {
            // Unboxes the stored number and writes it as a varint enum, the same encoding that tag
            // 48 was read with.
            output.writeEnum(6, (int) ((Integer) payload_));
        }
        if (payloadCase_ == 7) {
            output.writeMessage(7, (RemoteGrain) payload_);
        }
        if (payloadCase_ == 8) {
            output.writeMessage(8, (ExtraMealsNotifyConfig) payload_);
        }
        if (payloadCase_ == 9) {
            output.writeEnum(9, (int) ((Integer) payload_));
        }
        if (payloadCase_ == 10) {
            output.writeMessage(10, (FoodProductionSchedule) payload_);
        }
        if (payloadCase_ == 11) {
            output.writeMessage(11, (FeederPetColorConfig) payload_);
        }
        if (payloadCase_ == 12) {
            output.writeEnum(12, (int) ((Integer) payload_));
        }
        if (payloadCase_ == 16) {
            // Field 16 is tested last here, but since only one alternative exists at a time, the
            // order of these branches does not affect the bytes.
            output.writeMessage(16, (PetHiiggeFeederStatus.List) payload_);
        }
        // Unknown fields always follow the known alternative, so the byte order can differ from
        // the input even when the content is unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. Any other value is a size computed earlier, which stays valid
        // because the instance never changes after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        // Only one of the following branches matches. computeMessageSize counts the tag, the
        // length prefix and the nested bytes. computeEnumSize counts the tag and the varint; for
        // example field 6 holding number 1 takes 2 bytes.
        size = 0;
        if (payloadCase_ == 1) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, (com.evvivo.smart.protobuf.Event) payload_);
        }
        if (payloadCase_ == 2) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, (com.evvivo.smart.protobuf.Event.List) payload_);
        }
        if (payloadCase_ == 3) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, (PetHiiggeFeederStatus) payload_);
        }
        if (payloadCase_ == 4) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, (FeederLedQuietMode) payload_);
        }
        if (payloadCase_ == 5) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, (DryingBox) payload_);
        }
        // The enum size depends on the number's varint length: values 0 to 127 add one byte after
        // the one-byte tag.
        if (payloadCase_ == 6) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(6, ((Integer) payload_));
        }
        if (payloadCase_ == 7) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(7, (RemoteGrain) payload_);
        }
        if (payloadCase_ == 8) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(8, (ExtraMealsNotifyConfig) payload_);
        }
        if (payloadCase_ == 9) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(9, ((Integer) payload_));
        }
        if (payloadCase_ == 10) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(10, (FoodProductionSchedule) payload_);
        }
        if (payloadCase_ == 11) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(11, (FeederPetColorConfig) payload_);
        }
        if (payloadCase_ == 12) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(12, ((Integer) payload_));
        }
        // Field 16's tag is 130, so the tag alone adds two bytes to this size.
        if (payloadCase_ == 16) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(16, (PetHiiggeFeederStatus.List) payload_);
        }
        // Unknown fields are counted too, matching the final step of writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity shortcut before any field comparison.
        if (obj == this) {
            return true;
        }
        // Objects of other classes go to the superclass comparison instead of returning false
        // here.
        if (!(obj instanceof PetHiiggeFeeder)) {
            return super.equals(obj);
        }
        PetHiiggeFeeder other = (PetHiiggeFeeder) obj;

        // Different cases are unequal at once, so the switch below compares only the one
        // alternative both share. Case 0 on both sides falls through with nothing to compare.
        if (!getPayloadCase().equals(other.getPayloadCase())) return false;
        switch (payloadCase_) {
            case 1:
                if (!getEvent()
                        .equals(other.getEvent())) return false;
                break;
            case 2:
                if (!getEventList()
                        .equals(other.getEventList())) return false;
                break;
            case 3:
                if (!getPetHiiggeFeederStatus()
                        .equals(other.getPetHiiggeFeederStatus())) return false;
                break;
            case 16:
                if (!getPetHiiggeFeederStatusList()
                        .equals(other.getPetHiiggeFeederStatusList())) return false;
                break;
            case 4:
                if (!getFeederLedQuietMode()
                        .equals(other.getFeederLedQuietMode())) return false;
                break;
            case 5:
                if (!getDryingBox()
                        .equals(other.getDryingBox())) return false;
                break;
            // Enum alternatives compare the constants returned by the getters, not the raw Integer
            // in payload_.
            case 6:
                if (!getChildLockMode()
                        .equals(other.getChildLockMode())) return false;
                break;
            case 7:
                if (!getRemoteGrain()
                        .equals(other.getRemoteGrain())) return false;
                break;
            case 8:
                if (!getExtraMealsNotify()
                        .equals(other.getExtraMealsNotify())) return false;
                break;
            case 9:
                if (!getGrainCompensation()
                        .equals(other.getGrainCompensation())) return false;
                break;
            case 10:
                if (!getFoodProductionSchedule()
                        .equals(other.getFoodProductionSchedule())) return false;
                break;
            case 11:
                if (!getFeederPetColor()
                        .equals(other.getFeederPetColor())) return false;
                break;
            case 12:
                if (!getGrainStackingUpMode()
                        .equals(other.getGrainStackingUpMode())) return false;
                break;
            case 0:
            default:
        }
        // Unknown fields take part in equality, so two messages with the same payload but
        // different unrecognized data are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then the case's field number and value, then unknown fields.
        // For case 6 holding number 1: hash = 41, then 19 * 41 + d = 779 + d for descriptor hash
        // d, then 37 times that plus 6, then 53 times that plus 1, then 29 times that plus the
        // unknown-field hash, all in wrapping int arithmetic.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        switch (payloadCase_) {
            case 1:
                hash = (37 * hash) + EVENT_FIELD_NUMBER;
                // Message alternatives contribute their own content-based hashCode, so equal
                // nested messages give equal hashes.
                hash = (53 * hash) + getEvent().hashCode();
                break;
            case 2:
                hash = (37 * hash) + EVENT_LIST_FIELD_NUMBER;
                hash = (53 * hash) + getEventList().hashCode();
                break;
            case 3:
                hash = (37 * hash) + PET_HIIGGE_FEEDER_STATUS_FIELD_NUMBER;
                hash = (53 * hash) + getPetHiiggeFeederStatus().hashCode();
                break;
            case 16:
                hash = (37 * hash) + PET_HIIGGE_FEEDER_STATUS_LIST_FIELD_NUMBER;
                hash = (53 * hash) + getPetHiiggeFeederStatusList().hashCode();
                break;
            case 4:
                hash = (37 * hash) + FEEDER_LED_QUIET_MODE_FIELD_NUMBER;
                hash = (53 * hash) + getFeederLedQuietMode().hashCode();
                break;
            case 5:
                hash = (37 * hash) + DRYING_BOX_FIELD_NUMBER;
                hash = (53 * hash) + getDryingBox().hashCode();
                break;
            case 6:
                hash = (37 * hash) + CHILD_LOCK_MODE_FIELD_NUMBER;
                // Uses getNumber() rather than the enum's hashCode(), which is identity-based and
                // can differ between JVM runs, so the hash depends only on content.
                hash = (53 * hash) + getChildLockMode().getNumber();
                break;
            case 7:
                hash = (37 * hash) + REMOTE_GRAIN_FIELD_NUMBER;
                hash = (53 * hash) + getRemoteGrain().hashCode();
                break;
            case 8:
                hash = (37 * hash) + EXTRA_MEALS_NOTIFY_FIELD_NUMBER;
                hash = (53 * hash) + getExtraMealsNotify().hashCode();
                break;
            case 9:
                hash = (37 * hash) + GRAIN_COMPENSATION_FIELD_NUMBER;
                hash = (53 * hash) + getGrainCompensation().getNumber();
                break;
            case 10:
                hash = (37 * hash) + FOOD_PRODUCTION_SCHEDULE_FIELD_NUMBER;
                hash = (53 * hash) + getFoodProductionSchedule().hashCode();
                break;
            case 11:
                hash = (37 * hash) + FEEDER_PET_COLOR_FIELD_NUMBER;
                hash = (53 * hash) + getFeederPetColor().hashCode();
                break;
            case 12:
                hash = (37 * hash) + GRAIN_STACKING_UP_MODE_FIELD_NUMBER;
                hash = (53 * hash) + getGrainStackingUpMode().getNumber();
                break;
            case 0:
            default:
        }
        // Unknown fields are mixed in last, consistent with equals comparing them.
        hash = (29 * hash) + unknownFields.hashCode();
        // Stored for reuse; the instance cannot change, so the cached value cannot go stale.
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * All parseFrom and parseDelimitedFrom overloads go through PARSER. It runs the stream
     * constructor and then rejects a result whose nested alternative fails isInitialized.
     */
    public static PetHiiggeFeeder parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PetHiiggeFeeder parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PetHiiggeFeeder parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PetHiiggeFeeder parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants use parseWithIOException, so a plain IOException from the stream reaches the
     * caller as itself instead of wrapped in InvalidProtocolBufferException.
     */
    public static PetHiiggeFeeder parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static PetHiiggeFeeder parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, which lets several
     * messages sit back to back on one stream. The library returns null when the stream is already
     * at its end.
     */
    public static PetHiiggeFeeder parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static PetHiiggeFeeder parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Same as the InputStream form but over an existing CodedInputStream, whose current limits and
     * position are respected.
     */
    public static PetHiiggeFeeder parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static PetHiiggeFeeder parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a fresh empty builder, the same as newBuilder().
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Goes through DEFAULT_INSTANCE.toBuilder(), which takes the branch that skips merging.
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies prototype's alternative and unknown fields into a new builder through
     * mergeFrom(PetHiiggeFeeder). A message alternative merged into an empty builder amounts to a
     * copy.
     */
    public static Builder newBuilder(PetHiiggeFeeder prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging the default instance would change nothing, so it gets a plain new Builder; any
        // other instance is merged into one.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Builder for use when this message is nested in a parent builder; onChanged calls in it
        // report edits to that parent.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code PetHiiggeFeeder}
     */
public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:PetHiiggeFeeder)
        PetHiiggeFeederOrBuilder {
/**
 * Builder assembles a PetHiiggeFeeder step by step. It mirrors the message's case and payload but
 * can hand a message alternative over to a per-case SingleFieldBuilderV3 so callers can edit it in
 * place. Its descriptor is the message's own.
 */
public static final com.google.protobuf.Descriptors.Descriptor
getDescriptor() {
    return PetHiiggeFeederProtos.internal_static_PetHiiggeFeeder_descriptor;
}

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Same accessor table as the message, bound for both classes, so descriptor-based calls
        // such as setField work on this builder too.
        return PetHiiggeFeederProtos.internal_static_PetHiiggeFeeder_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PetHiiggeFeeder.class, Builder.class);
    }

    // Construct using PetHiiggeFeeder.newBuilder()
    private Builder() {
        maybeForceBuilderInitialization();
    }

    private Builder(
            BuilderParent parent) {
        // The parent passed here receives change notifications from the onChanged calls below.
        super(parent);
        maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
    }
    @Override
    public Builder clear() {
        // super.clear() resets unknown fields, and the oneof pair is reset here. Per-case field
        // builders such as eventBuilder_ stay allocated, but every getter checks payloadCase_
        // first, so they read as unset.
        super.clear();
        payloadCase_ = 0;
        payload_ = null;
        return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
    getDescriptorForType() {
        return PetHiiggeFeederProtos.internal_static_PetHiiggeFeeder_descriptor;
    }

    @Override
    public PetHiiggeFeeder getDefaultInstanceForType() {
        return PetHiiggeFeeder.getDefaultInstance();
    }

    @Override
    public PetHiiggeFeeder build() {
        // Builds first, then runs the message's isInitialized. A nested alternative missing
        // required fields raises an UninitializedMessageException instead of being returned.
        PetHiiggeFeeder result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PetHiiggeFeeder buildPartial() {
        // The constructor copies unknown fields; the case checks then copy exactly one
        // alternative. A message alternative comes from its field builder when one exists, because
        // payload_ was nulled when that builder took over. Otherwise the stored instance is shared
        // directly, which needs no copy because messages are immutable.
        PetHiiggeFeeder result = new PetHiiggeFeeder(this);
        if (payloadCase_ == 1) {
            if (eventBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                // Building from the field builder yields a snapshot; later edits through the
                // nested builder do not reach this result.
                result.payload_ = eventBuilder_.build();
            }
        }
        if (payloadCase_ == 2) {
            if (eventListBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                result.payload_ = eventListBuilder_.build();
            }
        }
        if (payloadCase_ == 3) {
            if (petHiiggeFeederStatusBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                result.payload_ = petHiiggeFeederStatusBuilder_.build();
            }
        }
        if (payloadCase_ == 16) {
            if (petHiiggeFeederStatusListBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                result.payload_ = petHiiggeFeederStatusListBuilder_.build();
            }
        }
        if (payloadCase_ == 4) {
            if (feederLedQuietModeBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                result.payload_ = feederLedQuietModeBuilder_.build();
            }
        }
        if (payloadCase_ == 5) {
            if (dryingBoxBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                result.payload_ = dryingBoxBuilder_.build();
            }
        }
        // Enum alternatives never have a field builder, so the boxed Integer is copied as is.
        if (payloadCase_ == 6) {
            result.payload_ = payload_;
        }
        if (payloadCase_ == 7) {
            if (remoteGrainBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                result.payload_ = remoteGrainBuilder_.build();
            }
        }
        if (payloadCase_ == 8) {
            if (extraMealsNotifyBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                result.payload_ = extraMealsNotifyBuilder_.build();
            }
        }
        if (payloadCase_ == 9) {
            result.payload_ = payload_;
        }
        if (payloadCase_ == 10) {
            if (foodProductionScheduleBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                result.payload_ = foodProductionScheduleBuilder_.build();
            }
        }
        if (payloadCase_ == 11) {
            if (feederPetColorBuilder_ == null) {
                result.payload_ = payload_;
            } else {
                result.payload_ = feederPetColorBuilder_.build();
            }
        }
        if (payloadCase_ == 12) {
            result.payload_ = payload_;
        }
        result.bitField0_ = 0;
        // Copied after payload_, so the result's case and value describe the same alternative. For
        // case 0, payload_ stays null.
        result.payloadCase_ = payloadCase_;
        // Lets the base builder record that a message was built, which it uses when deciding to
        // notify a parent of later changes.
        onBuilt();
        return result;
    }

    @Override
    public Builder clone() {
        // This and the next four overrides only narrow the return type to Builder for chaining;
        // the behaviour is the superclass's descriptor-based handling.
        return super.clone();
    }
    @Override
    public Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
        return super.setField(field, value);
    }
    @Override
    public Builder clearField(
            com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
            com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            int index, Object value) {
        return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
        return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
        // A PetHiiggeFeeder takes the typed path below; any other Message goes through the
        // superclass's descriptor-based merge.
        if (other instanceof PetHiiggeFeeder) {
            return mergeFrom((PetHiiggeFeeder)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public Builder mergeFrom(PetHiiggeFeeder other) {
        // Merging the default instance has no effect, so it returns early; the comparison is by
        // identity.
        if (other == PetHiiggeFeeder.getDefaultInstance()) return this;
        // Message alternatives combine with this builder's value when it holds the same case, and
        // replace a different case otherwise. Enum alternatives are simply set, overwriting any
        // earlier value. For example, merging a message in case 3 into a builder in case 16 leaves
        // the builder in case 3.
        switch (other.getPayloadCase()) {
            case EVENT: {
                mergeEvent(other.getEvent());
                break;
            }
            case EVENT_LIST: {
                mergeEventList(other.getEventList());
                break;
            }
            case PET_HIIGGE_FEEDER_STATUS: {
                mergePetHiiggeFeederStatus(other.getPetHiiggeFeederStatus());
                break;
            }
            case PET_HIIGGE_FEEDER_STATUS_LIST: {
                mergePetHiiggeFeederStatusList(other.getPetHiiggeFeederStatusList());
                break;
            }
            case FEEDER_LED_QUIET_MODE: {
                mergeFeederLedQuietMode(other.getFeederLedQuietMode());
                break;
            }
            case DRYING_BOX: {
                mergeDryingBox(other.getDryingBox());
                break;
            }
            case CHILD_LOCK_MODE: {
                setChildLockMode(other.getChildLockMode());
                break;
            }
            case REMOTE_GRAIN: {
                mergeRemoteGrain(other.getRemoteGrain());
                break;
            }
            case EXTRA_MEALS_NOTIFY: {
                mergeExtraMealsNotify(other.getExtraMealsNotify());
                break;
            }
            case GRAIN_COMPENSATION: {
                setGrainCompensation(other.getGrainCompensation());
                break;
            }
            case FOOD_PRODUCTION_SCHEDULE: {
                mergeFoodProductionSchedule(other.getFoodProductionSchedule());
                break;
            }
            case FEEDER_PET_COLOR: {
                mergeFeederPetColor(other.getFeederPetColor());
                break;
            }
            case GRAIN_STACKING_UP_MODE: {
                setGrainStackingUpMode(other.getGrainStackingUpMode());
                break;
            }
            case PAYLOAD_NOT_SET: {
                break;
            }
        }
        // Unknown fields from other are added to this builder's own rather than replacing them.
        this.mergeUnknownFields(other.unknownFields);
        // Notifies a parent builder, if any, once after the whole merge.
        onChanged();
        return this;
    }

    /**
     * Same checks as the message's isInitialized, but not cached, because the builder's contents
     * can change between calls. The getters here read through any field builder, so nested edits
     * in progress are seen.
     */
    @Override
    public final boolean isInitialized() {
        if (hasEvent()) {
            if (!getEvent().isInitialized()) {
                return false;
            }
        }
        if (hasEventList()) {
            if (!getEventList().isInitialized()) {
                return false;
            }
        }
        if (hasPetHiiggeFeederStatus()) {
            if (!getPetHiiggeFeederStatus().isInitialized()) {
                return false;
            }
        }
        if (hasPetHiiggeFeederStatusList()) {
            if (!getPetHiiggeFeederStatusList().isInitialized()) {
                return false;
            }
        }
        if (hasFeederLedQuietMode()) {
            if (!getFeederLedQuietMode().isInitialized()) {
                return false;
            }
        }
        if (hasDryingBox()) {
            if (!getDryingBox().isInitialized()) {
                return false;
            }
        }
        if (hasRemoteGrain()) {
            if (!getRemoteGrain().isInitialized()) {
                return false;
            }
        }
        if (hasExtraMealsNotify()) {
            if (!getExtraMealsNotify().isInitialized()) {
                return false;
            }
        }
        if (hasFoodProductionSchedule()) {
            if (!getFoodProductionSchedule().isInitialized()) {
                return false;
            }
        }
        if (hasFeederPetColor()) {
            if (!getFeederPetColor().isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        // Parses a whole message from input and merges it into this builder. If parsing fails, the
        // partial message attached to the exception is still merged in the finally block before
        // the error propagates, so fields read before the failure are kept.
        PetHiiggeFeeder parsedMessage = null;
        try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (PetHiiggeFeeder) e.getUnfinishedMessage();
            // unwrapIOException hands back the underlying IOException when the failure was a
            // wrapped one, so callers see the original I/O error.
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * The builder's own copy of the oneof state, with one extra form. For a message alternative
     * whose field builder has been created, the value lives in that builder and payload_ is null.
     * payloadCase_ still decides which alternative is current.
     */
    private int payloadCase_ = 0;
    private Object payload_;
    public PayloadCase
    getPayloadCase() {
        return PayloadCase.forNumber(
                payloadCase_);
    }

    /**
     * Resets the oneof to unset. Field builders are left as they are, but reads check payloadCase_
     * first, so none of them is reported as set afterwards.
     */
    public Builder clearPayload() {
        payloadCase_ = 0;
        payload_ = null;
        onChanged();
        return this;
    }

    private int bitField0_;

    /**
     * Null until getEventBuilder first calls getEventFieldBuilder. From then on it owns the Event
     * value for case 1 instead of payload_, and nothing here sets it back to null.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            com.evvivo.smart.protobuf.Event, com.evvivo.smart.protobuf.Event.Builder, com.evvivo.smart.protobuf.EventOrBuilder> eventBuilder_;
    /**
     * <code>.Event event = 1;</code>
     * @return Whether the event field is set.
     */
    @Override
    public boolean hasEvent() {
        return payloadCase_ == 1;
    }
    /**
     * <code>.Event event = 1;</code>
     * @return The event.
     */
    @Override
    public com.evvivo.smart.protobuf.Event getEvent() {
        // Two storage forms: without a field builder the Event is in payload_, and with one,
        // getMessage builds it from the nested builder. Either way, a case other than 1 yields the
        // default Event.
        if (eventBuilder_ == null) {
            if (payloadCase_ == 1) {
                return (com.evvivo.smart.protobuf.Event) payload_;
            }
            return com.evvivo.smart.protobuf.Event.getDefaultInstance();
        } else {
            if (payloadCase_ == 1) {
                return eventBuilder_.getMessage();
            }
            return com.evvivo.smart.protobuf.Event.getDefaultInstance();
        }
    }
    /**
     * <code>.Event event = 1;</code>
     */
    public Builder setEvent(com.evvivo.smart.protobuf.Event value) {
        // Without a field builder, null is rejected here before it can reach payload_; with one,
        // the value goes to setMessage instead.
        if (eventBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            eventBuilder_.setMessage(value);
        }
        // Setting the case last switches the oneof to field 1 whatever was set before, so the
        // earlier alternative is no longer read.
        payloadCase_ = 1;
        return this;
    }
    /**
     * <code>.Event event = 1;</code>
     */
    public Builder setEvent(
            com.evvivo.smart.protobuf.Event.Builder builderForValue) {
        // Builds the given builder immediately, so later edits to builderForValue do not affect
        // this one. build() throws if that Event is missing required fields.
        if (eventBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            eventBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 1;
        return this;
    }
    /**
     * <code>.Event event = 1;</code>
     */
    public Builder mergeEvent(com.evvivo.smart.protobuf.Event value) {
        // Without a field builder: if case 1 already holds a non-default Event, the two are merged
        // into a new instance; otherwise value becomes the payload, replacing any other
        // alternative. For example, a stored Event with one field set, merged with a value setting
        // another field, yields an Event with both, and a scalar set in both takes value's.
        if (eventBuilder_ == null) {
            if (payloadCase_ == 1 &&
                    payload_ != com.evvivo.smart.protobuf.Event.getDefaultInstance()) {
                payload_ = com.evvivo.smart.protobuf.Event.newBuilder((com.evvivo.smart.protobuf.Event) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 1) {
                eventBuilder_.mergeFrom(value);
            }
            eventBuilder_.setMessage(value);
        }
        payloadCase_ = 1;
        return this;
    }
    /**
     * <code>.Event event = 1;</code>
     */
    public Builder clearEvent() {
        // Does nothing when another alternative is current, so clearing an alternative that is not
        // set never disturbs the one that is.
        if (eventBuilder_ == null) {
            if (payloadCase_ == 1) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 1) {
                payloadCase_ = 0;
                payload_ = null;
            }
            // The field builder is emptied even when case 1 was not current.
            eventBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.Event event = 1;</code>
     */
    public com.evvivo.smart.protobuf.Event.Builder getEventBuilder() {
        // Switches the oneof to case 1 as a side effect, seeding it with the current Event or an
        // empty one. Edits through the returned builder show up in this builder without further
        // set calls.
        return getEventFieldBuilder().getBuilder();
    }
    /**
     * <code>.Event event = 1;</code>
     */
    @Override
    public com.evvivo.smart.protobuf.EventOrBuilder getEventOrBuilder() {
        // With a field builder, the live nested builder itself can be returned, avoiding a build;
        // otherwise the stored Event or the default is returned.
        if ((payloadCase_ == 1) && (eventBuilder_ != null)) {
            return eventBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 1) {
                return (com.evvivo.smart.protobuf.Event) payload_;
            }
            return com.evvivo.smart.protobuf.Event.getDefaultInstance();
        }
    }
    /**
     * <code>.Event event = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            com.evvivo.smart.protobuf.Event, com.evvivo.smart.protobuf.Event.Builder, com.evvivo.smart.protobuf.EventOrBuilder>
    getEventFieldBuilder() {
        // Creates the field builder on first use. The seed is the stored Event when case 1 is
        // current and the default Event otherwise, so any other alternative is dropped. Ownership
        // then moves: payload_ is nulled, and later reads of case 1 go through eventBuilder_. The
        // case becomes 1 even when the builder already existed.
        if (eventBuilder_ == null) {
            if (!(payloadCase_ == 1)) {
                payload_ = com.evvivo.smart.protobuf.Event.getDefaultInstance();
            }
            eventBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    com.evvivo.smart.protobuf.Event, com.evvivo.smart.protobuf.Event.Builder, com.evvivo.smart.protobuf.EventOrBuilder>(
                    (com.evvivo.smart.protobuf.Event) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 1;
        onChanged();;
        return eventBuilder_;
    }

    /**
     * Field builder for case 2, Event.List. It follows the same lifecycle as eventBuilder_:
     * created lazily, then owning the value instead of payload_.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            com.evvivo.smart.protobuf.Event.List, com.evvivo.smart.protobuf.Event.List.Builder, com.evvivo.smart.protobuf.Event.ListOrBuilder> eventListBuilder_;
    /**
     * <code>.Event.List event_list = 2;</code>
     * @return Whether the eventList field is set.
     */
    @Override
    public boolean hasEventList() {
        return payloadCase_ == 2;
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     * @return The eventList.
     */
    @Override
    public com.evvivo.smart.protobuf.Event.List getEventList() {
        // Reads the list from payload_ or from the field builder, whichever owns it; any case
        // other than 2 gives the default list.
        if (eventListBuilder_ == null) {
            if (payloadCase_ == 2) {
                return (com.evvivo.smart.protobuf.Event.List) payload_;
            }
            return com.evvivo.smart.protobuf.Event.List.getDefaultInstance();
        } else {
            if (payloadCase_ == 2) {
                return eventListBuilder_.getMessage();
            }
            return com.evvivo.smart.protobuf.Event.List.getDefaultInstance();
        }
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     */
    public Builder setEventList(com.evvivo.smart.protobuf.Event.List value) {
        // Rejects null on the direct path; in both paths the oneof then switches to case 2.
        if (eventListBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            eventListBuilder_.setMessage(value);
        }
        payloadCase_ = 2;
        return this;
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     */
    public Builder setEventList(
            com.evvivo.smart.protobuf.Event.List.Builder builderForValue) {
        if (eventListBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            eventListBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 2;
        return this;
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     */
    public Builder mergeEventList(com.evvivo.smart.protobuf.Event.List value) {
        // Merges into an existing non-default Event.List when case 2 is current; otherwise value
        // replaces whatever alternative was set.
        if (eventListBuilder_ == null) {
            if (payloadCase_ == 2 &&
                    payload_ != com.evvivo.smart.protobuf.Event.List.getDefaultInstance()) {
                payload_ = com.evvivo.smart.protobuf.Event.List.newBuilder((com.evvivo.smart.protobuf.Event.List) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 2) {
                eventListBuilder_.mergeFrom(value);
            }
            eventListBuilder_.setMessage(value);
        }
        payloadCase_ = 2;
        return this;
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     */
    public Builder clearEventList() {
        // Clears only when case 2 is current; the field builder, if present, is emptied either
        // way.
        if (eventListBuilder_ == null) {
            if (payloadCase_ == 2) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 2) {
                payloadCase_ = 0;
                payload_ = null;
            }
            eventListBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     */
    public com.evvivo.smart.protobuf.Event.List.Builder getEventListBuilder() {
        // Switches the case to 2 and returns the live nested builder.
        return getEventListFieldBuilder().getBuilder();
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     */
    @Override
    public com.evvivo.smart.protobuf.Event.ListOrBuilder getEventListOrBuilder() {
        if ((payloadCase_ == 2) && (eventListBuilder_ != null)) {
            return eventListBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 2) {
                return (com.evvivo.smart.protobuf.Event.List) payload_;
            }
            return com.evvivo.smart.protobuf.Event.List.getDefaultInstance();
        }
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            com.evvivo.smart.protobuf.Event.List, com.evvivo.smart.protobuf.Event.List.Builder, com.evvivo.smart.protobuf.Event.ListOrBuilder>
    getEventListFieldBuilder() {
        // Lazily creates the case 2 field builder, seeded from the current Event.List or the
        // default one, then nulls payload_ and sets the case to 2.
        if (eventListBuilder_ == null) {
            if (!(payloadCase_ == 2)) {
                payload_ = com.evvivo.smart.protobuf.Event.List.getDefaultInstance();
            }
            eventListBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    com.evvivo.smart.protobuf.Event.List, com.evvivo.smart.protobuf.Event.List.Builder, com.evvivo.smart.protobuf.Event.ListOrBuilder>(
                    (com.evvivo.smart.protobuf.Event.List) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 2;
        onChanged();;
        return eventListBuilder_;
    }

    /**
     * Field builder for case 3, PetHiiggeFeederStatus, with the same ownership rule: once created,
     * it holds the value and payload_ stays null for this case.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            PetHiiggeFeederStatus, PetHiiggeFeederStatus.Builder, PetHiiggeFeederStatusOrBuilder> petHiiggeFeederStatusBuilder_;
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     * @return Whether the petHiiggeFeederStatus field is set.
     */
    @Override
    public boolean hasPetHiiggeFeederStatus() {
        return payloadCase_ == 3;
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     * @return The petHiiggeFeederStatus.
     */
    @Override
    public PetHiiggeFeederStatus getPetHiiggeFeederStatus() {
        // Reads the status from payload_ or the field builder, whichever owns it. Any other case,
        // including 16, gives the default status.
        if (petHiiggeFeederStatusBuilder_ == null) {
            if (payloadCase_ == 3) {
                return (PetHiiggeFeederStatus) payload_;
            }
            return PetHiiggeFeederStatus.getDefaultInstance();
        } else {
            if (payloadCase_ == 3) {
                return petHiiggeFeederStatusBuilder_.getMessage();
            }
            return PetHiiggeFeederStatus.getDefaultInstance();
        }
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     */
    public Builder setPetHiiggeFeederStatus(PetHiiggeFeederStatus value) {
        // Rejects null before storing; in both paths the oneof then switches to case 3.
        if (petHiiggeFeederStatusBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            petHiiggeFeederStatusBuilder_.setMessage(value);
        }
        payloadCase_ = 3;
        return this;
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     */
    public Builder setPetHiiggeFeederStatus(
            PetHiiggeFeederStatus.Builder builderForValue) {
        if (petHiiggeFeederStatusBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            petHiiggeFeederStatusBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 3;
        return this;
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     */
    public Builder mergePetHiiggeFeederStatus(PetHiiggeFeederStatus value) {
        // On the direct path, merges into an existing non-default status for case 3. Otherwise it
        // installs value, replacing any other alternative, for example a status list held under
        // case 16.
        if (petHiiggeFeederStatusBuilder_ == null) {
            if (payloadCase_ == 3 &&
                    payload_ != PetHiiggeFeederStatus.getDefaultInstance()) {
                payload_ = PetHiiggeFeederStatus.newBuilder((PetHiiggeFeederStatus) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 3) {
                petHiiggeFeederStatusBuilder_.mergeFrom(value);
            }
            petHiiggeFeederStatusBuilder_.setMessage(value);
        }
        payloadCase_ = 3;
        return this;
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     */
    public Builder clearPetHiiggeFeederStatus() {
        // Clears only while case 3 is current; the field builder is emptied regardless.
        if (petHiiggeFeederStatusBuilder_ == null) {
            if (payloadCase_ == 3) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 3) {
                payloadCase_ = 0;
                payload_ = null;
            }
            petHiiggeFeederStatusBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     */
    public PetHiiggeFeederStatus.Builder getPetHiiggeFeederStatusBuilder() {
        // Switches the case to 3 and returns the live nested builder for in-place edits.
        return getPetHiiggeFeederStatusFieldBuilder().getBuilder();
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     */
    @Override
    public PetHiiggeFeederStatusOrBuilder getPetHiiggeFeederStatusOrBuilder() {
        if ((payloadCase_ == 3) && (petHiiggeFeederStatusBuilder_ != null)) {
            return petHiiggeFeederStatusBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 3) {
                return (PetHiiggeFeederStatus) payload_;
            }
            return PetHiiggeFeederStatus.getDefaultInstance();
        }
    }
    /**
     * <code>.PetHiiggeFeederStatus pet_hiigge_feeder_status = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            PetHiiggeFeederStatus, PetHiiggeFeederStatus.Builder, PetHiiggeFeederStatusOrBuilder>
    getPetHiiggeFeederStatusFieldBuilder() {
        // Creates the case 3 field builder, seeding it with an empty status if another alternative
        // was current; afterwards the oneof is case 3.
        if (petHiiggeFeederStatusBuilder_ == null) {
            if (!(payloadCase_ == 3)) {
                payload_ = PetHiiggeFeederStatus.getDefaultInstance();
            }
            petHiiggeFeederStatusBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    PetHiiggeFeederStatus, PetHiiggeFeederStatus.Builder, PetHiiggeFeederStatusOrBuilder>(
                    (PetHiiggeFeederStatus) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 3;
        onChanged();;
        return petHiiggeFeederStatusBuilder_;
    }

    /**
     * Field builder for case 16, the status list, used in the same way as the other per-case
     * builders.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            PetHiiggeFeederStatus.List, PetHiiggeFeederStatus.List.Builder, PetHiiggeFeederStatus.ListOrBuilder> petHiiggeFeederStatusListBuilder_;
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     * @return Whether the petHiiggeFeederStatusList field is set.
     */
    @Override
    public boolean hasPetHiiggeFeederStatusList() {
        return payloadCase_ == 16;
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     * @return The petHiiggeFeederStatusList.
     */
    @Override
    public PetHiiggeFeederStatus.List getPetHiiggeFeederStatusList() {
        // Reads the list from whichever form owns it; cases other than 16, including 3, give the
        // default list.
        if (petHiiggeFeederStatusListBuilder_ == null) {
            if (payloadCase_ == 16) {
                return (PetHiiggeFeederStatus.List) payload_;
            }
            return PetHiiggeFeederStatus.List.getDefaultInstance();
        } else {
            if (payloadCase_ == 16) {
                return petHiiggeFeederStatusListBuilder_.getMessage();
            }
            return PetHiiggeFeederStatus.List.getDefaultInstance();
        }
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     */
    public Builder setPetHiiggeFeederStatusList(PetHiiggeFeederStatus.List value) {
        // Rejects null on the direct path, then switches the oneof to case 16.
        if (petHiiggeFeederStatusListBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            petHiiggeFeederStatusListBuilder_.setMessage(value);
        }
        payloadCase_ = 16;
        return this;
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     */
    public Builder setPetHiiggeFeederStatusList(
            PetHiiggeFeederStatus.List.Builder builderForValue) {
        if (petHiiggeFeederStatusListBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            petHiiggeFeederStatusListBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 16;
        return this;
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     */
    public Builder mergePetHiiggeFeederStatusList(PetHiiggeFeederStatus.List value) {
        // Same merge-or-replace rule, keyed on case 16 rather than on the list's position in the
        // declarations.
        if (petHiiggeFeederStatusListBuilder_ == null) {
            if (payloadCase_ == 16 &&
                    payload_ != PetHiiggeFeederStatus.List.getDefaultInstance()) {
                payload_ = PetHiiggeFeederStatus.List.newBuilder((PetHiiggeFeederStatus.List) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 16) {
                petHiiggeFeederStatusListBuilder_.mergeFrom(value);
            }
            petHiiggeFeederStatusListBuilder_.setMessage(value);
        }
        payloadCase_ = 16;
        return this;
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     */
    public Builder clearPetHiiggeFeederStatusList() {
        // Clears only while case 16 is current; the field builder is emptied regardless.
        if (petHiiggeFeederStatusListBuilder_ == null) {
            if (payloadCase_ == 16) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 16) {
                payloadCase_ = 0;
                payload_ = null;
            }
            petHiiggeFeederStatusListBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     */
    public PetHiiggeFeederStatus.List.Builder getPetHiiggeFeederStatusListBuilder() {
        return getPetHiiggeFeederStatusListFieldBuilder().getBuilder();
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     */
    @Override
    public PetHiiggeFeederStatus.ListOrBuilder getPetHiiggeFeederStatusListOrBuilder() {
        if ((payloadCase_ == 16) && (petHiiggeFeederStatusListBuilder_ != null)) {
            return petHiiggeFeederStatusListBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 16) {
                return (PetHiiggeFeederStatus.List) payload_;
            }
            return PetHiiggeFeederStatus.List.getDefaultInstance();
        }
    }
    /**
     * <code>.PetHiiggeFeederStatus.List pet_hiigge_feeder_status_list = 16;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            PetHiiggeFeederStatus.List, PetHiiggeFeederStatus.List.Builder, PetHiiggeFeederStatus.ListOrBuilder>
    getPetHiiggeFeederStatusListFieldBuilder() {
        // Seeds the case 16 field builder and sets payloadCase_ to 16, displacing any other
        // alternative.
        if (petHiiggeFeederStatusListBuilder_ == null) {
            if (!(payloadCase_ == 16)) {
                payload_ = PetHiiggeFeederStatus.List.getDefaultInstance();
            }
            petHiiggeFeederStatusListBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    PetHiiggeFeederStatus.List, PetHiiggeFeederStatus.List.Builder, PetHiiggeFeederStatus.ListOrBuilder>(
                    (PetHiiggeFeederStatus.List) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 16;
        onChanged();;
        return petHiiggeFeederStatusListBuilder_;
    }

    /**
     * Field builder for case 4, FeederLedQuietMode, created lazily and then owning the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            FeederLedQuietMode, FeederLedQuietMode.Builder, FeederLedQuietModeOrBuilder> feederLedQuietModeBuilder_;
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     * @return Whether the feederLedQuietMode field is set.
     */
    @Override
    public boolean hasFeederLedQuietMode() {
        return payloadCase_ == 4;
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     * @return The feederLedQuietMode.
     */
    @Override
    public FeederLedQuietMode getFeederLedQuietMode() {
        if (feederLedQuietModeBuilder_ == null) {
            if (payloadCase_ == 4) {
                return (FeederLedQuietMode) payload_;
            }
            return FeederLedQuietMode.getDefaultInstance();
        } else {
            if (payloadCase_ == 4) {
                return feederLedQuietModeBuilder_.getMessage();
            }
            return FeederLedQuietMode.getDefaultInstance();
        }
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     */
    public Builder setFeederLedQuietMode(FeederLedQuietMode value) {
        if (feederLedQuietModeBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            feederLedQuietModeBuilder_.setMessage(value);
        }
        payloadCase_ = 4;
        return this;
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     */
    public Builder setFeederLedQuietMode(
            FeederLedQuietMode.Builder builderForValue) {
        if (feederLedQuietModeBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            feederLedQuietModeBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 4;
        return this;
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     */
    public Builder mergeFeederLedQuietMode(FeederLedQuietMode value) {
        // Merges with a stored non-default FeederLedQuietMode for case 4; otherwise installs value
        // as the new alternative.
        if (feederLedQuietModeBuilder_ == null) {
            if (payloadCase_ == 4 &&
                    payload_ != FeederLedQuietMode.getDefaultInstance()) {
                payload_ = FeederLedQuietMode.newBuilder((FeederLedQuietMode) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 4) {
                feederLedQuietModeBuilder_.mergeFrom(value);
            }
            feederLedQuietModeBuilder_.setMessage(value);
        }
        payloadCase_ = 4;
        return this;
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     */
    public Builder clearFeederLedQuietMode() {
        // Leaves other alternatives untouched; only case 4 is reset to unset.
        if (feederLedQuietModeBuilder_ == null) {
            if (payloadCase_ == 4) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 4) {
                payloadCase_ = 0;
                payload_ = null;
            }
            feederLedQuietModeBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     */
    public FeederLedQuietMode.Builder getFeederLedQuietModeBuilder() {
        return getFeederLedQuietModeFieldBuilder().getBuilder();
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     */
    @Override
    public FeederLedQuietModeOrBuilder getFeederLedQuietModeOrBuilder() {
        if ((payloadCase_ == 4) && (feederLedQuietModeBuilder_ != null)) {
            return feederLedQuietModeBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 4) {
                return (FeederLedQuietMode) payload_;
            }
            return FeederLedQuietMode.getDefaultInstance();
        }
    }
    /**
     * <code>.FeederLedQuietMode feeder_led_quiet_mode = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            FeederLedQuietMode, FeederLedQuietMode.Builder, FeederLedQuietModeOrBuilder>
    getFeederLedQuietModeFieldBuilder() {
        // Creates the case 4 field builder from the current value or an empty one and moves
        // ownership away from payload_.
        if (feederLedQuietModeBuilder_ == null) {
            if (!(payloadCase_ == 4)) {
                payload_ = FeederLedQuietMode.getDefaultInstance();
            }
            feederLedQuietModeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    FeederLedQuietMode, FeederLedQuietMode.Builder, FeederLedQuietModeOrBuilder>(
                    (FeederLedQuietMode) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 4;
        onChanged();;
        return feederLedQuietModeBuilder_;
    }

    /**
     * Field builder for case 5, DryingBox, created lazily and then owning the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            DryingBox, DryingBox.Builder, DryingBoxOrBuilder> dryingBoxBuilder_;
    /**
     * <code>.DryingBox drying_box = 5;</code>
     * @return Whether the dryingBox field is set.
     */
    @Override
    public boolean hasDryingBox() {
        return payloadCase_ == 5;
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     * @return The dryingBox.
     */
    @Override
    public DryingBox getDryingBox() {
        if (dryingBoxBuilder_ == null) {
            if (payloadCase_ == 5) {
                return (DryingBox) payload_;
            }
            return DryingBox.getDefaultInstance();
        } else {
            if (payloadCase_ == 5) {
                return dryingBoxBuilder_.getMessage();
            }
            return DryingBox.getDefaultInstance();
        }
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     */
    public Builder setDryingBox(DryingBox value) {
        if (dryingBoxBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            dryingBoxBuilder_.setMessage(value);
        }
        payloadCase_ = 5;
        return this;
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     */
    public Builder setDryingBox(
            DryingBox.Builder builderForValue) {
        if (dryingBoxBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            dryingBoxBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 5;
        return this;
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     */
    public Builder mergeDryingBox(DryingBox value) {
        // Merges with a stored non-default DryingBox for case 5; otherwise installs value,
        // replacing any other alternative.
        if (dryingBoxBuilder_ == null) {
            if (payloadCase_ == 5 &&
                    payload_ != DryingBox.getDefaultInstance()) {
                payload_ = DryingBox.newBuilder((DryingBox) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 5) {
                dryingBoxBuilder_.mergeFrom(value);
            }
            dryingBoxBuilder_.setMessage(value);
        }
        payloadCase_ = 5;
        return this;
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     */
    public Builder clearDryingBox() {
        // Leaves other alternatives untouched; only case 5 is reset to unset.
        if (dryingBoxBuilder_ == null) {
            if (payloadCase_ == 5) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 5) {
                payloadCase_ = 0;
                payload_ = null;
            }
            dryingBoxBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     */
    public DryingBox.Builder getDryingBoxBuilder() {
        return getDryingBoxFieldBuilder().getBuilder();
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     */
    @Override
    public DryingBoxOrBuilder getDryingBoxOrBuilder() {
        if ((payloadCase_ == 5) && (dryingBoxBuilder_ != null)) {
            return dryingBoxBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 5) {
                return (DryingBox) payload_;
            }
            return DryingBox.getDefaultInstance();
        }
    }
    /**
     * <code>.DryingBox drying_box = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            DryingBox, DryingBox.Builder, DryingBoxOrBuilder>
    getDryingBoxFieldBuilder() {
        // Creates the case 5 field builder from the current value or an empty one and switches the
        // oneof to case 5.
        if (dryingBoxBuilder_ == null) {
            if (!(payloadCase_ == 5)) {
                payload_ = DryingBox.getDefaultInstance();
            }
            dryingBoxBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    DryingBox, DryingBox.Builder, DryingBoxOrBuilder>(
                    (DryingBox) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 5;
        onChanged();;
        return dryingBoxBuilder_;
    }

    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @return Whether the childLockMode field is set.
     */
    @Override
    public boolean hasChildLockMode() {
        return payloadCase_ == 6;
    }
    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @return The childLockMode.
     */
    @Override
    public com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher getChildLockMode() {
        // Enum alternatives have no field builder, so this always reads payload_; an unset or
        // unmapped number becomes NO_FEATURE.
        if (payloadCase_ == 6) {
            com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher result = com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.valueOf(
                    (Integer) payload_);
            return result == null ? com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE : result;
        }
        return com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE;
    }
    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @param value The childLockMode to set.
     * @return This builder for chaining.
     */
    public Builder setChildLockMode(com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher value) {
        // Null is rejected before anything changes. The constant is stored as its number boxed in
        // an Integer, the same form the parser stores, so buildPartial can copy it unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        payloadCase_ = 6;
        payload_ = value.getNumber();
        onChanged();
        return this;
    }
    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearChildLockMode() {
        // Clears only while case 6 is current; any other alternative is left alone.
        if (payloadCase_ == 6) {
            payloadCase_ = 0;
            payload_ = null;
            onChanged();
        }
        return this;
    }

    /**
     * Field builder for case 7, RemoteGrain, created lazily and then owning the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            RemoteGrain, RemoteGrain.Builder, RemoteGrainOrBuilder> remoteGrainBuilder_;
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     * @return Whether the remoteGrain field is set.
     */
    @Override
    public boolean hasRemoteGrain() {
        return payloadCase_ == 7;
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     * @return The remoteGrain.
     */
    @Override
    public RemoteGrain getRemoteGrain() {
        if (remoteGrainBuilder_ == null) {
            if (payloadCase_ == 7) {
                return (RemoteGrain) payload_;
            }
            return RemoteGrain.getDefaultInstance();
        } else {
            if (payloadCase_ == 7) {
                return remoteGrainBuilder_.getMessage();
            }
            return RemoteGrain.getDefaultInstance();
        }
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     */
    public Builder setRemoteGrain(RemoteGrain value) {
        if (remoteGrainBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            remoteGrainBuilder_.setMessage(value);
        }
        payloadCase_ = 7;
        return this;
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     */
    public Builder setRemoteGrain(
            RemoteGrain.Builder builderForValue) {
        if (remoteGrainBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            remoteGrainBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 7;
        return this;
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     */
    public Builder mergeRemoteGrain(RemoteGrain value) {
        // Merges with a stored non-default RemoteGrain for case 7; otherwise installs value as the
        // new alternative.
        if (remoteGrainBuilder_ == null) {
            if (payloadCase_ == 7 &&
                    payload_ != RemoteGrain.getDefaultInstance()) {
                payload_ = RemoteGrain.newBuilder((RemoteGrain) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 7) {
                remoteGrainBuilder_.mergeFrom(value);
            }
            remoteGrainBuilder_.setMessage(value);
        }
        payloadCase_ = 7;
        return this;
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     */
    public Builder clearRemoteGrain() {
        // Only resets case 7; another current alternative stays set.
        if (remoteGrainBuilder_ == null) {
            if (payloadCase_ == 7) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 7) {
                payloadCase_ = 0;
                payload_ = null;
            }
            remoteGrainBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     */
    public RemoteGrain.Builder getRemoteGrainBuilder() {
        return getRemoteGrainFieldBuilder().getBuilder();
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     */
    @Override
    public RemoteGrainOrBuilder getRemoteGrainOrBuilder() {
        if ((payloadCase_ == 7) && (remoteGrainBuilder_ != null)) {
            return remoteGrainBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 7) {
                return (RemoteGrain) payload_;
            }
            return RemoteGrain.getDefaultInstance();
        }
    }
    /**
     * <code>.RemoteGrain remote_grain = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            RemoteGrain, RemoteGrain.Builder, RemoteGrainOrBuilder>
    getRemoteGrainFieldBuilder() {
        // Creates the case 7 field builder from the current value or an empty one, nulls payload_
        // and sets the case.
        if (remoteGrainBuilder_ == null) {
            if (!(payloadCase_ == 7)) {
                payload_ = RemoteGrain.getDefaultInstance();
            }
            remoteGrainBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    RemoteGrain, RemoteGrain.Builder, RemoteGrainOrBuilder>(
                    (RemoteGrain) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 7;
        onChanged();;
        return remoteGrainBuilder_;
    }

    /**
     * Field builder for case 8, ExtraMealsNotifyConfig, created lazily and then owning the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            ExtraMealsNotifyConfig, ExtraMealsNotifyConfig.Builder, ExtraMealsNotifyConfigOrBuilder> extraMealsNotifyBuilder_;
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     * @return Whether the extraMealsNotify field is set.
     */
    @Override
    public boolean hasExtraMealsNotify() {
        return payloadCase_ == 8;
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     * @return The extraMealsNotify.
     */
    @Override
    public ExtraMealsNotifyConfig getExtraMealsNotify() {
        if (extraMealsNotifyBuilder_ == null) {
            if (payloadCase_ == 8) {
                return (ExtraMealsNotifyConfig) payload_;
            }
            return ExtraMealsNotifyConfig.getDefaultInstance();
        } else {
            if (payloadCase_ == 8) {
                return extraMealsNotifyBuilder_.getMessage();
            }
            return ExtraMealsNotifyConfig.getDefaultInstance();
        }
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     */
    public Builder setExtraMealsNotify(ExtraMealsNotifyConfig value) {
        if (extraMealsNotifyBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            extraMealsNotifyBuilder_.setMessage(value);
        }
        payloadCase_ = 8;
        return this;
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     */
    public Builder setExtraMealsNotify(
            ExtraMealsNotifyConfig.Builder builderForValue) {
        if (extraMealsNotifyBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            extraMealsNotifyBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 8;
        return this;
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     */
    public Builder mergeExtraMealsNotify(ExtraMealsNotifyConfig value) {
        // Merges with a stored non-default ExtraMealsNotifyConfig for case 8; otherwise installs
        // value, replacing any other alternative.
        if (extraMealsNotifyBuilder_ == null) {
            if (payloadCase_ == 8 &&
                    payload_ != ExtraMealsNotifyConfig.getDefaultInstance()) {
                payload_ = ExtraMealsNotifyConfig.newBuilder((ExtraMealsNotifyConfig) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 8) {
                extraMealsNotifyBuilder_.mergeFrom(value);
            }
            extraMealsNotifyBuilder_.setMessage(value);
        }
        payloadCase_ = 8;
        return this;
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     */
    public Builder clearExtraMealsNotify() {
        // Only resets case 8; another current alternative stays set.
        if (extraMealsNotifyBuilder_ == null) {
            if (payloadCase_ == 8) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 8) {
                payloadCase_ = 0;
                payload_ = null;
            }
            extraMealsNotifyBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     */
    public ExtraMealsNotifyConfig.Builder getExtraMealsNotifyBuilder() {
        return getExtraMealsNotifyFieldBuilder().getBuilder();
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     */
    @Override
    public ExtraMealsNotifyConfigOrBuilder getExtraMealsNotifyOrBuilder() {
        if ((payloadCase_ == 8) && (extraMealsNotifyBuilder_ != null)) {
            return extraMealsNotifyBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 8) {
                return (ExtraMealsNotifyConfig) payload_;
            }
            return ExtraMealsNotifyConfig.getDefaultInstance();
        }
    }
    /**
     * <code>.ExtraMealsNotifyConfig extra_meals_notify = 8;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            ExtraMealsNotifyConfig, ExtraMealsNotifyConfig.Builder, ExtraMealsNotifyConfigOrBuilder>
    getExtraMealsNotifyFieldBuilder() {
        // Creates the case 8 field builder from the current value or an empty one and switches the
        // oneof to case 8.
        if (extraMealsNotifyBuilder_ == null) {
            if (!(payloadCase_ == 8)) {
                payload_ = ExtraMealsNotifyConfig.getDefaultInstance();
            }
            extraMealsNotifyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    ExtraMealsNotifyConfig, ExtraMealsNotifyConfig.Builder, ExtraMealsNotifyConfigOrBuilder>(
                    (ExtraMealsNotifyConfig) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 8;
        onChanged();;
        return extraMealsNotifyBuilder_;
    }

    /**
     * <code>.OptionalSwitcher grain_compensation = 9;</code>
     * @return Whether the grainCompensation field is set.
     */
    @Override
    public boolean hasGrainCompensation() {
        return payloadCase_ == 9;
    }
    /**
     * <code>.OptionalSwitcher grain_compensation = 9;</code>
     * @return The grainCompensation.
     */
    @Override
    public com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher getGrainCompensation() {
        // Case 9 reads like case 6: the stored number maps back through valueOf, with NO_FEATURE
        // when unset or unmapped.
        if (payloadCase_ == 9) {
            com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher result = com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.valueOf(
                    (Integer) payload_);
            return result == null ? com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE : result;
        }
        return com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE;
    }
    /**
     * <code>.OptionalSwitcher grain_compensation = 9;</code>
     * @param value The grainCompensation to set.
     * @return This builder for chaining.
     */
    public Builder setGrainCompensation(com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher value) {
        // Stores the constant's number for case 9, replacing any other alternative.
        // mergeFrom(PetHiiggeFeeder) also calls this for field 9, so a merge overwrites rather
        // than combines.
        if (value == null) {
            throw new NullPointerException();
        }
        payloadCase_ = 9;
        payload_ = value.getNumber();
        onChanged();
        return this;
    }
    /**
     * <code>.OptionalSwitcher grain_compensation = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearGrainCompensation() {
        // Clears only while case 9 is current.
        if (payloadCase_ == 9) {
            payloadCase_ = 0;
            payload_ = null;
            onChanged();
        }
        return this;
    }

    /**
     * Field builder for case 10, FoodProductionSchedule, created lazily and then owning the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            FoodProductionSchedule, FoodProductionSchedule.Builder, FoodProductionScheduleOrBuilder> foodProductionScheduleBuilder_;
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     * @return Whether the foodProductionSchedule field is set.
     */
    @Override
    public boolean hasFoodProductionSchedule() {
        return payloadCase_ == 10;
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     * @return The foodProductionSchedule.
     */
    @Override
    public FoodProductionSchedule getFoodProductionSchedule() {
        if (foodProductionScheduleBuilder_ == null) {
            if (payloadCase_ == 10) {
                return (FoodProductionSchedule) payload_;
            }
            return FoodProductionSchedule.getDefaultInstance();
        } else {
            if (payloadCase_ == 10) {
                return foodProductionScheduleBuilder_.getMessage();
            }
            return FoodProductionSchedule.getDefaultInstance();
        }
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     */
    public Builder setFoodProductionSchedule(FoodProductionSchedule value) {
        if (foodProductionScheduleBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            foodProductionScheduleBuilder_.setMessage(value);
        }
        payloadCase_ = 10;
        return this;
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     */
    public Builder setFoodProductionSchedule(
            FoodProductionSchedule.Builder builderForValue) {
        if (foodProductionScheduleBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            foodProductionScheduleBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 10;
        return this;
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     */
    public Builder mergeFoodProductionSchedule(FoodProductionSchedule value) {
        // Merges with a stored non-default FoodProductionSchedule for case 10; otherwise installs
        // value as the new alternative.
        if (foodProductionScheduleBuilder_ == null) {
            if (payloadCase_ == 10 &&
                    payload_ != FoodProductionSchedule.getDefaultInstance()) {
                payload_ = FoodProductionSchedule.newBuilder((FoodProductionSchedule) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 10) {
                foodProductionScheduleBuilder_.mergeFrom(value);
            }
            foodProductionScheduleBuilder_.setMessage(value);
        }
        payloadCase_ = 10;
        return this;
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     */
    public Builder clearFoodProductionSchedule() {
        // Only resets case 10; another current alternative stays set.
        if (foodProductionScheduleBuilder_ == null) {
            if (payloadCase_ == 10) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 10) {
                payloadCase_ = 0;
                payload_ = null;
            }
            foodProductionScheduleBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     */
    public FoodProductionSchedule.Builder getFoodProductionScheduleBuilder() {
        return getFoodProductionScheduleFieldBuilder().getBuilder();
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     */
    @Override
    public FoodProductionScheduleOrBuilder getFoodProductionScheduleOrBuilder() {
        if ((payloadCase_ == 10) && (foodProductionScheduleBuilder_ != null)) {
            return foodProductionScheduleBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 10) {
                return (FoodProductionSchedule) payload_;
            }
            return FoodProductionSchedule.getDefaultInstance();
        }
    }
    /**
     * <code>.FoodProductionSchedule food_production_schedule = 10;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            FoodProductionSchedule, FoodProductionSchedule.Builder, FoodProductionScheduleOrBuilder>
    getFoodProductionScheduleFieldBuilder() {
        // Creates the case 10 field builder from the current value or an empty one, nulls payload_
        // and sets the case.
        if (foodProductionScheduleBuilder_ == null) {
            if (!(payloadCase_ == 10)) {
                payload_ = FoodProductionSchedule.getDefaultInstance();
            }
            foodProductionScheduleBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    FoodProductionSchedule, FoodProductionSchedule.Builder, FoodProductionScheduleOrBuilder>(
                    (FoodProductionSchedule) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 10;
        onChanged();;
        return foodProductionScheduleBuilder_;
    }

    /**
     * Field builder for case 11, FeederPetColorConfig, created lazily and then owning the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            FeederPetColorConfig, FeederPetColorConfig.Builder, FeederPetColorConfigOrBuilder> feederPetColorBuilder_;
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     * @return Whether the feederPetColor field is set.
     */
    @Override
    public boolean hasFeederPetColor() {
        return payloadCase_ == 11;
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     * @return The feederPetColor.
     */
    @Override
    public FeederPetColorConfig getFeederPetColor() {
        if (feederPetColorBuilder_ == null) {
            if (payloadCase_ == 11) {
                return (FeederPetColorConfig) payload_;
            }
            return FeederPetColorConfig.getDefaultInstance();
        } else {
            if (payloadCase_ == 11) {
                return feederPetColorBuilder_.getMessage();
            }
            return FeederPetColorConfig.getDefaultInstance();
        }
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     */
    public Builder setFeederPetColor(FeederPetColorConfig value) {
        if (feederPetColorBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            onChanged();
        } else {
            feederPetColorBuilder_.setMessage(value);
        }
        payloadCase_ = 11;
        return this;
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     */
    public Builder setFeederPetColor(
            FeederPetColorConfig.Builder builderForValue) {
        if (feederPetColorBuilder_ == null) {
            payload_ = builderForValue.build();
            onChanged();
        } else {
            feederPetColorBuilder_.setMessage(builderForValue.build());
        }
        payloadCase_ = 11;
        return this;
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     */
    public Builder mergeFeederPetColor(FeederPetColorConfig value) {
        // Merges with a stored non-default FeederPetColorConfig for case 11; otherwise installs
        // value, replacing any other alternative.
        if (feederPetColorBuilder_ == null) {
            if (payloadCase_ == 11 &&
                    payload_ != FeederPetColorConfig.getDefaultInstance()) {
                payload_ = FeederPetColorConfig.newBuilder((FeederPetColorConfig) payload_)
                        .mergeFrom(value).buildPartial();
            } else {
                payload_ = value;
            }
            onChanged();
        } else {
            if (payloadCase_ == 11) {
                feederPetColorBuilder_.mergeFrom(value);
            }
            feederPetColorBuilder_.setMessage(value);
        }
        payloadCase_ = 11;
        return this;
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     */
    public Builder clearFeederPetColor() {
        // Only resets case 11; another current alternative stays set.
        if (feederPetColorBuilder_ == null) {
            if (payloadCase_ == 11) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
        } else {
            if (payloadCase_ == 11) {
                payloadCase_ = 0;
                payload_ = null;
            }
            feederPetColorBuilder_.clear();
        }
        return this;
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     */
    public FeederPetColorConfig.Builder getFeederPetColorBuilder() {
        return getFeederPetColorFieldBuilder().getBuilder();
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     */
    @Override
    public FeederPetColorConfigOrBuilder getFeederPetColorOrBuilder() {
        if ((payloadCase_ == 11) && (feederPetColorBuilder_ != null)) {
            return feederPetColorBuilder_.getMessageOrBuilder();
        } else {
            if (payloadCase_ == 11) {
                return (FeederPetColorConfig) payload_;
            }
            return FeederPetColorConfig.getDefaultInstance();
        }
    }
    /**
     * <code>.FeederPetColorConfig feeder_pet_color = 11;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            FeederPetColorConfig, FeederPetColorConfig.Builder, FeederPetColorConfigOrBuilder>
    getFeederPetColorFieldBuilder() {
        // Creates the case 11 field builder from the current value or an empty one and switches
        // the oneof to case 11.
        if (feederPetColorBuilder_ == null) {
            if (!(payloadCase_ == 11)) {
                payload_ = FeederPetColorConfig.getDefaultInstance();
            }
            feederPetColorBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    FeederPetColorConfig, FeederPetColorConfig.Builder, FeederPetColorConfigOrBuilder>(
                    (FeederPetColorConfig) payload_,
                    getParentForChildren(),
                    isClean());
            payload_ = null;
        }
        payloadCase_ = 11;
        onChanged();;
        return feederPetColorBuilder_;
    }

    /**
     * <code>.OptionalSwitcher grain_stacking_up_mode = 12;</code>
     * @return Whether the grainStackingUpMode field is set.
     */
    @Override
    public boolean hasGrainStackingUpMode() {
        return payloadCase_ == 12;
    }
    /**
     * <code>.OptionalSwitcher grain_stacking_up_mode = 12;</code>
     * @return The grainStackingUpMode.
     */
    @Override
    public com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher getGrainStackingUpMode() {
        // Case 12 reads the stored number back through valueOf, defaulting to NO_FEATURE.
        if (payloadCase_ == 12) {
            com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher result = com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.valueOf(
                    (Integer) payload_);
            return result == null ? com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE : result;
        }
        return com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher.NO_FEATURE;
    }
    /**
     * <code>.OptionalSwitcher grain_stacking_up_mode = 12;</code>
     * @param value The grainStackingUpMode to set.
     * @return This builder for chaining.
     */
    public Builder setGrainStackingUpMode(com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher value) {
        // Sets case 12 from the constant's number; null is rejected before anything changes.
        if (value == null) {
            throw new NullPointerException();
        }
        payloadCase_ = 12;
        payload_ = value.getNumber();
        onChanged();
        return this;
    }
    /**
     * <code>.OptionalSwitcher grain_stacking_up_mode = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearGrainStackingUpMode() {
        // Clears only while case 12 is current.
        if (payloadCase_ == 12) {
            payloadCase_ = 0;
            payload_ = null;
            onChanged();
        }
        return this;
    }
    /**
     * Final override that only narrows the return type; the superclass replaces the builder's
     * unknown fields wholesale.
     */
    @Override
    public final Builder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    /**
     * Merges the given unknown fields into those already held, as mergeFrom(PetHiiggeFeeder) does
     * with the other message's set.
     */
    @Override
    public final Builder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:PetHiiggeFeeder)
}
/**
 * Shared empty message with case 0 and no unknown fields. getDefaultInstance, newBuilder and the
 * early return in mergeFrom all start from or compare against this one object.
 */
private static final PetHiiggeFeeder DEFAULT_INSTANCE;
static {
// Created in a static initializer, so it exists before any parse or builder call can reach it.
DEFAULT_INSTANCE = new PetHiiggeFeeder();
}

    /**
     * Always the same instance, so identity comparisons with it, as in mergeFrom and toBuilder,
     * are meaningful.
     */
    public static PetHiiggeFeeder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Public but deprecated in favour of parser(). Its parsePartialFrom runs the stream
     * constructor, while the inherited parseFrom methods also check isInitialized on the result.
     */
    @Deprecated
    public static final com.google.protobuf.Parser<PetHiiggeFeeder>
            PARSER = new com.google.protobuf.AbstractParser<PetHiiggeFeeder>() {
        @Override
        public PetHiiggeFeeder parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Each parse builds a new instance; the constructor attaches itself to any exception
            // it throws.
            return new PetHiiggeFeeder(input, extensionRegistry);
        }
    };

    /**
     * Returns the single shared PARSER, the one readMessage uses when this type appears as a
     * nested field.
     */
    public static com.google.protobuf.Parser<PetHiiggeFeeder> parser() {
        return PARSER;
    }

    /**
     * The same parser, reached through an instance.
     */
    @Override
    public com.google.protobuf.Parser<PetHiiggeFeeder> getParserForType() {
        return PARSER;
    }

    /**
     * Every instance reports the same shared default, whatever its own contents.
     */
    @Override
    public PetHiiggeFeeder getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
