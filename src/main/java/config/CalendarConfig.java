package config;

import style.CalendarStyle;

/**
 * The calendar settings that app.chart.CalendarAttrParsers parses from a calendar view's attributes,
 * usable by both the drink and the feed calendars.
 */
public class CalendarConfig extends CalendarStyle {
}
