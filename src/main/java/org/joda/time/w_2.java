package org.joda.time;

import org.joda.time.base.BaseSingleFieldPeriod;
import org.joda.time.format.ISOPeriodFormat;
import org.joda.time.format.PeriodFormatter;

/**
 * A period held as one int value. The constructor is private, so instances come only from n() and
 * the shared constants below.
 */
public final class w_2 extends BaseSingleFieldPeriod {

    /**
     * The zero period.
     */
    public static final w_2 s = new w_2(0);
    /**
     * A period of one year.
     */
    public static final w_2 x = new w_2(1);
    /**
     * A period of two years.
     */
    public static final w_2 y = new w_2(2);
    /**
     * A period of three years.
     */
    public static final w_2 X = new w_2(3);
    /**
     * A period of <code>Integer.MAX_VALUE</code> years.
     */
    public static final w_2 Y = new w_2(Integer.MAX_VALUE);
    /**
     * A period of <code>Integer.MIN_VALUE</code> years.
     */
    public static final w_2 Z = new w_2(Integer.MIN_VALUE);

    /** Serialization version */
    private static final long serialVersionUID = 87525275727380868L;

    /** Formatter for this period type */
    private static final PeriodFormatter J0 = ISOPeriodFormat.standard().withParseType(PeriodType.years());

    //-----------------------------------------------------------------------
    /**
     * Obtains an instance that may be cached.
     * The common values are returned as shared instances.
     *
     * @param years  the number of years to obtain an instance of
     * @return the period of years
     */
    public static w_2 n(int years) {
        // 0 to 3 and the two int extremes return the shared constants. Every other value, e.g. 7,
        // gets a new instance.
        switch (years) {
            case 0:
                return s;
            case 1:
                return x;
            case 2:
                return y;
            case 3:
                return X;
            case Integer.MAX_VALUE:
                return Y;
            case Integer.MIN_VALUE:
                return Z;
            default:
                return new w_2(years);
        }
    }

    //-----------------------------------------------------------------------
    private Object readResolve() {
        // Sends deserialized objects back through n(), so a stream holding 2 yields the shared y
        // instead of a second copy.
        return n(getValue());
    }

    /**
     * Gets the period type of this period.
     *
     * @return {@link PeriodType#years()}
     */
    @Override
    public PeriodType getPeriodType() {
        return PeriodType.years();
    }

    /**
     * Gets the duration field type of this period.
     *
     * @return <code>DurationFieldType.years()</code>
     */
    @Override
    public DurationFieldType getFieldType() {
        return DurationFieldType.years();
    }

    //-----------------------------------------------------------------------
    /**
     * Gets this period as a string in the form <code>P&lt;years&gt;Y</code>.
     *
     * @return the period as a string
     */
    @Override
    public String toString() {
        // A value of 5 gives "P5Y". A negative value keeps its sign, e.g. "P-3Y".
        return "P" + String.valueOf(getValue()) + "Y";
    }

    //-----------------------------------------------------------------------

    /**
     * Restricted constructor.
     *
     * @param year  the period
     */
    private w_2(int year) {
        super(year);
    }

}
