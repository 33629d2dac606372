package com.evvivo.smart.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class MqttMsgProtos {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_MqttMsg_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_MqttMsg_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_MqttMsg_Head_v1_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_MqttMsg_Head_v1_fieldAccessorTable;

    static Descriptors.Descriptor getHeadV1Descriptor() {
        return internal_static_MqttMsg_Head_v1_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getHeadV1FieldAccessorTable() {
        return internal_static_MqttMsg_Head_v1_fieldAccessorTable;
    }

    static Descriptors.Descriptor getMqttMsgDescriptor() {
        return internal_static_MqttMsg_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getMqttMsgFieldAccessorTable() {
        return internal_static_MqttMsg_fieldAccessorTable;
    }

    static void setDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        descriptor = fileDescriptor;
    }

    private MqttMsgProtos() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class MqttMsg extends GeneratedMessageV3 implements MqttMsgOrBuilder {
        public static final int ENCODE_SMART_PACKET_FIELD_NUMBER = 3;
        public static final int HEAD_V1_FIELD_NUMBER = 1;
        public static final int SMART_PACKET_TYPE_FIELD_NUMBER = 2;
        private static final MqttMsg DEFAULT_INSTANCE = new MqttMsg();

        @Deprecated
        public static final Parser<MqttMsg> PARSER = new AbstractParser<MqttMsg>() {
            public MqttMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new MqttMsg(input, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private ByteString encodeSmartPacket_;
        private int headCase_ = 0;
        private Object head_;
        private byte memoizedIsInitialized = -1;
        private int smartPacketType_;

        public interface Head_v1OrBuilder extends MessageOrBuilder {
            boolean getHi();

            String getId();

            ByteString getIdBytes();

            TargetType getTargetType();

            long getTimestamp();

            boolean hasHi();

            boolean hasId();

            boolean hasTargetType();

            boolean hasTimestamp();
        }

        public enum SmartPacketType implements ProtocolMessageEnum {
            TYPE_PASSTHROUGH(1),
            TYPE_ENCRYPT(2),
            TYPE_AUTH(3);

            public static final int TYPE_AUTH_VALUE = 3;
            public static final int TYPE_ENCRYPT_VALUE = 2;
            public static final int TYPE_PASSTHROUGH_VALUE = 1;
            private static final Internal.EnumLiteMap<SmartPacketType> internalValueMap = new Internal.EnumLiteMap<SmartPacketType>() {
                public SmartPacketType findValueByNumber(int number) {
                    return SmartPacketType.forNumber(number);
                }
            };
            private static final SmartPacketType[] VALUES = values();
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static SmartPacketType valueOf(int value) {
                return forNumber(value);
            }

            public static SmartPacketType forNumber(int value) {
                switch (value) {
                    case 1:
                        return TYPE_PASSTHROUGH;
                    case 2:
                        return TYPE_ENCRYPT;
                    case 3:
                        return TYPE_AUTH;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<SmartPacketType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) MqttMsg.getDescriptor().getEnumTypes().get(1);
            }

            public static SmartPacketType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private SmartPacketType(int value) {
                this.value = value;
            }
        }

        public enum TargetType implements ProtocolMessageEnum {
            SERVER(0),
            APP(1);

            public static final int APP_VALUE = 1;
            public static final int SERVER_VALUE = 0;
            private static final Internal.EnumLiteMap<TargetType> internalValueMap = new Internal.EnumLiteMap<TargetType>() {
                public TargetType findValueByNumber(int number) {
                    return TargetType.forNumber(number);
                }
            };
            private static final TargetType[] VALUES = values();
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static TargetType valueOf(int value) {
                return forNumber(value);
            }

            public static TargetType forNumber(int value) {
                if (value == 0) {
                    return SERVER;
                }
                if (value != 1) {
                    return null;
                }
                return APP;
            }

            public static Internal.EnumLiteMap<TargetType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) MqttMsg.getDescriptor().getEnumTypes().get(0);
            }

            public static TargetType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private TargetType(int value) {
                this.value = value;
            }
        }

        public enum HeadCase implements Internal.EnumLite {
            HEAD_V1(1),
            HEAD_NOT_SET(0);
            
            private final int value;

            private HeadCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static HeadCase valueOf(int value) {
                return forNumber(value);
            }

            public static HeadCase forNumber(int value) {
                if (value == 0) {
                    return HEAD_NOT_SET;
                }
                if (value != 1) {
                    return null;
                }
                return HEAD_V1;
            }

            public int getNumber() {
                return this.value;
            }
        }

        // Field setters used by the builder when assembling a message.
        static void setBitField0(MqttMsg mqttMsg, int i) {
            mqttMsg.bitField0_ = i;
        }

        static void setEncodeSmartPacketField(MqttMsg mqttMsg, ByteString byteString) {
            mqttMsg.encodeSmartPacket_ = byteString;
        }

        static void setHeadCase(MqttMsg mqttMsg, int i) {
            mqttMsg.headCase_ = i;
        }

        static void setHead(MqttMsg mqttMsg, Object obj) {
            mqttMsg.head_ = obj;
        }

        static void setSmartPacketTypeField(MqttMsg mqttMsg, int i) {
            mqttMsg.smartPacketType_ = i;
        }

        public static final class Head_v1 extends GeneratedMessageV3 implements Head_v1OrBuilder {
            public static final int HI_FIELD_NUMBER = 3;
            public static final int ID_FIELD_NUMBER = 1;
            public static final int TARGET_TYPE_FIELD_NUMBER = 4;
            public static final int TIMESTAMP_FIELD_NUMBER = 2;
            private static final Head_v1 DEFAULT_INSTANCE = new Head_v1();
            @Deprecated
            public static final Parser<Head_v1> PARSER = new AbstractParser<Head_v1>() {
                public Head_v1 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new Head_v1(input, extensionRegistryLite);
                }
            };
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private boolean hi_;
            private volatile Object id_;
            private byte memoizedIsInitialized = -1;
            private int targetType_;
            private long timestamp_;

            // Raw field access used by the builder when copying and assembling messages.
            static Object getRawId(Head_v1 head_v1) {
                return head_v1.id_;
            }

            static void setBitField0(Head_v1 head_v1, int i) {
                head_v1.bitField0_ = i;
            }

            static void setHiField(Head_v1 head_v1, boolean z) {
                head_v1.hi_ = z;
            }

            static void setIdField(Head_v1 head_v1, Object obj) {
                head_v1.id_ = obj;
            }

            static void setTargetTypeField(Head_v1 head_v1, int i) {
                head_v1.targetType_ = i;
            }

            static void setTimestampField(Head_v1 head_v1, long j) {
                head_v1.timestamp_ = j;
            }

            private Head_v1(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private Head_v1() {
                this.id_ = "";
                this.timestamp_ = 0;
                this.hi_ = false;
                this.targetType_ = 0;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            private Head_v1(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 1;
                                this.id_ = bs;
                            } else if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.timestamp_ = input.readUInt64();
                            } else if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.hi_ = input.readBool();
                            } else if (tag == 32) {
                                int rawValue = input.readEnum();
                                if (TargetType.valueOf(rawValue) == null) {
                                    unknownFields.mergeVarintField(4, rawValue);
                                } else {
                                    this.bitField0_ |= 8;
                                    this.targetType_ = rawValue;
                                }
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MqttMsgProtos.getHeadV1Descriptor();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MqttMsgProtos.getHeadV1FieldAccessorTable().ensureFieldAccessorsInitialized(Head_v1.class, Builder.class);
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.id_ = s;
                }
                return s;
            }

            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            public boolean hasTimestamp() {
                return (this.bitField0_ & 2) == 2;
            }

            public long getTimestamp() {
                return this.timestamp_;
            }

            public boolean hasHi() {
                return (this.bitField0_ & 4) == 4;
            }

            public boolean getHi() {
                return this.hi_;
            }

            public boolean hasTargetType() {
                return (this.bitField0_ & 8) == 8;
            }

            public TargetType getTargetType() {
                TargetType result = TargetType.valueOf(this.targetType_);
                return result == null ? TargetType.SERVER : result;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                if (!hasId()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else if (!hasTimestamp()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) == 1) {
                    GeneratedMessageV3.writeString(output, 1, this.id_);
                }
                if ((this.bitField0_ & 2) == 2) {
                    output.writeUInt64(2, this.timestamp_);
                }
                if ((this.bitField0_ & 4) == 4) {
                    output.writeBool(3, this.hi_);
                }
                if ((this.bitField0_ & 8) == 8) {
                    output.writeEnum(4, this.targetType_);
                }
                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size = 0 + GeneratedMessageV3.computeStringSize(1, this.id_);
                }
                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeUInt64Size(2, this.timestamp_);
                }
                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBoolSize(3, this.hi_);
                }
                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeEnumSize(4, this.targetType_);
                }
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Head_v1)) {
                    return super.equals(obj);
                }
                Head_v1 other = (Head_v1) obj;
                if (hasId() != other.hasId()) {
                    return false;
                }
                if ((!hasId() || getId().equals(other.getId())) && hasTimestamp() == other.hasTimestamp()) {
                    if ((!hasTimestamp() || getTimestamp() == other.getTimestamp()) && hasHi() == other.hasHi()) {
                        if ((!hasHi() || getHi() == other.getHi()) && hasTargetType() == other.hasTargetType()) {
                            if (!hasTargetType() || this.targetType_ == other.targetType_) {
                                return this.unknownFields.equals(other.unknownFields);
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }

            public int hashCode() {
                int hash = this.memoizedHashCode;
                if (hash != 0) {
                    return hash;
                }
                hash = 779 + getDescriptorForType().hashCode();
                if (hasId()) {
                    hash = (((hash * 37) + 1) * 53) + getId().hashCode();
                }
                if (hasTimestamp()) {
                    hash = (((hash * 37) + 2) * 53) + Internal.hashLong(getTimestamp());
                }
                if (hasHi()) {
                    hash = (((hash * 37) + 3) * 53) + Internal.hashBoolean(getHi());
                }
                if (hasTargetType()) {
                    hash = (((hash * 37) + 4) * 53) + this.targetType_;
                }
                hash = (hash * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }

            public static Head_v1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Head_v1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Head_v1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Head_v1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Head_v1 parseFrom(InputStream input) throws IOException {
                return (Head_v1) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Head_v1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Head_v1) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static Head_v1 parseDelimitedFrom(InputStream input) throws IOException {
                return (Head_v1) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static Head_v1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Head_v1) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static Head_v1 parseFrom(CodedInputStream input) throws IOException {
                return (Head_v1) GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static Head_v1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Head_v1) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Head_v1 prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements Head_v1OrBuilder {
                private int bitField0_;
                private boolean hi_;
                private Object id_;
                private int targetType_;
                private long timestamp_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return MqttMsgProtos.getHeadV1Descriptor();
                }

                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return MqttMsgProtos.getHeadV1FieldAccessorTable().ensureFieldAccessorsInitialized(Head_v1.class, Builder.class);
                }

                private Builder() {
                    this.id_ = "";
                    this.targetType_ = 0;
                    maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.id_ = "";
                    this.targetType_ = 0;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                public Builder clear() {
                    super.clear();
                    this.id_ = "";
                    this.bitField0_ = this.bitField0_ & -2;
                    this.timestamp_ = 0;
                    this.bitField0_ &= -3;
                    this.hi_ = false;
                    this.bitField0_ &= -5;
                    this.targetType_ = 0;
                    this.bitField0_ &= -9;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return MqttMsgProtos.getHeadV1Descriptor();
                }

                public Head_v1 getDefaultInstanceForType() {
                    return Head_v1.getDefaultInstance();
                }

                public Head_v1 build() {
                    Head_v1 result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
                }

                public Head_v1 buildPartial() {
                    Head_v1 result = new Head_v1((GeneratedMessageV3.Builder<?>) this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 1) == 1) {
                        to_bitField0_ = 0 | 1;
                    }
                    Head_v1.setIdField(result, this.id_);
                    if ((from_bitField0_ & 2) == 2) {
                        to_bitField0_ |= 2;
                    }
                    Head_v1.setTimestampField(result, this.timestamp_);
                    if ((from_bitField0_ & 4) == 4) {
                        to_bitField0_ |= 4;
                    }
                    Head_v1.setHiField(result, this.hi_);
                    if ((from_bitField0_ & 8) == 8) {
                        to_bitField0_ |= 8;
                    }
                    Head_v1.setTargetTypeField(result, this.targetType_);
                    Head_v1.setBitField0(result, to_bitField0_);
                    onBuilt();
                    return result;
                }

                public Builder clone() {
                    return (Builder) super.clone();
                }

                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (Builder) super.setField(field, value);
                }

                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return (Builder) super.clearField(field);
                }

                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (Builder) super.clearOneof(oneof);
                }

                public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return (Builder) super.setRepeatedField(field, index, value);
                }

                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (Builder) super.addRepeatedField(field, value);
                }

                public Builder mergeFrom(Message other) {
                    if (other instanceof Head_v1) {
                        return mergeFrom((Head_v1) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(Head_v1 other) {
                    if (other == Head_v1.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasId()) {
                        this.bitField0_ |= 1;
                        this.id_ = Head_v1.getRawId(other);
                        onChanged();
                    }
                    if (other.hasTimestamp()) {
                        setTimestamp(other.getTimestamp());
                    }
                    if (other.hasHi()) {
                        setHi(other.getHi());
                    }
                    if (other.hasTargetType()) {
                        setTargetType(other.getTargetType());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    if (!hasId()) {
                        return false;
                    }
                    if (hasTimestamp()) {
                        return true;
                    }
                    return false;
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    Head_v1 parsedMessage = null;
                    Head_v1 message;
                    try {
                        try {
                            message = Head_v1.PARSER.parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            parsedMessage = (Head_v1) e.getUnfinishedMessage();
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

                public boolean hasId() {
                    return (this.bitField0_ & 1) == 1;
                }

                public String getId() {
                    Object ref = this.id_;
                    if (ref instanceof String) {
                        return (String) ref;
                    }
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.id_ = s;
                    }
                    return s;
                }

                public ByteString getIdBytes() {
                    Object ref = this.id_;
                    if (!(ref instanceof String)) {
                        return (ByteString) ref;
                    }
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.id_ = b;
                    return b;
                }

                public Builder setId(String value) {
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.id_ = value;
                        onChanged();
                        return this;
                    }
                    throw null;
                }

                public Builder setIdBytes(ByteString value) {
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.id_ = value;
                        onChanged();
                        return this;
                    }
                    throw null;
                }

                public Builder clearId() {
                    this.bitField0_ &= -2;
                    this.id_ = Head_v1.getDefaultInstance().getId();
                    onChanged();
                    return this;
                }

                public boolean hasTimestamp() {
                    return (this.bitField0_ & 2) == 2;
                }

                public long getTimestamp() {
                    return this.timestamp_;
                }

                public Builder setTimestamp(long value) {
                    this.bitField0_ |= 2;
                    this.timestamp_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearTimestamp() {
                    this.bitField0_ &= -3;
                    this.timestamp_ = 0;
                    onChanged();
                    return this;
                }

                public boolean hasHi() {
                    return (this.bitField0_ & 4) == 4;
                }

                public boolean getHi() {
                    return this.hi_;
                }

                public Builder setHi(boolean value) {
                    this.bitField0_ |= 4;
                    this.hi_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearHi() {
                    this.bitField0_ &= -5;
                    this.hi_ = false;
                    onChanged();
                    return this;
                }

                public boolean hasTargetType() {
                    return (this.bitField0_ & 8) == 8;
                }

                public TargetType getTargetType() {
                    TargetType result = TargetType.valueOf(this.targetType_);
                    return result == null ? TargetType.SERVER : result;
                }

                public Builder setTargetType(TargetType value) {
                    if (value != null) {
                        this.bitField0_ |= 8;
                        this.targetType_ = value.getNumber();
                        onChanged();
                        return this;
                    }
                    throw null;
                }

                public Builder clearTargetType() {
                    this.bitField0_ &= -9;
                    this.targetType_ = 0;
                    onChanged();
                    return this;
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }
            }

            public static Head_v1 getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<Head_v1> parser() {
                return PARSER;
            }

            public Parser<Head_v1> getParserForType() {
                return PARSER;
            }

            public Head_v1 getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MqttMsgOrBuilder {
            private int bitField0_;
            private ByteString encodeSmartPacket_;
            private int headCase_;
            private Object head_;
            private SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> headV1Builder_;
            private int smartPacketType_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MqttMsgProtos.getMqttMsgDescriptor();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MqttMsgProtos.getMqttMsgFieldAccessorTable().ensureFieldAccessorsInitialized(MqttMsg.class, Builder.class);
            }

            private Builder() {
                this.headCase_ = 0;
                this.smartPacketType_ = 1;
                this.encodeSmartPacket_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.headCase_ = 0;
                this.smartPacketType_ = 1;
                this.encodeSmartPacket_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.smartPacketType_ = 1;
                this.bitField0_ &= -3;
                this.encodeSmartPacket_ = ByteString.EMPTY;
                this.bitField0_ &= -5;
                this.headCase_ = 0;
                this.head_ = null;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MqttMsgProtos.getMqttMsgDescriptor();
            }

            public MqttMsg getDefaultInstanceForType() {
                return MqttMsg.getDefaultInstance();
            }

            public MqttMsg build() {
                MqttMsg result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            public MqttMsg buildPartial() {
                MqttMsg result = new MqttMsg((GeneratedMessageV3.Builder<?>) this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (this.headCase_ == 1) {
                    SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> singleFieldBuilderV3 = this.headV1Builder_;
                    if (singleFieldBuilderV3 == null) {
                        MqttMsg.setHead(result, this.head_);
                    } else {
                        MqttMsg.setHead(result, singleFieldBuilderV3.build());
                    }
                }
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ = 0 | 2;
                }
                MqttMsg.setSmartPacketTypeField(result, this.smartPacketType_);
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                MqttMsg.setEncodeSmartPacketField(result, this.encodeSmartPacket_);
                MqttMsg.setBitField0(result, to_bitField0_);
                MqttMsg.setHeadCase(result, this.headCase_);
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof MqttMsg) {
                    return mergeFrom((MqttMsg) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(MqttMsg other) {
                if (other == MqttMsg.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSmartPacketType()) {
                    setSmartPacketType(other.getSmartPacketType());
                }
                if (other.hasEncodeSmartPacket()) {
                    setEncodeSmartPacket(other.getEncodeSmartPacket());
                }
                HeadCase headCase = other.getHeadCase();
                switch (headCase) {
                    case HEAD_V1:
                        mergeHeadV1(other.getHeadV1());
                        break;
                    default:
                        break;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return !hasHeadV1() || getHeadV1().isInitialized();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MqttMsg parsedMessage = null;
                MqttMsg message;
                try {
                    try {
                        message = MqttMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (MqttMsg) e.getUnfinishedMessage();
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

            public HeadCase getHeadCase() {
                return HeadCase.forNumber(this.headCase_);
            }

            public Builder clearHead() {
                this.headCase_ = 0;
                this.head_ = null;
                onChanged();
                return this;
            }

            public boolean hasSmartPacketType() {
                return (this.bitField0_ & 2) == 2;
            }

            public SmartPacketType getSmartPacketType() {
                SmartPacketType result = SmartPacketType.valueOf(this.smartPacketType_);
                return result == null ? SmartPacketType.TYPE_PASSTHROUGH : result;
            }

            public Builder setSmartPacketType(SmartPacketType value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.smartPacketType_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearSmartPacketType() {
                this.bitField0_ &= -3;
                this.smartPacketType_ = 1;
                onChanged();
                return this;
            }

            public boolean hasEncodeSmartPacket() {
                return (this.bitField0_ & 4) == 4;
            }

            public ByteString getEncodeSmartPacket() {
                return this.encodeSmartPacket_;
            }

            public Builder setEncodeSmartPacket(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.encodeSmartPacket_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearEncodeSmartPacket() {
                this.bitField0_ &= -5;
                this.encodeSmartPacket_ = MqttMsg.getDefaultInstance().getEncodeSmartPacket();
                onChanged();
                return this;
            }

            public boolean hasHeadV1() {
                return this.headCase_ == 1;
            }

            public Head_v1 getHeadV1() {
                SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> singleFieldBuilderV3 = this.headV1Builder_;
                if (singleFieldBuilderV3 == null) {
                    if (this.headCase_ == 1) {
                        return (Head_v1) this.head_;
                    }
                    return Head_v1.getDefaultInstance();
                } else if (this.headCase_ == 1) {
                    return (Head_v1) singleFieldBuilderV3.getMessage();
                } else {
                    return Head_v1.getDefaultInstance();
                }
            }

            public Builder setHeadV1(Head_v1 value) {
                SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> singleFieldBuilderV3 = this.headV1Builder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.head_ = value;
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.headCase_ = 1;
                return this;
            }

            public Builder setHeadV1(Head_v1.Builder builderForValue) {
                SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> singleFieldBuilderV3 = this.headV1Builder_;
                if (singleFieldBuilderV3 == null) {
                    this.head_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.headCase_ = 1;
                return this;
            }

            public Builder mergeHeadV1(Head_v1 value) {
                SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> singleFieldBuilderV3 = this.headV1Builder_;
                if (singleFieldBuilderV3 == null) {
                    if (this.headCase_ != 1 || this.head_ == Head_v1.getDefaultInstance()) {
                        this.head_ = value;
                    } else {
                        this.head_ = Head_v1.newBuilder((Head_v1) this.head_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    if (this.headCase_ == 1) {
                        singleFieldBuilderV3.mergeFrom(value);
                    }
                    this.headV1Builder_.setMessage(value);
                }
                this.headCase_ = 1;
                return this;
            }

            public Builder clearHeadV1() {
                SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> singleFieldBuilderV3 = this.headV1Builder_;
                if (singleFieldBuilderV3 == null) {
                    if (this.headCase_ == 1) {
                        this.headCase_ = 0;
                        this.head_ = null;
                        onChanged();
                    }
                } else {
                    if (this.headCase_ == 1) {
                        this.headCase_ = 0;
                        this.head_ = null;
                    }
                    singleFieldBuilderV3.clear();
                }
                return this;
            }

            public Head_v1.Builder getHeadV1Builder() {
                return (Head_v1.Builder) getHeadV1FieldBuilder().getBuilder();
            }

            public Head_v1OrBuilder getHeadV1OrBuilder() {
                SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> singleFieldBuilderV3;
                int i = this.headCase_;
                if (i != 1 || (singleFieldBuilderV3 = this.headV1Builder_) == null) {
                    return i == 1 ? (Head_v1) this.head_ : Head_v1.getDefaultInstance();
                }
                return (Head_v1OrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
            }

            private SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> getHeadV1FieldBuilder() {
                if (this.headV1Builder_ == null) {
                    SingleFieldBuilderV3<Head_v1, Head_v1.Builder, Head_v1OrBuilder> singleFieldBuilderV3 = new SingleFieldBuilderV3<>(this.headCase_ == 1 ? (Head_v1) this.head_ : Head_v1.getDefaultInstance(), getParentForChildren(), isClean());
                    this.headV1Builder_ = singleFieldBuilderV3;
                    this.head_ = null;
                }
                this.headCase_ = 1;
                onChanged();
                return this.headV1Builder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        private MqttMsg(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MqttMsg() {
            this.smartPacketType_ = 1;
            this.encodeSmartPacket_ = ByteString.EMPTY;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private MqttMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            Head_v1.Builder builder = null;
                            if (this.headCase_ == 1) {
                                builder = ((Head_v1) this.head_).toBuilder();
                            }
                            this.head_ = input.readMessage(Head_v1.PARSER, extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom((Head_v1) this.head_);
                                this.head_ = builder.buildPartial();
                            }
                            this.headCase_ = 1;
                        } else if (tag == 16) {
                            int rawValue = input.readEnum();
                            if (SmartPacketType.valueOf(rawValue) == null) {
                                unknownFields.mergeVarintField(2, rawValue);
                            } else {
                                this.bitField0_ |= 2;
                                this.smartPacketType_ = rawValue;
                            }
                        } else if (tag == 26) {
                            this.bitField0_ |= 4;
                            this.encodeSmartPacket_ = input.readBytes();
                        } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MqttMsgProtos.getMqttMsgDescriptor();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MqttMsgProtos.getMqttMsgFieldAccessorTable().ensureFieldAccessorsInitialized(MqttMsg.class, Builder.class);
        }

        public HeadCase getHeadCase() {
            return HeadCase.forNumber(this.headCase_);
        }

        public boolean hasSmartPacketType() {
            return (this.bitField0_ & 2) == 2;
        }

        public SmartPacketType getSmartPacketType() {
            SmartPacketType result = SmartPacketType.valueOf(this.smartPacketType_);
            return result == null ? SmartPacketType.TYPE_PASSTHROUGH : result;
        }

        public boolean hasEncodeSmartPacket() {
            return (this.bitField0_ & 4) == 4;
        }

        public ByteString getEncodeSmartPacket() {
            return this.encodeSmartPacket_;
        }

        public boolean hasHeadV1() {
            return this.headCase_ == 1;
        }

        public Head_v1 getHeadV1() {
            if (this.headCase_ == 1) {
                return (Head_v1) this.head_;
            }
            return Head_v1.getDefaultInstance();
        }

        public Head_v1OrBuilder getHeadV1OrBuilder() {
            if (this.headCase_ == 1) {
                return (Head_v1) this.head_;
            }
            return Head_v1.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (hasHeadV1() && !getHeadV1().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.headCase_ == 1) {
                output.writeMessage(1, (Head_v1) this.head_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeEnum(2, this.smartPacketType_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.encodeSmartPacket_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.headCase_ == 1) {
                size = 0 + CodedOutputStream.computeMessageSize(1, (Head_v1) this.head_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeEnumSize(2, this.smartPacketType_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.encodeSmartPacket_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MqttMsg)) {
                return super.equals(obj);
            }
            MqttMsg other = (MqttMsg) obj;
            if (hasSmartPacketType() != other.hasSmartPacketType()) {
                return false;
            }
            if ((hasSmartPacketType() && this.smartPacketType_ != other.smartPacketType_) || hasEncodeSmartPacket() != other.hasEncodeSmartPacket()) {
                return false;
            }
            if ((hasEncodeSmartPacket() && !getEncodeSmartPacket().equals(other.getEncodeSmartPacket())) || !getHeadCase().equals(other.getHeadCase())) {
                return false;
            }
            int i = this.headCase_;
            if (i != 1) {
                return this.unknownFields.equals(other.unknownFields);
            }
            if (!getHeadV1().equals(other.getHeadV1())) {
                return false;
            }
            return this.unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779 + getDescriptorForType().hashCode();
            if (hasSmartPacketType()) {
                hash = (((hash * 37) + 2) * 53) + this.smartPacketType_;
            }
            if (hasEncodeSmartPacket()) {
                hash = (((hash * 37) + 3) * 53) + getEncodeSmartPacket().hashCode();
            }
            if (this.headCase_ == 1) {
                hash = (((hash * 37) + 1) * 53) + getHeadV1().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static MqttMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MqttMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MqttMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MqttMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MqttMsg parseFrom(InputStream input) throws IOException {
            return (MqttMsg) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MqttMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MqttMsg) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static MqttMsg parseDelimitedFrom(InputStream input) throws IOException {
            return (MqttMsg) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static MqttMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MqttMsg) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static MqttMsg parseFrom(CodedInputStream input) throws IOException {
            return (MqttMsg) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MqttMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MqttMsg) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MqttMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static MqttMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MqttMsg> parser() {
            return PARSER;
        }

        public Parser<MqttMsg> getParserForType() {
            return PARSER;
        }

        public MqttMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface MqttMsgOrBuilder extends MessageOrBuilder {
        ByteString getEncodeSmartPacket();

        MqttMsg.HeadCase getHeadCase();

        MqttMsg.Head_v1 getHeadV1();

        MqttMsg.Head_v1OrBuilder getHeadV1OrBuilder();

        MqttMsg.SmartPacketType getSmartPacketType();

        boolean hasEncodeSmartPacket();

        boolean hasHeadV1();

        boolean hasSmartPacketType();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u000emqtt_msg.proto\u001a\fnanopb.proto\"\u00eb\u0002\n\u0007MqttMsg\u0012#\n\u0007head_v1\u0018\u0001 \u0001(\u000b2\u0010.MqttMsg.Head_v1H\0\u00123\n\u0011smart_packet_type\u0018\u0002 \u0001(\u000e2\u0018.MqttMsg.SmartPacketType\u0012\"\n\u0013encode_smart_packet\u0018\u0003 \u0001(\fB\u0005\u0092?\u0002\u0018\u0004\u001am\n\u0007Head_v1\u0012\u0011\n\u0002id\u0018\u0001 \u0002(\tB\u0005\u0092?\u0002\u0018\u0004\u0012\u0011\n\ttimestamp\u0018\u0002 \u0002(\u0004\u0012\n\n\u0002hi\u0018\u0003 \u0001(\b\u00120\n\u000btarget_type\u0018\u0004 \u0001(\u000e2\u0013.MqttMsg.TargetType:\u0006SERVER\"!\n\nTargetType\u0012\n\n\u0006SERVER\u0010\0\u0012\u0007\n\u0003APP\u0010\u0001\"H\n\u000fSmartPacketType\u0012\u0014\n\u0010TYPE_PASSTHROUGH\u0010\u0001\u0012\u0010\n\fTYPE_ENCRYPT\u0010\u0002\u0012\r\n\tTYPE_AUTH\u0010\u0003B\u0006\n\u0004headB*\n\u0019",
                "com.evvivo.smart.protobufB\rMqttMsgProtos"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                MqttMsgProtos.setDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Nanopb.getDescriptor()}, assigner);
        Descriptors.Descriptor mqttMsgDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_MqttMsg_descriptor = mqttMsgDescriptor;
        internal_static_MqttMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(mqttMsgDescriptor, new String[]{"HeadV1", "SmartPacketType", "EncodeSmartPacket", "Head"});
        Descriptors.Descriptor headV1Descriptor = mqttMsgDescriptor.getNestedTypes().get(0);
        internal_static_MqttMsg_Head_v1_descriptor = headV1Descriptor;
        internal_static_MqttMsg_Head_v1_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(headV1Descriptor, new String[]{"Id", "Timestamp", "Hi", "TargetType"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Nanopb.nanopb);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Nanopb.getDescriptor();
    }
}
