package barchart;

/**
 * Look of the home card's drink bar chart, read from its XML attributes.
 */
public class ChartAttribute {
    /** Corner radius of the bars, in pixels. */
    public float cornerRadius;
}
