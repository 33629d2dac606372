package app.paging;

import data.PageLayout;

/**
 * Layout metrics of a paged view.
 */
public interface PageMetrics {

    int getColumnCount();

    float getItemSpan();

    float getViewportStart();

    float getViewportEnd();

    float getFirstPosition();

    float getLastPosition();

    float getPageSize();

    PageLayout getLayout();

    abstract class PageMetricsUtil {

        /**
         * The extent of the viewport.
         *
         * @return {@code start - end} of the viewport.
         */
        public static float getExtent(PageMetrics metrics) {
            // Negative when the viewport start lies below its end.
            return metrics.getViewportStart() - metrics.getViewportEnd();
        }

        /**
         * @return The number of item spans from the first to the last position, plus one, rounded up.
         */
        public static int getPageCount(PageMetrics metrics) {
            // Example: first 0, last 250, span 100 gives ceil(2.5 + 1) = 4; swapping first and
            // last gives the same count.
            return (int) Math.ceil(Math.abs(metrics.getFirstPosition() - metrics.getLastPosition()) / metrics.getItemSpan() + 1F);
        }
    }
}
