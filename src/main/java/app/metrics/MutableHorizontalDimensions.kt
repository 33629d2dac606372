/*
 * Stores five mutable horizontal measurements and exposes them through LineMetrics. Five getters
 * each return one field directly. The derived metrics and scaling are passed to
 * LineMetrics.LineMetricsHelper with this instance. Equality and hashing cover all five fields, so
 * two instances holding the same values are equal regardless of identity.
 */
package app.metrics

class MutableHorizontalDimensions(
    var xSpacing: Float = 0.0f,
    var scalableStartPadding: Float = 0.0f,
    var scalableEndPadding: Float = 0.0f,
    var unscalableStartPadding: Float = 0.0f,
    var unscalableEndPadding: Float = 0.0f
) : LineMetrics {
    /**
     * Ascent is read straight from xSpacing. The other direct getters below each map one field the
     * same way, so reassigning a field changes what they report at once.
     */
    override fun getAscent(): Float {
        return xSpacing
    }

    override fun getDescent(): Float {
        return scalableStartPadding
    }

    override fun getLeading(): Float {
        return unscalableEndPadding
    }

    override fun getBaseline(): Float {
        return scalableEndPadding
    }

    /**
     * Floats are compared with compareTo rather than ==, so two NaN fields count as equal while
     * 0.0f and -0.0f count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutableHorizontalDimensions) return false

        if (xSpacing.compareTo(other.xSpacing) != 0) return false
        if (scalableStartPadding.compareTo(other.scalableStartPadding) != 0) return false
        if (scalableEndPadding.compareTo(other.scalableEndPadding) != 0) return false
        if (unscalableStartPadding.compareTo(other.unscalableStartPadding) != 0) return false
        return unscalableEndPadding.compareTo(other.unscalableEndPadding) == 0
    }

    override fun getHeight(): Float {
        return unscalableStartPadding
    }

    // The rest come from LineMetricsHelper, as for every LineMetrics.
    override fun getTop(): Float = LineMetrics.LineMetricsHelper.lineHeight(this)

    override fun getBottom(): Float = LineMetrics.LineMetricsHelper.lineBottom(this)

    override fun getSpacing(): Float = LineMetrics.LineMetricsHelper.lineTop(this)

    override fun getLineOffset(depth: Int): Float = LineMetrics.LineMetricsHelper.lineOffset(this, depth)

    override fun scale(scale: Float): LineMetrics = LineMetrics.LineMetricsHelper.scaleMetrics(this, scale)

    /**
     * Built from toBits so it agrees with equals: -0.0f and 0.0f hash differently, and NaN maps to
     * a single bit pattern. Every field is a var, so changing one after the object is stored in a
     * hash-based set or map leaves it filed under the old hash.
     */
    override fun hashCode(): Int {
        var result = xSpacing.toBits()
        result = 31 * result + scalableStartPadding.toBits()
        result = 31 * result + scalableEndPadding.toBits()
        result = 31 * result + unscalableStartPadding.toBits()
        result = 31 * result + unscalableEndPadding.toBits()
        return result
    }

    override fun toString(): String {
        return "MutableHorizontalDimensions(xSpacing=$xSpacing, " +
                "scalableStartPadding=$scalableStartPadding," +
                " scalableEndPadding=$scalableEndPadding," +
                " unscalableStartPadding=$unscalableStartPadding," +
                " unscalableEndPadding=$unscalableEndPadding)"
    }
}
