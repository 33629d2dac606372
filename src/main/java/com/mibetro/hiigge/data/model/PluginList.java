/*
 * Groups Plugin descriptions by category name and keeps the order in which categories were added.
 * addPlugin records the category in categoryList and stores its list in pluginMap. getPluginList
 * walks categoryList in that order and joins each stored list into a new one. Each Plugin holds a
 * type and module, from which getDeviceType builds a DeviceType, plus a description, a channel and
 * optional per-device overwrite-support pairs.
 */
package com.mibetro.hiigge.data.model;

import android.util.Pair;

import com.mibetro.midrive.base.model.DeviceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginList {
    private List<String> categoryList = new ArrayList<>();
    private Map<String, List<Plugin>> pluginMap = new HashMap<>();

    /**
     * Adding the same category twice lists it twice but keeps only the newer list, so
     * getPluginList then includes that list twice.
     */
    public void addPlugin(String category, List<Plugin> pluginList) {
        this.categoryList.add(category);
        this.pluginMap.put(category, pluginList);
    }

    /**
     * Each stored list must be non-null, since addAll is called on it.
     */
    public List<Plugin> getPluginList() {
        List<Plugin> pluginList = new ArrayList<>();
        for (String category : categoryList) {
            pluginList.addAll(pluginMap.get(category));
        }
        return pluginList;
    }

    /**
     * Returns null for a category that was never added.
     */
    public List<Plugin> getPluginListByCategory(String category) {
        return pluginMap.get(category);
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<String> getCategoryList() {
        return categoryList;
    }

    public static class Plugin {
        Integer type;
        Integer module;
        String description;
        Long channel;
        List<Pair<DeviceType, List<Long>>> overWriteSupportList;

        /**
         * Creates the list on first use, and getOverWriteSupportList returns null until then.
         */
        public void addOverWriteSupport(Pair<DeviceType, List<Long>> overWriteSupport) {
            if (overWriteSupportList == null) {
                overWriteSupportList = new ArrayList<>();
            }
            overWriteSupportList.add(overWriteSupport);
        }

        /**
         * Builds a new DeviceType on every call from the current type and module.
         */
        public DeviceType getDeviceType() {
            DeviceType deviceType = new DeviceType();
            deviceType.setType(type);
            deviceType.setModule(module);
            return deviceType;
        }

        public Long getChannel() {
            return channel;
        }

        public String getDescription() {
            return description;
        }

        public Integer getModule() {
            return module;
        }

        public List<Pair<DeviceType, List<Long>>> getOverWriteSupportList() {
            return overWriteSupportList;
        }

        public Integer getType() {
            return type;
        }

        public void setChannel(Long channel) {
            this.channel = channel;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setModule(Integer module) {
            this.module = module;
        }

        public void setOverWriteSupportList(List<Pair<DeviceType, List<Long>>> overWriteSupportList) {
            this.overWriteSupportList = overWriteSupportList;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
