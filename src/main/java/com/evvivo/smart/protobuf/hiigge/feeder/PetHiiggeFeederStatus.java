/*
 * Holds one feeder status snapshot as an immutable protobuf message, and a nested List message
 * that carries a repeated sequence of such snapshots. The snapshot has an optional 64-bit
 * timestamp, seven nested sub-messages, three OptionalSwitcher enum fields and ten boolean flags.
 * Bytes come in through the static parseFrom methods or PARSER, which run the private stream
 * constructor one tag at a time, and go out through writeTo and getSerializedSize, which test the
 * same presence bits. Presence of every field lives in one int, bitField0_, and the Builder keeps
 * the same bit layout, so buildPartial can carry the bits straight across. Both messages cache
 * their initialization result, size and hash, so a built instance must never change; all edits go
 * through a Builder from newBuilder or toBuilder.
 */
package com.evvivo.smart.protobuf.hiigge.feeder;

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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.evvivo.smart.protobuf.CommonProtos;
import com.evvivo.smart.protobuf.SystemProtos;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Immutable message whose getters read plain fields while each has* method reads a bit of
 * bitField0_. Because presence is tracked apart from the value, a flag that was explicitly set to
 * false can be told apart from one that is absent. The getter of an absent sub-message returns
 * that type's default instance instead of null.
 */
