package chart.data;

import org.joda.time.m_2;

/**
 * startDate is reachable both as a public field and through accessors.
 */
public class DateSelection {

    public m_2 startDate;

    public boolean visible;
    public boolean selected;
    public boolean enabled;

    public m_2 getStartDate() {
        return startDate;
    }

    public void setStartDate(m_2 startDate) {
        this.startDate = startDate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


}
