/*
 * Clock style for the wheel picker: 24-hour, or 12-hour with AM/PM.
 */
package ui.wheelpicker;

public enum TimeFormat{
    HOUR_24,AM_PM
}
