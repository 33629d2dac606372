/*
 * Builds the protobuf file descriptor for the PetDrinkingFountain message once, when the class is
 * loaded, from a serialized descriptor linked against four dependency files. It then stores that
 * message's descriptor and reflection accessor table in package-private static fields that other
 * classes in the package read. The build hands the finished root to an assigner callback, which is
 * the only place that fills descriptor, so getDescriptor returns it only after the static
 * initializer has run. Loading this class loads each dependency class first, because their
 * getDescriptor calls are evaluated as arguments to the build.
 */
package com.evvivo.smart.protobuf.hiigge.pi3501;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.evvivo.smart.protobuf.CommonProtos;
import com.evvivo.smart.protobuf.EventProtos;
import com.evvivo.smart.protobuf.Nanopb;

public final class PetDrinkingFountainProtos {

    /**
     * Holds the built root descriptor; written once by the assigner below and read by
     * getDescriptor.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Descriptor of the first top-level message in the file, looked up by position after the
     * build.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_PetDrinkingFountain_descriptor;
    /**
     * Maps the message's camel-case field names to reflective accessors; package-private so
     * classes in this package can reach it.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_PetDrinkingFountain_fieldAccessorTable;

    private PetDrinkingFountainProtos() {
    }

    /**
     * The body is empty, so registering this file leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * ExtensionRegistry extends ExtensionRegistryLite, so the cast selects the lite overload
     * instead of calling this method again without end.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }


    static {
        // Each character carries one byte of the serialized descriptor, with octal escapes for
        // bytes that are not printable; hand edits would break the length prefixes inside it.
        String[] descriptorData = {
                "\n!smart_pet_drinking_fountain.proto\032\014nanopb.proto\032\022smart_c" +
                        "ommon.proto\032\021smart_event.proto\032(smart_pet_drinking_f" +
                        "ountain_status.proto\"\314\013\n\023PetDrinkingFountain\022\027\n" +
                        "\005event\030\001 \001(\0132\006.EventH\000\022!\n\nevent_list\030\002 \001(\013" +
                        "2\013.Event.ListH\000\022B\n\034pet_drinking_fountain_" +
                        "status\030\003 \001(\0132\032.PetDrinkingFountainStatusH" +
                        "\000\022L\n!pet_drinking_fountain_status_list\030\020 \001" +
                        "(\0132\037.PetDrinkingFountainStatus.ListH\000\022&\n\r" +
                        "drainage_mode\030\004 \001(\0132\r.DrainageModeH\000\022\'\n\n" +
                        "scour_mode\030\005 \001(\0162\021.OptionalSwitcherH\000\022,\n" +
                        "\017child_lock_mode\030\006 \001(\0162\021.OptionalSwitcherH" +
                        "\000\022(\n\016filter_element\030\007 \001(\0132\016.FilterElement" +
                        "H\000\022&\n\rwater_quality\030\010 \001(\0132\r.WaterQualityH" +
                        "\000\0220\n\023long_endurance_mode\030\t \001(\0162\021.Optional" +
                        "SwitcherH\000\022&\n\rdrainage_gear\030\n \001(\0132\r.Drai" +
                        "nageGearH\000\022$\n\tpet_color\030\013 \001(\0132\017.PetColor" +
                        "ConfigH\000\022\"\n\tled_quiet\030\014 \001(\0132\r.LedQuietMo" +
                        "deH\000\"\207\005\n\025PetDrinkingFountainID\022&\n\"REPORT_" +
                        "PET_DRINKING_FOUNTAIN_EVENT\020\001\022\'\n#REPORT_P" +
                        "ET_DRINKING_FOUNTAIN_EVENTS\020\002\022\'\n#REPORT_P" +
                        "ET_DRINKING_FOUNTAIN_STATUS\020\003\022)\n%REPORT_P" +
                        "ET_DRINKING_FOUNTAIN_STATUSES\020\020\022$\n GET_PE" +
                        "T_DRINKING_FOUNTAIN_STATUS\020\004\022\025\n\021SET_DRAIN" +
                        "AGE_MODE\020\005\022\025\n\021GET_DRAINAGE_MODE\020\006\022\022\n\016SET_" +
                        "SCOUR_MODE\020\007\022\022\n\016GET_SCOUR_MODE\020\010\022\027\n\023SET_CH" +
                        "ILD_LOCK_MODE\020\t\022\027\n\023GET_CHILD_LOCK_MODE\020\n\022" +
                        "\026\n\022SET_FILTER_ELEMENT\020\013\022\026\n\022GET_FILTER_ELEM" +
                        "ENT\020\014\022\024\n\020START_TDS_DETECT\020\r\022\033\n\027SET_LONG_EN" +
                        "DURANCE_MODE\020\016\022\033\n\027GET_LONG_ENDURANCE_MODE" +
                        "\020\017\022\025\n\021SET_DRAINAGE_GEAR\020\021\022\025\n\021GET_DRAINAGE" +
                        "_GEAR\020\022\022\021\n\rSET_PET_COLOR\020\023\022\021\n\rGET_PET_COLO" +
                        "R\020\024\022!\n\035CLEAR_WATER_VOLUME_LOW_STATUS\020\025\022\021\n" +
                        "\rGET_LED_QUIET\020\026\022\021\n\rSET_LED_QUIET\020\027\"d\n\007Ev" +
                        "entID\022\017\n\013DRINK_WATER\020\001\022\r\n\tADD_WATER\020\002\022\020\n\f" +
                        "CHANGE_WATER\020\003\022\023\n\017RENEW_CARTRIDGE\020\004\022\022\n\016PU" +
                        "RIFIED_WATER\020\005\"w\n\nPropertyID\022\025\n\021CURRENT_T" +
                        "IMESTAMP\020\001\022\023\n\017START_TIMESTAMP\020\002\022\021\n\rEND_TI" +
                        "MESTAMP\020\003\022\013\n\007USER_ID\020\004\022\016\n\nTIME_DRINK\020\005\022\r\n" +
                        "\tTDS_VALUE\020\006B\t\n\007payloadBF\n'com.evvivo.smart" +
                        ".protobuf.hiigge.pi3501B\031PetDrinkingFoun" +
                        "tainProtosP\001"
        };
        // Receives the root once the build succeeds and stores it; returning null means no
        // extension registry is used to re-read the descriptor's options.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The dependency array must supply every file the serialized descriptor imports; if one is
        // missing or does not match, the build throws and class initialization fails.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                Nanopb.getDescriptor(),
                                CommonProtos.getDescriptor(),
                                EventProtos.getDescriptor(),
                                PetDrinkingFountainStatusProtos.getDescriptor(),
                        }, assigner);
        // Index 0 ties this field to the first message in the serialized data; reordering the
        // messages there would bind the wrong descriptor.
        internal_static_PetDrinkingFountain_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Thirteen field names in declaration order, then the oneof name Payload, because
        // FieldAccessorTable expects fields first and oneofs after; accessor method names such as
        // getEventList are derived from these strings.
        internal_static_PetDrinkingFountain_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_PetDrinkingFountain_descriptor,
                new String[]{"Event", "EventList", "PetDrinkingFountainStatus", "PetDrinkingFountainStatusList", "DrainageMode", "ScourMode", "ChildLockMode", "FilterElement", "WaterQuality", "LongEnduranceMode", "DrainageGear", "PetColor", "LedQuiet", "Payload",});
        // Touches each dependency again so its static state is loaded; the returned values are
        // discarded.
        Nanopb.getDescriptor();
        CommonProtos.getDescriptor();
        EventProtos.getDescriptor();
        PetDrinkingFountainStatusProtos.getDescriptor();
    }

    /**
     * Returns the cached root, which is filled in during static initialization.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

}
