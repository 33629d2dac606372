/*
 * Holds a nested data tree. The outer list contains ThirtyDaysData items, and each item has a
 * start timestamp, an int valid value and a list of OneDayData. Each OneDayData carries an end
 * timestamp and a drinking frequency for its part. The classes only store and return what the
 * setters give them, with no checks, so any list or value stays null or zero until it is set.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

import java.util.List;

public class ThirtyDaysDataList {
        public List<ThirtyDaysData> getThirtyDaysDataList() {
            return thirtyDaysDataList;
        }

        /**
         * Stays null until setThirtyDaysDataList is called. The getter returns this same
         * reference, so a caller that changes that list changes the stored data.
         */
        private List<ThirtyDaysData> thirtyDaysDataList;

        public void setThirtyDaysDataList(List<ThirtyDaysData> thirtyDaysDataList) {
            this.thirtyDaysDataList = thirtyDaysDataList;
        }

        public static class OneDayData {
            public long getEndTs() {
                return endTs;
            }

            public void setEndTs(long endTs) {
                this.endTs = endTs;
            }

            public int getThisPartDrinkingFrequency() {
                return thisPartDrinkingFrequency;
            }

            public void setThisPartDrinkingFrequency(int thisPartDrinkingFrequency) {
                this.thisPartDrinkingFrequency = thisPartDrinkingFrequency;
            }

            private long endTs;
            private int thisPartDrinkingFrequency;
        }

        public static class  ThirtyDaysData{
            private long startTs;
            /**
             * Kept as an int rather than a boolean, and nothing here limits it to particular
             * values.
             */
            private int valid;
            private List<OneDayData> oneDayDataList;

            public long getStartTs() {
                return startTs;
            }

            public void setStartTs(long startTs) {
                this.startTs = startTs;
            }

            public int getValid() {
                return valid;
            }

            public void setValid(int valid) {
                this.valid = valid;
            }

            public List<OneDayData> getOneDayDataList() {
                return oneDayDataList;
            }

            public void setOneDayDataList(List<OneDayData> oneDayDataList) {
                this.oneDayDataList = oneDayDataList;
            }
        }

    }
