/*
 * Holds one device packet as a protobuf message: a required enum type, a required unsigned 32-bit
 * id, and at most one payload chosen from six nested message kinds or an error-code enum. Bytes
 * come in through the parseFrom family, which all route to PARSER and the stream-reading
 * constructor; that constructor fills type_, id_, payloadCase_ and payload_ and sets presence bits
 * in bitField0_. Going out, writeTo and getSerializedSize walk the same fields in field-number
 * order, and equals and hashCode compare presence first and then only the payload that
 * payloadCase_ selects. The nested Builder mirrors this state, but it can hold a message payload
 * either inline in payload_ or inside a lazily made SingleFieldBuilderV3. build rejects a packet
 * that lacks type or id, while buildPartial does not check.
 */
package com.evvivo.smart.protobuf;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.evvivo.smart.protobuf.AuthenticationProtos.Authentication;
import com.evvivo.smart.protobuf.AuthenticationProtos.AuthenticationOrBuilder;
import com.evvivo.smart.protobuf.CommonProtos.ErrorCode;
import com.evvivo.smart.protobuf.FactoryProtos.Factory;
import com.evvivo.smart.protobuf.FactoryProtos.FactoryOrBuilder;
import com.evvivo.smart.protobuf.MassProtos.Mass;
import com.evvivo.smart.protobuf.MassProtos.MassOrBuilder;
import com.evvivo.smart.protobuf.SystemProtos.System;
import com.evvivo.smart.protobuf.SystemProtos.SystemOrBuilder;
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeeder;
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeederOrBuilder;
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain;
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainOrBuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code SmartPacket}
 */
