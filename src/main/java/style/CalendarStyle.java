package style;

import calendar.CalendarAttrs;

/**
 * The look of a feed calendar: the same settings as the drink calendars' CalendarAttrs.
 */
public class CalendarStyle extends CalendarAttrs {
}
