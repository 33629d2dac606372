/*
 * Holds the mutable settings for drawing one chart line: stroke, shader, cap, marker, data-label
 * layout and the connector between points. It owns a stroke Paint built from the constructor color
 * and cap, and a separate fill Paint. Only lineCap is pushed into linePaint after construction;
 * the other fields are just stored for whatever reads them.
 */
package chart.line

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import com.patrykandpatrick.vico.core.chart.DefaultPointConnector
import com.patrykandpatrick.vico.core.chart.line.LineChart
import com.patrykandpatrick.vico.core.component.Component
import com.patrykandpatrick.vico.core.component.shape.shader.DynamicShader
import com.patrykandpatrick.vico.core.component.text.TextComponent
import com.patrykandpatrick.vico.core.component.text.VerticalPosition
import com.patrykandpatrick.vico.core.formatter.DefaultValueFormatter
import com.patrykandpatrick.vico.core.formatter.ValueFormatter
import kotlin.reflect.KProperty0

public open class LineStyle(
  color: Int = Color.LTGRAY,
  strokeWidth: Float = 2f,
  shader: DynamicShader? = null,
  lineCap: Paint.Cap = Paint.Cap.ROUND,
  marker: Component? = null,
  dataLabelPadding: Float = 16f,
  dataLabelConfig: TextComponent? = null,
  dataLabelVerticalPosition: VerticalPosition = VerticalPosition.Top,
  dataLabelValueFormatter: ValueFormatter = DefaultValueFormatter(),
  dataLabelOffset: Float = 0f,
  pointConnector: LineChart.LineSpec.PointConnector = DefaultPointConnector(),
) {

  /**
   * Only held here; nothing in this class copies it onto linePaint.
   */
  public var strokeWidth: Float = strokeWidth

  public var shader: DynamicShader? = shader

  /**
   * The initializer writes the backing field without running the setter. That matters, because
   * linePaint is not built yet at that point.
   */
  public var lineCap: Paint.Cap = lineCap
    set(value) {
      field = value
      linePaint.strokeCap = value
    }

  public var marker: Component? = marker

  public var dataLabelPadding: Float = dataLabelPadding

  public var dataLabelConfig: TextComponent? = dataLabelConfig

  public var dataLabelVerticalPosition: VerticalPosition = dataLabelVerticalPosition

  public var dataLabelValueFormatter: ValueFormatter = dataLabelValueFormatter

  public var dataLabelOffset: Float = dataLabelOffset

  public var pointConnector: LineChart.LineSpec.PointConnector = pointConnector

  @Suppress("MemberVisibilityCanBePrivate")
  public val linePaint: Paint =
    Paint(ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      // The constructor color reaches only this paint; no property keeps it.
      this.color = color
      // Taken from lineCap when the paint is built; the lineCap setter keeps it in step.
      this.strokeCap = this@LineStyle.lineCap
    }

  @Suppress("MemberVisibilityCanBePrivate")
  public val fillPaint: Paint = Paint(ANTI_ALIAS_FLAG)

  /**
   * A bound reference to linePaint's strokeCap, so reading it gives the paint's current cap.
   */
  private val strokeCapProperty: KProperty0<Paint.Cap> = linePaint::strokeCap

  public interface PointConnector
}