public final class PetHiiggeFeederStatus extends
        GeneratedMessageV3 implements
        PetHiiggeFeederStatusOrBuilder {
private static final long serialVersionUID = 0L;
    // Use PetHiiggeFeederStatus.newBuilder() to construct.
    private PetHiiggeFeederStatus(GeneratedMessageV3.Builder<?> builder) {
        // Only Builder.buildPartial uses this constructor; it assigns every field and the presence
        // bits itself right after this call returns.
        super(builder);
    }
    /**
     * Default-valued constructor used for DEFAULT_INSTANCE and as the first step of the parsing
     * constructor; bitField0_ stays 0, so every has* method answers false and every getter returns
     * its zero value or default sub-message.
     */
    private PetHiiggeFeederStatus() {
        timestamp_ = 0L;
        childLockMode_ = 0;
        grainCompensation_ = 0;
        grainStackingUpMode_ = 0;
        quietModeEnabled_ = false;
        grainBlock_ = false;
        grainLack_ = false;
        foodBowlNotPlaced_ = false;
        foodBowlAbnormalPlaced_ = false;
        foodBowlStackingUp_ = false;
        foodBowlOverload_ = false;
        weighingSensorFailure_ = false;
        emptyFoodBowl_ = false;
        dryingBoxExpired_ = false;
    }

    /**
     * Reads fields until readTag returns 0 at the end of input or parseUnknownField reports an
     * end-group tag, so fields may come in any order and may repeat. A repeated scalar overwrites
     * the earlier value, while a repeated sub-message is merged into the earlier one. Each
     * protobuf tag is (field number << 3) | wire type, which is why every case below is a multiple
     * of eight plus 0 for a varint or 2 for length-delimited bytes.
     */
    private PetHiiggeFeederStatus(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so that any field missing from the input keeps its zero value and
        // a cleared presence bit.
        this();
        // Collects fields this message does not define, and enum numbers OptionalSwitcher does not
        // define, so that writing the message again reproduces them.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is used up, which ends the loop through case 0;
                // a stream that stops in the middle of a field throws instead.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 = (1 << 3) | 2: field 1, battery, sent as length-delimited bytes.
                    case 10: {
                        SystemProtos.DeviceStatus.Builder subBuilder = null;
                        // If battery was already read, the earlier value is turned into a builder
                        // so the new occurrence merges into it instead of replacing it; two
                        // battery entries that each set a different sub-field end up as one
                        // message with both sub-fields set.
                        if (((bitField0_ & 0x00000002) != 0)) {
                            subBuilder = battery_.toBuilder();
                        }
                        // readMessage reads the length prefix and parses just that many bytes with
                        // the sub-message's own parser, passing the extension registry down.
                        battery_ = input.readMessage(SystemProtos.DeviceStatus.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(battery_);
                            // buildPartial skips the initialization check; required parts of
                            // sub-messages are checked later by this message's isInitialized.
                            battery_ = subBuilder.buildPartial();
                        }
                        // Bit 0x2 is 1 << 1 for field 1; bit 0x1 is held by timestamp even though
                        // that field has the highest number.
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Tag 18 = (2 << 3) | 2: field 2, feederLedQuietMode, presence bit 0x4, with
                    // the same merge-on-repeat handling as battery.
                    case 18: {
                        FeederLedQuietMode.Builder subBuilder = null;
                        if (((bitField0_ & 0x00000004) != 0)) {
                            subBuilder = feederLedQuietMode_.toBuilder();
                        }
                        feederLedQuietMode_ = input.readMessage(FeederLedQuietMode.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(feederLedQuietMode_);
                            feederLedQuietMode_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    // Tag 26 = (3 << 3) | 2: field 3, dryingBox, presence bit 0x8.
                    case 26: {
                        DryingBox.Builder subBuilder = null;
                        if (((bitField0_ & 0x00000008) != 0)) {
                            subBuilder = dryingBox_.toBuilder();
                        }
                        dryingBox_ = input.readMessage(DryingBox.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(dryingBox_);
                            dryingBox_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    // Tag 34 = (4 << 3) | 2: field 4, foodBowlWeight, presence bit 0x10.
                    case 34: {
                        FoodBowlWeight.Builder subBuilder = null;
                        if (((bitField0_ & 0x00000010) != 0)) {
                            subBuilder = foodBowlWeight_.toBuilder();
                        }
                        foodBowlWeight_ = input.readMessage(FoodBowlWeight.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(foodBowlWeight_);
                            foodBowlWeight_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000010;
                        break;
                    }
                    // Tag 42 = (5 << 3) | 2: field 5, feederPetColor, presence bit 0x20.
                    case 42: {
                        FeederPetColorConfig.Builder subBuilder = null;
                        if (((bitField0_ & 0x00000020) != 0)) {
                            subBuilder = feederPetColor_.toBuilder();
                        }
                        feederPetColor_ = input.readMessage(FeederPetColorConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(feederPetColor_);
                            feederPetColor_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    // Tag 50 = (6 << 3) | 2: field 6, foodProductionSchedule, presence bit 0x40.
                    case 50: {
                        FoodProductionSchedule.Builder subBuilder = null;
                        if (((bitField0_ & 0x00000040) != 0)) {
                            subBuilder = foodProductionSchedule_.toBuilder();
                        }
                        foodProductionSchedule_ = input.readMessage(FoodProductionSchedule.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(foodProductionSchedule_);
                            foodProductionSchedule_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    // Tag 56 = (7 << 3) | 0: field 7, childLockMode, sent as a varint enum number.
                    case 56: {
                        int rawValue = input.readEnum();
                        // OptionalSwitcher.valueOf returns null for a number the enum does not
                        // define. Such a number is not stored in childLockMode_: it goes into
                        // unknownFields under field 7 and bit 0x80 stays clear. So
                        // hasChildLockMode stays false, but the raw number still survives a parse
                        // and rewrite.
                        if (CommonProtos.OptionalSwitcher.valueOf(rawValue) == null) {
                            unknownFields.mergeVarintField(7, rawValue);
                        } else {
                            bitField0_ |= 0x00000080;
                            childLockMode_ = rawValue;
                        }
                        break;
                    }
                    // Tag 66 = (8 << 3) | 2: field 8, extraMealsNotify. Bits follow field numbers
                    // and not field types, so this sub-message gets 0x100 right after the enum at
                    // field 7 took 0x80.
                    case 66: {
                        ExtraMealsNotifyConfig.Builder subBuilder = null;
                        if (((bitField0_ & 0x00000100) != 0)) {
                            subBuilder = extraMealsNotify_.toBuilder();
                        }
                        extraMealsNotify_ = input.readMessage(ExtraMealsNotifyConfig.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(extraMealsNotify_);
                            extraMealsNotify_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    // Tag 72 = (9 << 3) | 0: enum field 9, grainCompensation; an undefined number
                    // is kept under field 9 in unknownFields, as for field 7.
                    case 72: {
                        int rawValue = input.readEnum();
                        if (CommonProtos.OptionalSwitcher.valueOf(rawValue) == null) {
                            unknownFields.mergeVarintField(9, rawValue);
                        } else {
                            bitField0_ |= 0x00000200;
                            grainCompensation_ = rawValue;
                        }
                        break;
                    }
                    // Tag 80 = (10 << 3) | 0: enum field 10, grainStackingUpMode, presence bit
                    // 0x400.
                    case 80: {
                        int rawValue = input.readEnum();
                        if (CommonProtos.OptionalSwitcher.valueOf(rawValue) == null) {
                            unknownFields.mergeVarintField(10, rawValue);
                        } else {
                            bitField0_ |= 0x00000400;
                            grainStackingUpMode_ = rawValue;
                        }
                        break;
                    }
                    // Tag 88 = (11 << 3) | 0: the first of ten boolean varint fields, numbered 11
                    // to 20 with tags 88 to 160 in steps of eight; field n sets bit 1 << n, here
                    // 0x800.
                    case 88: {
                        bitField0_ |= 0x00000800;
                        quietModeEnabled_ = input.readBool();
                        break;
                    }
                    // Tag 96 = (12 << 3) | 0: grainBlock, bit 0x1000.
                    case 96: {
                        bitField0_ |= 0x00001000;
                        grainBlock_ = input.readBool();
                        break;
                    }
                    // Tag 104 = (13 << 3) | 0: grainLack, bit 0x2000.
                    case 104: {
                        bitField0_ |= 0x00002000;
                        grainLack_ = input.readBool();
                        break;
                    }
                    // Tag 112 = (14 << 3) | 0: foodBowlNotPlaced, bit 0x4000.
                    case 112: {
                        bitField0_ |= 0x00004000;
                        foodBowlNotPlaced_ = input.readBool();
                        break;
                    }
                    // Tag 120 = (15 << 3) | 0: foodBowlAbnormalPlaced, bit 0x8000; this is the
                    // last tag below 128, so it still fits in one varint byte.
                    case 120: {
                        bitField0_ |= 0x00008000;
                        foodBowlAbnormalPlaced_ = input.readBool();
                        break;
                    }
                    // Tag 128 = (16 << 3) | 0: foodBowlStackingUp, bit 0x10000; from field 16
                    // onward the tag is above 127 and takes two varint bytes on the wire.
                    case 128: {
                        bitField0_ |= 0x00010000;
                        foodBowlStackingUp_ = input.readBool();
                        break;
                    }
                    // Tag 136 = (17 << 3) | 0: foodBowlOverload, bit 0x20000.
                    case 136: {
                        bitField0_ |= 0x00020000;
                        foodBowlOverload_ = input.readBool();
                        break;
                    }
                    // Tag 144 = (18 << 3) | 0: weighingSensorFailure, bit 0x40000.
                    case 144: {
                        bitField0_ |= 0x00040000;
                        weighingSensorFailure_ = input.readBool();
                        break;
                    }
                    // Tag 152 = (19 << 3) | 0: emptyFoodBowl, bit 0x80000.
                    case 152: {
                        bitField0_ |= 0x00080000;
                        emptyFoodBowl_ = input.readBool();
                        break;
                    }
                    // Tag 160 = (20 << 3) | 0: dryingBoxExpired, bit 0x100000, the highest bit in
                    // use.
                    case 160: {
                        bitField0_ |= 0x00100000;
                        dryingBoxExpired_ = input.readBool();
                        break;
                    }
                    // Tag 2040 = (255 << 3) | 0: the timestamp as an unsigned 64-bit varint. It is
                    // stored in a signed long, so values of 2^63 and above read back as negative
                    // numbers.
                    case 2040: {
                        bitField0_ |= 0x00000001;
                        timestamp_ = input.readUInt64();
                        break;
                    }
                    // parseUnknownField stores any tag not listed above in unknownFields and
                    // returns false only for an end-group tag, which ends this message.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so Builder.mergeFrom can
            // recover the fields read before the bad bytes.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped in the same exception type, with the partial message
            // attached the same way.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message handed to the exception
            // also carries the unknown fields seen so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * The descriptor and accessor table come from the PetHiiggeFeederStatusProtos holder;
     * reflection-based access, such as the Builder's setField and clearField, depends on them.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflection table to this class and its Builder
        // the first time it is needed, and returns the same table afterwards.
        return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PetHiiggeFeederStatus.class, Builder.class);
    }

    /**
     * Read-only view shared by List and List.Builder, so code that only reads the repeated field
     * accepts either.
     */
    public interface ListOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        java.util.List<PetHiiggeFeederStatus>
        getListList();
        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        PetHiiggeFeederStatus getList(int index);
        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        int getListCount();
        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        java.util.List<? extends PetHiiggeFeederStatusOrBuilder>
        getListOrBuilderList();
        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        PetHiiggeFeederStatusOrBuilder getListOrBuilder(
                int index);
    }
    /**
     * Protobuf type {@code PetHiiggeFeederStatus.List}
     */
    public static final class List extends
            GeneratedMessageV3 implements
            ListOrBuilder {
    private static final long serialVersionUID = 0L;
        // Use List.newBuilder() to construct.
        private List(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * List wraps one repeated field, number 1, of PetHiiggeFeederStatus entries. The default
         * instance and every parse start from Collections.emptyList, so no array is allocated
         * until an element arrives.
         */
        private List() {
            list_ = Collections.emptyList();
        }

        /**
         * Adds each field-1 entry in the order it appears; repeats become separate elements,
         * unlike the singular sub-messages in the outer parser, which merge.
         */
        private List(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Bit 0x1 records that list_ has been replaced by a private ArrayList, which the
            // finally block then wraps as unmodifiable.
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
                        // Tag 10 = (1 << 3) | 2. The first element swaps the shared empty list for
                        // a new ArrayList; later elements are appended to that same list.
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                list_ = new ArrayList<PetHiiggeFeederStatus>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            list_.add(
                                    input.readMessage(PetHiiggeFeederStatus.PARSER, extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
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
                // Wraps only when an element was read; with no elements list_ is still the empty
                // list, which already rejects changes.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    list_ = Collections.unmodifiableList(list_);
                }
                this.unknownFields = unknownFields.build();
                // makeExtensionsImmutable is called after the unknown fields are set, on both the
                // normal and the failure path.
                makeExtensionsImmutable();
            }
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_List_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_List_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            List.class, Builder.class);
        }

        public static final int LIST_FIELD_NUMBER = 1;
        @SuppressWarnings("serial")
        private java.util.List<PetHiiggeFeederStatus> list_;
        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        @Override
        public java.util.List<PetHiiggeFeederStatus> getListList() {
            // Returns the stored list itself, without a copy.
            return list_;
        }
        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        @Override
        public java.util.List<? extends PetHiiggeFeederStatusOrBuilder>
        getListOrBuilderList() {
            // The same list under the OrBuilder element type, so this method and getListList
            // return the same object.
            return list_;
        }
        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        @Override
        public int getListCount() {
            // Counts elements; 0 for an empty or absent list, which this message cannot tell
            // apart.
            return list_.size();
        }
        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        @Override
        public PetHiiggeFeederStatus getList(int index) {
            // An index outside 0 to getListCount() - 1 throws IndexOutOfBoundsException from the
            // list.
            return list_.get(index);
        }
        /**
         * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
         */
        @Override
        public PetHiiggeFeederStatusOrBuilder getListOrBuilder(
                int index) {
            return list_.get(index);
        }

        /**
         * -1 means not yet checked, 0 cached false and 1 cached true; caching holds because a
         * built List never changes.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // The list is initialized only if every element is, and each element checks its own
            // present sub-messages; an empty list passes.
            for (int i = 0; i < getListCount(); i++) {
                if (!getList(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Each element is written as its own field-1 entry in list order, followed by any
            // unknown fields.
            for (int i = 0; i < list_.size(); i++) {
                output.writeMessage(1, list_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first call; the total must match byte for byte what
            // writeTo emits.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < list_.size(); i++) {
                // computeMessageSize counts tag, length prefix and body; an element of 5 bytes
                // adds 1 tag byte, 1 length byte and 5 body bytes, 7 in all.
                size += CodedOutputStream
                        .computeMessageSize(1, list_.get(i));
            }
            // Unknown fields are counted last, as writeTo writes them last.
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // An object of another type is left to the superclass comparison.
            if (!(obj instanceof List)) {
                return super.equals(obj);
            }
            List other = (List) obj;

            // Compares elements in order, so the same elements in a different order make two Lists
            // unequal.
            if (!getListList()
                    .equals(other.getListList())) return false;
            // Two Lists with the same elements still differ if their unknown fields differ.
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 marks a hash not yet computed; a hash that really comes out as 0 is simply
            // recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41, mixes in the descriptor, then the field number and the list's hash
            // only for a non-empty list, and finally the unknown fields.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            if (getListCount() > 0) {
                hash = (37 * hash) + LIST_FIELD_NUMBER;
                hash = (53 * hash) + getListList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses a whole List from bytes; malformed data, or an element that fails isInitialized,
         * raises InvalidProtocolBufferException.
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
        /**
         * Reads the stream to its end as one message; parseWithIOException makes stream failures
         * surface as IOException.
         */
        public static List parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static List parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several Lists can
         * follow each other on one stream; it returns null when the stream is already at its end.
         */
        public static List parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static List parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Parses from a CodedInputStream the caller set up; reading stops at the end of that input
         * or at an end-group tag.
         */
        public static List parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static List parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Starts from the default instance, whose toBuilder returns a fresh Builder without
         * merging anything.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(List prototype) {
            // Copies the prototype's elements and unknown fields into the new builder through
            // mergeFrom.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The identity check skips a useless merge when this is the default instance.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A builder with a parent reports its changes upward; it is used when this List is
            // edited as part of an enclosing builder.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code PetHiiggeFeederStatus.List}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ListOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_List_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_List_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                List.class, Builder.class);
            }

            /**
             * While listBuilder_ is null the elements live in list_. Once getListFieldBuilder
             * creates listBuilder_, list_ becomes null and each method below uses its listBuilder_
             * branch instead.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                // When the library flag alwaysUseFieldBuilders is on, the field builder is created
                // right away, so the listBuilder_ branches are the only ones used.
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getListFieldBuilder();
                }
            }
            @Override
            public Builder clear() {
                // super.clear resets the unknown fields first; then the elements are removed from
                // whichever holder is active.
                super.clear();
                if (listBuilder_ == null) {
                    list_ = Collections.emptyList();
                    // Clearing bit 0x1 marks list_ as not owned, so the next edit copies it into a
                    // fresh ArrayList first.
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // The field builder is cleared in place rather than set to null, so list_
                    // stays null and listBuilder_ stays the single holder.
                    listBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_List_descriptor;
            }

            @Override
            public List getDefaultInstanceForType() {
                return List.getDefaultInstance();
            }

            @Override
            public List build() {
                // Throws UninitializedMessageException if any element fails isInitialized;
                // buildPartial skips that check.
                List result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public List buildPartial() {
                List result = new List(this);
                if (listBuilder_ == null) {
                    // A list owned by this builder is wrapped as unmodifiable and handed to the
                    // message. Bit 0x1 is then cleared, so a later edit through this builder
                    // copies first instead of changing the built message.
                    if (((bitField0_ & 0x00000001) != 0)) {
                        list_ = Collections.unmodifiableList(list_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.list_ = list_;
                } else {
                    // With a field builder, build() collects the current element messages from it,
                    // building any element that is held as a builder.
                    result.list_ = listBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // clone and the reflection overrides below only narrow the return type to Builder;
                // the superclass does the work.
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(Message other) {
                // A List is merged element by element through the typed overload; any other
                // message type goes to the superclass's descriptor-based merge.
                if (other instanceof List) {
                    return mergeFrom((List)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(List other) {
                // Merging the default instance changes nothing, so it returns before onChanged is
                // called.
                if (other == List.getDefaultInstance()) return this;
                if (listBuilder_ == null) {
                    // If this builder has no elements yet, other's list is shared instead of
                    // copied, and bit 0x1 stays clear so a later edit copies first. Otherwise
                    // other's elements are appended after the existing ones: [a] merged with [b,
                    // c] gives [a, b, c].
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
                    if (!other.list_.isEmpty()) {
                        // An empty field builder is disposed and other's list adopted directly; a
                        // field builder is created again only if alwaysUseFieldBuilders asks for
                        // it.
                        if (listBuilder_.isEmpty()) {
                            listBuilder_.dispose();
                            listBuilder_ = null;
                            list_ = other.list_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            listBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getListFieldBuilder() : null;
                        } else {
                            // A non-empty field builder appends other's elements after its own.
                            listBuilder_.addAllMessages(other.list_);
                        }
                    }
                }
                // Unknown fields are merged as well, and onChanged runs even if other had no
                // elements.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Not cached, unlike the message's version, because the builder's elements can
                // still change.
                for (int i = 0; i < getListCount(); i++) {
                    if (!getList(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses a complete List and merges it in. If parsing fails, the finally block
                // still merges the partial message taken from the exception, then the underlying
                // IOException is rethrown, so elements read before the error remain in the
                // builder.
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
             * Bit 0x1 set means list_ is an ArrayList this builder owns and may change in place.
             */
            private int bitField0_;

            private java.util.List<PetHiiggeFeederStatus> list_ =
                    Collections.emptyList();
            /**
             * Copy on write: the first edit after list_ was shared or wrapped copies it into a new
             * ArrayList, and later edits reuse that copy.
             */
            private void ensureListIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    list_ = new ArrayList<PetHiiggeFeederStatus>(list_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null until a nested builder view is asked for; after that it alone holds the
             * elements.
             */
            private RepeatedFieldBuilderV3<
                    PetHiiggeFeederStatus, PetHiiggeFeederStatus.Builder, PetHiiggeFeederStatusOrBuilder> listBuilder_;

            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public java.util.List<PetHiiggeFeederStatus> getListList() {
                // Wrapped so callers cannot change the elements without going through
                // ensureListIsMutable.
                if (listBuilder_ == null) {
                    return Collections.unmodifiableList(list_);
                } else {
                    return listBuilder_.getMessageList();
                }
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public int getListCount() {
                if (listBuilder_ == null) {
                    return list_.size();
                } else {
                    return listBuilder_.getCount();
                }
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public PetHiiggeFeederStatus getList(int index) {
                if (listBuilder_ == null) {
                    return list_.get(index);
                } else {
                    return listBuilder_.getMessage(index);
                }
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public Builder setList(
                    int index, PetHiiggeFeederStatus value) {
                if (listBuilder_ == null) {
                    // A null element is rejected before list_ is copied or changed.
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
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public Builder setList(
                    int index, PetHiiggeFeederStatus.Builder builderForValue) {
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    // build() takes a snapshot, so later edits to builderForValue do not reach
                    // this list; it also throws if that element is not initialized.
                    list_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    listBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public Builder addList(PetHiiggeFeederStatus value) {
                if (listBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureListIsMutable();
                    // Appends at the end after making sure list_ is owned by this builder.
                    list_.add(value);
                    onChanged();
                } else {
                    listBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public Builder addList(
                    int index, PetHiiggeFeederStatus value) {
                if (listBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureListIsMutable();
                    // Inserts before the element now at index and shifts the rest; an index equal
                    // to getListCount() appends.
                    list_.add(index, value);
                    onChanged();
                } else {
                    listBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public Builder addList(
                    PetHiiggeFeederStatus.Builder builderForValue) {
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    // The element is built from builderForValue before being appended, so it must
                    // pass isInitialized.
                    list_.add(builderForValue.build());
                    onChanged();
                } else {
                    listBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public Builder addList(
                    int index, PetHiiggeFeederStatus.Builder builderForValue) {
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    // Same as addList(index, value) with the element built first; an index past
                    // getListCount() throws from the list.
                    list_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    listBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public Builder addAllList(
                    Iterable<? extends PetHiiggeFeederStatus> values) {
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    // AbstractMessageLite.Builder.addAll appends each value in iteration order and
                    // rejects null elements.
                    AbstractMessageLite.Builder.addAll(
                            values, list_);
                    onChanged();
                } else {
                    listBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public Builder clearList() {
                if (listBuilder_ == null) {
                    // Replaces list_ with the empty list instead of clearing it in place, because
                    // list_ may still be shared with a built message.
                    list_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    listBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public Builder removeList(int index) {
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    // Copies first if needed, so removing never touches a list that a built List
                    // holds.
                    list_.remove(index);
                    onChanged();
                } else {
                    listBuilder_.remove(index);
                }
                return this;
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public PetHiiggeFeederStatus.Builder getListBuilder(
                    int index) {
                // Switches the builder to listBuilder_ for good and returns a linked element
                // builder, so edits made to it show up in this builder's list.
                return getListFieldBuilder().getBuilder(index);
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public PetHiiggeFeederStatusOrBuilder getListOrBuilder(
                    int index) {
                if (listBuilder_ == null) {
                    // Returns the stored element, or with a field builder either its message or
                    // its live builder.
                    return list_.get(index);  } else {
                    return listBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public java.util.List<? extends PetHiiggeFeederStatusOrBuilder>
            getListOrBuilderList() {
                if (listBuilder_ != null) {
                    // With a field builder the view reflects element builders as they are edited.
                    return listBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(list_);
                }
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public PetHiiggeFeederStatus.Builder addListBuilder() {
                // Appends a new element that starts as the default PetHiiggeFeederStatus and
                // returns its builder for editing in place.
                return getListFieldBuilder().addBuilder(
                        PetHiiggeFeederStatus.getDefaultInstance());
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public PetHiiggeFeederStatus.Builder addListBuilder(
                    int index) {
                // Inserts the default element at index and returns its builder; later elements
                // shift up by one.
                return getListFieldBuilder().addBuilder(
                        index, PetHiiggeFeederStatus.getDefaultInstance());
            }
            /**
             * <code>repeated .PetHiiggeFeederStatus list = 1;</code>
             */
            public java.util.List<PetHiiggeFeederStatus.Builder>
            getListBuilderList() {
                // Live list of element builders; asking for it also moves storage into
                // listBuilder_.
                return getListFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilderV3<
                    PetHiiggeFeederStatus, PetHiiggeFeederStatus.Builder, PetHiiggeFeederStatusOrBuilder>
            getListFieldBuilder() {
                // Hands list_ to a new RepeatedFieldBuilderV3 together with the ownership bit, so
                // the field builder knows whether it may change the list or must copy it. This
                // builder is registered as parent so nested edits are reported, and list_ is set
                // to null to leave a single holder.
                if (listBuilder_ == null) {
                    listBuilder_ = new RepeatedFieldBuilderV3<>(
                            list_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    list_ = null;
                }
                return listBuilder_;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // These two final overrides only narrow the return type; the unknown fields are
                // kept by the builder base class.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final List DEFAULT_INSTANCE;
        static {
            // Created once when the class loads; getDefaultInstance, newBuilder and the
            // empty-merge checks all use this one instance.
            DEFAULT_INSTANCE = new List();
        }

        public static List getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Deprecated
        public static final Parser<List>
                PARSER = new AbstractParser<List>() {
            @Override
            public List parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new List(input, extensionRegistry);
            }
        };

        public static Parser<List> parser() {
            // Same object as PARSER; use this method in place of the deprecated field.
            return PARSER;
        }

        @Override
        public Parser<List> getParserForType() {
            return PARSER;
        }

        @Override
        public List getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Presence bits: 0x1 for timestamp, and 1 << n for field n from 1 to 20, so 0x2 for battery up
     * to 0x100000 for dryingBoxExpired. Only fields whose bit is set are written, compared, hashed
     * or merged.
     */
    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 255;
    /**
     * Unsigned 64-bit value in a signed long; values of 2^63 and above show up as negative
     * numbers.
     */
    private long timestamp_ = 0L;
    /**
     * <code>optional uint64 timestamp = 255;</code>
     * @return Whether the timestamp field is set.
     */
    @Override
    public boolean hasTimestamp() {
        // Bit 0x1 rather than 1 << 255; only fields 1 to 20 use their own number as the bit
        // position.
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional uint64 timestamp = 255;</code>
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    public static final int BATTERY_FIELD_NUMBER = 1;
    private SystemProtos.DeviceStatus battery_;
    /**
     * <pre>
     * 电池电量
     * </pre>
     *
     * <code>optional .DeviceStatus battery = 1;</code>
     *
     * @return Whether the battery field is set.
     */
    @Override
    public boolean hasBattery() {
        // Bit 0x2 = 1 << 1 for field 1.
        return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * 电池电量
     * </pre>
     *
     * <code>optional .DeviceStatus battery = 1;</code>
     *
     * @return The battery.
     */
    @Override
    public SystemProtos.DeviceStatus getBattery() {
        // An absent battery reads as DeviceStatus's default instance, never null; hasBattery is
        // the only way to tell absent from default.
        return battery_ == null ? SystemProtos.DeviceStatus.getDefaultInstance() : battery_;
    }
    /**
     * <pre>
     * 电池电量
     * </pre>
     *
     * <code>optional .DeviceStatus battery = 1;</code>
     *
     */
    @Override
    public SystemProtos.DeviceStatusOrBuilder getBatteryOrBuilder() {
        // Returns the same object as getBattery; the message keeps no builder, so there is nothing
        // live to return.
        return battery_ == null ? SystemProtos.DeviceStatus.getDefaultInstance() : battery_;
    }

    public static final int FEEDER_LED_QUIET_MODE_FIELD_NUMBER = 2;
    private FeederLedQuietMode feederLedQuietMode_;
    /**
     * <pre>
     * 灯光模式
     * </pre>
     *
     * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
     *
     * @return Whether the feederLedQuietMode field is set.
     */
    @Override
    public boolean hasFeederLedQuietMode() {
        // Bit 0x4 = 1 << 2 for field 2.
        return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * 灯光模式
     * </pre>
     *
     * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
     *
     * @return The feederLedQuietMode.
     */
    @Override
    public FeederLedQuietMode getFeederLedQuietMode() {
        // Falls back to FeederLedQuietMode's default instance when no value was stored.
        return feederLedQuietMode_ == null ? FeederLedQuietMode.getDefaultInstance() : feederLedQuietMode_;
    }
    /**
     * <pre>
     * 灯光模式
     * </pre>
     *
     * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
     *
     */
    @Override
    public FeederLedQuietModeOrBuilder getFeederLedQuietModeOrBuilder() {
        return feederLedQuietMode_ == null ? FeederLedQuietMode.getDefaultInstance() : feederLedQuietMode_;
    }

    public static final int DRYING_BOX_FIELD_NUMBER = 3;
    private DryingBox dryingBox_;
    /**
     * <pre>
     * 干燥盒
     * </pre>
     *
     * <code>optional .DryingBox dryingBox = 3;</code>
     *
     * @return Whether the dryingBox field is set.
     */
    @Override
    public boolean hasDryingBox() {
        // Bit 0x8 = 1 << 3 for field 3.
        return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * 干燥盒
     * </pre>
     *
     * <code>optional .DryingBox dryingBox = 3;</code>
     *
     * @return The dryingBox.
     */
    @Override
    public DryingBox getDryingBox() {
        // Falls back to DryingBox's default instance when absent.
        return dryingBox_ == null ? DryingBox.getDefaultInstance() : dryingBox_;
    }
    /**
     * <pre>
     * 干燥盒
     * </pre>
     *
     * <code>optional .DryingBox dryingBox = 3;</code>
     *
     */
    @Override
    public DryingBoxOrBuilder getDryingBoxOrBuilder() {
        return dryingBox_ == null ? DryingBox.getDefaultInstance() : dryingBox_;
    }

    public static final int FOOD_BOWL_WEIGHT_FIELD_NUMBER = 4;
    private FoodBowlWeight foodBowlWeight_;
    /**
     * <pre>
     * 饭盒重量
     * </pre>
     *
     * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
     *
     * @return Whether the foodBowlWeight field is set.
     */
    @Override
    public boolean hasFoodBowlWeight() {
        // Bit 0x10 = 1 << 4 for field 4.
        return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * 饭盒重量
     * </pre>
     *
     * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
     *
     * @return The foodBowlWeight.
     */
    @Override
    public FoodBowlWeight getFoodBowlWeight() {
        // Falls back to FoodBowlWeight's default instance when absent.
        return foodBowlWeight_ == null ? FoodBowlWeight.getDefaultInstance() : foodBowlWeight_;
    }
    /**
     * <pre>
     * 饭盒重量
     * </pre>
     *
     * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
     *
     */
    @Override
    public FoodBowlWeightOrBuilder getFoodBowlWeightOrBuilder() {
        return foodBowlWeight_ == null ? FoodBowlWeight.getDefaultInstance() : foodBowlWeight_;
    }

    public static final int FEEDER_PET_COLOR_FIELD_NUMBER = 5;
    private FeederPetColorConfig feederPetColor_;
    /**
     * <pre>
     * 宠物颜色
     * </pre>
     *
     * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
     *
     * @return Whether the feederPetColor field is set.
     */
    @Override
    public boolean hasFeederPetColor() {
        // Bit 0x20 = 1 << 5 for field 5.
        return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * 宠物颜色
     * </pre>
     *
     * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
     *
     * @return The feederPetColor.
     */
    @Override
    public FeederPetColorConfig getFeederPetColor() {
        // Falls back to FeederPetColorConfig's default instance when absent.
        return feederPetColor_ == null ? FeederPetColorConfig.getDefaultInstance() : feederPetColor_;
    }
    /**
     * <pre>
     * 宠物颜色
     * </pre>
     *
     * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
     *
     */
    @Override
    public FeederPetColorConfigOrBuilder getFeederPetColorOrBuilder() {
        return feederPetColor_ == null ? FeederPetColorConfig.getDefaultInstance() : feederPetColor_;
    }

    public static final int FOOD_PRODUCTION_SCHEDULE_FIELD_NUMBER = 6;
    private FoodProductionSchedule foodProductionSchedule_;
    /**
     * <pre>
     * 食物产出曲线
     * </pre>
     *
     * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
     * </code>
     *
     * @return Whether the foodProductionSchedule field is set.
     */
    @Override
    public boolean hasFoodProductionSchedule() {
        // Bit 0x40 = 1 << 6 for field 6.
        return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <pre>
     * 食物产出曲线
     * </pre>
     *
     * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
     * </code>
     *
     * @return The foodProductionSchedule.
     */
    @Override
    public FoodProductionSchedule getFoodProductionSchedule() {
        // Falls back to FoodProductionSchedule's default instance when absent.
        return foodProductionSchedule_ == null ? FoodProductionSchedule.getDefaultInstance() : foodProductionSchedule_;
    }
    /**
     * <pre>
     * 食物产出曲线
     * </pre>
     *
     * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
     * </code>
     */
    @Override
    public FoodProductionScheduleOrBuilder getFoodProductionScheduleOrBuilder() {
        return foodProductionSchedule_ == null ? FoodProductionSchedule.getDefaultInstance() : foodProductionSchedule_;
    }

    public static final int CHILD_LOCK_MODE_FIELD_NUMBER = 7;
    private int childLockMode_ = 0;
    /**
     * <pre>
     * 童锁模式开关
     * </pre>
     *
     * <code>optional .OptionalSwitcher childLockMode = 7;</code>
     *
     * @return Whether the childLockMode field is set.
     */
    @Override public boolean hasChildLockMode() {
        // Bit 0x80 = 1 << 7 for field 7.
        return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <pre>
     * 童锁模式开关
     * </pre>
     *
     * <code>optional .OptionalSwitcher childLockMode = 7;</code>
     *
     * @return The childLockMode.
     */
    @Override public CommonProtos.OptionalSwitcher getChildLockMode() {
        // The enum is stored as its raw number; valueOf maps it back, and a number
        // OptionalSwitcher does not define reads as NO_FEATURE.
        CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(childLockMode_);
        return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
    }

    public static final int EXTRA_MEALS_NOTIFY_FIELD_NUMBER = 8;
    private ExtraMealsNotifyConfig extraMealsNotify_;
    /**
     * <pre>
     * 加餐提醒配置
     * </pre>
     *
     * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
     *
     * @return Whether the extraMealsNotify field is set.
     */
    @Override
    public boolean hasExtraMealsNotify() {
        // Bit 0x100 = 1 << 8 for field 8.
        return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <pre>
     * 加餐提醒配置
     * </pre>
     *
     * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
     *
     * @return The extraMealsNotify.
     */
    @Override
    public ExtraMealsNotifyConfig getExtraMealsNotify() {
        // Falls back to ExtraMealsNotifyConfig's default instance when absent.
        return extraMealsNotify_ == null ? ExtraMealsNotifyConfig.getDefaultInstance() : extraMealsNotify_;
    }
    /**
     * <pre>
     * 加餐提醒配置
     * </pre>
     *
     * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
     *
     */
    @Override
    public ExtraMealsNotifyConfigOrBuilder getExtraMealsNotifyOrBuilder() {
        return extraMealsNotify_ == null ? ExtraMealsNotifyConfig.getDefaultInstance() : extraMealsNotify_;
    }

    public static final int GRAIN_COMPENSATION_FIELD_NUMBER = 9;
    private int grainCompensation_ = 0;
    /**
     * <pre>
     * 取粮补偿
     * </pre>
     *
     * <code>optional .OptionalSwitcher grainCompensation = 9;</code>
     *
     * @return Whether the grainCompensation field is set.
     */
    @Override public boolean hasGrainCompensation() {
        // Bit 0x200 = 1 << 9 for field 9.
        return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <pre>
     * 取粮补偿
     * </pre>
     *
     * <code>optional .OptionalSwitcher grainCompensation = 9;</code>
     *
     * @return The grainCompensation.
     */
    @Override public CommonProtos.OptionalSwitcher getGrainCompensation() {
        // Same number-to-enum mapping as getChildLockMode, with NO_FEATURE for an undefined
        // number.
        CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(grainCompensation_);
        return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
    }

    public static final int GRAIN_STACKING_UP_MODE_FIELD_NUMBER = 10;
    private int grainStackingUpMode_ = 0;
    /**
     * <pre>
     * 存粮模式开关
     * </pre>
     *
     * <code>optional .OptionalSwitcher grainStackingUpMode = 10;</code>
     *
     * @return Whether the grainStackingUpMode field is set.
     */
    @Override public boolean hasGrainStackingUpMode() {
        // Bit 0x400 = 1 << 10 for field 10.
        return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <pre>
     * 存粮模式开关
     * </pre>
     *
     * <code>optional .OptionalSwitcher grainStackingUpMode = 10;</code>
     *
     * @return The grainStackingUpMode.
     */
    @Override public CommonProtos.OptionalSwitcher getGrainStackingUpMode() {
        CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(grainStackingUpMode_);
        // NO_FEATURE is returned both for an undefined number and whenever valueOf finds no match.
        return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
    }

    public static final int QUIET_MODE_ENABLED_FIELD_NUMBER = 11;
    private boolean quietModeEnabled_ = false;
    /**
     * <pre>
     * 安静模式开关
     * </pre>
     *
     * <code>optional bool quietModeEnabled = 11;</code>
     *
     * @return Whether the quietModeEnabled field is set.
     */
    @Override
    public boolean hasQuietModeEnabled() {
        // Bit 0x800 for field 11; a false value with this bit set differs from an absent flag in
        // equals, hashCode and writeTo.
        return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <pre>
     * 安静模式开关
     * </pre>
     *
     * <code>optional bool quietModeEnabled = 11;</code>
     *
     * @return The quietModeEnabled.
     */
    @Override
    public boolean getQuietModeEnabled() {
        // Returns false both when the flag is absent and when it was sent as false.
        return quietModeEnabled_;
    }

    public static final int GRAIN_BLOCK_FIELD_NUMBER = 12;
    private boolean grainBlock_ = false;
    /**
     * <pre>
     * 堵粮
     * </pre>
     *
     * <code>optional bool grainBlock = 12;</code>
     *
     * @return Whether the grainBlock field is set.
     */
    @Override
    public boolean hasGrainBlock() {
        // Bit 0x1000 for field 12.
        return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <pre>
     * 堵粮
     * </pre>
     *
     * <code>optional bool grainBlock = 12;</code>
     *
     * @return The grainBlock.
     */
    @Override
    public boolean getGrainBlock() {
        return grainBlock_;
    }

    public static final int GRAIN_LACK_FIELD_NUMBER = 13;
    private boolean grainLack_ = false;
    /**
     * <pre>
     * 缺粮
     * </pre>
     *
     * <code>optional bool grainLack = 13;</code>
     *
     * @return Whether the grainLack field is set.
     */
    @Override
    public boolean hasGrainLack() {
        // Bit 0x2000 for field 13.
        return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <pre>
     * 缺粮
     * </pre>
     *
     * <code>optional bool grainLack = 13;</code>
     *
     * @return The grainLack.
     */
    @Override
    public boolean getGrainLack() {
        return grainLack_;
    }

    public static final int FOOD_BOWL_NOT_PLACED_FIELD_NUMBER = 14;
    private boolean foodBowlNotPlaced_ = false;
    /**
     * <pre>
     * 食盒未放置
     * </pre>
     *
     * <code>optional bool foodBowlNotPlaced = 14;</code>
     *
     * @return Whether the foodBowlNotPlaced field is set.
     */
    @Override
    public boolean hasFoodBowlNotPlaced() {
        // Bit 0x4000 for field 14.
        return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <pre>
     * 食盒未放置
     * </pre>
     *
     * <code>optional bool foodBowlNotPlaced = 14;</code>
     *
     * @return The foodBowlNotPlaced.
     */
    @Override
    public boolean getFoodBowlNotPlaced() {
        return foodBowlNotPlaced_;
    }

    public static final int FOOD_BOWL_ABNORMAL_PLACED_FIELD_NUMBER = 15;
    private boolean foodBowlAbnormalPlaced_ = false;
    /**
     * <pre>
     * 食盒放置异常
     * </pre>
     *
     * <code>optional bool foodBowlAbnormalPlaced = 15;</code>
     *
     * @return Whether the foodBowlAbnormalPlaced field is set.
     */
    @Override
    public boolean hasFoodBowlAbnormalPlaced() {
        // Bit 0x8000 for field 15.
        return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <pre>
     * 食盒放置异常
     * </pre>
     *
     * <code>optional bool foodBowlAbnormalPlaced = 15;</code>
     *
     * @return The foodBowlAbnormalPlaced.
     */
    @Override
    public boolean getFoodBowlAbnormalPlaced() {
        return foodBowlAbnormalPlaced_;
    }

    public static final int FOOD_BOWL_STACKING_UP_FIELD_NUMBER = 16;
    private boolean foodBowlStackingUp_ = false;
    /**
     * <pre>
     * 食盒存粮
     * </pre>
     *
     * <code>optional bool foodBowlStackingUp = 16;</code>
     *
     * @return Whether the foodBowlStackingUp field is set.
     */
    @Override
    public boolean hasFoodBowlStackingUp() {
        // Bit 0x10000 for field 16.
        return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <pre>
     * 食盒存粮
     * </pre>
     *
     * <code>optional bool foodBowlStackingUp = 16;</code>
     *
     * @return The foodBowlStackingUp.
     */
    @Override
    public boolean getFoodBowlStackingUp() {
        return foodBowlStackingUp_;
    }

    public static final int FOOD_BOWL_OVERLOAD_FIELD_NUMBER = 17;
    private boolean foodBowlOverload_ = false;
    /**
     * <pre>
     * 食盒超载
     * </pre>
     *
     * <code>optional bool foodBowlOverload = 17;</code>
     *
     * @return Whether the foodBowlOverload field is set.
     */
    @Override
    public boolean hasFoodBowlOverload() {
        // Bit 0x20000 for field 17.
        return ((bitField0_ & 0x00020000) != 0);
    }
    /**
     * <pre>
     * 食盒超载
     * </pre>
     *
     * <code>optional bool foodBowlOverload = 17;</code>
     *
     * @return The foodBowlOverload.
     */
    @Override
    public boolean getFoodBowlOverload() {
        return foodBowlOverload_;
    }

    public static final int WEIGHING_SENSOR_FAILURE_FIELD_NUMBER = 18;
    private boolean weighingSensorFailure_ = false;
    /**
     * <pre>
     * 称重传感器故障
     * </pre>
     *
     * <code>optional bool weighingSensorFailure = 18;</code>
     *
     * @return Whether the weighingSensorFailure field is set.
     */
    @Override
    public boolean hasWeighingSensorFailure() {
        // Bit 0x40000 for field 18.
        return ((bitField0_ & 0x00040000) != 0);
    }
    /**
     * <pre>
     * 称重传感器故障
     * </pre>
     *
     * <code>optional bool weighingSensorFailure = 18;</code>
     *
     * @return The weighingSensorFailure.
     */
    @Override
    public boolean getWeighingSensorFailure() {
        return weighingSensorFailure_;
    }

    public static final int EMPTY_FOOD_BOWL_FIELD_NUMBER = 19;
    private boolean emptyFoodBowl_ = false;
    /**
     * <pre>
     * 空饭盒
     * </pre>
     *
     * <code>optional bool emptyFoodBowl = 19;</code>
     *
     * @return Whether the emptyFoodBowl field is set.
     */
    @Override
    public boolean hasEmptyFoodBowl() {
        // Bit 0x80000 for field 19.
        return ((bitField0_ & 0x00080000) != 0);
    }
    /**
     * <pre>
     * 空饭盒
     * </pre>
     *
     * <code>optional bool emptyFoodBowl = 19;</code>
     *
     * @return The emptyFoodBowl.
     */
    @Override
    public boolean getEmptyFoodBowl() {
        return emptyFoodBowl_;
    }

    public static final int DRYING_BOX_EXPIRED_FIELD_NUMBER = 20;
    private boolean dryingBoxExpired_ = false;
    /**
     * <pre>
     * 干燥盒过期
     * </pre>
     *
     * <code>optional bool dryingBoxExpired = 20;</code>
     *
     * @return Whether the dryingBoxExpired field is set.
     */
    @Override
    public boolean hasDryingBoxExpired() {
        // Bit 0x100000 for field 20, the highest presence bit.
        return ((bitField0_ & 0x00100000) != 0);
    }
    /**
     * <pre>
     * 干燥盒过期
     * </pre>
     *
     * <code>optional bool dryingBoxExpired = 20;</code>
     *
     * @return The dryingBoxExpired.
     */
    @Override
    public boolean getDryingBoxExpired() {
        return dryingBoxExpired_;
    }

    /**
     * -1 means not yet checked, 0 cached false and 1 cached true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Only the seven sub-message fields can make this message uninitialized, and only when
        // present; the timestamp, enum and boolean fields need no check.
        if (hasBattery()) {
            if (!getBattery().isInitialized()) {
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
        if (hasFoodBowlWeight()) {
            if (!getFoodBowlWeight().isInitialized()) {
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
        if (hasFoodProductionSchedule()) {
            if (!getFoodProductionSchedule().isInitialized()) {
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
        // Caches success so later build and parse checks return at once.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order 1 to 20, then timestamp 255. Each write depends
        // only on its presence bit, so a flag set to false still costs a tag byte and a value
        // byte.
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeMessage(1, getBattery());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeMessage(2, getFeederLedQuietMode());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeMessage(3, getDryingBox());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.writeMessage(4, getFoodBowlWeight());
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.writeMessage(5, getFeederPetColor());
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            output.writeMessage(6, getFoodProductionSchedule());
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            // writeEnum writes the raw number held in childLockMode_, not the enum object.
            output.writeEnum(7, childLockMode_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            output.writeMessage(8, getExtraMealsNotify());
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            output.writeEnum(9, grainCompensation_);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            output.writeEnum(10, grainStackingUpMode_);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            output.writeBool(11, quietModeEnabled_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            output.writeBool(12, grainBlock_);
        }
        if (((bitField0_ & 0x00002000) != 0)) {
            output.writeBool(13, grainLack_);
        }
        if (((bitField0_ & 0x00004000) != 0)) {
            output.writeBool(14, foodBowlNotPlaced_);
        }
        if (((bitField0_ & 0x00008000) != 0)) {
            output.writeBool(15, foodBowlAbnormalPlaced_);
        }
        if (((bitField0_ & 0x00010000) != 0)) {
            output.writeBool(16, foodBowlStackingUp_);
        }
        if (((bitField0_ & 0x00020000) != 0)) {
            output.writeBool(17, foodBowlOverload_);
        }
        if (((bitField0_ & 0x00040000) != 0)) {
            output.writeBool(18, weighingSensorFailure_);
        }
        if (((bitField0_ & 0x00080000) != 0)) {
            output.writeBool(19, emptyFoodBowl_);
        }
        if (((bitField0_ & 0x00100000) != 0)) {
            output.writeBool(20, dryingBoxExpired_);
        }
        if (((bitField0_ & 0x00000001) != 0)) {
            // The timestamp comes last although it holds bit 0x1, because output follows field
            // numbers and not bit positions.
            output.writeUInt64(255, timestamp_);
        }
        // Unknown fields follow the known ones, so a parse and rewrite keeps them but moves them
        // to the end.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet for this instance.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each term must match its write in writeTo; a grainBlock set to true adds
        // computeBoolSize(12, true), one tag byte and one value byte, 2 in all.
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(1, getBattery());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(2, getFeederLedQuietMode());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(3, getDryingBox());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(4, getFoodBowlWeight());
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(5, getFeederPetColor());
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(6, getFoodProductionSchedule());
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            // computeEnumSize counts the one-byte tag 56 plus the varint length of the raw number.
            size += CodedOutputStream
                    .computeEnumSize(7, childLockMode_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(8, getExtraMealsNotify());
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            size += CodedOutputStream
                    .computeEnumSize(9, grainCompensation_);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            size += CodedOutputStream
                    .computeEnumSize(10, grainStackingUpMode_);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            // Each boolean adds 2 bytes for fields 11 to 15; from field 16 the tag takes two
            // bytes, so each adds 3.
            size += CodedOutputStream
                    .computeBoolSize(11, quietModeEnabled_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            size += CodedOutputStream
                    .computeBoolSize(12, grainBlock_);
        }
        if (((bitField0_ & 0x00002000) != 0)) {
            size += CodedOutputStream
                    .computeBoolSize(13, grainLack_);
        }
        if (((bitField0_ & 0x00004000) != 0)) {
            size += CodedOutputStream
                    .computeBoolSize(14, foodBowlNotPlaced_);
        }
        if (((bitField0_ & 0x00008000) != 0)) {
            size += CodedOutputStream
                    .computeBoolSize(15, foodBowlAbnormalPlaced_);
        }
        if (((bitField0_ & 0x00010000) != 0)) {
            size += CodedOutputStream
                    .computeBoolSize(16, foodBowlStackingUp_);
        }
        if (((bitField0_ & 0x00020000) != 0)) {
            size += CodedOutputStream
                    .computeBoolSize(17, foodBowlOverload_);
        }
        if (((bitField0_ & 0x00040000) != 0)) {
            size += CodedOutputStream
                    .computeBoolSize(18, weighingSensorFailure_);
        }
        if (((bitField0_ & 0x00080000) != 0)) {
            size += CodedOutputStream
                    .computeBoolSize(19, emptyFoodBowl_);
        }
        if (((bitField0_ & 0x00100000) != 0)) {
            size += CodedOutputStream
                    .computeBoolSize(20, dryingBoxExpired_);
        }
        // Tag 2040 needs two varint bytes; a timestamp of 1000 also needs two, so this adds 4.
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeUInt64Size(255, timestamp_);
        }
        // Unknown fields are counted last, matching their place in writeTo.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object of another type is left to the superclass comparison.
        if (!(obj instanceof PetHiiggeFeederStatus)) {
            return super.equals(obj);
        }
        PetHiiggeFeederStatus other = (PetHiiggeFeederStatus) obj;

        // Presence must match before values are compared, so a message with grainLack absent and
        // one with grainLack set to false are unequal.
        if (hasTimestamp() != other.hasTimestamp()) return false;
        if (hasTimestamp()) {
            if (getTimestamp()
                    != other.getTimestamp()) return false;
        }
        if (hasBattery() != other.hasBattery()) return false;
        if (hasBattery()) {
            // Sub-messages are compared with their own equals, field by field.
            if (!getBattery()
                    .equals(other.getBattery())) return false;
        }
        if (hasFeederLedQuietMode() != other.hasFeederLedQuietMode()) return false;
        if (hasFeederLedQuietMode()) {
            if (!getFeederLedQuietMode()
                    .equals(other.getFeederLedQuietMode())) return false;
        }
        if (hasDryingBox() != other.hasDryingBox()) return false;
        if (hasDryingBox()) {
            if (!getDryingBox()
                    .equals(other.getDryingBox())) return false;
        }
        if (hasFoodBowlWeight() != other.hasFoodBowlWeight()) return false;
        if (hasFoodBowlWeight()) {
            if (!getFoodBowlWeight()
                    .equals(other.getFoodBowlWeight())) return false;
        }
        if (hasFeederPetColor() != other.hasFeederPetColor()) return false;
        if (hasFeederPetColor()) {
            if (!getFeederPetColor()
                    .equals(other.getFeederPetColor())) return false;
        }
        if (hasFoodProductionSchedule() != other.hasFoodProductionSchedule()) return false;
        if (hasFoodProductionSchedule()) {
            if (!getFoodProductionSchedule()
                    .equals(other.getFoodProductionSchedule())) return false;
        }
        if (hasChildLockMode() != other.hasChildLockMode()) return false;
        if (hasChildLockMode()) {
            // Enum fields compare raw numbers and not enum objects.
            if (childLockMode_ != other.childLockMode_) return false;
        }
        if (hasExtraMealsNotify() != other.hasExtraMealsNotify()) return false;
        if (hasExtraMealsNotify()) {
            if (!getExtraMealsNotify()
                    .equals(other.getExtraMealsNotify())) return false;
        }
        if (hasGrainCompensation() != other.hasGrainCompensation()) return false;
        if (hasGrainCompensation()) {
            if (grainCompensation_ != other.grainCompensation_) return false;
        }
        if (hasGrainStackingUpMode() != other.hasGrainStackingUpMode()) return false;
        if (hasGrainStackingUpMode()) {
            if (grainStackingUpMode_ != other.grainStackingUpMode_) return false;
        }
        if (hasQuietModeEnabled() != other.hasQuietModeEnabled()) return false;
        if (hasQuietModeEnabled()) {
            if (getQuietModeEnabled()
                    != other.getQuietModeEnabled()) return false;
        }
        if (hasGrainBlock() != other.hasGrainBlock()) return false;
        if (hasGrainBlock()) {
            if (getGrainBlock()
                    != other.getGrainBlock()) return false;
        }
        if (hasGrainLack() != other.hasGrainLack()) return false;
        if (hasGrainLack()) {
            if (getGrainLack()
                    != other.getGrainLack()) return false;
        }
        if (hasFoodBowlNotPlaced() != other.hasFoodBowlNotPlaced()) return false;
        if (hasFoodBowlNotPlaced()) {
            if (getFoodBowlNotPlaced()
                    != other.getFoodBowlNotPlaced()) return false;
        }
        if (hasFoodBowlAbnormalPlaced() != other.hasFoodBowlAbnormalPlaced()) return false;
        if (hasFoodBowlAbnormalPlaced()) {
            if (getFoodBowlAbnormalPlaced()
                    != other.getFoodBowlAbnormalPlaced()) return false;
        }
        if (hasFoodBowlStackingUp() != other.hasFoodBowlStackingUp()) return false;
        if (hasFoodBowlStackingUp()) {
            if (getFoodBowlStackingUp()
                    != other.getFoodBowlStackingUp()) return false;
        }
        if (hasFoodBowlOverload() != other.hasFoodBowlOverload()) return false;
        if (hasFoodBowlOverload()) {
            if (getFoodBowlOverload()
                    != other.getFoodBowlOverload()) return false;
        }
        if (hasWeighingSensorFailure() != other.hasWeighingSensorFailure()) return false;
        if (hasWeighingSensorFailure()) {
            if (getWeighingSensorFailure()
                    != other.getWeighingSensorFailure()) return false;
        }
        if (hasEmptyFoodBowl() != other.hasEmptyFoodBowl()) return false;
        if (hasEmptyFoodBowl()) {
            if (getEmptyFoodBowl()
                    != other.getEmptyFoodBowl()) return false;
        }
        if (hasDryingBoxExpired() != other.hasDryingBoxExpired()) return false;
        if (hasDryingBoxExpired()) {
            if (getDryingBoxExpired()
                    != other.getDryingBoxExpired()) return false;
        }
        // Two messages with equal known fields still differ if their unknown fields differ.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor with 19. Each present field then multiplies by
        // 37 and adds the field number, then multiplies by 53 and adds the value's hash; unknown
        // fields close with 29. Absent fields leave the hash unchanged, matching equals, which
        // skips them.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasTimestamp()) {
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            // Internal.hashLong folds the 64-bit timestamp into an int.
            hash = (53 * hash) + Internal.hashLong(
                    getTimestamp());
        }
        if (hasBattery()) {
            hash = (37 * hash) + BATTERY_FIELD_NUMBER;
            hash = (53 * hash) + getBattery().hashCode();
        }
        if (hasFeederLedQuietMode()) {
            hash = (37 * hash) + FEEDER_LED_QUIET_MODE_FIELD_NUMBER;
            hash = (53 * hash) + getFeederLedQuietMode().hashCode();
        }
        if (hasDryingBox()) {
            hash = (37 * hash) + DRYING_BOX_FIELD_NUMBER;
            hash = (53 * hash) + getDryingBox().hashCode();
        }
        if (hasFoodBowlWeight()) {
            hash = (37 * hash) + FOOD_BOWL_WEIGHT_FIELD_NUMBER;
            hash = (53 * hash) + getFoodBowlWeight().hashCode();
        }
        if (hasFeederPetColor()) {
            hash = (37 * hash) + FEEDER_PET_COLOR_FIELD_NUMBER;
            hash = (53 * hash) + getFeederPetColor().hashCode();
        }
        if (hasFoodProductionSchedule()) {
            hash = (37 * hash) + FOOD_PRODUCTION_SCHEDULE_FIELD_NUMBER;
            hash = (53 * hash) + getFoodProductionSchedule().hashCode();
        }
        if (hasChildLockMode()) {
            hash = (37 * hash) + CHILD_LOCK_MODE_FIELD_NUMBER;
            // The raw enum number is used directly as its hash, consistent with equals comparing
            // raw numbers.
            hash = (53 * hash) + childLockMode_;
        }
        if (hasExtraMealsNotify()) {
            hash = (37 * hash) + EXTRA_MEALS_NOTIFY_FIELD_NUMBER;
            hash = (53 * hash) + getExtraMealsNotify().hashCode();
        }
        if (hasGrainCompensation()) {
            hash = (37 * hash) + GRAIN_COMPENSATION_FIELD_NUMBER;
            hash = (53 * hash) + grainCompensation_;
        }
        if (hasGrainStackingUpMode()) {
            hash = (37 * hash) + GRAIN_STACKING_UP_MODE_FIELD_NUMBER;
            hash = (53 * hash) + grainStackingUpMode_;
        }
        if (hasQuietModeEnabled()) {
            hash = (37 * hash) + QUIET_MODE_ENABLED_FIELD_NUMBER;
            // Internal.hashBoolean gives one fixed int for true and another for false.
            hash = (53 * hash) + Internal.hashBoolean(
                    getQuietModeEnabled());
        }
        if (hasGrainBlock()) {
            hash = (37 * hash) + GRAIN_BLOCK_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getGrainBlock());
        }
        if (hasGrainLack()) {
            hash = (37 * hash) + GRAIN_LACK_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getGrainLack());
        }
        if (hasFoodBowlNotPlaced()) {
            hash = (37 * hash) + FOOD_BOWL_NOT_PLACED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getFoodBowlNotPlaced());
        }
        if (hasFoodBowlAbnormalPlaced()) {
            hash = (37 * hash) + FOOD_BOWL_ABNORMAL_PLACED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getFoodBowlAbnormalPlaced());
        }
        if (hasFoodBowlStackingUp()) {
            hash = (37 * hash) + FOOD_BOWL_STACKING_UP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getFoodBowlStackingUp());
        }
        if (hasFoodBowlOverload()) {
            hash = (37 * hash) + FOOD_BOWL_OVERLOAD_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getFoodBowlOverload());
        }
        if (hasWeighingSensorFailure()) {
            hash = (37 * hash) + WEIGHING_SENSOR_FAILURE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getWeighingSensorFailure());
        }
        if (hasEmptyFoodBowl()) {
            hash = (37 * hash) + EMPTY_FOOD_BOWL_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getEmptyFoodBowl());
        }
        if (hasDryingBoxExpired()) {
            hash = (37 * hash) + DRYING_BOX_EXPIRED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getDryingBoxExpired());
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Parses a whole message from bytes; malformed data, or a present sub-message that fails
     * isInitialized, raises InvalidProtocolBufferException.
     */
    public static PetHiiggeFeederStatus parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PetHiiggeFeederStatus parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PetHiiggeFeederStatus parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PetHiiggeFeederStatus parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message; failures of the stream itself surface as
     * IOException.
     */
    public static PetHiiggeFeederStatus parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static PetHiiggeFeederStatus parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so messages can follow each
     * other on one stream; returns null when the stream is already at its end.
     */
    public static PetHiiggeFeederStatus parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static PetHiiggeFeederStatus parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses from a CodedInputStream the caller set up, stopping at the end of that input or at an
     * end-group tag.
     */
    public static PetHiiggeFeederStatus parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static PetHiiggeFeederStatus parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // The default instance's toBuilder returns a fresh Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PetHiiggeFeederStatus prototype) {
        // Copies every present field and the unknown fields of prototype into a new builder
        // through mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The identity check skips a useless merge when this is the default instance.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes upward; it is used when this message is
        // edited as part of an enclosing builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code PetHiiggeFeederStatus}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            PetHiiggeFeederStatusOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PetHiiggeFeederStatus.class, Builder.class);
        }

        /**
         * The Builder keeps the message's fields and the same presence-bit layout in its own
         * bitField0_. Each sub-message field is held as a plain value until its nested builder is
         * asked for; from then on it lives in a SingleFieldBuilderV3 and the plain field stays
         * null. Each accessor first checks which holder is in use.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // Under the library flag alwaysUseFieldBuilders, all seven sub-message field builders
            // are created at once, so only their branches are used.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getBatteryFieldBuilder();
                getFeederLedQuietModeFieldBuilder();
                getDryingBoxFieldBuilder();
                getFoodBowlWeightFieldBuilder();
                getFeederPetColorFieldBuilder();
                getFoodProductionScheduleFieldBuilder();
                getExtraMealsNotifyFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            // super.clear resets the unknown fields first. Every field then returns to its default
            // and all 21 presence bits are cleared; active field builders are cleared in place
            // rather than set to null.
            super.clear();
            timestamp_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            if (batteryBuilder_ == null) {
                battery_ = null;
            } else {
                batteryBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000002);
            if (feederLedQuietModeBuilder_ == null) {
                feederLedQuietMode_ = null;
            } else {
                feederLedQuietModeBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000004);
            if (dryingBoxBuilder_ == null) {
                dryingBox_ = null;
            } else {
                dryingBoxBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000008);
            if (foodBowlWeightBuilder_ == null) {
                foodBowlWeight_ = null;
            } else {
                foodBowlWeightBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000010);
            if (feederPetColorBuilder_ == null) {
                feederPetColor_ = null;
            } else {
                feederPetColorBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000020);
            if (foodProductionScheduleBuilder_ == null) {
                foodProductionSchedule_ = null;
            } else {
                foodProductionScheduleBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000040);
            childLockMode_ = 0;
            bitField0_ = (bitField0_ & ~0x00000080);
            if (extraMealsNotifyBuilder_ == null) {
                extraMealsNotify_ = null;
            } else {
                extraMealsNotifyBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000100);
            grainCompensation_ = 0;
            bitField0_ = (bitField0_ & ~0x00000200);
            grainStackingUpMode_ = 0;
            bitField0_ = (bitField0_ & ~0x00000400);
            quietModeEnabled_ = false;
            bitField0_ = (bitField0_ & ~0x00000800);
            grainBlock_ = false;
            bitField0_ = (bitField0_ & ~0x00001000);
            grainLack_ = false;
            bitField0_ = (bitField0_ & ~0x00002000);
            foodBowlNotPlaced_ = false;
            bitField0_ = (bitField0_ & ~0x00004000);
            foodBowlAbnormalPlaced_ = false;
            bitField0_ = (bitField0_ & ~0x00008000);
            foodBowlStackingUp_ = false;
            bitField0_ = (bitField0_ & ~0x00010000);
            foodBowlOverload_ = false;
            bitField0_ = (bitField0_ & ~0x00020000);
            weighingSensorFailure_ = false;
            bitField0_ = (bitField0_ & ~0x00040000);
            emptyFoodBowl_ = false;
            bitField0_ = (bitField0_ & ~0x00080000);
            dryingBoxExpired_ = false;
            bitField0_ = (bitField0_ & ~0x00100000);
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return PetHiiggeFeederStatusProtos.internal_static_PetHiiggeFeederStatus_descriptor;
        }

        @Override
        public PetHiiggeFeederStatus getDefaultInstanceForType() {
            return PetHiiggeFeederStatus.getDefaultInstance();
        }

        @Override
        public PetHiiggeFeederStatus build() {
            // Throws UninitializedMessageException when a present sub-message fails isInitialized;
            // use buildPartial to skip that check.
            PetHiiggeFeederStatus result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public PetHiiggeFeederStatus buildPartial() {
            // Copies each field into a new message and sets each presence bit in the result only
            // if the builder has it, so the result carries exactly the builder's bits. Sub-message
            // values come from the field builder when one exists, otherwise from the plain field.
            PetHiiggeFeederStatus result = new PetHiiggeFeederStatus(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                to_bitField0_ |= 0x00000001;
            }
            result.timestamp_ = timestamp_;
            if (((from_bitField0_ & 0x00000002) != 0)) {
                to_bitField0_ |= 0x00000002;
            }
            // An absent battery without a field builder copies null, which the message's getter
            // turns into the default instance.
            result.battery_ = batteryBuilder_ == null
                    ? battery_
                    : batteryBuilder_.build();
            if (((from_bitField0_ & 0x00000004) != 0)) {
                to_bitField0_ |= 0x00000004;
            }
            result.feederLedQuietMode_ = feederLedQuietModeBuilder_ == null
                    ? feederLedQuietMode_
                    : feederLedQuietModeBuilder_.build();
            if (((from_bitField0_ & 0x00000008) != 0)) {
                to_bitField0_ |= 0x00000008;
            }
            result.dryingBox_ = dryingBoxBuilder_ == null
                    ? dryingBox_
                    : dryingBoxBuilder_.build();
            if (((from_bitField0_ & 0x00000010) != 0)) {
                to_bitField0_ |= 0x00000010;
            }
            result.foodBowlWeight_ = foodBowlWeightBuilder_ == null
                    ? foodBowlWeight_
                    : foodBowlWeightBuilder_.build();
            if (((from_bitField0_ & 0x00000020) != 0)) {
                to_bitField0_ |= 0x00000020;
            }
            result.feederPetColor_ = feederPetColorBuilder_ == null
                    ? feederPetColor_
                    : feederPetColorBuilder_.build();
            if (((from_bitField0_ & 0x00000040) != 0)) {
                to_bitField0_ |= 0x00000040;
            }
            result.foodProductionSchedule_ = foodProductionScheduleBuilder_ == null
                    ? foodProductionSchedule_
                    : foodProductionScheduleBuilder_.build();
            if (((from_bitField0_ & 0x00000080) != 0)) {
                to_bitField0_ |= 0x00000080;
            }
            // The enum's raw number is copied unchanged.
            result.childLockMode_ = childLockMode_;
            if (((from_bitField0_ & 0x00000100) != 0)) {
                to_bitField0_ |= 0x00000100;
            }
            result.extraMealsNotify_ = extraMealsNotifyBuilder_ == null
                    ? extraMealsNotify_
                    : extraMealsNotifyBuilder_.build();
            if (((from_bitField0_ & 0x00000200) != 0)) {
                to_bitField0_ |= 0x00000200;
            }
            result.grainCompensation_ = grainCompensation_;
            if (((from_bitField0_ & 0x00000400) != 0)) {
                to_bitField0_ |= 0x00000400;
            }
            result.grainStackingUpMode_ = grainStackingUpMode_;
            if (((from_bitField0_ & 0x00000800) != 0)) {
                to_bitField0_ |= 0x00000800;
            }
            result.quietModeEnabled_ = quietModeEnabled_;
            if (((from_bitField0_ & 0x00001000) != 0)) {
                to_bitField0_ |= 0x00001000;
            }
            result.grainBlock_ = grainBlock_;
            if (((from_bitField0_ & 0x00002000) != 0)) {
                to_bitField0_ |= 0x00002000;
            }
            result.grainLack_ = grainLack_;
            if (((from_bitField0_ & 0x00004000) != 0)) {
                to_bitField0_ |= 0x00004000;
            }
            result.foodBowlNotPlaced_ = foodBowlNotPlaced_;
            if (((from_bitField0_ & 0x00008000) != 0)) {
                to_bitField0_ |= 0x00008000;
            }
            result.foodBowlAbnormalPlaced_ = foodBowlAbnormalPlaced_;
            if (((from_bitField0_ & 0x00010000) != 0)) {
                to_bitField0_ |= 0x00010000;
            }
            result.foodBowlStackingUp_ = foodBowlStackingUp_;
            if (((from_bitField0_ & 0x00020000) != 0)) {
                to_bitField0_ |= 0x00020000;
            }
            result.foodBowlOverload_ = foodBowlOverload_;
            if (((from_bitField0_ & 0x00040000) != 0)) {
                to_bitField0_ |= 0x00040000;
            }
            result.weighingSensorFailure_ = weighingSensorFailure_;
            if (((from_bitField0_ & 0x00080000) != 0)) {
                to_bitField0_ |= 0x00080000;
            }
            result.emptyFoodBowl_ = emptyFoodBowl_;
            if (((from_bitField0_ & 0x00100000) != 0)) {
                to_bitField0_ |= 0x00100000;
            }
            result.dryingBoxExpired_ = dryingBoxExpired_;
            // Set once at the end; the builder keeps its own bits, so it can still be edited and
            // built again.
            result.bitField0_ = to_bitField0_;
            // onBuilt tells the builder base class that a message was produced from the current
            // state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // A PetHiiggeFeederStatus goes to the typed field-by-field merge; any other message
            // type goes to the superclass's descriptor-based merge.
            if (other instanceof PetHiiggeFeederStatus) {
                return mergeFrom((PetHiiggeFeederStatus)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(PetHiiggeFeederStatus other) {
            // Merging the default instance changes nothing, so it returns before onChanged. For
            // other messages, present scalars and enums overwrite, present sub-messages merge
            // through the merge methods, and absent fields leave this builder as it is. If this
            // builder has grainLack true and other has only grainBlock false, the result has both
            // grainLack true and grainBlock false.
            if (other == PetHiiggeFeederStatus.getDefaultInstance()) return this;
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            if (other.hasBattery()) {
                // Merges into an existing battery instead of replacing it; see mergeBattery.
                mergeBattery(other.getBattery());
            }
            if (other.hasFeederLedQuietMode()) {
                mergeFeederLedQuietMode(other.getFeederLedQuietMode());
            }
            if (other.hasDryingBox()) {
                mergeDryingBox(other.getDryingBox());
            }
            if (other.hasFoodBowlWeight()) {
                mergeFoodBowlWeight(other.getFoodBowlWeight());
            }
            if (other.hasFeederPetColor()) {
                mergeFeederPetColor(other.getFeederPetColor());
            }
            if (other.hasFoodProductionSchedule()) {
                mergeFoodProductionSchedule(other.getFoodProductionSchedule());
            }
            if (other.hasChildLockMode()) {
                // getChildLockMode turns the raw number into the enum, and setChildLockMode stores
                // the same number back.
                setChildLockMode(other.getChildLockMode());
            }
            if (other.hasExtraMealsNotify()) {
                mergeExtraMealsNotify(other.getExtraMealsNotify());
            }
            if (other.hasGrainCompensation()) {
                setGrainCompensation(other.getGrainCompensation());
            }
            if (other.hasGrainStackingUpMode()) {
                setGrainStackingUpMode(other.getGrainStackingUpMode());
            }
            if (other.hasQuietModeEnabled()) {
                setQuietModeEnabled(other.getQuietModeEnabled());
            }
            if (other.hasGrainBlock()) {
                setGrainBlock(other.getGrainBlock());
            }
            if (other.hasGrainLack()) {
                setGrainLack(other.getGrainLack());
            }
            if (other.hasFoodBowlNotPlaced()) {
                setFoodBowlNotPlaced(other.getFoodBowlNotPlaced());
            }
            if (other.hasFoodBowlAbnormalPlaced()) {
                setFoodBowlAbnormalPlaced(other.getFoodBowlAbnormalPlaced());
            }
            if (other.hasFoodBowlStackingUp()) {
                setFoodBowlStackingUp(other.getFoodBowlStackingUp());
            }
            if (other.hasFoodBowlOverload()) {
                setFoodBowlOverload(other.getFoodBowlOverload());
            }
            if (other.hasWeighingSensorFailure()) {
                setWeighingSensorFailure(other.getWeighingSensorFailure());
            }
            if (other.hasEmptyFoodBowl()) {
                setEmptyFoodBowl(other.getEmptyFoodBowl());
            }
            if (other.hasDryingBoxExpired()) {
                setDryingBoxExpired(other.getDryingBoxExpired());
            }
            // Unknown fields of both sides are merged, with other's added to this builder's set.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Not cached, unlike the message's version, because the builder can still change.
            if (hasBattery()) {
                if (!getBattery().isInitialized()) {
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
            if (hasFoodBowlWeight()) {
                if (!getFoodBowlWeight().isInitialized()) {
                    return false;
                }
            }
            if (hasFeederPetColor()) {
                if (!getFeederPetColor().isInitialized()) {
                    return false;
                }
            }
            if (hasFoodProductionSchedule()) {
                if (!getFoodProductionSchedule().isInitialized()) {
                    return false;
                }
            }
            if (hasExtraMealsNotify()) {
                if (!getExtraMealsNotify().isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a complete message and merges it in. If parsing fails, the finally block
            // still merges the partial message taken from the exception before the underlying
            // IOException is rethrown, so fields read before the error remain.
            PetHiiggeFeederStatus parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (PetHiiggeFeederStatus) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Same bit layout as the message's bitField0_, so buildPartial can copy the bits one for
         * one.
         */
        private int bitField0_;

        private long timestamp_ ;
        /**
         * <code>optional uint64 timestamp = 255;</code>
         * @return Whether the timestamp field is set.
         */
        @Override
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional uint64 timestamp = 255;</code>
         * @return The timestamp.
         */
        @Override
        public long getTimestamp() {
            return timestamp_;
        }
        /**
         * <code>optional uint64 timestamp = 255;</code>
         * @param value The timestamp to set.
         * @return This builder for chaining.
         */
        public Builder setTimestamp(long value) {

            // Any long is accepted; it is written as unsigned, so -1 goes out as the largest
            // unsigned 64-bit value and takes ten varint bytes.
            timestamp_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>optional uint64 timestamp = 255;</code>
         * @return This builder for chaining.
         */
        public Builder clearTimestamp() {
            // Clears the bit and resets the value, so hasTimestamp is false and getTimestamp
            // returns 0.
            bitField0_ = (bitField0_ & ~0x00000001);
            timestamp_ = 0L;
            onChanged();
            return this;
        }

        private SystemProtos.DeviceStatus battery_;
        /**
         * Null until getBatteryBuilder or another path calls getBatteryFieldBuilder; while set it
         * holds the value and battery_ stays null.
         */
        private SingleFieldBuilderV3<
                SystemProtos.DeviceStatus, SystemProtos.DeviceStatus.Builder, SystemProtos.DeviceStatusOrBuilder> batteryBuilder_;
        /**
         * <pre>
         * 电池电量
         * </pre>
         *
         * <code>optional .DeviceStatus battery = 1;</code>
         *
         * @return Whether the battery field is set.
         */
        public boolean hasBattery() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         * 电池电量
         * </pre>
         *
         * <code>optional .DeviceStatus battery = 1;</code>
         *
         * @return The battery.
         */
        public SystemProtos.DeviceStatus getBattery() {
            // With a field builder, getMessage returns its current message, building it from the
            // nested builder if needed.
            if (batteryBuilder_ == null) {
                return battery_ == null ? SystemProtos.DeviceStatus.getDefaultInstance() : battery_;
            } else {
                return batteryBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * 电池电量
         * </pre>
         *
         * <code>optional .DeviceStatus battery = 1;</code>
         *
         */
        public Builder setBattery(SystemProtos.DeviceStatus value) {
            if (batteryBuilder_ == null) {
                // Replaces the whole sub-message rather than merging; a null value is rejected on
                // the plain path.
                if (value == null) {
                    throw new NullPointerException();
                }
                battery_ = value;
                onChanged();
            } else {
                batteryBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000002;
            return this;
        }
        /**
         * <pre>
         * 电池电量
         * </pre>
         *
         * <code>optional .DeviceStatus battery = 1;</code>
         *
         */
        public Builder setBattery(
                SystemProtos.DeviceStatus.Builder builderForValue) {
            if (batteryBuilder_ == null) {
                // build() takes a snapshot of builderForValue and throws if that message is not
                // initialized; later edits to builderForValue do not reach this builder.
                battery_ = builderForValue.build();
                onChanged();
            } else {
                batteryBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000002;
            return this;
        }
        /**
         * <pre>
         * 电池电量
         * </pre>
         *
         * <code>optional .DeviceStatus battery = 1;</code>
         *
         */
        public Builder mergeBattery(SystemProtos.DeviceStatus value) {
            // Merges only when a non-default battery is already present; otherwise value is stored
            // as it is. Merging into an absent battery just stores value, while merging into one
            // with a sub-field set keeps that sub-field unless value sets it too.
            if (batteryBuilder_ == null) {
                if (((bitField0_ & 0x00000002) != 0)
                        && battery_ != null
                        && battery_ != SystemProtos.DeviceStatus.getDefaultInstance()) {
                    battery_ =
                            SystemProtos.DeviceStatus.newBuilder(battery_).mergeFrom(value).buildPartial();
                } else {
                    battery_ = value;
                }
                onChanged();
            } else {
                batteryBuilder_.mergeFrom(value);
            }
            // The bit is set after either branch, so merging even the default instance makes
            // battery present.
            bitField0_ |= 0x00000002;
            return this;
        }
        /**
         * <pre>
         * 电池电量
         * </pre>
         *
         * <code>optional .DeviceStatus battery = 1;</code>
         *
         */
        public Builder clearBattery() {
            // Clears the value in whichever holder is in use, then clears bit 0x2.
            if (batteryBuilder_ == null) {
                battery_ = null;
                onChanged();
            } else {
                batteryBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }
        /**
         * <pre>
         * 电池电量
         * </pre>
         *
         * <code>optional .DeviceStatus battery = 1;</code>
         *
         */
        public SystemProtos.DeviceStatus.Builder getBatteryBuilder() {
            // Marks battery present before returning the nested builder, so even with no edits the
            // built message has hasBattery true with default contents.
            bitField0_ |= 0x00000002;
            onChanged();
            return getBatteryFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 电池电量
         * </pre>
         *
         * <code>optional .DeviceStatus battery = 1;</code>
         *
         */
        public SystemProtos.DeviceStatusOrBuilder getBatteryOrBuilder() {
            // With a field builder this returns its live view, which reflects edits made through
            // getBatteryBuilder.
            if (batteryBuilder_ != null) {
                return batteryBuilder_.getMessageOrBuilder();
            } else {
                return battery_ == null ?
                        SystemProtos.DeviceStatus.getDefaultInstance() : battery_;
            }
        }
        /**
         * <pre>
         * 电池电量
         * </pre>
         *
         * <code>optional .DeviceStatus battery = 1;</code>
         *
         */
        private SingleFieldBuilderV3<
                SystemProtos.DeviceStatus, SystemProtos.DeviceStatus.Builder, SystemProtos.DeviceStatusOrBuilder>
        getBatteryFieldBuilder() {
            // Seeds the field builder with the current value, or the default instance if absent,
            // and registers this builder as parent so nested edits are reported. battery_ is then
            // set to null so only one holder exists.
            if (batteryBuilder_ == null) {
                batteryBuilder_ = new SingleFieldBuilderV3<>(
                        getBattery(),
                        getParentForChildren(),
                        isClean());
                battery_ = null;
            }
            return batteryBuilder_;
        }

        private FeederLedQuietMode feederLedQuietMode_;
        private SingleFieldBuilderV3<
                FeederLedQuietMode, FeederLedQuietMode.Builder, FeederLedQuietModeOrBuilder> feederLedQuietModeBuilder_;
        /**
         * <pre>
         * 灯光模式
         * </pre>
         *
         * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
         *
         * @return Whether the feederLedQuietMode field is set.
         */
        public boolean hasFeederLedQuietMode() {
            // Bit 0x4 for field 2, the same bit the message uses.
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         * 灯光模式
         * </pre>
         *
         * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
         *
         * @return The feederLedQuietMode.
         */
        public FeederLedQuietMode getFeederLedQuietMode() {
            if (feederLedQuietModeBuilder_ == null) {
                // Falls back to the default instance when no value and no field builder exist.
                return feederLedQuietMode_ == null ? FeederLedQuietMode.getDefaultInstance() : feederLedQuietMode_;
            } else {
                return feederLedQuietModeBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * 灯光模式
         * </pre>
         *
         * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
         *
         */
        public Builder setFeederLedQuietMode(FeederLedQuietMode value) {
            if (feederLedQuietModeBuilder_ == null) {
                // Replaces the whole sub-message; null is rejected on the plain path.
                if (value == null) {
                    throw new NullPointerException();
                }
                feederLedQuietMode_ = value;
                onChanged();
            } else {
                feederLedQuietModeBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000004;
            return this;
        }
        /**
         * <pre>
         * 灯光模式
         * </pre>
         *
         * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
         *
         */
        public Builder setFeederLedQuietMode(
                FeederLedQuietMode.Builder builderForValue) {
            if (feederLedQuietModeBuilder_ == null) {
                // build() snapshots builderForValue and throws if it is not initialized.
                feederLedQuietMode_ = builderForValue.build();
                onChanged();
            } else {
                feederLedQuietModeBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000004;
            return this;
        }
        /**
         * <pre>
         * 灯光模式
         * </pre>
         *
         * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
         *
         */
        public Builder mergeFeederLedQuietMode(FeederLedQuietMode value) {
            if (feederLedQuietModeBuilder_ == null) {
                // Merges only into a present, non-default value; otherwise value is stored as it
                // is. The bit is set in both cases.
                if (((bitField0_ & 0x00000004) != 0)
                        && feederLedQuietMode_ != null
                        && feederLedQuietMode_ != FeederLedQuietMode.getDefaultInstance()) {
                    feederLedQuietMode_ =
                            FeederLedQuietMode.newBuilder(feederLedQuietMode_).mergeFrom(value).buildPartial();
                } else {
                    feederLedQuietMode_ = value;
                }
                onChanged();
            } else {
                feederLedQuietModeBuilder_.mergeFrom(value);
            }
            bitField0_ |= 0x00000004;
            return this;
        }
        /**
         * <pre>
         * 灯光模式
         * </pre>
         *
         * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
         *
         */
        public Builder clearFeederLedQuietMode() {
            if (feederLedQuietModeBuilder_ == null) {
                // Clears the held value, then clears bit 0x4.
                feederLedQuietMode_ = null;
                onChanged();
            } else {
                feederLedQuietModeBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000004);
            return this;
        }
        /**
         * <pre>
         * 灯光模式
         * </pre>
         *
         * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
         *
         */
        public FeederLedQuietMode.Builder getFeederLedQuietModeBuilder() {
            // Marks the field present before handing out the nested builder, even if the caller
            // never edits it.
            bitField0_ |= 0x00000004;
            onChanged();
            return getFeederLedQuietModeFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 灯光模式
         * </pre>
         *
         * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
         *
         */
        public FeederLedQuietModeOrBuilder getFeederLedQuietModeOrBuilder() {
            if (feederLedQuietModeBuilder_ != null) {
                // Returns the live builder view when a field builder exists.
                return feederLedQuietModeBuilder_.getMessageOrBuilder();
            } else {
                return feederLedQuietMode_ == null ?
                        FeederLedQuietMode.getDefaultInstance() : feederLedQuietMode_;
            }
        }
        /**
         * <pre>
         * 灯光模式
         * </pre>
         *
         * <code>optional .FeederLedQuietMode feederLedQuietMode = 2;</code>
         *
         */
        private SingleFieldBuilderV3<
                FeederLedQuietMode, FeederLedQuietMode.Builder, FeederLedQuietModeOrBuilder>
        getFeederLedQuietModeFieldBuilder() {
            // Seeds the field builder with the current or default value, links it to this builder
            // and sets the plain field to null.
            if (feederLedQuietModeBuilder_ == null) {
                feederLedQuietModeBuilder_ = new SingleFieldBuilderV3<>(
                        getFeederLedQuietMode(),
                        getParentForChildren(),
                        isClean());
                feederLedQuietMode_ = null;
            }
            return feederLedQuietModeBuilder_;
        }

        private DryingBox dryingBox_;
        private SingleFieldBuilderV3<
                DryingBox, DryingBox.Builder, DryingBoxOrBuilder> dryingBoxBuilder_;
        /**
         * <pre>
         * 干燥盒
         * </pre>
         *
         * <code>optional .DryingBox dryingBox = 3;</code>
         *
         * @return Whether the dryingBox field is set.
         */
        public boolean hasDryingBox() {
            // Bit 0x8 for field 3.
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <pre>
         * 干燥盒
         * </pre>
         *
         * <code>optional .DryingBox dryingBox = 3;</code>
         *
         * @return The dryingBox.
         */
        public DryingBox getDryingBox() {
            if (dryingBoxBuilder_ == null) {
                // Falls back to DryingBox's default instance when absent.
                return dryingBox_ == null ? DryingBox.getDefaultInstance() : dryingBox_;
            } else {
                return dryingBoxBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * 干燥盒
         * </pre>
         *
         * <code>optional .DryingBox dryingBox = 3;</code>
         *
         */
        public Builder setDryingBox(DryingBox value) {
            if (dryingBoxBuilder_ == null) {
                // Replaces the whole sub-message; null is rejected on the plain path.
                if (value == null) {
                    throw new NullPointerException();
                }
                dryingBox_ = value;
                onChanged();
            } else {
                dryingBoxBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000008;
            return this;
        }
        /**
         * <pre>
         * 干燥盒
         * </pre>
         *
         * <code>optional .DryingBox dryingBox = 3;</code>
         *
         */
        public Builder setDryingBox(
                DryingBox.Builder builderForValue) {
            if (dryingBoxBuilder_ == null) {
                // build() snapshots builderForValue and throws if it is not initialized.
                dryingBox_ = builderForValue.build();
                onChanged();
            } else {
                dryingBoxBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000008;
            return this;
        }
        /**
         * <pre>
         * 干燥盒
         * </pre>
         *
         * <code>optional .DryingBox dryingBox = 3;</code>
         *
         */
        public Builder mergeDryingBox(DryingBox value) {
            if (dryingBoxBuilder_ == null) {
                // Merges only into a present, non-default dryingBox; otherwise stores value as it
                // is.
                if (((bitField0_ & 0x00000008) != 0)
                        && dryingBox_ != null
                        && dryingBox_ != DryingBox.getDefaultInstance()) {
                    dryingBox_ =
                            DryingBox.newBuilder(dryingBox_).mergeFrom(value).buildPartial();
                } else {
                    dryingBox_ = value;
                }
                onChanged();
            } else {
                dryingBoxBuilder_.mergeFrom(value);
            }
            bitField0_ |= 0x00000008;
            return this;
        }
        /**
         * <pre>
         * 干燥盒
         * </pre>
         *
         * <code>optional .DryingBox dryingBox = 3;</code>
         *
         */
        public Builder clearDryingBox() {
            if (dryingBoxBuilder_ == null) {
                // Clears the held value, then clears bit 0x8.
                dryingBox_ = null;
                onChanged();
            } else {
                dryingBoxBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000008);
            return this;
        }
        /**
         * <pre>
         * 干燥盒
         * </pre>
         *
         * <code>optional .DryingBox dryingBox = 3;</code>
         *
         */
        public DryingBox.Builder getDryingBoxBuilder() {
            // Setting the bit first means the field counts as present as soon as its builder is
            // handed out.
            bitField0_ |= 0x00000008;
            onChanged();
            return getDryingBoxFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 干燥盒
         * </pre>
         *
         * <code>optional .DryingBox dryingBox = 3;</code>
         *
         */
        public DryingBoxOrBuilder getDryingBoxOrBuilder() {
            if (dryingBoxBuilder_ != null) {
                // Returns the live builder view when a field builder exists.
                return dryingBoxBuilder_.getMessageOrBuilder();
            } else {
                return dryingBox_ == null ?
                        DryingBox.getDefaultInstance() : dryingBox_;
            }
        }
        /**
         * <pre>
         * 干燥盒
         * </pre>
         *
         * <code>optional .DryingBox dryingBox = 3;</code>
         *
         */
        private SingleFieldBuilderV3<
                DryingBox, DryingBox.Builder, DryingBoxOrBuilder>
        getDryingBoxFieldBuilder() {
            // Hands the current or default value to a new field builder and sets dryingBox_ to
            // null.
            if (dryingBoxBuilder_ == null) {
                dryingBoxBuilder_ = new SingleFieldBuilderV3<>(
                        getDryingBox(),
                        getParentForChildren(),
                        isClean());
                dryingBox_ = null;
            }
            return dryingBoxBuilder_;
        }

        private FoodBowlWeight foodBowlWeight_;
        private SingleFieldBuilderV3<
                FoodBowlWeight, FoodBowlWeight.Builder, FoodBowlWeightOrBuilder> foodBowlWeightBuilder_;
        /**
         * <pre>
         * 饭盒重量
         * </pre>
         *
         * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
         *
         * @return Whether the foodBowlWeight field is set.
         */
        public boolean hasFoodBowlWeight() {
            // Bit 0x10 for field 4.
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * <pre>
         * 饭盒重量
         * </pre>
         *
         * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
         *
         * @return The foodBowlWeight.
         */
        public FoodBowlWeight getFoodBowlWeight() {
            if (foodBowlWeightBuilder_ == null) {
                // Falls back to FoodBowlWeight's default instance when absent.
                return foodBowlWeight_ == null ? FoodBowlWeight.getDefaultInstance() : foodBowlWeight_;
            } else {
                return foodBowlWeightBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * 饭盒重量
         * </pre>
         *
         * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
         *
         */
        public Builder setFoodBowlWeight(FoodBowlWeight value) {
            if (foodBowlWeightBuilder_ == null) {
                // Replaces the whole sub-message; null is rejected on the plain path.
                if (value == null) {
                    throw new NullPointerException();
                }
                foodBowlWeight_ = value;
                onChanged();
            } else {
                foodBowlWeightBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000010;
            return this;
        }
        /**
         * <pre>
         * 饭盒重量
         * </pre>
         *
         * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
         *
         */
        public Builder setFoodBowlWeight(
                FoodBowlWeight.Builder builderForValue) {
            if (foodBowlWeightBuilder_ == null) {
                // build() snapshots builderForValue and throws if it is not initialized.
                foodBowlWeight_ = builderForValue.build();
                onChanged();
            } else {
                foodBowlWeightBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000010;
            return this;
        }
        /**
         * <pre>
         * 饭盒重量
         * </pre>
         *
         * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
         *
         */
        public Builder mergeFoodBowlWeight(FoodBowlWeight value) {
            if (foodBowlWeightBuilder_ == null) {
                // Merges only into a present, non-default foodBowlWeight; otherwise stores value
                // as it is.
                if (((bitField0_ & 0x00000010) != 0)
                        && foodBowlWeight_ != null
                        && foodBowlWeight_ != FoodBowlWeight.getDefaultInstance()) {
                    foodBowlWeight_ =
                            FoodBowlWeight.newBuilder(foodBowlWeight_).mergeFrom(value).buildPartial();
                } else {
                    foodBowlWeight_ = value;
                }
                onChanged();
            } else {
                foodBowlWeightBuilder_.mergeFrom(value);
            }
            bitField0_ |= 0x00000010;
            return this;
        }
        /**
         * <pre>
         * 饭盒重量
         * </pre>
         *
         * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
         *
         */
        public Builder clearFoodBowlWeight() {
            if (foodBowlWeightBuilder_ == null) {
                // Clears the held value, then clears bit 0x10.
                foodBowlWeight_ = null;
                onChanged();
            } else {
                foodBowlWeightBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000010);
            return this;
        }
        /**
         * <pre>
         * 饭盒重量
         * </pre>
         *
         * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
         *
         */
        public FoodBowlWeight.Builder getFoodBowlWeightBuilder() {
            // Marks the field present before returning the nested builder.
            bitField0_ |= 0x00000010;
            onChanged();
            return getFoodBowlWeightFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 饭盒重量
         * </pre>
         *
         * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
         *
         */
        public FoodBowlWeightOrBuilder getFoodBowlWeightOrBuilder() {
            if (foodBowlWeightBuilder_ != null) {
                // Returns the live builder view when a field builder exists.
                return foodBowlWeightBuilder_.getMessageOrBuilder();
            } else {
                return foodBowlWeight_ == null ?
                        FoodBowlWeight.getDefaultInstance() : foodBowlWeight_;
            }
        }
        /**
         * <pre>
         * 饭盒重量
         * </pre>
         *
         * <code>optional .FoodBowlWeight foodBowlWeight = 4;</code>
         *
         */
        private SingleFieldBuilderV3<
                FoodBowlWeight, FoodBowlWeight.Builder, FoodBowlWeightOrBuilder>
        getFoodBowlWeightFieldBuilder() {
            // Hands the current or default value to a new field builder and sets foodBowlWeight_
            // to null.
            if (foodBowlWeightBuilder_ == null) {
                foodBowlWeightBuilder_ = new SingleFieldBuilderV3<>(
                        getFoodBowlWeight(),
                        getParentForChildren(),
                        isClean());
                foodBowlWeight_ = null;
            }
            return foodBowlWeightBuilder_;
        }

        private FeederPetColorConfig feederPetColor_;
        private SingleFieldBuilderV3<
                FeederPetColorConfig, FeederPetColorConfig.Builder, FeederPetColorConfigOrBuilder> feederPetColorBuilder_;
        /**
         * <pre>
         * 宠物颜色
         * </pre>
         *
         * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
         *
         * @return Whether the feederPetColor field is set.
         */
        public boolean hasFeederPetColor() {
            // Bit 0x20 for field 5.
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <pre>
         * 宠物颜色
         * </pre>
         *
         * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
         *
         * @return The feederPetColor.
         */
        public FeederPetColorConfig getFeederPetColor() {
            if (feederPetColorBuilder_ == null) {
                // Falls back to FeederPetColorConfig's default instance when absent.
                return feederPetColor_ == null ? FeederPetColorConfig.getDefaultInstance() : feederPetColor_;
            } else {
                return feederPetColorBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * 宠物颜色
         * </pre>
         *
         * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
         *
         */
        public Builder setFeederPetColor(FeederPetColorConfig value) {
            if (feederPetColorBuilder_ == null) {
                // Replaces the whole sub-message; null is rejected on the plain path.
                if (value == null) {
                    throw new NullPointerException();
                }
                feederPetColor_ = value;
                onChanged();
            } else {
                feederPetColorBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000020;
            return this;
        }
        /**
         * <pre>
         * 宠物颜色
         * </pre>
         *
         * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
         *
         */
        public Builder setFeederPetColor(
                FeederPetColorConfig.Builder builderForValue) {
            if (feederPetColorBuilder_ == null) {
                // build() snapshots builderForValue and throws if it is not initialized.
                feederPetColor_ = builderForValue.build();
                onChanged();
            } else {
                feederPetColorBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000020;
            return this;
        }
        /**
         * <pre>
         * 宠物颜色
         * </pre>
         *
         * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
         *
         */
        public Builder mergeFeederPetColor(FeederPetColorConfig value) {
            if (feederPetColorBuilder_ == null) {
                // Merges only into a present, non-default feederPetColor; otherwise stores value
                // as it is.
                if (((bitField0_ & 0x00000020) != 0)
                        && feederPetColor_ != null
                        && feederPetColor_ != FeederPetColorConfig.getDefaultInstance()) {
                    feederPetColor_ =
                            FeederPetColorConfig.newBuilder(feederPetColor_).mergeFrom(value).buildPartial();
                } else {
                    feederPetColor_ = value;
                }
                onChanged();
            } else {
                feederPetColorBuilder_.mergeFrom(value);
            }
            bitField0_ |= 0x00000020;
            return this;
        }
        /**
         * <pre>
         * 宠物颜色
         * </pre>
         *
         * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
         *
         */
        public Builder clearFeederPetColor() {
            if (feederPetColorBuilder_ == null) {
                // Clears the held value, then clears bit 0x20.
                feederPetColor_ = null;
                onChanged();
            } else {
                feederPetColorBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000020);
            return this;
        }
        /**
         * <pre>
         * 宠物颜色
         * </pre>
         *
         * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
         *
         */
        public FeederPetColorConfig.Builder getFeederPetColorBuilder() {
            // Marks the field present before returning the nested builder.
            bitField0_ |= 0x00000020;
            onChanged();
            return getFeederPetColorFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 宠物颜色
         * </pre>
         *
         * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
         *
         */
        public FeederPetColorConfigOrBuilder getFeederPetColorOrBuilder() {
            if (feederPetColorBuilder_ != null) {
                // Returns the live builder view when a field builder exists.
                return feederPetColorBuilder_.getMessageOrBuilder();
            } else {
                return feederPetColor_ == null ?
                        FeederPetColorConfig.getDefaultInstance() : feederPetColor_;
            }
        }
        /**
         * <pre>
         * 宠物颜色
         * </pre>
         *
         * <code>optional .FeederPetColorConfig feederPetColor = 5;</code>
         *
         */
        private SingleFieldBuilderV3<
                FeederPetColorConfig, FeederPetColorConfig.Builder, FeederPetColorConfigOrBuilder>
        getFeederPetColorFieldBuilder() {
            // Hands the current or default value to a new field builder and sets feederPetColor_
            // to null.
            if (feederPetColorBuilder_ == null) {
                feederPetColorBuilder_ = new SingleFieldBuilderV3<>(
                        getFeederPetColor(),
                        getParentForChildren(),
                        isClean());
                feederPetColor_ = null;
            }
            return feederPetColorBuilder_;
        }

        private FoodProductionSchedule foodProductionSchedule_;
        private SingleFieldBuilderV3<
                FoodProductionSchedule, FoodProductionSchedule.Builder, FoodProductionScheduleOrBuilder> foodProductionScheduleBuilder_;
        /**
         * <pre>
         * 食物产出曲线
         * </pre>
         *
         * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
         * </code>
         *
         * @return Whether the foodProductionSchedule field is set.
         */
        public boolean hasFoodProductionSchedule() {
            // Bit 0x40 for field 6.
            return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <pre>
         * 食物产出曲线
         * </pre>
         *
         * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
         * </code>
         *
         * @return The foodProductionSchedule.
         */
        public FoodProductionSchedule getFoodProductionSchedule() {
            if (foodProductionScheduleBuilder_ == null) {
                // Falls back to FoodProductionSchedule's default instance when absent.
                return foodProductionSchedule_ == null ? FoodProductionSchedule.getDefaultInstance() : foodProductionSchedule_;
            } else {
                return foodProductionScheduleBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * 食物产出曲线
         * </pre>
         *
         * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
         * </code>
         */
        public Builder setFoodProductionSchedule(FoodProductionSchedule value) {
            if (foodProductionScheduleBuilder_ == null) {
                // Replaces the whole sub-message; null is rejected on the plain path.
                if (value == null) {
                    throw new NullPointerException();
                }
                foodProductionSchedule_ = value;
                onChanged();
            } else {
                foodProductionScheduleBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000040;
            return this;
        }
        /**
         * <pre>
         * 食物产出曲线
         * </pre>
         *
         * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
         * </code>
         */
        public Builder setFoodProductionSchedule(
                FoodProductionSchedule.Builder builderForValue) {
            if (foodProductionScheduleBuilder_ == null) {
                // build() snapshots builderForValue and throws if it is not initialized.
                foodProductionSchedule_ = builderForValue.build();
                onChanged();
            } else {
                foodProductionScheduleBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000040;
            return this;
        }
        /**
         * <pre>
         * 食物产出曲线
         * </pre>
         *
         * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
         * </code>
         */
        public Builder mergeFoodProductionSchedule(FoodProductionSchedule value) {
            if (foodProductionScheduleBuilder_ == null) {
                // Merges only into a present, non-default foodProductionSchedule; otherwise stores
                // value as it is.
                if (((bitField0_ & 0x00000040) != 0)
                        && foodProductionSchedule_ != null
                        && foodProductionSchedule_ != FoodProductionSchedule.getDefaultInstance()) {
                    foodProductionSchedule_ =
                            FoodProductionSchedule.newBuilder(foodProductionSchedule_).mergeFrom(value).buildPartial();
                } else {
                    foodProductionSchedule_ = value;
                }
                onChanged();
            } else {
                foodProductionScheduleBuilder_.mergeFrom(value);
            }
            bitField0_ |= 0x00000040;
            return this;
        }
        /**
         * <pre>
         * 食物产出曲线
         * </pre>
         *
         * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
         * </code>
         */
        public Builder clearFoodProductionSchedule() {
            if (foodProductionScheduleBuilder_ == null) {
                // Clears the held value, then clears bit 0x40.
                foodProductionSchedule_ = null;
                onChanged();
            } else {
                foodProductionScheduleBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000040);
            return this;
        }
        /**
         * <pre>
         * 食物产出曲线
         * </pre>
         *
         * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
         * </code>
         */
        public FoodProductionSchedule.Builder getFoodProductionScheduleBuilder() {
            // Marks the field present before returning the nested builder.
            bitField0_ |= 0x00000040;
            onChanged();
            return getFoodProductionScheduleFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 食物产出曲线
         * </pre>
         *
         * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
         * </code>
         */
        public FoodProductionScheduleOrBuilder getFoodProductionScheduleOrBuilder() {
            if (foodProductionScheduleBuilder_ != null) {
                // Returns the live builder view when a field builder exists.
                return foodProductionScheduleBuilder_.getMessageOrBuilder();
            } else {
                return foodProductionSchedule_ == null ?
                        FoodProductionSchedule.getDefaultInstance() : foodProductionSchedule_;
            }
        }
        /**
         * <pre>
         * 食物产出曲线
         * </pre>
         *
         * <code>optional .FoodProductionSchedule foodProductionSchedule = 6;
         * </code>
         */
        private SingleFieldBuilderV3<
                FoodProductionSchedule, FoodProductionSchedule.Builder, FoodProductionScheduleOrBuilder>
        getFoodProductionScheduleFieldBuilder() {
            // Hands the current or default value to a new field builder and sets
            // foodProductionSchedule_ to null.
            if (foodProductionScheduleBuilder_ == null) {
                foodProductionScheduleBuilder_ = new SingleFieldBuilderV3<>(
                        getFoodProductionSchedule(),
                        getParentForChildren(),
                        isClean());
                foodProductionSchedule_ = null;
            }
            return foodProductionScheduleBuilder_;
        }

        /**
         * Raw OptionalSwitcher number; 0 with bit 0x80 clear means absent.
         */
        private int childLockMode_ = 0;
        /**
         * <pre>
         * 童锁模式开关
         * </pre>
         *
         * <code>optional .OptionalSwitcher childLockMode = 7;</code>
         *
         * @return Whether the childLockMode field is set.
         */
        @Override public boolean hasChildLockMode() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * <pre>
         * 童锁模式开关
         * </pre>
         *
         * <code>optional .OptionalSwitcher childLockMode = 7;</code>
         *
         * @return The childLockMode.
         */
        @Override public CommonProtos.OptionalSwitcher getChildLockMode() {
            CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(childLockMode_);
            // A number OptionalSwitcher does not define reads as NO_FEATURE, the same as in the
            // message.
            return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
        }
        /**
         * <pre>
         * 童锁模式开关
         * </pre>
         *
         * <code>optional .OptionalSwitcher childLockMode = 7;</code>
         *
         * @param value The childLockMode to set.
         * @return This builder for chaining.
         */
        public Builder setChildLockMode(CommonProtos.OptionalSwitcher value) {
            // Null is rejected; storing value.getNumber() means getChildLockMode gives back the
            // same constant.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            childLockMode_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 童锁模式开关
         * </pre>
         *
         * <code>optional .OptionalSwitcher childLockMode = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearChildLockMode() {
            // Clears bit 0x80 and resets the raw number to 0.
            bitField0_ = (bitField0_ & ~0x00000080);
            childLockMode_ = 0;
            onChanged();
            return this;
        }

        /**
         * Plain value of field 8; null while extraMealsNotifyBuilder_ holds the value or the field
         * is cleared.
         */
        private ExtraMealsNotifyConfig extraMealsNotify_;
        private SingleFieldBuilderV3<
                ExtraMealsNotifyConfig, ExtraMealsNotifyConfig.Builder, ExtraMealsNotifyConfigOrBuilder> extraMealsNotifyBuilder_;
        /**
         * <pre>
         * 加餐提醒配置
         * </pre>
         *
         * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
         *
         * @return Whether the extraMealsNotify field is set.
         */
        public boolean hasExtraMealsNotify() {
            // Bit 0x100 for field 8.
            return ((bitField0_ & 0x00000100) != 0);
        }
        /**
         * <pre>
         * 加餐提醒配置
         * </pre>
         *
         * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
         *
         * @return The extraMealsNotify.
         */
        public ExtraMealsNotifyConfig getExtraMealsNotify() {
            if (extraMealsNotifyBuilder_ == null) {
                // Falls back to ExtraMealsNotifyConfig's default instance when absent.
                return extraMealsNotify_ == null ? ExtraMealsNotifyConfig.getDefaultInstance() : extraMealsNotify_;
            } else {
                return extraMealsNotifyBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * 加餐提醒配置
         * </pre>
         *
         * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
         *
         */
        public Builder setExtraMealsNotify(ExtraMealsNotifyConfig value) {
            if (extraMealsNotifyBuilder_ == null) {
                // Replaces the whole sub-message; null is rejected on the plain path.
                if (value == null) {
                    throw new NullPointerException();
                }
                extraMealsNotify_ = value;
                onChanged();
            } else {
                extraMealsNotifyBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000100;
            return this;
        }
        /**
         * <pre>
         * 加餐提醒配置
         * </pre>
         *
         * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
         *
         */
        public Builder setExtraMealsNotify(
                ExtraMealsNotifyConfig.Builder builderForValue) {
            if (extraMealsNotifyBuilder_ == null) {
                // build() snapshots builderForValue and throws if it is not initialized.
                extraMealsNotify_ = builderForValue.build();
                onChanged();
            } else {
                extraMealsNotifyBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000100;
            return this;
        }
        /**
         * <pre>
         * 加餐提醒配置
         * </pre>
         *
         * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
         *
         */
        public Builder mergeExtraMealsNotify(ExtraMealsNotifyConfig value) {
            if (extraMealsNotifyBuilder_ == null) {
                // Merges only into a present, non-default extraMealsNotify; otherwise stores value
                // as it is.
                if (((bitField0_ & 0x00000100) != 0)
                        && extraMealsNotify_ != null
                        && extraMealsNotify_ != ExtraMealsNotifyConfig.getDefaultInstance()) {
                    extraMealsNotify_ =
                            ExtraMealsNotifyConfig.newBuilder(extraMealsNotify_).mergeFrom(value).buildPartial();
                } else {
                    extraMealsNotify_ = value;
                }
                onChanged();
            } else {
                extraMealsNotifyBuilder_.mergeFrom(value);
            }
            bitField0_ |= 0x00000100;
            return this;
        }
        /**
         * <pre>
         * 加餐提醒配置
         * </pre>
         *
         * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
         *
         */
        public Builder clearExtraMealsNotify() {
            if (extraMealsNotifyBuilder_ == null) {
                // Clears the held value, then clears bit 0x100.
                extraMealsNotify_ = null;
                onChanged();
            } else {
                extraMealsNotifyBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000100);
            return this;
        }
        /**
         * <pre>
         * 加餐提醒配置
         * </pre>
         *
         * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
         *
         */
        public ExtraMealsNotifyConfig.Builder getExtraMealsNotifyBuilder() {
            // Marks the field present before returning the nested builder.
            bitField0_ |= 0x00000100;
            onChanged();
            return getExtraMealsNotifyFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * 加餐提醒配置
         * </pre>
         *
         * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
         *
         */
        public ExtraMealsNotifyConfigOrBuilder getExtraMealsNotifyOrBuilder() {
            if (extraMealsNotifyBuilder_ != null) {
                // Returns the live builder view when a field builder exists.
                return extraMealsNotifyBuilder_.getMessageOrBuilder();
            } else {
                return extraMealsNotify_ == null ?
                        ExtraMealsNotifyConfig.getDefaultInstance() : extraMealsNotify_;
            }
        }
        /**
         * <pre>
         * 加餐提醒配置
         * </pre>
         *
         * <code>optional .ExtraMealsNotifyConfig extraMealsNotify = 8;</code>
         *
         */
        private SingleFieldBuilderV3<
                ExtraMealsNotifyConfig, ExtraMealsNotifyConfig.Builder, ExtraMealsNotifyConfigOrBuilder>
        getExtraMealsNotifyFieldBuilder() {
            // Hands the current or default value to a new field builder and sets extraMealsNotify_
            // to null.
            if (extraMealsNotifyBuilder_ == null) {
                extraMealsNotifyBuilder_ = new SingleFieldBuilderV3<>(
                        getExtraMealsNotify(),
                        getParentForChildren(),
                        isClean());
                extraMealsNotify_ = null;
            }
            return extraMealsNotifyBuilder_;
        }

        /**
         * Raw OptionalSwitcher number for field 9, guarded by bit 0x200.
         */
        private int grainCompensation_ = 0;
        /**
         * <pre>
         * 取粮补偿
         * </pre>
         *
         * <code>optional .OptionalSwitcher grainCompensation = 9;</code>
         *
         * @return Whether the grainCompensation field is set.
         */
        @Override public boolean hasGrainCompensation() {
            return ((bitField0_ & 0x00000200) != 0);
        }
        /**
         * <pre>
         * 取粮补偿
         * </pre>
         *
         * <code>optional .OptionalSwitcher grainCompensation = 9;</code>
         *
         * @return The grainCompensation.
         */
        @Override public CommonProtos.OptionalSwitcher getGrainCompensation() {
            CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(grainCompensation_);
            // An undefined number reads as NO_FEATURE.
            return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
        }
        /**
         * <pre>
         * 取粮补偿
         * </pre>
         *
         * <code>optional .OptionalSwitcher grainCompensation = 9;</code>
         *
         * @param value The grainCompensation to set.
         * @return This builder for chaining.
         */
        public Builder setGrainCompensation(CommonProtos.OptionalSwitcher value) {
            // Null is rejected; the enum's number is stored and bit 0x200 set.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000200;
            grainCompensation_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 取粮补偿
         * </pre>
         *
         * <code>optional .OptionalSwitcher grainCompensation = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGrainCompensation() {
            // Clears bit 0x200 and resets the raw number to 0.
            bitField0_ = (bitField0_ & ~0x00000200);
            grainCompensation_ = 0;
            onChanged();
            return this;
        }

        /**
         * Raw OptionalSwitcher number for field 10, guarded by bit 0x400.
         */
        private int grainStackingUpMode_ = 0;
        /**
         * <pre>
         * 存粮模式开关
         * </pre>
         *
         * <code>optional .OptionalSwitcher grainStackingUpMode = 10;</code>
         *
         * @return Whether the grainStackingUpMode field is set.
         */
        @Override public boolean hasGrainStackingUpMode() {
            return ((bitField0_ & 0x00000400) != 0);
        }
        /**
         * <pre>
         * 存粮模式开关
         * </pre>
         *
         * <code>optional .OptionalSwitcher grainStackingUpMode = 10;</code>
         *
         * @return The grainStackingUpMode.
         */
        @Override public CommonProtos.OptionalSwitcher getGrainStackingUpMode() {
            CommonProtos.OptionalSwitcher result = CommonProtos.OptionalSwitcher.valueOf(grainStackingUpMode_);
            // An undefined number reads as NO_FEATURE.
            return result == null ? CommonProtos.OptionalSwitcher.NO_FEATURE : result;
        }
        /**
         * <pre>
         * 存粮模式开关
         * </pre>
         *
         * <code>optional .OptionalSwitcher grainStackingUpMode = 10;</code>
         *
         * @param value The grainStackingUpMode to set.
         * @return This builder for chaining.
         */
        public Builder setGrainStackingUpMode(CommonProtos.OptionalSwitcher value) {
            // Null is rejected; the enum's number is stored and bit 0x400 set.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000400;
            grainStackingUpMode_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 存粮模式开关
         * </pre>
         *
         * <code>optional .OptionalSwitcher grainStackingUpMode = 10;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGrainStackingUpMode() {
            // Clears bit 0x400 and resets the raw number to 0.
            bitField0_ = (bitField0_ & ~0x00000400);
            grainStackingUpMode_ = 0;
            onChanged();
            return this;
        }

        /**
         * Value of field 11; only bit 0x800 says whether it is present.
         */
        private boolean quietModeEnabled_ ;
        /**
         * <pre>
         * 安静模式开关
         * </pre>
         *
         * <code>optional bool quietModeEnabled = 11;</code>
         *
         * @return Whether the quietModeEnabled field is set.
         */
        @Override
        public boolean hasQuietModeEnabled() {
            return ((bitField0_ & 0x00000800) != 0);
        }
        /**
         * <pre>
         * 安静模式开关
         * </pre>
         *
         * <code>optional bool quietModeEnabled = 11;</code>
         *
         * @return The quietModeEnabled.
         */
        @Override
        public boolean getQuietModeEnabled() {
            return quietModeEnabled_;
        }
        /**
         * <pre>
         * 安静模式开关
         * </pre>
         *
         * <code>optional bool quietModeEnabled = 11;</code>
         *
         * @param value The quietModeEnabled to set.
         * @return This builder for chaining.
         */
        public Builder setQuietModeEnabled(boolean value) {

            // Setting false still marks the flag present, so it is written and compared.
            quietModeEnabled_ = value;
            bitField0_ |= 0x00000800;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 安静模式开关
         * </pre>
         *
         * <code>optional bool quietModeEnabled = 11;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearQuietModeEnabled() {
            // Clearing resets both the bit and the value, unlike setting false, which keeps the
            // bit.
            bitField0_ = (bitField0_ & ~0x00000800);
            quietModeEnabled_ = false;
            onChanged();
            return this;
        }

        /**
         * Value of field 12, guarded by bit 0x1000.
         */
        private boolean grainBlock_ ;
        /**
         * <pre>
         * 堵粮
         * </pre>
         *
         * <code>optional bool grainBlock = 12;</code>
         *
         * @return Whether the grainBlock field is set.
         */
        @Override
        public boolean hasGrainBlock() {
            return ((bitField0_ & 0x00001000) != 0);
        }
        /**
         * <pre>
         * 堵粮
         * </pre>
         *
         * <code>optional bool grainBlock = 12;</code>
         *
         * @return The grainBlock.
         */
        @Override
        public boolean getGrainBlock() {
            return grainBlock_;
        }
        /**
         * <pre>
         * 堵粮
         * </pre>
         *
         * <code>optional bool grainBlock = 12;</code>
         *
         * @param value The grainBlock to set.
         * @return This builder for chaining.
         */
        public Builder setGrainBlock(boolean value) {

            // Any value sets bit 0x1000, false included.
            grainBlock_ = value;
            bitField0_ |= 0x00001000;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 堵粮
         * </pre>
         *
         * <code>optional bool grainBlock = 12;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGrainBlock() {
            // Clears bit 0x1000 and the value.
            bitField0_ = (bitField0_ & ~0x00001000);
            grainBlock_ = false;
            onChanged();
            return this;
        }

        /**
         * Value of field 13, guarded by bit 0x2000.
         */
        private boolean grainLack_ ;
        /**
         * <pre>
         * 缺粮
         * </pre>
         *
         * <code>optional bool grainLack = 13;</code>
         *
         * @return Whether the grainLack field is set.
         */
        @Override
        public boolean hasGrainLack() {
            return ((bitField0_ & 0x00002000) != 0);
        }
        /**
         * <pre>
         * 缺粮
         * </pre>
         *
         * <code>optional bool grainLack = 13;</code>
         *
         * @return The grainLack.
         */
        @Override
        public boolean getGrainLack() {
            return grainLack_;
        }
        /**
         * <pre>
         * 缺粮
         * </pre>
         *
         * <code>optional bool grainLack = 13;</code>
         *
         * @param value The grainLack to set.
         * @return This builder for chaining.
         */
        public Builder setGrainLack(boolean value) {

            // Any value sets bit 0x2000, false included.
            grainLack_ = value;
            bitField0_ |= 0x00002000;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 缺粮
         * </pre>
         *
         * <code>optional bool grainLack = 13;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGrainLack() {
            // Clears bit 0x2000 and the value.
            bitField0_ = (bitField0_ & ~0x00002000);
            grainLack_ = false;
            onChanged();
            return this;
        }

        /**
         * Value of field 14, guarded by bit 0x4000.
         */
        private boolean foodBowlNotPlaced_ ;
        /**
         * <pre>
         * 食盒未放置
         * </pre>
         *
         * <code>optional bool foodBowlNotPlaced = 14;</code>
         *
         * @return Whether the foodBowlNotPlaced field is set.
         */
        @Override
        public boolean hasFoodBowlNotPlaced() {
            return ((bitField0_ & 0x00004000) != 0);
        }
        /**
         * <pre>
         * 食盒未放置
         * </pre>
         *
         * <code>optional bool foodBowlNotPlaced = 14;</code>
         *
         * @return The foodBowlNotPlaced.
         */
        @Override
        public boolean getFoodBowlNotPlaced() {
            return foodBowlNotPlaced_;
        }
        /**
         * <pre>
         * 食盒未放置
         * </pre>
         *
         * <code>optional bool foodBowlNotPlaced = 14;</code>
         *
         * @param value The foodBowlNotPlaced to set.
         * @return This builder for chaining.
         */
        public Builder setFoodBowlNotPlaced(boolean value) {

            // Any value sets bit 0x4000, false included.
            foodBowlNotPlaced_ = value;
            bitField0_ |= 0x00004000;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 食盒未放置
         * </pre>
         *
         * <code>optional bool foodBowlNotPlaced = 14;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFoodBowlNotPlaced() {
            // Clears bit 0x4000 and the value.
            bitField0_ = (bitField0_ & ~0x00004000);
            foodBowlNotPlaced_ = false;
            onChanged();
            return this;
        }

        /**
         * Value of field 15, guarded by bit 0x8000.
         */
        private boolean foodBowlAbnormalPlaced_ ;
        /**
         * <pre>
         * 食盒放置异常
         * </pre>
         *
         * <code>optional bool foodBowlAbnormalPlaced = 15;</code>
         *
         * @return Whether the foodBowlAbnormalPlaced field is set.
         */
        @Override
        public boolean hasFoodBowlAbnormalPlaced() {
            return ((bitField0_ & 0x00008000) != 0);
        }
        /**
         * <pre>
         * 食盒放置异常
         * </pre>
         *
         * <code>optional bool foodBowlAbnormalPlaced = 15;</code>
         *
         * @return The foodBowlAbnormalPlaced.
         */
        @Override
        public boolean getFoodBowlAbnormalPlaced() {
            return foodBowlAbnormalPlaced_;
        }
        /**
         * <pre>
         * 食盒放置异常
         * </pre>
         *
         * <code>optional bool foodBowlAbnormalPlaced = 15;</code>
         *
         * @param value The foodBowlAbnormalPlaced to set.
         * @return This builder for chaining.
         */
        public Builder setFoodBowlAbnormalPlaced(boolean value) {

            // Any value sets bit 0x8000, false included.
            foodBowlAbnormalPlaced_ = value;
            bitField0_ |= 0x00008000;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 食盒放置异常
         * </pre>
         *
         * <code>optional bool foodBowlAbnormalPlaced = 15;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFoodBowlAbnormalPlaced() {
            // Clears bit 0x8000 and the value.
            bitField0_ = (bitField0_ & ~0x00008000);
            foodBowlAbnormalPlaced_ = false;
            onChanged();
            return this;
        }

        /**
         * Value of field 16, guarded by bit 0x10000.
         */
        private boolean foodBowlStackingUp_ ;
        /**
         * <pre>
         * 食盒存粮
         * </pre>
         *
         * <code>optional bool foodBowlStackingUp = 16;</code>
         *
         * @return Whether the foodBowlStackingUp field is set.
         */
        @Override
        public boolean hasFoodBowlStackingUp() {
            return ((bitField0_ & 0x00010000) != 0);
        }
        /**
         * <pre>
         * 食盒存粮
         * </pre>
         *
         * <code>optional bool foodBowlStackingUp = 16;</code>
         *
         * @return The foodBowlStackingUp.
         */
        @Override
        public boolean getFoodBowlStackingUp() {
            return foodBowlStackingUp_;
        }
        /**
         * <pre>
         * 食盒存粮
         * </pre>
         *
         * <code>optional bool foodBowlStackingUp = 16;</code>
         *
         * @param value The foodBowlStackingUp to set.
         * @return This builder for chaining.
         */
        public Builder setFoodBowlStackingUp(boolean value) {

            // Any value sets bit 0x10000, false included.
            foodBowlStackingUp_ = value;
            bitField0_ |= 0x00010000;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 食盒存粮
         * </pre>
         *
         * <code>optional bool foodBowlStackingUp = 16;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFoodBowlStackingUp() {
            // Clears bit 0x10000 and the value.
            bitField0_ = (bitField0_ & ~0x00010000);
            foodBowlStackingUp_ = false;
            onChanged();
            return this;
        }

        /**
         * Value of field 17, guarded by bit 0x20000.
         */
        private boolean foodBowlOverload_ ;
        /**
         * <pre>
         * 食盒超载
         * </pre>
         *
         * <code>optional bool foodBowlOverload = 17;</code>
         *
         * @return Whether the foodBowlOverload field is set.
         */
        @Override
        public boolean hasFoodBowlOverload() {
            return ((bitField0_ & 0x00020000) != 0);
        }
        /**
         * <pre>
         * 食盒超载
         * </pre>
         *
         * <code>optional bool foodBowlOverload = 17;</code>
         *
         * @return The foodBowlOverload.
         */
        @Override
        public boolean getFoodBowlOverload() {
            return foodBowlOverload_;
        }
        /**
         * <pre>
         * 食盒超载
         * </pre>
         *
         * <code>optional bool foodBowlOverload = 17;</code>
         *
         * @param value The foodBowlOverload to set.
         * @return This builder for chaining.
         */
        public Builder setFoodBowlOverload(boolean value) {

            // Any value sets bit 0x20000, false included.
            foodBowlOverload_ = value;
            bitField0_ |= 0x00020000;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 食盒超载
         * </pre>
         *
         * <code>optional bool foodBowlOverload = 17;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFoodBowlOverload() {
            // Clears bit 0x20000 and the value.
            bitField0_ = (bitField0_ & ~0x00020000);
            foodBowlOverload_ = false;
            onChanged();
            return this;
        }

        /**
         * Value of field 18, guarded by bit 0x40000.
         */
        private boolean weighingSensorFailure_ ;
        /**
         * <pre>
         * 称重传感器故障
         * </pre>
         *
         * <code>optional bool weighingSensorFailure = 18;</code>
         *
         * @return Whether the weighingSensorFailure field is set.
         */
        @Override
        public boolean hasWeighingSensorFailure() {
            return ((bitField0_ & 0x00040000) != 0);
        }
        /**
         * <pre>
         * 称重传感器故障
         * </pre>
         *
         * <code>optional bool weighingSensorFailure = 18;</code>
         *
         * @return The weighingSensorFailure.
         */
        @Override
        public boolean getWeighingSensorFailure() {
            return weighingSensorFailure_;
        }
        /**
         * <pre>
         * 称重传感器故障
         * </pre>
         *
         * <code>optional bool weighingSensorFailure = 18;</code>
         *
         * @param value The weighingSensorFailure to set.
         * @return This builder for chaining.
         */
        public Builder setWeighingSensorFailure(boolean value) {

            // Any value sets bit 0x40000, false included.
            weighingSensorFailure_ = value;
            bitField0_ |= 0x00040000;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 称重传感器故障
         * </pre>
         *
         * <code>optional bool weighingSensorFailure = 18;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearWeighingSensorFailure() {
            // Clears bit 0x40000 and the value.
            bitField0_ = (bitField0_ & ~0x00040000);
            weighingSensorFailure_ = false;
            onChanged();
            return this;
        }

        /**
         * Value of field 19, guarded by bit 0x80000.
         */
        private boolean emptyFoodBowl_ ;
        /**
         * <pre>
         * 空饭盒
         * </pre>
         *
         * <code>optional bool emptyFoodBowl = 19;</code>
         *
         * @return Whether the emptyFoodBowl field is set.
         */
        @Override
        public boolean hasEmptyFoodBowl() {
            return ((bitField0_ & 0x00080000) != 0);
        }
        /**
         * <pre>
         * 空饭盒
         * </pre>
         *
         * <code>optional bool emptyFoodBowl = 19;</code>
         *
         * @return The emptyFoodBowl.
         */
        @Override
        public boolean getEmptyFoodBowl() {
            return emptyFoodBowl_;
        }
        /**
         * <pre>
         * 空饭盒
         * </pre>
         *
         * <code>optional bool emptyFoodBowl = 19;</code>
         *
         * @param value The emptyFoodBowl to set.
         * @return This builder for chaining.
         */
        public Builder setEmptyFoodBowl(boolean value) {

            // Any value sets bit 0x80000, false included.
            emptyFoodBowl_ = value;
            bitField0_ |= 0x00080000;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 空饭盒
         * </pre>
         *
         * <code>optional bool emptyFoodBowl = 19;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearEmptyFoodBowl() {
            // Clears bit 0x80000 and the value.
            bitField0_ = (bitField0_ & ~0x00080000);
            emptyFoodBowl_ = false;
            onChanged();
            return this;
        }

        /**
         * Value of field 20, guarded by bit 0x100000, the last presence bit.
         */
        private boolean dryingBoxExpired_ ;
        /**
         * <pre>
         * 干燥盒过期
         * </pre>
         *
         * <code>optional bool dryingBoxExpired = 20;</code>
         *
         * @return Whether the dryingBoxExpired field is set.
         */
        @Override
        public boolean hasDryingBoxExpired() {
            return ((bitField0_ & 0x00100000) != 0);
        }
        /**
         * <pre>
         * 干燥盒过期
         * </pre>
         *
         * <code>optional bool dryingBoxExpired = 20;</code>
         *
         * @return The dryingBoxExpired.
         */
        @Override
        public boolean getDryingBoxExpired() {
            return dryingBoxExpired_;
        }
        /**
         * <pre>
         * 干燥盒过期
         * </pre>
         *
         * <code>optional bool dryingBoxExpired = 20;</code>
         *
         * @param value The dryingBoxExpired to set.
         * @return This builder for chaining.
         */
        public Builder setDryingBoxExpired(boolean value) {

            // Any value sets bit 0x100000, false included.
            dryingBoxExpired_ = value;
            bitField0_ |= 0x00100000;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 干燥盒过期
         * </pre>
         *
         * <code>optional bool dryingBoxExpired = 20;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDryingBoxExpired() {
            // Clears bit 0x100000 and the value.
            bitField0_ = (bitField0_ & ~0x00100000);
            dryingBoxExpired_ = false;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // These final overrides only narrow the return type; the unknown fields are kept by
            // the builder base class.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    private static final PetHiiggeFeederStatus DEFAULT_INSTANCE;
    static {
        // Created once when the class loads, with every field at its default; newBuilder,
        // getDefaultInstance and the empty-merge checks compare against this one instance.
        DEFAULT_INSTANCE = new PetHiiggeFeederStatus();
    }

    public static PetHiiggeFeederStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Deprecated
    public static final Parser<PetHiiggeFeederStatus>
            PARSER = new AbstractParser<PetHiiggeFeederStatus>() {
        @Override
        public PetHiiggeFeederStatus parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new PetHiiggeFeederStatus(input, extensionRegistry);
        }
    };

    public static Parser<PetHiiggeFeederStatus> parser() {
        // Same object as PARSER; use this method in place of the deprecated field.
        return PARSER;
    }

    @Override
    public Parser<PetHiiggeFeederStatus> getParserForType() {
        return PARSER;
    }

    @Override
    public PetHiiggeFeederStatus getDefaultInstanceForType() {
        // Lets code holding any instance reach the shared default without naming the class.
        return DEFAULT_INSTANCE;
    }

}
