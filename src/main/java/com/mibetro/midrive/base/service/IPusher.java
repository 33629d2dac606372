/*
 * Abstract push-service contract covering a device token, alias operations keyed by prefix and
 * alias, plain and weighted tag operations, and enable or disable. Apart from getDeviceToken,
 * every method returns void and reports through a callback.
 */
package com.mibetro.midrive.base.service;

import java.util.Hashtable;

public abstract class IPusher {
    public abstract String getDeviceToken();

    public abstract void getTags(common.Lambda tagListener);

    public abstract void getWeightedTags(common.Lambda tagListener);

    public abstract void setAlias(String prefix, String alias, common.Lambda aliasResultListener);

    public abstract void addAlias(String prefix, String alias, common.Lambda aliasResultListener);

    public abstract void deleteAlias(String prefix, String alias, common.Lambda aliasResultListener);

    public abstract void addTags(common.Consumer tagResultListener, String... tags);

    public abstract void deleteTags(common.Consumer tagResultListener, String... tags);

    /**
     * Maps each tag to an integer weight; Hashtable rejects null keys and values, so neither can
     * be passed.
     */
    public abstract void addWeightedTags(common.Consumer tagResultListener, Hashtable<String, Integer> weightedTags);

    /**
     * Deletion takes plain tag names with no weights.
     */
    public abstract void deleteWeightedTags(common.Consumer tagResultListener, String... tags);

    public abstract void enable(common.PushEnableCallback pushEnable);

    public abstract void disable(common.PushEnableCallback pushEnable);
}
