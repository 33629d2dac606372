/*
 * Defines the PetDrinkingFountain message, whose whole body is one oneof payload holding at most
 * one of thirteen alternatives: ten nested messages and three OptionalSwitcher enum values. Both
 * the immutable message and its Builder keep that choice as a pair of fields, payloadCase_ holding
 * the field number (0 for none) and payload_ holding the value. Parsing, size calculation,
 * writing, equality and hashing all switch on that pair. The Builder can also create a nested
 * field builder for a message alternative on first use, and from then on that builder owns the
 * value until buildPartial copies it into a new message. The three nested enums only map schema
 * numbers to constants; the payload code in this class does not use them.
 */
package com.evvivo.smart.protobuf.hiigge.pi3501;

import com.evvivo.smart.protobuf.CommonProtos;

/**
 * Protobuf type {@code PetDrinkingFountain}
 */
public final class PetDrinkingFountain extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:PetDrinkingFountain)
        PetDrinkingFountainOrBuilder {
private static final long serialVersionUID = 0L;
  // Use PetDrinkingFountain.newBuilder() to construct.
  private PetDrinkingFountain(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial, which passes itself in and then assigns payload_ and
    // payloadCase_ on the new object directly. This constructor therefore sets only what the base
    // class takes from a builder, such as its unknown fields.
    super(builder);
  }
  /**
   * Leaves payloadCase_ at 0 and payload_ null, so the object reports PAYLOAD_NOT_SET.
   * DEFAULT_INSTANCE is built this way, and the parsing constructor starts from this state through
   * this().
   */
  private PetDrinkingFountain() {
  }

  /**
   * Returns the set stored when the message was parsed or built. For a parsed message it also
   * holds enum numbers from fields 5, 6 and 9 that OptionalSwitcher had no constant for, since the
   * parser puts those here instead of into the payload.
   */
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads one message field by field; PARSER.parsePartialFrom calls it. Each recognised tag
   * replaces the payload with its own alternative, except that a repeat of the message alternative
   * already held is merged into it. Reading stops at tag 0 or at an end-group tag. On any error
   * the unknown fields gathered so far are still stored before the exception leaves, with this
   * partial message attached to it.
   */
  private PetDrinkingFountain(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Runs the no-argument constructor first so payloadCase_ begins at 0; input with no recognised
    // fields, or empty input, therefore yields a message with PAYLOAD_NOT_SET.
    this();
    // Collects fields whose tags have no case below, plus enum numbers OptionalSwitcher does not
    // recognise, so writeTo can emit them again and a round trip keeps them.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, ORed with the wire type. readTag
        // returns 0 at the end of the input, and the case just below turns that into the end of
        // the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is (1 << 3) | 2: field 1, length-delimited, an Event. Every message-typed case
          // below repeats the same steps: keep a builder of the old value only if this alternative
          // was already held, read the new value, and merge the two.
          case 10: {
            com.evvivo.smart.protobuf.Event.Builder builder = null;
            // The old value is kept only when the payload already holds an Event (case 1). If a
            // different alternative was held, it is simply overwritten below, since a oneof keeps
            // only the last of its fields seen on the wire.
            if (payloadCase_ == 1) {
              builder = ((com.evvivo.smart.protobuf.Event) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(com.evvivo.smart.protobuf.Event.PARSER, extensionRegistry);
            // Merges the newly read Event over the earlier one. For two field-1 records in one
            // stream, fields set only in the first survive and fields set in both take the
            // second's value. buildPartial is used so that any required-field check is left to
            // build or isInitialized.
            if (builder != null) {
              builder.mergeFrom((com.evvivo.smart.protobuf.Event) payload_);
              payload_ = builder.buildPartial();
            }
            // The case is assigned after payload_, so when the branch ends the two agree. An
            // exception thrown inside readMessage leaves the previous pair unchanged.
            payloadCase_ = 1;
            break;
          }
          // Tag 18 is (2 << 3) | 2: field 2, an Event.List. It is merged into an earlier field-2
          // value in the same way as field 1.
          case 18: {
            com.evvivo.smart.protobuf.Event.List.Builder builder = null;
            if (payloadCase_ == 2) {
              builder = ((com.evvivo.smart.protobuf.Event.List) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(com.evvivo.smart.protobuf.Event.List.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom((com.evvivo.smart.protobuf.Event.List) payload_);
              payload_ = builder.buildPartial();
            }
            payloadCase_ = 2;
            break;
          }
          // Tag 26 is (3 << 3) | 2: field 3, a single PetDrinkingFountainStatus, handled with the
          // same merge-or-replace steps.
          case 26: {
            PetDrinkingFountainStatus.Builder builder = null;
            if (payloadCase_ == 3) {
              builder = ((PetDrinkingFountainStatus) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(PetDrinkingFountainStatus.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom((PetDrinkingFountainStatus) payload_);
              payload_ = builder.buildPartial();
            }
            payloadCase_ = 3;
            break;
          }
          // Tag 34 is (4 << 3) | 2: field 4, a DrainageMode message.
          case 34: {
            DrainageMode.Builder builder = null;
            if (payloadCase_ == 4) {
              builder = ((DrainageMode) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(DrainageMode.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom((DrainageMode) payload_);
              payload_ = builder.buildPartial();
            }
            payloadCase_ = 4;
            break;
          }
          // Tag 40 is (5 << 3) | 0: field 5 as a varint enum. Its value is kept as a boxed Integer
          // in payload_, not as the OptionalSwitcher constant, and the getters convert it later.
          case 40: {
            int rawValue = input.readEnum();

            // A number OptionalSwitcher has no constant for is stored as unknown varint field 5,
            // and the payload is left untouched. So if field 3 was read earlier, the status stays
            // held, and the raw number is written back out by writeTo after the payload.
            if (CommonProtos.OptionalSwitcher.valueOf(rawValue) == null) {
              unknownFields.mergeVarintField(5, rawValue);
            } else {
              payloadCase_ = 5;
              payload_ = rawValue;
            }
            break;
          }
          // Tag 48 is (6 << 3) | 0: field 6, the child lock OptionalSwitcher, checked and stored
          // exactly as field 5 is.
          case 48: {
            int rawValue = input.readEnum();

            if (CommonProtos.OptionalSwitcher.valueOf(rawValue) == null) {
              unknownFields.mergeVarintField(6, rawValue);
            } else {
              payloadCase_ = 6;
              payload_ = rawValue;
            }
            break;
          }
          // Tag 58 is (7 << 3) | 2: field 7, a FilterElement message.
          case 58: {
            FilterElement.Builder builder = null;
            if (payloadCase_ == 7) {
              builder = ((FilterElement) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(FilterElement.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom((FilterElement) payload_);
              payload_ = builder.buildPartial();
            }
            payloadCase_ = 7;
            break;
          }
          // Tag 66 is (8 << 3) | 2: field 8, a WaterQuality message.
          case 66: {
            WaterQuality.Builder builder = null;
            if (payloadCase_ == 8) {
              builder = ((WaterQuality) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(WaterQuality.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom((WaterQuality) payload_);
              payload_ = builder.buildPartial();
            }
            payloadCase_ = 8;
            break;
          }
          // Tag 72 is (9 << 3) | 0: field 9, the long endurance OptionalSwitcher. Unrecognised
          // numbers go to unknown field 9, as with field 5.
          case 72: {
            int rawValue = input.readEnum();

            if (CommonProtos.OptionalSwitcher.valueOf(rawValue) == null) {
              unknownFields.mergeVarintField(9, rawValue);
            } else {
              payloadCase_ = 9;
              payload_ = rawValue;
            }
            break;
          }
          // Tag 82 is (10 << 3) | 2: field 10, a DrainageGear message.
          case 82: {
            DrainageGear.Builder builder = null;
            if (payloadCase_ == 10) {
              builder = ((DrainageGear) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(DrainageGear.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom((DrainageGear) payload_);
              payload_ = builder.buildPartial();
            }
            payloadCase_ = 10;
            break;
          }
          // Tag 90 is (11 << 3) | 2: field 11, a PetColorConfig message.
          case 90: {
            PetColorConfig.Builder builder = null;
            if (payloadCase_ == 11) {
              builder = ((PetColorConfig) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(PetColorConfig.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom((PetColorConfig) payload_);
              payload_ = builder.buildPartial();
            }
            payloadCase_ = 11;
            break;
          }
          // Tag 98 is (12 << 3) | 2: field 12, a LedQuietMode message.
          case 98: {
            LedQuietMode.Builder builder = null;
            if (payloadCase_ == 12) {
              builder = ((LedQuietMode) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(LedQuietMode.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom((LedQuietMode) payload_);
              payload_ = builder.buildPartial();
            }
            payloadCase_ = 12;
            break;
          }
          // Tag 130 is (16 << 3) | 2 = 128 + 2: field 16, a PetDrinkingFountainStatus.List. Fields
          // 13 to 15 have no case here, so on the wire they fall to the default branch.
          case 130: {
            PetDrinkingFountainStatus.List.Builder builder = null;
            if (payloadCase_ == 16) {
              builder = ((PetDrinkingFountainStatus.List) payload_).toBuilder();
            }
            payload_ =
                input.readMessage(PetDrinkingFountainStatus.List.PARSER, extensionRegistry);
            if (builder != null) {
              builder.mergeFrom((PetDrinkingFountainStatus.List) payload_);
              payload_ = builder.buildPartial();
            }
            payloadCase_ = 16;
            break;
          }
          default: {
            // Any tag without a case, such as field 13 or a field number unknown to this schema,
            // is stored in unknownFields. A false return means an end-group tag was read, which
            // this loop treats as the end of the message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly read message to the exception, so Builder.mergeFrom can still merge
      // what was decoded before the bad bytes.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped in the protobuf exception type, again with the partial
      // message attached, so callers see one exception type from this constructor.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even the partial message attached to an exception
      // carries the unknown fields collected up to that point.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Schema descriptor for this message. The nested enums also use it to find their own descriptors
   * by position in its enum list.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return PetDrinkingFountainProtos.internal_static_PetDrinkingFountain_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection table that maps descriptor fields to the accessor methods here.
    // ensureFieldAccessorsInitialized fills it on first use, and reflective calls such as setField
    // and clearOneof in the Builder go through it.
    return PetDrinkingFountainProtos.internal_static_PetDrinkingFountain_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PetDrinkingFountain.class, PetDrinkingFountain.Builder.class);
  }

  /**
   * <pre>
   *扩展属性名
   * </pre>
   *
   * Protobuf enum {@code PetDrinkingFountain.PropertyID}
   */
  public enum PropertyID
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <pre>
     *当前时间戳
     * </pre>
     *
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
     * <pre>
     * 用户标识
     * </pre>
     *
     * <code>USER_ID = 4;</code>
     */
    USER_ID(4),
    /**
     * <pre>
     * 饮水时间
     * </pre>
     *
     * <code>TIME_DRINK = 5;</code>
     */
    TIME_DRINK(5),
    /**
     * <pre>
     *TDS值
     * </pre>
     *
     * <code>TDS_VALUE = 6;</code>
     */
    TDS_VALUE(6),
    /**
     * Ends the PropertyID constants. Their declaration order must match the order of values in the
     * schema descriptor, because getValueDescriptor indexes by ordinal() and
     * valueOf(EnumValueDescriptor) indexes VALUES by descriptor position.
     */
    ;

    /**
     * <pre>
     *当前时间戳
     * </pre>
     *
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
     * <pre>
     * 用户标识
     * </pre>
     *
     * <code>USER_ID = 4;</code>
     */
    public static final int USER_ID_VALUE = 4;
    /**
     * <pre>
     * 饮水时间
     * </pre>
     *
     * <code>TIME_DRINK = 5;</code>
     */
    public static final int TIME_DRINK_VALUE = 5;
    /**
     * <pre>
     *TDS值
     * </pre>
     *
     * <code>TDS_VALUE = 6;</code>
     */
    public static final int TDS_VALUE_VALUE = 6;


    /**
     * Returns the schema number, not the ordinal. The two differ by one here: TDS_VALUE has
     * ordinal 5 but number 6, so code writing to the wire must use this method.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PropertyID valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps a schema number to its constant: forNumber(6) gives TDS_VALUE, while 0, 7 or any
     * negative number gives null. Callers must handle that null rather than assume every number
     * has a constant.
     */
    public static PropertyID forNumber(int value) {
      switch (value) {
        case 1: return CURRENT_TIMESTAMP;
        case 2: return START_TIMESTAMP;
        case 3: return END_TIMESTAMP;
        case 4: return USER_ID;
        case 5: return TIME_DRINK;
        case 6: return TDS_VALUE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PropertyID>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup handed to protobuf runtime code that turns wire numbers into constants. It only
     * delegates to forNumber, so unknown numbers come back as null there too.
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
      // Uses ordinal() as the index into the descriptor's values. This holds only while the
      // constants stay declared in the same order as the schema lists them.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // PropertyID sits at index 2 of the enum types declared inside PetDrinkingFountain, with
      // EventID at 1 and PetDrinkingFountainID at 0. Reordering the enum declarations in the
      // schema shifts these indexes.
      return PetDrinkingFountain.getDescriptor().getEnumTypes().get(2);
    }

    /**
     * Cached copy of values(), so valueOf(EnumValueDescriptor) does not allocate a fresh array on
     * every call.
     */
    private static final PropertyID[] VALUES = values();

    public static PropertyID valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Rejects a value descriptor that belongs to another enum type. Its index would otherwise
      // select an unrelated PropertyID or run past the end of VALUES.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private PropertyID(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:PetDrinkingFountain.PropertyID)
  }

  /**
   * Protobuf enum {@code PetDrinkingFountain.EventID}
   */
  public enum EventID
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>DRINK_WATER = 1;</code>
     */
    DRINK_WATER(1),
    /**
     * <code>ADD_WATER = 2;</code>
     */
    ADD_WATER(2),
    /**
     * <code>CHANGE_WATER = 3;</code>
     */
    CHANGE_WATER(3),
    /**
     * <code>RENEW_CARTRIDGE = 4;</code>
     */
    RENEW_CARTRIDGE(4),
    /**
     * <code>PURIFIED_WATER = 5;</code>
     */
    PURIFIED_WATER(5),
    /**
     * Ends the EventID constants. They are numbered 1 to 5 in declaration order, so for every
     * constant the ordinal equals the number minus one.
     */
    ;

    /**
     * <code>DRINK_WATER = 1;</code>
     */
    public static final int DRINK_WATER_VALUE = 1;
    /**
     * <code>ADD_WATER = 2;</code>
     */
    public static final int ADD_WATER_VALUE = 2;
    /**
     * <code>CHANGE_WATER = 3;</code>
     */
    public static final int CHANGE_WATER_VALUE = 3;
    /**
     * <code>RENEW_CARTRIDGE = 4;</code>
     */
    public static final int RENEW_CARTRIDGE_VALUE = 4;
    /**
     * <code>PURIFIED_WATER = 5;</code>
     */
    public static final int PURIFIED_WATER_VALUE = 5;


    /**
     * Returns the schema number: DRINK_WATER gives 1 although its ordinal is 0.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static EventID valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(3) returns CHANGE_WATER, and any number outside 1 to 5 returns null.
     */
    public static EventID forNumber(int value) {
      switch (value) {
        case 1: return DRINK_WATER;
        case 2: return ADD_WATER;
        case 3: return CHANGE_WATER;
        case 4: return RENEW_CARTRIDGE;
        case 5: return PURIFIED_WATER;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<EventID>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        EventID> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<EventID>() {
            public EventID findValueByNumber(int number) {
              return EventID.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Indexes descriptor values by ordinal, which matches because constants are declared in
      // schema order.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // EventID is index 1 in the parent's enum types, between PetDrinkingFountainID at 0 and
      // PropertyID at 2.
      return PetDrinkingFountain.getDescriptor().getEnumTypes().get(1);
    }

    private static final EventID[] VALUES = values();

    public static EventID valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // The same type check as in PropertyID, so a descriptor from another enum cannot pick an
      // EventID by position.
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

    // @@protoc_insertion_point(enum_scope:PetDrinkingFountain.EventID)
  }

  /**
   * Protobuf enum {@code PetDrinkingFountain.PetDrinkingFountainID}
   */
  public enum PetDrinkingFountainID
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <pre>
     * 事件上报
     * </pre>
     *
     * <code>REPORT_PET_DRINKING_FOUNTAIN_EVENT = 1;</code>
     */
    REPORT_PET_DRINKING_FOUNTAIN_EVENT(1),
    /**
     * <code>REPORT_PET_DRINKING_FOUNTAIN_EVENTS = 2;</code>
     */
    REPORT_PET_DRINKING_FOUNTAIN_EVENTS(2),
    /**
     * <pre>
     * 状态上报
     * </pre>
     *
     * <code>REPORT_PET_DRINKING_FOUNTAIN_STATUS = 3;</code>
     */
    REPORT_PET_DRINKING_FOUNTAIN_STATUS(3),
    /**
     * <pre>
     * 批量状态上报
     * </pre>
     *
     * <code>REPORT_PET_DRINKING_FOUNTAIN_STATUSES = 16;</code>
     */
    REPORT_PET_DRINKING_FOUNTAIN_STATUSES(16),
    /**
     * <pre>
     * 状态查询
     * </pre>
     *
     * <code>GET_PET_DRINKING_FOUNTAIN_STATUS = 4;</code>
     */
    GET_PET_DRINKING_FOUNTAIN_STATUS(4),
    /**
     * <pre>
     *  上排水控制
     * </pre>
     *
     * <code>SET_DRAINAGE_MODE = 5;</code>
     */
    SET_DRAINAGE_MODE(5),
    /**
     * <pre>
     *  获取上排水状态
     * </pre>
     *
     * <code>GET_DRAINAGE_MODE = 6;</code>
     */
    GET_DRAINAGE_MODE(6),
    /**
     * <pre>
     * 冲洗控制
     * </pre>
     *
     * <code>SET_SCOUR_MODE = 7;</code>
     */
    SET_SCOUR_MODE(7),
    /**
     * <pre>
     * 获取冲洗状态
     * </pre>
     *
     * <code>GET_SCOUR_MODE = 8;</code>
     */
    GET_SCOUR_MODE(8),
    /**
     * <pre>
     * 设置儿童锁状态
     * </pre>
     *
     * <code>SET_CHILD_LOCK_MODE = 9;</code>
     */
    SET_CHILD_LOCK_MODE(9),
    /**
     * <pre>
     * 获取儿童锁状态
     * </pre>
     *
     * <code>GET_CHILD_LOCK_MODE = 10;</code>
     */
    GET_CHILD_LOCK_MODE(10),
    /**
     * <pre>
     * 设置滤芯使用信息
     * </pre>
     *
     * <code>SET_FILTER_ELEMENT = 11;</code>
     */
    SET_FILTER_ELEMENT(11),
    /**
     * <pre>
     * 获取滤芯使用信息
     * </pre>
     *
     * <code>GET_FILTER_ELEMENT = 12;</code>
     */
    GET_FILTER_ELEMENT(12),
    /**
     * <pre>
     * 开启水质TDS值检测
     * </pre>
     *
     * <code>START_TDS_DETECT = 13;</code>
     */
    START_TDS_DETECT(13),
    /**
     * <pre>
     * 设置长续航模式
     * </pre>
     *
     * <code>SET_LONG_ENDURANCE_MODE = 14;</code>
     */
    SET_LONG_ENDURANCE_MODE(14),
    /**
     * <pre>
     * 获取长续航模式
     * </pre>
     *
     * <code>GET_LONG_ENDURANCE_MODE = 15;</code>
     */
    GET_LONG_ENDURANCE_MODE(15),
    /**
     * <pre>
     * 设置排水齿轮时间
     * </pre>
     *
     * <code>SET_DRAINAGE_GEAR = 17;</code>
     */
    SET_DRAINAGE_GEAR(17),
    /**
     * <pre>
     * 获取排水齿轮时间
     * </pre>
     *
     * <code>GET_DRAINAGE_GEAR = 18;</code>
     */
    GET_DRAINAGE_GEAR(18),
    /**
     * <pre>
     * 设置闪灯颜色
     * </pre>
     *
     * <code>SET_PET_COLOR = 19;</code>
     */
    SET_PET_COLOR(19),
    /**
     * <pre>
     * 获取闪灯颜色
     * </pre>
     *
     * <code>GET_PET_COLOR = 20;</code>
     */
    GET_PET_COLOR(20),
    /**
     * <pre>
     * 清除水量过低警报
     * </pre>
     *
     * <code>CLEAR_WATER_VOLUME_LOW_STATUS = 21;</code>
     */
    CLEAR_WATER_VOLUME_LOW_STATUS(21),
    /**
     * <pre>
     * 获取静音模式
     * </pre>
     *
     * <code>GET_LED_QUIET = 22;</code>
     */
    GET_LED_QUIET(22),
    /**
     * <pre>
     * 设置静音模式
     * </pre>
     *
     * <code>SET_LED_QUIET = 23;</code>
     */
    SET_LED_QUIET(23),
    /**
     * Ends the constants. REPORT_PET_DRINKING_FOUNTAIN_STATUSES (16) is declared fourth, so
     * ordinal and number do not follow one rule: it has ordinal 3 but number 16,
     * GET_PET_DRINKING_FOUNTAIN_STATUS through GET_LONG_ENDURANCE_MODE have equal ordinal and
     * number, and SET_DRAINAGE_GEAR has ordinal 16 but number 17.
     */
    ;

    /**
     * <pre>
     * 事件上报
     * </pre>
     *
     * <code>REPORT_PET_DRINKING_FOUNTAIN_EVENT = 1;</code>
     */
    public static final int REPORT_PET_DRINKING_FOUNTAIN_EVENT_VALUE = 1;
    /**
     * <code>REPORT_PET_DRINKING_FOUNTAIN_EVENTS = 2;</code>
     */
    public static final int REPORT_PET_DRINKING_FOUNTAIN_EVENTS_VALUE = 2;
    /**
     * <pre>
     * 状态上报
     * </pre>
     *
     * <code>REPORT_PET_DRINKING_FOUNTAIN_STATUS = 3;</code>
     */
    public static final int REPORT_PET_DRINKING_FOUNTAIN_STATUS_VALUE = 3;
    /**
     * <pre>
     * 批量状态上报
     * </pre>
     *
     * <code>REPORT_PET_DRINKING_FOUNTAIN_STATUSES = 16;</code>
     */
    public static final int REPORT_PET_DRINKING_FOUNTAIN_STATUSES_VALUE = 16;
    /**
     * <pre>
     * 状态查询
     * </pre>
     *
     * <code>GET_PET_DRINKING_FOUNTAIN_STATUS = 4;</code>
     */
    public static final int GET_PET_DRINKING_FOUNTAIN_STATUS_VALUE = 4;
    /**
     * <pre>
     *  上排水控制
     * </pre>
     *
     * <code>SET_DRAINAGE_MODE = 5;</code>
     */
    public static final int SET_DRAINAGE_MODE_VALUE = 5;
    /**
     * <pre>
     *  获取上排水状态
     * </pre>
     *
     * <code>GET_DRAINAGE_MODE = 6;</code>
     */
    public static final int GET_DRAINAGE_MODE_VALUE = 6;
    /**
     * <pre>
     * 冲洗控制
     * </pre>
     *
     * <code>SET_SCOUR_MODE = 7;</code>
     */
    public static final int SET_SCOUR_MODE_VALUE = 7;
    /**
     * <pre>
     * 获取冲洗状态
     * </pre>
     *
     * <code>GET_SCOUR_MODE = 8;</code>
     */
    public static final int GET_SCOUR_MODE_VALUE = 8;
    /**
     * <pre>
     * 设置儿童锁状态
     * </pre>
     *
     * <code>SET_CHILD_LOCK_MODE = 9;</code>
     */
    public static final int SET_CHILD_LOCK_MODE_VALUE = 9;
    /**
     * <pre>
     * 获取儿童锁状态
     * </pre>
     *
     * <code>GET_CHILD_LOCK_MODE = 10;</code>
     */
    public static final int GET_CHILD_LOCK_MODE_VALUE = 10;
    /**
     * <pre>
     * 设置滤芯使用信息
     * </pre>
     *
     * <code>SET_FILTER_ELEMENT = 11;</code>
     */
    public static final int SET_FILTER_ELEMENT_VALUE = 11;
    /**
     * <pre>
     * 获取滤芯使用信息
     * </pre>
     *
     * <code>GET_FILTER_ELEMENT = 12;</code>
     */
    public static final int GET_FILTER_ELEMENT_VALUE = 12;
    /**
     * <pre>
     * 开启水质TDS值检测
     * </pre>
     *
     * <code>START_TDS_DETECT = 13;</code>
     */
    public static final int START_TDS_DETECT_VALUE = 13;
    /**
     * <pre>
     * 设置长续航模式
     * </pre>
     *
     * <code>SET_LONG_ENDURANCE_MODE = 14;</code>
     */
    public static final int SET_LONG_ENDURANCE_MODE_VALUE = 14;
    /**
     * <pre>
     * 获取长续航模式
     * </pre>
     *
     * <code>GET_LONG_ENDURANCE_MODE = 15;</code>
     */
    public static final int GET_LONG_ENDURANCE_MODE_VALUE = 15;
    /**
     * <pre>
     * 设置排水齿轮时间
     * </pre>
     *
     * <code>SET_DRAINAGE_GEAR = 17;</code>
     */
    public static final int SET_DRAINAGE_GEAR_VALUE = 17;
    /**
     * <pre>
     * 获取排水齿轮时间
     * </pre>
     *
     * <code>GET_DRAINAGE_GEAR = 18;</code>
     */
    public static final int GET_DRAINAGE_GEAR_VALUE = 18;
    /**
     * <pre>
     * 设置闪灯颜色
     * </pre>
     *
     * <code>SET_PET_COLOR = 19;</code>
     */
    public static final int SET_PET_COLOR_VALUE = 19;
    /**
     * <pre>
     * 获取闪灯颜色
     * </pre>
     *
     * <code>GET_PET_COLOR = 20;</code>
     */
    public static final int GET_PET_COLOR_VALUE = 20;
    /**
     * <pre>
     * 清除水量过低警报
     * </pre>
     *
     * <code>CLEAR_WATER_VOLUME_LOW_STATUS = 21;</code>
     */
    public static final int CLEAR_WATER_VOLUME_LOW_STATUS_VALUE = 21;
    /**
     * <pre>
     * 获取静音模式
     * </pre>
     *
     * <code>GET_LED_QUIET = 22;</code>
     */
    public static final int GET_LED_QUIET_VALUE = 22;
    /**
     * <pre>
     * 设置静音模式
     * </pre>
     *
     * <code>SET_LED_QUIET = 23;</code>
     */
    public static final int SET_LED_QUIET_VALUE = 23;


    /**
     * Gives the schema number that belongs on the wire. Using ordinal() instead would send 3 for
     * REPORT_PET_DRINKING_FOUNTAIN_STATUSES rather than 16.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PetDrinkingFountainID valueOf(int value) {
      return forNumber(value);
    }

    /**
     * The cases run in numeric order, so 16 sits between 15 and 17 even though its constant is
     * declared fourth. forNumber(0), forNumber(24) and negative numbers return null.
     */
    public static PetDrinkingFountainID forNumber(int value) {
      switch (value) {
        case 1: return REPORT_PET_DRINKING_FOUNTAIN_EVENT;
        case 2: return REPORT_PET_DRINKING_FOUNTAIN_EVENTS;
        case 3: return REPORT_PET_DRINKING_FOUNTAIN_STATUS;
        case 4: return GET_PET_DRINKING_FOUNTAIN_STATUS;
        case 5: return SET_DRAINAGE_MODE;
        case 6: return GET_DRAINAGE_MODE;
        case 7: return SET_SCOUR_MODE;
        case 8: return GET_SCOUR_MODE;
        case 9: return SET_CHILD_LOCK_MODE;
        case 10: return GET_CHILD_LOCK_MODE;
        case 11: return SET_FILTER_ELEMENT;
        case 12: return GET_FILTER_ELEMENT;
        case 13: return START_TDS_DETECT;
        case 14: return SET_LONG_ENDURANCE_MODE;
        case 15: return GET_LONG_ENDURANCE_MODE;
        case 16: return REPORT_PET_DRINKING_FOUNTAIN_STATUSES;
        case 17: return SET_DRAINAGE_GEAR;
        case 18: return GET_DRAINAGE_GEAR;
        case 19: return SET_PET_COLOR;
        case 20: return GET_PET_COLOR;
        case 21: return CLEAR_WATER_VOLUME_LOW_STATUS;
        case 22: return GET_LED_QUIET;
        case 23: return SET_LED_QUIET;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PetDrinkingFountainID>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Runtime lookup by wire number; it delegates to forNumber and shares its null return for
     * unknown numbers.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        PetDrinkingFountainID> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PetDrinkingFountainID>() {
            public PetDrinkingFountainID findValueByNumber(int number) {
              return PetDrinkingFountainID.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Indexes by ordinal into the descriptor's values. This works only because the descriptor
      // lists values in the same order as the declarations, with 16 in fourth place.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // PetDrinkingFountainID is index 0 of the enum types declared inside the message.
      return PetDrinkingFountain.getDescriptor().getEnumTypes().get(0);
    }

    private static final PetDrinkingFountainID[] VALUES = values();

    public static PetDrinkingFountainID valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Maps a descriptor back by its position: the descriptor for number 16 has index 3, and
      // VALUES[3] is REPORT_PET_DRINKING_FOUNTAIN_STATUSES.
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private PetDrinkingFountainID(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:PetDrinkingFountain.PetDrinkingFountainID)
  }

  private int bitField0_;
  /**
   * Field number of the alternative held, or 0 when none is held. Every has, get, write and
   * compare method tests this before it casts payload_.
   */
  private int payloadCase_ = 0;
  /**
   * The held value: a boxed Integer enum number for cases 5, 6 and 9, the nested message for the
   * other non-zero cases, and null for case 0. A case paired with a value of the wrong type would
   * fail with ClassCastException in the getters and in writeTo.
   */
  private java.lang.Object payload_;
  /**
   * Names each oneof alternative by its field number, with PAYLOAD_NOT_SET as 0. The constants
   * follow schema order, so PET_DRINKING_FOUNTAIN_STATUS_LIST (16) comes fourth, and only
   * getNumber, not the ordinal, gives the field number.
   */
  public enum PayloadCase
      implements com.google.protobuf.Internal.EnumLite {
    EVENT(1),
    EVENT_LIST(2),
    PET_DRINKING_FOUNTAIN_STATUS(3),
    PET_DRINKING_FOUNTAIN_STATUS_LIST(16),
    DRAINAGE_MODE(4),
    SCOUR_MODE(5),
    CHILD_LOCK_MODE(6),
    FILTER_ELEMENT(7),
    WATER_QUALITY(8),
    LONG_ENDURANCE_MODE(9),
    DRAINAGE_GEAR(10),
    PET_COLOR(11),
    LED_QUIET(12),
    PAYLOAD_NOT_SET(0);
    private final int value;
    private PayloadCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PayloadCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(16) returns PET_DRINKING_FOUNTAIN_STATUS_LIST and forNumber(0) returns
     * PAYLOAD_NOT_SET. Numbers 13 to 15 and above 16 return null, but payloadCase_ is only ever
     * given 0, 1 to 12 or 16 in this class.
     */
    public static PayloadCase forNumber(int value) {
      switch (value) {
        case 1: return EVENT;
        case 2: return EVENT_LIST;
        case 3: return PET_DRINKING_FOUNTAIN_STATUS;
        case 16: return PET_DRINKING_FOUNTAIN_STATUS_LIST;
        case 4: return DRAINAGE_MODE;
        case 5: return SCOUR_MODE;
        case 6: return CHILD_LOCK_MODE;
        case 7: return FILTER_ELEMENT;
        case 8: return WATER_QUALITY;
        case 9: return LONG_ENDURANCE_MODE;
        case 10: return DRAINAGE_GEAR;
        case 11: return PET_COLOR;
        case 12: return LED_QUIET;
        case 0: return PAYLOAD_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * Converts the stored number into a PayloadCase. equals calls this on both messages and compares
   * the results, and switch statements elsewhere in this class use the raw int.
   */
  public PayloadCase
  getPayloadCase() {
    return PayloadCase.forNumber(
        payloadCase_);
  }

  /**
   * Field-number constants are also mixed into hashCode, so two messages holding different
   * alternatives with equal-looking values still tend to hash apart.
   */
  public static final int EVENT_FIELD_NUMBER = 1;
  /**
   * <code>.Event event = 1;</code>
   * @return Whether the event field is set.
   */
  @java.lang.Override
  public boolean hasEvent() {
    // Presence comes from the case alone. A field-1 record holding an empty Event still reports
    // true, because parsing sets the case whatever the Event contains.
    return payloadCase_ == 1;
  }
  /**
   * <code>.Event event = 1;</code>
   * @return The event.
   */
  @java.lang.Override
  public com.evvivo.smart.protobuf.Event getEvent() {
    // Returns the shared default Event rather than null when another alternative or no payload is
    // held. Callers that must tell "unset" from "empty" use hasEvent.
    if (payloadCase_ == 1) {
       return (com.evvivo.smart.protobuf.Event) payload_;
    }
    return com.evvivo.smart.protobuf.Event.getDefaultInstance();
  }
  /**
   * <code>.Event event = 1;</code>
   */
  @java.lang.Override
  public com.evvivo.smart.protobuf.EventOrBuilder getEventOrBuilder() {
    // The immutable message has no builder view, so this returns the same object as getEvent.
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
  @java.lang.Override
  public boolean hasEventList() {
    // Case 2 alone decides presence, so an empty Event.List on the wire still counts as set.
    return payloadCase_ == 2;
  }
  /**
   * <code>.Event.List event_list = 2;</code>
   * @return The eventList.
   */
  @java.lang.Override
  public com.evvivo.smart.protobuf.Event.List getEventList() {
    if (payloadCase_ == 2) {
       return (com.evvivo.smart.protobuf.Event.List) payload_;
    }
    // Falls back to the default Event.List whenever case 2 is not held.
    return com.evvivo.smart.protobuf.Event.List.getDefaultInstance();
  }
  /**
   * <code>.Event.List event_list = 2;</code>
   */
  @java.lang.Override
  public com.evvivo.smart.protobuf.Event.ListOrBuilder getEventListOrBuilder() {
    if (payloadCase_ == 2) {
       return (com.evvivo.smart.protobuf.Event.List) payload_;
    }
    return com.evvivo.smart.protobuf.Event.List.getDefaultInstance();
  }

  public static final int PET_DRINKING_FOUNTAIN_STATUS_FIELD_NUMBER = 3;
  /**
   * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
   * @return Whether the petDrinkingFountainStatus field is set.
   */
  @java.lang.Override
  public boolean hasPetDrinkingFountainStatus() {
    // True only for case 3. Field 3 and field 16 are separate alternatives, so a status list held
    // under 16 makes this false.
    return payloadCase_ == 3;
  }
  /**
   * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
   * @return The petDrinkingFountainStatus.
   */
  @java.lang.Override
  public PetDrinkingFountainStatus getPetDrinkingFountainStatus() {
    if (payloadCase_ == 3) {
       return (PetDrinkingFountainStatus) payload_;
    }
    return PetDrinkingFountainStatus.getDefaultInstance();
  }
  /**
   * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
   */
  @java.lang.Override
  public PetDrinkingFountainStatusOrBuilder getPetDrinkingFountainStatusOrBuilder() {
    if (payloadCase_ == 3) {
       return (PetDrinkingFountainStatus) payload_;
    }
    return PetDrinkingFountainStatus.getDefaultInstance();
  }

  public static final int PET_DRINKING_FOUNTAIN_STATUS_LIST_FIELD_NUMBER = 16;
  /**
   * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
   * @return Whether the petDrinkingFountainStatusList field is set.
   */
  @java.lang.Override
  public boolean hasPetDrinkingFountainStatusList() {
    // True only when field 16 is held. It is checked by number like every other alternative,
    // whatever its place in PayloadCase.
    return payloadCase_ == 16;
  }
  /**
   * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
   * @return The petDrinkingFountainStatusList.
   */
  @java.lang.Override
  public PetDrinkingFountainStatus.List getPetDrinkingFountainStatusList() {
    if (payloadCase_ == 16) {
       return (PetDrinkingFountainStatus.List) payload_;
    }
    return PetDrinkingFountainStatus.List.getDefaultInstance();
  }
  /**
   * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
   */
  @java.lang.Override
  public PetDrinkingFountainStatus.ListOrBuilder getPetDrinkingFountainStatusListOrBuilder() {
    if (payloadCase_ == 16) {
       return (PetDrinkingFountainStatus.List) payload_;
    }
    return PetDrinkingFountainStatus.List.getDefaultInstance();
  }

  public static final int DRAINAGE_MODE_FIELD_NUMBER = 4;
  /**
   * <code>.DrainageMode drainage_mode = 4;</code>
   * @return Whether the drainageMode field is set.
   */
  @java.lang.Override
  public boolean hasDrainageMode() {
    // Case 4 alone decides presence of the DrainageMode alternative.
    return payloadCase_ == 4;
  }
  /**
   * <code>.DrainageMode drainage_mode = 4;</code>
   * @return The drainageMode.
   */
  @java.lang.Override
  public DrainageMode getDrainageMode() {
    if (payloadCase_ == 4) {
       return (DrainageMode) payload_;
    }
    return DrainageMode.getDefaultInstance();
  }
  /**
   * <code>.DrainageMode drainage_mode = 4;</code>
   */
  @java.lang.Override
  public DrainageModeOrBuilder getDrainageModeOrBuilder() {
    if (payloadCase_ == 4) {
       return (DrainageMode) payload_;
    }
    return DrainageMode.getDefaultInstance();
  }

  public static final int SCOUR_MODE_FIELD_NUMBER = 5;
  /**
   * <code>.OptionalSwitcher scour_mode = 5;</code>
   * @return Whether the scourMode field is set.
   */
  @java.lang.Override
  public boolean hasScourMode() {
    return payloadCase_ == 5;
  }
  /**
   * <code>.OptionalSwitcher scour_mode = 5;</code>
   * @return The scourMode.
   */
  @java.lang.Override public CommonProtos.OptionalSwitcher getScourMode() {
    // Converts the Integer in payload_ with the deprecated valueOf(int). Parsing and the Builder
    // setters only store numbers that have a constant, so the null-to-NO_FEATURE fallback here
    // covers only numbers stored some other way.
    if (payloadCase_ == 5) {
      @SuppressWarnings("deprecation")
      CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(
          (java.lang.Integer) payload_);
      return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
    }
    // With no scour mode held the result is also NO_FEATURE, the same as an explicitly held
    // NO_FEATURE. Only hasScourMode tells the two apart.
    return CommonProtos.OptionalSwitcher.NO_FEATURE;
  }

  public static final int CHILD_LOCK_MODE_FIELD_NUMBER = 6;
  /**
   * <code>.OptionalSwitcher child_lock_mode = 6;</code>
   * @return Whether the childLockMode field is set.
   */
  @java.lang.Override
  public boolean hasChildLockMode() {
    return payloadCase_ == 6;
  }
  /**
   * <code>.OptionalSwitcher child_lock_mode = 6;</code>
   * @return The childLockMode.
   */
  @java.lang.Override public CommonProtos.OptionalSwitcher getChildLockMode() {
    if (payloadCase_ == 6) {
      @SuppressWarnings("deprecation")
      CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(
          (java.lang.Integer) payload_);
      // Same Integer-to-constant mapping as getScourMode, applied to field 6. NO_FEATURE is
      // returned both for unset and for an unmapped number.
      return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
    }
    return CommonProtos.OptionalSwitcher.NO_FEATURE;
  }

  public static final int FILTER_ELEMENT_FIELD_NUMBER = 7;
  /**
   * <code>.FilterElement filter_element = 7;</code>
   * @return Whether the filterElement field is set.
   */
  @java.lang.Override
  public boolean hasFilterElement() {
    // Case 7 alone decides presence of FilterElement.
    return payloadCase_ == 7;
  }
  /**
   * <code>.FilterElement filter_element = 7;</code>
   * @return The filterElement.
   */
  @java.lang.Override
  public FilterElement getFilterElement() {
    if (payloadCase_ == 7) {
       return (FilterElement) payload_;
    }
    return FilterElement.getDefaultInstance();
  }
  /**
   * <code>.FilterElement filter_element = 7;</code>
   */
  @java.lang.Override
  public FilterElementOrBuilder getFilterElementOrBuilder() {
    if (payloadCase_ == 7) {
       return (FilterElement) payload_;
    }
    return FilterElement.getDefaultInstance();
  }

  public static final int WATER_QUALITY_FIELD_NUMBER = 8;
  /**
   * <code>.WaterQuality water_quality = 8;</code>
   * @return Whether the waterQuality field is set.
   */
  @java.lang.Override
  public boolean hasWaterQuality() {
    // Case 8 alone decides presence of WaterQuality.
    return payloadCase_ == 8;
  }
  /**
   * <code>.WaterQuality water_quality = 8;</code>
   * @return The waterQuality.
   */
  @java.lang.Override
  public WaterQuality getWaterQuality() {
    if (payloadCase_ == 8) {
       return (WaterQuality) payload_;
    }
    return WaterQuality.getDefaultInstance();
  }
  /**
   * <code>.WaterQuality water_quality = 8;</code>
   */
  @java.lang.Override
  public WaterQualityOrBuilder getWaterQualityOrBuilder() {
    if (payloadCase_ == 8) {
       return (WaterQuality) payload_;
    }
    return WaterQuality.getDefaultInstance();
  }

  public static final int LONG_ENDURANCE_MODE_FIELD_NUMBER = 9;
  /**
   * <code>.OptionalSwitcher long_endurance_mode = 9;</code>
   * @return Whether the longEnduranceMode field is set.
   */
  @java.lang.Override
  public boolean hasLongEnduranceMode() {
    return payloadCase_ == 9;
  }
  /**
   * <code>.OptionalSwitcher long_endurance_mode = 9;</code>
   * @return The longEnduranceMode.
   */
  @java.lang.Override public CommonProtos.OptionalSwitcher getLongEnduranceMode() {
    if (payloadCase_ == 9) {
      @SuppressWarnings("deprecation")
      CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(
          (java.lang.Integer) payload_);
      // Field 9 uses the same mapping, so an unset long endurance mode and an explicit NO_FEATURE
      // look alike except through hasLongEnduranceMode.
      return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
    }
    return CommonProtos.OptionalSwitcher.NO_FEATURE;
  }

  public static final int DRAINAGE_GEAR_FIELD_NUMBER = 10;
  /**
   * <code>.DrainageGear drainage_gear = 10;</code>
   * @return Whether the drainageGear field is set.
   */
  @java.lang.Override
  public boolean hasDrainageGear() {
    // Case 10 alone decides presence of DrainageGear.
    return payloadCase_ == 10;
  }
  /**
   * <code>.DrainageGear drainage_gear = 10;</code>
   * @return The drainageGear.
   */
  @java.lang.Override
  public DrainageGear getDrainageGear() {
    if (payloadCase_ == 10) {
       return (DrainageGear) payload_;
    }
    return DrainageGear.getDefaultInstance();
  }
  /**
   * <code>.DrainageGear drainage_gear = 10;</code>
   */
  @java.lang.Override
  public DrainageGearOrBuilder getDrainageGearOrBuilder() {
    if (payloadCase_ == 10) {
       return (DrainageGear) payload_;
    }
    return DrainageGear.getDefaultInstance();
  }

  public static final int PET_COLOR_FIELD_NUMBER = 11;
  /**
   * <code>.PetColorConfig pet_color = 11;</code>
   * @return Whether the petColor field is set.
   */
  @java.lang.Override
  public boolean hasPetColor() {
    // Case 11 alone decides presence of PetColorConfig.
    return payloadCase_ == 11;
  }
  /**
   * <code>.PetColorConfig pet_color = 11;</code>
   * @return The petColor.
   */
  @java.lang.Override
  public PetColorConfig getPetColor() {
    if (payloadCase_ == 11) {
       return (PetColorConfig) payload_;
    }
    return PetColorConfig.getDefaultInstance();
  }
  /**
   * <code>.PetColorConfig pet_color = 11;</code>
   */
  @java.lang.Override
  public PetColorConfigOrBuilder getPetColorOrBuilder() {
    if (payloadCase_ == 11) {
       return (PetColorConfig) payload_;
    }
    return PetColorConfig.getDefaultInstance();
  }

  public static final int LED_QUIET_FIELD_NUMBER = 12;
  /**
   * <code>.LedQuietMode led_quiet = 12;</code>
   * @return Whether the ledQuiet field is set.
   */
  @java.lang.Override
  public boolean hasLedQuiet() {
    // Case 12 alone decides presence of LedQuietMode.
    return payloadCase_ == 12;
  }
  /**
   * <code>.LedQuietMode led_quiet = 12;</code>
   * @return The ledQuiet.
   */
  @java.lang.Override
  public LedQuietMode getLedQuiet() {
    if (payloadCase_ == 12) {
       return (LedQuietMode) payload_;
    }
    return LedQuietMode.getDefaultInstance();
  }
  /**
   * <code>.LedQuietMode led_quiet = 12;</code>
   */
  @java.lang.Override
  public LedQuietModeOrBuilder getLedQuietOrBuilder() {
    if (payloadCase_ == 12) {
       return (LedQuietMode) payload_;
    }
    return LedQuietMode.getDefaultInstance();
  }

  /**
   * Caches the isInitialized answer: -1 means not yet computed, 0 false and 1 true. The message
   * cannot change after construction, so the first answer stays valid for its lifetime.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only the ten message alternatives are checked; the three enum cases hold a plain number and
    // have nothing to validate. Since every has method reads the same payloadCase_, at most one of
    // these checks can run for a given message.
    if (hasEvent()) {
      if (!getEvent().isInitialized()) {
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
    if (hasPetDrinkingFountainStatus()) {
      if (!getPetDrinkingFountainStatus().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasPetDrinkingFountainStatusList()) {
      if (!getPetDrinkingFountainStatusList().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasDrainageMode()) {
      if (!getDrainageMode().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasFilterElement()) {
      if (!getFilterElement().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasWaterQuality()) {
      if (!getWaterQuality().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasDrainageGear()) {
      if (!getDrainageGear().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasPetColor()) {
      if (!getPetColor().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasLedQuiet()) {
      if (!getLedQuiet().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Reached when no payload is held, when an enum alternative is held, or when the held message
    // reports itself initialized.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes at most one payload field, picked by payloadCase_, and then the unknown fields. The
   * checks run in ascending field number, so field 16 is tested last, but only one branch can
   * fire.
   */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (payloadCase_ == 1) {
      output.writeMessage(1, (com.evvivo.smart.protobuf.Event) payload_);
    }
    if (payloadCase_ == 2) {
      output.writeMessage(2, (com.evvivo.smart.protobuf.Event.List) payload_);
    }
    if (payloadCase_ == 3) {
      output.writeMessage(3, (PetDrinkingFountainStatus) payload_);
    }
    if (payloadCase_ == 4) {
      output.writeMessage(4, (DrainageMode) payload_);
    }
    if (payloadCase_ == 5) {
      // Enum alternatives are written from their stored Integer. For example, a held scour mode
      // with number 1 becomes tag byte 40 followed by the varint 1.
      output.writeEnum(5, ((java.lang.Integer) payload_));
    }
    if (payloadCase_ == 6) {
      output.writeEnum(6, ((java.lang.Integer) payload_));
    }
    if (payloadCase_ == 7) {
      output.writeMessage(7, (FilterElement) payload_);
    }
    if (payloadCase_ == 8) {
      output.writeMessage(8, (WaterQuality) payload_);
    }
    if (payloadCase_ == 9) {
      output.writeEnum(9, ((java.lang.Integer) payload_));
    }
    if (payloadCase_ == 10) {
      output.writeMessage(10, (DrainageGear) payload_);
    }
    if (payloadCase_ == 11) {
      output.writeMessage(11, (PetColorConfig) payload_);
    }
    if (payloadCase_ == 12) {
      output.writeMessage(12, (LedQuietMode) payload_);
    }
    if (payloadCase_ == 16) {
      output.writeMessage(16, (PetDrinkingFountainStatus.List) payload_);
    }
    // Unknown fields, including enum numbers the parser could not map, go after the payload, so a
    // parse-then-write round trip keeps them.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize starts at -1. Once computed, the size is reused, since the message cannot
    // change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each branch adds the tag, the length prefix and the nested message's own size for the single
    // alternative held.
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
        .computeMessageSize(3, (PetDrinkingFountainStatus) payload_);
    }
    if (payloadCase_ == 4) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, (DrainageMode) payload_);
    }
    if (payloadCase_ == 5) {
      // computeEnumSize counts the one-byte tag plus the number as a varint.
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(5, ((java.lang.Integer) payload_));
    }
    if (payloadCase_ == 6) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(6, ((java.lang.Integer) payload_));
    }
    if (payloadCase_ == 7) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, (FilterElement) payload_);
    }
    if (payloadCase_ == 8) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, (WaterQuality) payload_);
    }
    if (payloadCase_ == 9) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(9, ((java.lang.Integer) payload_));
    }
    if (payloadCase_ == 10) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, (DrainageGear) payload_);
    }
    if (payloadCase_ == 11) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(11, (PetColorConfig) payload_);
    }
    if (payloadCase_ == 12) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(12, (LedQuietMode) payload_);
    }
    if (payloadCase_ == 16) {
      // Field 16 needs a two-byte tag because 130 does not fit in seven bits. The same value
      // therefore costs one byte more here than under fields 1 to 15.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(16, (PetDrinkingFountainStatus.List) payload_);
    }
    // Unknown fields are counted last, matching the order writeTo uses.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Two messages are equal when they hold the same alternative with equal values and their unknown
   * fields are equal.
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of any other type are handed to the base comparison.
    if (!(obj instanceof PetDrinkingFountain)) {
      return super.equals(obj);
    }
    PetDrinkingFountain other = (PetDrinkingFountain) obj;

    // Comparing cases first keeps a held NO_FEATURE scour mode unequal to an unset payload, even
    // though getScourMode returns NO_FEATURE for both.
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
        if (!getPetDrinkingFountainStatus()
            .equals(other.getPetDrinkingFountainStatus())) return false;
        break;
      case 16:
        if (!getPetDrinkingFountainStatusList()
            .equals(other.getPetDrinkingFountainStatusList())) return false;
        break;
      case 4:
        if (!getDrainageMode()
            .equals(other.getDrainageMode())) return false;
        break;
      case 5:
        // Enum constants are singletons, so != compares the converted values directly.
        if (getScourMode()
            != other.getScourMode()) return false;
        break;
      case 6:
        if (getChildLockMode()
            != other.getChildLockMode()) return false;
        break;
      case 7:
        if (!getFilterElement()
            .equals(other.getFilterElement())) return false;
        break;
      case 8:
        if (!getWaterQuality()
            .equals(other.getWaterQuality())) return false;
        break;
      case 9:
        if (getLongEnduranceMode()
            != other.getLongEnduranceMode()) return false;
        break;
      case 10:
        if (!getDrainageGear()
            .equals(other.getDrainageGear())) return false;
        break;
      case 11:
        if (!getPetColor()
            .equals(other.getPetColor())) return false;
        break;
      case 12:
        if (!getLedQuiet()
            .equals(other.getLedQuiet())) return false;
        break;
      // With no payload there is nothing more to compare, and only the unknown fields below decide
      // equality.
      case 0:
      default:
    }
    // Unknown fields take part, so two messages that differ only in an unmapped enum number
    // compare unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // memoizedHashCode 0 means not yet computed. A hash that happens to work out to 0 is simply
    // recomputed on each call, giving the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41 and mixes in the descriptor's hash, then the held field number and value,
    // then the unknown fields, each step with its own multiplier. Equal messages under equals
    // therefore produce equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    switch (payloadCase_) {
      case 1:
        hash = (37 * hash) + EVENT_FIELD_NUMBER;
        hash = (53 * hash) + getEvent().hashCode();
        break;
      case 2:
        hash = (37 * hash) + EVENT_LIST_FIELD_NUMBER;
        hash = (53 * hash) + getEventList().hashCode();
        break;
      case 3:
        hash = (37 * hash) + PET_DRINKING_FOUNTAIN_STATUS_FIELD_NUMBER;
        hash = (53 * hash) + getPetDrinkingFountainStatus().hashCode();
        break;
      case 16:
        hash = (37 * hash) + PET_DRINKING_FOUNTAIN_STATUS_LIST_FIELD_NUMBER;
        hash = (53 * hash) + getPetDrinkingFountainStatusList().hashCode();
        break;
      case 4:
        hash = (37 * hash) + DRAINAGE_MODE_FIELD_NUMBER;
        hash = (53 * hash) + getDrainageMode().hashCode();
        break;
      case 5:
        hash = (37 * hash) + SCOUR_MODE_FIELD_NUMBER;
        // Enum alternatives are hashed by their number rather than by the constant's
        // identity-based hashCode, so the result does not vary between JVM runs.
        hash = (53 * hash) + getScourMode().getNumber();
        break;
      case 6:
        hash = (37 * hash) + CHILD_LOCK_MODE_FIELD_NUMBER;
        hash = (53 * hash) + getChildLockMode().getNumber();
        break;
      case 7:
        hash = (37 * hash) + FILTER_ELEMENT_FIELD_NUMBER;
        hash = (53 * hash) + getFilterElement().hashCode();
        break;
      case 8:
        hash = (37 * hash) + WATER_QUALITY_FIELD_NUMBER;
        hash = (53 * hash) + getWaterQuality().hashCode();
        break;
      case 9:
        hash = (37 * hash) + LONG_ENDURANCE_MODE_FIELD_NUMBER;
        hash = (53 * hash) + getLongEnduranceMode().getNumber();
        break;
      case 10:
        hash = (37 * hash) + DRAINAGE_GEAR_FIELD_NUMBER;
        hash = (53 * hash) + getDrainageGear().hashCode();
        break;
      case 11:
        hash = (37 * hash) + PET_COLOR_FIELD_NUMBER;
        hash = (53 * hash) + getPetColor().hashCode();
        break;
      case 12:
        hash = (37 * hash) + LED_QUIET_FIELD_NUMBER;
        hash = (53 * hash) + getLedQuiet().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields are mixed in last, mirroring their part in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload goes through PARSER. The byte-array and ByteString forms throw
   * InvalidProtocolBufferException on malformed data, or when the result fails isInitialized.
   */
  public static PetDrinkingFountain parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PetDrinkingFountain parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PetDrinkingFountain parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PetDrinkingFountain parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms go through parseWithIOException, so plain I/O errors reach the caller as
   * IOException instead of being wrapped.
   */
  public static PetDrinkingFountain parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PetDrinkingFountain parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then parses only that many bytes, so several messages can
   * follow each other on one stream. It returns null when the stream is already at its end.
   */
  public static PetDrinkingFountain parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static PetDrinkingFountain parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static PetDrinkingFountain parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PetDrinkingFountain parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * DEFAULT_INSTANCE.toBuilder() takes the shortcut below and returns an empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's payload and unknown fields into a fresh builder through the typed
   * mergeFrom.
   */
  public static Builder newBuilder(PetDrinkingFountain prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a bare Builder is returned. Any other message
    // is merged in, bringing its alternative and its unknown fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Creates a builder tied to a parent builder, so edits made to this nested builder are
    // reported to the enclosing one.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code PetDrinkingFountain}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:PetDrinkingFountain)
      PetDrinkingFountainOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // The Builder reports the same descriptor as the message it builds.
      return PetDrinkingFountainProtos.internal_static_PetDrinkingFountain_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PetDrinkingFountainProtos.internal_static_PetDrinkingFountain_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PetDrinkingFountain.class, PetDrinkingFountain.Builder.class);
    }

    // Construct using PetDrinkingFountain.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @java.lang.Override
    public Builder clear() {
      // super.clear resets the unknown fields held by the base builder. The case then goes to 0
      // and payload_ to null, so every has method reports false afterwards.
      super.clear();
      payloadCase_ = 0;
      payload_ = null;
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return PetDrinkingFountainProtos.internal_static_PetDrinkingFountain_descriptor;
    }

    @java.lang.Override
    public PetDrinkingFountain getDefaultInstanceForType() {
      return PetDrinkingFountain.getDefaultInstance();
    }

    @java.lang.Override
    public PetDrinkingFountain build() {
      // buildPartial does the copying, and then the held nested message is checked. build throws
      // UninitializedMessageException if it reports missing required fields; buildPartial alone
      // never throws for that.
      PetDrinkingFountain result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public PetDrinkingFountain buildPartial() {
      // The constructor takes the unknown fields from this builder; the payload is copied by hand
      // in the branches that follow.
      PetDrinkingFountain result = new PetDrinkingFountain(this);
      // For a message alternative, the value comes from its field builder when one exists, because
      // that builder then owns the value and payload_ is null. Otherwise the stored message object
      // is passed on as is.
      if (payloadCase_ == 1) {
        if (eventBuilder_ == null) {
          result.payload_ = payload_;
        } else {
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
        if (petDrinkingFountainStatusBuilder_ == null) {
          result.payload_ = payload_;
        } else {
          result.payload_ = petDrinkingFountainStatusBuilder_.build();
        }
      }
      if (payloadCase_ == 16) {
        if (petDrinkingFountainStatusListBuilder_ == null) {
          result.payload_ = payload_;
        } else {
          result.payload_ = petDrinkingFountainStatusListBuilder_.build();
        }
      }
      if (payloadCase_ == 4) {
        if (drainageModeBuilder_ == null) {
          result.payload_ = payload_;
        } else {
          result.payload_ = drainageModeBuilder_.build();
        }
      }
      // Enum alternatives have no field builder. The boxed Integer is passed on directly, which is
      // fine because Integer is immutable.
      if (payloadCase_ == 5) {
        result.payload_ = payload_;
      }
      if (payloadCase_ == 6) {
        result.payload_ = payload_;
      }
      if (payloadCase_ == 7) {
        if (filterElementBuilder_ == null) {
          result.payload_ = payload_;
        } else {
          result.payload_ = filterElementBuilder_.build();
        }
      }
      if (payloadCase_ == 8) {
        if (waterQualityBuilder_ == null) {
          result.payload_ = payload_;
        } else {
          result.payload_ = waterQualityBuilder_.build();
        }
      }
      if (payloadCase_ == 9) {
        result.payload_ = payload_;
      }
      if (payloadCase_ == 10) {
        if (drainageGearBuilder_ == null) {
          result.payload_ = payload_;
        } else {
          result.payload_ = drainageGearBuilder_.build();
        }
      }
      if (payloadCase_ == 11) {
        if (petColorBuilder_ == null) {
          result.payload_ = payload_;
        } else {
          result.payload_ = petColorBuilder_.build();
        }
      }
      if (payloadCase_ == 12) {
        if (ledQuietBuilder_ == null) {
          result.payload_ = payload_;
        } else {
          result.payload_ = ledQuietBuilder_.build();
        }
      }
      result.bitField0_ = 0;
      // The case is copied after its value. For case 0 no branch above runs, so result.payload_
      // stays null, matching PAYLOAD_NOT_SET.
      result.payloadCase_ = payloadCase_;
      // When this builder has a parent, onBuilt marks it clean so that the next edit notifies the
      // parent again.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These reflective overrides only narrow the return type to Builder. The base class does the
     * work through the field accessor table, so setField on a oneof member switches the case like
     * the typed setters.
     */
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Another PetDrinkingFountain is merged with the typed method. Any other Message is merged
      // reflectively by the base class, field descriptor by field descriptor.
      if (other instanceof PetDrinkingFountain) {
        return mergeFrom((PetDrinkingFountain)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(PetDrinkingFountain other) {
      // Merging the default instance changes nothing, so this returns before touching unknown
      // fields or calling onChanged.
      if (other == PetDrinkingFountain.getDefaultInstance()) return this;
      // A message alternative in other is merged into this builder's value when both hold the same
      // alternative, and replaces it otherwise. An enum alternative always overwrites. For
      // example, holding a status (3) and merging an other with an Event leaves only that Event,
      // while an other with no payload keeps this builder's payload.
      switch (other.getPayloadCase()) {
        case EVENT: {
          mergeEvent(other.getEvent());
          break;
        }
        case EVENT_LIST: {
          mergeEventList(other.getEventList());
          break;
        }
        case PET_DRINKING_FOUNTAIN_STATUS: {
          mergePetDrinkingFountainStatus(other.getPetDrinkingFountainStatus());
          break;
        }
        case PET_DRINKING_FOUNTAIN_STATUS_LIST: {
          mergePetDrinkingFountainStatusList(other.getPetDrinkingFountainStatusList());
          break;
        }
        case DRAINAGE_MODE: {
          mergeDrainageMode(other.getDrainageMode());
          break;
        }
        case SCOUR_MODE: {
          setScourMode(other.getScourMode());
          break;
        }
        case CHILD_LOCK_MODE: {
          setChildLockMode(other.getChildLockMode());
          break;
        }
        case FILTER_ELEMENT: {
          mergeFilterElement(other.getFilterElement());
          break;
        }
        case WATER_QUALITY: {
          mergeWaterQuality(other.getWaterQuality());
          break;
        }
        case LONG_ENDURANCE_MODE: {
          setLongEnduranceMode(other.getLongEnduranceMode());
          break;
        }
        case DRAINAGE_GEAR: {
          mergeDrainageGear(other.getDrainageGear());
          break;
        }
        case PET_COLOR: {
          mergePetColor(other.getPetColor());
          break;
        }
        case LED_QUIET: {
          mergeLedQuiet(other.getLedQuiet());
          break;
        }
        case PAYLOAD_NOT_SET: {
          break;
        }
      }
      // Unknown fields from other are appended to this builder's set, whatever happened to the
      // payload.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // The same checks as the message's isInitialized, but not cached, since the builder can
      // change between calls. Reading through getEvent and the like picks up edits made in nested
      // field builders.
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
      if (hasPetDrinkingFountainStatus()) {
        if (!getPetDrinkingFountainStatus().isInitialized()) {
          return false;
        }
      }
      if (hasPetDrinkingFountainStatusList()) {
        if (!getPetDrinkingFountainStatusList().isInitialized()) {
          return false;
        }
      }
      if (hasDrainageMode()) {
        if (!getDrainageMode().isInitialized()) {
          return false;
        }
      }
      if (hasFilterElement()) {
        if (!getFilterElement().isInitialized()) {
          return false;
        }
      }
      if (hasWaterQuality()) {
        if (!getWaterQuality().isInitialized()) {
          return false;
        }
      }
      if (hasDrainageGear()) {
        if (!getDrainageGear().isInitialized()) {
          return false;
        }
      }
      if (hasPetColor()) {
        if (!getPetColor().isInitialized()) {
          return false;
        }
      }
      if (hasLedQuiet()) {
        if (!getLedQuiet().isInitialized()) {
          return false;
        }
      }
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // Parses a whole message from the stream and merges it in. On a parse error, the partial
      // message attached to the exception is still merged in the finally block before the error
      // propagates, so afterwards the builder may hold part of the input.
      PetDrinkingFountain parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (PetDrinkingFountain) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the failure came from the stream itself rather
        // than from malformed data.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;
    /**
     * Builder copy of the oneof pair. While a field builder exists for the held case, payload_ is
     * null and the value lives in that builder.
     */
    private int payloadCase_ = 0;
    private java.lang.Object payload_;
    public PayloadCase
        getPayloadCase() {
      return PayloadCase.forNumber(
          payloadCase_);
    }

    /**
     * Sets the case to 0 and drops payload_, so every has method then reports false. Unknown
     * fields are not affected.
     */
    public Builder clearPayload() {
      payloadCase_ = 0;
      payload_ = null;
      onChanged();
      return this;
    }


    /**
     * Created on the first call to getEventFieldBuilder and never set back to null in this class.
     * From then on, reads and writes of field 1 go through it rather than through payload_.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evvivo.smart.protobuf.Event, com.evvivo.smart.protobuf.Event.Builder, com.evvivo.smart.protobuf.EventOrBuilder> eventBuilder_;
    /**
     * <code>.Event event = 1;</code>
     * @return Whether the event field is set.
     */
    @java.lang.Override
    public boolean hasEvent() {
      return payloadCase_ == 1;
    }
    /**
     * <code>.Event event = 1;</code>
     * @return The event.
     */
    @java.lang.Override
    public com.evvivo.smart.protobuf.Event getEvent() {
      // Reads from payload_ or from the field builder, whichever currently owns field 1. With
      // another case held it returns the default Event, even if the field builder still exists.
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
      // Setting field 1 replaces whatever alternative was held, and the old value is dropped
      // without any merge. Null is rejected here only on the path without a field builder.
      if (eventBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload_ = value;
        onChanged();
      } else {
        eventBuilder_.setMessage(value);
      }
      payloadCase_ = 1;
      return this;
    }
    /**
     * <code>.Event event = 1;</code>
     */
    public Builder setEvent(
        com.evvivo.smart.protobuf.Event.Builder builderForValue) {
      // builderForValue is built at once, so later changes to that builder do not reach this one.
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
      // Without a field builder, a held non-default Event is merged with value, and value's set
      // fields win. Otherwise value simply replaces payload_: holding a status (case 3) and then
      // calling mergeEvent discards the status.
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
      // Resets the case only when field 1 is held, so clearing the event while another alternative
      // is set leaves that alternative in place.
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
        eventBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.Event event = 1;</code>
     */
    public com.evvivo.smart.protobuf.Event.Builder getEventBuilder() {
      // Calling this selects field 1: any other alternative is discarded, and edits made through
      // the returned builder become the event when buildPartial runs.
      return getEventFieldBuilder().getBuilder();
    }
    /**
     * <code>.Event event = 1;</code>
     */
    @java.lang.Override
    public com.evvivo.smart.protobuf.EventOrBuilder getEventOrBuilder() {
      // Prefers the field builder's live view when field 1 is held, so reads see pending edits
      // without building a message.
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
      // Creates the field builder once, seeded with the held Event, or with the default Event when
      // another alternative is held, which discards that alternative. Ownership then moves:
      // payload_ becomes null and the field builder holds the value.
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
      // The case is set on every call, even when the field builder already exists, so each call
      // switches the oneof to field 1.
      payloadCase_ = 1;
      onChanged();;
      return eventBuilder_;
    }

    /**
     * Lazy field builder for field 2, created and used under the same rules as eventBuilder_.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.evvivo.smart.protobuf.Event.List, com.evvivo.smart.protobuf.Event.List.Builder, com.evvivo.smart.protobuf.Event.ListOrBuilder> eventListBuilder_;
    /**
     * <code>.Event.List event_list = 2;</code>
     * @return Whether the eventList field is set.
     */
    @java.lang.Override
    public boolean hasEventList() {
      return payloadCase_ == 2;
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     * @return The eventList.
     */
    @java.lang.Override
    public com.evvivo.smart.protobuf.Event.List getEventList() {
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
      if (eventListBuilder_ == null) {
        // With no field builder, a held non-default Event.List is merged with value; in every
        // other case value replaces the payload.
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
      // Like getEventBuilder, this switches the oneof to field 2 and drops any other alternative.
      return getEventListFieldBuilder().getBuilder();
    }
    /**
     * <code>.Event.List event_list = 2;</code>
     */
    @java.lang.Override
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
     * Lazy field builder for field 3, owning the status value once it exists.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        PetDrinkingFountainStatus, PetDrinkingFountainStatus.Builder, PetDrinkingFountainStatusOrBuilder> petDrinkingFountainStatusBuilder_;
    /**
     * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
     * @return Whether the petDrinkingFountainStatus field is set.
     */
    @java.lang.Override
    public boolean hasPetDrinkingFountainStatus() {
      return payloadCase_ == 3;
    }
    /**
     * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
     * @return The petDrinkingFountainStatus.
     */
    @java.lang.Override
    public PetDrinkingFountainStatus getPetDrinkingFountainStatus() {
      if (petDrinkingFountainStatusBuilder_ == null) {
        if (payloadCase_ == 3) {
          return (PetDrinkingFountainStatus) payload_;
        }
        return PetDrinkingFountainStatus.getDefaultInstance();
      } else {
        if (payloadCase_ == 3) {
          return petDrinkingFountainStatusBuilder_.getMessage();
        }
        return PetDrinkingFountainStatus.getDefaultInstance();
      }
    }
    /**
     * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
     */
    public Builder setPetDrinkingFountainStatus(PetDrinkingFountainStatus value) {
      if (petDrinkingFountainStatusBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload_ = value;
        onChanged();
      } else {
        petDrinkingFountainStatusBuilder_.setMessage(value);
      }
      payloadCase_ = 3;
      return this;
    }
    /**
     * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
     */
    public Builder setPetDrinkingFountainStatus(
        PetDrinkingFountainStatus.Builder builderForValue) {
      if (petDrinkingFountainStatusBuilder_ == null) {
        payload_ = builderForValue.build();
        onChanged();
      } else {
        petDrinkingFountainStatusBuilder_.setMessage(builderForValue.build());
      }
      payloadCase_ = 3;
      return this;
    }
    /**
     * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
     */
    public Builder mergePetDrinkingFountainStatus(PetDrinkingFountainStatus value) {
      if (petDrinkingFountainStatusBuilder_ == null) {
        // Merges into a held non-default status; a default or absent one is replaced by value.
        if (payloadCase_ == 3 &&
            payload_ != PetDrinkingFountainStatus.getDefaultInstance()) {
          payload_ = PetDrinkingFountainStatus.newBuilder((PetDrinkingFountainStatus) payload_)
              .mergeFrom(value).buildPartial();
        } else {
          payload_ = value;
        }
        onChanged();
      } else {
        if (payloadCase_ == 3) {
          petDrinkingFountainStatusBuilder_.mergeFrom(value);
        }
        petDrinkingFountainStatusBuilder_.setMessage(value);
      }
      payloadCase_ = 3;
      return this;
    }
    /**
     * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
     */
    public Builder clearPetDrinkingFountainStatus() {
      if (petDrinkingFountainStatusBuilder_ == null) {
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
        petDrinkingFountainStatusBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
     */
    public PetDrinkingFountainStatus.Builder getPetDrinkingFountainStatusBuilder() {
      // Selects field 3 and returns its nested builder, discarding any other alternative.
      return getPetDrinkingFountainStatusFieldBuilder().getBuilder();
    }
    /**
     * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
     */
    @java.lang.Override
    public PetDrinkingFountainStatusOrBuilder getPetDrinkingFountainStatusOrBuilder() {
      if ((payloadCase_ == 3) && (petDrinkingFountainStatusBuilder_ != null)) {
        return petDrinkingFountainStatusBuilder_.getMessageOrBuilder();
      } else {
        if (payloadCase_ == 3) {
          return (PetDrinkingFountainStatus) payload_;
        }
        return PetDrinkingFountainStatus.getDefaultInstance();
      }
    }
    /**
     * <code>.PetDrinkingFountainStatus pet_drinking_fountain_status = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        PetDrinkingFountainStatus, PetDrinkingFountainStatus.Builder, PetDrinkingFountainStatusOrBuilder>
        getPetDrinkingFountainStatusFieldBuilder() {
      if (petDrinkingFountainStatusBuilder_ == null) {
        if (!(payloadCase_ == 3)) {
          payload_ = PetDrinkingFountainStatus.getDefaultInstance();
        }
        petDrinkingFountainStatusBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            PetDrinkingFountainStatus, PetDrinkingFountainStatus.Builder, PetDrinkingFountainStatusOrBuilder>(
                (PetDrinkingFountainStatus) payload_,
                getParentForChildren(),
                isClean());
        payload_ = null;
      }
      payloadCase_ = 3;
      onChanged();;
      return petDrinkingFountainStatusBuilder_;
    }

    /**
     * Lazy field builder for field 16, the status list.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        PetDrinkingFountainStatus.List, PetDrinkingFountainStatus.List.Builder, PetDrinkingFountainStatus.ListOrBuilder> petDrinkingFountainStatusListBuilder_;
    /**
     * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
     * @return Whether the petDrinkingFountainStatusList field is set.
     */
    @java.lang.Override
    public boolean hasPetDrinkingFountainStatusList() {
      return payloadCase_ == 16;
    }
    /**
     * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
     * @return The petDrinkingFountainStatusList.
     */
    @java.lang.Override
    public PetDrinkingFountainStatus.List getPetDrinkingFountainStatusList() {
      if (petDrinkingFountainStatusListBuilder_ == null) {
        if (payloadCase_ == 16) {
          return (PetDrinkingFountainStatus.List) payload_;
        }
        return PetDrinkingFountainStatus.List.getDefaultInstance();
      } else {
        if (payloadCase_ == 16) {
          return petDrinkingFountainStatusListBuilder_.getMessage();
        }
        return PetDrinkingFountainStatus.List.getDefaultInstance();
      }
    }
    /**
     * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
     */
    public Builder setPetDrinkingFountainStatusList(PetDrinkingFountainStatus.List value) {
      if (petDrinkingFountainStatusListBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload_ = value;
        onChanged();
      } else {
        petDrinkingFountainStatusListBuilder_.setMessage(value);
      }
      payloadCase_ = 16;
      return this;
    }
    /**
     * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
     */
    public Builder setPetDrinkingFountainStatusList(
        PetDrinkingFountainStatus.List.Builder builderForValue) {
      if (petDrinkingFountainStatusListBuilder_ == null) {
        payload_ = builderForValue.build();
        onChanged();
      } else {
        petDrinkingFountainStatusListBuilder_.setMessage(builderForValue.build());
      }
      payloadCase_ = 16;
      return this;
    }
    /**
     * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
     */
    public Builder mergePetDrinkingFountainStatusList(PetDrinkingFountainStatus.List value) {
      if (petDrinkingFountainStatusListBuilder_ == null) {
        // A held non-default status list is merged with value, field by field; otherwise value
        // replaces the payload.
        if (payloadCase_ == 16 &&
            payload_ != PetDrinkingFountainStatus.List.getDefaultInstance()) {
          payload_ = PetDrinkingFountainStatus.List.newBuilder((PetDrinkingFountainStatus.List) payload_)
              .mergeFrom(value).buildPartial();
        } else {
          payload_ = value;
        }
        onChanged();
      } else {
        if (payloadCase_ == 16) {
          petDrinkingFountainStatusListBuilder_.mergeFrom(value);
        }
        petDrinkingFountainStatusListBuilder_.setMessage(value);
      }
      payloadCase_ = 16;
      return this;
    }
    /**
     * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
     */
    public Builder clearPetDrinkingFountainStatusList() {
      if (petDrinkingFountainStatusListBuilder_ == null) {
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
        petDrinkingFountainStatusListBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
     */
    public PetDrinkingFountainStatus.List.Builder getPetDrinkingFountainStatusListBuilder() {
      // Selects field 16, discarding any other alternative, and returns its builder.
      return getPetDrinkingFountainStatusListFieldBuilder().getBuilder();
    }
    /**
     * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
     */
    @java.lang.Override
    public PetDrinkingFountainStatus.ListOrBuilder getPetDrinkingFountainStatusListOrBuilder() {
      if ((payloadCase_ == 16) && (petDrinkingFountainStatusListBuilder_ != null)) {
        return petDrinkingFountainStatusListBuilder_.getMessageOrBuilder();
      } else {
        if (payloadCase_ == 16) {
          return (PetDrinkingFountainStatus.List) payload_;
        }
        return PetDrinkingFountainStatus.List.getDefaultInstance();
      }
    }
    /**
     * <code>.PetDrinkingFountainStatus.List pet_drinking_fountain_status_list = 16;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        PetDrinkingFountainStatus.List, PetDrinkingFountainStatus.List.Builder, PetDrinkingFountainStatus.ListOrBuilder>
        getPetDrinkingFountainStatusListFieldBuilder() {
      if (petDrinkingFountainStatusListBuilder_ == null) {
        if (!(payloadCase_ == 16)) {
          payload_ = PetDrinkingFountainStatus.List.getDefaultInstance();
        }
        petDrinkingFountainStatusListBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            PetDrinkingFountainStatus.List, PetDrinkingFountainStatus.List.Builder, PetDrinkingFountainStatus.ListOrBuilder>(
                (PetDrinkingFountainStatus.List) payload_,
                getParentForChildren(),
                isClean());
        payload_ = null;
      }
      payloadCase_ = 16;
      onChanged();;
      return petDrinkingFountainStatusListBuilder_;
    }

    /**
     * Lazy field builder for field 4, DrainageMode.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        DrainageMode, DrainageMode.Builder, DrainageModeOrBuilder> drainageModeBuilder_;
    /**
     * <code>.DrainageMode drainage_mode = 4;</code>
     * @return Whether the drainageMode field is set.
     */
    @java.lang.Override
    public boolean hasDrainageMode() {
      return payloadCase_ == 4;
    }
    /**
     * <code>.DrainageMode drainage_mode = 4;</code>
     * @return The drainageMode.
     */
    @java.lang.Override
    public DrainageMode getDrainageMode() {
      if (drainageModeBuilder_ == null) {
        if (payloadCase_ == 4) {
          return (DrainageMode) payload_;
        }
        return DrainageMode.getDefaultInstance();
      } else {
        if (payloadCase_ == 4) {
          return drainageModeBuilder_.getMessage();
        }
        return DrainageMode.getDefaultInstance();
      }
    }
    /**
     * <code>.DrainageMode drainage_mode = 4;</code>
     */
    public Builder setDrainageMode(DrainageMode value) {
      if (drainageModeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload_ = value;
        onChanged();
      } else {
        drainageModeBuilder_.setMessage(value);
      }
      payloadCase_ = 4;
      return this;
    }
    /**
     * <code>.DrainageMode drainage_mode = 4;</code>
     */
    public Builder setDrainageMode(
        DrainageMode.Builder builderForValue) {
      if (drainageModeBuilder_ == null) {
        payload_ = builderForValue.build();
        onChanged();
      } else {
        drainageModeBuilder_.setMessage(builderForValue.build());
      }
      payloadCase_ = 4;
      return this;
    }
    /**
     * <code>.DrainageMode drainage_mode = 4;</code>
     */
    public Builder mergeDrainageMode(DrainageMode value) {
      if (drainageModeBuilder_ == null) {
        // Merges into a held non-default DrainageMode; anything else held is replaced by value.
        if (payloadCase_ == 4 &&
            payload_ != DrainageMode.getDefaultInstance()) {
          payload_ = DrainageMode.newBuilder((DrainageMode) payload_)
              .mergeFrom(value).buildPartial();
        } else {
          payload_ = value;
        }
        onChanged();
      } else {
        if (payloadCase_ == 4) {
          drainageModeBuilder_.mergeFrom(value);
        }
        drainageModeBuilder_.setMessage(value);
      }
      payloadCase_ = 4;
      return this;
    }
    /**
     * <code>.DrainageMode drainage_mode = 4;</code>
     */
    public Builder clearDrainageMode() {
      if (drainageModeBuilder_ == null) {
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
        drainageModeBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.DrainageMode drainage_mode = 4;</code>
     */
    public DrainageMode.Builder getDrainageModeBuilder() {
      // Selects field 4 and returns its builder, discarding any other alternative.
      return getDrainageModeFieldBuilder().getBuilder();
    }
    /**
     * <code>.DrainageMode drainage_mode = 4;</code>
     */
    @java.lang.Override
    public DrainageModeOrBuilder getDrainageModeOrBuilder() {
      if ((payloadCase_ == 4) && (drainageModeBuilder_ != null)) {
        return drainageModeBuilder_.getMessageOrBuilder();
      } else {
        if (payloadCase_ == 4) {
          return (DrainageMode) payload_;
        }
        return DrainageMode.getDefaultInstance();
      }
    }
    /**
     * <code>.DrainageMode drainage_mode = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        DrainageMode, DrainageMode.Builder, DrainageModeOrBuilder>
        getDrainageModeFieldBuilder() {
      if (drainageModeBuilder_ == null) {
        if (!(payloadCase_ == 4)) {
          payload_ = DrainageMode.getDefaultInstance();
        }
        drainageModeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            DrainageMode, DrainageMode.Builder, DrainageModeOrBuilder>(
                (DrainageMode) payload_,
                getParentForChildren(),
                isClean());
        payload_ = null;
      }
      payloadCase_ = 4;
      onChanged();;
      return drainageModeBuilder_;
    }

    /**
     * <code>.OptionalSwitcher scour_mode = 5;</code>
     * @return Whether the scourMode field is set.
     */
    @java.lang.Override
    public boolean hasScourMode() {
      return payloadCase_ == 5;
    }
    /**
     * <code>.OptionalSwitcher scour_mode = 5;</code>
     * @return The scourMode.
     */
    @java.lang.Override
    public CommonProtos.OptionalSwitcher getScourMode() {
      // Maps the stored Integer back to a constant. NO_FEATURE is returned when field 5 is not
      // held.
      if (payloadCase_ == 5) {
        @SuppressWarnings("deprecation")
        CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(
            (java.lang.Integer) payload_);
        return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
      }
      return CommonProtos.OptionalSwitcher.NO_FEATURE;
    }
    /**
     * <code>.OptionalSwitcher scour_mode = 5;</code>
     * @param value The scourMode to set.
     * @return This builder for chaining.
     */
    public Builder setScourMode(CommonProtos.OptionalSwitcher value) {
      // Null is rejected before any state changes, so a failed call leaves the held alternative
      // intact.
      if (value == null) {
        throw new NullPointerException();
      }
      payloadCase_ = 5;
      // Stores the number, not the constant, matching what the parser puts in payload_ for the
      // enum cases.
      payload_ = value.getNumber();;
      onChanged();
      return this;
    }
    /**
     * <code>.OptionalSwitcher scour_mode = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearScourMode() {
      // Clears only when field 5 is held; any other alternative is left as is.
      if (payloadCase_ == 5) {
        payloadCase_ = 0;
        payload_ = null;
        onChanged();
      }
      return this;
    }

    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @return Whether the childLockMode field is set.
     */
    @java.lang.Override
    public boolean hasChildLockMode() {
      return payloadCase_ == 6;
    }
    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @return The childLockMode.
     */
    @java.lang.Override
    public CommonProtos.OptionalSwitcher getChildLockMode() {
      // Same mapping for field 6, with NO_FEATURE when it is not held.
      if (payloadCase_ == 6) {
        @SuppressWarnings("deprecation")
        CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(
            (java.lang.Integer) payload_);
        return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
      }
      return CommonProtos.OptionalSwitcher.NO_FEATURE;
    }
    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @param value The childLockMode to set.
     * @return This builder for chaining.
     */
    public Builder setChildLockMode(CommonProtos.OptionalSwitcher value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Switches the oneof to field 6 and stores the constant's number, replacing any other
      // alternative.
      payloadCase_ = 6;
      payload_ = value.getNumber();;
      onChanged();
      return this;
    }
    /**
     * <code>.OptionalSwitcher child_lock_mode = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearChildLockMode() {
      if (payloadCase_ == 6) {
        payloadCase_ = 0;
        payload_ = null;
        onChanged();
      }
      return this;
    }

    /**
     * Lazy field builder for field 7, FilterElement.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        FilterElement, FilterElement.Builder, FilterElementOrBuilder> filterElementBuilder_;
    /**
     * <code>.FilterElement filter_element = 7;</code>
     * @return Whether the filterElement field is set.
     */
    @java.lang.Override
    public boolean hasFilterElement() {
      return payloadCase_ == 7;
    }
    /**
     * <code>.FilterElement filter_element = 7;</code>
     * @return The filterElement.
     */
    @java.lang.Override
    public FilterElement getFilterElement() {
      if (filterElementBuilder_ == null) {
        if (payloadCase_ == 7) {
          return (FilterElement) payload_;
        }
        return FilterElement.getDefaultInstance();
      } else {
        if (payloadCase_ == 7) {
          return filterElementBuilder_.getMessage();
        }
        return FilterElement.getDefaultInstance();
      }
    }
    /**
     * <code>.FilterElement filter_element = 7;</code>
     */
    public Builder setFilterElement(FilterElement value) {
      if (filterElementBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload_ = value;
        onChanged();
      } else {
        filterElementBuilder_.setMessage(value);
      }
      payloadCase_ = 7;
      return this;
    }
    /**
     * <code>.FilterElement filter_element = 7;</code>
     */
    public Builder setFilterElement(
        FilterElement.Builder builderForValue) {
      if (filterElementBuilder_ == null) {
        payload_ = builderForValue.build();
        onChanged();
      } else {
        filterElementBuilder_.setMessage(builderForValue.build());
      }
      payloadCase_ = 7;
      return this;
    }
    /**
     * <code>.FilterElement filter_element = 7;</code>
     */
    public Builder mergeFilterElement(FilterElement value) {
      if (filterElementBuilder_ == null) {
        // Merges into a held non-default FilterElement; otherwise value replaces the payload.
        if (payloadCase_ == 7 &&
            payload_ != FilterElement.getDefaultInstance()) {
          payload_ = FilterElement.newBuilder((FilterElement) payload_)
              .mergeFrom(value).buildPartial();
        } else {
          payload_ = value;
        }
        onChanged();
      } else {
        if (payloadCase_ == 7) {
          filterElementBuilder_.mergeFrom(value);
        }
        filterElementBuilder_.setMessage(value);
      }
      payloadCase_ = 7;
      return this;
    }
    /**
     * <code>.FilterElement filter_element = 7;</code>
     */
    public Builder clearFilterElement() {
      if (filterElementBuilder_ == null) {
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
        filterElementBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.FilterElement filter_element = 7;</code>
     */
    public FilterElement.Builder getFilterElementBuilder() {
      // Selects field 7 and returns its builder, discarding any other alternative.
      return getFilterElementFieldBuilder().getBuilder();
    }
    /**
     * <code>.FilterElement filter_element = 7;</code>
     */
    @java.lang.Override
    public FilterElementOrBuilder getFilterElementOrBuilder() {
      if ((payloadCase_ == 7) && (filterElementBuilder_ != null)) {
        return filterElementBuilder_.getMessageOrBuilder();
      } else {
        if (payloadCase_ == 7) {
          return (FilterElement) payload_;
        }
        return FilterElement.getDefaultInstance();
      }
    }
    /**
     * <code>.FilterElement filter_element = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        FilterElement, FilterElement.Builder, FilterElementOrBuilder>
        getFilterElementFieldBuilder() {
      if (filterElementBuilder_ == null) {
        if (!(payloadCase_ == 7)) {
          payload_ = FilterElement.getDefaultInstance();
        }
        filterElementBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            FilterElement, FilterElement.Builder, FilterElementOrBuilder>(
                (FilterElement) payload_,
                getParentForChildren(),
                isClean());
        payload_ = null;
      }
      payloadCase_ = 7;
      onChanged();;
      return filterElementBuilder_;
    }

    /**
     * Lazy field builder for field 8, WaterQuality.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        WaterQuality, WaterQuality.Builder, WaterQualityOrBuilder> waterQualityBuilder_;
    /**
     * <code>.WaterQuality water_quality = 8;</code>
     * @return Whether the waterQuality field is set.
     */
    @java.lang.Override
    public boolean hasWaterQuality() {
      return payloadCase_ == 8;
    }
    /**
     * <code>.WaterQuality water_quality = 8;</code>
     * @return The waterQuality.
     */
    @java.lang.Override
    public WaterQuality getWaterQuality() {
      if (waterQualityBuilder_ == null) {
        if (payloadCase_ == 8) {
          return (WaterQuality) payload_;
        }
        return WaterQuality.getDefaultInstance();
      } else {
        if (payloadCase_ == 8) {
          return waterQualityBuilder_.getMessage();
        }
        return WaterQuality.getDefaultInstance();
      }
    }
    /**
     * <code>.WaterQuality water_quality = 8;</code>
     */
    public Builder setWaterQuality(WaterQuality value) {
      if (waterQualityBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload_ = value;
        onChanged();
      } else {
        waterQualityBuilder_.setMessage(value);
      }
      payloadCase_ = 8;
      return this;
    }
    /**
     * <code>.WaterQuality water_quality = 8;</code>
     */
    public Builder setWaterQuality(
        WaterQuality.Builder builderForValue) {
      if (waterQualityBuilder_ == null) {
        payload_ = builderForValue.build();
        onChanged();
      } else {
        waterQualityBuilder_.setMessage(builderForValue.build());
      }
      payloadCase_ = 8;
      return this;
    }
    /**
     * <code>.WaterQuality water_quality = 8;</code>
     */
    public Builder mergeWaterQuality(WaterQuality value) {
      if (waterQualityBuilder_ == null) {
        // Merges into a held non-default WaterQuality; otherwise value replaces the payload.
        if (payloadCase_ == 8 &&
            payload_ != WaterQuality.getDefaultInstance()) {
          payload_ = WaterQuality.newBuilder((WaterQuality) payload_)
              .mergeFrom(value).buildPartial();
        } else {
          payload_ = value;
        }
        onChanged();
      } else {
        if (payloadCase_ == 8) {
          waterQualityBuilder_.mergeFrom(value);
        }
        waterQualityBuilder_.setMessage(value);
      }
      payloadCase_ = 8;
      return this;
    }
    /**
     * <code>.WaterQuality water_quality = 8;</code>
     */
    public Builder clearWaterQuality() {
      if (waterQualityBuilder_ == null) {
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
        waterQualityBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.WaterQuality water_quality = 8;</code>
     */
    public WaterQuality.Builder getWaterQualityBuilder() {
      // Selects field 8 and returns its builder, discarding any other alternative.
      return getWaterQualityFieldBuilder().getBuilder();
    }
    /**
     * <code>.WaterQuality water_quality = 8;</code>
     */
    @java.lang.Override
    public WaterQualityOrBuilder getWaterQualityOrBuilder() {
      if ((payloadCase_ == 8) && (waterQualityBuilder_ != null)) {
        return waterQualityBuilder_.getMessageOrBuilder();
      } else {
        if (payloadCase_ == 8) {
          return (WaterQuality) payload_;
        }
        return WaterQuality.getDefaultInstance();
      }
    }
    /**
     * <code>.WaterQuality water_quality = 8;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        WaterQuality, WaterQuality.Builder, WaterQualityOrBuilder>
        getWaterQualityFieldBuilder() {
      if (waterQualityBuilder_ == null) {
        if (!(payloadCase_ == 8)) {
          payload_ = WaterQuality.getDefaultInstance();
        }
        waterQualityBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            WaterQuality, WaterQuality.Builder, WaterQualityOrBuilder>(
                (WaterQuality) payload_,
                getParentForChildren(),
                isClean());
        payload_ = null;
      }
      payloadCase_ = 8;
      onChanged();;
      return waterQualityBuilder_;
    }

    /**
     * <code>.OptionalSwitcher long_endurance_mode = 9;</code>
     * @return Whether the longEnduranceMode field is set.
     */
    @java.lang.Override
    public boolean hasLongEnduranceMode() {
      return payloadCase_ == 9;
    }
    /**
     * <code>.OptionalSwitcher long_endurance_mode = 9;</code>
     * @return The longEnduranceMode.
     */
    @java.lang.Override
    public CommonProtos.OptionalSwitcher getLongEnduranceMode() {
      // Same mapping for field 9, with NO_FEATURE when it is not held.
      if (payloadCase_ == 9) {
        @SuppressWarnings("deprecation")
        CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(
            (java.lang.Integer) payload_);
        return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
      }
      return CommonProtos.OptionalSwitcher.NO_FEATURE;
    }
    /**
     * <code>.OptionalSwitcher long_endurance_mode = 9;</code>
     * @param value The longEnduranceMode to set.
     * @return This builder for chaining.
     */
    public Builder setLongEnduranceMode(CommonProtos.OptionalSwitcher value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Switches the oneof to field 9 after the null check, storing the constant's number.
      payloadCase_ = 9;
      payload_ = value.getNumber();;
      onChanged();
      return this;
    }
    /**
     * <code>.OptionalSwitcher long_endurance_mode = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearLongEnduranceMode() {
      // Clears only when field 9 is held.
      if (payloadCase_ == 9) {
        payloadCase_ = 0;
        payload_ = null;
        onChanged();
      }
      return this;
    }

    /**
     * Lazy field builder for field 10, DrainageGear.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        DrainageGear, DrainageGear.Builder, DrainageGearOrBuilder> drainageGearBuilder_;
    /**
     * <code>.DrainageGear drainage_gear = 10;</code>
     * @return Whether the drainageGear field is set.
     */
    @java.lang.Override
    public boolean hasDrainageGear() {
      return payloadCase_ == 10;
    }
    /**
     * <code>.DrainageGear drainage_gear = 10;</code>
     * @return The drainageGear.
     */
    @java.lang.Override
    public DrainageGear getDrainageGear() {
      if (drainageGearBuilder_ == null) {
        if (payloadCase_ == 10) {
          return (DrainageGear) payload_;
        }
        return DrainageGear.getDefaultInstance();
      } else {
        if (payloadCase_ == 10) {
          return drainageGearBuilder_.getMessage();
        }
        return DrainageGear.getDefaultInstance();
      }
    }
    /**
     * <code>.DrainageGear drainage_gear = 10;</code>
     */
    public Builder setDrainageGear(DrainageGear value) {
      if (drainageGearBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload_ = value;
        onChanged();
      } else {
        drainageGearBuilder_.setMessage(value);
      }
      payloadCase_ = 10;
      return this;
    }
    /**
     * <code>.DrainageGear drainage_gear = 10;</code>
     */
    public Builder setDrainageGear(
        DrainageGear.Builder builderForValue) {
      if (drainageGearBuilder_ == null) {
        payload_ = builderForValue.build();
        onChanged();
      } else {
        drainageGearBuilder_.setMessage(builderForValue.build());
      }
      payloadCase_ = 10;
      return this;
    }
    /**
     * <code>.DrainageGear drainage_gear = 10;</code>
     */
    public Builder mergeDrainageGear(DrainageGear value) {
      if (drainageGearBuilder_ == null) {
        // Merges into a held non-default DrainageGear; otherwise value replaces the payload.
        if (payloadCase_ == 10 &&
            payload_ != DrainageGear.getDefaultInstance()) {
          payload_ = DrainageGear.newBuilder((DrainageGear) payload_)
              .mergeFrom(value).buildPartial();
        } else {
          payload_ = value;
        }
        onChanged();
      } else {
        if (payloadCase_ == 10) {
          drainageGearBuilder_.mergeFrom(value);
        }
        drainageGearBuilder_.setMessage(value);
      }
      payloadCase_ = 10;
      return this;
    }
    /**
     * <code>.DrainageGear drainage_gear = 10;</code>
     */
    public Builder clearDrainageGear() {
      if (drainageGearBuilder_ == null) {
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
        drainageGearBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.DrainageGear drainage_gear = 10;</code>
     */
    public DrainageGear.Builder getDrainageGearBuilder() {
      // Selects field 10 and returns its builder, discarding any other alternative.
      return getDrainageGearFieldBuilder().getBuilder();
    }
    /**
     * <code>.DrainageGear drainage_gear = 10;</code>
     */
    @java.lang.Override
    public DrainageGearOrBuilder getDrainageGearOrBuilder() {
      if ((payloadCase_ == 10) && (drainageGearBuilder_ != null)) {
        return drainageGearBuilder_.getMessageOrBuilder();
      } else {
        if (payloadCase_ == 10) {
          return (DrainageGear) payload_;
        }
        return DrainageGear.getDefaultInstance();
      }
    }
    /**
     * <code>.DrainageGear drainage_gear = 10;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        DrainageGear, DrainageGear.Builder, DrainageGearOrBuilder>
        getDrainageGearFieldBuilder() {
      if (drainageGearBuilder_ == null) {
        if (!(payloadCase_ == 10)) {
          payload_ = DrainageGear.getDefaultInstance();
        }
        drainageGearBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            DrainageGear, DrainageGear.Builder, DrainageGearOrBuilder>(
                (DrainageGear) payload_,
                getParentForChildren(),
                isClean());
        payload_ = null;
      }
      payloadCase_ = 10;
      onChanged();;
      return drainageGearBuilder_;
    }

    /**
     * Lazy field builder for field 11, PetColorConfig.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        PetColorConfig, PetColorConfig.Builder, PetColorConfigOrBuilder> petColorBuilder_;
    /**
     * <code>.PetColorConfig pet_color = 11;</code>
     * @return Whether the petColor field is set.
     */
    @java.lang.Override
    public boolean hasPetColor() {
      return payloadCase_ == 11;
    }
    /**
     * <code>.PetColorConfig pet_color = 11;</code>
     * @return The petColor.
     */
    @java.lang.Override
    public PetColorConfig getPetColor() {
      if (petColorBuilder_ == null) {
        if (payloadCase_ == 11) {
          return (PetColorConfig) payload_;
        }
        return PetColorConfig.getDefaultInstance();
      } else {
        if (payloadCase_ == 11) {
          return petColorBuilder_.getMessage();
        }
        return PetColorConfig.getDefaultInstance();
      }
    }
    /**
     * <code>.PetColorConfig pet_color = 11;</code>
     */
    public Builder setPetColor(PetColorConfig value) {
      if (petColorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload_ = value;
        onChanged();
      } else {
        petColorBuilder_.setMessage(value);
      }
      payloadCase_ = 11;
      return this;
    }
    /**
     * <code>.PetColorConfig pet_color = 11;</code>
     */
    public Builder setPetColor(
        PetColorConfig.Builder builderForValue) {
      if (petColorBuilder_ == null) {
        payload_ = builderForValue.build();
        onChanged();
      } else {
        petColorBuilder_.setMessage(builderForValue.build());
      }
      payloadCase_ = 11;
      return this;
    }
    /**
     * <code>.PetColorConfig pet_color = 11;</code>
     */
    public Builder mergePetColor(PetColorConfig value) {
      if (petColorBuilder_ == null) {
        // Merges into a held non-default PetColorConfig; otherwise value replaces the payload.
        if (payloadCase_ == 11 &&
            payload_ != PetColorConfig.getDefaultInstance()) {
          payload_ = PetColorConfig.newBuilder((PetColorConfig) payload_)
              .mergeFrom(value).buildPartial();
        } else {
          payload_ = value;
        }
        onChanged();
      } else {
        if (payloadCase_ == 11) {
          petColorBuilder_.mergeFrom(value);
        }
        petColorBuilder_.setMessage(value);
      }
      payloadCase_ = 11;
      return this;
    }
    /**
     * <code>.PetColorConfig pet_color = 11;</code>
     */
    public Builder clearPetColor() {
      if (petColorBuilder_ == null) {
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
        petColorBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.PetColorConfig pet_color = 11;</code>
     */
    public PetColorConfig.Builder getPetColorBuilder() {
      // Selects field 11 and returns its builder, discarding any other alternative.
      return getPetColorFieldBuilder().getBuilder();
    }
    /**
     * <code>.PetColorConfig pet_color = 11;</code>
     */
    @java.lang.Override
    public PetColorConfigOrBuilder getPetColorOrBuilder() {
      if ((payloadCase_ == 11) && (petColorBuilder_ != null)) {
        return petColorBuilder_.getMessageOrBuilder();
      } else {
        if (payloadCase_ == 11) {
          return (PetColorConfig) payload_;
        }
        return PetColorConfig.getDefaultInstance();
      }
    }
    /**
     * <code>.PetColorConfig pet_color = 11;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        PetColorConfig, PetColorConfig.Builder, PetColorConfigOrBuilder>
        getPetColorFieldBuilder() {
      if (petColorBuilder_ == null) {
        if (!(payloadCase_ == 11)) {
          payload_ = PetColorConfig.getDefaultInstance();
        }
        petColorBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            PetColorConfig, PetColorConfig.Builder, PetColorConfigOrBuilder>(
                (PetColorConfig) payload_,
                getParentForChildren(),
                isClean());
        payload_ = null;
      }
      payloadCase_ = 11;
      onChanged();;
      return petColorBuilder_;
    }

    /**
     * Lazy field builder for field 12, LedQuietMode.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        LedQuietMode, LedQuietMode.Builder, LedQuietModeOrBuilder> ledQuietBuilder_;
    /**
     * <code>.LedQuietMode led_quiet = 12;</code>
     * @return Whether the ledQuiet field is set.
     */
    @java.lang.Override
    public boolean hasLedQuiet() {
      return payloadCase_ == 12;
    }
    /**
     * <code>.LedQuietMode led_quiet = 12;</code>
     * @return The ledQuiet.
     */
    @java.lang.Override
    public LedQuietMode getLedQuiet() {
      if (ledQuietBuilder_ == null) {
        if (payloadCase_ == 12) {
          return (LedQuietMode) payload_;
        }
        return LedQuietMode.getDefaultInstance();
      } else {
        if (payloadCase_ == 12) {
          return ledQuietBuilder_.getMessage();
        }
        return LedQuietMode.getDefaultInstance();
      }
    }
    /**
     * <code>.LedQuietMode led_quiet = 12;</code>
     */
    public Builder setLedQuiet(LedQuietMode value) {
      if (ledQuietBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload_ = value;
        onChanged();
      } else {
        ledQuietBuilder_.setMessage(value);
      }
      payloadCase_ = 12;
      return this;
    }
    /**
     * <code>.LedQuietMode led_quiet = 12;</code>
     */
    public Builder setLedQuiet(
        LedQuietMode.Builder builderForValue) {
      if (ledQuietBuilder_ == null) {
        payload_ = builderForValue.build();
        onChanged();
      } else {
        ledQuietBuilder_.setMessage(builderForValue.build());
      }
      payloadCase_ = 12;
      return this;
    }
    /**
     * <code>.LedQuietMode led_quiet = 12;</code>
     */
    public Builder mergeLedQuiet(LedQuietMode value) {
      if (ledQuietBuilder_ == null) {
        // Merges into a held non-default LedQuietMode; otherwise value replaces the payload.
        if (payloadCase_ == 12 &&
            payload_ != LedQuietMode.getDefaultInstance()) {
          payload_ = LedQuietMode.newBuilder((LedQuietMode) payload_)
              .mergeFrom(value).buildPartial();
        } else {
          payload_ = value;
        }
        onChanged();
      } else {
        if (payloadCase_ == 12) {
          ledQuietBuilder_.mergeFrom(value);
        }
        ledQuietBuilder_.setMessage(value);
      }
      payloadCase_ = 12;
      return this;
    }
    /**
     * <code>.LedQuietMode led_quiet = 12;</code>
     */
    public Builder clearLedQuiet() {
      if (ledQuietBuilder_ == null) {
        if (payloadCase_ == 12) {
          payloadCase_ = 0;
          payload_ = null;
          onChanged();
        }
      } else {
        if (payloadCase_ == 12) {
          payloadCase_ = 0;
          payload_ = null;
        }
        ledQuietBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.LedQuietMode led_quiet = 12;</code>
     */
    public LedQuietMode.Builder getLedQuietBuilder() {
      // Selects field 12 and returns its builder, discarding any other alternative.
      return getLedQuietFieldBuilder().getBuilder();
    }
    /**
     * <code>.LedQuietMode led_quiet = 12;</code>
     */
    @java.lang.Override
    public LedQuietModeOrBuilder getLedQuietOrBuilder() {
      if ((payloadCase_ == 12) && (ledQuietBuilder_ != null)) {
        return ledQuietBuilder_.getMessageOrBuilder();
      } else {
        if (payloadCase_ == 12) {
          return (LedQuietMode) payload_;
        }
        return LedQuietMode.getDefaultInstance();
      }
    }
    /**
     * <code>.LedQuietMode led_quiet = 12;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        LedQuietMode, LedQuietMode.Builder, LedQuietModeOrBuilder>
        getLedQuietFieldBuilder() {
      if (ledQuietBuilder_ == null) {
        if (!(payloadCase_ == 12)) {
          payload_ = LedQuietMode.getDefaultInstance();
        }
        ledQuietBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            LedQuietMode, LedQuietMode.Builder, LedQuietModeOrBuilder>(
                (LedQuietMode) payload_,
                getParentForChildren(),
                isClean());
        payload_ = null;
      }
      payloadCase_ = 12;
      onChanged();;
      return ledQuietBuilder_;
    }
    /**
     * The override only makes this final. The base builder keeps the set, and buildPartial passes
     * it on to the new message.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Also final; the base builder merges the given set into its own, which is how mergeFrom keeps
     * another message's unknown fields.
     */
    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:PetDrinkingFountain)
  }

  // @@protoc_insertion_point(class_scope:PetDrinkingFountain)
  private static final PetDrinkingFountain DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so it holds no payload and no unknown fields.
    // newBuilder starts from it, and mergeFrom and toBuilder use it for their identity shortcuts.
    DEFAULT_INSTANCE = new PetDrinkingFountain();
  }

  /**
   * Returns the shared empty instance, the same object on every call.
   */
  public static PetDrinkingFountain getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Deprecated as a public field in favour of parser(). parsePartialFrom returns the message
   * without checking isInitialized, leaving that check to the parseFrom wrappers.
   */
  @java.lang.Deprecated public static final com.google.protobuf.Parser<PetDrinkingFountain>
      PARSER = new com.google.protobuf.AbstractParser<PetDrinkingFountain>() {
    @java.lang.Override
    public PetDrinkingFountain parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Delegates to the parsing constructor, which throws with the partial message attached when
      // the input is malformed.
      return new PetDrinkingFountain(input, extensionRegistry);
    }
  };

  /**
   * Returns the same PARSER instance that the static parseFrom methods use.
   */
  public static com.google.protobuf.Parser<PetDrinkingFountain> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<PetDrinkingFountain> getParserForType() {
    // Lets generic code parse this type through any message instance.
    return PARSER;
  }

  @java.lang.Override
  public PetDrinkingFountain getDefaultInstanceForType() {
    // Every instance reports the same shared empty default.
    return DEFAULT_INSTANCE;
  }

}
