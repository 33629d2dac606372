package chart.data;

import org.joda.time.LocalDate;

/**
 * startDate is reachable both as a public field and through accessors.
 */
public class DateSelection {

    public LocalDate startDate;

    public boolean visible;
    public boolean selected;
    public boolean enabled;
    /** The month lies after the current one. */
    public boolean future;
    /** The month is the current month of the current year. */
    public boolean currentMonth;

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }



    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
