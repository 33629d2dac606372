package com.evvivo.smart.protobuf.hiigge.feeder;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.evvivo.smart.protobuf.CommonProtos;
import com.evvivo.smart.protobuf.Nanopb;
import com.evvivo.smart.protobuf.SystemProtos;

public final class PetHiiggeFeederStatusProtos {
   private static Descriptors.FileDescriptor descriptor;
   static final Descriptors.Descriptor internal_static_DryingBox_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_DryingBox_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_ExtraMealsNotifyConfig_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_ExtraMealsNotifyConfig_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_FeederLedQuietMode_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_FeederLedQuietMode_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_FeederPetColorConfig_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_FeederPetColorConfig_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_FoodBowlWeight_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_FoodBowlWeight_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_FoodProductionSchedule_PlanGrain_List_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_FoodProductionSchedule_PlanGrain_List_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_FoodProductionSchedule_PlanGrain_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_FoodProductionSchedule_PlanGrain_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_FoodProductionSchedule_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_FoodProductionSchedule_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_PetHiiggeFeederStatus_List_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_PetHiiggeFeederStatus_List_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_PetHiiggeFeederStatus_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_PetHiiggeFeederStatus_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_RemoteGrainStatus_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_RemoteGrainStatus_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_RemoteGrain_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_RemoteGrain_fieldAccessorTable;

