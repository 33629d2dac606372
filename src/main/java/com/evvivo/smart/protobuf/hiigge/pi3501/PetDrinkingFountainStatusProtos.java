/*
 * Builds the protobuf file descriptor for the pet drinking fountain status messages when the class
 * is loaded, linking it to three dependency files. It then looks up seven top-level message
 * descriptors by position, plus the List type nested in the first, and builds a reflection
 * accessor table for each. After the lookups it re-reads the descriptor with an extension registry
 * holding Nanopb.nanopb, so nanopb options are parsed as extensions. PetDrinkingFountainProtos
 * lists this class as a dependency, so this initializer completes before that one can finish its
 * build.
 */
package com.evvivo.smart.protobuf.hiigge.pi3501;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.evvivo.smart.protobuf.CommonProtos;
import com.evvivo.smart.protobuf.Nanopb;
import com.evvivo.smart.protobuf.SystemProtos;

public final class PetDrinkingFountainStatusProtos {

	/**
	 * Root descriptor, set only by the assigner during static initialization.
	 */
	private static Descriptors.FileDescriptor descriptor;

	/**
	 * Descriptor and accessor table pairs follow for each message; each descriptor is found by its
	 * position in the file, so all of them depend on the order of messages in the serialized data.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
			internal_static_PetDrinkingFountainStatus_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_PetDrinkingFountainStatus_fieldAccessorTable;
	/**
	 * List is found among the nested types of PetDrinkingFountainStatus, not among the top-level
	 * messages.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
			internal_static_PetDrinkingFountainStatus_List_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_PetDrinkingFountainStatus_List_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
			internal_static_DrainageMode_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_DrainageMode_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
			internal_static_FilterElement_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_FilterElement_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
			internal_static_WaterQuality_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_WaterQuality_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
			internal_static_DrainageGear_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_DrainageGear_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
			internal_static_PetColorConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_PetColorConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
			internal_static_LedQuietMode_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
			internal_static_LedQuietMode_fieldAccessorTable;

	private PetDrinkingFountainStatusProtos() {
	}

	public static void registerAllExtensions(
			ExtensionRegistryLite registry) {
	}

	/**
	 * ExtensionRegistry is a subtype of ExtensionRegistryLite, so the cast routes to the empty
	 * lite overload rather than back into this method.
	 */
	public static void registerAllExtensions(
			ExtensionRegistry registry) {
		registerAllExtensions(
				(ExtensionRegistryLite) registry);
	}

