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

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


}
