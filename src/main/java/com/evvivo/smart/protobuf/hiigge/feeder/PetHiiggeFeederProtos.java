package com.evvivo.smart.protobuf.hiigge.feeder;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.evvivo.smart.protobuf.CommonProtos;
import com.evvivo.smart.protobuf.EventProtos;
import com.evvivo.smart.protobuf.Nanopb;

/**
 * Descriptor holder for {@code smart_pet_feeder.proto}.
 */
public final class PetHiiggeFeederProtos {

    private static Descriptors.FileDescriptor descriptor;

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }


    private PetHiiggeFeederProtos() {
    }

    static final Descriptors.Descriptor internal_static_PetHiiggeFeeder_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_PetHiiggeFeeder_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static void setDescriptor(Descriptors.FileDescriptor descriptor) {
        PetHiiggeFeederProtos.descriptor = descriptor;
    }


    static {
        String[] descriptorData = {"\n\u0016smart_pet_feeder.proto\u001a\fnanopb.proto\u001a\u0012smart_common.proto\u001a\u0011smart_event.proto\u001a\u001dsmart_pet_feeder_status.proto\"\u00de\f\n\u000fPetHiiggeFeeder\u0012\u0017\n\u0005event\u0018\u0001 \u0001(\u000b2\u0006.EventH\u0000\u0012!\n\nevent_list\u0018\u0002 \u0001(\u000b2\u000b.Event.ListH\u0000\u0012:\n\u0018pet_hiigge_feeder_status\u0018\u0003 \u0001(\u000b2\u0016.PetHiiggeFeederStatusH\u0000\u0012D\n\u001dpet_hiigge_feeder_status_list\u0018\u0010 \u0001(\u000b2\u001b.PetHiiggeFeederStatus.ListH\u0000\u00124\n\u0015feeder_led_quiet_mode\u0018\u0004 \u0001(\u000b2\u0013.FeederLedQuietModeH\u0000\u0012 \n\ndrying_box\u0018\u0005 \u0001(\u000b2\n.DryingBoxH\u0000\u0012,\n\u000fchild_lock_mode\u0018\u0006 \u0001(\u000e2\u0011.OptionalSwitcherH\u0000\u0012$\n\fremote_grain\u0018\u0007 \u0001(\u000b2\f.RemoteGrainH\u0000\u00125\n\u0012extra_meals_notify\u0018\b \u0001(\u000b2\u0017.ExtraMealsNotifyConfigH\u0000\u0012/\n\u0012grain_compensation\u0018\t \u0001(\u000e2\u0011.OptionalSwitcherH\u0000\u0012;\n\u0018food_production_schedule\u0018\n \u0001(\u000b2\u0017.FoodProductionScheduleH\u0000\u00121\n\u0010feeder_pet_color\u0018\u000b \u0001(\u000b2\u0015.FeederPetColorConfigH\u0000\u00123\n\u0016grain_stacking_up_mode\u0018\f \u0001(\u000e2\u0011.OptionalSwitcherH\u0000\"¨\u0005\n\u0011PetHiiggeFeederID\u0012\"\n\u001eREPORT_PET_HIIGGE_FEEDER_EVENT\u0010\u0001\u0012#\n\u001fREPORT_PET_HIIGGE_FEEDER_EVENTS\u0010\u0002\u0012#\n\u001fREPORT_PET_HIIGGE_FEEDER_STATUS\u0010\u0003\u0012%\n!REPORT_PET_HIIGGE_FEEDER_STATUSES\u0010\u0010\u0012 \n\u001cGET_PET_HIIGGE_FEEDER_STATUS\u0010\u0004\u0012\u001a\n\u0016SET_EXTRA_MEALS_NOTIFY\u0010\u0005\u0012\u001a\n\u0016GET_EXTRA_MEALS_NOTIFY\u0010\u0006\u0012\u0011\n\rSET_LED_QUIET\u0010\u0007\u0012\u0011\n\rGET_LED_QUIET\u0010\b\u0012\u0017\n\u0013SET_CHILD_LOCK_MODE\u0010\t\u0012\u0017\n\u0013GET_CHILD_LOCK_MODE\u0010\n\u0012\u0012\n\u000eSET_DRYING_BOX\u0010\u000b\u0012\u0012\n\u000eGET_DRYING_BOX\u0010\f\u0012\u0016\n\u0012START_REMOTE_GRAIN\u0010\r\u0012\u001b\n\u0017GET_REMOTE_GRAIN_STATUS\u0010\u000e\u0012\u001c\n\u0018START_CALIBRATION_WEIGHT\u0010\u000f\u0012\u0011\n\rSET_PET_COLOR\u0010\u0011\u0012\u0011\n\rGET_PET_COLOR\u0010\u0012\u0012\u001a\n\u0016SET_GRAIN_COMPENSATION\u0010\u0013\u0012\u001a\n\u0016GET_GRAIN_COMPENSATION\u0010\u0014\u0012\u0012\n\u000eSET_PLAN_GRAIN\u0010\u0015\u0012\u001f\n\u001bSET_EMPTY_FOOD_BOWL_REMOVED\u0010\u0016\u0012\u001e\n\u001aSET_GRAIN_STACKING_UP_MODE\u0010\u0017\u0012\u001e\n\u001aGET_GRAIN_STACKING_UP_MODE\u0010\u0018\"j\n\u0007EventID\u0012\u0016\n\u0012EXTRA_MEALS_NOTIFY\u0010\u0001\u0012\u0010\n\fPET_APPROACH\u0010\u0002\u0012\u000e\n\nGRAIN_DATA\u0010\u0003\u0012\u0013\n\u000fRENEW_CARTRIDGE\u0010\u0004\u0012\u0010\n\fFEEDING_DATA\u0010\u0005\"±\u0001\n\nPropertyID\u0012\u0015\n\u0011CURRENT_TIMESTAMP\u0010\u0001\u0012\u0013\n\u000fSTART_TIMESTAMP\u0010\u0002\u0012\u0011\n\rEND_TIMESTAMP\u0010\u0003\u0012\u000b\n\u0007USER_ID\u0010\u0004\u0012\u000e\n\nGRAIN_TYPE\u0010\u0005\u0012\u0010\n\fGRAIN_NUMBER\u0010\u0006\u0012\u0010\n\fGRAIN_WEIGHT\u0010\u0007\u0012\u0010\n\fGRAIN_RESULT\u0010\b\u0012\u0011\n\rAPPROACH_TIME\u0010\tB\t\n\u0007payload*k\n\u0016EquipmentGrainDataType\u0012\u0012\n\u000eKEY_GRAIN_TYPE\u0010\u0001\u0012\u0013\n\u000fPLAN_GRAIN_TYPE\u0010\u0002\u0012\u0015\n\u0011REMOTE_GRAIN_TYPE\u0010\u0003\u0012\u0011\n\rAI_GRAIN_TYPE\u0010\u0004*§\u0001\n\u0014EquipmentGrainResult\u0012\u0017\n\u0013GRAIN_RESULT_NORMAL\u0010\u0001\u0012\u0016\n\u0012GRAIN_RESULT_BLOCK\u0010\u0002\u0012\u0015\n\u0011GRAIN_RESULT_LACK\u0010\u0003\u0012\u001c\n\u0018GRAIN_RESULT_STACKING_UP\u0010\u0004\u0012\u0014\n\u0010GRAIN_RESULT_OTA\u0010\u0005\u0012\u0013\n\u000fGRAIN_RESULT_AI\u0010\u0006BA\n&com.mai70.smart.protobuf.hiigge.feederB\u0015PetHiiggeFeederProtosP\u0001"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                PetHiiggeFeederProtos.setDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Nanopb.getDescriptor(), CommonProtos.getDescriptor(), EventProtos.getDescriptor(), PetHiiggeFeederStatusProtos.getDescriptor()}, assigner);
        internal_static_PetHiiggeFeeder_descriptor = getDescriptor().getMessageTypes().get(0);
        String[] internal_static_PetHiiggeFeeder_fieldAccessorTableData = {"Event", "EventList", "PetHiiggeFeederStatus", "PetHiiggeFeederStatusList", "FeederLedQuietMode", "DryingBox", "ChildLockMode", "RemoteGrain", "ExtraMealsNotify", "GrainCompensation", "FoodProductionSchedule", "FeederPetColor", "GrainStackingUpMode", "Payload"};
        internal_static_PetHiiggeFeeder_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_PetHiiggeFeeder_descriptor, internal_static_PetHiiggeFeeder_fieldAccessorTableData);


        Nanopb.getDescriptor();
        CommonProtos.getDescriptor();
        EventProtos.getDescriptor();
        PetHiiggeFeederStatusProtos.getDescriptor();
    }

}
