/*
 * Represents one status report as an immutable protobuf message with eighteen fields, and nests a
 * List message that carries a repeated sequence of such reports. Incoming bytes go through PARSER,
 * whose parsePartialFrom runs the streaming constructor. That constructor fills the private fields
 * and sets one presence bit per field in bitField0_, and has*, writeTo, getSerializedSize, equals
 * and hashCode all read those bits. Changes are made on a Builder, which keeps each sub-message
 * either as a plain value or inside a field builder that it creates on first need. buildPartial
 * copies values and presence bits into a new message, and build also rejects a result that lacks
 * any of the four sub-messages isInitialized insists on.
 */
package com.evvivo.smart.protobuf.hiigge.pi3501;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.evvivo.smart.protobuf.CommonProtos;
import com.evvivo.smart.protobuf.SystemProtos;

import java.io.IOException;

/**
 * Protobuf type {@code PetDrinkingFountainStatus}
 */
public final class PetDrinkingFountainStatus extends
    GeneratedMessageV3 implements
    PetDrinkingFountainStatusOrBuilder {
private static final long serialVersionUID = 0L;
  // Use PetDrinkingFountainStatus.newBuilder() to construct.
  private PetDrinkingFountainStatus(GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial reaches this constructor; the superclass takes the builder's unknown
    // fields, and buildPartial then assigns every field and bitField0_ directly on the new
    // instance.
    super(builder);
  }
  /**
   * Sets up the all-defaults state used by DEFAULT_INSTANCE and as the starting point of the
   * parsing constructor; bitField0_ stays 0, so no has* method reports a field, and message fields
   * stay null so their getters fall back to each type's default instance.
   */
  private PetDrinkingFountainStatus() {
    timestamp_ = 0L;
    waterQualityAbnormal_ = false;
    waterVolumeLow_ = false;
    filterExpired_ = false;
    quietModeEnabled_ = false;
    // Enum fields hold raw wire numbers rather than OptionalSwitcher constants; the getters
    // convert them on every call.
    scourMode_ = 0;
    childLockMode_ = 0;
    longEnduranceMode_ = 0;
    waterPumpBlock_ = false;
    ledQuietEnabled_ = false;
  }

  /**
   * The unmatched tags kept here are written back out by writeTo and compared by equals, so they
   * survive a parse and re-serialize round trip.
   */
  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 or until parseUnknownField reports an end-group tag. Each tag is the
   * field number times 8 plus the wire type, so 10 is field 1 length-delimited (1*8+2) and 48 is
   * field 6 varint (6*8+0); every case below follows that rule.
   */
  private PetDrinkingFountainStatus(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the all-defaults state, so fields absent from the input read as defaults and
    // keep their presence bits clear.
    this();
    // Collects unrecognized tags and out-of-range enum numbers; it is built in finally, so even a
    // failed parse leaves a complete set on the partial message.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which stops the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Unrecognized tags are copied into unknownFields; parseUnknownField returns false on an
          // end-group tag, which also ends this message.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Field 1 (1*8+2 = 10). If field 1 already appeared earlier in the same input, the new
          // occurrence is merged into the earlier value rather than replacing it, which is
          // protobuf's rule for a singular message field seen twice.
          case 10: {
            DrainageMode.Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = drainageMode_.toBuilder();
            }
            // readMessage reads the length prefix, then parses exactly that many bytes as a
            // sub-message with the given parser and registry.
            drainageMode_ = input.readMessage(DrainageMode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(drainageMode_);
              drainageMode_ = subBuilder.buildPartial();
            }
            // The presence bit for field 1 is 0x2 because 0x1 belongs to the timestamp field.
            bitField0_ |= 0x00000002;
            break;
          }
          // Field 2 (2*8+2 = 18), merged with any earlier occurrence in the same way as field 1.
          case 18: {
            SystemProtos.DeviceStatus.Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = battery_.toBuilder();
            }
            battery_ = input.readMessage(SystemProtos.DeviceStatus.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(battery_);
              battery_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          // Field 3 (3*8+2 = 26), merged with any earlier occurrence.
          case 26: {
            SystemProtos.QuietMode.Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = quietMode_.toBuilder();
            }
            quietMode_ = input.readMessage(SystemProtos.QuietMode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(quietMode_);
              quietMode_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          // Field 4 (4*8+2 = 34), merged with any earlier occurrence.
          case 34: {
            FilterElement.Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = filterElement_.toBuilder();
            }
            filterElement_ = input.readMessage(FilterElement.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(filterElement_);
              filterElement_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
          // Field 5 (5*8+2 = 42), merged with any earlier occurrence.
          case 42: {
            WaterQuality.Builder subBuilder = null;
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subBuilder = waterQuality_.toBuilder();
            }
            waterQuality_ = input.readMessage(WaterQuality.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(waterQuality_);
              waterQuality_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000020;
            break;
          }
          // Field 6 as a varint bool (6*8+0 = 48); unlike the message fields, a repeated
          // occurrence simply overwrites, so the last value wins.
          case 48: {
            bitField0_ |= 0x00000040;
            waterQualityAbnormal_ = input.readBool();
            break;
          }
          // Field 7 (7*8 = 56); the last occurrence wins.
          case 56: {
            bitField0_ |= 0x00000080;
            waterVolumeLow_ = input.readBool();
            break;
          }
          // Field 8 (8*8 = 64); the last occurrence wins.
          case 64: {
            bitField0_ |= 0x00000100;
            filterExpired_ = input.readBool();
            break;
          }
          // Field 9 (9*8 = 72), a flag kept apart from the field 3 sub-message; the last
          // occurrence wins.
          case 72: {
            bitField0_ |= 0x00000200;
            quietModeEnabled_ = input.readBool();
            break;
          }
          // Field 10 (10*8 = 80). valueOf returns null for a number OptionalSwitcher does not
          // define. Such a number is kept as a varint under field 10 in unknownFields and the
          // presence bit stays clear, so hasScourMode is false, yet writeTo still re-emits the
          // number.
          case 80: {
            int rawValue = input.readEnum();
            CommonProtos.OptionalSwitcher value = CommonProtos.OptionalSwitcher.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(10, rawValue);
            } else {
              bitField0_ |= 0x00000400;
              scourMode_ = rawValue;
            }
            break;
          }
          // Field 11 (11*8 = 88), with the same handling of undefined numbers, which are filed
          // under 11.
          case 88: {
            int rawValue = input.readEnum();
            CommonProtos.OptionalSwitcher value = CommonProtos.OptionalSwitcher.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(11, rawValue);
            } else {
              bitField0_ |= 0x00000800;
              childLockMode_ = rawValue;
            }
            break;
          }
          // Field 12 (12*8 = 96); undefined numbers are filed under 12 in unknownFields.
          case 96: {
            int rawValue = input.readEnum();
            CommonProtos.OptionalSwitcher value = CommonProtos.OptionalSwitcher.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(12, rawValue);
            } else {
              bitField0_ |= 0x00001000;
              longEnduranceMode_ = rawValue;
            }
            break;
          }
          // Field 13 (13*8+2 = 106), merged with any earlier occurrence like the other
          // sub-messages.
          case 106: {
            DrainageGear.Builder subBuilder = null;
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
              subBuilder = drainageGear_.toBuilder();
            }
            drainageGear_ = input.readMessage(DrainageGear.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(drainageGear_);
              drainageGear_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00002000;
            break;
          }
          // Field 15 (15*8+0 = 120), a bool whose last occurrence wins; its presence bit is 0x4000
          // because bits follow declaration order, not field numbers.
          case 120: {
            bitField0_ |= 0x00004000;
            waterPumpBlock_ = input.readBool();
            break;
          }
          // Field 16 (16*8+2 = 130); from this field on, the tag exceeds 127 and takes two varint
          // bytes, which readTag decodes without special handling.
          case 130: {
            PetColorConfig.Builder subBuilder = null;
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
              subBuilder = petColor_.toBuilder();
            }
            petColor_ = input.readMessage(PetColorConfig.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(petColor_);
              petColor_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00008000;
            break;
          }
          // Field 17 (17*8+2 = 138), merged with any earlier occurrence.
          case 138: {
            LedQuietMode.Builder subBuilder = null;
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
              subBuilder = ledQuiet_.toBuilder();
            }
            ledQuiet_ = input.readMessage(LedQuietMode.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(ledQuiet_);
              ledQuiet_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00010000;
            break;
          }
          // Field 18 (18*8 = 144), a bool whose last occurrence wins.
          case 144: {
            bitField0_ |= 0x00020000;
            ledQuietEnabled_ = input.readBool();
            break;
          }
          // Field 255 as a varint (255*8+0 = 2040). It is read as an unsigned 64-bit value into a
          // signed long, so values above Long.MAX_VALUE come back negative.
          case 2040: {
            bitField0_ |= 0x00000001;
            timestamp_ = input.readUInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception, so a caller such as
      // Builder.mergeFrom can still merge whatever was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped in the protocol exception type the constructor declares,
      // and they carry the same partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so the partial message attached above also has its
      // unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The descriptor comes from the outer file class; hashCode mixes it in through
   * getDescriptorForType, and the reflective accessors are keyed on it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_descriptor;
  }

  /**
   * Binds reflective access such as getField and setField by descriptor to this class and its
   * Builder; ensureFieldAccessorsInitialized prepares the table on first use.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PetDrinkingFountainStatus.class, Builder.class);
  }

  /**
   * Holds one presence bit per field: 0x1 for timestamp (field 255), then 0x2 through 0x20000 for
   * fields 1 to 13 and 15 to 18 in order, so field 15 has 0x4000. The has* methods, writeTo,
   * getSerializedSize, equals and hashCode use these bits alone to decide whether a field counts.
   */
  private int bitField0_;
  public static final int DRAINAGE_MODE_FIELD_NUMBER = 1;
  /**
   * Null until the field is parsed or built in; the getters below substitute DrainageMode's
   * default instance, so callers get a non-null value.
   */
  private DrainageMode drainageMode_;
  @java.lang.Override
  public boolean hasDrainageMode() {
    // True only if field 1 was present in the input or set on a builder; a present but empty
    // sub-message still counts.
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @java.lang.Override
  public DrainageMode getDrainageMode() {
    // Returns the default instance when the field is absent, so only hasDrainageMode can tell
    // "absent" apart from "present with default contents".
    return drainageMode_ == null ? DrainageMode.getDefaultInstance() : drainageMode_;
  }
  @java.lang.Override
  public DrainageModeOrBuilder getDrainageModeOrBuilder() {
    // Returns the same object as getDrainageMode, because a built message offers no editable view.
    return drainageMode_ == null ? DrainageMode.getDefaultInstance() : drainageMode_;
  }

  public static final int BATTERY_FIELD_NUMBER = 2;
  /**
   * Field 2, typed as the shared DeviceStatus message from SystemProtos; it stays null until
   * present.
   */
  private SystemProtos.DeviceStatus battery_;
  @java.lang.Override
  public boolean hasBattery() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @java.lang.Override
  public SystemProtos.DeviceStatus getBattery() {
    // The default instance stands in for an absent value, as it does for field 1.
    return battery_ == null ? SystemProtos.DeviceStatus.getDefaultInstance() : battery_;
  }
  @java.lang.Override
  public SystemProtos.DeviceStatusOrBuilder getBatteryOrBuilder() {
    return battery_ == null ? SystemProtos.DeviceStatus.getDefaultInstance() : battery_;
  }

  public static final int QUIET_MODE_FIELD_NUMBER = 3;
  /**
   * Field 3, the shared QuietMode message; isInitialized requires it, together with fields 1, 2
   * and 4.
   */
  private SystemProtos.QuietMode quietMode_;
  @java.lang.Override
  public boolean hasQuietMode() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  @java.lang.Override
  public SystemProtos.QuietMode getQuietMode() {
    return quietMode_ == null ? SystemProtos.QuietMode.getDefaultInstance() : quietMode_;
  }
  @java.lang.Override
  public SystemProtos.QuietModeOrBuilder getQuietModeOrBuilder() {
    return quietMode_ == null ? SystemProtos.QuietMode.getDefaultInstance() : quietMode_;
  }

  public static final int FILTER_ELEMENT_FIELD_NUMBER = 4;
  /**
   * Field 4, the last of the four sub-messages isInitialized insists on.
   */
  private FilterElement filterElement_;
  @java.lang.Override
  public boolean hasFilterElement() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  @java.lang.Override
  public FilterElement getFilterElement() {
    return filterElement_ == null ? FilterElement.getDefaultInstance() : filterElement_;
  }
  @java.lang.Override
  public FilterElementOrBuilder getFilterElementOrBuilder() {
    return filterElement_ == null ? FilterElement.getDefaultInstance() : filterElement_;
  }

  public static final int WATER_QUALITY_FIELD_NUMBER = 5;
  /**
   * Field 5; isInitialized does not require it and checks its completeness only when it is
   * present.
   */
  private WaterQuality waterQuality_;
  @java.lang.Override
  public boolean hasWaterQuality() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  @java.lang.Override
  public WaterQuality getWaterQuality() {
    return waterQuality_ == null ? WaterQuality.getDefaultInstance() : waterQuality_;
  }
  @java.lang.Override
  public WaterQualityOrBuilder getWaterQualityOrBuilder() {
    return waterQuality_ == null ? WaterQuality.getDefaultInstance() : waterQuality_;
  }

  public static final int WATER_QUALITY_ABNORMAL_FIELD_NUMBER = 6;
  /**
   * Bools default to false, so a false result from getWaterQualityAbnormal does not show whether
   * field 6 was sent; hasWaterQualityAbnormal does.
   */
  private boolean waterQualityAbnormal_;
  @java.lang.Override
  public boolean hasWaterQualityAbnormal() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  @java.lang.Override
  public boolean getWaterQualityAbnormal() {
    return waterQualityAbnormal_;
  }

  public static final int WATER_VOLUME_LOW_FIELD_NUMBER = 7;
  /**
   * Field 7 with presence bit 0x80; same false-versus-absent rule as field 6.
   */
  private boolean waterVolumeLow_;
  @java.lang.Override
  public boolean hasWaterVolumeLow() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  @java.lang.Override
  public boolean getWaterVolumeLow() {
    return waterVolumeLow_;
  }

  public static final int FILTER_EXPIRED_FIELD_NUMBER = 8;
  /**
   * Field 8 with presence bit 0x100.
   */
  private boolean filterExpired_;
  @java.lang.Override
  public boolean hasFilterExpired() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  @java.lang.Override
  public boolean getFilterExpired() {
    return filterExpired_;
  }

  public static final int QUIET_MODE_ENABLED_FIELD_NUMBER = 9;
  /**
   * Field 9, a plain flag that is independent of the field 3 QuietMode sub-message; either one may
   * be present without the other.
   */
  private boolean quietModeEnabled_;
  @java.lang.Override
  public boolean hasQuietModeEnabled() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  @java.lang.Override
  public boolean getQuietModeEnabled() {
    return quietModeEnabled_;
  }

  public static final int SCOUR_MODE_FIELD_NUMBER = 10;
  /**
   * Raw number of field 10; the parser stores only numbers OptionalSwitcher defines, and
   * Builder.setScourMode stores getNumber() of a constant.
   */
  private int scourMode_;
  @java.lang.Override public boolean hasScourMode() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  @java.lang.Override public CommonProtos.OptionalSwitcher getScourMode() {
    // valueOf(int) is marked deprecated, hence the suppression; a null result, meaning a number
    // with no constant, is reported as NO_FEATURE.
    @SuppressWarnings("deprecation")
    CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(scourMode_);
    return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
  }

  public static final int CHILD_LOCK_MODE_FIELD_NUMBER = 11;
  /**
   * Field 11, stored and converted exactly as scourMode_ is.
   */
  private int childLockMode_;
  @java.lang.Override public boolean hasChildLockMode() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  @java.lang.Override public CommonProtos.OptionalSwitcher getChildLockMode() {
    @SuppressWarnings("deprecation")
    CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(childLockMode_);
    return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
  }

  public static final int LONG_ENDURANCE_MODE_FIELD_NUMBER = 12;
  /**
   * Field 12, stored and converted exactly as scourMode_ is.
   */
  private int longEnduranceMode_;
  @java.lang.Override public boolean hasLongEnduranceMode() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  @java.lang.Override public CommonProtos.OptionalSwitcher getLongEnduranceMode() {
    @SuppressWarnings("deprecation")
    CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(longEnduranceMode_);
    return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
  }

  public static final int DRAINAGE_GEAR_FIELD_NUMBER = 13;
  /**
   * Field 13; isInitialized checks it only when it is present.
   */
  private DrainageGear drainageGear_;
  @java.lang.Override
  public boolean hasDrainageGear() {
    return ((bitField0_ & 0x00002000) == 0x00002000);
  }
  @java.lang.Override
  public DrainageGear getDrainageGear() {
    return drainageGear_ == null ? DrainageGear.getDefaultInstance() : drainageGear_;
  }
  @java.lang.Override
  public DrainageGearOrBuilder getDrainageGearOrBuilder() {
    return drainageGear_ == null ? DrainageGear.getDefaultInstance() : drainageGear_;
  }

  public static final int WATER_PUMP_BLOCK_FIELD_NUMBER = 15;
  /**
   * Field 15 with presence bit 0x4000, one bit after field 13's 0x2000.
   */
  private boolean waterPumpBlock_;
  @java.lang.Override
  public boolean hasWaterPumpBlock() {
    return ((bitField0_ & 0x00004000) == 0x00004000);
  }
  @java.lang.Override
  public boolean getWaterPumpBlock() {
    return waterPumpBlock_;
  }

  public static final int PET_COLOR_FIELD_NUMBER = 16;
  /**
   * Field 16; isInitialized checks it only when it is present.
   */
  private PetColorConfig petColor_;
  @java.lang.Override
  public boolean hasPetColor() {
    return ((bitField0_ & 0x00008000) == 0x00008000);
  }
  @java.lang.Override
  public PetColorConfig getPetColor() {
    return petColor_ == null ? PetColorConfig.getDefaultInstance() : petColor_;
  }
  @java.lang.Override
  public PetColorConfigOrBuilder getPetColorOrBuilder() {
    return petColor_ == null ? PetColorConfig.getDefaultInstance() : petColor_;
  }

  public static final int LED_QUIET_FIELD_NUMBER = 17;
  /**
   * Field 17, a sub-message kept apart from the field 18 flag.
   */
  private LedQuietMode ledQuiet_;
  @java.lang.Override
  public boolean hasLedQuiet() {
    return ((bitField0_ & 0x00010000) == 0x00010000);
  }
  @java.lang.Override
  public LedQuietMode getLedQuiet() {
    return ledQuiet_ == null ? LedQuietMode.getDefaultInstance() : ledQuiet_;
  }
  @java.lang.Override
  public LedQuietModeOrBuilder getLedQuietOrBuilder() {
    return ledQuiet_ == null ? LedQuietMode.getDefaultInstance() : ledQuiet_;
  }

  public static final int LED_QUIET_ENABLED_FIELD_NUMBER = 18;
  /**
   * Field 18 with presence bit 0x20000, the highest bit in use.
   */
  private boolean ledQuietEnabled_;
  @java.lang.Override
  public boolean hasLedQuietEnabled() {
    return ((bitField0_ & 0x00020000) == 0x00020000);
  }
  @java.lang.Override
  public boolean getLedQuietEnabled() {
    return ledQuietEnabled_;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 255;
  /**
   * Field 255, held in bit 0x1; writeTo emits it last because it has the highest field number.
   */
  private long timestamp_;
  @java.lang.Override
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @java.lang.Override
  public long getTimestamp() {
    return timestamp_;
  }

  /**
   * Caches isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching works
   * because no field changes after construction.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    // A cached answer returns at once.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The four presence checks come first, so a missing required sub-message fails whatever the
    // other fields hold.
    if (!hasDrainageMode()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasBattery()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasQuietMode()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasFilterElement()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Each required sub-message must then be complete itself; the getters return the stored value
    // here because the presence checks above passed.
    if (!getDrainageMode().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getBattery().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getQuietMode().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getFilterElement().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Optional sub-messages are checked only when present, so an absent one never causes a
    // failure.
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
    // The success is cached so later calls skip the walk.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes present fields in ascending field-number order: 1 to 13, 15 to 18, then 255, followed
    // by unknown fields. Absent fields write nothing, whatever their stored value.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(1, getDrainageMode());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(2, getBattery());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(3, getQuietMode());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(4, getFilterElement());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeMessage(5, getWaterQuality());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBool(6, waterQualityAbnormal_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBool(7, waterVolumeLow_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBool(8, filterExpired_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeBool(9, quietModeEnabled_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      // Writes the stored raw number; numbers the parser did not recognize never reach this field,
      // because they sit in unknownFields.
      output.writeEnum(10, scourMode_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeEnum(11, childLockMode_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeEnum(12, longEnduranceMode_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      output.writeMessage(13, getDrainageGear());
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      output.writeBool(15, waterPumpBlock_);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      output.writeMessage(16, getPetColor());
    }
    if (((bitField0_ & 0x00010000) == 0x00010000)) {
      output.writeMessage(17, getLedQuiet());
    }
    if (((bitField0_ & 0x00020000) == 0x00020000)) {
      output.writeBool(18, ledQuietEnabled_);
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Field 255 costs two tag bytes, because 2040 needs two 7-bit varint groups, plus the varint
      // of timestamp_, which takes up to ten bytes for large or negative values.
      output.writeUInt64(255, timestamp_);
    }
    // Unknown fields, including unrecognized enum numbers, go after all known ones, so
    // re-serializing may reorder them relative to the original input.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 in the base class; the computed size is cached because the message
    // cannot change afterwards.
    int size = memoizedSize;
    if (size != -1) return size;

    // Example: a message holding only timestamp 1 costs 2 tag bytes plus 1 value byte, so this
    // method returns 3.
    size = 0;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // A message entry counts its tag, its length prefix and its body; computeMessageSize relies
      // on the sub-message's own cached size.
      size += CodedOutputStream.computeMessageSize(1, getDrainageMode());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeMessageSize(2, getBattery());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeMessageSize(3, getQuietMode());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream.computeMessageSize(4, getFilterElement());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeMessageSize(5, getWaterQuality());
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      // A bool field with a one-byte tag costs 2 bytes in total, tag plus value; this holds for
      // fields 6 to 9 and 15.
      size += CodedOutputStream.computeBoolSize(6, waterQualityAbnormal_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream.computeBoolSize(7, waterVolumeLow_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream.computeBoolSize(8, filterExpired_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream.computeBoolSize(9, quietModeEnabled_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream.computeEnumSize(10, scourMode_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream.computeEnumSize(11, childLockMode_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream.computeEnumSize(12, longEnduranceMode_);
    }
    if (((bitField0_ & 0x00002000) == 0x00002000)) {
      size += CodedOutputStream.computeMessageSize(13, getDrainageGear());
    }
    if (((bitField0_ & 0x00004000) == 0x00004000)) {
      size += CodedOutputStream.computeBoolSize(15, waterPumpBlock_);
    }
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      size += CodedOutputStream.computeMessageSize(16, getPetColor());
    }
    if (((bitField0_ & 0x00010000) == 0x00010000)) {
      size += CodedOutputStream.computeMessageSize(17, getLedQuiet());
    }
    if (((bitField0_ & 0x00020000) == 0x00020000)) {
      // Field 18's tag, 144, exceeds 127, so this bool costs 3 bytes.
      size += CodedOutputStream.computeBoolSize(18, ledQuietEnabled_);
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream.computeUInt64Size(255, timestamp_);
    }
    // Unknown fields add their own serialized length, which keeps the total equal to the bytes
    // writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    // Identity gives an immediate true; an argument of another type goes to the base class's
    // general Message comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof PetDrinkingFountainStatus)) {
      return super.equals(obj);
    }
    PetDrinkingFountainStatus other = (PetDrinkingFountainStatus) obj;

    // Fields must match on presence first, and values are compared only when both messages have
    // the field, so two absent fields count as equal whatever their stored values. Timestamp is
    // checked first here, although writeTo emits it last.
    if (hasTimestamp() != other.hasTimestamp()) return false;
    if (hasTimestamp()) {
      if (getTimestamp()
          != other.getTimestamp()) return false;
    }
    if (hasDrainageMode() != other.hasDrainageMode()) return false;
    if (hasDrainageMode()) {
      if (!getDrainageMode()
          .equals(other.getDrainageMode())) return false;
    }
    if (hasBattery() != other.hasBattery()) return false;
    if (hasBattery()) {
      if (!getBattery()
          .equals(other.getBattery())) return false;
    }
    if (hasQuietMode() != other.hasQuietMode()) return false;
    if (hasQuietMode()) {
      if (!getQuietMode()
          .equals(other.getQuietMode())) return false;
    }
    if (hasFilterElement() != other.hasFilterElement()) return false;
    if (hasFilterElement()) {
      if (!getFilterElement()
          .equals(other.getFilterElement())) return false;
    }
    if (hasWaterQuality() != other.hasWaterQuality()) return false;
    if (hasWaterQuality()) {
      if (!getWaterQuality()
          .equals(other.getWaterQuality())) return false;
    }
    if (hasWaterQualityAbnormal() != other.hasWaterQualityAbnormal()) return false;
    if (hasWaterQualityAbnormal()) {
      if (getWaterQualityAbnormal()
          != other.getWaterQualityAbnormal()) return false;
    }
    if (hasWaterVolumeLow() != other.hasWaterVolumeLow()) return false;
    if (hasWaterVolumeLow()) {
      if (getWaterVolumeLow()
          != other.getWaterVolumeLow()) return false;
    }
    if (hasFilterExpired() != other.hasFilterExpired()) return false;
    if (hasFilterExpired()) {
      if (getFilterExpired()
          != other.getFilterExpired()) return false;
    }
    if (hasQuietModeEnabled() != other.hasQuietModeEnabled()) return false;
    if (hasQuietModeEnabled()) {
      if (getQuietModeEnabled()
          != other.getQuietModeEnabled()) return false;
    }
    if (hasScourMode() != other.hasScourMode()) return false;
    if (hasScourMode()) {
      // Enum fields compare their raw stored numbers, not OptionalSwitcher constants.
      if (scourMode_ != other.scourMode_) return false;
    }
    if (hasChildLockMode() != other.hasChildLockMode()) return false;
    if (hasChildLockMode()) {
      if (childLockMode_ != other.childLockMode_) return false;
    }
    if (hasLongEnduranceMode() != other.hasLongEnduranceMode()) return false;
    if (hasLongEnduranceMode()) {
      if (longEnduranceMode_ != other.longEnduranceMode_) return false;
    }
    if (hasDrainageGear() != other.hasDrainageGear()) return false;
    if (hasDrainageGear()) {
      if (!getDrainageGear()
          .equals(other.getDrainageGear())) return false;
    }
    if (hasWaterPumpBlock() != other.hasWaterPumpBlock()) return false;
    if (hasWaterPumpBlock()) {
      if (getWaterPumpBlock()
          != other.getWaterPumpBlock()) return false;
    }
    if (hasPetColor() != other.hasPetColor()) return false;
    if (hasPetColor()) {
      if (!getPetColor()
          .equals(other.getPetColor())) return false;
    }
    if (hasLedQuiet() != other.hasLedQuiet()) return false;
    if (hasLedQuiet()) {
      if (!getLedQuiet()
          .equals(other.getLedQuiet())) return false;
    }
    if (hasLedQuietEnabled() != other.hasLedQuietEnabled()) return false;
    if (hasLedQuietEnabled()) {
      if (getLedQuietEnabled()
          != other.getLedQuietEnabled()) return false;
    }
    // Unknown fields count as well: two messages that differ only in an unrecognized tag are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // memoizedHashCode is 0 until computed, so a hash that happens to come out as 0 is recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each present field as its number times 37 and its value times
    // 53, and finally the unknown fields times 29. Absent fields add nothing, which matches
    // equals. Example: with only field 6 set to true, the steps after the descriptor add 6 and
    // then hashBoolean(true), which is 1231.
    int hash = 41;
    hash = (19 * hash) + getDescriptorForType().hashCode();
    if (hasTimestamp()) {
      hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
      // hashLong folds the 64-bit timestamp into an int by combining its high and low halves.
      hash = (53 * hash) + Internal.hashLong(
          getTimestamp());
    }
    if (hasDrainageMode()) {
      hash = (37 * hash) + DRAINAGE_MODE_FIELD_NUMBER;
      hash = (53 * hash) + getDrainageMode().hashCode();
    }
    if (hasBattery()) {
      hash = (37 * hash) + BATTERY_FIELD_NUMBER;
      hash = (53 * hash) + getBattery().hashCode();
    }
    if (hasQuietMode()) {
      hash = (37 * hash) + QUIET_MODE_FIELD_NUMBER;
      hash = (53 * hash) + getQuietMode().hashCode();
    }
    if (hasFilterElement()) {
      hash = (37 * hash) + FILTER_ELEMENT_FIELD_NUMBER;
      hash = (53 * hash) + getFilterElement().hashCode();
    }
    if (hasWaterQuality()) {
      hash = (37 * hash) + WATER_QUALITY_FIELD_NUMBER;
      hash = (53 * hash) + getWaterQuality().hashCode();
    }
    if (hasWaterQualityAbnormal()) {
      hash = (37 * hash) + WATER_QUALITY_ABNORMAL_FIELD_NUMBER;
      // hashBoolean maps true to 1231 and false to 1237, as Boolean.hashCode does.
      hash = (53 * hash) + Internal.hashBoolean(
          getWaterQualityAbnormal());
    }
    if (hasWaterVolumeLow()) {
      hash = (37 * hash) + WATER_VOLUME_LOW_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getWaterVolumeLow());
    }
    if (hasFilterExpired()) {
      hash = (37 * hash) + FILTER_EXPIRED_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getFilterExpired());
    }
    if (hasQuietModeEnabled()) {
      hash = (37 * hash) + QUIET_MODE_ENABLED_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getQuietModeEnabled());
    }
    if (hasScourMode()) {
      hash = (37 * hash) + SCOUR_MODE_FIELD_NUMBER;
      // The raw enum number is added directly, without any conversion.
      hash = (53 * hash) + scourMode_;
    }
    if (hasChildLockMode()) {
      hash = (37 * hash) + CHILD_LOCK_MODE_FIELD_NUMBER;
      hash = (53 * hash) + childLockMode_;
    }
    if (hasLongEnduranceMode()) {
      hash = (37 * hash) + LONG_ENDURANCE_MODE_FIELD_NUMBER;
      hash = (53 * hash) + longEnduranceMode_;
    }
    if (hasDrainageGear()) {
      hash = (37 * hash) + DRAINAGE_GEAR_FIELD_NUMBER;
      hash = (53 * hash) + getDrainageGear().hashCode();
    }
    if (hasWaterPumpBlock()) {
      hash = (37 * hash) + WATER_PUMP_BLOCK_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getWaterPumpBlock());
    }
    if (hasPetColor()) {
      hash = (37 * hash) + PET_COLOR_FIELD_NUMBER;
      hash = (53 * hash) + getPetColor().hashCode();
    }
    if (hasLedQuiet()) {
      hash = (37 * hash) + LED_QUIET_FIELD_NUMBER;
      hash = (53 * hash) + getLedQuiet().hashCode();
    }
    if (hasLedQuietEnabled()) {
      hash = (37 * hash) + LED_QUIET_ENABLED_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getLedQuietEnabled());
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses a complete message; PARSER.parseFrom also runs isInitialized and throws when a required
   * sub-message is missing or incomplete.
   */
  public static PetDrinkingFountainStatus parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * Same as above, with extensions resolved through the given registry.
   */
  public static PetDrinkingFountainStatus parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Byte-array form of the same complete-message parse.
   */
  public static PetDrinkingFountainStatus parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PetDrinkingFountainStatus parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Reads to the end of the stream; parseWithIOException rethrows the underlying IOException
   * instead of the protocol exception that wraps it.
   */
  public static PetDrinkingFountainStatus parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static PetDrinkingFountainStatus parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * share one stream; returns null if the stream is already at its end.
   */
  public static PetDrinkingFountainStatus parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static PetDrinkingFountainStatus parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * For an existing CodedInputStream; reads until tag 0 or the end of input, so the caller must
   * bound the stream when messages follow one another.
   */
  public static PetDrinkingFountainStatus parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static PetDrinkingFountainStatus parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder returns a fresh empty Builder without any merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(PetDrinkingFountainStatus prototype) {
    // Copies the prototype's present fields into a fresh Builder through mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // A non-default message is copied field by field, so edits to the builder never touch this
    // immutable instance.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message sits inside another message's builder; the parent receives change
   * notifications so the outer builder learns of edits made here.
   */
  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code PetDrinkingFountainStatus}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      PetDrinkingFountainStatusOrBuilder {
    /**
     * Same descriptor the message exposes, reachable without an instance.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PetDrinkingFountainStatus.class, Builder.class);
    }

    // Construct using com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus.newBuilder()
    private Builder() {
      // Creates the sub-message field builders up front only when the library flag is set;
      // otherwise each one appears the first time its get*FieldBuilder runs.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent is notified through onChanged whenever this builder is modified.
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Switches all eight message fields to field-builder mode when
     * GeneratedMessageV3.alwaysUseFieldBuilders is set; with the flag off, the fields stay plain
     * values.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getDrainageModeFieldBuilder();
        getBatteryFieldBuilder();
        getQuietModeFieldBuilder();
        getFilterElementFieldBuilder();
        getWaterQualityFieldBuilder();
        getDrainageGearFieldBuilder();
        getPetColorFieldBuilder();
        getLedQuietFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Resets to the all-defaults state: each message field is set to null, or its field builder
      // is cleared if one exists, and every presence bit is cleared. Existing field builders are
      // kept and reused.
      super.clear();
      timestamp_ = 0L;
      bitField0_ = (bitField0_ & ~0x00000001);
      if (drainageModeBuilder_ == null) {
        drainageMode_ = null;
      } else {
        drainageModeBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000002);
      if (batteryBuilder_ == null) {
        battery_ = null;
      } else {
        batteryBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      if (quietModeBuilder_ == null) {
        quietMode_ = null;
      } else {
        quietModeBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      if (filterElementBuilder_ == null) {
        filterElement_ = null;
      } else {
        filterElementBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000010);
      if (waterQualityBuilder_ == null) {
        waterQuality_ = null;
      } else {
        waterQualityBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000020);
      waterQualityAbnormal_ = false;
      bitField0_ = (bitField0_ & ~0x00000040);
      waterVolumeLow_ = false;
      bitField0_ = (bitField0_ & ~0x00000080);
      filterExpired_ = false;
      bitField0_ = (bitField0_ & ~0x00000100);
      quietModeEnabled_ = false;
      bitField0_ = (bitField0_ & ~0x00000200);
      scourMode_ = 0;
      bitField0_ = (bitField0_ & ~0x00000400);
      childLockMode_ = 0;
      bitField0_ = (bitField0_ & ~0x00000800);
      longEnduranceMode_ = 0;
      bitField0_ = (bitField0_ & ~0x00001000);
      if (drainageGearBuilder_ == null) {
        drainageGear_ = null;
      } else {
        drainageGearBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00002000);
      waterPumpBlock_ = false;
      bitField0_ = (bitField0_ & ~0x00004000);
      if (petColorBuilder_ == null) {
        petColor_ = null;
      } else {
        petColorBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00008000);
      if (ledQuietBuilder_ == null) {
        ledQuiet_ = null;
      } else {
        ledQuietBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00010000);
      ledQuietEnabled_ = false;
      bitField0_ = (bitField0_ & ~0x00020000);
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_descriptor;
    }

    @java.lang.Override
    public PetDrinkingFountainStatus getDefaultInstanceForType() {
      // The shared all-defaults message, which is also what newBuilder starts from.
      return PetDrinkingFountainStatus.getDefaultInstance();
    }

    @java.lang.Override
    public PetDrinkingFountainStatus build() {
      // build delegates to buildPartial and then rejects an incomplete result; buildPartial alone
      // returns a message even when required sub-messages are missing.
      PetDrinkingFountainStatus result = buildPartial();
      if (!result.isInitialized()) {
        // The library exception reports which required fields are missing.
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public PetDrinkingFountainStatus buildPartial() {
      // Creates the message with this builder's unknown fields and then copies every value and
      // presence bit. Scalar values are copied whether or not their bit is set; the bit alone
      // decides whether the field counts.
      PetDrinkingFountainStatus result = new PetDrinkingFountainStatus(this);
      int from_bitField0_ = bitField0_;
      // Builder and message use the same bit layout, so each check below copies one bit unchanged;
      // for example, 0x1 is timestamp in both.
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      result.timestamp_ = timestamp_;
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      // A message field comes from the plain value or, in field-builder mode, from the message the
      // field builder produces.
      if (drainageModeBuilder_ == null) {
        result.drainageMode_ = drainageMode_;
      } else {
        result.drainageMode_ = drainageModeBuilder_.build();
      }
      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
        to_bitField0_ |= 0x00000004;
      }
      if (batteryBuilder_ == null) {
        result.battery_ = battery_;
      } else {
        result.battery_ = batteryBuilder_.build();
      }
      if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
        to_bitField0_ |= 0x00000008;
      }
      if (quietModeBuilder_ == null) {
        result.quietMode_ = quietMode_;
      } else {
        result.quietMode_ = quietModeBuilder_.build();
      }
      if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
        to_bitField0_ |= 0x00000010;
      }
      if (filterElementBuilder_ == null) {
        result.filterElement_ = filterElement_;
      } else {
        result.filterElement_ = filterElementBuilder_.build();
      }
      if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
        to_bitField0_ |= 0x00000020;
      }
      if (waterQualityBuilder_ == null) {
        result.waterQuality_ = waterQuality_;
      } else {
        result.waterQuality_ = waterQualityBuilder_.build();
      }
      if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
        to_bitField0_ |= 0x00000040;
      }
      result.waterQualityAbnormal_ = waterQualityAbnormal_;
      if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
        to_bitField0_ |= 0x00000080;
      }
      result.waterVolumeLow_ = waterVolumeLow_;
      if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
        to_bitField0_ |= 0x00000100;
      }
      result.filterExpired_ = filterExpired_;
      if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
        to_bitField0_ |= 0x00000200;
      }
      result.quietModeEnabled_ = quietModeEnabled_;
      if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
        to_bitField0_ |= 0x00000400;
      }
      result.scourMode_ = scourMode_;
      if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
        to_bitField0_ |= 0x00000800;
      }
      result.childLockMode_ = childLockMode_;
      if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
        to_bitField0_ |= 0x00001000;
      }
      result.longEnduranceMode_ = longEnduranceMode_;
      if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
        to_bitField0_ |= 0x00002000;
      }
      if (drainageGearBuilder_ == null) {
        result.drainageGear_ = drainageGear_;
      } else {
        result.drainageGear_ = drainageGearBuilder_.build();
      }
      if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
        to_bitField0_ |= 0x00004000;
      }
      result.waterPumpBlock_ = waterPumpBlock_;
      if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
        to_bitField0_ |= 0x00008000;
      }
      if (petColorBuilder_ == null) {
        result.petColor_ = petColor_;
      } else {
        result.petColor_ = petColorBuilder_.build();
      }
      if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
        to_bitField0_ |= 0x00010000;
      }
      if (ledQuietBuilder_ == null) {
        result.ledQuiet_ = ledQuiet_;
      } else {
        result.ledQuiet_ = ledQuietBuilder_.build();
      }
      if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
        to_bitField0_ |= 0x00020000;
      }
      result.ledQuietEnabled_ = ledQuietEnabled_;
      // Presence bits are assigned once, after all values are in place.
      result.bitField0_ = to_bitField0_;
      // onBuilt lets the base class mark this builder clean, so the next change notifies a parent
      // again.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      // The base class returns a new builder with the same contents, which can be changed
      // independently of this one.
      return super.clone();
    }
    /**
     * These reflective overrides only narrow the return type to Builder for chaining; the base
     * class does the work by descriptor.
     */
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Same-type messages take the typed merge below; any other Message is merged generically by
      // descriptor in the base class.
      if (other instanceof PetDrinkingFountainStatus) {
        return mergeFrom((PetDrinkingFountainStatus)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(PetDrinkingFountainStatus other) {
      // The default instance has no fields set, so merging it would change nothing; returning
      // early also skips the onChanged notification.
      if (other == PetDrinkingFountainStatus.getDefaultInstance()) return this;
      // Scalars and enums present in other overwrite this builder's values, while message fields
      // go through merge*, which combines sub-messages instead of replacing them. Fields absent
      // from other leave this builder untouched.
      if (other.hasTimestamp()) {
        setTimestamp(other.getTimestamp());
      }
      if (other.hasDrainageMode()) {
        mergeDrainageMode(other.getDrainageMode());
      }
      if (other.hasBattery()) {
        mergeBattery(other.getBattery());
      }
      if (other.hasQuietMode()) {
        mergeQuietMode(other.getQuietMode());
      }
      if (other.hasFilterElement()) {
        mergeFilterElement(other.getFilterElement());
      }
      if (other.hasWaterQuality()) {
        mergeWaterQuality(other.getWaterQuality());
      }
      if (other.hasWaterQualityAbnormal()) {
        setWaterQualityAbnormal(other.getWaterQualityAbnormal());
      }
      if (other.hasWaterVolumeLow()) {
        setWaterVolumeLow(other.getWaterVolumeLow());
      }
      if (other.hasFilterExpired()) {
        setFilterExpired(other.getFilterExpired());
      }
      if (other.hasQuietModeEnabled()) {
        setQuietModeEnabled(other.getQuietModeEnabled());
      }
      if (other.hasScourMode()) {
        // getScourMode on other cannot return a number the parser rejected, because those numbers
        // live in other's unknown fields; they reach this builder through mergeUnknownFields
        // below.
        setScourMode(other.getScourMode());
      }
      if (other.hasChildLockMode()) {
        setChildLockMode(other.getChildLockMode());
      }
      if (other.hasLongEnduranceMode()) {
        setLongEnduranceMode(other.getLongEnduranceMode());
      }
      if (other.hasDrainageGear()) {
        mergeDrainageGear(other.getDrainageGear());
      }
      if (other.hasWaterPumpBlock()) {
        setWaterPumpBlock(other.getWaterPumpBlock());
      }
      if (other.hasPetColor()) {
        mergePetColor(other.getPetColor());
      }
      if (other.hasLedQuiet()) {
        mergeLedQuiet(other.getLedQuiet());
      }
      if (other.hasLedQuietEnabled()) {
        setLedQuietEnabled(other.getLedQuietEnabled());
      }
      // Other's unrecognized tags, including undefined enum numbers, are added to this builder's
      // own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // Applies the same rules as the message's isInitialized, but recomputes them every time,
      // because the builder can change between calls.
      if (!hasDrainageMode()) {
        return false;
      }
      if (!hasBattery()) {
        return false;
      }
      if (!hasQuietMode()) {
        return false;
      }
      if (!hasFilterElement()) {
        return false;
      }
      // getDrainageMode reads through the field builder when one exists, so edits made through
      // getDrainageModeBuilder are counted.
      if (!getDrainageMode().isInitialized()) {
        return false;
      }
      if (!getBattery().isInitialized()) {
        return false;
      }
      if (!getQuietMode().isInitialized()) {
        return false;
      }
      if (!getFilterElement().isInitialized()) {
        return false;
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
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses into a temporary message and then merges it into this builder. If parsing fails,
      // the part read before the error is still merged in finally, and the original IOException is
      // rethrown when one caused the failure.
      PetDrinkingFountainStatus parsedMessage = null;
      try {
        // parsePartialFrom skips the completeness check, so incomplete input merges without error;
        // build reports it later.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (PetDrinkingFountainStatus) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Presence bits with the same layout as the message's bitField0_.
     */
    private int bitField0_;

    /**
     * Field 255, tracked by bit 0x1.
     */
    private long timestamp_ ;
    @java.lang.Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * Stores the value and marks it present; any long, 0 included, counts as present once set.
     */
    public Builder setTimestamp(long value) {
      bitField0_ |= 0x00000001;
      timestamp_ = value;
      onChanged();
      return this;
    }
    /**
     * Clears presence and restores 0, so hasTimestamp turns false and writeTo will skip the field.
     */
    public Builder clearTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000001);
      timestamp_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Each sub-message field lives in one of two places: this plain field, or drainageModeBuilder_
     * once getDrainageModeFieldBuilder has run. From then on the plain field stays null and every
     * accessor reads through the field builder.
     */
    private DrainageMode drainageMode_;
    private com.google.protobuf.SingleFieldBuilderV3<
        DrainageMode, DrainageMode.Builder, DrainageModeOrBuilder> drainageModeBuilder_;
    public boolean hasDrainageMode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Reads the field builder when one exists; otherwise it uses the plain value and falls back to
     * the default instance when that is null.
     */
    public DrainageMode getDrainageMode() {
      if (drainageModeBuilder_ == null) {
        return drainageMode_ == null ? DrainageMode.getDefaultInstance() : drainageMode_;
      } else {
        return drainageModeBuilder_.getMessage();
      }
    }
    /**
     * Replaces the value and marks field 1 present. On the plain path a null value throws
     * NullPointerException before anything changes; in field-builder mode the value goes to the
     * field builder instead.
     */
    public Builder setDrainageMode(DrainageMode value) {
      if (drainageModeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        drainageMode_ = value;
        onChanged();
      } else {
        drainageModeBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      return this;
    }
    /**
     * Builds builderForValue immediately, so later edits to that builder do not reach this field.
     */
    public Builder setDrainageMode(
        DrainageMode.Builder builderForValue) {
      if (drainageModeBuilder_ == null) {
        drainageMode_ = builderForValue.build();
        onChanged();
      } else {
        drainageModeBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      return this;
    }
    /**
     * Combines value with the current one. If field 1 is already set to something other than the
     * default instance, the two are merged: value's set scalars win and nested messages merge.
     * Otherwise value replaces it, so on an unset field mergeDrainageMode(v) stores v itself.
     */
    public Builder mergeDrainageMode(DrainageMode value) {
      if (drainageModeBuilder_ == null) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
          drainageMode_ != null &&
          drainageMode_ != DrainageMode.getDefaultInstance()) {
          // buildPartial keeps the merged result even when it lacks required fields; build on this
          // builder checks completeness later.
          drainageMode_ =
            DrainageMode.newBuilder(drainageMode_).mergeFrom(value).buildPartial();
        } else {
          drainageMode_ = value;
        }
        onChanged();
      } else {
        drainageModeBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000002;
      return this;
    }
    /**
     * Drops the plain value or clears the field builder; a field builder that already exists stays
     * in use.
     */
    public Builder clearDrainageMode() {
      if (drainageModeBuilder_ == null) {
        drainageMode_ = null;
        onChanged();
      } else {
        drainageModeBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
    }
    /**
     * Switches field 1 to field-builder mode and marks it present before any edit, so even a
     * returned builder left untouched makes hasDrainageMode true and leads to an empty sub-message
     * being written.
     */
    public DrainageMode.Builder getDrainageModeBuilder() {
      bitField0_ |= 0x00000002;
      onChanged();
      return getDrainageModeFieldBuilder().getBuilder();
    }
    /**
     * In field-builder mode this returns the live builder view, whose contents may change after
     * the call.
     */
    public DrainageModeOrBuilder getDrainageModeOrBuilder() {
      if (drainageModeBuilder_ != null) {
        return drainageModeBuilder_.getMessageOrBuilder();
      } else {
        return drainageMode_ == null ?
            DrainageMode.getDefaultInstance() : drainageMode_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        DrainageMode, DrainageMode.Builder, DrainageModeOrBuilder> 
        getDrainageModeFieldBuilder() {
      // Created on first use with the current value or the default instance, with this builder as
      // parent for change notifications and isClean() as its starting state; the plain field is
      // then set to null so only the field builder holds the value.
      if (drainageModeBuilder_ == null) {
        drainageModeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            DrainageMode, DrainageMode.Builder, DrainageModeOrBuilder>(
                getDrainageMode(),
                getParentForChildren(),
                isClean());
        drainageMode_ = null;
      }
      return drainageModeBuilder_;
    }

    /**
     * Field 2, bit 0x4, stored in the same two ways as drainageMode_.
     */
    private SystemProtos.DeviceStatus battery_;
    private com.google.protobuf.SingleFieldBuilderV3<
        SystemProtos.DeviceStatus, SystemProtos.DeviceStatus.Builder, SystemProtos.DeviceStatusOrBuilder> batteryBuilder_;
    public boolean hasBattery() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public SystemProtos.DeviceStatus getBattery() {
      if (batteryBuilder_ == null) {
        return battery_ == null ? SystemProtos.DeviceStatus.getDefaultInstance() : battery_;
      } else {
        return batteryBuilder_.getMessage();
      }
    }
    public Builder setBattery(SystemProtos.DeviceStatus value) {
      if (batteryBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        battery_ = value;
        onChanged();
      } else {
        batteryBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      return this;
    }
    public Builder setBattery(
        SystemProtos.DeviceStatus.Builder builderForValue) {
      if (batteryBuilder_ == null) {
        battery_ = builderForValue.build();
        onChanged();
      } else {
        batteryBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      return this;
    }
    /**
     * Merges as mergeDrainageMode does: an unset or default-instance current value is replaced by
     * value, and any other value is combined with it.
     */
    public Builder mergeBattery(SystemProtos.DeviceStatus value) {
      if (batteryBuilder_ == null) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
          battery_ != null &&
          battery_ != SystemProtos.DeviceStatus.getDefaultInstance()) {
          battery_ =
            SystemProtos.DeviceStatus.newBuilder(battery_).mergeFrom(value).buildPartial();
        } else {
          battery_ = value;
        }
        onChanged();
      } else {
        batteryBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000004;
      return this;
    }
    public Builder clearBattery() {
      if (batteryBuilder_ == null) {
        battery_ = null;
        onChanged();
      } else {
        batteryBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
    }
    /**
     * Marks field 2 present and moves it into field-builder mode before returning the editable
     * builder.
     */
    public SystemProtos.DeviceStatus.Builder getBatteryBuilder() {
      bitField0_ |= 0x00000004;
      onChanged();
      return getBatteryFieldBuilder().getBuilder();
    }
    public SystemProtos.DeviceStatusOrBuilder getBatteryOrBuilder() {
      if (batteryBuilder_ != null) {
        return batteryBuilder_.getMessageOrBuilder();
      } else {
        return battery_ == null ?
            SystemProtos.DeviceStatus.getDefaultInstance() : battery_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        SystemProtos.DeviceStatus, SystemProtos.DeviceStatus.Builder, SystemProtos.DeviceStatusOrBuilder> 
        getBatteryFieldBuilder() {
      if (batteryBuilder_ == null) {
        batteryBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            SystemProtos.DeviceStatus, SystemProtos.DeviceStatus.Builder, SystemProtos.DeviceStatusOrBuilder>(
                getBattery(),
                getParentForChildren(),
                isClean());
        battery_ = null;
      }
      return batteryBuilder_;
    }

    /**
     * Field 3, bit 0x8, stored in the same two ways.
     */
    private SystemProtos.QuietMode quietMode_;
    private com.google.protobuf.SingleFieldBuilderV3<
        SystemProtos.QuietMode, SystemProtos.QuietMode.Builder, SystemProtos.QuietModeOrBuilder> quietModeBuilder_;
    public boolean hasQuietMode() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public SystemProtos.QuietMode getQuietMode() {
      if (quietModeBuilder_ == null) {
        return quietMode_ == null ? SystemProtos.QuietMode.getDefaultInstance() : quietMode_;
      } else {
        return quietModeBuilder_.getMessage();
      }
    }
    public Builder setQuietMode(SystemProtos.QuietMode value) {
      if (quietModeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        quietMode_ = value;
        onChanged();
      } else {
        quietModeBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      return this;
    }
    public Builder setQuietMode(
        SystemProtos.QuietMode.Builder builderForValue) {
      if (quietModeBuilder_ == null) {
        quietMode_ = builderForValue.build();
        onChanged();
      } else {
        quietModeBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      return this;
    }
    /**
     * Example: when the builder already holds a non-default QuietMode and value sets one scalar,
     * the result keeps the old scalars and takes value's one.
     */
    public Builder mergeQuietMode(SystemProtos.QuietMode value) {
      if (quietModeBuilder_ == null) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
          quietMode_ != null &&
          quietMode_ != SystemProtos.QuietMode.getDefaultInstance()) {
          quietMode_ =
            SystemProtos.QuietMode.newBuilder(quietMode_).mergeFrom(value).buildPartial();
        } else {
          quietMode_ = value;
        }
        onChanged();
      } else {
        quietModeBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000008;
      return this;
    }
    public Builder clearQuietMode() {
      if (quietModeBuilder_ == null) {
        quietMode_ = null;
        onChanged();
      } else {
        quietModeBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      return this;
    }
    public SystemProtos.QuietMode.Builder getQuietModeBuilder() {
      bitField0_ |= 0x00000008;
      onChanged();
      return getQuietModeFieldBuilder().getBuilder();
    }
    public SystemProtos.QuietModeOrBuilder getQuietModeOrBuilder() {
      if (quietModeBuilder_ != null) {
        return quietModeBuilder_.getMessageOrBuilder();
      } else {
        return quietMode_ == null ?
            SystemProtos.QuietMode.getDefaultInstance() : quietMode_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        SystemProtos.QuietMode, SystemProtos.QuietMode.Builder, SystemProtos.QuietModeOrBuilder> 
        getQuietModeFieldBuilder() {
      if (quietModeBuilder_ == null) {
        quietModeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            SystemProtos.QuietMode, SystemProtos.QuietMode.Builder, SystemProtos.QuietModeOrBuilder>(
                getQuietMode(),
                getParentForChildren(),
                isClean());
        quietMode_ = null;
      }
      return quietModeBuilder_;
    }

    /**
     * Field 4, bit 0x10, the last required sub-message.
     */
    private FilterElement filterElement_;
    private com.google.protobuf.SingleFieldBuilderV3<
        FilterElement, FilterElement.Builder, FilterElementOrBuilder> filterElementBuilder_;
    public boolean hasFilterElement() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public FilterElement getFilterElement() {
      if (filterElementBuilder_ == null) {
        return filterElement_ == null ? FilterElement.getDefaultInstance() : filterElement_;
      } else {
        return filterElementBuilder_.getMessage();
      }
    }
    public Builder setFilterElement(FilterElement value) {
      if (filterElementBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        filterElement_ = value;
        onChanged();
      } else {
        filterElementBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      return this;
    }
    public Builder setFilterElement(
        FilterElement.Builder builderForValue) {
      if (filterElementBuilder_ == null) {
        filterElement_ = builderForValue.build();
        onChanged();
      } else {
        filterElementBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      return this;
    }
    public Builder mergeFilterElement(FilterElement value) {
      if (filterElementBuilder_ == null) {
        if (((bitField0_ & 0x00000010) == 0x00000010) &&
          filterElement_ != null &&
          filterElement_ != FilterElement.getDefaultInstance()) {
          filterElement_ =
            FilterElement.newBuilder(filterElement_).mergeFrom(value).buildPartial();
        } else {
          filterElement_ = value;
        }
        onChanged();
      } else {
        filterElementBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000010;
      return this;
    }
    public Builder clearFilterElement() {
      if (filterElementBuilder_ == null) {
        filterElement_ = null;
        onChanged();
      } else {
        filterElementBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
    }
    public FilterElement.Builder getFilterElementBuilder() {
      bitField0_ |= 0x00000010;
      onChanged();
      return getFilterElementFieldBuilder().getBuilder();
    }
    public FilterElementOrBuilder getFilterElementOrBuilder() {
      if (filterElementBuilder_ != null) {
        return filterElementBuilder_.getMessageOrBuilder();
      } else {
        return filterElement_ == null ?
            FilterElement.getDefaultInstance() : filterElement_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        FilterElement, FilterElement.Builder, FilterElementOrBuilder> 
        getFilterElementFieldBuilder() {
      if (filterElementBuilder_ == null) {
        filterElementBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            FilterElement, FilterElement.Builder, FilterElementOrBuilder>(
                getFilterElement(),
                getParentForChildren(),
                isClean());
        filterElement_ = null;
      }
      return filterElementBuilder_;
    }

    /**
     * Field 5, bit 0x20; build does not require it, but it must be complete when present.
     */
    private WaterQuality waterQuality_;
    private com.google.protobuf.SingleFieldBuilderV3<
        WaterQuality, WaterQuality.Builder, WaterQualityOrBuilder> waterQualityBuilder_;
    public boolean hasWaterQuality() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public WaterQuality getWaterQuality() {
      if (waterQualityBuilder_ == null) {
        return waterQuality_ == null ? WaterQuality.getDefaultInstance() : waterQuality_;
      } else {
        return waterQualityBuilder_.getMessage();
      }
    }
    public Builder setWaterQuality(WaterQuality value) {
      if (waterQualityBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        waterQuality_ = value;
        onChanged();
      } else {
        waterQualityBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000020;
      return this;
    }
    public Builder setWaterQuality(
        WaterQuality.Builder builderForValue) {
      if (waterQualityBuilder_ == null) {
        waterQuality_ = builderForValue.build();
        onChanged();
      } else {
        waterQualityBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000020;
      return this;
    }
    public Builder mergeWaterQuality(WaterQuality value) {
      if (waterQualityBuilder_ == null) {
        if (((bitField0_ & 0x00000020) == 0x00000020) &&
          waterQuality_ != null &&
          waterQuality_ != WaterQuality.getDefaultInstance()) {
          waterQuality_ =
            WaterQuality.newBuilder(waterQuality_).mergeFrom(value).buildPartial();
        } else {
          waterQuality_ = value;
        }
        onChanged();
      } else {
        waterQualityBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000020;
      return this;
    }
    public Builder clearWaterQuality() {
      if (waterQualityBuilder_ == null) {
        waterQuality_ = null;
        onChanged();
      } else {
        waterQualityBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000020);
      return this;
    }
    public WaterQuality.Builder getWaterQualityBuilder() {
      bitField0_ |= 0x00000020;
      onChanged();
      return getWaterQualityFieldBuilder().getBuilder();
    }
    public WaterQualityOrBuilder getWaterQualityOrBuilder() {
      if (waterQualityBuilder_ != null) {
        return waterQualityBuilder_.getMessageOrBuilder();
      } else {
        return waterQuality_ == null ?
            WaterQuality.getDefaultInstance() : waterQuality_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        WaterQuality, WaterQuality.Builder, WaterQualityOrBuilder> 
        getWaterQualityFieldBuilder() {
      if (waterQualityBuilder_ == null) {
        waterQualityBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            WaterQuality, WaterQuality.Builder, WaterQualityOrBuilder>(
                getWaterQuality(),
                getParentForChildren(),
                isClean());
        waterQuality_ = null;
      }
      return waterQualityBuilder_;
    }

    /**
     * Field 6, bit 0x40.
     */
    private boolean waterQualityAbnormal_ ;
    @java.lang.Override
    public boolean hasWaterQualityAbnormal() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @java.lang.Override
    public boolean getWaterQualityAbnormal() {
      return waterQualityAbnormal_;
    }
    /**
     * setWaterQualityAbnormal(false) differs from clearWaterQualityAbnormal(): both leave the
     * value false, but only the setter marks the field present, so only the setter's field is
     * serialized.
     */
    public Builder setWaterQualityAbnormal(boolean value) {
      bitField0_ |= 0x00000040;
      waterQualityAbnormal_ = value;
      onChanged();
      return this;
    }
    public Builder clearWaterQualityAbnormal() {
      bitField0_ = (bitField0_ & ~0x00000040);
      waterQualityAbnormal_ = false;
      onChanged();
      return this;
    }

    /**
     * Field 7, bit 0x80; set and clear follow the field 6 pattern.
     */
    private boolean waterVolumeLow_ ;
    @java.lang.Override
    public boolean hasWaterVolumeLow() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    @java.lang.Override
    public boolean getWaterVolumeLow() {
      return waterVolumeLow_;
    }
    public Builder setWaterVolumeLow(boolean value) {
      bitField0_ |= 0x00000080;
      waterVolumeLow_ = value;
      onChanged();
      return this;
    }
    public Builder clearWaterVolumeLow() {
      bitField0_ = (bitField0_ & ~0x00000080);
      waterVolumeLow_ = false;
      onChanged();
      return this;
    }

    /**
     * Field 8, bit 0x100.
     */
    private boolean filterExpired_ ;
    @java.lang.Override
    public boolean hasFilterExpired() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    @java.lang.Override
    public boolean getFilterExpired() {
      return filterExpired_;
    }
    public Builder setFilterExpired(boolean value) {
      bitField0_ |= 0x00000100;
      filterExpired_ = value;
      onChanged();
      return this;
    }
    public Builder clearFilterExpired() {
      bitField0_ = (bitField0_ & ~0x00000100);
      filterExpired_ = false;
      onChanged();
      return this;
    }

    /**
     * Field 9, bit 0x200, independent of the field 3 sub-message.
     */
    private boolean quietModeEnabled_ ;
    @java.lang.Override
    public boolean hasQuietModeEnabled() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    @java.lang.Override
    public boolean getQuietModeEnabled() {
      return quietModeEnabled_;
    }
    public Builder setQuietModeEnabled(boolean value) {
      bitField0_ |= 0x00000200;
      quietModeEnabled_ = value;
      onChanged();
      return this;
    }
    public Builder clearQuietModeEnabled() {
      bitField0_ = (bitField0_ & ~0x00000200);
      quietModeEnabled_ = false;
      onChanged();
      return this;
    }

    /**
     * Raw number of field 10, bit 0x400.
     */
    private int scourMode_ = 0;
    @java.lang.Override public boolean hasScourMode() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    @java.lang.Override public CommonProtos.OptionalSwitcher getScourMode() {
      @SuppressWarnings("deprecation")
      CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(scourMode_);
      return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
    }
    /**
     * A null value throws NullPointerException before any state changes; otherwise the constant's
     * number is stored.
     */
    public Builder setScourMode(CommonProtos.OptionalSwitcher value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000400;
      scourMode_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * Resets to raw 0 and clears bit 0x400; getScourMode then returns whatever valueOf(0) yields,
     * or NO_FEATURE if 0 has no constant.
     */
    public Builder clearScourMode() {
      bitField0_ = (bitField0_ & ~0x00000400);
      scourMode_ = 0;
      onChanged();
      return this;
    }

    /**
     * Field 11, bit 0x800, handled the same way as scourMode_.
     */
    private int childLockMode_ = 0;
    @java.lang.Override public boolean hasChildLockMode() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    @java.lang.Override public CommonProtos.OptionalSwitcher getChildLockMode() {
      @SuppressWarnings("deprecation")
      CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(childLockMode_);
      return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
    }
    public Builder setChildLockMode(CommonProtos.OptionalSwitcher value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000800;
      childLockMode_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearChildLockMode() {
      bitField0_ = (bitField0_ & ~0x00000800);
      childLockMode_ = 0;
      onChanged();
      return this;
    }

    /**
     * Field 12, bit 0x1000, handled the same way as scourMode_.
     */
    private int longEnduranceMode_ = 0;
    @java.lang.Override public boolean hasLongEnduranceMode() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    @java.lang.Override public CommonProtos.OptionalSwitcher getLongEnduranceMode() {
      @SuppressWarnings("deprecation")
      CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(longEnduranceMode_);
      return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
    }
    public Builder setLongEnduranceMode(CommonProtos.OptionalSwitcher value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00001000;
      longEnduranceMode_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearLongEnduranceMode() {
      bitField0_ = (bitField0_ & ~0x00001000);
      longEnduranceMode_ = 0;
      onChanged();
      return this;
    }

    /**
     * Field 13, bit 0x2000, stored in the same two ways as the other sub-messages.
     */
    private DrainageGear drainageGear_;
    private com.google.protobuf.SingleFieldBuilderV3<
        DrainageGear, DrainageGear.Builder, DrainageGearOrBuilder> drainageGearBuilder_;
    public boolean hasDrainageGear() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public DrainageGear getDrainageGear() {
      if (drainageGearBuilder_ == null) {
        return drainageGear_ == null ? DrainageGear.getDefaultInstance() : drainageGear_;
      } else {
        return drainageGearBuilder_.getMessage();
      }
    }
    public Builder setDrainageGear(DrainageGear value) {
      if (drainageGearBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        drainageGear_ = value;
        onChanged();
      } else {
        drainageGearBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00002000;
      return this;
    }
    public Builder setDrainageGear(
        DrainageGear.Builder builderForValue) {
      if (drainageGearBuilder_ == null) {
        drainageGear_ = builderForValue.build();
        onChanged();
      } else {
        drainageGearBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00002000;
      return this;
    }
    public Builder mergeDrainageGear(DrainageGear value) {
      if (drainageGearBuilder_ == null) {
        if (((bitField0_ & 0x00002000) == 0x00002000) &&
          drainageGear_ != null &&
          drainageGear_ != DrainageGear.getDefaultInstance()) {
          drainageGear_ =
            DrainageGear.newBuilder(drainageGear_).mergeFrom(value).buildPartial();
        } else {
          drainageGear_ = value;
        }
        onChanged();
      } else {
        drainageGearBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00002000;
      return this;
    }
    public Builder clearDrainageGear() {
      if (drainageGearBuilder_ == null) {
        drainageGear_ = null;
        onChanged();
      } else {
        drainageGearBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00002000);
      return this;
    }
    public DrainageGear.Builder getDrainageGearBuilder() {
      bitField0_ |= 0x00002000;
      onChanged();
      return getDrainageGearFieldBuilder().getBuilder();
    }
    public DrainageGearOrBuilder getDrainageGearOrBuilder() {
      if (drainageGearBuilder_ != null) {
        return drainageGearBuilder_.getMessageOrBuilder();
      } else {
        return drainageGear_ == null ?
            DrainageGear.getDefaultInstance() : drainageGear_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        DrainageGear, DrainageGear.Builder, DrainageGearOrBuilder> 
        getDrainageGearFieldBuilder() {
      if (drainageGearBuilder_ == null) {
        drainageGearBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            DrainageGear, DrainageGear.Builder, DrainageGearOrBuilder>(
                getDrainageGear(),
                getParentForChildren(),
                isClean());
        drainageGear_ = null;
      }
      return drainageGearBuilder_;
    }

    /**
     * Field 15, bit 0x4000.
     */
    private boolean waterPumpBlock_ ;
    @java.lang.Override
    public boolean hasWaterPumpBlock() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    @java.lang.Override
    public boolean getWaterPumpBlock() {
      return waterPumpBlock_;
    }
    public Builder setWaterPumpBlock(boolean value) {
      bitField0_ |= 0x00004000;
      waterPumpBlock_ = value;
      onChanged();
      return this;
    }
    public Builder clearWaterPumpBlock() {
      bitField0_ = (bitField0_ & ~0x00004000);
      waterPumpBlock_ = false;
      onChanged();
      return this;
    }

    /**
     * Field 16, bit 0x8000; isInitialized checks it only when present.
     */
    private PetColorConfig petColor_;
    private com.google.protobuf.SingleFieldBuilderV3<
        PetColorConfig, PetColorConfig.Builder, PetColorConfigOrBuilder> petColorBuilder_;
    public boolean hasPetColor() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public PetColorConfig getPetColor() {
      if (petColorBuilder_ == null) {
        return petColor_ == null ? PetColorConfig.getDefaultInstance() : petColor_;
      } else {
        return petColorBuilder_.getMessage();
      }
    }
    public Builder setPetColor(PetColorConfig value) {
      if (petColorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        petColor_ = value;
        onChanged();
      } else {
        petColorBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00008000;
      return this;
    }
    public Builder setPetColor(
        PetColorConfig.Builder builderForValue) {
      if (petColorBuilder_ == null) {
        petColor_ = builderForValue.build();
        onChanged();
      } else {
        petColorBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00008000;
      return this;
    }
    public Builder mergePetColor(PetColorConfig value) {
      if (petColorBuilder_ == null) {
        if (((bitField0_ & 0x00008000) == 0x00008000) &&
          petColor_ != null &&
          petColor_ != PetColorConfig.getDefaultInstance()) {
          petColor_ =
            PetColorConfig.newBuilder(petColor_).mergeFrom(value).buildPartial();
        } else {
          petColor_ = value;
        }
        onChanged();
      } else {
        petColorBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00008000;
      return this;
    }
    public Builder clearPetColor() {
      if (petColorBuilder_ == null) {
        petColor_ = null;
        onChanged();
      } else {
        petColorBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00008000);
      return this;
    }
    public PetColorConfig.Builder getPetColorBuilder() {
      bitField0_ |= 0x00008000;
      onChanged();
      return getPetColorFieldBuilder().getBuilder();
    }
    public PetColorConfigOrBuilder getPetColorOrBuilder() {
      if (petColorBuilder_ != null) {
        return petColorBuilder_.getMessageOrBuilder();
      } else {
        return petColor_ == null ?
            PetColorConfig.getDefaultInstance() : petColor_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        PetColorConfig, PetColorConfig.Builder, PetColorConfigOrBuilder> 
        getPetColorFieldBuilder() {
      if (petColorBuilder_ == null) {
        petColorBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            PetColorConfig, PetColorConfig.Builder, PetColorConfigOrBuilder>(
                getPetColor(),
                getParentForChildren(),
                isClean());
        petColor_ = null;
      }
      return petColorBuilder_;
    }

    /**
     * Field 17, bit 0x10000.
     */
    private LedQuietMode ledQuiet_;
    private com.google.protobuf.SingleFieldBuilderV3<
        LedQuietMode, LedQuietMode.Builder, LedQuietModeOrBuilder> ledQuietBuilder_;
    public boolean hasLedQuiet() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public LedQuietMode getLedQuiet() {
      if (ledQuietBuilder_ == null) {
        return ledQuiet_ == null ? LedQuietMode.getDefaultInstance() : ledQuiet_;
      } else {
        return ledQuietBuilder_.getMessage();
      }
    }
    public Builder setLedQuiet(LedQuietMode value) {
      if (ledQuietBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ledQuiet_ = value;
        onChanged();
      } else {
        ledQuietBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00010000;
      return this;
    }
    public Builder setLedQuiet(
        LedQuietMode.Builder builderForValue) {
      if (ledQuietBuilder_ == null) {
        ledQuiet_ = builderForValue.build();
        onChanged();
      } else {
        ledQuietBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00010000;
      return this;
    }
    public Builder mergeLedQuiet(LedQuietMode value) {
      if (ledQuietBuilder_ == null) {
        if (((bitField0_ & 0x00010000) == 0x00010000) &&
          ledQuiet_ != null &&
          ledQuiet_ != LedQuietMode.getDefaultInstance()) {
          ledQuiet_ =
            LedQuietMode.newBuilder(ledQuiet_).mergeFrom(value).buildPartial();
        } else {
          ledQuiet_ = value;
        }
        onChanged();
      } else {
        ledQuietBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00010000;
      return this;
    }
    public Builder clearLedQuiet() {
      if (ledQuietBuilder_ == null) {
        ledQuiet_ = null;
        onChanged();
      } else {
        ledQuietBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00010000);
      return this;
    }
    public LedQuietMode.Builder getLedQuietBuilder() {
      bitField0_ |= 0x00010000;
      onChanged();
      return getLedQuietFieldBuilder().getBuilder();
    }
    public LedQuietModeOrBuilder getLedQuietOrBuilder() {
      if (ledQuietBuilder_ != null) {
        return ledQuietBuilder_.getMessageOrBuilder();
      } else {
        return ledQuiet_ == null ?
            LedQuietMode.getDefaultInstance() : ledQuiet_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        LedQuietMode, LedQuietMode.Builder, LedQuietModeOrBuilder> 
        getLedQuietFieldBuilder() {
      if (ledQuietBuilder_ == null) {
        ledQuietBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            LedQuietMode, LedQuietMode.Builder, LedQuietModeOrBuilder>(
                getLedQuiet(),
                getParentForChildren(),
                isClean());
        ledQuiet_ = null;
      }
      return ledQuietBuilder_;
    }

    /**
     * Field 18, bit 0x20000.
     */
    private boolean ledQuietEnabled_ ;
    @java.lang.Override
    public boolean hasLedQuietEnabled() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    @java.lang.Override
    public boolean getLedQuietEnabled() {
      return ledQuietEnabled_;
    }
    public Builder setLedQuietEnabled(boolean value) {
      bitField0_ |= 0x00020000;
      ledQuietEnabled_ = value;
      onChanged();
      return this;
    }
    public Builder clearLedQuietEnabled() {
      bitField0_ = (bitField0_ & ~0x00020000);
      ledQuietEnabled_ = false;
      onChanged();
      return this;
    }
    /**
     * Replaces the whole unknown-field set; overridden only so the return type stays Builder for
     * chaining.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Adds to the existing unknown fields instead of replacing them; the typed mergeFrom uses it
     * to carry over other's unrecognized tags.
     */
    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared all-defaults instance, created once when the class loads; newBuilder, toBuilder and the
   * typed mergeFrom compare against it by identity.
   */
  private static final PetDrinkingFountainStatus DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PetDrinkingFountainStatus();
  }

  public static PetDrinkingFountainStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parser whose parsePartialFrom runs the streaming constructor; the parseFrom wrappers add the
   * completeness check. parser() and getParserForType return this same object.
   */
  @Deprecated
  public static final Parser<PetDrinkingFountainStatus>
      PARSER = new AbstractParser<PetDrinkingFountainStatus>() {
    @java.lang.Override
    public PetDrinkingFountainStatus parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call creates a new message; on failure the partial result travels on the thrown
      // exception.
      return new PetDrinkingFountainStatus(input, extensionRegistry);
    }
  };

  public static Parser<PetDrinkingFountainStatus> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<PetDrinkingFountainStatus> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public PetDrinkingFountainStatus getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Read view shared by List and List.Builder, so code can inspect either one without building.
   */
  public interface ListOrBuilder extends
      MessageOrBuilder {

    java.util.List<PetDrinkingFountainStatus> 
        getListList();
    PetDrinkingFountainStatus getList(int index);
    int getListCount();
    java.util.List<? extends PetDrinkingFountainStatusOrBuilder> 
        getListOrBuilderList();
    PetDrinkingFountainStatusOrBuilder getListOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code PetDrinkingFountainStatus.List}
   */
  public static final class List extends
      GeneratedMessageV3 implements
      ListOrBuilder {
  /**
   * List carries field 1 as a repeated sequence of PetDrinkingFountainStatus messages; an empty
   * sequence writes nothing.
   */
  private static final long serialVersionUID = 0L;
    // Use List.newBuilder() to construct.
    private List(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private List() {
      // Starts with the shared immutable empty list, so an empty List allocates nothing.
      list_ = java.util.Collections.emptyList();
    }

    @java.lang.Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private List(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Bit 0x1 records whether list_ was replaced by a private ArrayList during this parse.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1 length-delimited (1*8+2 = 10): each occurrence appends one element in input
            // order, and the ArrayList is allocated on the first one only.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                list_ = new java.util.ArrayList<PetDrinkingFountainStatus>();
                mutable_bitField0_ |= 0x00000001;
              }
              // readMessage parses each element in full, including its own unknown fields, but
              // does not check it for completeness here.
              list_.add(
                  input.readMessage(PetDrinkingFountainStatus.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Wraps the list read-only when parsing stops, on success or failure, so neither callers
        // nor the partial message can modify it.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          list_ = java.util.Collections.unmodifiableList(list_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_List_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_List_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              List.class, Builder.class);
    }

    public static final int LIST_FIELD_NUMBER = 1;
    /**
     * Either the shared empty list or an unmodifiable list; getListList returns it directly,
     * without copying.
     */
    private java.util.List<PetDrinkingFountainStatus> list_;
    @java.lang.Override
    public java.util.List<PetDrinkingFountainStatus> getListList() {
      return list_;
    }
    @java.lang.Override
    public java.util.List<? extends PetDrinkingFountainStatusOrBuilder> 
        getListOrBuilderList() {
      return list_;
    }
    @java.lang.Override
    public int getListCount() {
      return list_.size();
    }
    @java.lang.Override
    public PetDrinkingFountainStatus getList(int index) {
      // List.get throws IndexOutOfBoundsException for an index outside 0 to getListCount()-1.
      return list_.get(index);
    }
    @java.lang.Override
    public PetDrinkingFountainStatusOrBuilder getListOrBuilder(
        int index) {
      return list_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // A List is complete only if every element is, so an empty List is complete; the answer is
      // cached in memoizedIsInitialized.
      for (int i = 0; i < getListCount(); i++) {
        if (!getList(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Elements are written in list order, each under field 1, followed by unknown fields.
      for (int i = 0; i < list_.size(); i++) {
        output.writeMessage(1, list_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < list_.size(); i++) {
        // Each element adds its tag, its length prefix and its cached size.
        size += CodedOutputStream.computeMessageSize(1, list_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof List)) {
        return super.equals(obj);
      }
      List other = (List) obj;

      // Compares element by element through each element's equals, so order matters.
      if (!getListList()
          .equals(other.getListList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      // An empty list adds nothing, which keeps the hash in line with equals for empty Lists.
      if (getListCount() > 0) {
        hash = (37 * hash) + LIST_FIELD_NUMBER;
        hash = (53 * hash) + getListList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * These overloads mirror the outer message's parse methods; the complete-message forms check
     * every element through isInitialized.
     */
    public static List parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static List parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static List parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static List parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static List parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static List parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static List parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static List parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static List parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static List parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // The default instance's toBuilder gives a fresh empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(List prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // A non-default List is copied into a new builder through mergeFrom, which shares the
      // element list until the first edit.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code PetDrinkingFountainStatus.List}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        ListOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_List_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_List_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                List.class, Builder.class);
      }

      // Construct using com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus.List.newBuilder()
      private Builder() {
        // The builder keeps its elements either in list_ or, once getListFieldBuilder runs, in
        // listBuilder_, with list_ then set to null.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Switches to field-builder mode at construction only when the library flag is set.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getListFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        // Resets to the shared empty list and clears the ownership bit, or empties the field
        // builder when one exists.
        super.clear();
        if (listBuilder_ == null) {
          list_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          listBuilder_.clear();
        }
        return this;
      }

      @java.lang.Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return PetDrinkingFountainStatusProtos.internal_static_PetDrinkingFountainStatus_List_descriptor;
      }

      @java.lang.Override
      public List getDefaultInstanceForType() {
        return List.getDefaultInstance();
      }

      @java.lang.Override
      public List build() {
        List result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public List buildPartial() {
        // Hands list_ to the result wrapped read-only and clears bit 0x1, so the next edit on this
        // builder copies first instead of changing the built List. Example: add a, call
        // buildPartial, add b; the built List still holds only a.
        List result = new List(this);
        int from_bitField0_ = bitField0_;
        if (listBuilder_ == null) {
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            list_ = java.util.Collections.unmodifiableList(list_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.list_ = list_;
        } else {
          // In field-builder mode the field builder produces the element list itself.
          result.list_ = listBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof List) {
          return mergeFrom((List)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(List other) {
        // The default instance has no elements or unknown fields, so merging it changes nothing.
        if (other == List.getDefaultInstance()) return this;
        if (listBuilder_ == null) {
          // Appends other's elements after the existing ones. When this builder's list is empty,
          // it takes other's immutable list without copying and clears the ownership bit, so a
          // later add copies first.
          if (!other.list_.isEmpty()) {
            if (list_.isEmpty()) {
              list_ = other.list_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureListIsMutable();
              list_.addAll(other.list_);
            }
            onChanged();
          }
        } else {
          // In field-builder mode an empty field builder is discarded and replaced by other's list
          // in the same sharing way, and is recreated only when the library flag is set; a
          // non-empty one appends other's elements.
          if (!other.list_.isEmpty()) {
            if (listBuilder_.isEmpty()) {
              listBuilder_.dispose();
              listBuilder_ = null;
              list_ = other.list_;
              bitField0_ = (bitField0_ & ~0x00000001);
              listBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getListFieldBuilder() : null;
            } else {
              listBuilder_.addAllMessages(other.list_);
            }
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Recomputed on every call, because elements can change between calls.
        for (int i = 0; i < getListCount(); i++) {
          if (!getList(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses into a temporary List and merges it in, including the part read before a failure,
        // as the outer Builder does.
        List parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (List) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 means list_ is an ArrayList owned by this builder and may be changed in place;
       * when the bit is clear, list_ may be shared with a built or merged List and must be copied
       * first.
       */
      private int bitField0_;

      private java.util.List<PetDrinkingFountainStatus> list_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write step. Example: with list_ shared from a merged List of 3 elements, the first
       * add copies those 3 into a new ArrayList, sets the bit and then appends, which leaves the
       * merged List unchanged.
       */
      private void ensureListIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          list_ = new java.util.ArrayList<PetDrinkingFountainStatus>(list_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Non-null only after getListFieldBuilder has run; from then on list_ is null and every
       * accessor goes through this field builder.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          PetDrinkingFountainStatus, PetDrinkingFountainStatus.Builder, PetDrinkingFountainStatusOrBuilder> listBuilder_;

      public java.util.List<PetDrinkingFountainStatus> getListList() {
        if (listBuilder_ == null) {
          // A read-only wrapper, so callers cannot bypass ensureListIsMutable; it reflects
          // in-place changes to list_ until list_ is replaced by a copy.
          return java.util.Collections.unmodifiableList(list_);
        } else {
          return listBuilder_.getMessageList();
        }
      }
      public int getListCount() {
        if (listBuilder_ == null) {
          return list_.size();
        } else {
          return listBuilder_.getCount();
        }
      }
      public PetDrinkingFountainStatus getList(int index) {
        if (listBuilder_ == null) {
          return list_.get(index);
        } else {
          return listBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the element at index, which must already exist because List.set requires it. On
       * the plain path a null value throws NullPointerException before the list is copied.
       */
      public Builder setList(
          int index, PetDrinkingFountainStatus value) {
        if (listBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureListIsMutable();
          list_.set(index, value);
          onChanged();
        } else {
          listBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setList(
          int index, PetDrinkingFountainStatus.Builder builderForValue) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          list_.set(index, builderForValue.build());
          onChanged();
        } else {
          listBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends at the end; a null value throws before the list is copied.
       */
      public Builder addList(PetDrinkingFountainStatus value) {
        if (listBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureListIsMutable();
          list_.add(value);
          onChanged();
        } else {
          listBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index and shifts later elements up; an index equal to the count appends.
       */
      public Builder addList(
          int index, PetDrinkingFountainStatus value) {
        if (listBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureListIsMutable();
          list_.add(index, value);
          onChanged();
        } else {
          listBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * Builds builderForValue now, so later edits to that builder do not change the stored
       * element.
       */
      public Builder addList(
          PetDrinkingFountainStatus.Builder builderForValue) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          list_.add(builderForValue.build());
          onChanged();
        } else {
          listBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addList(
          int index, PetDrinkingFountainStatus.Builder builderForValue) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          list_.add(index, builderForValue.build());
          onChanged();
        } else {
          listBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Copies the list first if needed, then appends every element of values through the library
       * helper.
       */
      public Builder addAllList(
          Iterable<? extends PetDrinkingFountainStatus> values) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, list_);
          onChanged();
        } else {
          listBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Restores the shared empty list and clears ownership, which needs no copy.
       */
      public Builder clearList() {
        if (listBuilder_ == null) {
          list_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          listBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the element at index and shifts later ones down, copying first if list_ is shared.
       */
      public Builder removeList(int index) {
        if (listBuilder_ == null) {
          ensureListIsMutable();
          list_.remove(index);
          onChanged();
        } else {
          listBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches the whole list to field-builder mode and returns an editable builder for one
       * element; its edits show up in the next build.
       */
      public PetDrinkingFountainStatus.Builder getListBuilder(
          int index) {
        return getListFieldBuilder().getBuilder(index);
      }
      public PetDrinkingFountainStatusOrBuilder getListOrBuilder(
          int index) {
        if (listBuilder_ == null) {
          return list_.get(index);  } else {
          return listBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends PetDrinkingFountainStatusOrBuilder> 
           getListOrBuilderList() {
        if (listBuilder_ != null) {
          return listBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(list_);
        }
      }
      /**
       * Appends a new element in field-builder mode, starting from the default instance, and
       * returns its builder; getListCount includes it at once.
       */
      public PetDrinkingFountainStatus.Builder addListBuilder() {
        return getListFieldBuilder().addBuilder(
            PetDrinkingFountainStatus.getDefaultInstance());
      }
      public PetDrinkingFountainStatus.Builder addListBuilder(
          int index) {
        return getListFieldBuilder().addBuilder(
            index, PetDrinkingFountainStatus.getDefaultInstance());
      }
      public java.util.List<PetDrinkingFountainStatus.Builder> 
           getListBuilderList() {
        return getListFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          PetDrinkingFountainStatus, PetDrinkingFountainStatus.Builder, PetDrinkingFountainStatusOrBuilder> 
          getListFieldBuilder() {
        // Created on first use from list_, and told through bit 0x1 whether that list is owned, so
        // it knows whether to copy before editing; list_ is then set to null.
        if (listBuilder_ == null) {
          listBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              PetDrinkingFountainStatus, PetDrinkingFountainStatus.Builder, PetDrinkingFountainStatusOrBuilder>(
                  list_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          list_ = null;
        }
        return listBuilder_;
      }
      @java.lang.Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty List, created once when the class loads; newBuilder and the typed mergeFrom
     * compare against it by identity.
     */
    private static final List DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new List();
    }

    public static List getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser whose parsePartialFrom runs the List streaming constructor; parser() and
     * getParserForType return this same object.
     */
    @Deprecated
    public static final Parser<List>
        PARSER = new AbstractParser<List>() {
      @java.lang.Override
      public List parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each call creates a new List; on failure the elements read so far travel on the thrown
        // exception.
        return new List(input, extensionRegistry);
      }
    };

    public static Parser<List> parser() {
      return PARSER;
    }

    @java.lang.Override
    public Parser<List> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public List getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

}
