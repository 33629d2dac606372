/*
 * Holds a nested result tree. It is a list of ValidMarkList, and each one pairs an int summaryType
 * with a DailyMark. The DailyMark's MonthlyMarkList entries each give a year, a month and a list
 * of Integer values. Every class is a plain field holder whose setters store the given reference
 * as is, so unset lists and objects are null.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

import java.util.List;

public class ValidResultList {
  private List<ValidMarkList> validMarkList;

  public List<ValidMarkList> getValidMarkList() {
    return validMarkList;
  }

  public void setValidMarkList(List<ValidMarkList> validMarkList) {
    this.validMarkList = validMarkList;
  }

  public static class ValidMarkList {
    private int summaryType;
    private DailyMark dailyMark;

    public DailyMark getDailyMark() {
      return dailyMark;
    }

    public int getSummaryType() {
      return summaryType;
    }

    public void setDailyMark(DailyMark dailyMark) {
      this.dailyMark = dailyMark;
    }

    public void setSummaryType(int summaryType) {
      this.summaryType = summaryType;
    }
  }

  public static class DailyMark {
    private List<MonthlyMarkList> monthlyMarkList;

    public List<MonthlyMarkList> getMonthlyMarkList() {
      return monthlyMarkList;
    }

    public void setMonthlyMarkList(List<MonthlyMarkList> monthlyMarkList) {
      this.monthlyMarkList = monthlyMarkList;
    }
  }

  public static class MonthlyMarkList {
    /**
     * A plain int. Nothing here checks its range or whether months count from zero or one.
     */
    private int month;
    /**
     * A list of boxed Integers, so elements may be null, and no length is enforced here.
     */
    private List<Integer> validList;
    private int year;

    public int getMonth() {
      return month;
    }

    public List<Integer> getValidList() {
      return validList;
    }

    public int getYear() {
      return year;
    }

    public void setMonth(int month) {
      this.month = month;
    }

    public void setValidList(List<Integer> validList) {
      this.validList = validList;
    }

    public void setYear(int year) {
      this.year = year;
    }
  }
}
