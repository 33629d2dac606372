/*
 * Holds a message with two required fields: a boolean at field 1 and an unsigned 32-bit count at
 * field 2, each with a presence bit in bitField0_. Bytes are read by the stream constructor, which
 * PARSER and every static parseFrom use. New messages come from the nested Builder, whose
 * buildPartial copies values and presence bits into a fresh instance through the static assign
 * helpers. isInitialized, build, writeTo, getSerializedSize, equals and hashCode all go by the
 * presence bits, so a field counts only once its bit is set. Descriptors come from
 * PetHiiggeFeederStatusProtos.
 */
package com.evvivo.smart.protobuf.hiigge.feeder;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class ExtraMealsNotifyConfig extends GeneratedMessageV3 implements ExtraMealsNotifyConfigOrBuilder {
    public static final int ENABLE_FIELD_NUMBER = 1;
    public static final int VACANT_TIME_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Bit value 1 marks enable as present, and bit value 2 marks vacantTime. The getters return
     * the stored value whether or not the bit is set.
     */
    private int bitField0_;
    private boolean enable_;
    /**
     * Caches the isInitialized result. -1 means not yet checked, 0 means a required field is
     * missing, and 1 means both fields are present.
     */
    private byte memoizedIsInitialized;
    /**
     * Read and written as a protobuf uint32 but held in a Java int, so a wire value above
     * 2147483647 reads back as a negative number.
     */
    private int vacantTime_;
    /**
     * Shared instance with no presence bits. newBuilder starts from it, and
     * mergeFrom(ExtraMealsNotifyConfig) skips it by an identity check.
     */
    private static final ExtraMealsNotifyConfig DEFAULT_INSTANCE = new ExtraMealsNotifyConfig();
    @Deprecated
    public static final Parser<ExtraMealsNotifyConfig> PARSER = new AbstractParser<ExtraMealsNotifyConfig>() {
        @Override
        public ExtraMealsNotifyConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ExtraMealsNotifyConfig(input, extensionRegistry);
        }
    };

    /**
     * Called only from Builder.buildPartial. Values and presence bits are set afterwards through
     * the static assign helpers.
     */
    private ExtraMealsNotifyConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    private ExtraMealsNotifyConfig() {
        this.memoizedIsInitialized = (byte) -1;
        this.enable_ = false;
        this.vacantTime_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0, which marks the end of input. Tag 8 is field 1 with varint wire type
     * (1 shifted left by 3, plus 0), and tag 16 is field 2 in the same way. A repeated tag
     * overwrites the earlier value. Other tags go to the unknown-field set, and parseUnknownField
     * returning false (an end-group tag) ends the loop.
     */
    private ExtraMealsNotifyConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.enable_ = input.readBool();
                        } else if (tag != 16) {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            this.bitField0_ |= 2;
                            this.vacantTime_ = input.readUInt32();
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly read message, so Builder.mergeFrom can keep the fields
                    // read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs on failure too, so an unfinished message still carries the unknown fields
            // collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PetHiiggeFeederStatusProtos.internal_static_ExtraMealsNotifyConfig_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return PetHiiggeFeederStatusProtos.internal_static_ExtraMealsNotifyConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(ExtraMealsNotifyConfig.class, Builder.class);
    }

    @Override
    public boolean hasEnable() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean getEnable() {
        return this.enable_;
    }

    @Override
    public boolean hasVacantTime() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public int getVacantTime() {
        return this.vacantTime_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // Both fields are required. A message with only enable set caches 0 and returns false, and
        // Builder.build would throw for it.
        if (!hasEnable()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        if (!hasVacantTime()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes only the present fields, in field-number order, then the unknown fields kept from
        // parsing. The byte count must agree with getSerializedSize.
        if ((this.bitField0_ & 1) == 1) {
            output.writeBool(1, this.enable_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeUInt32(2, this.vacantTime_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed. For example, enable true takes 2 bytes (tag
        // plus one), and vacantTime 300 takes 3 bytes (tag plus a two-byte varint), so 5 bytes
        // before unknown fields.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBoolSize(1, this.enable_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, this.vacantTime_);
        }
        int size2 = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExtraMealsNotifyConfig)) {
            // Objects of any other type are left to the superclass comparison.
            return super.equals(obj);
        }
        ExtraMealsNotifyConfig other = (ExtraMealsNotifyConfig) obj;
        // Presence must match before values are compared. An unset enable is therefore unequal to
        // an enable explicitly set to false, even though both getters return false.
        boolean result2 = hasEnable() == other.hasEnable();
        if (hasEnable()) {
            result2 = result2 && getEnable() == other.getEnable();
        }
        boolean result3 = result2 && hasVacantTime() == other.hasVacantTime();
        if (hasVacantTime()) {
            result3 = result3 && getVacantTime() == other.getVacantTime();
        }
        if (!result3 || !this.unknownFields.equals(other.unknownFields)) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from 779 plus the descriptor's hash. Each present field is mixed in as
        // ((hash*37)+fieldNumber)*53+value, and the unknown fields are added after multiplying by
        // 29. The result is cached in memoizedHashCode, where 0 means not cached, so a hash that
        // comes out as 0 is recomputed on every call.
        int hash = 779 + getDescriptorForType().hashCode();
        if (hasEnable()) {
            hash = (((hash * 37) + 1) * 53) + Internal.hashBoolean(getEnable());
        }
        if (hasVacantTime()) {
            hash = (((hash * 37) + 2) * 53) + getVacantTime();
        }
        int hash3 = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash3;
        return hash3;
    }

    public static ExtraMealsNotifyConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ExtraMealsNotifyConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ExtraMealsNotifyConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ExtraMealsNotifyConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ExtraMealsNotifyConfig parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ExtraMealsNotifyConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ExtraMealsNotifyConfig parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ExtraMealsNotifyConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ExtraMealsNotifyConfig parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ExtraMealsNotifyConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ExtraMealsNotifyConfig prototype) {
        // Starts from an empty builder and copies only the fields that are present in prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a bare Builder without a merge.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ExtraMealsNotifyConfigOrBuilder {
        /**
         * Uses the same bit layout as the message's bitField0_. buildPartial copies bits 1 and 2
         * across.
         */
        private int bitField0_;
        private boolean enable_;
        private int vacantTime_;

        public static final Descriptors.Descriptor getDescriptor() {
            return PetHiiggeFeederStatusProtos.internal_static_ExtraMealsNotifyConfig_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PetHiiggeFeederStatusProtos.internal_static_ExtraMealsNotifyConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(ExtraMealsNotifyConfig.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            ExtraMealsNotifyConfig.isAlwaysUseFieldBuilders();
        }

        @Override
        public Builder clear() {
            super.clear();
            this.enable_ = false;
            // -2 has every bit set except the lowest, so the AND clears only enable's presence
            // bit. -3 likewise clears only the bit for vacantTime.
            this.bitField0_ &= -2;
            this.vacantTime_ = 0;
            this.bitField0_ &= -3;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return PetHiiggeFeederStatusProtos.internal_static_ExtraMealsNotifyConfig_descriptor;
        }

        @Override
        public ExtraMealsNotifyConfig getDefaultInstanceForType() {
            return ExtraMealsNotifyConfig.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            if (!hasEnable()) {
                return false;
            }
            if (!hasVacantTime()) {
                return false;
            }
            return true;
        }

        @Override
        public ExtraMealsNotifyConfig build() {
            // If either presence bit is unset, this throws an UninitializedMessageException built
            // from the result. buildPartial returns the same object without that check.
            ExtraMealsNotifyConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ExtraMealsNotifyConfig buildPartial() {
            // Values are copied unconditionally, but presence bits are copied only when set. An
            // unset field therefore carries its default value without being reported as present.
            ExtraMealsNotifyConfig result = new ExtraMealsNotifyConfig(this);
            int to_bitField0_ = 0;
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ = 0 | 1;
            }
            ExtraMealsNotifyConfig.assignEnable(result, this.enable_);
            if ((from_bitField0_ & 2) == 2) {
                to_bitField0_ |= 2;
            }
            ExtraMealsNotifyConfig.assignVacantTime(result, this.vacantTime_);
            ExtraMealsNotifyConfig.assignBitField0(result, to_bitField0_);
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A message of this type takes the typed merge. Any other Message falls back to the
            // superclass's descriptor-based merge.
            if (other instanceof ExtraMealsNotifyConfig) {
                return mergeFrom((ExtraMealsNotifyConfig) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ExtraMealsNotifyConfig other) {
            // The default instance has no fields set, so it is skipped. Otherwise only present
            // fields overwrite this builder's values, and unknown fields are merged in.
            if (other == ExtraMealsNotifyConfig.getDefaultInstance()) {
                return this;
            }
            if (other.hasEnable()) {
                setEnable(other.getEnable());
            }
            if (other.hasVacantTime()) {
                setVacantTime(other.getVacantTime());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ExtraMealsNotifyConfig parsedMessage = null;
            ExtraMealsNotifyConfig message;
            try {
                try {
                    message = ExtraMealsNotifyConfig.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ExtraMealsNotifyConfig) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                throw th;
            }
            if (message != null) {
                mergeFrom(message);
            }
            return this;
        }

        @Override
        public boolean hasEnable() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean getEnable() {
            return this.enable_;
        }

        /**
         * Setting also marks the field present, so setEnable(false) counts for isInitialized and
         * is written to the output.
         */
        public Builder setEnable(boolean value) {
            this.bitField0_ |= 1;
            this.enable_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets both the bit and the value, so afterwards hasEnable and getEnable both return
         * false.
         */
        public Builder clearEnable() {
            this.bitField0_ &= -2;
            this.enable_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean hasVacantTime() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public int getVacantTime() {
            return this.vacantTime_;
        }

        public Builder setVacantTime(int value) {
            this.bitField0_ |= 2;
            this.vacantTime_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets both the bit and the value, so hasVacantTime returns false and getVacantTime
         * returns 0.
         */
        public Builder clearVacantTime() {
            this.bitField0_ &= -3;
            this.vacantTime_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    public static ExtraMealsNotifyConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ExtraMealsNotifyConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ExtraMealsNotifyConfig> parser() {
        return PARSER;
    }

    @Override
    public Parser<ExtraMealsNotifyConfig> getParserForType() {
        return PARSER;
    }

    /**
     * Gives Builder.maybeForceBuilderInitialization access to the protected static flag of
     * GeneratedMessageV3.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * These helpers let Builder.buildPartial write the private fields of a new message.
     * buildPartial calls both value setters first, then this one for the presence bits.
     */
    static void assignBitField0(ExtraMealsNotifyConfig config, int bitField0) {
        config.bitField0_ = bitField0;
    }

    static void assignEnable(ExtraMealsNotifyConfig config, boolean enable) {
        config.enable_ = enable;
    }

    static void assignVacantTime(ExtraMealsNotifyConfig config, int vacantTime) {
        config.vacantTime_ = vacantTime;
    }
}
