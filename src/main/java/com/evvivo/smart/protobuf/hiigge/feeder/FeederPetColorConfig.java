/*
 * Holds a single unsigned 32-bit color value (field 1) plus any unknown fields, as an immutable
 * message with a mutable Builder. Instances come either from PARSER, which runs the stream-reading
 * constructor, or from Builder setters, whose state buildPartial copies in through the two static
 * setters. A has-bit in bitField0_ records whether color was set apart from its value, and that
 * bit drives writing, sizing, equality, hashing and isInitialized. Color is treated as required,
 * so build() throws when it is unset. The descriptor and field accessor table both come from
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Instances are never changed after construction, so the memoized size, hash and initialization
 * results stay valid once computed.
 */
public final class FeederPetColorConfig extends GeneratedMessageV3 implements FeederPetColorConfigOrBuilder {
    public static final int COLOR_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty instance with no color and no unknown fields, used by newBuilder and
     * getDefaultInstance and as a shortcut in toBuilder and mergeFrom.
     */
    private static final FeederPetColorConfig DEFAULT_INSTANCE = new FeederPetColorConfig();
    @Deprecated
    public static final Parser<FeederPetColorConfig> PARSER = new AbstractParser<FeederPetColorConfig>() {
        @Override
        public FeederPetColorConfig parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return new FeederPetColorConfig(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means color is set, 0 means it is not.
     */
    private byte memoizedIsInitialized;
    private int color_;
    /**
     * Bit 0 is the has-bit for color; no other bit is used.
     */
    private int bitField0_;

    /**
     * Lets Builder.buildPartial install the has-bit and color on a freshly made instance.
     */
    static void setBitField0(FeederPetColorConfig feederPetColorConfig, int i) {
        feederPetColorConfig.bitField0_ = i;
    }

    static void setColor2(FeederPetColorConfig feederPetColorConfig, int i) {
        feederPetColorConfig.color_ = i;
    }

    /**
     * Used only by buildPartial, which fills in the fields afterwards through the static setters.
     */
    private FeederPetColorConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private FeederPetColorConfig() {
        this.memoizedIsInitialized = -1;
        this.color_ = 0;
    }

    /**
     * Reads tags until end of input, storing field 1 and collecting every other field into the
     * unknown set.
     */
    private FeederPetColorConfig(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean z = false;
        try {
            while (!z) {
                try {
                    // A tag of 0 means the input is exhausted, which ends the loop through the
                    // fall-through below.
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8. A repeated
                        // field 1 overwrites the earlier value, so the last one wins.
                        if (readTag == 8) {
                            this.bitField0_ |= 1;
                            this.color_ = codedInputStream.readUInt32();
                            continue;
                        } else if (parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    z = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this partly filled object lets callers recover the fields read
                    // before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing throws, so the unfinished message handed out with the
            // exception still carries its unknown fields.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PetHiiggeFeederStatusProtos.internal_static_FeederPetColorConfig_descriptor;
    }

    /**
     * Builds from the default instance, which toBuilder turns into a fresh empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(FeederPetColorConfig feederPetColorConfig) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(feederPetColorConfig);
    }

    /**
     * Reads a varint length prefix first, so several messages can follow one another on a single
     * stream.
     */
    public static FeederPetColorConfig parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static FeederPetColorConfig parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static FeederPetColorConfig parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static FeederPetColorConfig parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static FeederPetColorConfig parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static FeederPetColorConfig parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static FeederPetColorConfig parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static FeederPetColorConfig parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static FeederPetColorConfig parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static FeederPetColorConfig parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static FeederPetColorConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FeederPetColorConfig> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Other types fall back to the superclass comparison rather than returning false outright.
        if (!(obj instanceof FeederPetColorConfig)) {
            return super.equals(obj);
        }
        FeederPetColorConfig feederPetColorConfig = (FeederPetColorConfig) obj;
        // Two messages are equal only if both have or both lack color; when both lack it, the
        // stored values are not compared.
        boolean z = hasColor() == feederPetColorConfig.hasColor();
        if (hasColor()) {
            z = z && getColor() == feederPetColorConfig.getColor();
        }
        return z && this.unknownFields.equals(feederPetColorConfig.unknownFields);
    }

    @Override
    public FeederPetColorConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getColor() {
        return this.color_;
    }

    @Override
    public Parser<FeederPetColorConfig> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Color costs one tag byte plus its varint, e.g. color 5 takes 1 + 1 = 2 bytes and color
        // 300 takes 1 + 2 = 3; an unset color costs nothing.
        int computeUInt32Size = (this.bitField0_ & 1) == 1 ? CodedOutputStream.computeUInt32Size(1, this.color_) + 0 : 0;
        int serializedSize = computeUInt32Size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean hasColor() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // The descriptor hash seeds the result so that messages of different types with the same
        // content hash apart.
        int hashCode = getDescriptorForType().hashCode() + 779;
        if (hasColor()) {
            // Field number 1 is mixed in before the value, e.g. a seed h with color 5 gives ((h *
            // 37 + 1) * 53) + 5.
            hashCode = (((hashCode * 37) + 1) * 53) + getColor();
        }
        // If the result happens to be 0, it is recomputed on every call, because 0 is read as not
        // cached.
        int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return PetHiiggeFeederStatusProtos.internal_static_FeederPetColorConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(FeederPetColorConfig.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Color being set is the whole requirement; its value, zero included, does not matter.
        if (hasColor()) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so merging it is skipped.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Only a set has-bit writes field 1, so a color of 0 that was set is still written and
        // keeps hasColor true after a round trip.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeUInt32(1, this.color_);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Mutable counterpart that keeps its own has-bit and color until build or buildPartial copies
     * them into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FeederPetColorConfigOrBuilder {
        private int bitField0_;
        private int color_;

        public static final Descriptors.Descriptor getDescriptor() {
            return PetHiiggeFeederStatusProtos.internal_static_FeederPetColorConfig_descriptor;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (FeederPetColorConfig.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public FeederPetColorConfig build() {
            // build differs from buildPartial only in rejecting a message without color.
            FeederPetColorConfig buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public FeederPetColorConfig buildPartial() {
            int i;
            // The Builder constructor hands over the unknown fields; color and the has-bit are set
            // just after.
            FeederPetColorConfig feederPetColorConfig = new FeederPetColorConfig(this);
            int i2 = this.bitField0_;
            if ((i2 & 1) == 1) {
                i = 1;
            } else {
                i = 0;
            }
            // Color is copied even when unset (then 0), while the has-bit alone says whether it
            // counts.
            FeederPetColorConfig.setColor2(feederPetColorConfig, this.color_);
            FeederPetColorConfig.setBitField0(feederPetColorConfig, i);
            onBuilt();
            return feederPetColorConfig;
        }

        @Override
        public Builder clear() {
            super.clear();
            this.color_ = 0;
            // -2 is ~1, so this clears only bit 0, the color has-bit.
            this.bitField0_ &= -2;
            return this;
        }

        public Builder clearColor() {
            this.bitField0_ &= -2;
            this.color_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public FeederPetColorConfig getDefaultInstanceForType() {
            return FeederPetColorConfig.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return PetHiiggeFeederStatusProtos.internal_static_FeederPetColorConfig_descriptor;
        }

        @Override
        public int getColor() {
            return this.color_;
        }

        @Override
        public boolean hasColor() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PetHiiggeFeederStatusProtos.internal_static_FeederPetColorConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(FeederPetColorConfig.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            if (hasColor()) {
                return true;
            }
            return false;
        }

        public Builder mergeFrom(FeederPetColorConfig feederPetColorConfig) {
            // The default instance has no color and no unknown fields, so there is nothing to
            // merge.
            if (feederPetColorConfig == FeederPetColorConfig.getDefaultInstance()) {
                return this;
            }
            // Only a set color is copied, so an unset source never clears a color already in this
            // Builder.
            if (feederPetColorConfig.hasColor()) {
                setColor(feederPetColorConfig.getColor());
            }
            // Unknown fields from the source are merged with those already held rather than
            // replacing them.
            mergeUnknownFields(feederPetColorConfig.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message message) {
            if (message instanceof FeederPetColorConfig) {
                return mergeFrom((FeederPetColorConfig) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            FeederPetColorConfig feederPetColorConfig = null;
            FeederPetColorConfig parsePartialFrom;
            try {
                try {
                    parsePartialFrom = FeederPetColorConfig.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // The unfinished message is taken before the exception is unwrapped, since
                    // only the protocol exception carries it.
                    feederPetColorConfig = (FeederPetColorConfig) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // keep whatever was parsed before the failure
                if (feederPetColorConfig != null) {
                    mergeFrom(feederPetColorConfig);
                }
                throw th;
            }
            // A message that parsed fully is merged field by field, so a color already set
            // survives when the input lacks field 1.
            if (parsePartialFrom != null) {
                mergeFrom(parsePartialFrom);
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.mergeUnknownFields(unknownFieldSet);
        }

        public Builder setColor(int i) {
            // Setting the has-bit is what makes a value of 0 count as present.
            this.bitField0_ |= 1;
            this.color_ = i;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.setUnknownFields(unknownFieldSet);
        }
    }
}
