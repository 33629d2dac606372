/*
 * Holds one calendar day as a Joda LocalDate with three boolean flags for the current, future and
 * selected states. Every field is public and is also reached through plain getters and setters
 * that do no checks.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

import org.joda.time.LocalDate;

public class MonthCalendarModel {

  public LocalDate localDate;

  //    今天
  public boolean isCurrent;
  //    在未来
  public boolean isFuture;
  //    被选中的那天
  public boolean isSelected;

  public MonthCalendarModel(LocalDate localDate) {
    this.localDate = localDate;
  }

  /**
   * The no-argument constructor leaves localDate null and every flag false until the setters run.
   */
  public MonthCalendarModel() {

  }

  public LocalDate getLocalDate() {
    return localDate;
  }

  public boolean isCurrent() {
    return isCurrent;
  }

  public boolean isFuture() {
    return isFuture;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setCurrent(boolean current) {
    isCurrent = current;
  }

  public void setFuture(boolean future) {
    isFuture = future;
  }

  public void setLocalDate(LocalDate localDate) {
    this.localDate = localDate;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
