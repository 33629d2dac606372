/*
 * Encodes, decodes and builds a protocol-buffer schedule message holding a uint64 timestamp, a
 * schedule-type enum, an enable flag and an optional embedded list whose entries each carry an on
 * flag, a start timestamp and a grain number. Bytes come in through the static parse methods,
 * which all delegate to PARSER and so to the stream-reading constructors, while values set by hand
 * go through a Builder whose build() checks the required fields before copying them into a new
 * immutable message. Each message and builder tracks field presence in its own bitField0_, and
 * those bits decide what is serialized, compared and hashed. Immutable instances cache their
 * serialized size, hash code and initialization verdict after the first computation.
 */
package com.evvivo.smart.protobuf.hiigge.feeder;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Protobuf type {@code FoodProductionSchedule}
 */
public final class FoodProductionSchedule extends
        GeneratedMessageV3 implements
        FoodProductionScheduleOrBuilder {
    /**
     * Shared empty schedule with every presence bit clear and scheduleType_ at 1; toBuilder and
     * Builder.mergeFrom compare against it by identity to skip needless copying.
     */
    private static final FoodProductionSchedule DEFAULT_INSTANCE;
    /**
     * Wire field numbers. A tag is the field number shifted left three bits ORed with the wire
     * type, so field 3 as a varint gives 3<<3|0 = 24 and field 4 as a length-delimited message
     * gives 4<<3|2 = 34, the values the parsing constructor switches on.
     */
    public static final int ENABLE_FIELD_NUMBER = 3;
    public static final int PLAN_GRAIN_LIST_FIELD_NUMBER = 4;
    public static final int SCHEDULE_TYPE_FIELD_NUMBER = 2;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    /**
     * One parser instance; every static parse method delegates to it, and its parsePartialFrom
     * fills a new message through the stream-reading constructor without checking required fields.
     */
    @Deprecated
    public static final Parser<FoodProductionSchedule> PARSER;
    private static final long serialVersionUID = 0L;
    /**
     * Cached isInitialized verdict: -1 means not yet checked, 0 means something required is
     * missing, 1 means complete. Only isInitialized writes it.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Presence bits: 1 timestamp, 2 schedule type, 4 enable, 8 plan grain list. A field's value is
     * written, hashed and compared only when its bit is set.
     */
    private int bitField0_;
    private boolean enable_;
    /**
     * Null when the list was never read or set; the getters substitute PlanGrain.List's default
     * instance, so callers never receive null and must use hasPlanGrainList to tell absent from
     * empty.
     */
    private PlanGrain.List planGrainList_;
    /**
     * Raw enum number rather than the constant; the parser stores only numbers that
     * ScheduleType.forNumber recognizes, and getScheduleType maps it back to a constant.
     */
    private int scheduleType_;
    /**
     * A uint64 held in a signed long, so wire values at or above 2^63 read back as negative
     * numbers.
     */
    private long timestamp_;

    static {
        // Built by the no-argument constructor, so all presence bits are clear; the static
        // newBuilder methods start from it.
        DEFAULT_INSTANCE = new FoodProductionSchedule();
        PARSER = new AbstractParser<FoodProductionSchedule>() {
            @Override
            public FoodProductionSchedule parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Fills a new instance directly from the stream. The public parseFrom paths of
                // AbstractParser then check isInitialized and throw if timestamp, schedule type or
                // enable is missing.
                return new FoodProductionSchedule(input, extensionRegistry);
            }
        };
    }

    // use FoodProductionSchedule.newBuilder() to construct.
    private FoodProductionSchedule(GeneratedMessageV3.Builder<?> builder) {
        // Used by Builder.buildPartial, which assigns every field and the presence bits directly
        // on the new instance afterwards.
        super(builder);
    }

    /**
     * Defaults match an empty wire message: timestamp 0, schedule type 1 (SCHEDULE_TYPE_AI) and
     * enable false, with no presence bit set.
     */
    private FoodProductionSchedule() {
        timestamp_ = 0L;
        scheduleType_ = 1;
        enable_ = false;
    }

    /**
     * Reads tag after tag until readTag returns 0 at end of input, or until parseUnknownField
     * returns false on an end-group tag. Scalars keep the last value seen, while a repeated field
     * 4 is merged into the earlier list instead of replacing it.
     */
    private FoodProductionSchedule(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Collects fields this message does not recognize, plus schedule-type numbers outside 1 to
        // 3, so they are written back out on re-serialization.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input is exhausted, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default:
                        // Any tag not handled below is stored in unknownFields; a false return
                        // means an end-group tag was reached, which also ends this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // Tag 8 is field 1 with varint wire type: the timestamp, read as an unsigned
                    // 64-bit value.
                    case 8:
                        this.bitField0_ |= 1;
                        this.timestamp_ = input.readUInt64();
                        break;
                    // Tag 16 is field 2 as a varint: the schedule type, read as a raw enum number.
                    case 16:
                        int rawValue = input.readEnum();
                        ScheduleType value = ScheduleType.valueOf(rawValue);
                        // An unrecognized number, for example 7, is kept as an unknown varint
                        // field 2 and the presence bit stays clear, so hasScheduleType is false
                        // and isInitialized fails unless a recognized value appears later in the
                        // input.
                        if (value == null) {
                            unknownFields.mergeVarintField(2, rawValue);
                            break;
                        } else {
                            this.bitField0_ |= 2;
                            this.scheduleType_ = rawValue;
                            break;
                        }
                    // Tag 24 is field 3 as a varint: the enable flag.
                    case 24:
                        this.bitField0_ |= 4;
                        this.enable_ = input.readBool();
                        break;
                    // Tag 34 is field 4 as a length-delimited record: the embedded PlanGrain.List.
                    case 34:
                        PlanGrain.List.Builder subBuilder = null;
                        // If field 4 already appeared, the earlier entries are kept: the new chunk
                        // is merged into a builder of the old value, so chunks of 2 and 3 entries
                        // yield one list of 5.
                        if ((this.bitField0_ & 8) == 8) {
                            subBuilder = this.planGrainList_.toBuilder();
                        }
                        PlanGrain.List readMessage = (PlanGrain.List) input.readMessage(PlanGrain.List.PARSER,
                                extensionRegistry);
                        this.planGrainList_ = readMessage;
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(readMessage);
                            this.planGrainList_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 8;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets callers such as Builder.mergeFrom keep
            // whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so callers see a single exception type, which also
            // carries the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message gets its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static FoodProductionSchedule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The descriptor lives in PetHiiggeFeederStatusProtos; reflection and the field accessor table
     * both resolve fields through it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_descriptor;
    }

    /**
     * Returns a fresh, empty Builder, because toBuilder on the default instance skips merging.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Same as newBuilder() followed by mergeFrom(prototype), so only fields whose presence bits
     * are set in prototype are copied.
     */
    public static Builder newBuilder(FoodProductionSchedule prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can sit
     * back to back in one stream; returns null when the stream is already at its end.
     */
    public static FoodProductionSchedule parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static FoodProductionSchedule parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Throws InvalidProtocolBufferException for malformed bytes or when a required field of the
     * schedule or of any nested PlanGrain is missing.
     */
    public static FoodProductionSchedule parseFrom(byte[] input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static FoodProductionSchedule parseFrom(byte[] input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static FoodProductionSchedule parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static FoodProductionSchedule parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Stream variants rethrow the underlying IOException itself rather than a wrapped one, through
     * parseWithIOException.
     */
    public static FoodProductionSchedule parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static FoodProductionSchedule parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static FoodProductionSchedule parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static FoodProductionSchedule parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistry);
    }

    public static Parser<FoodProductionSchedule> parser() {
        return PARSER;
    }

    /**
     * Two schedules are equal only when each field has the same presence and, where present, the
     * same value, and the unknown-field sets match; a field set to its default value differs from
     * the same field left unset.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean result;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FoodProductionSchedule)) {
            // Objects of another class go to the superclass comparison instead of returning false
            // directly.
            return super.equals(obj);
        }
        FoodProductionSchedule other = (FoodProductionSchedule) obj;
        boolean result2 = true;
        if (hasTimestamp() != other.hasTimestamp() || (hasTimestamp() && getTimestamp() != other.getTimestamp())) {
            result = false;
        } else {
            result = true;
        }
        if (result && hasScheduleType() == other.hasScheduleType()) {
            result = true;
        } else {
            result = false;
        }
        // Compares raw enum numbers, matching what hashCode mixes in.
        if (result && hasScheduleType() && this.scheduleType_ != other.scheduleType_) {
            result = false;
        }
        if (result && hasEnable() == other.hasEnable()) {
            result = true;
        } else {
            result = false;
        }
        if (result && hasEnable() && getEnable() != other.getEnable()) {
            result = false;
        }
        if (result && hasPlanGrainList() == other.hasPlanGrainList()) {
            result = true;
        } else {
            result = false;
        }
        // The nested list is compared with PlanGrain.List.equals, so the order of entries matters.
        if (!result || (hasPlanGrainList() && !getPlanGrainList().equals(other.getPlanGrainList()))) {
            result2 = false;
        }
        // Unknown fields are compared last; two schedules that differ only in preserved unknown
        // data are not equal.
        if (!result2 || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public FoodProductionSchedule getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public boolean getEnable() {
        return this.enable_;
    }

    @Override
    public Parser<FoodProductionSchedule> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the empty default list when nothing is stored, so entries can be read without a null
     * check.
     */
    public PlanGrain.List getPlanGrainList() {
        PlanGrain.List list = this.planGrainList_;
        return list == null ? PlanGrain.List.getDefaultInstance() : list;
    }

    public PlanGrain.ListOrBuilder getPlanGrainListOrBuilder() {
        PlanGrain.List list = this.planGrainList_;
        return list == null ? PlanGrain.List.getDefaultInstance() : list;
    }

    /**
     * Caches the byte count in memoizedSize, where -1 means not yet computed; caching works
     * because the instance never changes after construction.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: a timestamp of 300 takes one tag byte plus a two-byte varint, 3 bytes in
            // all.
            size = 0 + CodedOutputStream.computeUInt64Size(1, this.timestamp_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // Enum sizes use the raw number; values 1 to 3 each take one tag byte and one value
            // byte.
            size += CodedOutputStream.computeEnumSize(2, this.scheduleType_);
        }
        if ((this.bitField0_ & 4) == 4) {
            // A bool takes 2 bytes: tag 24 and a single 0 or 1 byte.
            size += CodedOutputStream.computeBoolSize(3, this.enable_);
        }
        if ((this.bitField0_ & 8) == 8) {
            // Counts the tag, the varint length prefix and the nested list's own serialized size.
            size += CodedOutputStream.computeMessageSize(4, getPlanGrainList());
        }
        // Unknown fields preserved from parsing are written back out by writeTo, so they count
        // toward the size.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Maps the stored number to a constant and falls back to SCHEDULE_TYPE_AI for any unmapped
     * number, matching the default of 1 that an unset field holds.
     */
    public ScheduleType getScheduleType() {
        ScheduleType result = ScheduleType.valueOf(this.scheduleType_);
        return result == null ? ScheduleType.SCHEDULE_TYPE_AI : result;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection-based access such as getField and setField resolves through this table, which
        // is initialized on first use for both this class and its Builder.
        return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_fieldAccessorTable.ensureFieldAccessorsInitialized(FoodProductionSchedule.class, Builder.class);
    }

    /**
     * Presence is read from bit 4; getEnable alone cannot tell an unset flag from one set to
     * false.
     */
    public boolean hasEnable() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not yet computed, so a hash that happens to be 0
     * is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the descriptor's hash, so messages of different types holding the same
        // values tend to hash differently.
        int hash = 779 + getDescriptorForType().hashCode();
        if (hasTimestamp()) {
            // Each present field mixes in its field number as well as its value, so the same
            // number placed in two different fields changes the hash differently; absent fields
            // add nothing, matching equals.
            hash = (((hash * 37) + 1) * 53) + Internal.hashLong(getTimestamp());
        }
        if (hasScheduleType()) {
            // Hashes the raw enum number, the same value equals compares.
            hash = (((hash * 37) + 2) * 53) + this.scheduleType_;
        }
        if (hasEnable()) {
            hash = (((hash * 37) + 3) * 53) + Internal.hashBoolean(getEnable());
        }
        if (hasPlanGrainList()) {
            hash = (((hash * 37) + 4) * 53) + getPlanGrainList().hashCode();
        }
        // Unknown fields are mixed in last because equals also compares them.
        int hash2 = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    public boolean hasPlanGrainList() {
        return (this.bitField0_ & 8) == 8;
    }

    public boolean hasScheduleType() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Bit 1 records whether a timestamp was parsed or set, even when its value is 0.
     */
    public boolean hasTimestamp() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Timestamp, schedule type and enable are required; the plan grain list may be absent, but if
     * present every entry must have on and start timestamp. The verdict is cached because the
     * instance cannot change.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        if (!hasTimestamp()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasScheduleType()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasEnable()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasPlanGrainList() || getPlanGrainList().isInitialized()) {
            this.memoizedIsInitialized = 1;
            return true;
        } else {
            this.memoizedIsInitialized = 0;
            return false;
        }
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a builder linked to a parent builder, so edits to this nested builder notify the
     * enclosing one.
     */
    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The identity check returns a plain new Builder for the default instance, since merging
        // it would copy nothing.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    /**
     * Writes fields in ascending field-number order and only when their presence bit is set; the
     * bytes produced must equal getSerializedSize, which uses the same bits.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(1, this.timestamp_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeEnum(2, this.scheduleType_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBool(3, this.enable_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeMessage(4, getPlanGrainList());
        }
        // Preserved unknown fields go after the known ones, so data this code does not understand
        // passes through unchanged.
        this.unknownFields.writeTo(output);
    }

    /**
     * Protobuf enum {@code FoodProductionSchedule.ScheduleType}
     */
    public enum ScheduleType implements ProtocolMessageEnum {
        /**
         * Declaration order defines ordinal(), which getValueDescriptor uses as an index into the
         * descriptor's values, so the order here must match the descriptor's order.
         */
        SCHEDULE_TYPE_AI(1),
        SCHEDULE_TYPE_SCIENCE(2),
        SCHEDULE_TYPE_CUSTOMIZATION(3);

        /**
         * <code>SCHEDULE_TYPE_AI = 1;</code>
         */
        public static final int SCHEDULE_TYPE_AI_VALUE = 1;
        /**
         * <code>SCHEDULE_TYPE_CUSTOMIZATION = 3;</code>
         */
        public static final int SCHEDULE_TYPE_CUSTOMIZATION_VALUE = 3;
        /**
         * <code>SCHEDULE_TYPE_SCIENCE = 2;</code>
         */
        public static final int SCHEDULE_TYPE_SCIENCE_VALUE = 2;
        /**
         * Lets protobuf runtime code turn numbers into constants without reflection; it delegates
         * to forNumber and so yields null for unrecognized numbers.
         */
        private static final Internal.EnumLiteMap<ScheduleType> internalValueMap = new Internal.EnumLiteMap<ScheduleType>() {
            @Override
            public ScheduleType findValueByNumber(int number) {
                return ScheduleType.forNumber(number);
            }
        };
        /**
         * Cached copy of values(), since each values() call allocates a new array.
         */
        private static final ScheduleType[] VALUES = values();
        private final int value;

        private ScheduleType(int value2) {
            this.value = value2;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // ScheduleType is the first enum declared inside the schedule's descriptor, hence
            // index 0.
            return FoodProductionSchedule.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Number-based lookup under the older name; it returns null for numbers outside 1 to 3
         * exactly as forNumber does.
         */
        @Deprecated
        public static ScheduleType valueOf(int value2) {
            return forNumber(value2);
        }

        /**
         * Looks up the constant by the descriptor's index in VALUES, and rejects descriptors that
         * belong to a different enum type.
         */
        public static ScheduleType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        /**
         * Returns null for any number other than 1, 2 or 3, for example 0 or 4; the parser and
         * getScheduleType both treat null as an unrecognized value.
         */
        public static ScheduleType forNumber(int value2) {
            if (value2 == 1) {
                return SCHEDULE_TYPE_AI;
            }
            if (value2 == 2) {
                return SCHEDULE_TYPE_SCIENCE;
            }
            if (value2 != 3) {
                return null;
            }
            return SCHEDULE_TYPE_CUSTOMIZATION;
        }

        public static Internal.EnumLiteMap<ScheduleType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // The wire number given in the constant's declaration, not its ordinal:
            // SCHEDULE_TYPE_AI is 1 here but has ordinal 0.
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses ordinal() as the index, so SCHEDULE_TYPE_SCIENCE (ordinal 1) maps to the
            // descriptor's second value.
            return getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * Mutable counterpart with its own copies of the fields and presence bits; build copies them
     * into a fresh immutable message. The plan grain list lives either in planGrainList_ or, once
     * a nested builder is requested, inside planGrainListBuilder_, and accessors check the latter
     * first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
            FoodProductionScheduleOrBuilder {
        /**
         * Same bit layout as the message: 1 timestamp, 2 schedule type, 4 enable, 8 plan grain
         * list.
         */
        private int bitField0_;
        private boolean enable_;
        /**
         * Created on demand by getPlanGrainListFieldBuilder; once non-null it holds the list value
         * and planGrainList_ is set to null.
         */
        private SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> planGrainListBuilder_;
        private PlanGrain.List planGrainList_;
        private int scheduleType_;
        private long timestamp_;

        /**
         * scheduleType_ starts at 1 so an unset field reads as SCHEDULE_TYPE_AI, the same as the
         * message default.
         */
        private Builder() {
            this.scheduleType_ = 1;
            this.planGrainList_ = null;
            maybeForceBuilderInitialization();
        }

        /**
         * Parent-aware builder for nested editing; its onChanged calls reach the parent builder.
         */
        private Builder(BuilderParent parent) {
            super(parent);
            this.scheduleType_ = 1;
            this.planGrainList_ = null;
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_descriptor;
        }

        /**
         * Switches the list to nested-builder mode: the current value, or the default instance
         * when none is stored, seeds the SingleFieldBuilderV3 and planGrainList_ is dropped, so
         * every accessor must check planGrainListBuilder_ first.
         */
        private SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> getPlanGrainListFieldBuilder() {
            if (this.planGrainListBuilder_ == null) {
                SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> singleFieldBuilderV3 = new SingleFieldBuilderV3<>(getPlanGrainList(),
                        getParentForChildren(), isClean());
                this.planGrainListBuilder_ = singleFieldBuilderV3;
                this.planGrainList_ = null;
            }
            return this.planGrainListBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            // When the runtime flag alwaysUseFieldBuilders is on, the nested builder is created at
            // construction instead of on first use.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getPlanGrainListFieldBuilder();
            }
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Throws an UninitializedMessageException when timestamp, schedule type or enable is
         * unset, or when a present plan grain list holds an entry lacking on or start timestamp.
         */
        @Override
        public FoodProductionSchedule build() {
            FoodProductionSchedule result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies every value, set or not, but only the presence bits that are set, so an unset
         * field carries its default value and reads as absent on the result.
         */
        @Override
        public FoodProductionSchedule buildPartial() {
            // The Builder-taking constructor only takes over unknown fields, so each field is
            // assigned below.
            FoodProductionSchedule result = new FoodProductionSchedule(this);
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) == 1) {
                toBitField0 |= 1;
            }
            result.timestamp_ = this.timestamp_;
            if ((fromBitField0 & 2) == 2) {
                toBitField0 |= 2;
            }
            result.scheduleType_ = this.scheduleType_;
            if ((fromBitField0 & 4) == 4) {
                toBitField0 |= 4;
            }
            result.enable_ = this.enable_;
            if ((fromBitField0 & 8) == 8) {
                toBitField0 |= 8;
            }
            SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> singleFieldBuilderV3 = this.planGrainListBuilder_;
            if (singleFieldBuilderV3 == null) {
                result.planGrainList_ = this.planGrainList_;
            } else {
                // In nested-builder mode the current list is taken from the SingleFieldBuilderV3
                // instead of planGrainList_.
                result.planGrainList_ = singleFieldBuilderV3.build();
            }
            // Only the copied presence bits reach the result, so hasX on the message mirrors hasX
            // on this builder at build time.
            result.bitField0_ = toBitField0;
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            // Resets every field to its default and clears all four presence bits: -8 is ~7 and
            // clears bits 1, 2 and 4, and -9 is ~8 and clears bit 8.
            super.clear();
            this.timestamp_ = 0L;
            this.scheduleType_ = 1;
            this.enable_ = false;
            this.bitField0_ &= -8;
            SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> singleFieldBuilderV3 = this.planGrainListBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.planGrainList_ = null;
            } else {
                // In nested-builder mode the nested builder is cleared in place and stays
                // attached, so later accessors still go through it.
                singleFieldBuilderV3.clear();
            }
            this.bitField0_ &= -9;
            return this;
        }

        public Builder clearEnable() {
            // -5 is ~4, clearing only the enable bit; the value returns to false.
            this.bitField0_ &= -5;
            this.enable_ = false;
            onChanged();
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        /**
         * Drops the list value and its presence bit; in nested-builder mode the nested builder is
         * emptied rather than discarded.
         */
        public Builder clearPlanGrainList() {
            SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> singleFieldBuilderV3 = this.planGrainListBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.planGrainList_ = null;
                onChanged();
            } else {
                singleFieldBuilderV3.clear();
            }
            // -9 is ~8, clearing only the list's presence bit.
            this.bitField0_ &= -9;
            return this;
        }

        public Builder clearScheduleType() {
            // -3 is ~2, clearing only the schedule-type bit; the raw value returns to 1.
            this.bitField0_ &= -3;
            this.scheduleType_ = 1;
            onChanged();
            return this;
        }

        public Builder clearTimestamp() {
            // -2 is ~1, clearing only the timestamp bit; the value returns to 0.
            this.bitField0_ &= -2;
            this.timestamp_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_descriptor;
        }

        @Override
        public FoodProductionSchedule getDefaultInstanceForType() {
            return FoodProductionSchedule.getDefaultInstance();
        }

        @Override
        public boolean getEnable() {
            return this.enable_;
        }

        /**
         * Reads through the nested builder when one exists, otherwise returns the stored list or
         * the empty default.
         */
        @Override
        public PlanGrain.List getPlanGrainList() {
            SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> singleFieldBuilderV3 = this.planGrainListBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessage();
            }
            PlanGrain.List list = this.planGrainList_;
            return list == null ? PlanGrain.List.getDefaultInstance() : list;
        }

        /**
         * Marks the list present before returning a mutable nested builder, so even if the caller
         * changes nothing, hasPlanGrainList becomes true and the built message carries an empty
         * list in field 4.
         */
        public PlanGrain.List.Builder getPlanGrainListBuilder() {
            this.bitField0_ |= 8;
            onChanged();
            return getPlanGrainListFieldBuilder().getBuilder();
        }

        @Override
        public PlanGrain.ListOrBuilder getPlanGrainListOrBuilder() {
            SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> singleFieldBuilderV3 = this.planGrainListBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            PlanGrain.List list = this.planGrainList_;
            return list == null ? PlanGrain.List.getDefaultInstance() : list;
        }

        @Override
        public ScheduleType getScheduleType() {
            // Falls back to SCHEDULE_TYPE_AI for an unmapped number, matching the message's
            // getter.
            ScheduleType result = ScheduleType.valueOf(this.scheduleType_);
            return result == null ? ScheduleType.SCHEDULE_TYPE_AI : result;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        @Override
        public boolean hasEnable() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasPlanGrainList() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasScheduleType() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasTimestamp() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_fieldAccessorTable.ensureFieldAccessorsInitialized(FoodProductionSchedule.class, Builder.class);
        }

        /**
         * Same rules as the message's isInitialized, but evaluated on every call because builder
         * state can change between calls.
         */
        @Override
        public final boolean isInitialized() {
            if (!hasTimestamp()) {
                return false;
            }
            if (!hasScheduleType()) {
                return false;
            }
            if (!hasEnable()) {
                return false;
            }
            if (!hasPlanGrainList() || getPlanGrainList().isInitialized()) {
                return true;
            }
            return false;
        }

        /**
         * Copies only fields present in other: timestamp, schedule type and enable overwrite, the
         * plan grain list is merged by mergePlanGrainList, and unknown fields are combined.
         * Merging the default instance changes nothing.
         */
        public Builder mergeFrom(FoodProductionSchedule other) {
            if (other == FoodProductionSchedule.getDefaultInstance()) {
                return this;
            }
            if (other.hasTimestamp()) {
                setTimestamp(other.getTimestamp());
            }
            if (other.hasScheduleType()) {
                // Goes through the enum constant, so the stored raw number is re-derived from
                // getNumber.
                setScheduleType(other.getScheduleType());
            }
            if (other.hasEnable()) {
                setEnable(other.getEnable());
            }
            if (other.hasPlanGrainList()) {
                mergePlanGrainList(other.getPlanGrainList());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Fast path for the same message type; any other message goes through the superclass's
         * reflection-based merge, which requires a matching descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof FoodProductionSchedule) {
                return mergeFrom((FoodProductionSchedule) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Parses a whole message first and then merges it. On a parse error the part read so far
         * is still merged in the finally block, then the exception propagates, unwrapped to the
         * original IOException where there is one.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            FoodProductionSchedule parsedMessage = null;
            try {
                parsedMessage = FoodProductionSchedule.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (FoodProductionSchedule) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Replaces the value when no list is present yet, or the current one is null or the
         * default instance; otherwise the entries are appended, so current entries [a, b] merged
         * with [c] become [a, b, c]. The presence bit is set on every path.
         */
        public Builder mergePlanGrainList(PlanGrain.List value) {
            SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> singleFieldBuilderV3 = this.planGrainListBuilder_;
            if (singleFieldBuilderV3 == null) {
                int i = this.bitField0_;
                // Any of these three cases means there is nothing worth keeping, so the incoming
                // list is taken as is without copying.
                if ((i & 8) != 8 || this.planGrainList_ == null || this.planGrainList_ == PlanGrain.List.getDefaultInstance()) {
                    this.planGrainList_ = value;
                } else {
                    // Merging through a new builder leaves the previously stored list object
                    // untouched, so messages built earlier that share it keep their contents.
                    this.planGrainList_ = PlanGrain.List.newBuilder(this.planGrainList_).mergeFrom(value).buildPartial();
                }
                onChanged();
            } else {
                // In nested-builder mode the merge is applied to the nested builder's current
                // value instead.
                singleFieldBuilderV3.mergeFrom(value);
            }
            this.bitField0_ |= 8;
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * Sets bit 4 even for false, so setEnable(false) makes hasEnable true and satisfies the
         * required-field check.
         */
        public Builder setEnable(boolean value) {
            this.bitField0_ |= 4;
            this.enable_ = value;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        /**
         * Replaces rather than merges. In plain mode a null value throws NullPointerException
         * before anything changes; in nested-builder mode the value goes to
         * SingleFieldBuilderV3.setMessage instead.
         */
        public Builder setPlanGrainList(PlanGrain.List value) {
            SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> singleFieldBuilderV3 = this.planGrainListBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (value != null) {
                    this.planGrainList_ = value;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            this.bitField0_ |= 8;
            return this;
        }

        /**
         * Calls build() on the given builder, which throws if any entry lacks on or start
         * timestamp; only the built message is kept, so later edits to that builder do not reach
         * this schedule.
         */
        public Builder setPlanGrainList(PlanGrain.List.Builder builderForValue) {
            SingleFieldBuilderV3<PlanGrain.List, PlanGrain.List.Builder, PlanGrain.ListOrBuilder> singleFieldBuilderV3 = this.planGrainListBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.planGrainList_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            this.bitField0_ |= 8;
            return this;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        /**
         * Stores the constant's number, 1 to 3; a null argument throws before any state changes.
         */
        public Builder setScheduleType(ScheduleType value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.scheduleType_ = value.getNumber();
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Any long is accepted; negative values are written as their unsigned 64-bit pattern, for
         * example -1 goes out as 2^64 - 1 in ten varint bytes.
         */
        public Builder setTimestamp(long value) {
            this.bitField0_ |= 1;
            this.timestamp_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }
    }
    /**
     * Read-only view shared by PlanGrain and its Builder, so code can inspect either without
     * building; each getter pairs with a has method that reports whether the field was set.
     */
    public interface PlanGrainOrBuilder extends MessageOrBuilder {
        int getGrainNumber();

        boolean getOn();

        long getStartTimestamp();

        boolean hasGrainNumber();

        boolean hasOn();

        boolean hasStartTimestamp();
    }

    /**
     * Protobuf type {@code FoodProductionSchedule.PlanGrain}
     */
    public static final class PlanGrain extends GeneratedMessageV3 implements
            PlanGrainOrBuilder {
        /**
         * Empty entry with no presence bits; it is the identity reference for toBuilder and
         * Builder.mergeFrom and the seed for addListBuilder.
         */
        private static final PlanGrain DEFAULT_INSTANCE;
        /**
         * Wire numbers: on is 1, start timestamp 2, grain number 3, giving varint tags 8, 16 and
         * 24.
         */
        public static final int GRAIN_NUMBER_FIELD_NUMBER = 3;
        public static final int ON_FIELD_NUMBER = 1;
        public static final int START_TIMESTAMP_FIELD_NUMBER = 2;
        @Deprecated
        public static final Parser<PlanGrain> PARSER;
        private static final long serialVersionUID = 0L;
        /**
         * Cached verdict with the same encoding as the schedule's: -1 unchecked, 0 incomplete, 1
         * complete.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Presence bits: 1 on, 2 start timestamp, 4 grain number.
         */
        private int bitField0_;
        /**
         * A uint32 on the wire held in a Java int, so numbers above 2147483647 read back as
         * negative.
         */
        private int grainNumber_;
        private boolean on_;
        /**
         * A uint64 held in a signed long, so wire values at or above 2^63 read back as negative.
         */
        private long startTimestamp_;

        static {
            PlanGrain planGrain = new PlanGrain();
            DEFAULT_INSTANCE = planGrain;
            PARSER = new AbstractParser<PlanGrain>() {
                @Override
                public PlanGrain parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Fills a new entry straight from the stream; required fields are checked
                    // afterwards only on the public parseFrom paths or by an enclosing message's
                    // isInitialized.
                    return new PlanGrain(input, extensionRegistry);
                }
            };
        }

        private PlanGrain(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults match an empty wire record: on false, start timestamp 0, grain number 0, no
         * presence bits.
         */
        private PlanGrain() {
            this.on_ = false;
            this.startTimestamp_ = 0L;
            this.grainNumber_ = 0;
        }

        /**
         * Reads tags until 0 or an end-group tag: 8 sets on, 16 the start timestamp and 24 the
         * grain number, each overwriting any earlier value for the same tag; anything else goes to
         * unknownFields.
         */
        private PlanGrain(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.on_ = input.readBool();
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.startTimestamp_ = input.readUInt64();
                        } else if (tag != 24) {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            this.bitField0_ |= 4;
                            this.grainNumber_ = input.readUInt32();
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled entry so callers can recover what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit, so even an unfinished entry gets its unknown fields.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static PlanGrain getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and copies only the fields present in prototype.
         */
        public static Builder newBuilder(PlanGrain prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PlanGrain parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PlanGrain parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PlanGrain parseFrom(byte[] input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static PlanGrain parseFrom(byte[] input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PlanGrain parseFrom(ByteString input) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static PlanGrain parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PlanGrain parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PlanGrain parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PlanGrain parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PlanGrain parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistry);
        }

        public static Parser<PlanGrain> parser() {
            return PARSER;
        }

        /**
         * Equal only when on, start timestamp and grain number each have the same presence and,
         * where present, the same value, and the unknown fields match.
         */
        @Override
        public boolean equals(final Object obj) {
            boolean result;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PlanGrain)) {
                return super.equals(obj);
            }
            PlanGrain other = (PlanGrain) obj;
            boolean result2 = true;
            if (hasOn() != other.hasOn() || (hasOn() && getOn() != other.getOn())) {
                result = false;
            } else {
                result = true;
            }
            if (result && hasStartTimestamp() == other.hasStartTimestamp()) {
                result = true;
            } else {
                result = false;
            }
            if (result && hasStartTimestamp() && getStartTimestamp() != other.getStartTimestamp()) {
                result = false;
            }
            if (result && hasGrainNumber() == other.hasGrainNumber()) {
                result = true;
            } else {
                result = false;
            }
            if (!result || (hasGrainNumber() && getGrainNumber() != other.getGrainNumber())) {
                result2 = false;
            }
            if (!result2 || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public PlanGrain getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public int getGrainNumber() {
            return this.grainNumber_;
        }

        public boolean getOn() {
            return this.on_;
        }

        @Override
        public Parser<PlanGrain> getParserForType() {
            return PARSER;
        }

        /**
         * Cached like the schedule's size. Example: on true, start timestamp 1 and grain number 5
         * with no unknown fields give 2 + 2 + 2 = 6 bytes.
         */
        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBoolSize(1, this.on_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt64Size(2, this.startTimestamp_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.grainNumber_);
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public long getStartTimestamp() {
            return this.startTimestamp_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_fieldAccessorTable.ensureFieldAccessorsInitialized(PlanGrain.class, Builder.class);
        }

        /**
         * Folds in each present field's number and value in field order, then the unknown fields;
         * 0 in memoizedHashCode means not yet computed.
         */
        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2 = 779 + getDescriptorForType().hashCode();
            if (hasOn()) {
                hash2 = (((hash2 * 37) + 1) * 53) + Internal.hashBoolean(getOn());
            }
            if (hasStartTimestamp()) {
                hash2 = (((hash2 * 37) + 2) * 53) + Internal.hashLong(getStartTimestamp());
            }
            if (hasGrainNumber()) {
                hash2 = (((hash2 * 37) + 3) * 53) + getGrainNumber();
            }
            int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public boolean hasGrainNumber() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasOn() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasStartTimestamp() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * On and start timestamp are required; grain number is optional. The verdict is cached
         * because the instance cannot change.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasOn()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasStartTimestamp()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        /**
         * Writes present fields in field-number order, then unknown fields, matching the count
         * from getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeBool(1, this.on_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt64(2, this.startTimestamp_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt32(3, this.grainNumber_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Mutable entry with plain scalar fields; it has no message-typed fields, so no nested
         * builders are involved.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
                PlanGrainOrBuilder {
            /**
             * Same bit layout as the entry: 1 on, 2 start timestamp, 4 grain number.
             */
            private int bitField0_;
            private int grainNumber_;
            private boolean on_;
            private long startTimestamp_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_descriptor;
            }

            /**
             * Nothing to create here, since PlanGrain has no message-typed fields.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Throws an UninitializedMessageException when on or start timestamp is unset; grain
             * number may be missing.
             */
            @Override
            public PlanGrain build() {
                PlanGrain result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value but only the presence bits that are set, so unset fields carry
             * their defaults and read as absent.
             */
            @Override
            public PlanGrain buildPartial() {
                PlanGrain result = new PlanGrain(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) == 1) {
                    toBitField0 |= 1;
                }
                result.on_ = this.on_;
                if ((fromBitField0 & 2) == 2) {
                    toBitField0 |= 2;
                }
                result.startTimestamp_ = this.startTimestamp_;
                if ((fromBitField0 & 4) == 4) {
                    toBitField0 |= 4;
                }
                result.grainNumber_ = this.grainNumber_;
                result.bitField0_ = toBitField0;
                onBuilt();
                return result;
            }

            /**
             * -8 is ~7, clearing all three presence bits together with the values.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.on_ = false;
                this.startTimestamp_ = 0L;
                this.grainNumber_ = 0;
                this.bitField0_ &= -8;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            /**
             * -5 is ~4, clearing only the grain-number bit.
             */
            public Builder clearGrainNumber() {
                this.bitField0_ &= -5;
                this.grainNumber_ = 0;
                onChanged();
                return this;
            }

            /**
             * -2 is ~1, clearing only the on bit.
             */
            public Builder clearOn() {
                this.bitField0_ &= -2;
                this.on_ = false;
                onChanged();
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            /**
             * -3 is ~2, clearing only the start-timestamp bit.
             */
            public Builder clearStartTimestamp() {
                this.bitField0_ &= -3;
                this.startTimestamp_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_descriptor;
            }

            @Override
            public PlanGrain getDefaultInstanceForType() {
                return PlanGrain.getDefaultInstance();
            }

            @Override
            public int getGrainNumber() {
                return this.grainNumber_;
            }

            @Override
            public boolean getOn() {
                return this.on_;
            }

            @Override
            public long getStartTimestamp() {
                return this.startTimestamp_;
            }

            @Override
            public boolean hasGrainNumber() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public boolean hasOn() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public boolean hasStartTimestamp() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_fieldAccessorTable.ensureFieldAccessorsInitialized(PlanGrain.class, Builder.class);
            }

            /**
             * Same rule as the entry's isInitialized, evaluated on every call because builder
             * state can change.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasOn()) {
                    return false;
                }
                if (hasStartTimestamp()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PlanGrain) {
                    return mergeFrom((PlanGrain) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Parses a whole entry, then merges it; on error the partial entry is merged before
             * the exception propagates.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PlanGrain parsedMessage = null;
                try {
                    parsedMessage = PlanGrain.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PlanGrain) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Overwrites only the fields present in other and combines unknown fields; merging the
             * default instance changes nothing.
             */
            public Builder mergeFrom(PlanGrain other) {
                if (other == PlanGrain.getDefaultInstance()) {
                    return this;
                }
                if (other.hasOn()) {
                    setOn(other.getOn());
                }
                if (other.hasStartTimestamp()) {
                    setStartTimestamp(other.getStartTimestamp());
                }
                if (other.hasGrainNumber()) {
                    setGrainNumber(other.getGrainNumber());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            /**
             * Any int is accepted; negative values go out as their unsigned 32-bit pattern, for
             * example -1 is written as 4294967295 in five varint bytes.
             */
            public Builder setGrainNumber(int value) {
                this.bitField0_ |= 4;
                this.grainNumber_ = value;
                onChanged();
                return this;
            }

            /**
             * Sets bit 1 even for false, so setOn(false) still satisfies the required-field check.
             */
            public Builder setOn(boolean value) {
                this.bitField0_ |= 1;
                this.on_ = value;
                onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * Sets bit 2 even for 0, so a zero start timestamp still counts as present.
             */
            public Builder setStartTimestamp(long value) {
                this.bitField0_ |= 2;
                this.startTimestamp_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
        }

        /**
         * Protobuf type {@code FoodProductionSchedule.PlanGrain.List}
         */
        public static final class List extends GeneratedMessageV3 implements
                ListOrBuilder {
            /**
             * Empty list whose list_ is Collections.emptyList(); merging it into a builder changes
             * nothing.
             */
            private static final List DEFAULT_INSTANCE;
            /**
             * The single field: repeated PlanGrain number 1, carried as tag 10 (1<<3|2) once per
             * entry.
             */
            public static final int LIST_FIELD_NUMBER = 1;
            @Deprecated
            public static final Parser<List> PARSER;
            private static final long serialVersionUID = 0L;
            private byte memoizedIsInitialized = (byte) -1;
            /**
             * Not changed after construction; it is an empty list, a read-only wrapper, or a list
             * shared with another List message, and getListList returns it directly.
             */
            private java.util.List<PlanGrain> list_;

            static {
                List list = new List();
                DEFAULT_INSTANCE = list;
                PARSER = new AbstractParser<List>() {
                    @Override
                    public List parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                        // Fills a new list from the stream; each entry is parsed without its
                        // required-field check, which isInitialized performs later.
                        return new List(input, extensionRegistry);
                    }
                };
            }

            private List(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private List() {
                this.list_ = Collections.emptyList();
            }

            /**
             * Each tag 10 appends one entry in wire order. The ArrayList is created only on the
             * first entry, so a message with no entries keeps the shared empty list.
             */
            private List(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                // Local flag: bit 1 means list_ has been replaced by an ArrayList this constructor
                // created and may still add to.
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.list_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1;
                                }
                                // Entries come from PlanGrain.PARSER without a required-field
                                // check here; an incomplete entry is caught later by
                                // isInitialized.
                                this.list_.add(input.readMessage(PlanGrain.PARSER, extensionRegistry));
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    // Wraps the list read-only even when parsing fails, so the unfinished message
                    // handed to the caller cannot be altered through getListList.
                    if ((mutable_bitField0_ & 1) == 1) {
                        this.list_ = Collections.unmodifiableList(this.list_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static List getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_List_descriptor;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(List prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static List parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static List parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static List parseFrom(byte[] input) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }

            public static List parseFrom(byte[] input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static List parseFrom(ByteString input) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(input);
            }

            public static List parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static List parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static List parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static List parseFrom(CodedInputStream codedInputStream) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static List parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistry);
            }

            public static Parser<List> parser() {
                return PARSER;
            }

            /**
             * Compares entries in order with PlanGrain.equals, then unknown fields; a repeated
             * field has no presence bit, so an absent list and an empty one compare equal.
             */
            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof List)) {
                    return super.equals(obj);
                }
                List other = (List) obj;
                return getListList().equals(other.getListList()) && this.unknownFields.equals(other.unknownFields);
            }

            @Override
            public List getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Throws IndexOutOfBoundsException for any index outside 0 to getListCount() - 1.
             */
            @Override
            public PlanGrain getList(int index) {
                return this.list_.get(index);
            }

            @Override
            public int getListCount() {
                return this.list_.size();
            }

            /**
             * Returns the stored list itself, which cannot be modified through this reference.
             */
            @Override
            public java.util.List<PlanGrain> getListList() {
                return this.list_;
            }

            @Override
            public PlanGrainOrBuilder getListOrBuilder(int index) {
                return this.list_.get(index);
            }

            @Override
            public java.util.List<? extends PlanGrainOrBuilder> getListOrBuilderList() {
                return this.list_;
            }

            @Override
            public Parser<List> getParserForType() {
                return PARSER;
            }

            /**
             * Sums, per entry, one tag byte, a length varint and the entry's bytes; two entries of
             * 6 bytes each take 2 × (1 + 1 + 6) = 16 bytes.
             */
            @Override
            public int getSerializedSize() {
                int i = this.memoizedSize;
                if (i != -1) {
                    return i;
                }
                int size = 0;
                for (int i2 = 0; i2 < this.list_.size(); i2++) {
                    size += CodedOutputStream.computeMessageSize(1, this.list_.get(i2));
                }
                int serializedSize = size + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_List_fieldAccessorTable.ensureFieldAccessorsInitialized(List.class, Builder.class);
            }

            /**
             * An empty list adds nothing, so its hash depends only on the descriptor and unknown
             * fields.
             */
            @Override
            public int hashCode() {
                int hash = this.memoizedHashCode;
                if (hash != 0) {
                    return hash;
                }
                int hash2 = 779 + getDescriptorForType().hashCode();
                if (getListCount() > 0) {
                    hash2 = (((hash2 * 37) + 1) * 53) + getListList().hashCode();
                }
                int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash3;
                return hash3;
            }

            /**
             * True only if every entry has on and start timestamp; the scan stops at the first
             * incomplete entry, and an empty list passes.
             */
            @Override
            public final boolean isInitialized() {
                byte b = this.memoizedIsInitialized;
                if (b == 1) {
                    return true;
                }
                if (b == 0) {
                    return false;
                }
                for (int i = 0; i < getListCount(); i++) {
                    if (!getList(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            protected Builder newBuilderForType(BuilderParent parent) {
                return new Builder(parent);
            }

            @Override
            public Builder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new Builder();
                }
                return new Builder().mergeFrom(this);
            }

            /**
             * Writes each entry as its own field-1 record in list order, the order the parser
             * restores.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                for (int i = 0; i < this.list_.size(); i++) {
                    output.writeMessage(1, this.list_.get(i));
                }
                this.unknownFields.writeTo(output);
            }

            /**
             * Keeps entries either in list_ or, once a per-entry builder is requested, in
             * listBuilder_. In plain mode list_ may be shared with a built message or another
             * List; bit 1 of bitField0_ records whether this builder owns a private ArrayList, and
             * ensureListIsMutable copies before any change.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
                    ListOrBuilder {
                private int bitField0_;
                /**
                 * Created on demand by getListFieldBuilder; once non-null it holds the entries and
                 * list_ is null.
                 */
                private RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> listBuilder_;
                /**
                 * Starts as the shared empty list, not owned, so the first change copies it.
                 */
                private java.util.List<PlanGrain> list_ = Collections.emptyList();

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                /**
                 * Copy-on-write: the first change after construction, after buildPartial or after
                 * a sharing merge copies the entries into a private ArrayList, so messages built
                 * earlier keep their contents.
                 */
                private void ensureListIsMutable() {
                    if ((this.bitField0_ & 1) != 1) {
                        this.list_ = new ArrayList<>(this.list_);
                        this.bitField0_ |= 1;
                    }
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_List_descriptor;
                }

                /**
                 * Hands the entries and the ownership flag to a RepeatedFieldBuilderV3 and nulls
                 * list_; from then on every accessor goes through listBuilder_.
                 */
                private RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> getListFieldBuilder() {
                    if (this.listBuilder_ == null) {
                        RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = new RepeatedFieldBuilderV3<>(this.list_,
                                (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                        this.listBuilder_ = repeatedFieldBuilderV3;
                        this.list_ = null;
                    }
                    return this.listBuilder_;
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                        getListFieldBuilder();
                    }
                }

                /**
                 * Appends the values in iteration order after the existing entries, copying a
                 * shared list first in plain mode.
                 */
                public Builder addAllList(Iterable<? extends PlanGrain> values) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureListIsMutable();
                        AbstractMessageLite.Builder.addAll(values, this.list_);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addAllMessages(values);
                    }
                    return this;
                }

                /**
                 * Appends one entry; in plain mode null throws NullPointerException before the
                 * list is touched.
                 */
                public Builder addList(PlanGrain value) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if (value != null) {
                            ensureListIsMutable();
                            this.list_.add(value);
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        repeatedFieldBuilderV3.addMessage(value);
                    }
                    return this;
                }

                /**
                 * Appends a default entry and returns its builder, switching to nested-builder
                 * mode; the entry stays incomplete, and build() fails, until on and start
                 * timestamp are set on it.
                 */
                public PlanGrain.Builder addListBuilder() {
                    return getListFieldBuilder().addBuilder(PlanGrain.getDefaultInstance());
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                /**
                 * Throws an UninitializedMessageException if any entry lacks on or start
                 * timestamp; an empty list builds without error.
                 */
                @Override
                public List build() {
                    List result = buildPartial();
                    if (!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * In plain mode the owned ArrayList is wrapped read-only and handed to the result,
                 * and the ownership bit is cleared, so the next edit here copies the entries
                 * instead of changing the built message.
                 */
                @Override
                public List buildPartial() {
                    List result = new List(this);
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if ((this.bitField0_ & 1) == 1) {
                            this.list_ = Collections.unmodifiableList(this.list_);
                            this.bitField0_ &= -2;
                        }
                        result.list_ = this.list_;
                    } else {
                        result.list_ = repeatedFieldBuilderV3.build();
                    }
                    onBuilt();
                    return result;
                }

                /**
                 * Returns to the shared empty list with ownership cleared, or empties the nested
                 * builder in place.
                 */
                @Override
                public Builder clear() {
                    super.clear();
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        this.list_ = Collections.emptyList();
                        this.bitField0_ &= -2;
                    } else {
                        repeatedFieldBuilderV3.clear();
                    }
                    return this;
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                /**
                 * Same reset as clear, but also notifies listeners through onChanged in plain
                 * mode.
                 */
                public Builder clearList() {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        this.list_ = Collections.emptyList();
                        this.bitField0_ &= -2;
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.clear();
                    }
                    return this;
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_List_descriptor;
                }

                @Override
                public List getDefaultInstanceForType() {
                    return List.getDefaultInstance();
                }

                /**
                 * Reads from whichever store is active; throws IndexOutOfBoundsException for an
                 * index outside the current entries.
                 */
                @Override
                public PlanGrain getList(int index) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.list_.get(index);
                    }
                    return repeatedFieldBuilderV3.getMessage(index);
                }

                /**
                 * Switches to nested-builder mode and returns a live builder for the entry at
                 * index; edits made through it appear in the next build.
                 */
                public PlanGrain.Builder getListBuilder(int index) {
                    return getListFieldBuilder().getBuilder(index);
                }

                /**
                 * Switches to nested-builder mode and returns builders for all entries, one per
                 * index.
                 */
                public java.util.List<PlanGrain.Builder> getListBuilderList() {
                    return getListFieldBuilder().getBuilderList();
                }

                @Override
                public int getListCount() {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.list_.size();
                    }
                    return repeatedFieldBuilderV3.getCount();
                }

                /**
                 * In plain mode returns a read-only view of list_, which reflects later changes
                 * made through this builder.
                 */
                @Override
                public java.util.List<PlanGrain> getListList() {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return Collections.unmodifiableList(this.list_);
                    }
                    return repeatedFieldBuilderV3.getMessageList();
                }

                @Override
                public PlanGrainOrBuilder getListOrBuilder(int index) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        return this.list_.get(index);
                    }
                    return repeatedFieldBuilderV3.getMessageOrBuilder(index);
                }

                @Override
                public java.util.List<? extends PlanGrainOrBuilder> getListOrBuilderList() {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 != null) {
                        return repeatedFieldBuilderV3.getMessageOrBuilderList();
                    }
                    return Collections.unmodifiableList(this.list_);
                }

                @Override
                protected FieldAccessorTable internalGetFieldAccessorTable() {
                    return PetHiiggeFeederStatusProtos.internal_static_FoodProductionSchedule_PlanGrain_List_fieldAccessorTable.ensureFieldAccessorsInitialized(List.class, Builder.class);
                }

                /**
                 * Same rule as the message's isInitialized, evaluated on every call because
                 * entries can change between calls.
                 */
                @Override
                public final boolean isInitialized() {
                    for (int i = 0; i < getListCount(); i++) {
                        if (!getList(i).isInitialized()) {
                            return false;
                        }
                    }
                    return true;
                }

                /**
                 * Appends other's entries after the current ones. When this builder holds nothing,
                 * it adopts other's list object directly with ownership cleared, so no copy is
                 * made until the next change.
                 */
                public Builder mergeFrom(List other) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3;
                    if (other == List.getDefaultInstance()) {
                        return this;
                    }
                    if (this.listBuilder_ == null) {
                        if (!other.list_.isEmpty()) {
                            if (this.list_.isEmpty()) {
                                this.list_ = other.list_;
                                this.bitField0_ &= -2;
                            } else {
                                ensureListIsMutable();
                                this.list_.addAll(other.list_);
                            }
                            onChanged();
                        }
                    } else if (!other.list_.isEmpty()) {
                        // An empty nested builder is discarded and other's list adopted the same
                        // way; the nested builder is recreated only when alwaysUseFieldBuilders is
                        // set.
                        if (this.listBuilder_.isEmpty()) {
                            this.listBuilder_.dispose();
                            this.listBuilder_ = null;
                            this.list_ = other.list_;
                            this.bitField0_ &= -2;
                            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                                repeatedFieldBuilderV3 = getListFieldBuilder();
                            } else {
                                repeatedFieldBuilderV3 = null;
                            }
                            this.listBuilder_ = repeatedFieldBuilderV3;
                        } else {
                            // With existing entries in nested-builder mode, other's entries are
                            // appended through the nested builder.
                            this.listBuilder_.addAllMessages(other.list_);
                        }
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }

                /**
                 * Shifts later entries down by one: removing index 1 from [a, b, c] leaves [a, c].
                 */
                public Builder removeList(int index) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureListIsMutable();
                        this.list_.remove(index);
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.remove(index);
                    }
                    return this;
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                /**
                 * Replaces the entry at an existing index; in plain mode null throws
                 * NullPointerException before anything changes.
                 */
                public Builder setList(int index, PlanGrain value) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if (value != null) {
                            ensureListIsMutable();
                            this.list_.set(index, value);
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        repeatedFieldBuilderV3.setMessage(index, value);
                    }
                    return this;
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFields(unknownFields);
                }

                /**
                 * Calls build() on the given builder, which throws if the entry lacks on or start
                 * timestamp; only the built entry is stored.
                 */
                public Builder setList(int index, PlanGrain.Builder builderForValue) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureListIsMutable();
                        this.list_.set(index, builderForValue.build());
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                    }
                    return this;
                }

                /**
                 * Inserts before the entry at index, so index 0 puts it first and an index equal
                 * to the count appends.
                 */
                public Builder addList(int index, PlanGrain value) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        if (value != null) {
                            ensureListIsMutable();
                            this.list_.add(index, value);
                            onChanged();
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        repeatedFieldBuilderV3.addMessage(index, value);
                    }
                    return this;
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof List) {
                        return mergeFrom((List) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                /**
                 * Parses a whole list, then appends its entries; on error the partial list is
                 * merged before the exception propagates.
                 */
                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    List parsedMessage = null;
                    try {
                        parsedMessage = List.PARSER.parsePartialFrom(input, extensionRegistry);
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
                 * Builds the given entry first, so an incomplete one throws and nothing is
                 * appended.
                 */
                public Builder addList(PlanGrain.Builder builderForValue) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureListIsMutable();
                        this.list_.add(builderForValue.build());
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(builderForValue.build());
                    }
                    return this;
                }

                /**
                 * Builds the entry, then inserts it before the given index; an incomplete entry
                 * throws before insertion.
                 */
                public Builder addList(int index, PlanGrain.Builder builderForValue) {
                    RepeatedFieldBuilderV3<PlanGrain, PlanGrain.Builder, PlanGrainOrBuilder> repeatedFieldBuilderV3 = this.listBuilder_;
                    if (repeatedFieldBuilderV3 == null) {
                        ensureListIsMutable();
                        this.list_.add(index, builderForValue.build());
                        onChanged();
                    } else {
                        repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                    }
                    return this;
                }

                /**
                 * Inserts a default entry at index and returns its builder, switching to
                 * nested-builder mode.
                 */
                public PlanGrain.Builder addListBuilder(int index) {
                    return getListFieldBuilder().addBuilder(index, PlanGrain.getDefaultInstance());
                }
            }
        }

        /**
         * Read-only view shared by List and its Builder; getListList and getListOrBuilderList
         * return the same entries under different element types.
         */
        public interface ListOrBuilder extends MessageOrBuilder {
            PlanGrain getList(int index);

            int getListCount();

            java.util.List<PlanGrain> getListList();

            PlanGrainOrBuilder getListOrBuilder(int index);

            java.util.List<? extends PlanGrainOrBuilder> getListOrBuilderList();
        }
    }
}
