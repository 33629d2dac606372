/*
 * Adapts a Kotlin one-argument function into a java.util UnaryOperator. Each SettingItem passed to
 * apply is handed, with that function, to DeviceTypeInfo$fillSettingDetail$1.applyCopyAction, and
 * its result is returned. andThen and compose go to the Function$_CC default helpers.
 */
package com.mibetro.hiigge.device.data.model;

import com.mibetro.hiigge.base.data.model.SettingItem;

import j$.util.function.Function$_CC;

import java.util.function.Function;
import java.util.function.UnaryOperator;

import kotlin.jvm.functions.Function1;

public final class SettingDetailFunction implements UnaryOperator {
    public final Function1 settingDetail;

    public SettingDetailFunction(Function1 settingDetail) {
        this.settingDetail = settingDetail;
    }

    @Override
    public final Object apply(Object object) {
        // Throws ClassCastException if the argument is not a SettingItem.
        return DeviceTypeInfo$fillSettingDetail$1.applyCopyAction(this.settingDetail, (SettingItem) object);
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
