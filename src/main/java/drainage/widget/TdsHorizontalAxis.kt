/*
 * Lays out and draws a horizontal chart axis. The inset pass (d) reserves space for it, and the
 * draw pass (e) paints, where their styles are present, tick labels, tick lines, the axis line and
 * a title, and then full-height guidelines through drawMarkers. Tick positions and optional marker
 * points come from tickConfig. Either setter rebuilds tickConfig from the stored count and
 * spacing, so a directly assigned config lasts only until the next setter call. Every value
 * becomes a canvas x through one formula: its distance from pageMetrics.d() divided by h(), times
 * the pane's a() and the context's g(). Builder picks the concrete position object from the
 * reified type argument.
 */
package drainage.widget

import android.graphics.Color
import com.mibetro.hiigge.pi3501.data.LineChartEntry
import kotlin.math.max
import kotlin.math.min

class TdsHorizontalAxis<Position : if_.f_2.a_2>(
  override val position: Position
) : if_.a_2<Position>() {

  /**
   * Kept so that setTickCount can rebuild tickConfig without losing the spacing.
   */
  private var tickSpacing: Int = 0
  private var tickCount: Int = 1

  /**
   * Starts from count 1 and spacing 0. Assigning it directly leaves tickCount and tickSpacing
   * unchanged.
   */
  var tickConfig: if_.b_2 = if_.b_2.b(tickCount, tickSpacing)

  /**
   * Updates the tick spacing and rebuilds [tickConfig].
   *
   * @param spacing The new tick spacing.
   */
  fun setTickSpacing(spacing: Int) {
    tickSpacing = spacing
    // Both setters pass both stored values, so the final config does not depend on the order in
    // which the setters are called.
    tickConfig = if_.b_2.b(tickCount, spacing)
  }

  /**
   * Updates the tick count and rebuilds [tickConfig].
   *
   * @param count The new tick count.
   */
  fun setTickCount(count: Int) {
    tickCount = count
    tickConfig = if_.b_2.b(tickCount, tickSpacing)
  }

  /**
   * Draws the vertical guidelines across the chart area, highlighting those at marked entries.
   *
   * @param chartPane The draw context.
   * @param offset The x offset of the tick positions in canvas coordinates.
   * @param visibleTickRange The full x range of the axis.
   * @param positions The values at which guidelines are drawn when [markerPoints] is null.
   * @param markerPoints The values at which guidelines are drawn instead, if present.
   */
  private fun drawMarkers(
    chartPane: pf.a_2,
    offset: Float,
    visibleTickRange: ClosedFloatingPointRange<Float>,
    positions: List<Float>,
    markerPoints: List<Float>?
  ) {
    val tickLineStyle = q()
    // Returning before save means no restore is needed on this path.
    if (tickLineStyle == null) {
      return
    }
    val restoreId = chartPane.canvas.save()
    // The clip keeps guidelines inside chartPane.h(). The matching restore comes at the end.
    chartPane.canvas.clipRect(chartPane.h())
    val pageMetrics = chartPane.j().a()
    if (markerPoints == null) {
      for (value in positions) {
        // Searches only the first series and matches on truncated integer x, so value 3.7 matches
        // an entry at x 3.2. No series or no match leaves entry null.
        val entry = pageMetrics.f().entries.getOrNull(0)?.firstOrNull { it.x.toInt() == value.toInt() }
        // Entries that are not LineChartEntry give null and take the second color.
        val hasMarked = if (entry is LineChartEntry) entry.hasMarked else null
        if (hasMarked == true) {
          tickLineStyle.j(Color.parseColor("#FF3EB7DC"))
        } else {
          tickLineStyle.j(Color.parseColor("#FFE5E5E5"))
        }
        // Example: offset 100, value 5, d() 2, h() 1, l().a() 10 and g() 1 give 100 + 3 * 10 =
        // 130.
        var tickX = offset + (value - pageMetrics.d()) /
            pageMetrics.h() * chartPane.l().a() * chartPane.g()
        // Move the guidelines at both ends of the range slightly inward.
        if (value == visibleTickRange.start) {
          tickX += 0.75f
        } else if (value == visibleTickRange.endInclusive) {
          tickX -= 0.75f
        }
        tickLineStyle.n(chartPane, chartPane.h().top, chartPane.h().bottom, tickX)
      }
    } else {
      // Marker lines keep whatever color the style already holds, and their ends are shifted by
      // tickOffset instead of the fixed 0.75.
      for (value in markerPoints) {
        val tickX = offset + (value - pageMetrics.d()) /
            pageMetrics.h() * chartPane.l().a() * chartPane.g() +
            tickOffset(chartPane, value, visibleTickRange)
        tickLineStyle.n(chartPane, chartPane.h().top, chartPane.h().bottom, tickX)
      }
    }
    if (restoreId >= 0) {
      chartPane.canvas.restoreToCount(restoreId)
    }
  }

  /**
   * Adds the tallest tick label over the visible range, the title height and two further terms. It
   * caps the sum at a third of the chart height and then clamps it into the constraint's bounds,
   * so the constraint minimum wins over the cap. Example: sum 200 and height 300 cap to 100, and a
   * minimum of 120 raises the result to 120.
   */
  private fun measureHeight(chartPane: fg.e_2, pane: of.a_2): Float {
    val pageMetrics = chartPane.j().a()
    val fullRange = visibleRange(chartPane, pane)
    return when (val constraint = u()) {
      is if_.a_2.b_2.a_3 -> {
        // A missing label style counts as zero height.
        val labelHeight = s()?.let { label ->
          tickConfig.c(chartPane, pane, fullRange)
            .map { A().a(it, pageMetrics) }
            .maxOf { label.h(chartPane, it, rotationDegrees = t(), pad = true) }
        } ?: 0.0f
        val titleHeight = y()?.let { title ->
          z()?.h(chartPane, title, bounds.width().toInt())
        } ?: 0.0f

        // Limit the height to some sensible maximum.
        (labelHeight + titleHeight + (if (position.a()) p(chartPane) else 0f) + w(chartPane))
          .coerceAtMost(chartPane.f().height() / 3f)
          .coerceIn(chartPane.d(constraint.b()), chartPane.d(constraint.a()))
      }
    }
  }

  /**
   * Widens the d()..b() range on each side by pane padding converted to value units. Example: d()
   * 0, b() 10, h() 1, pane d() 20, f() 30 and a() 10 give -2..13.
   */
  private fun visibleRange(chartPane: fg.e_2, pane: of.a_2): ClosedFloatingPointRange<Float> {
    val pageMetrics = chartPane.j().a()
    val startValue: Float =
      pageMetrics.d() - pane.d() / pane.a() * pageMetrics.h()
    val endValue: Float =
      pageMetrics.b() + pane.f() / pane.a() * pageMetrics.h()
    return startValue..endValue
  }

  /**
   * Only ticks exactly equal to a range end, and only when tickConfig.d is true, move by half of
   * x(chartPane), outward on each side. The result is scaled by g(), so x 4 and g 1 give -2 at the
   * start and +2 at the end.
   */
  private fun tickOffset(
    chartPane: pf.a_2,
    tickValue: Float,
    visibleTickRange: ClosedFloatingPointRange<Float>
  ): Float {
    var offset = 0f
    // Offset the extreme ticks when the tick placement shifts them.
    if (tickConfig.d(chartPane)) {
      if (tickValue == visibleTickRange.start) {
        // Start
        offset = -(x(chartPane) / 2)
      } else if (tickValue == visibleTickRange.endInclusive) {
        // End
        offset = x(chartPane) / 2
      }
    }
    return offset * chartPane.g()
  }

  /**
   * Draws nothing here. All drawing, including the guidelines, happens in e.
   */
  override fun b(context: pf.a_2) {
  }

  /**
   * Horizontal insets come from tickConfig. The measured height goes to the side that position
   * reports, and the other side gets 0.
   */
  override fun d(context: fg.e_2, outInsets: rf.c_2, horizontalDimensions: of.a_2) {
    outInsets.o(tickConfig.b(context, horizontalDimensions, x(context)))
    outInsets.n(tickConfig.a(context, horizontalDimensions, x(context)))
    outInsets.p(if (position.e()) measureHeight(context, horizontalDimensions) else 0f)
    outInsets.m(if (position.a()) measureHeight(context, horizontalDimensions) else 0f)
  }

  override fun e(context: pf.a_2) {

    val restoreId = context.canvas.save()
    // The band of height p + w sits at the top of bounds when position.a() is true, otherwise at
    // the bottom.
    val top = if (position.a()) {
      bounds.top
    } else {
      bounds.bottom - p(context) - w(context)
    }
    val bottom = top + p(context) + w(context)
    val pageMetrics = context.j().a()

    // note: 适当的在bound外绘制grid线
    context.canvas.clipRect(
      bounds.left - tickConfig.b(context, context.l(), x(context)),
      min(bounds.top, context.h().top),
      bounds.right + tickConfig.a(context, context.l(), x(context)),
      max(bounds.bottom, context.h().bottom)
    )

    val tickLabelY = if (position.a()) bottom else top
    val tickPaneRange = visibleRange(context, context.l())
    // The same origin is passed to drawMarkers, so labels and guidelines line up.
    val tickStartX = kg.i.c(bounds, context.e()) - context.n() + context.l().d() * context.g()
    // Converts context.n() from pixels to value units. tickRange then spans the bounds width from
    // there: start 0, n() 50, a() 10, h() 1, g() 1 and width 300 give 5..35.
    val tickOffset = tickPaneRange.start + (context.n() / context.l().a()) * pageMetrics.h() * context.g()
    val tickRange = tickOffset.rangeTo((bounds.width() / context.l().a()) * pageMetrics.h() + tickOffset)
    val tickPoses = tickConfig.e(context, tickRange, tickPaneRange)
    // When this is null, a tick line goes at every tick. Otherwise lines go only at the marker
    // points.
    val makerPoses = tickConfig.f(context, tickRange, tickPaneRange)
    tickPoses.forEachIndexed { index, tickX ->
      val entry = pageMetrics.f().entries.getOrNull(0)?.firstOrNull { it.x.toInt() == tickX.toInt() }
      val labelX = tickStartX + (tickX - pageMetrics.d()) / pageMetrics.h() * context.l().a() * context.g()
      // A missing neighbour is mirrored across the range end: start 0 and first tick 2 give
      // previousX -2.
      val previousX = tickPoses.getOrNull(index - 1) ?: (tickPaneRange.start * 2 - tickX)
      val nextX = tickPoses.getOrNull(index + 1) ?: (tickPaneRange.endInclusive * 2 - tickX)
      val labelSpan = min(tickX - previousX, nextX - tickX) / pageMetrics.h() * context.l().a()
      val labelText = A().a(tickX, pageMetrics)
      val labelWidth = s()?.v(context, labelText) ?: 0f
      s()?.let { label ->
        // Shift the labels of the first and last x values inward by half their width.
        var shift = 0f
        // Only ticks matched to an entry at the truncated first or last x shift. For example, a
        // label 40 px wide moves 20 px.
        if (entry != null && entry.x.toInt() == pageMetrics.d().toInt()) {
          shift = labelWidth / 2f
        } else if (entry != null && entry.x.toInt() == pageMetrics.b().toInt()) {
          shift = -(labelWidth / 2f)
        }
        label.d(
          context,
          labelText,
          labelX + shift,
          tickLabelY,
          verticalPosition = labelPosition(position),
          maxTextHeight = (bounds.height() - w(context) - p(context) / 2).toInt(),
          rotationDegrees = t()
        )
      }
      if (makerPoses == null) {
        v()?.n(context, top, bottom, labelX + tickOffset(context, tickX, tickPaneRange))
      }
    }

    // Marker lines use the same x formula and end shift as the tick lines.
    makerPoses?.run {
      for (point in makerPoses) {
        v()?.n(
          context,
          top,
          bottom,
          tickStartX + (point - pageMetrics.d()) / pageMetrics.h() * context.l().a() * context.g() +
              tickOffset(context, point, tickPaneRange)
        )
      }
    }

    // The axis line overhangs the chart area on both sides by x(context), or by half of it when
    // tickConfig.d is false.
    val endDrawX = if (tickConfig.d(context)) {
      x(context)
    } else {
      x(context) / 2
    }
    o()?.l(
      context,
      context.h().left - endDrawX,
      context.h().right + endDrawX,
      if (position.a()) bounds.top + p(context) / 2 else bounds.bottom - p(context) / 2
    )
    y()?.let { title ->
      z()?.d(
        context,
        title,
        bounds.centerX(),
        if (position.e()) bounds.top else bounds.bottom,
        verticalPosition = if (position.e()) eg.d_2.Bottom else eg.d_2.Top,
        maxTextWidth = bounds.width().toInt()
      )
    }
    // Restoring first lets drawMarkers apply its own clip to the chart area instead of the axis
    // clip.
    if (restoreId >= 0) {
      context.canvas.restoreToCount(restoreId)
    }
    drawMarkers(context, tickStartX, tickPaneRange, tickPoses, makerPoses)
  }

  private fun labelPosition(position: if_.f_2.a_2) = if (position.a()) eg.d_2.Bottom else eg.d_2.Top

  class Builder<Position : if_.f_2.a_2>(parent: if_.a_2.a_3<Position>? = null) : if_.a_2.a_3<Position>(parent) {
    var tickSpacing: Int = 0
      private set
    var tickCount: Int = 1
      private set
    var tickConfig: if_.b_2 = if_.b_2.b(1, tickSpacing)
      private set

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Position> build(): TdsHorizontalAxis<T> {
      val position = when (T::class.java) {
        if_.f_2.a_2.b_2::class.java -> if_.f_2.a_2.b_2
        if_.f_2.a_2.a_3::class.java -> if_.f_2.a_2.a_3
        else -> throw sg.b_2(T::class.java)
      } as Position
      // The Builder's settings are copied onto the axis. The config is assigned last, so it
      // replaces the one the setters just rebuilt.
      return if_.d_2.a(this, TdsHorizontalAxis(position)).also { axis ->
        axis.setTickCount(tickCount)
        axis.setTickSpacing(tickSpacing)
        axis.tickConfig = tickConfig
      } as TdsHorizontalAxis<T>
    }
  }

  companion object
}
