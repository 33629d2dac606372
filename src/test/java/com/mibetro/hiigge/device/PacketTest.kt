package com.mibetro.hiigge.device

import app.core.PacketFactory
import app.core.toProtoDate
import app.core.toProtoTime
import app.core.toProtoTimezone
import codec.CrcCheck
import codec.HexUtils
import com.evvivo.smart.protobuf.AuthenticationProtos
import com.evvivo.smart.protobuf.CommonProtos.ErrorCode
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.MqttMsgProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeeder
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeederStatus
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import com.google.protobuf.InvalidProtocolBufferException
import crypto.AesCipher
import crypto.ByteCodec
import crypto.Checksum
import devicestub.FountainStandIn
import java.util.zip.CRC32
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Packets as the app builds them (checked-in and schema-built classes together), and the frame codec. */
class PacketTest {

    @Test
    fun packetsRoundTripThroughBytesAndText() {
        val set = SmartPacket.newBuilder()
            .setType(SmartPacket.Type.PET_DRINKING_FOUNTAIN)
            .setId(PetDrinkingFountain.PetDrinkingFountainID.SET_DRAINAGE_MODE.number)
            .setPetDrinkingFountain(
                PetDrinkingFountain.newBuilder().setDrainageMode(
                    DrainageMode.newBuilder().setDrainageOn(true).setMode(DrainageMode.Mode.INTERMITTENT_MODE)
                        .setIntermittentWaitTime(30)
                )
            ).build()
        // Parsing the serialized bytes must give an equal message; equality compares every set
        // field, including the nested drainage mode.
        val back = SmartPacket.parseFrom(set.toByteArray())
        assertEquals(set, back)
        assertEquals(SmartPacket.PayloadCase.PET_DRINKING_FOUNTAIN, back.payloadCase)
        assertEquals(30, back.petDrinkingFountain.drainageMode.intermittentWaitTime)
        // toString walks the descriptors of every file the packet spans (checked-in and built).
        assertTrue(back.toString().contains("intermittent_wait_time: 30"))

        // A custom schedule with one plan entry: on, start timestamp 8 * 3600 = 28800, grain
        // number 3.
        val plan = FoodProductionSchedule.newBuilder().setTimestamp(1).setEnable(true)
            .setScheduleType(FoodProductionSchedule.ScheduleType.SCHEDULE_TYPE_CUSTOMIZATION)
            .setPlanGrainList(FoodProductionSchedule.PlanGrain.List.newBuilder().addList(
                FoodProductionSchedule.PlanGrain.newBuilder().setOn(true).setStartTimestamp(8 * 3600).setGrainNumber(3)))
        val feeder = SmartPacket.newBuilder().setType(SmartPacket.Type.PET_FEEDER)
            .setId(PetHiiggeFeeder.PetHiiggeFeederID.SET_PLAN_GRAIN.number)
            .setPetHiiggeFeeder(PetHiiggeFeeder.newBuilder().setFoodProductionSchedule(plan)).build()
        assertEquals(feeder, SmartPacket.parseFrom(feeder.toByteArray()))
        // Checks that the status schema itself declares a field with the proto name drying_box,
        // read through its descriptor.
        assertTrue(PetHiiggeFeederStatus.getDescriptor().fields.any { it.name == "drying_box" })

        // A reply needs only a type, an id and an error code, and the code survives the round trip
        // through bytes.
        val reply = SmartPacket.newBuilder().setType(SmartPacket.Type.SYSTEM).setId(1).setErrorCode(ErrorCode.NOT_SUPPORT).build()
        assertEquals(ErrorCode.NOT_SUPPORT, SmartPacket.parseFrom(reply.toByteArray()).errorCode)
        assertEquals("mqtt_msg.proto", MqttMsgProtos.getDescriptor().name)
    }

    @Test
    fun packetFactoryBuildsWhatTheDeviceReads() {
        // As TransferWifiViewModel.setSystemTime builds it: 2024-03-01 12:34:56 UTC, zone UTC+5:30.
        val epoch = 1709296496L
        // Asia/Kolkata is UTC+5:30 all year, and 5 h 30 min makes 22 quarter hours, which is the
        // offset asserted below.
        val zone = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        val packet = PacketFactory.buildSystemPacket(
            SystemProtos.System.SystemID.SET_SYSTEM_TIME,
            SystemProtos.System.newBuilder().setSystemTime(
                SystemProtos.SystemTime.newBuilder().setDate(epoch.toProtoDate()).setTime(epoch.toProtoTime())
                    .setTimeZone(zone.toProtoTimezone())
            ).build()
        )
        assertEquals(SmartPacket.Type.SYSTEM, packet.type)
        assertEquals(SystemProtos.System.SystemID.SET_SYSTEM_TIME.number, packet.id)
        val device = FountainStandIn.pi3501("d1")
        val reply = device.handle(SmartPacket.parseFrom(packet.toByteArray()))
        assertEquals(packet.id, reply.id)
        val time = device.systemTime!!
        assertEquals(listOf(2024, 3, 1), listOf(time.date.year, time.date.month, time.date.day))
        assertEquals(listOf(12, 34, 56), listOf(time.time.hour, time.time.minuter, time.time.second))
        assertEquals(22, time.timeZone.offset)
        // A west-of-UTC zone goes out negative.
        assertEquals(-16, java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("America/Caracas")).toProtoTimezone().offset)

