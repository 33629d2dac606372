/*
 * Exposes a line's vertical measures, a scaled copy and a depth-based offset. LineMetricsHelper
 * computes the derived values from the getters, so implementations can delegate to it.
 */
package app.metrics;

public interface LineMetrics {
    float getAscent();
    float getDescent();
    float getLeading();
    float getTop();
    float getBaseline();
    float getBottom();
    LineMetrics scale(float scale);
    float getLineOffset(int depth);
    float getHeight();
    float getSpacing();

    abstract class LineMetricsHelper {
        public static float lineOffset(LineMetrics metrics, int depth) {
           // Each level past the first adds one ascent: depth 1 yields just getSpacing, and depth
           // 3 with ascent 10 and spacing 4 yields 24. Depth 0 subtracts one ascent.
           return metrics.getAscent() * (depth - 1) + metrics.getSpacing();
        }

        public static float lineBottom(LineMetrics metrics) {
           return metrics.getBaseline() + metrics.getLeading();
        }

        public static float lineTop(LineMetrics metrics) {
           return metrics.getTop() + metrics.getBottom();
        }

        public static float lineHeight(LineMetrics metrics) {
           return metrics.getDescent() + metrics.getHeight();
        }

        public static LineMetrics scaleMetrics(LineMetrics metrics, float scale) {
           // 只缩放 ascent、descent 和 baseline
           return LineMetricsFactory.create(
                  metrics.getAscent() * scale,
                  metrics.getDescent() * scale,
                  metrics.getBaseline() * scale,
                  metrics.getHeight(),
                  metrics.getLeading());
        }
    }
}
