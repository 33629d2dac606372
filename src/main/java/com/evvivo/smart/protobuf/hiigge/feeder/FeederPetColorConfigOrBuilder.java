/*
 * Read access to color and its has-bit, shared by message and Builder.
 */
package com.evvivo.smart.protobuf.hiigge.feeder;

import com.google.protobuf.MessageOrBuilder;

public interface FeederPetColorConfigOrBuilder extends MessageOrBuilder {
    int getColor();

    boolean hasColor();
}
