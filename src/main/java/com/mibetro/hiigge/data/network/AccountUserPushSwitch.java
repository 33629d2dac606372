/*
 * Holds a user's three notification switches plus the user id, with JSON keys fixed by
 * SerializedName to the same names as the fields, so renaming a field keeps the wire format.
 */
package com.mibetro.hiigge.data.network;

import com.google.gson.annotations.SerializedName;

public class AccountUserPushSwitch {
    /**
     * Primitive fields default to false and 0, so a switch that was never set reads as off rather
     * than null.
     */
    @SerializedName("dontDisturbedSwitch")
    private boolean dontDisturbedSwitch;
    @SerializedName("likeSwitch")
    private boolean likeSwitch;
    @SerializedName("replySwitch")
    private boolean replySwitch;
    @SerializedName("userId")
    private int userId;

    public int getUserId() {
        return userId;
    }

    public boolean isDontDisturbedSwitch() {
        return dontDisturbedSwitch;
    }

    public boolean isLikeSwitch() {
        return likeSwitch;
    }

    public boolean isReplySwitch() {
        return replySwitch;
    }



    public void setDontDisturbedSwitch(boolean dontDisturbedSwitch) {
        this.dontDisturbedSwitch = dontDisturbedSwitch;
    }

    public void setLikeSwitch(boolean likeSwitch) {
        this.likeSwitch = likeSwitch;
    }

    public void setReplySwitch(boolean replySwitch) {
        this.replySwitch = replySwitch;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
