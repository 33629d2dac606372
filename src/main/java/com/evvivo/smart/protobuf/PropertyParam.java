/*
 * Holds one numeric property id plus at most one typed value (text, raw bytes, unsigned or signed
 * integers, float or boolean) as a protobuf message, and converts it to and from the wire format.
 * The message stores the chosen value in one Object slot, with an integer case number telling
 * which kind it holds. The nested Builder keeps the same slots while values are set; buildPartial
 * and build then copy them into a new message. Parsing runs through PARSER into the stream
 * constructor, which reads tags until end of input, and writeTo and getSerializedSize walk the
 * fields in ascending field-number order. The property id is required: isInitialized and build
 * reject a message without it, and descriptors and reflection tables come from EventProtos.
 */
package com.evvivo.smart.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code PropertyParam}
 */
public final class PropertyParam extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:PropertyParam)
        PropertyParamOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use PropertyParam.newBuilder() to construct.
    private PropertyParam(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Only the superclass state is set up here; buildPartial fills the field values after this
        // returns.
        super(builder);
    }

    /**
     * Creates the default instance and the starting state for parsing: no presence bit set,
     * paramCase_ 0 and param_ null.
     */
    private PropertyParam() {
        propertyId_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds fields whose numbers this class does not know; writeTo writes them back, so data
        // with extra field numbers survives a parse and re-serialize.
        return this.unknownFields;
    }

    private PropertyParam(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the default values, so any field absent from the input keeps its default.
        this();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input; any other tag is the field number shifted
                // left by three, OR'd with the wire type, so 8 is field 1 as a varint and 18 is
                // field 2 as length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are stored in unknownFields; parseUnknownField returns
                        // false on an end-group tag, which also ends this loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // The presence bit is set apart from the value, so hasPropertyId can tell
                        // an explicit 0 from an absent id.
                        bitField0_ |= 0x00000001;
                        propertyId_ = input.readUInt32();
                        break;
                    }
                    case 18: {
                        // Text is kept as raw bytes here without UTF-8 checking; getValueString
                        // decodes it on first use.
                        com.google.protobuf.ByteString bs = input.readBytes();
                        // Each value case overwrites both paramCase_ and param_, so when several
                        // value fields arrive the last one wins: input with field 4 and then field
                        // 7 ends as VALUE_FLOAT.
                        paramCase_ = 2;
                        param_ = bs;
                        break;
                    }
                    case 26: {
                        paramCase_ = 3;
                        param_ = input.readBytes();
                        break;
                    }
                    case 32: {
                        paramCase_ = 4;
                        // readUInt32 returns a Java int, so wire values above 2147483647 come back
                        // negative; 4294967295 reads as -1.
                        param_ = input.readUInt32();
                        break;
                    }
                    case 40: {
                        paramCase_ = 5;
                        param_ = input.readUInt64();
                        break;
                    }
                    case 48: {
                        paramCase_ = 6;
                        // sint32 is zigzag encoded, so wire value 1 decodes to -1 and 2 decodes to
                        // 1.
                        param_ = input.readSInt32();
                        break;
                    }
                    // Tag 61 is field 7 (7 << 3 = 56) with wire type 5, a fixed four-byte value
                    // read as a float.
                    case 61: {
                        paramCase_ = 7;
                        param_ = input.readFloat();
                        break;
                    }
                    case 64: {
                        paramCase_ = 8;
                        param_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so callers can see what was
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped in the protobuf exception type, which is the only
            // checked exception this constructor declares.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs in finally, so the unknown fields gathered so far are attached even when
            // parsing stops with an error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return EventProtos.internal_static_PropertyParam_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflection accessors to this class and its
        // Builder the first time it is called; the superclass reflection methods use the returned
        // table.
        return EventProtos.internal_static_PropertyParam_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PropertyParam.class, Builder.class);
    }

    /**
     * Only bit 0x1 is used; it records whether propertyId_ was set.
     */
    private int bitField0_;
    public static final int PROPERTY_ID_FIELD_NUMBER = 1;
    /**
     * Holds a meaningful value only when the presence bit is set; otherwise it stays 0.
     */
    private int propertyId_;

    @Override
    public boolean hasPropertyId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public int getPropertyId() {
        return propertyId_;
    }

    /**
     * Protobuf enum {@code PropertyParam.ParamCase}
     */
    public enum ParamCase
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * Each constant's number is the field number of its value field, so paramCase_ maps
         * straight onto it, and 0 means no value is set.
         */
        VALUE_STRING(2),
        VALUE_BYTES(3),
        VALUE_UINT32(4),
        VALUE_UINT64(5),
        VALUE_INT32(6),
        VALUE_FLOAT(7),
        VALUE_BOOL(8),
        PARAM_NOT_SET(0);
        private final int value;

        private ParamCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ParamCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number other than 0 and 2 through 8; paramCase_ is only ever
         * assigned those numbers in this class, so getParamCase never yields null here.
         */
        public static ParamCase forNumber(int value) {
            switch (value) {
                case 2:
                    return VALUE_STRING;
                case 3:
                    return VALUE_BYTES;
                case 4:
                    return VALUE_UINT32;
                case 5:
                    return VALUE_UINT64;
                case 6:
                    return VALUE_INT32;
                case 7:
                    return VALUE_FLOAT;
                case 8:
                    return VALUE_BOOL;
                case 0:
                    return PARAM_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    /**
     * paramCase_ fixes the Java type held in param_: 2 is a String or ByteString, 3 is a
     * ByteString, 4 and 6 are Integer, 5 is Long, 7 is Float and 8 is Boolean; with 0, param_ is
     * not read.
     */
    private int paramCase_ = 0;
    private Object param_;

    @Override
    public ParamCase
    getParamCase() {
        return ParamCase.forNumber(
                paramCase_);
    }

    public static final int VALUE_STRING_FIELD_NUMBER = 2;

    @Override
    public boolean hasValueString() {
        return paramCase_ == 2;
    }

    @Override
    public String getValueString() {
        // When another value case is active, ref starts as "", so the getter returns an empty
        // string instead of casting a value of another type.
        Object ref = "";
        if (paramCase_ == 2) {
            ref = param_;
        }
        // param_ holds a String after a builder set text or after an earlier decode here, and a
        // ByteString straight after parsing.
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Only valid UTF-8 replaces the stored bytes with the decoded String; invalid bytes
            // stay stored, so serializing still writes the original bytes instead of the
            // replacement characters that toStringUtf8 put in s.
            if (bs.isValidUtf8()) {
                if (paramCase_ == 2) {
                    param_ = s;
                }
            }
            return s;
        }
    }

    @Override
    public ByteString
    getValueStringBytes() {
        // Mirror of getValueString: a stored String is encoded to UTF-8 once and the ByteString
        // replaces it, so later calls and serialization skip the encoding.
        Object ref = "";
        if (paramCase_ == 2) {
            ref = param_;
        }
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            if (paramCase_ == 2) {
                param_ = b;
            }
            return b;
        } else {
            // Reached only when case 2 holds bytes; for any other case ref is the String "", so
            // the first branch returns empty bytes and caches nothing.
            return (ByteString) ref;
        }
    }

    public static final int VALUE_BYTES_FIELD_NUMBER = 3;

    @Override
    public boolean hasValueBytes() {
        return paramCase_ == 3;
    }

    @Override
    public ByteString getValueBytes() {
        if (paramCase_ == 3) {
            return (ByteString) param_;
        }
        // Returns empty bytes, not null, when another value or no value is set.
        return ByteString.EMPTY;
    }

    public static final int VALUE_UINT32_FIELD_NUMBER = 4;

    @Override
    public boolean hasValueUint32() {
        return paramCase_ == 4;
    }

    @Override
    public int getValueUint32() {
        if (paramCase_ == 4) {
            // Case 4 always stores an Integer, so the unboxing cast holds; the result reads as
            // unsigned on the wire.
            return (Integer) param_;
        }
        return 0;
    }

    public static final int VALUE_UINT64_FIELD_NUMBER = 5;

    @Override
    public boolean hasValueUint64() {
        return paramCase_ == 5;
    }

    @Override
    public long getValueUint64() {
        if (paramCase_ == 5) {
            // Case 5 always stores a Long; like uint32, values above Long.MAX_VALUE appear
            // negative in Java.
            return (Long) param_;
        }
        return 0L;
    }

    public static final int VALUE_INT32_FIELD_NUMBER = 6;

    @Override
    public boolean hasValueInt32() {
        return paramCase_ == 6;
    }

    @Override
    public int getValueInt32() {
        if (paramCase_ == 6) {
            // Holds the already zigzag-decoded signed value, so no further conversion is needed.
            return (Integer) param_;
        }
        return 0;
    }

    public static final int VALUE_FLOAT_FIELD_NUMBER = 7;

    @Override
    public boolean hasValueFloat() {
        return paramCase_ == 7;
    }

    @Override
    public float getValueFloat() {
        if (paramCase_ == 7) {
            // Returns 0 for any other case, the same as an explicitly stored zero; hasValueFloat
            // tells them apart.
            return (Float) param_;
        }
        return 0F;
    }

    public static final int VALUE_BOOL_FIELD_NUMBER = 8;

    @Override
    public boolean hasValueBool() {
        return paramCase_ == 8;
    }

    @Override
    public boolean getValueBool() {
        if (paramCase_ == 8) {
            return (Boolean) param_;
        }
        return false;
    }

    /**
     * -1 means not yet checked, 0 means the check failed and 1 means it passed; the answer is
     * cached because the presence bit does not change after construction.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // The property id is the only required field; without it build throws and parseFrom
        // rejects the input.
        if (!hasPropertyId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes in ascending field-number order: the id if present, then the active value, then
        // unknown fields. At most one value block runs because paramCase_ holds a single number.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, propertyId_);
        }
        if (paramCase_ == 2) {
            // writeString accepts either a String or a ByteString in param_, so whichever form is
            // currently cached gets written.
            com.google.protobuf.GeneratedMessageV3.writeString(output, 2, param_);
        }
        if (paramCase_ == 3) {
            output.writeBytes(3, (ByteString) param_);
        }
        if (paramCase_ == 4) {
            output.writeUInt32(
                    4, (int) ((Integer) param_));
        }
        if (paramCase_ == 5) {
            output.writeUInt64(
                    5, (long) ((Long) param_));
        }
        if (paramCase_ == 6) {
            // Zigzag encoding keeps small negative numbers short: -1 goes out as wire value 1,
            // which takes one byte.
            output.writeSInt32(
                    6, (int) ((Integer) param_));
        }
        if (paramCase_ == 7) {
            output.writeFloat(
                    7, (float) ((Float) param_));
        }
        if (paramCase_ == 8) {
            output.writeBool(
                    8, (boolean) ((Boolean) param_));
        }
        // Unknown fields go last, so fields this class cannot read are passed on unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize comes from the superclass and is -1 until the first computation; the cached
        // value stays valid because the fields no longer change.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Example: id 5 costs one tag byte plus one varint byte, 2 bytes in total; id 300
            // needs two varint bytes, 3 bytes in total.
            size += CodedOutputStream
                    .computeUInt32Size(1, propertyId_);
        }
        if (paramCase_ == 2) {
            // computeStringSize measures whichever form param_ holds, String or ByteString.
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, param_);
        }
        if (paramCase_ == 3) {
            size += CodedOutputStream
                    .computeBytesSize(
                            3, (ByteString) param_);
        }
        if (paramCase_ == 4) {
            size += CodedOutputStream
                    .computeUInt32Size(
                            4, (int)((Integer) param_));
        }
        if (paramCase_ == 5) {
            size += CodedOutputStream
                    .computeUInt64Size(
                            5, (long)((Long) param_));
        }
        if (paramCase_ == 6) {
            size += CodedOutputStream
                    .computeSInt32Size(
                            6, (int)((Integer) param_));
        }
        if (paramCase_ == 7) {
            // A float always costs 5 bytes: one tag byte plus four fixed bytes.
            size += CodedOutputStream
                    .computeFloatSize(
                            7, (float)((Float) param_));
        }
        if (paramCase_ == 8) {
            size += CodedOutputStream
                    .computeBoolSize(
                            8, (boolean)((Boolean) param_));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PropertyParam)) {
            // Objects of another type go to the superclass comparison, which handles other message
            // kinds.
            return super.equals(obj);
        }
        PropertyParam other = (PropertyParam) obj;

        // Presence is compared first, so a message with an explicit id of 0 is not equal to one
        // with no id.
        if (hasPropertyId() != other.hasPropertyId()) return false;
        if (hasPropertyId()) {
            if (getPropertyId()
                    != other.getPropertyId()) return false;
        }
        // The value cases must match before the values are compared; after that only the active
        // value is looked at.
        if (!getParamCase().equals(other.getParamCase())) return false;
        switch (paramCase_) {
            case 2:
                // Both sides are decoded to String, so a stored String and stored bytes with the
                // same UTF-8 content compare equal.
                if (!getValueString()
                        .equals(other.getValueString())) return false;
                break;
            case 3:
                if (!getValueBytes()
                        .equals(other.getValueBytes())) return false;
                break;
            case 4:
                if (getValueUint32()
                        != other.getValueUint32()) return false;
                break;
            case 5:
                if (getValueUint64()
                        != other.getValueUint64()) return false;
                break;
            case 6:
                if (getValueInt32()
                        != other.getValueInt32()) return false;
                break;
            case 7:
                // Compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ; hashCode
                // uses the same bits, which keeps the two methods consistent.
                if (Float.floatToIntBits(getValueFloat())
                        != Float.floatToIntBits(
                        other.getValueFloat())) return false;
                break;
            case 8:
                if (getValueBool()
                        != other.getValueBool()) return false;
                break;
            case 0:
            default:
        }
        // Unknown fields count too, so two messages that differ only in unrecognized data are not
        // equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that really is 0 is simply recomputed on every call,
        // which gives the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each present field adds its field number times 37 and then its value times 53, so equal
        // values in different fields hash differently: uint32 7 mixes in 4, while int32 7 mixes in
        // 6.
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasPropertyId()) {
            hash = (37 * hash) + PROPERTY_ID_FIELD_NUMBER;
            hash = (53 * hash) + getPropertyId();
        }
        switch (paramCase_) {
            case 2:
                hash = (37 * hash) + VALUE_STRING_FIELD_NUMBER;
                hash = (53 * hash) + getValueString().hashCode();
                break;
            case 3:
                hash = (37 * hash) + VALUE_BYTES_FIELD_NUMBER;
                hash = (53 * hash) + getValueBytes().hashCode();
                break;
            case 4:
                hash = (37 * hash) + VALUE_UINT32_FIELD_NUMBER;
                hash = (53 * hash) + getValueUint32();
                break;
            case 5:
                hash = (37 * hash) + VALUE_UINT64_FIELD_NUMBER;
                // hashLong folds the 64 bits into an int so both halves affect the hash.
                hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                        getValueUint64());
                break;
            case 6:
                hash = (37 * hash) + VALUE_INT32_FIELD_NUMBER;
                hash = (53 * hash) + getValueInt32();
                break;
            case 7:
                hash = (37 * hash) + VALUE_FLOAT_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getValueFloat());
                break;
            case 8:
                hash = (37 * hash) + VALUE_BOOL_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                        getValueBool());
                break;
            case 0:
            default:
        }
        // Unknown fields are mixed in last, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * These overloads delegate to PARSER, whose parseFrom also rejects a result that has no
     * property id.
     */
    public static PropertyParam parseFrom(
            ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PropertyParam parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PropertyParam parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PropertyParam parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PropertyParam parseFrom(InputStream input)
            throws IOException {
        // parseWithIOException unwraps an I/O cause from the protobuf exception, so stream
        // failures surface as plain IOException.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static PropertyParam parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static PropertyParam parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can follow each other on one stream.
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static PropertyParam parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PropertyParam parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static PropertyParam parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // An empty builder: toBuilder on the default instance merges nothing.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PropertyParam prototype) {
        // The builder starts empty and then takes every set field of prototype through mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so a fresh Builder is enough; any other
        // message is copied in with mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes upward through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code PropertyParam}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:PropertyParam)
            PropertyParamOrBuilder {
        /**
         * Mirror the message fields with the same meanings; they stay changeable until
         * buildPartial copies them into a message.
         */
        private int paramCase_ = 0;
        private Object param_;
        private int bitField0_;
        private int propertyId_;

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return EventProtos.internal_static_PropertyParam_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return EventProtos.internal_static_PropertyParam_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PropertyParam.class, PropertyParam.Builder.class);
        }

        // Construct using PropertyParam.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // The body is empty because this message has no nested message fields that would need
            // field builders.
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // super.clear resets unknown fields; the lines after it reset this type's own fields.
            super.clear();
            propertyId_ = 0;
            // Clearing the bit makes hasPropertyId false again, not just the value 0.
            bitField0_ = (bitField0_ & ~0x00000001);
            paramCase_ = 0;
            param_ = null;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return EventProtos.internal_static_PropertyParam_descriptor;
        }

        @Override
        public PropertyParam getDefaultInstanceForType() {
            return PropertyParam.getDefaultInstance();
        }

        @Override
        public PropertyParam build() {
            // Only build enforces the required id; buildPartial returns messages without it.
            PropertyParam result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public PropertyParam buildPartial() {
            PropertyParam result = new PropertyParam(this);
            // The result's bit field is rebuilt from scratch, so only the presence bit for the id
            // is carried over.
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            // Copied even when unset, in which case it is 0, matching a message's default.
            result.propertyId_ = propertyId_;
            // Every branch stores into the same slot and at most one can match; with case 0,
            // result.param_ stays null.
            if (paramCase_ == 2) {
                result.param_ = param_;
            }
            if (paramCase_ == 3) {
                result.param_ = param_;
            }
            if (paramCase_ == 4) {
                result.param_ = param_;
            }
            if (paramCase_ == 5) {
                result.param_ = param_;
            }
            if (paramCase_ == 6) {
                result.param_ = param_;
            }
            if (paramCase_ == 7) {
                result.param_ = param_;
            }
            if (paramCase_ == 8) {
                result.param_ = param_;
            }
            result.bitField0_ = to_bitField0_;
            result.paramCase_ = paramCase_;
            // onBuilt marks the builder as clean, so later edits notify a parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * These overrides only narrow the return type to Builder so calls can be chained; the work
         * happens in the superclass.
         */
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
            // Messages of this type take the typed merge; any other message is merged field by
            // field through reflection.
            if (other instanceof PropertyParam) {
                return mergeFrom((PropertyParam) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(PropertyParam other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == PropertyParam.getDefaultInstance()) return this;
            // The id is copied only when the source has one, so an unset source id keeps this
            // builder's id.
            if (other.hasPropertyId()) {
                setPropertyId(other.getPropertyId());
            }
            // The source's active value replaces whatever this builder holds, even of another
            // kind; a source with PARAM_NOT_SET leaves the current value in place.
            switch (other.getParamCase()) {
                case VALUE_STRING: {
                    // Takes param_ as it is instead of calling getValueString, so String or raw
                    // bytes move across without decoding or UTF-8 checks.
                    paramCase_ = 2;
                    param_ = other.param_;
                    onChanged();
                    break;
                }
                case VALUE_BYTES: {
                    setValueBytes(other.getValueBytes());
                    break;
                }
                case VALUE_UINT32: {
                    setValueUint32(other.getValueUint32());
                    break;
                }
                case VALUE_UINT64: {
                    setValueUint64(other.getValueUint64());
                    break;
                }
                case VALUE_INT32: {
                    setValueInt32(other.getValueInt32());
                    break;
                }
                case VALUE_FLOAT: {
                    setValueFloat(other.getValueFloat());
                    break;
                }
                case VALUE_BOOL: {
                    setValueBool(other.getValueBool());
                    break;
                }
                case PARAM_NOT_SET: {
                    break;
                }
            }
            // Unknown fields are added to the existing ones, not swapped in.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Same rule as the message: the id is the only required field.
            if (!hasPropertyId()) {
                return false;
            }
            return true;
        }
        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            PropertyParam parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, keeps the partial message for the finally block and rethrows;
                // unwrapIOException rethrows the original IOException when one caused the failure.
                parsedMessage = (PropertyParam) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs in finally, so whatever was parsed is merged both on success and before an
                // exception leaves.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        @Override
        public boolean hasPropertyId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getPropertyId() {
            return propertyId_;
        }
        /**
         * @param value The propertyId to set.
         * @return This builder for chaining.
         */
        public Builder setPropertyId(int value) {
            // Setting the bit makes even a value of 0 count as present.
            bitField0_ |= 0x00000001;
            propertyId_ = value;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearPropertyId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            propertyId_ = 0;
            onChanged();
            return this;
        }

        @Override
        public ParamCase
        getParamCase() {
            return ParamCase.forNumber(
                    paramCase_);
        }

        /**
         * Drops the value of whatever kind is active, returning the case to PARAM_NOT_SET.
         */
        public Builder clearParam() {
            paramCase_ = 0;
            param_ = null;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 字符串类型
         * </pre>
         *
         * <code>string value_string = 2;</code>
         * @return Whether the valueString field is set.
         */
        @Override
        public boolean hasValueString() {
            return paramCase_ == 2;
        }

        /**
         * <pre>
         * 字符串类型
         * </pre>
         *
         * <code>string value_string = 2;</code>
         * @return The valueString.
         */
        @Override
        public String getValueString() {
            // Same lazy decoding as the message getter; for a non-text case it returns "".
            Object ref = "";
            if (paramCase_ == 2) {
                ref = param_;
            }
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Caches the decoded String only when the case is text and the bytes were valid
                // UTF-8.
                if (paramCase_ == 2 && bs.isValidUtf8()) {
                    param_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 字符串类型
         * </pre>
         *
         * <code>string value_string = 2;</code>
         * @return The bytes for valueString.
         */
        @Override
        public com.google.protobuf.ByteString
        getValueStringBytes() {
            // Encodes a stored String to UTF-8 once and keeps the bytes in its place; for a
            // non-text case it returns empty bytes.
            Object ref = "";
            if (paramCase_ == 2) {
                ref = param_;
            }
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                if (paramCase_ == 2) {
                    param_ = b;
                }
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         * 字符串类型
         * </pre>
         *
         * <code>string value_string = 2;</code>
         * @param value The valueString to set.
         * @return This builder for chaining.
         */
        public Builder setValueString(
                String value) {
            // null is rejected; any value of another kind set earlier is discarded when the case
            // switches to text.
            if (value == null) {
                throw new NullPointerException();
            }
            paramCase_ = 2;
            param_ = value;
            onChanged();
            return this;
        }

        public Builder clearValueString() {
            // Acts only when text is the active value, so a value of another kind is left
            // untouched.
            if (paramCase_ == 2) {
                paramCase_ = 0;
                param_ = null;
                onChanged();
            }
            return this;
        }

        public Builder setValueStringBytes(
                ByteString value) {
            // The bytes are stored unchecked; getValueString decodes them and keeps them as bytes
            // if they are not valid UTF-8.
            if (value == null) {
                throw new NullPointerException();
            }
            paramCase_ = 2;
            param_ = value;
            onChanged();
            return this;
        }

        @Override
        public boolean hasValueBytes() {
            return paramCase_ == 3;
        }

        @Override
        public ByteString getValueBytes() {
            if (paramCase_ == 3) {
                return (ByteString) param_;
            }
            return ByteString.EMPTY;
        }
        /**
         * <pre>
         * 二进制类型
         * </pre>
         *
         * <code>bytes value_bytes = 3;</code>
         * @param value The valueBytes to set.
         * @return This builder for chaining.
         */
        public Builder setValueBytes(ByteString value) {
            // null is rejected so that getValueBytes never hands back null for an active bytes
            // case.
            if (value == null) {
                throw new NullPointerException();
            }
            paramCase_ = 3;
            param_ = value;
            onChanged();
            return this;
        }

        public Builder clearValueBytes() {
            // Like the other clear methods, this only resets when its own case is active.
            if (paramCase_ == 3) {
                paramCase_ = 0;
                param_ = null;
                onChanged();
            }
            return this;
        }

        @Override
        public boolean hasValueUint32() {
            return paramCase_ == 4;
        }

        @Override
        public int getValueUint32() {
            if (paramCase_ == 4) {
                return (Integer) param_;
            }
            return 0;
        }
        /**
         * <pre>
         * 无符号32位整型
         * </pre>
         *
         * <code>uint32 value_uint32 = 4;</code>
         * @param value The valueUint32 to set.
         * @return This builder for chaining.
         */
        public Builder setValueUint32(int value) {
            // The int is boxed to Integer and written as unsigned, so a negative Java int stands
            // for a value above 2147483647: -1 goes out as 4294967295.
            paramCase_ = 4;
            param_ = value;
            onChanged();
            return this;
        }

        public Builder clearValueUint32() {
            if (paramCase_ == 4) {
                paramCase_ = 0;
                param_ = null;
                onChanged();
            }
            return this;
        }

        @Override
        public boolean hasValueUint64() {
            return paramCase_ == 5;
        }

        @Override
        public long getValueUint64() {
            if (paramCase_ == 5) {
                return (Long) param_;
            }
            return 0L;
        }
        /**
         * <pre>
         * 无符号64位整型
         * </pre>
         *
         * <code>uint64 value_uint64 = 5;</code>
         * @param value The valueUint64 to set.
         * @return This builder for chaining.
         */
        public Builder setValueUint64(long value) {
            // Written as unsigned 64-bit, so -1L goes out as the largest uint64 value.
            paramCase_ = 5;
            param_ = value;
            onChanged();
            return this;
        }

        public Builder clearValueUint64() {
            if (paramCase_ == 5) {
                paramCase_ = 0;
                param_ = null;
                onChanged();
            }
            return this;
        }

        @Override
        public boolean hasValueInt32() {
            return paramCase_ == 6;
        }
        @Override
        public int getValueInt32() {
            if (paramCase_ == 6) {
                return (Integer) param_;
            }
            return 0;
        }
        /**
         * <pre>
         * 有符号32位整型
         * </pre>
         *
         * <code>sint32 value_int32 = 6;</code>
         * @param value The valueInt32 to set.
         * @return This builder for chaining.
         */
        public Builder setValueInt32(int value) {
            // Stored as is and zigzag encoded on write, so negative values stay short on the wire.
            paramCase_ = 6;
            param_ = value;
            onChanged();
            return this;
        }

        public Builder clearValueInt32() {
            if (paramCase_ == 6) {
                paramCase_ = 0;
                param_ = null;
                onChanged();
            }
            return this;
        }

        @Override
        public boolean hasValueFloat() {
            return paramCase_ == 7;
        }
        @Override
        public float getValueFloat() {
            if (paramCase_ == 7) {
                return (Float) param_;
            }
            return 0F;
        }
        /**
         * <pre>
         * 浮点类型
         * </pre>
         *
         * <code>float value_float = 7;</code>
         * @param value The valueFloat to set.
         * @return This builder for chaining.
         */
        public Builder setValueFloat(float value) {
            // Boxed to Float; equals later compares its bit pattern, so NaN set here equals NaN.
            paramCase_ = 7;
            param_ = value;
            onChanged();
            return this;
        }

        public Builder clearValueFloat() {
            if (paramCase_ == 7) {
                paramCase_ = 0;
                param_ = null;
                onChanged();
            }
            return this;
        }

        @Override
        public boolean hasValueBool() {
            return paramCase_ == 8;
        }
        @Override
        public boolean getValueBool() {
            if (paramCase_ == 8) {
                return (Boolean) param_;
            }
            return false;
        }
        /**
         * <pre>
         * bool类型
         * </pre>
         *
         * <code>bool value_bool = 8;</code>
         * @param value The valueBool to set.
         * @return This builder for chaining.
         */
        public Builder setValueBool(boolean value) {
            // Boxed to Boolean; switching to this case discards any value of another kind.
            paramCase_ = 8;
            param_ = value;
            onChanged();
            return this;
        }

        public Builder clearValueBool() {
            if (paramCase_ == 8) {
                paramCase_ = 0;
                param_ = null;
                onChanged();
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Narrows the return type for chaining; the superclass does the work.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    // @@protoc_insertion_point(class_scope:PropertyParam)
    private static final PropertyParam DEFAULT_INSTANCE;

    static {
        // The single default instance backs getDefaultInstance, newBuilder and the early return in
        // mergeFrom.
        DEFAULT_INSTANCE = new PropertyParam();
    }

    public static PropertyParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each parse goes through the stream constructor; the field is deprecated in favour of
     * parser(), which returns the same object.
     */
    @Deprecated
    public static final com.google.protobuf.Parser<PropertyParam>
            PARSER = new com.google.protobuf.AbstractParser<PropertyParam>() {
        @Override
        public PropertyParam parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return new PropertyParam(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<PropertyParam> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<PropertyParam> getParserForType() {
        return PARSER;
    }

    @Override
    public PropertyParam getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
