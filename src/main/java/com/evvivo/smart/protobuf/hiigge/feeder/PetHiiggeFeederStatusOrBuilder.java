package com.evvivo.smart.protobuf.hiigge.feeder;

import com.google.protobuf.MessageOrBuilder;
import com.evvivo.smart.protobuf.CommonProtos;
import com.evvivo.smart.protobuf.SystemProtos;

/**
 * Read-only view shared by the status message and its builder, so callers can inspect either one
 * without building. Every field here has a has-method because getX on an unset field returns the
 * type's default (false, 0 or an empty message), never null. Check hasX to tell an unset field
 * from one explicitly set to that default.
 */
public interface PetHiiggeFeederStatusOrBuilder
        extends MessageOrBuilder {

    /**
     * @return Whether the timestamp field is set.
     */
    boolean hasTimestamp();

    /**
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * <pre>
     *  勿扰模式
     * </pre>
     *
     * @return Whether the quietModeEnabled field is set.
     */
    boolean hasQuietModeEnabled();

    /**
     * <pre>
     *  勿扰模式
     * </pre>
     *
     * @return The quietModeEnabled.
     */
    boolean getQuietModeEnabled();

    /**
     * <pre>
     *  干燥盒
     * </pre>
     *
     * @return Whether the dryingBox field is set.
     */
    boolean hasDryingBox();

    /**
     * <pre>
     *  干燥盒
     * </pre>
     *
     * @return The dryingBox.
     */
    DryingBox getDryingBox();

    /**
     * <pre>
     *  干燥盒
     * </pre>
     */
    DryingBoxOrBuilder getDryingBoxOrBuilder();

    /**
     * @return Whether the grainBlock field is set.
     */
    boolean hasGrainBlock();

    /**
     * @return The grainBlock.
     */
    boolean getGrainBlock();

    /**
     * @return Whether the grainLack field is set.
     */
    boolean hasGrainLack();

    /**
     * @return The grainLack.
     */
    boolean getGrainLack();

    /**
     * <pre>
     *  儿童锁
     * </pre>
     *
     * @return Whether the childLockMode field is set.
     */
    boolean hasChildLockMode();

    /**
     * <pre>
     *  儿童锁
     * </pre>
     *
     * @return The childLockMode.
     */
    CommonProtos.OptionalSwitcher getChildLockMode();

    /**
     * <pre>
     *  重量传感器异常
     * </pre>
     *
     * @return Whether the weighingSensorFailure field is set.
     */
    boolean hasWeighingSensorFailure();

    /**
     * <pre>
     *  重量传感器异常
     * </pre>
     *
     * @return The weighingSensorFailure.
     */
    boolean getWeighingSensorFailure();

    /**
     * <pre>
     *  设备电池信息
     * </pre>
     *
     * @return Whether the battery field is set.
     */
    boolean hasBattery();

    /**
     * <pre>
     *  设备电池信息
     * </pre>
     *
     * @return The battery.
     */
    SystemProtos.DeviceStatus getBattery();

    /**
     * <pre>
     *  设备电池信息
     * </pre>
     */
    SystemProtos.DeviceStatusOrBuilder getBatteryOrBuilder();

    /**
     * <pre>
     *  补粮开关
     * </pre>
     *
     * @return Whether the grainCompensation field is set.
     */
    boolean hasGrainCompensation();

    /**
     * <pre>
     *  补粮开关
     * </pre>
     *
     * @return The grainCompensation.
     */
    CommonProtos.OptionalSwitcher getGrainCompensation();

    /**
     * <pre>
     *  空食盆提醒
     * </pre>
     *
     * @return Whether the emptyFoodBowl field is set.
     */
    boolean hasEmptyFoodBowl();

    /**
     * <pre>
     *  空食盆提醒
     * </pre>
     *
     * @return The emptyFoodBowl.
     */
    boolean getEmptyFoodBowl();

    /**
     * <pre>
     *  食盆重量
     * </pre>
     *
     * @return Whether the foodBowlWeight field is set.
     */
    boolean hasFoodBowlWeight();

    /**
     * <pre>
     *  食盆重量
     * </pre>
     *
     * @return The foodBowlWeight.
     */
    FoodBowlWeight getFoodBowlWeight();

    /**
     * <pre>
     *  食盆重量
     * </pre>
     */
    FoodBowlWeightOrBuilder getFoodBowlWeightOrBuilder();

    /**
     * @return Whether the foodBowlNotPlaced field is set.
     */
    boolean hasFoodBowlNotPlaced();

    /**
     * @return The foodBowlNotPlaced.
     */
    boolean getFoodBowlNotPlaced();

    /**
     * @return Whether the foodBowlStackingUp field is set.
     */
    boolean hasFoodBowlStackingUp();

    /**
     * @return The foodBowlStackingUp.
     */
    boolean getFoodBowlStackingUp();

    /**
     * @return Whether the foodBowlOverload field is set.
     */
    boolean hasFoodBowlOverload();

    /**
     * @return The foodBowlOverload.
     */
    boolean getFoodBowlOverload();

    /**
     * @return Whether the foodBowlAbnormalPlaced field is set.
     */
    boolean hasFoodBowlAbnormalPlaced();

    /**
     * @return The foodBowlAbnormalPlaced.
     */
    boolean getFoodBowlAbnormalPlaced();

    /**
     * @return Whether the extraMealsNotify field is set.
     */
    boolean hasExtraMealsNotify();

    /**
     * @return The extraMealsNotify.
     */
    ExtraMealsNotifyConfig getExtraMealsNotify();

    /**
     * Prefer this over getExtraMealsNotify when only reading from a builder. It can return the
     * nested builder in place, so no intermediate message is built. An unset field still yields a
     * default instance here, so test hasExtraMealsNotify first.
     */
    ExtraMealsNotifyConfigOrBuilder getExtraMealsNotifyOrBuilder();

    /**
     * @return Whether the feederLedQuietMode field is set.
     */
    boolean hasFeederLedQuietMode();

    /**
     * @return The feederLedQuietMode.
     */
    FeederLedQuietMode getFeederLedQuietMode();

    /**
     * On a builder, reading through this reflects edits already made to the nested LED quiet mode
     * builder. On a built message it is the same object getFeederLedQuietMode returns.
     */
    FeederLedQuietModeOrBuilder getFeederLedQuietModeOrBuilder();

    /**
     * <pre>
     *  干燥盒过期提醒
     * </pre>
     *
     * @return Whether the dryingBoxExpired field is set.
     */
    boolean hasDryingBoxExpired();

    /**
     * <pre>
     *  干燥盒过期提醒
     * </pre>
     *
     * @return The dryingBoxExpired.
     */
    boolean getDryingBoxExpired();

    /**
     * @return Whether the foodProductionSchedule field is set.
     */
    boolean hasFoodProductionSchedule();

    /**
     * @return The foodProductionSchedule.
     */
    FoodProductionSchedule getFoodProductionSchedule();

    /**
     * Read-only access to the schedule. Casting the result to a builder and changing it is not
     * part of this contract, and a plain message instance cannot be changed that way.
     */
    FoodProductionScheduleOrBuilder getFoodProductionScheduleOrBuilder();

    /**
     * @return Whether the feederPetColor field is set.
     */
    boolean hasFeederPetColor();

    /**
     * @return The feederPetColor.
     */
    FeederPetColorConfig getFeederPetColor();

    /**
     * Like the other OrBuilder getters, this is never null. An absent colour config reads as an
     * empty instance, so branch on hasFeederPetColor.
     */
    FeederPetColorConfigOrBuilder getFeederPetColorOrBuilder();

    /**
     * @return Whether the grainStackingUpMode field is set.
     */
    boolean hasGrainStackingUpMode();

    /**
     * @return The grainStackingUpMode.
     */
    CommonProtos.OptionalSwitcher getGrainStackingUpMode();
}