	static {
		// Serialized descriptor, one byte per character; hand edits would break its embedded
		// lengths.
		String[] descriptorData = {
				"\n(smart_pet_drinking_fountain_status.proto\032\014nanopb.proto" +
						"\032\022smart_common.proto\032\022smart_system.proto\"\256\005\n" +
						"\031PetDrinkingFountainStatus\022\022\n\ttimestamp\030\377" +
						"\001 \001(\004\022$\n\rdrainage_mode\030\001 \002(\0132\r.DrainageMo" +
						"de\022\036\n\007battery\030\002 \002(\0132\r.DeviceStatus\022\036\n\nquie" +
						"t_mode\030\003 \002(\0132\n.QuietMode\022&\n\016filter_elemen" +
						"t\030\004 \002(\0132\016.FilterElement\022$\n\rwater_quality\030" +
						"\005 \001(\0132\r.WaterQuality\022\036\n\026water_quality_abn" +
						"ormal\030\006 \001(\b\022\030\n\020water_volume_low\030\007 \001(\b\022\026\n" +
						"\016filter_expired\030\010 \001(\b\022\032\n\022quiet_mode_enabl" +
						"ed\030\t \001(\b\022%\n\nscour_mode\030\n \001(\0162\021.OptionalS" +
						"witcher\022*\n\017child_lock_mode\030\013 \001(\0162\021.Option" +
						"alSwitcher\022.\n\023long_endurance_mode\030\f \001(\0162" +
						"\021.OptionalSwitcher\022$\n\rdrainage_gear\030\r \001(" +
						"\0132\r.DrainageGear\022\030\n\020water_pump_block\030\017 \001" +
						"(\b\022\"\n\tpet_color\030\020 \001(\0132\017.PetColorConfig\022 \n" +
						"\tled_quiet\030\021 \001(\0132\r.LedQuietMode\022\031\n\021led_qu" +
						"iet_enabled\030\022 \001(\b\0327\n\004List\022/\n\004list\030\001 \003(\0132" +
						"\032.PetDrinkingFountainStatusB\005\222?\002\030\004\"\262\001\n\014Dra" +
						"inageMode\022\023\n\013drainage_on\030\001 \002(\b\022 \n\004mode\030\002" +
						" \001(\0162\022.DrainageMode.Mode\022\036\n\026intermittent_" +
						"wait_time\030\003 \001(\r\"K\n\004Mode\022\025\n\021INTERMITTENT_" +
						"MODE\020\001\022\024\n\020INTELLIGENT_MODE\020\002\022\026\n\022UNINTERRUP" +
						"TED_MODE\020\003\"\216\001\n\rFilterElement\022 \n\021total_lif" +
						"e_period\030\001 \002(\rB\005\222?\0028\020\022\027\n\017start_timestamp" +
						"\030\002 \002(\004\022 \n\021daily_usage_count\030\003 \001(\rB\005\222?\0028\020" +
						"\022 \n\021total_usage_count\030\004 \001(\rB\005\222?\0028\020\"\"\n\014Wa" +
						"terQuality\022\022\n\003tds\030\003 \002(\rB\005\222?\0028\020\"Z\n\014Drainag" +
						"eGear\022\"\n\005level\030\001 \002(\0162\023.DrainageGear.Level" +
						"\"&\n\005Level\022\007\n\003LOW\020\001\022\n\n\006MIDDLE\020\002\022\010\n\004HIGH\020\003\"" +
						"&\n\016PetColorConfig\022\024\n\005color\030\001 \002(\rB\005\222?\0028\010" +
						"\"d\n\014LedQuietMode\022\016\n\006enable\030\001 \002(\b\022\024\n\ftimed" +
						"_enable\030\002 \001(\b\022\027\n\017start_timestamp\030\003 \001(\004\022\025\n" +
						"\rend_timestamp\030\004 \001(\004BL\n'com.evvivo.smart." +
						"protobuf.hiigge.pi3501B\037PetDrinkingFounta" +
						"inStatusProtosP\001"
		};
		// Stores the root and returns null, so no extensions are applied during the build; they
		// are applied afterwards by internalUpdateFileDescriptor.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					public com.google.protobuf.ExtensionRegistry assignDescriptors(
							com.google.protobuf.Descriptors.FileDescriptor root) {
						descriptor = root;
						return null;
					}
				};
		// Unlike PetDrinkingFountainProtos, this build needs SystemProtos and not EventProtos;
		// SystemProtos supplies the DeviceStatus and QuietMode types the status message uses.
		com.google.protobuf.Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new com.google.protobuf.Descriptors.FileDescriptor[]{
								Nanopb.getDescriptor(),
								CommonProtos.getDescriptor(),
								SystemProtos.getDescriptor(),
						}, assigner);
		// Index 0 is PetDrinkingFountainStatus, whose nested List is looked up next, so this
		// assignment must come first.
		internal_static_PetDrinkingFountainStatus_descriptor =
				getDescriptor().getMessageTypes().get(0);
		// Eighteen names, in the field order of the serialized descriptor rather than the order of
		// the OrBuilder getters: for example WaterVolumeLow precedes FilterExpired here.
		internal_static_PetDrinkingFountainStatus_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_PetDrinkingFountainStatus_descriptor,
				new String[]{"Timestamp","DrainageMode", "Battery", "QuietMode", "FilterElement", "WaterQuality", "WaterQualityAbnormal", "WaterVolumeLow", "FilterExpired", "QuietModeEnabled", "ScourMode", "ChildLockMode", "LongEnduranceMode", "DrainageGear", "WaterPumpBlock", "PetColor", "LedQuiet", "LedQuietEnabled",});
		// Takes the first nested type of the status message, a wrapper whose single accessor name
		// is List.
		internal_static_PetDrinkingFountainStatus_List_descriptor =
				internal_static_PetDrinkingFountainStatus_descriptor.getNestedTypes().get(0);
		internal_static_PetDrinkingFountainStatus_List_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_PetDrinkingFountainStatus_List_descriptor,
				new String[]{"List",});
		// Indices 1 to 6 walk the remaining top-level messages in order: DrainageMode,
		// FilterElement, WaterQuality, DrainageGear, PetColorConfig, LedQuietMode.
		internal_static_DrainageMode_descriptor =
				getDescriptor().getMessageTypes().get(1);
		internal_static_DrainageMode_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_DrainageMode_descriptor,
				new String[]{"DrainageOn", "Mode", "IntermittentWaitTime",});
		internal_static_FilterElement_descriptor =
				getDescriptor().getMessageTypes().get(2);
		// Names are matched to fields by position, and a wrong name fails only when the accessors
		// are first set up, not when the table is constructed.
		internal_static_FilterElement_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_FilterElement_descriptor,
				new String[]{"TotalLifePeriod", "StartTimestamp", "DailyUsageCount", "TotalUsageCount",});
		internal_static_WaterQuality_descriptor =
				getDescriptor().getMessageTypes().get(3);
		internal_static_WaterQuality_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_WaterQuality_descriptor,
				new String[]{"Tds",});
		internal_static_DrainageGear_descriptor =
				getDescriptor().getMessageTypes().get(4);
		internal_static_DrainageGear_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_DrainageGear_descriptor,
				new String[]{"Level",});
		internal_static_PetColorConfig_descriptor =
				getDescriptor().getMessageTypes().get(5);
		internal_static_PetColorConfig_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_PetColorConfig_descriptor,
				new String[]{"Color",});
		internal_static_LedQuietMode_descriptor =
				getDescriptor().getMessageTypes().get(6);
		internal_static_LedQuietMode_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				internal_static_LedQuietMode_descriptor,
				new String[]{"Enable", "TimedEnable", "StartTimestamp", "EndTimestamp",});
		// internalUpdateFileDescriptor re-parses the descriptor's options with this registry, so
		// values of the Nanopb.nanopb extension become readable as typed extensions instead of
		// unknown fields.
		ExtensionRegistry extensionRegistry = ExtensionRegistry.newInstance();
		extensionRegistry.add(Nanopb.nanopb);
		com.google.protobuf.Descriptors.FileDescriptor
				.internalUpdateFileDescriptor(descriptor, extensionRegistry);
		// Touches each dependency so its static state is loaded; the values are discarded.
		Nanopb.getDescriptor();
		CommonProtos.getDescriptor();
		SystemProtos.getDescriptor();
	}

	/**
	 * Outside callers see the root only after the static initializer, including the option update,
	 * has run.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}

}
