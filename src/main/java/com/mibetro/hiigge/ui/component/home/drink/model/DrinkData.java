/*
 * Carries drinking statistics and TDS readings for display, plus a list of PetDrink records. Every
 * field is a nullable wrapper set independently through its setter. Three getters (total
 * frequency, average frequency and average duration) turn null into 0. Every other getter returns
 * the stored value, including null, so callers must check before unboxing.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

import com.mibetro.hiigge.data.local.PetDrink;

import java.util.List;

public class DrinkData {

    /**
     * These TDS values and todayStatus are returned as stored and may be null.
     */
    private Integer nowTDS;
    private Integer lastTDS;
    private Integer maxTDS;
    private Integer minTDS;
    private Integer todayStatus;

    // 总喝水次数
    private Integer allDrinkingFrequency;

    // 平均喝水次数
    private Integer averageDrinkingFrequency;

    // 平均喝水时长
    private Float averageDrinkingDuration;

    // 总喝水次数 对比上次
    private Integer allFrequencyCompareWithLast;

    // 平均喝水次数 对比上次
    private Integer averageFrequencyCompareWithLast;

    // 平均喝水时长 对比上次
    private Double averageDrinkingDurationCompareWithLast;

    /**
     * historyAvgFrequency has no null default in its getter.
     */
    private Integer historyAvgFrequency;

    private List<PetDrink> onePartDataList;

    public Integer getAllDrinkingFrequency() {
        // The ternary mixes Integer with int, so a stored value is unboxed and null becomes 0
        // instead of an exception.
        return allDrinkingFrequency == null ? 0 : allDrinkingFrequency;
    }

    public Float getAverageDrinkingDuration() {
        // Float against int 0 promotes to float, so null yields 0.0f and a stored value comes back
        // unchanged.
        return averageDrinkingDuration == null ? 0 : averageDrinkingDuration;
    }

    public Integer getAverageDrinkingFrequency() {
        return averageDrinkingFrequency == null ? 0 : averageDrinkingFrequency;
    }

    /**
     * No null default here, unlike the total and average getters; unboxing a null result throws
     * NullPointerException.
     */
    public Integer getAllFrequencyCompareWithLast() {
        return allFrequencyCompareWithLast;
    }

    /**
     * As with the other comparison getters, the Double may be null.
     */
    public Double getAverageDrinkingDurationCompareWithLast() {
        return averageDrinkingDurationCompareWithLast;
    }

    public Integer getAverageFrequencyCompareWithLast() {
        return averageFrequencyCompareWithLast;
    }

    public Integer getHistoryAvgFrequency() {
        return historyAvgFrequency;
    }

    public Integer getLastTDS() {
        return lastTDS;
    }

    public Integer getMaxTDS() {
        return maxTDS;
    }

    public Integer getMinTDS() {
        return minTDS;
    }

    public Integer getNowTDS() {
        return nowTDS;
    }

    /**
     * Returns the list held in onePartDataList itself, so changes made through it are visible
     * here.
     */
    public List<PetDrink> getOneDayDataList() {
        return onePartDataList;
    }

    public Integer getTodayStatus() {
        return todayStatus;
    }

    public void setAllDrinkingFrequency(Integer allDrinkingFrequency) {
        this.allDrinkingFrequency = allDrinkingFrequency;
    }

    public void setAllFrequencyCompareWithLast(Integer allFrequencyCompareWithLast) {
        this.allFrequencyCompareWithLast = allFrequencyCompareWithLast;
    }

    public void setAverageDrinkingDuration(Float averageDrinkingDuration) {
        this.averageDrinkingDuration = averageDrinkingDuration;
    }

    public void setAverageDrinkingDurationCompareWithLast(Double averageDrinkingDurationCompareWithLast) {
        this.averageDrinkingDurationCompareWithLast = averageDrinkingDurationCompareWithLast;
    }

    public void setAverageDrinkingFrequency(Integer averageDrinkingFrequency) {
        this.averageDrinkingFrequency = averageDrinkingFrequency;
    }

    public void setAverageFrequencyCompareWithLast(Integer averageFrequencyCompareWithLast) {
        this.averageFrequencyCompareWithLast = averageFrequencyCompareWithLast;
    }

    public void setHistoryAvgFrequency(Integer historyAvgFrequency) {
        this.historyAvgFrequency = historyAvgFrequency;
    }

    public void setLastTDS(Integer lastTDS) {
        this.lastTDS = lastTDS;
    }

    public void setMaxTDS(Integer maxTDS) {
        this.maxTDS = maxTDS;
    }

    public void setMinTDS(Integer minTDS) {
        this.minTDS = minTDS;
    }

    public void setNowTDS(Integer nowTDS) {
        this.nowTDS = nowTDS;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setOneDayDataList(List<PetDrink> onePartDataList) {
        this.onePartDataList = onePartDataList;
    }

    public void setTodayStatus(Integer todayStatus) {
        this.todayStatus = todayStatus;
    }
}
