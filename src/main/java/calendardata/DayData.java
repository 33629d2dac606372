package calendardata;

import java.time.LocalDate;

/**
 * One day cell of the month calendar: its date.
 */
public final class DayData {
    private final LocalDate date;

    public DayData(LocalDate date) {
        this.date = date;
    }

    public LocalDate getDate() {
        return date;
    }
}