   static void setDescriptor(Descriptors.FileDescriptor fileDescriptor) {
      descriptor = fileDescriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   private PetHiiggeFeederStatusProtos() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      String[] descriptorData = new String[]{"\n\u001dsmart_pet_feeder_status.proto\u001a\fnanopb.proto\u001a\u0012smart_common.proto\u001a\u0012smart_system.proto\"\u00c5\u0006\n\u0015PetHiiggeFeederStatus\u0012\u0012\n\ttimestamp\u0018\u00ff\u0001 \u0001(\u0004\u0012\u001e\n\u0007battery\u0018\u0001 \u0001(\u000b2\r.DeviceStatus\u00122\n\u0015feeder_led_quiet_mode\u0018\u0002 \u0001(\u000b2\u0013.FeederLedQuietMode\u0012\u001e\n\ndrying_box\u0018\u0003 \u0001(\u000b2\n.DryingBox\u0012)\n\u0010food_bowl_weight\u0018\u0004 \u0001(\u000b2\u000f.FoodBowlWeight\u0012/\n\u0010feeder_pet_color\u0018\u0005 \u0001(\u000b2\u0015.FeederPetColorConfig\u00129\n\u0018food_production_schedule\u0018\u0006 \u0001(\u000b2\u0017.FoodProductionSchedule\u0012*\n\u000fchild_lock_mode\u0018\u0007 \u0001(\u000e2\u0011.OptionalSwitcher\u00123\n\u0012extra_meals_notify\u0018\b \u0001(\u000b2\u0017.ExtraMealsNotifyConfig\u0012-\n\u0012grain_compensation\u0018\t \u0001(\u000e2\u0011.OptionalSwitcher\u00121\n\u0016grain_stacking_up_mode\u0018\n \u0001(\u000e2\u0011.OptionalSwitcher\u0012\u001a\n\u0012quiet_mode_enabled\u0018\u000b \u0001(\b\u0012\u0013\n\u000bgrain_block\u0018\f \u0001(\b\u0012\u0012\n\ngrain_lack\u0018\r \u0001(\b\u0012\u001c\n\u0014food_bowl_not_placed\u0018\u000e \u0001(\b\u0012!\n\u0019food_bowl_abnormal_placed\u0018\u000f \u0001(\b\u0012\u001d\n\u0015food_bowl_stacking_up\u0018\u0010 \u0001(\b\u0012\u001a\n\u0012food_bowl_overload\u0018\u0011 \u0001(\b\u0012\u001f\n\u0017weighing_sensor_failure\u0018\u0012 \u0001(\b\u0012\u0017\n\u000fempty_food_bowl\u0018\u0013 \u0001(\b\u0012\u001a\n\u0012drying_box_expired\u0018\u0014 \u0001(\b\u001a3\n\u0004List\u0012+\n\u0004list\u0018\u0001 \u0003(\u000b2\u0016.PetHiiggeFeederStatusB\u0005\u0092?\u0002\u0018\u0004\"j\n\u0012FeederLedQuietMode\u0012\u000e\n\u0006enable\u0018\u0001 \u0002(\b\u0012\u0014\n\ftimed_enable\u0018\u0002 \u0001(\b\u0012\u0017\n\u000fstart_timestamp\u0018\u0003 \u0001(\u0004\u0012\u0015\n\rend_timestamp\u0018\u0004 \u0001(\u0004\"F\n\tDryingBox\u0012 \n\u0011total_life_period\u0018\u0001 \u0002(\rB\u0005\u0092?\u00028\u0010\u0012\u0017\n\u000fstart_timestamp\u0018\u0002 \u0002(\u0004\",\n\u000eFoodBowlWeight\u0012\u001a\n\u000bfood_weight\u0018\u0001 \u0002(\rB\u0005\u0092?\u00028\u0010\",\n\u0014FeederPetColorConfig\u0012\u0014\n\u0005color\u0018\u0001 \u0002(\rB\u0005\u0092?\u00028\b\"*\n\u000bRemoteGrain\u0012\u001b\n\fgrain_number\u0018\u0001 \u0002(\rB\u0005\u0092?\u00028\b\"\u00ab\u0003\n\u0016FoodProductionSchedule\u0012\u0011\n\ttimestamp\u0018\u0001 \u0002(\u0004\u0012;\n\rschedule_type\u0018\u0002 \u0002(\u000e2$.FoodProductionSchedule.ScheduleType\u0012\u000e\n\u0006enable\u0018\u0003 \u0002(\b\u0012?\n\u000fplan_grain_list\u0018\u0004 \u0001(\u000b2&.FoodProductionSchedule.PlanGrain.List\u001a\u008d\u0001\n\tPlanGrain\u0012\n\n\u0002on\u0018\u0001 \u0002(\b\u0012\u0017\n\u000fstart_timestamp\u0018\u0002 \u0002(\u0004\u0012\u001b\n\fgrain_number\u0018\u0003 \u0001(\rB\u0005\u0092?\u00028\b\u001a>\n\u0004List\u00126\n\u0004list\u0018\u0001 \u0003(\u000b2!.FoodProductionSchedule.PlanGrainB\u0005\u0092?\u0002\u0018\u0004\"`\n\fScheduleType\u0012\u0014\n\u0010SCHEDULE_TYPE_AI\u0010\u0001\u0012\u0019\n\u0015SCHEDULE_TYPE_SCIENCE\u0010\u0002\u0012\u001f\n\u001bSCHEDULE_TYPE_CUSTOMIZATION\u0010\u0003\"D\n\u0016ExtraMealsNotifyConfig\u0012\u000e\n\u0006enable\u0018\u0001 \u0002(\b\u0012\u001a\n\u000bvacant_time\u0018\u0002 \u0002(\rB\u0005\u0092?\u00028\b\"\u00af\u0001\n\u0011RemoteGrainStatus\u00126\n\u0013remote_grain_status\u0018\u0001 \u0002(\u000e2\u0019.RemoteGrainStatus.Status\"b\n\u0006Status\u0012\u001c\n\u0018REMOTE_GRAIN_STATUS_IDLE\u0010\u0001\u0012\u001c\n\u0018REMOTE_GRAIN_STATUS_BUSY\u0010\u0002\u0012\u001c\n\u0018REMOTE_GRAIN_STATUS_DONE\u0010\u0003BG\n&com.mai70.smart.protobuf.hiigge.feederB\u001bPetHiiggeFeederStatusProtosP\u0001"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
            PetHiiggeFeederStatusProtos.setDescriptor(fileDescriptor);
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Nanopb.getDescriptor(), CommonProtos.getDescriptor(), SystemProtos.getDescriptor()}, assigner);
      internal_static_PetHiiggeFeederStatus_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      String[] fieldNames = new String[]{"Timestamp", "Battery", "FeederLedQuietMode", "DryingBox", "FoodBowlWeight", "FeederPetColor", "FoodProductionSchedule", "ChildLockMode", "ExtraMealsNotify", "GrainCompensation", "GrainStackingUpMode", "QuietModeEnabled", "GrainBlock", "GrainLack", "FoodBowlNotPlaced", "FoodBowlAbnormalPlaced", "FoodBowlStackingUp", "FoodBowlOverload", "WeighingSensorFailure", "EmptyFoodBowl", "DryingBoxExpired"};
      internal_static_PetHiiggeFeederStatus_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PetHiiggeFeederStatus_descriptor, fieldNames);
      internal_static_PetHiiggeFeederStatus_List_descriptor = (Descriptors.Descriptor)internal_static_PetHiiggeFeederStatus_descriptor.getNestedTypes().get(0);
      fieldNames = new String[]{"List"};
      internal_static_PetHiiggeFeederStatus_List_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PetHiiggeFeederStatus_List_descriptor, fieldNames);
      internal_static_FeederLedQuietMode_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      fieldNames = new String[]{"Enable", "TimedEnable", "StartTimestamp", "EndTimestamp"};
      internal_static_FeederLedQuietMode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_FeederLedQuietMode_descriptor, fieldNames);
      internal_static_DryingBox_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
      fieldNames = new String[]{"TotalLifePeriod", "StartTimestamp"};
      internal_static_DryingBox_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_DryingBox_descriptor, fieldNames);
      internal_static_FoodBowlWeight_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
      fieldNames = new String[]{"FoodWeight"};
      internal_static_FoodBowlWeight_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_FoodBowlWeight_descriptor, fieldNames);
      internal_static_FeederPetColorConfig_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(4);
      fieldNames = new String[]{"Color"};
      internal_static_FeederPetColorConfig_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_FeederPetColorConfig_descriptor, fieldNames);
      internal_static_RemoteGrain_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(5);
      fieldNames = new String[]{"GrainNumber"};
      internal_static_RemoteGrain_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RemoteGrain_descriptor, fieldNames);
      internal_static_FoodProductionSchedule_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(6);
      fieldNames = new String[]{"Timestamp", "ScheduleType", "Enable", "PlanGrainList"};
      internal_static_FoodProductionSchedule_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_FoodProductionSchedule_descriptor, fieldNames);
      internal_static_FoodProductionSchedule_PlanGrain_descriptor = (Descriptors.Descriptor)internal_static_FoodProductionSchedule_descriptor.getNestedTypes().get(0);
      fieldNames = new String[]{"On", "StartTimestamp", "GrainNumber"};
      internal_static_FoodProductionSchedule_PlanGrain_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_FoodProductionSchedule_PlanGrain_descriptor, fieldNames);
      internal_static_FoodProductionSchedule_PlanGrain_List_descriptor = (Descriptors.Descriptor)internal_static_FoodProductionSchedule_PlanGrain_descriptor.getNestedTypes().get(0);
      fieldNames = new String[]{"List"};
      internal_static_FoodProductionSchedule_PlanGrain_List_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_FoodProductionSchedule_PlanGrain_List_descriptor, fieldNames);
      internal_static_ExtraMealsNotifyConfig_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(7);
      fieldNames = new String[]{"Enable", "VacantTime"};
      internal_static_ExtraMealsNotifyConfig_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_ExtraMealsNotifyConfig_descriptor, fieldNames);
      internal_static_RemoteGrainStatus_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(8);
      fieldNames = new String[]{"RemoteGrainStatus"};
      internal_static_RemoteGrainStatus_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RemoteGrainStatus_descriptor, fieldNames);
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(Nanopb.nanopb);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
      Nanopb.getDescriptor();
      CommonProtos.getDescriptor();
      SystemProtos.getDescriptor();
   }
}
