/*
 * Read access to ExtraMealsNotifyConfig values and presence bits, shared by the message and its
 * builder.
 */
package com.evvivo.smart.protobuf.hiigge.feeder;

import com.google.protobuf.MessageOrBuilder;

public interface ExtraMealsNotifyConfigOrBuilder extends MessageOrBuilder {
    boolean getEnable();

    int getVacantTime();

    boolean hasEnable();

    boolean hasVacantTime();
}
