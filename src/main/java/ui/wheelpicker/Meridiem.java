/*
 * AM or PM half of the day for the wheel picker's time fields.
 */
package ui.wheelpicker;

public enum Meridiem{
    AM,PM
}