        val getInfo = PacketFactory.buildSystemPacket(SystemProtos.System.SystemID.GET_DEVICE_INFO)
        assertFalse(getInfo.hasSystem())
        assertEquals("d1", device.handle(getInfo).system.deviceInfo.deviceId)
        val auth = PacketFactory.buildAuthenticationPacket(AuthenticationProtos.Authentication.AuthenticationID.BIND_RESULT)
        assertEquals(SmartPacket.Type.AUTHENTICATION, auth.type)
        assertEquals(ErrorCode.NOT_SUPPORT, device.handle(auth).errorCode)
    }

    @Test
    fun requiredFieldsAndUnknownEnumsAreEnforced() {
        // A packet without its id fails the required check when parsed.
        val noId = SmartPacket.newBuilder().setType(SmartPacket.Type.SYSTEM).buildPartial().toByteArray()
        // buildPartial skips the required check when building, but parseFrom applies it, so
        // reading the bytes back throws.
        assertThrows(InvalidProtocolBufferException::class.java) { SmartPacket.parseFrom(noId) }
        // A status whose required drainage mode lacks its required switch is incomplete too.
        val partial = PetDrinkingFountainStatus.newBuilder().setDrainageMode(DrainageMode.newBuilder().buildPartial())
        assertFalse(partial.isInitialized)
        // An error code this app does not know is kept among the unknown fields, not read as one.
        val unknownCode = byteArrayOf(0x08, 0x02, 0x10, 0x05, 0x88.toByte(), 0x03, 0x63)
        val parsed = SmartPacket.parseFrom(unknownCode)
        // The fields around the unrecognized value still parse normally.
        assertEquals(5, parsed.id)
        assertFalse(parsed.hasErrorCode())
        assertTrue(parsed.unknownFields.hasField(49))
    }

    @Test
    fun frameCodecRoundTrips() {
        val key = "0123456789abcdef"
        val json = """{"deviceId":"d1","content":"0801"}""".toByteArray()
        val sealed = AesCipher.encrypt(key, json)
        // AES output comes in whole 16-byte blocks, so the sealed length is a multiple of 16
        // whatever the length of the JSON.
        assertEquals(0, sealed.size % 16)
        assertArrayEquals(json, AesCipher.decrypt(key, sealed))
        // Decrypting with a different key must throw; the test accepts any exception type.
        assertThrows(Exception::class.java) { AesCipher.decrypt("fedcba9876543210", sealed) }

        val crc = CRC32().apply { update(sealed) }.value
        val sum = Checksum.of(sealed)
        // Checksum.of must equal java.util.zip.CRC32 over the same bytes. The 4 bytes are read as
        // a big-endian int and masked to their unsigned value so they compare with CRC32's long.
        assertEquals(crc, java.nio.ByteBuffer.wrap(sum).int.toLong() and 0xffffffffL)
        // A copy of the same bytes gives the same checksum; after one byte changes, it no longer
        // matches.
        assertTrue(CrcCheck.verify(sum, Checksum.of(sealed.copyOf())))
        sealed[0] = (sealed[0] + 1).toByte()
        assertFalse(CrcCheck.verify(sum, Checksum.of(sealed)))

        val bytes = byteArrayOf(0, 1, 0x7f, -128, -1)
        // ByteCodec.encode writes lowercase hex with two digits per byte, so -128 and -1 become 80
        // and ff.
        assertEquals("00017f80ff", ByteCodec.encode(bytes))
        assertArrayEquals(bytes, HexUtils.hexStringToByteArray("00017F80FF"))
        // hexStringToByteArray accepts uppercase and maps null to an empty array. It rejects an
        // odd length or a non-hex digit with IllegalArgumentException.
        assertEquals(0, HexUtils.hexStringToByteArray(null).size)
        assertThrows(IllegalArgumentException::class.java) { HexUtils.hexStringToByteArray("abc") }
        assertThrows(IllegalArgumentException::class.java) { HexUtils.hexStringToByteArray("zz") }
    }
}
