package app.paging;

/**
 * Something that can provide its {@link PageMetrics}.
 */
public interface PageMetricsProvider {

    /**
     * Returns the metrics of this object's paged layout.
     */
    PageMetrics getMetrics();
}
