/*
 * Declares the read-only accessors shared by the PetDrinkingFountainStatus message and its
 * builder, so callers can inspect either without building; every field has a has and get pair, and
 * each message-typed field adds an OrBuilder getter.
 */
package com.evvivo.smart.protobuf.hiigge.pi3501;

import com.google.protobuf.MessageOrBuilder;
import com.evvivo.smart.protobuf.CommonProtos;
import com.evvivo.smart.protobuf.SystemProtos;

public interface PetDrinkingFountainStatusOrBuilder extends MessageOrBuilder {

	/**
	 * Check the has method first: for an unset field the get method yields the field's default,
	 * which looks like a real value.
	 */
	boolean hasTimestamp();
	long getTimestamp();

	boolean hasBattery();

	SystemProtos.DeviceStatus getBattery();

	/**
	 * On a builder this can return the nested builder's view, so reading does not force the nested
	 * message to be built.
	 */
	SystemProtos.DeviceStatusOrBuilder getBatteryOrBuilder();
	boolean hasQuietMode();

	SystemProtos.QuietMode getQuietMode();

	SystemProtos.QuietModeOrBuilder getQuietModeOrBuilder();
	boolean hasDrainageMode();

	DrainageMode getDrainageMode();

	DrainageModeOrBuilder getDrainageModeOrBuilder();

	boolean hasFilterElement();

	FilterElement getFilterElement();

	FilterElementOrBuilder getFilterElementOrBuilder();
	boolean hasWaterQuality();

	WaterQuality getWaterQuality();

	WaterQualityOrBuilder getWaterQualityOrBuilder();
	boolean hasWaterQualityAbnormal();
	boolean getWaterQualityAbnormal();
	boolean hasFilterExpired();
	boolean getFilterExpired();
	boolean hasWaterVolumeLow();
	boolean getWaterVolumeLow();
	boolean hasQuietModeEnabled();
	boolean getQuietModeEnabled();
	boolean hasScourMode();

	/**
	 * The three switch-style modes share the OptionalSwitcher enum from CommonProtos.
	 */
	CommonProtos.OptionalSwitcher getScourMode();
	boolean hasChildLockMode();

	CommonProtos.OptionalSwitcher getChildLockMode();
	boolean hasLongEnduranceMode();

	CommonProtos.OptionalSwitcher getLongEnduranceMode();
	boolean hasDrainageGear();

	DrainageGear getDrainageGear();

	DrainageGearOrBuilder getDrainageGearOrBuilder();
	boolean hasWaterPumpBlock();
	boolean getWaterPumpBlock();
	boolean hasPetColor();

	PetColorConfig getPetColor();

	PetColorConfigOrBuilder getPetColorOrBuilder();
	boolean hasLedQuiet();

	LedQuietMode getLedQuiet();

	LedQuietModeOrBuilder getLedQuietOrBuilder();
	boolean hasLedQuietEnabled();
	boolean getLedQuietEnabled();
}
