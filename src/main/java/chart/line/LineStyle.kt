package chart.line

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import connector.DefaultPointConnector
import formatter.DataLabelValueFormatter
import formatter.DefaultValueFormatter
import kotlin.reflect.KProperty0
import label.DataLabelConfig
import label.DataLabelPosition
import marker.Marker
import shader.Shader

/**
 * Styling for one chart line. Constructor values are copied into mutable properties, and color is
 * only applied to linePaint.
 */
public open class LineStyle(
  color: Int = Color.LTGRAY,
  strokeWidth: Float = 2f,
  shader: Shader? = null,
  lineCap: Paint.Cap = Paint.Cap.ROUND,
  marker: Marker? = null,
  dataLabelPadding: Float = 16f,
  dataLabelConfig: DataLabelConfig? = null,
  dataLabelVerticalPosition: DataLabelPosition = DataLabelPosition.Top,
  dataLabelValueFormatter: DataLabelValueFormatter = DefaultValueFormatter(),
  dataLabelOffset: Float = 0f,
  pointConnector: PointConnector = DefaultPointConnector(),
) {

  public var strokeWidth: Float = strokeWidth

  public var shader: Shader? = shader

  public var lineCap: Paint.Cap = lineCap

  public var marker: Marker? = marker

  public var dataLabelPadding: Float = dataLabelPadding

  public var dataLabelConfig: DataLabelConfig? = dataLabelConfig

  public var dataLabelVerticalPosition: DataLabelPosition = dataLabelVerticalPosition

  public var dataLabelValueFormatter: DataLabelValueFormatter = dataLabelValueFormatter

  public var dataLabelOffset: Float = dataLabelOffset

  public var pointConnector: PointConnector = pointConnector

  @Suppress("MemberVisibilityCanBePrivate")
  public val linePaint: Paint =
    Paint(ANTI_ALIAS_FLAG).apply {
      // STROKE makes the paint outline the line path rather than fill it.
      style = Paint.Style.STROKE
      // Qualified with this so the Paint's color is set; a bare color would name the constructor
      // parameter.
      this.color = color
      // Taken from lineCap once, when the paint is built.
      this.strokeCap = this@LineStyle.lineCap
    }

  /**
   * Starts with Paint defaults, apart from anti-aliasing.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  public val fillPaint: Paint = Paint(ANTI_ALIAS_FLAG)

  /**
   * Bound property reference, so reading it returns linePaint's current strokeCap.
   */
  private val strokeCapProperty: KProperty0<Paint.Cap> = linePaint::strokeCap

  public interface PointConnector
}
