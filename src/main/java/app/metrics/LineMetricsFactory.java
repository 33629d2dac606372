/*
 * Builds immutable LineMetrics from five stored floats. Top, bottom, spacing, line offset and
 * scaling are recomputed through LineMetricsHelper on each call, so they always follow the stored
 * values.
 */
package app.metrics;

public abstract class LineMetricsFactory {
    public static final LineMetrics create(float ascent, float descent, float baseline, float height, float leading) {
        return new LineMetrics() {
            private final float ascentValue = ascent;
            private final float descentValue = descent;
            private final float baselineValue = baseline;
            private final float heightValue = height;
            private final float leadingValue = leading;

            public float getAscent() {
                return this.ascentValue;
            }

            public float getDescent() {
                return this.descentValue;
            }

            public float getLeading() {
                return this.leadingValue;
            }

            // Top is descent plus height, so descent 3 and height 12 give 15.
            public float getTop() {
                return LineMetricsHelper.lineHeight(this);
            }

            public float getBaseline() {
                return this.baselineValue;
            }

            // Bottom is baseline plus leading, so baseline 8 and leading 2 give 10.
            public float getBottom() {
                return LineMetricsHelper.lineBottom(this);
            }

            // Returns a new object and leaves this one unchanged.
            public LineMetrics scale(float scale) {
                return LineMetricsHelper.scaleMetrics(this, scale);
            }

            public float getLineOffset(int depth) {
                return LineMetricsHelper.lineOffset(this, depth);
            }

            public float getHeight() {
                return this.heightValue;
            }

            // Spacing is top plus bottom, 25 with the numbers above; getLineOffset(2) with ascent
            // 10 then gives 35.
            public float getSpacing() {
                return LineMetricsHelper.lineTop(this);
            }
        };
    }
}