public final class SmartPacket extends GeneratedMessageV3 implements SmartPacketOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Field numbers as they appear on the wire; the payload fields 3, 5, 6, 7, 49, 51 and 53 form
     * one oneof, so at most one of them is set at a time. hashCode mixes these numbers into the
     * hash, so renumbering any of them changes hash values as well as the wire format.
     */
    public static final int
            TYPE_FIELD_NUMBER = 1,
            ID_FIELD_NUMBER = 2,
            AUTHENTICATION_FIELD_NUMBER = 3,
            SYSTEM_FIELD_NUMBER = 5,
            MASS_FIELD_NUMBER = 6,
            FACTORY_FIELD_NUMBER = 7,
            ERROR_CODE_FIELD_NUMBER = 49,
            PET_DRINKING_FOUNTAIN_FIELD_NUMBER = 51,
            PET_HIIGGE_FEEDER_FIELD_NUMBER = 53;
    /**
     * <pre>
     * 对所有的数据包都是必选项
     * </pre>
     * <p>
     * <code>required .SmartPacket.Type type = 1 [default = AUTHENTICATION];</code>
     */
    private int type_ = 1;
    /**
     * Every static parseFrom and parseDelimitedFrom routes through this parser. parsePartialFrom
     * runs the stream constructor without checking required fields; the library's parseFrom
     * wrappers perform that check afterwards and throw when type or id is missing.
     */
    @Deprecated
    public static final Parser<SmartPacket> PARSER = new AbstractParser<SmartPacket>() {
        @Override
        public SmartPacket parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new SmartPacket(input, extensionRegistry);
        }
    };
    /**
     * Shared empty packet: type_ holds 1 but its presence bit is clear and id_ is 0, so
     * isInitialized is false for it; newBuilder and getDefaultInstanceForType both hand out this
     * one object.
     */
    private static final SmartPacket DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SmartPacket();
    }

    /**
     * Presence bits, 0x1 for type and 0x2 for id. type_ and id_ keep a value even when their bit
     * is clear, so only the has-methods tell whether a field was actually set.
     */
    private int bitField0_;
    /**
     * <code>required uint32 id = 2;</code>
     */
    private int id_;
    /**
     * Field number of the payload that is set, or 0 for none. payload_ then holds the matching
     * nested message, a boxed Integer for case 49, or null; every getter and writer casts payload_
     * according to this number, so the two must always change together.
     */
    private int payloadCase_ = 0;
    private Object payload_;
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 false, 1 true. Fields of a packet are
     * only written while it is being constructed, so the cached answer stays valid afterwards.
     */
    private byte memoizedIsInitialized = -1;

    // Use SmartPacket.newBuilder() to construct.
    private SmartPacket(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Defaults that the stream constructor starts from; type_ 1 is Type.AUTHENTICATION, so getType
     * returns that even while hasType is false.
     */
    private SmartPacket() {
        type_ = 1;
        id_ = 0;
    }

    @Override
    @SuppressWarnings({"unused"})
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag after tag until the input ends or an end-group tag is met. A tag packs the field
     * number and wire type as (number << 3) | type, so field 1 as a varint is 8 and field 3 as a
     * length-delimited message is (3 << 3) | 2 = 26.
     */
    private SmartPacket(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults, so fields absent from the input keep them and their presence
        // bits stay clear.
        this();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is exhausted, which ends this message.
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // An enum number with no Type constant is not dropped: it goes to the
                        // unknown set under field 1, while type_ and its presence bit stay
                        // untouched. A packet whose type is 9, for example, reads hasType() as
                        // false and fails isInitialized.
                        int rawValue = input.readEnum();
                        @SuppressWarnings("deprecation")
                        Type value = Type.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            bitField0_ |= 0x00000001;
                            type_ = rawValue;
                        }
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        // uint32 is read into a signed int: a wire value of 4294967295 becomes -1
                        // here, and writeUInt32 turns it back into the same bytes on output.
                        id_ = input.readUInt32();
                        break;
                    }
                    case 26: {
                        Authentication.Builder subBuilder = null;
                        // When the same message field appears again, the new occurrence is merged
                        // into the earlier one (new scalar values win) rather than replacing it. A
                        // different payload field arriving later simply overwrites payload_ and
                        // payloadCase_, so the last payload kind in the stream is the one kept.
                        if (payloadCase_ == 3) {
                            subBuilder = ((Authentication) payload_).toBuilder();
                        }
                        payload_ =
                                input.readMessage(Authentication.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((Authentication) payload_);
                            payload_ = subBuilder.buildPartial();
                        }
                        payloadCase_ = 3;
                        break;
                    }
                    // Same pattern as the authentication case, for field 5: (5 << 3) | 2 = 42.
                    case 42: {
                        System.Builder subBuilder = null;
                        if (payloadCase_ == 5) {
                            subBuilder = ((System) payload_).toBuilder();
                        }
                        payload_ =
                                input.readMessage(System.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((System) payload_);
                            payload_ = subBuilder.buildPartial();
                        }
                        payloadCase_ = 5;
                        break;
                    }
                    // Same pattern for field 6: (6 << 3) | 2 = 50.
                    case 50: {
                        Mass.Builder subBuilder = null;
                        if (payloadCase_ == 6) {
                            subBuilder = ((Mass) payload_).toBuilder();
                        }
                        payload_ =
                                input.readMessage(Mass.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((Mass) payload_);
                            payload_ = subBuilder.buildPartial();
                        }
                        payloadCase_ = 6;
                        break;
                    }
                    // Same pattern for field 7: (7 << 3) | 2 = 58.
                    case 58: {
                        Factory.Builder subBuilder = null;
                        if (payloadCase_ == 7) {
                            subBuilder = ((Factory) payload_).toBuilder();
                        }
                        payload_ =
                                input.readMessage(Factory.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((Factory) payload_);
                            payload_ = subBuilder.buildPartial();
                        }
                        payloadCase_ = 7;
                        break;
                    }
                    // Field 49 as a varint: 49 * 8 = 392. An unknown error number goes to the
                    // unknown set and leaves whatever payload was held in place; a known one
                    // replaces the payload with a boxed Integer.
                    case 392: {
                        int rawValue = input.readEnum();
                        @SuppressWarnings("deprecation")
                        ErrorCode value = ErrorCode.valueOf(rawValue);
                        if (value == null) {
                            unknownFields.mergeVarintField(49, rawValue);
                        } else {
                            payloadCase_ = 49;
                            payload_ = rawValue;
                        }
                        break;
                    }
                    // Field 51 length-delimited: 51 * 8 + 2 = 410.
                    case 410: {
                        PetDrinkingFountain.Builder subBuilder = null;
                        if (payloadCase_ == 51) {
                            subBuilder = ((PetDrinkingFountain) payload_).toBuilder();
                        }
                        payload_ =
                                input.readMessage(PetDrinkingFountain.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PetDrinkingFountain) payload_);
                            payload_ = subBuilder.buildPartial();
                        }
                        payloadCase_ = 51;
                        break;
                    }
                    // Field 53 length-delimited: 53 * 8 + 2 = 426.
                    case 426: {
                        PetHiiggeFeeder.Builder subBuilder = null;
                        if (payloadCase_ == 53) {
                            subBuilder = ((PetHiiggeFeeder) payload_).toBuilder();
                        }
                        payload_ =
                                input.readMessage(PetHiiggeFeeder.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PetHiiggeFeeder) payload_);
                            payload_ = subBuilder.buildPartial();
                        }
                        payloadCase_ = 53;
                        break;
                    }
                    // Any other tag, including fields this class does not define, is kept in
                    // unknownFields so it survives a later writeTo; parseUnknownField returns
                    // false on an end-group tag, which stops the loop.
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
            // The partly filled packet travels with the exception, so callers such as
            // Builder.mergeFrom can still merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Stream errors are wrapped so this constructor throws only
            // InvalidProtocolBufferException, again carrying the partial packet.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so a partial packet attached to an exception also
            // has the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Descriptor used for reflection and by Type.getDescriptor, which takes the first enum
     * declared in it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return SmartPacketProtos.internal_static_SmartPacket_descriptor;
    }

    /**
     * The parseFrom overloads differ only in where bytes come from; each one parses fully and then
     * checks required fields, throwing when type or id is absent.
     */
    public static SmartPacket parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SmartPacket parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SmartPacket parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SmartPacket parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads to the end of the stream; an IOException from the stream itself surfaces as such
     * rather than wrapped in a protocol exception.
     */
    public static SmartPacket parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SmartPacket parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message bytes, so several packets can follow one another
     * on a single stream; at a clean end of stream the library returns null instead of throwing.
     */
    public static SmartPacket parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static SmartPacket parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SmartPacket parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static SmartPacket parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SmartPacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Preferred accessor for the parser; the public PARSER field is marked deprecated.
     */
    public static Parser<SmartPacket> parser() {
        return PARSER;
    }

    @Override
    public Parser<SmartPacket> getParserForType() {
        return PARSER;
    }

    @Override
    public SmartPacket getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Falls back to AUTHENTICATION for a number without a constant; parsing and setType store only
     * known numbers, so the fallback chiefly covers the unset default.
     */
    @Override
    public Type getType() {
        @SuppressWarnings("deprecation")
        Type result = Type.valueOf(type_);
        return result == null ? Type.AUTHENTICATION : result;
    }

    @Override
    public boolean hasId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public int getId() {
        return id_;
    }

    /**
     * Payload presence is read from payloadCase_ alone; unlike type and id, there is no bit for it
     * in bitField0_.
     */
    @Override
    public boolean hasAuthentication() {
        return payloadCase_ == 3;
    }

    /**
     * Returns the nested default instance when another payload or none is set, never null; use
     * hasAuthentication to tell an empty authentication payload from a missing one.
     */
    @Override
    public Authentication getAuthentication() {
        if (payloadCase_ == 3) {
            return (Authentication) payload_;
        }
        return Authentication.getDefaultInstance();
    }

    /**
     * A built packet has no field builders, so this returns the same object as getAuthentication.
     */
    @Override
    public AuthenticationOrBuilder getAuthenticationOrBuilder() {
        if (payloadCase_ == 3) {
            return (Authentication) payload_;
        }
        return Authentication.getDefaultInstance();
    }

    @Override
    public boolean hasSystem() {
        return payloadCase_ == 5;
    }

    /**
     * System here is the imported SystemProtos.System, which shadows java.lang.System throughout
     * this file; any use of the JDK class must be written with its full name.
     */
    @Override
    public System getSystem() {
        if (payloadCase_ == 5) {
            return (System) payload_;
        }
        return System.getDefaultInstance();
    }

    @Override
    public SystemOrBuilder getSystemOrBuilder() {
        if (payloadCase_ == 5) {
            return (System) payload_;
        }
        return System.getDefaultInstance();
    }

    @Override
    public boolean hasMass() {
        return payloadCase_ == 6;
    }

    /**
     * As with authentication, an unset or different payload yields Mass's default instance rather
     * than null.
     */
    @Override
    public Mass getMass() {
        if (payloadCase_ == 6) {
            return (Mass) payload_;
        }
        return Mass.getDefaultInstance();
    }

    @Override
    public MassOrBuilder getMassOrBuilder() {
        if (payloadCase_ == 6) {
            return (Mass) payload_;
        }
        return Mass.getDefaultInstance();
    }

    @Override
    public boolean hasFactory() {
        return payloadCase_ == 7;
    }

    @Override
    public Factory getFactory() {
        if (payloadCase_ == 7) {
            return (Factory) payload_;
        }
        return Factory.getDefaultInstance();
    }

    @Override
    public FactoryOrBuilder getFactoryOrBuilder() {
        if (payloadCase_ == 7) {
            return (Factory) payload_;
        }
        return Factory.getDefaultInstance();
    }

    @Override
    public boolean hasErrorCode() {
        return payloadCase_ == 49;
    }

    /**
     * The payload holds the raw enum number as an Integer; both an unset case and a number with no
     * constant read as NO_ERROR, so hasErrorCode is needed to tell a real NO_ERROR from a missing
     * one.
     */
    @Override
    public ErrorCode getErrorCode() {
        if (payloadCase_ == 49) {
            @SuppressWarnings("deprecation")
            ErrorCode result = ErrorCode.valueOf(
                    (Integer) payload_);
            return result == null ? ErrorCode.NO_ERROR : result;
        }
        return ErrorCode.NO_ERROR;
    }

    @Override
    public boolean hasPetDrinkingFountain() {
        return payloadCase_ == 51;
    }

    @Override
    public PetDrinkingFountain getPetDrinkingFountain() {
        if (payloadCase_ == 51) {
            return (PetDrinkingFountain) payload_;
        }
        return PetDrinkingFountain.getDefaultInstance();
    }

    @Override
    public PetDrinkingFountainOrBuilder getPetDrinkingFountainOrBuilder() {
        if (payloadCase_ == 51) {
            return (PetDrinkingFountain) payload_;
        }
        return PetDrinkingFountain.getDefaultInstance();
    }

    @Override
    public boolean hasPetHiiggeFeeder() {
        return payloadCase_ == 53;
    }

    @Override
    public PetHiiggeFeeder getPetHiiggeFeeder() {
        if (payloadCase_ == 53) {
            return (PetHiiggeFeeder) payload_;
        }
        return PetHiiggeFeeder.getDefaultInstance();
    }

    @Override
    public PetHiiggeFeederOrBuilder getPetHiiggeFeederOrBuilder() {
        if (payloadCase_ == 53) {
            return (PetHiiggeFeeder) payload_;
        }
        return PetHiiggeFeeder.getDefaultInstance();
    }

    /**
     * forNumber returns null only for a number outside its cases; every assignment to payloadCase_
     * in this file uses one of those cases.
     */
    @Override
    public PayloadCase
    getPayloadCase() {
        return PayloadCase.forNumber(
                payloadCase_);
    }

    /**
     * Checks that type and id are present and that a set message payload is itself initialized;
     * the error-code case has nothing nested to check. Nothing here ties the type value to which
     * payload kind is set, so any pairing passes.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        if (!hasType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Only the payload kind that is set is checked, because each has-method compares
        // payloadCase_ with a different number.
        if (hasAuthentication()) {
            if (!getAuthentication().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasSystem()) {
            if (!getSystem().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasMass()) {
            if (!getMass().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasFactory()) {
            if (!getFactory().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasPetDrinkingFountain()) {
            if (!getPetDrinkingFountain().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasPetHiiggeFeeder()) {
            if (!getPetHiiggeFeeder().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order and at most one payload block, since
     * payloadCase_ matches only one branch. Unknown fields go last, so bytes kept from parsing are
     * sent out again.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, type_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, id_);
        }
        if (payloadCase_ == 3) {
            output.writeMessage(3, (Authentication) payload_);
        }
        if (payloadCase_ == 5) {
            output.writeMessage(5, (System) payload_);
        }
        if (payloadCase_ == 6) {
            output.writeMessage(6, (Mass) payload_);
        }
        if (payloadCase_ == 7) {
            output.writeMessage(7, (Factory) payload_);
        }
        if (payloadCase_ == 49) {
            output.writeEnum(49, (Integer) payload_);
        }
        if (payloadCase_ == 51) {
            output.writeMessage(51, (PetDrinkingFountain) payload_);
        }
        if (payloadCase_ == 53) {
            output.writeMessage(53, (PetHiiggeFeeder) payload_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * memoizedSize starts at -1 in the library base class, so the first call computes and stores
     * the size and later calls return it. Each field costs its tag plus its value: type 1 takes 1
     * tag byte and 1 varint byte, 2 in all, while field 49 needs a 2-byte tag because 392 is above
     * 127.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeEnumSize(1, type_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, id_);
        }
        // A message payload adds its tag, a varint length and the nested message's own size.
        if (payloadCase_ == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (Authentication) payload_);
        }
        if (payloadCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (System) payload_);
        }
        if (payloadCase_ == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (Mass) payload_);
        }
        if (payloadCase_ == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (Factory) payload_);
        }
        if (payloadCase_ == 49) {
            size += CodedOutputStream
                    .computeEnumSize(49, (Integer) payload_);
        }
        if (payloadCase_ == 51) {
            size += CodedOutputStream
                    .computeMessageSize(51, (PetDrinkingFountain) payload_);
        }
        if (payloadCase_ == 53) {
            size += CodedOutputStream
                    .computeMessageSize(53, (PetHiiggeFeeder) payload_);
        }
        // Unknown fields count toward the size exactly as writeTo emits them.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Presence is compared before values, so a packet with id 0 set differs from one whose id was
     * never set; type is compared by its raw number.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SmartPacket)) {
            return super.equals(obj);
        }
        SmartPacket other = (SmartPacket) obj;

        boolean result = true;
        result = result && (hasType() == other.hasType());
        if (hasType()) {
            result = result && type_ == other.type_;
        }
        result = result && (hasId() == other.hasId());
        if (hasId()) {
            result = result && (getId() == other.getId());
        }
        // Payload kinds must match before contents are compared; differing kinds return false at
        // once.
        result = result && getPayloadCase().equals(
                other.getPayloadCase());
        if (!result) {
            return false;
        }
        switch (payloadCase_) {
            case 3:
                result = result && getAuthentication()
                        .equals(other.getAuthentication());
                break;
            case 5:
                result = result && getSystem()
                        .equals(other.getSystem());
                break;
            case 6:
                result = result && getMass()
                        .equals(other.getMass());
                break;
            case 7:
                result = result && getFactory()
                        .equals(other.getFactory());
                break;
            // The error code is compared as an enum constant, so two unknown-looking numbers both
            // read as NO_ERROR and compare equal here.
            case 49:
                result = result && getErrorCode()
                        .equals(other.getErrorCode());
                break;
            case 51:
                result = result && getPetDrinkingFountain()
                        .equals(other.getPetDrinkingFountain());
                break;
            case 53:
                result = result && getPetHiiggeFeeder()
                        .equals(other.getPetHiiggeFeeder());
                break;
            // With no payload set, only unknown fields remain to compare.
            case 0:
            default:
        }
        // Unknown fields count, so two packets that differ only in fields this class does not
        // define are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * memoizedHashCode is 0 until computed, so a hash that happens to be 0 is computed again on
     * every call. Each present field folds in 37 times the hash plus its number, then 53 times
     * that plus its value: with type 1 set, the step is h = 53 * (37 * h + 1) + 1.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptorForType().hashCode();
        if (hasType()) {
            hash = (37 * hash) + TYPE_FIELD_NUMBER;
            hash = (53 * hash) + type_;
        }
        if (hasId()) {
            hash = (37 * hash) + ID_FIELD_NUMBER;
            hash = (53 * hash) + getId();
        }
        switch (payloadCase_) {
            case 3:
                hash = (37 * hash) + AUTHENTICATION_FIELD_NUMBER;
                hash = (53 * hash) + getAuthentication().hashCode();
                break;
            case 5:
                hash = (37 * hash) + SYSTEM_FIELD_NUMBER;
                hash = (53 * hash) + getSystem().hashCode();
                break;
            case 6:
                hash = (37 * hash) + MASS_FIELD_NUMBER;
                hash = (53 * hash) + getMass().hashCode();
                break;
            case 7:
                hash = (37 * hash) + FACTORY_FIELD_NUMBER;
                hash = (53 * hash) + getFactory().hashCode();
                break;
            case 49:
                hash = (37 * hash) + ERROR_CODE_FIELD_NUMBER;
                // The error code adds its enum number rather than the enum object's hash, so the
                // result does not vary between runs.
                hash = (53 * hash) + getErrorCode().getNumber();
                break;
            case 51:
                hash = (37 * hash) + PET_DRINKING_FOUNTAIN_FIELD_NUMBER;
                hash = (53 * hash) + getPetDrinkingFountain().hashCode();
                break;
            case 53:
                hash = (37 * hash) + PET_HIIGGE_FEEDER_FIELD_NUMBER;
                hash = (53 * hash) + getPetHiiggeFeeder().hashCode();
                break;
            case 0:
            default:
        }
        // Unknown fields take part, matching equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * toBuilder on the default instance skips merging, so this returns a fresh empty builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only what prototype has set, following Builder.mergeFrom(SmartPacket).
     */
    public static Builder newBuilder(SmartPacket prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * A builder from any other packet starts empty and merges this packet in, taking its presence
     * bits, payload and unknown fields.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() :
                new Builder().mergeFrom(this);
    }

    /**
     * Used when this packet is nested inside a parent builder, so changes made here are reported
     * to that parent.
     */
    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The reflection table is bound to this class and its Builder on first use.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return SmartPacketProtos.internal_static_SmartPacket_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        SmartPacket.class, Builder.class);
    }

    /**
     * Values of the required type field. Its numbers are separate from payload field numbers:
     * PET_DRINKING_FOUNTAIN is 49 here while its payload is field 51, and PET_FEEDER is 52 while
     * the feeder payload is field 53.
     */
    public enum Type implements ProtocolMessageEnum {
        AUTHENTICATION(1),
        SYSTEM(2),
        MASS(3),
        FACTORY(4),
        PET_DRINKING_FOUNTAIN(49),
        PET_FEEDER(52);

        public static final int AUTHENTICATION_VALUE = 1;
        public static final int SYSTEM_VALUE = 2;
        public static final int MASS_VALUE = 3;
        public static final int FACTORY_VALUE = 4;
        public static final int PET_DRINKING_FOUNTAIN_VALUE = 49;
        public static final int PET_FEEDER_VALUE = 52;

        /**
         * Lets library code map wire numbers to constants through forNumber.
         */
        private static final Internal.EnumLiteMap<Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };
        /**
         * Cached because values() builds a new array on each call; valueOf(desc) indexes into it.
         */
        private static final Type[] VALUES = values();
        private final int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Rejects descriptors of other enums, then uses the descriptor's index, which relies on
         * the constants being declared in the same order as the descriptor lists them.
         */
        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * Returns null, not an exception, for a number without a constant such as 5; callers in
         * this file treat null as unknown and keep the raw number elsewhere.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 1:
                    return AUTHENTICATION;
                case 2:
                    return SYSTEM;
                case 3:
                    return MASS;
                case 4:
                    return FACTORY;
                case 49:
                    return PET_DRINKING_FOUNTAIN;
                case 52:
                    return PET_FEEDER;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Takes the first enum declared inside SmartPacket, so this enum must stay at index 0 of
         * that list.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return SmartPacket.getDescriptor().getEnumTypes().get(0);
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * Uses ordinal, so declaration order must match the descriptor's value order.
         */
        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final int getNumber() {
            return value;
        }
    }

    /**
     * Names the payloadCase_ numbers; PAYLOAD_NOT_SET is 0, the state of a fresh packet or
     * builder.
     */
    public enum PayloadCase implements Internal.EnumLite {
        AUTHENTICATION(3),
        SYSTEM(5),
        MASS(6),
        FACTORY(7),
        ERROR_CODE(49),
        PET_DRINKING_FOUNTAIN(51),
        PET_HIIGGE_FEEDER(53),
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
         * Also returns null for numbers outside the oneof, just like Type.forNumber.
         */
        public static PayloadCase forNumber(int value) {
            switch (value) {
                case 3:
                    return AUTHENTICATION;
                case 5:
                    return SYSTEM;
                case 6:
                    return MASS;
                case 7:
                    return FACTORY;
                case 49:
                    return ERROR_CODE;
                case 51:
                    return PET_DRINKING_FOUNTAIN;
                case 53:
                    return PET_HIIGGE_FEEDER;
                case 0:
                    return PAYLOAD_NOT_SET;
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
     * Protobuf type {@code SmartPacket}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            SmartPacketOrBuilder {
        /**
         * Builder state mirrors the packet, except that a message payload may live in one of the
         * SingleFieldBuilderV3 fields instead; while such a builder exists for the current case,
         * payload_ is null and the builder holds the value.
         */
        private int payloadCase_ = 0;
        private Object payload_;

        public PayloadCase getPayloadCase() {
            return PayloadCase.forNumber(payloadCase_);
        }

        /**
         * Clears the case number and inline value only; an existing field builder is not cleared,
         * and the matching getXBuilder accessor reuses it when it selects that case again.
         */
        public Builder clearPayload() {
            payloadCase_ = 0;
            payload_ = null;
            onChanged();
            return this;
        }

        /**
         * Same bit layout as the packet: 0x1 for type, 0x2 for id.
         */
        private int bitField0_;
        /**
         * <code>required .SmartPacket.Type type = 1 [default = AUTHENTICATION];</code>
         */
        private int type_ = 1;
        private int id_;
        /**
         * Each field builder stays null until its getXBuilder accessor is first called;
         * buildPartial and the getters check for null to choose between it and payload_.
         */
        private SingleFieldBuilderV3<
                Authentication, Authentication.Builder, AuthenticationOrBuilder> authenticationBuilder_;
        private SingleFieldBuilderV3<
                System, System.Builder, SystemOrBuilder> systemBuilder_;
        private SingleFieldBuilderV3<
                Mass, Mass.Builder, MassOrBuilder> massBuilder_;
        private SingleFieldBuilderV3<
                Factory, Factory.Builder, FactoryOrBuilder> factoryBuilder_;
        private SingleFieldBuilderV3<
                PetDrinkingFountain, PetDrinkingFountain.Builder, PetDrinkingFountainOrBuilder> petDrinkingFountainBuilder_;
        private SingleFieldBuilderV3<
                PetHiiggeFeeder, PetHiiggeFeeder.Builder, PetHiiggeFeederOrBuilder> petHiiggeFeederBuilder_;

        // Construct using com.evvivo.smart.protobuf.SmartPacket.newBuilder()
        private Builder() {
            // The branch does nothing, since oneof field builders are created only on demand.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return SmartPacketProtos.internal_static_SmartPacket_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SmartPacketProtos.internal_static_SmartPacket_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SmartPacket.class, Builder.class);
        }

        private void maybeForceBuilderInitialization() {
            if (SmartPacket.alwaysUseFieldBuilders) {
                // the oneof field builders are only created on demand
            }
        }

        /**
         * Resets type to 1 and id to 0 with both bits cleared and drops the payload; field
         * builders already created stay allocated.
         */
        @Override
        public Builder clear() {
            super.clear();
            type_ = 1;
            bitField0_ = (bitField0_ & ~0x00000001);
            id_ = 0;
            bitField0_ = (bitField0_ & ~0x00000002);
            payloadCase_ = 0;
            payload_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return SmartPacketProtos.internal_static_SmartPacket_descriptor;
        }

        @Override
        public SmartPacket getDefaultInstanceForType() {
            return SmartPacket.getDefaultInstance();
        }

        /**
         * Throws an uninitialized-message exception when type or id is unset or a set message
         * payload is itself uninitialized; buildPartial skips the check.
         */
        @Override
        public SmartPacket build() {
            SmartPacket result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies type_ and id_ whatever their bits say and then sets presence from the builder's
         * bits, so an unset field still carries its default value. For a message payload it takes
         * the field builder's result when one exists, otherwise the inline object.
         */
        @Override
        public SmartPacket buildPartial() {
            SmartPacket result = new SmartPacket(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            result.type_ = type_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.id_ = id_;
            if (payloadCase_ == 3) {
                if (authenticationBuilder_ == null) {
                    result.payload_ = payload_;
                } else {
                    result.payload_ = authenticationBuilder_.build();
                }
            }
            if (payloadCase_ == 5) {
                if (systemBuilder_ == null) {
                    result.payload_ = payload_;
                } else {
                    result.payload_ = systemBuilder_.build();
                }
            }
            if (payloadCase_ == 6) {
                if (massBuilder_ == null) {
                    result.payload_ = payload_;
                } else {
                    result.payload_ = massBuilder_.build();
                }
            }
            if (payloadCase_ == 7) {
                if (factoryBuilder_ == null) {
                    result.payload_ = payload_;
                } else {
                    result.payload_ = factoryBuilder_.build();
                }
            }
            // The error code is a boxed Integer with no field builder, so the packet shares the
            // builder's object.
            if (payloadCase_ == 49) {
                result.payload_ = payload_;
            }
            if (payloadCase_ == 51) {
                if (petDrinkingFountainBuilder_ == null) {
                    result.payload_ = payload_;
                } else {
                    result.payload_ = petDrinkingFountainBuilder_.build();
                }
            }
            if (payloadCase_ == 53) {
                if (petHiiggeFeederBuilder_ == null) {
                    result.payload_ = payload_;
                } else {
                    result.payload_ = petHiiggeFeederBuilder_.build();
                }
            }
            // Bits and case are written last, after payload_, on a result not yet handed to any
            // caller.
            result.bitField0_ = to_bitField0_;
            result.payloadCase_ = payloadCase_;
            // Marks the builder clean so that the next change notifies a parent builder again.
            onBuilt();
            return result;
        }

        /**
         * This override and the ones that follow only narrow return types to Builder so calls
         * chain.
         */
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

        /**
         * Messages of another class are merged by the library through field descriptors.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof SmartPacket) {
                return mergeFrom((SmartPacket) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * The identity check against the default instance skips work when nothing is set. Only
         * present fields are copied; a payload of the same kind is merged into the current one,
         * while a different kind replaces it.
         */
        public Builder mergeFrom(SmartPacket other) {
            if (other == SmartPacket.getDefaultInstance()) {
                return this;
            }
            if (other.hasType()) {
                setType(other.getType());
            }
            if (other.hasId()) {
                setId(other.getId());
            }
            switch (other.getPayloadCase()) {
                case AUTHENTICATION: {
                    mergeAuthentication(other.getAuthentication());
                    break;
                }
                case SYSTEM: {
                    mergeSystem(other.getSystem());
                    break;
                }
                case MASS: {
                    mergeMass(other.getMass());
                    break;
                }
                case FACTORY: {
                    mergeFactory(other.getFactory());
                    break;
                }
                // The error code is a scalar, so it is set, not merged.
                case ERROR_CODE: {
                    setErrorCode(other.getErrorCode());
                    break;
                }
                case PET_DRINKING_FOUNTAIN: {
                    mergePetDrinkingFountain(other.getPetDrinkingFountain());
                    break;
                }
                case PET_HIIGGE_FEEDER: {
                    mergePetHiiggeFeeder(other.getPetHiiggeFeeder());
                    break;
                }
                case PAYLOAD_NOT_SET: {
                    break;
                }
            }
            // Unknown fields are merged after known ones, and onChanged tells any parent builder.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Same checks as the packet's isInitialized but without caching, since builder contents
         * keep changing.
         */
        @Override
        public final boolean isInitialized() {
            if (!hasType()) {
                return false;
            }
            if (!hasId()) {
                return false;
            }
            if (hasAuthentication()) {
                if (!getAuthentication().isInitialized()) {
                    return false;
                }
            }
            if (hasSystem()) {
                if (!getSystem().isInitialized()) {
                    return false;
                }
            }
            if (hasMass()) {
                if (!getMass().isInitialized()) {
                    return false;
                }
            }
            if (hasFactory()) {
                if (!getFactory().isInitialized()) {
                    return false;
                }
            }
            if (hasPetDrinkingFountain()) {
                if (!getPetDrinkingFountain().isInitialized()) {
                    return false;
                }
            }
            if (hasPetHiiggeFeeder()) {
                if (!getPetHiiggeFeeder().isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Parses a whole packet from the stream without the required-field check, then merges it.
         * On a parse error the partly read packet is still merged in the finally block before the
         * exception propagates, so the builder may hold some fields of a failed message.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            SmartPacket parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (SmartPacket) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the failure came from the stream rather
                // than from malformed bytes.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public Type getType() {
            @SuppressWarnings("deprecation")
            Type result = Type.valueOf(type_);
            return result == null ? Type.AUTHENTICATION : result;
        }

        /**
         * <pre>
         * 对所有的数据包都是必选项
         * </pre>
         * <p>
         * <code>required .SmartPacket.Type type = 1 [default = AUTHENTICATION];</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(Type value) {
            // Null is rejected because the field stores only the constant's number.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 对所有的数据包都是必选项
         * </pre>
         * <p>
         * <code>required .SmartPacket.Type type = 1 [default = AUTHENTICATION];</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            // Restores the default number 1, so getType still returns AUTHENTICATION after
            // clearing.
            bitField0_ = (bitField0_ & ~0x00000001);
            type_ = 1;
            onChanged();
            return this;
        }

        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public int getId() {
            return id_;
        }

        /**
         * <code>required uint32 id = 2;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(int value) {

            // No range check: any int is accepted and written as uint32, so -1 goes out as
            // 4294967295.
            id_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        /**
         * <code>required uint32 id = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            id_ = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean hasAuthentication() {
            return payloadCase_ == 3;
        }

        /**
         * While a field builder exists, the current value is read from it, because payload_ is
         * null for that case.
         */
        @Override
        public Authentication getAuthentication() {
            if (authenticationBuilder_ == null) {
                if (payloadCase_ == 3) {
                    return (Authentication) payload_;
                }
                return Authentication.getDefaultInstance();
            } else {
                if (payloadCase_ == 3) {
                    return authenticationBuilder_.getMessage();
                }
                return Authentication.getDefaultInstance();
            }
        }

        /**
         * Also replaces any other payload kind, since payloadCase_ alone decides which one is
         * read.
         */
        public Builder setAuthentication(Authentication value) {
            if (authenticationBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload_ = value;
                onChanged();
            } else {
                authenticationBuilder_.setMessage(value);
            }
            payloadCase_ = 3;
            return this;
        }

        /**
         * Calls build on the passed builder, so that builder's required-field check applies at
         * this point; the built message, not the builder, is what gets stored.
         */
        public Builder setAuthentication(
                Authentication.Builder builderForValue) {
            if (authenticationBuilder_ == null) {
                payload_ = builderForValue.build();
                onChanged();
            } else {
                authenticationBuilder_.setMessage(builderForValue.build());
            }
            payloadCase_ = 3;
            return this;
        }

        /**
         * Merges into the current authentication when that case is set with a non-default value;
         * otherwise the given value becomes the payload as it is. The identity test against the
         * default instance avoids a needless merge.
         */
        public Builder mergeAuthentication(Authentication value) {
            if (authenticationBuilder_ == null) {
                if (payloadCase_ == 3 &&
                        payload_ != Authentication.getDefaultInstance()) {
                    payload_ = Authentication.newBuilder((Authentication) payload_)
                            .mergeFrom(value).buildPartial();
                } else {
                    payload_ = value;
                }
                onChanged();
            } else {
                if (payloadCase_ == 3) {
                    authenticationBuilder_.mergeFrom(value);
                } else {
                    authenticationBuilder_.setMessage(value);
                }
            }
            payloadCase_ = 3;
            return this;
        }

        /**
         * Leaves payloadCase_ alone when another payload is set; when a field builder exists, it
         * is cleared either way.
         */
        public Builder clearAuthentication() {
            if (authenticationBuilder_ == null) {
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
                authenticationBuilder_.clear();
            }
            return this;
        }

        /**
         * Switches the payload to authentication, creating a field builder seeded with the current
         * value or the default; edits to the returned builder appear in later builds.
         */
        public Authentication.Builder getAuthenticationBuilder() {
            return getAuthenticationFieldBuilder().getBuilder();
        }

        @Override
        public AuthenticationOrBuilder getAuthenticationOrBuilder() {
            if ((payloadCase_ == 3) && (authenticationBuilder_ != null)) {
                return authenticationBuilder_.getMessageOrBuilder();
            } else {
                if (payloadCase_ == 3) {
                    return (Authentication) payload_;
                }
                return Authentication.getDefaultInstance();
            }
        }

        /**
         * Moves the inline payload into a new field builder and sets payload_ to null, so from
         * then on the field builder is the only holder for case 3. getParentForChildren and
         * isClean let nested changes reach this builder and any parent.
         */
        private SingleFieldBuilderV3<
                Authentication, Authentication.Builder, AuthenticationOrBuilder>
        getAuthenticationFieldBuilder() {
            if (authenticationBuilder_ == null) {
                if (!(payloadCase_ == 3)) {
                    payload_ = Authentication.getDefaultInstance();
                }
                authenticationBuilder_ = new SingleFieldBuilderV3<
                        Authentication, Authentication.Builder, AuthenticationOrBuilder>(
                        (Authentication) payload_,
                        getParentForChildren(),
                        isClean());
                payload_ = null;
            }
            payloadCase_ = 3;
            onChanged();
            return authenticationBuilder_;
        }

        /**
         * The System methods follow the authentication ones, for case 5.
         */
        @Override
        public boolean hasSystem() {
            return payloadCase_ == 5;
        }

        @Override
        public System getSystem() {
            if (systemBuilder_ == null) {
                if (payloadCase_ == 5) {
                    return (System) payload_;
                }
                return System.getDefaultInstance();
            } else {
                if (payloadCase_ == 5) {
                    return systemBuilder_.getMessage();
                }
                return System.getDefaultInstance();
            }
        }

        public Builder setSystem(System value) {
            if (systemBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload_ = value;
                onChanged();
            } else {
                systemBuilder_.setMessage(value);
            }
            payloadCase_ = 5;
            return this;
        }

        public Builder setSystem(
                System.Builder builderForValue) {
            if (systemBuilder_ == null) {
                payload_ = builderForValue.build();
                onChanged();
            } else {
                systemBuilder_.setMessage(builderForValue.build());
            }
            payloadCase_ = 5;
            return this;
        }

        public Builder mergeSystem(System value) {
            if (systemBuilder_ == null) {
                // Without a field builder, merges into an existing non-default System, otherwise
                // stores the value as it is.
                if (payloadCase_ == 5 &&
                        payload_ != System.getDefaultInstance()) {
                    payload_ = System.newBuilder((System) payload_)
                            .mergeFrom(value).buildPartial();
                } else {
                    payload_ = value;
                }
                onChanged();
            } else {
                if (payloadCase_ == 5) {
                    systemBuilder_.mergeFrom(value);
                }
                systemBuilder_.setMessage(value);
            }
            payloadCase_ = 5;
            return this;
        }

        public Builder clearSystem() {
            if (systemBuilder_ == null) {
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
                systemBuilder_.clear();
            }
            return this;
        }

        public System.Builder getSystemBuilder() {
            return getSystemFieldBuilder().getBuilder();
        }

        @Override
        public SystemOrBuilder getSystemOrBuilder() {
            if ((payloadCase_ == 5) && (systemBuilder_ != null)) {
                return systemBuilder_.getMessageOrBuilder();
            } else {
                if (payloadCase_ == 5) {
                    return (System) payload_;
                }
                return System.getDefaultInstance();
            }
        }

        /**
         * Same hand-over as getAuthenticationFieldBuilder, for case 5; a different payload kind is
         * replaced by System's default.
         */
        private SingleFieldBuilderV3<
                System, System.Builder, SystemOrBuilder>
        getSystemFieldBuilder() {
            if (systemBuilder_ == null) {
                if (!(payloadCase_ == 5)) {
                    payload_ = System.getDefaultInstance();
                }
                systemBuilder_ = new SingleFieldBuilderV3<
                        System, System.Builder, SystemOrBuilder>(
                        (System) payload_,
                        getParentForChildren(),
                        isClean());
                payload_ = null;
            }
            payloadCase_ = 5;
            onChanged();
            return systemBuilder_;
        }

        /**
         * The Mass methods follow the same pattern, for case 6.
         */
        @Override
        public boolean hasMass() {
            return payloadCase_ == 6;
        }

        @Override
        public Mass getMass() {
            if (massBuilder_ == null) {
                if (payloadCase_ == 6) {
                    return (Mass) payload_;
                }
                return Mass.getDefaultInstance();
            } else {
                if (payloadCase_ == 6) {
                    return massBuilder_.getMessage();
                }
                return Mass.getDefaultInstance();
            }
        }

        public Builder setMass(Mass value) {
            if (massBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload_ = value;
                onChanged();
            } else {
                massBuilder_.setMessage(value);
            }
            payloadCase_ = 6;
            return this;
        }

        public Builder setMass(
                Mass.Builder builderForValue) {
            if (massBuilder_ == null) {
                payload_ = builderForValue.build();
                onChanged();
            } else {
                massBuilder_.setMessage(builderForValue.build());
            }
            payloadCase_ = 6;
            return this;
        }

        public Builder mergeMass(Mass value) {
            if (massBuilder_ == null) {
                // Without a field builder, merges into an existing non-default Mass, otherwise
                // stores the value as it is.
                if (payloadCase_ == 6 &&
                        payload_ != Mass.getDefaultInstance()) {
                    payload_ = Mass.newBuilder((Mass) payload_)
                            .mergeFrom(value).buildPartial();
                } else {
                    payload_ = value;
                }
                onChanged();
            } else {
                if (payloadCase_ == 6) {
                    massBuilder_.mergeFrom(value);
                }
                massBuilder_.setMessage(value);
            }
            payloadCase_ = 6;
            return this;
        }

        public Builder clearMass() {
            if (massBuilder_ == null) {
                if (payloadCase_ == 6) {
                    payloadCase_ = 0;
                    payload_ = null;
                    onChanged();
                }
            } else {
                if (payloadCase_ == 6) {
                    payloadCase_ = 0;
                    payload_ = null;
                }
                massBuilder_.clear();
            }
            return this;
        }

        public Mass.Builder getMassBuilder() {
            return getMassFieldBuilder().getBuilder();
        }

        @Override
        public MassOrBuilder getMassOrBuilder() {
            if ((payloadCase_ == 6) && (massBuilder_ != null)) {
                return massBuilder_.getMessageOrBuilder();
            } else {
                if (payloadCase_ == 6) {
                    return (Mass) payload_;
                }
                return Mass.getDefaultInstance();
            }
        }

        /**
         * Same hand-over as getAuthenticationFieldBuilder, for case 6.
         */
        private SingleFieldBuilderV3<
                Mass, Mass.Builder, MassOrBuilder>
        getMassFieldBuilder() {
            if (massBuilder_ == null) {
                if (!(payloadCase_ == 6)) {
                    payload_ = Mass.getDefaultInstance();
                }
                massBuilder_ = new SingleFieldBuilderV3<
                        Mass, Mass.Builder, MassOrBuilder>(
                        (Mass) payload_,
                        getParentForChildren(),
                        isClean());
                payload_ = null;
            }
            payloadCase_ = 6;
            onChanged();
            return massBuilder_;
        }

        /**
         * The Factory methods follow the same pattern, for case 7.
         */
        @Override
        public boolean hasFactory() {
            return payloadCase_ == 7;
        }

        @Override
        public Factory getFactory() {
            if (factoryBuilder_ == null) {
                if (payloadCase_ == 7) {
                    return (Factory) payload_;
                }
                return Factory.getDefaultInstance();
            } else {
                if (payloadCase_ == 7) {
                    return factoryBuilder_.getMessage();
                }
                return Factory.getDefaultInstance();
            }
        }

        public Builder setFactory(Factory value) {
            if (factoryBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload_ = value;
                onChanged();
            } else {
                factoryBuilder_.setMessage(value);
            }
            payloadCase_ = 7;
            return this;
        }

        public Builder setFactory(
                Factory.Builder builderForValue) {
            if (factoryBuilder_ == null) {
                payload_ = builderForValue.build();
                onChanged();
            } else {
                factoryBuilder_.setMessage(builderForValue.build());
            }
            payloadCase_ = 7;
            return this;
        }

        public Builder mergeFactory(Factory value) {
            if (factoryBuilder_ == null) {
                // Without a field builder, merges into an existing non-default Factory, otherwise
                // stores the value as it is.
                if (payloadCase_ == 7 &&
                        payload_ != Factory.getDefaultInstance()) {
                    payload_ = Factory.newBuilder((Factory) payload_)
                            .mergeFrom(value).buildPartial();
                } else {
                    payload_ = value;
                }
                onChanged();
            } else {
                if (payloadCase_ == 7) {
                    factoryBuilder_.mergeFrom(value);
                }
                factoryBuilder_.setMessage(value);
            }
            payloadCase_ = 7;
            return this;
        }

        public Builder clearFactory() {
            if (factoryBuilder_ == null) {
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
                factoryBuilder_.clear();
            }
            return this;
        }

        public Factory.Builder getFactoryBuilder() {
            return getFactoryFieldBuilder().getBuilder();
        }

        @Override
        public FactoryOrBuilder getFactoryOrBuilder() {
            if ((payloadCase_ == 7) && (factoryBuilder_ != null)) {
                return factoryBuilder_.getMessageOrBuilder();
            } else {
                if (payloadCase_ == 7) {
                    return (Factory) payload_;
                }
                return Factory.getDefaultInstance();
            }
        }

        /**
         * Same hand-over as getAuthenticationFieldBuilder, for case 7.
         */
        private SingleFieldBuilderV3<
                Factory, Factory.Builder, FactoryOrBuilder>
        getFactoryFieldBuilder() {
            if (factoryBuilder_ == null) {
                if (!(payloadCase_ == 7)) {
                    payload_ = Factory.getDefaultInstance();
                }
                factoryBuilder_ = new SingleFieldBuilderV3<
                        Factory, Factory.Builder, FactoryOrBuilder>(
                        (Factory) payload_,
                        getParentForChildren(),
                        isClean());
                payload_ = null;
            }
            payloadCase_ = 7;
            onChanged();
            return factoryBuilder_;
        }

        @Override
        public boolean hasErrorCode() {
            return payloadCase_ == 49;
        }

        @Override
        public ErrorCode getErrorCode() {
            // Reads the boxed number back; as on the packet, unset and unknown both read as
            // NO_ERROR.
            if (payloadCase_ == 49) {
                @SuppressWarnings("deprecation")
                ErrorCode result = ErrorCode.valueOf(
                        (Integer) payload_);
                return result == null ? ErrorCode.NO_ERROR : result;
            }
            return ErrorCode.NO_ERROR;
        }

        /**
         * Stores the constant's number boxed; this scalar case has no field builder, so switching
         * to it just replaces payload_.
         */
        public Builder setErrorCode(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payloadCase_ = 49;
            payload_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Clears only when the error code is the current case; any other payload stays as it is.
         */
        public Builder clearErrorCode() {
            if (payloadCase_ == 49) {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
            }
            return this;
        }

        /**
         * The PetDrinkingFountain methods follow the same pattern, for case 51.
         */
        @Override
        public boolean hasPetDrinkingFountain() {
            return payloadCase_ == 51;
        }

        @Override
        public PetDrinkingFountain getPetDrinkingFountain() {
            if (petDrinkingFountainBuilder_ == null) {
                if (payloadCase_ == 51) {
                    return (PetDrinkingFountain) payload_;
                }
                return PetDrinkingFountain.getDefaultInstance();
            } else {
                if (payloadCase_ == 51) {
                    return petDrinkingFountainBuilder_.getMessage();
                }
                return PetDrinkingFountain.getDefaultInstance();
            }
        }

        public Builder setPetDrinkingFountain(PetDrinkingFountain value) {
            if (petDrinkingFountainBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload_ = value;
                onChanged();
            } else {
                petDrinkingFountainBuilder_.setMessage(value);
            }
            payloadCase_ = 51;
            return this;
        }

        public Builder setPetDrinkingFountain(
                PetDrinkingFountain.Builder builderForValue) {
            if (petDrinkingFountainBuilder_ == null) {
                payload_ = builderForValue.build();
                onChanged();
            } else {
                petDrinkingFountainBuilder_.setMessage(builderForValue.build());
            }
            payloadCase_ = 51;
            return this;
        }

        public Builder mergePetDrinkingFountain(PetDrinkingFountain value) {
            if (petDrinkingFountainBuilder_ == null) {
                // Without a field builder, merges into an existing non-default
                // PetDrinkingFountain, otherwise stores the value as it is.
                if (payloadCase_ == 51 &&
                        payload_ != PetDrinkingFountain.getDefaultInstance()) {
                    payload_ = PetDrinkingFountain.newBuilder((PetDrinkingFountain) payload_)
                            .mergeFrom(value).buildPartial();
                } else {
                    payload_ = value;
                }
                onChanged();
            } else {
                if (payloadCase_ == 51) {
                    petDrinkingFountainBuilder_.mergeFrom(value);
                }
                petDrinkingFountainBuilder_.setMessage(value);
            }
            payloadCase_ = 51;
            return this;
        }

        public Builder clearPetDrinkingFountain() {
            if (petDrinkingFountainBuilder_ == null) {
                if (payloadCase_ == 51) {
                    payloadCase_ = 0;
                    payload_ = null;
                    onChanged();
                }
            } else {
                if (payloadCase_ == 51) {
                    payloadCase_ = 0;
                    payload_ = null;
                }
                petDrinkingFountainBuilder_.clear();
            }
            return this;
        }

        public PetDrinkingFountain.Builder getPetDrinkingFountainBuilder() {
            return getPetDrinkingFountainFieldBuilder().getBuilder();
        }

        @Override
        public PetDrinkingFountainOrBuilder getPetDrinkingFountainOrBuilder() {
            if ((payloadCase_ == 51) && (petDrinkingFountainBuilder_ != null)) {
                return petDrinkingFountainBuilder_.getMessageOrBuilder();
            } else {
                if (payloadCase_ == 51) {
                    return (PetDrinkingFountain) payload_;
                }
                return PetDrinkingFountain.getDefaultInstance();
            }
        }

        /**
         * Same hand-over as getAuthenticationFieldBuilder, for case 51.
         */
        private SingleFieldBuilderV3<
                PetDrinkingFountain, PetDrinkingFountain.Builder, PetDrinkingFountainOrBuilder>
        getPetDrinkingFountainFieldBuilder() {
            if (petDrinkingFountainBuilder_ == null) {
                if (!(payloadCase_ == 51)) {
                    payload_ = PetDrinkingFountain.getDefaultInstance();
                }
                petDrinkingFountainBuilder_ = new SingleFieldBuilderV3<
                        PetDrinkingFountain, PetDrinkingFountain.Builder, PetDrinkingFountainOrBuilder>(
                        (PetDrinkingFountain) payload_,
                        getParentForChildren(),
                        isClean());
                payload_ = null;
            }
            payloadCase_ = 51;
            onChanged();
            return petDrinkingFountainBuilder_;
        }

        /**
         * The PetHiiggeFeeder methods follow the same pattern, for case 53.
         */
        @Override
        public boolean hasPetHiiggeFeeder() {
            return payloadCase_ == 53;
        }

        @Override
        public PetHiiggeFeeder getPetHiiggeFeeder() {
            if (petHiiggeFeederBuilder_ == null) {
                if (payloadCase_ == 53) {
                    return (PetHiiggeFeeder) payload_;
                }
                return PetHiiggeFeeder.getDefaultInstance();
            } else {
                if (payloadCase_ == 53) {
                    return petHiiggeFeederBuilder_.getMessage();
                }
                return PetHiiggeFeeder.getDefaultInstance();
            }
        }

        public Builder setPetHiiggeFeeder(PetHiiggeFeeder value) {
            if (petHiiggeFeederBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                payload_ = value;
                onChanged();
            } else {
                petHiiggeFeederBuilder_.setMessage(value);
            }
            payloadCase_ = 53;
            return this;
        }

        public Builder setPetHiiggeFeeder(
                PetHiiggeFeeder.Builder builderForValue) {
            if (petHiiggeFeederBuilder_ == null) {
                payload_ = builderForValue.build();
                onChanged();
            } else {
                petHiiggeFeederBuilder_.setMessage(builderForValue.build());
            }
            payloadCase_ = 53;
            return this;
        }

        public Builder mergePetHiiggeFeeder(PetHiiggeFeeder value) {
            if (petHiiggeFeederBuilder_ == null) {
                // Without a field builder, merges into an existing non-default PetHiiggeFeeder,
                // otherwise stores the value as it is.
                if (payloadCase_ == 53 &&
                        payload_ != PetHiiggeFeeder.getDefaultInstance()) {
                    payload_ = PetHiiggeFeeder.newBuilder((PetHiiggeFeeder) payload_)
                            .mergeFrom(value).buildPartial();
                } else {
                    payload_ = value;
                }
                onChanged();
            } else {
                if (payloadCase_ == 53) {
                    petHiiggeFeederBuilder_.mergeFrom(value);
                }
                petHiiggeFeederBuilder_.setMessage(value);
            }
            payloadCase_ = 53;
            return this;
        }

        public Builder clearPetHiiggeFeeder() {
            if (petHiiggeFeederBuilder_ == null) {
                if (payloadCase_ == 53) {
                    payloadCase_ = 0;
                    payload_ = null;
                    onChanged();
                }
            } else {
                if (payloadCase_ == 53) {
                    payloadCase_ = 0;
                    payload_ = null;
                }
                petHiiggeFeederBuilder_.clear();
            }
            return this;
        }

        public PetHiiggeFeeder.Builder getPetHiiggeFeederBuilder() {
            return getPetHiiggeFeederFieldBuilder().getBuilder();
        }

        @Override
        public PetHiiggeFeederOrBuilder getPetHiiggeFeederOrBuilder() {
            if ((payloadCase_ == 53) && (petHiiggeFeederBuilder_ != null)) {
                return petHiiggeFeederBuilder_.getMessageOrBuilder();
            } else {
                if (payloadCase_ == 53) {
                    return (PetHiiggeFeeder) payload_;
                }
                return PetHiiggeFeeder.getDefaultInstance();
            }
        }

        /**
         * Same hand-over as getAuthenticationFieldBuilder, for case 53.
         */
        private SingleFieldBuilderV3<
                PetHiiggeFeeder, PetHiiggeFeeder.Builder, PetHiiggeFeederOrBuilder>
        getPetHiiggeFeederFieldBuilder() {
            if (petHiiggeFeederBuilder_ == null) {
                if (!(payloadCase_ == 53)) {
                    payload_ = PetHiiggeFeeder.getDefaultInstance();
                }
                petHiiggeFeederBuilder_ = new SingleFieldBuilderV3<
                        PetHiiggeFeeder, PetHiiggeFeeder.Builder, PetHiiggeFeederOrBuilder>(
                        (PetHiiggeFeeder) payload_,
                        getParentForChildren(),
                        isClean());
                payload_ = null;
            }
            payloadCase_ = 53;
            onChanged();
            return petHiiggeFeederBuilder_;
        }

        /**
         * Overridden only to narrow the return type to Builder for chaining.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
