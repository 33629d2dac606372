package data;

/**
 * The layout a paged view's metrics belong to (PageMetrics.getLayout).
 */
public interface PageLayout {
}
