/*
 * Converts the attributes of two chart RecyclerView tags into config objects: barChartAttrs fills
 * a BarChartConfig from the BarChartRecyclerView styleable, and lineChartAttrs fills a
 * LineChartConfig from the LineChartRecyclerView styleable. Both follow the same sequence and
 * share no state: obtain a TypedArray, read each value with a typed getter and a fallback, recycle
 * the array, and return the new object. The configs carry colors, pixel sizes, feature flags,
 * numeric limits and resource ids. ChartGeometry reads fields such as topOffset, bottomOffset,
 * barWidthPercent and invertedBarsEnabled through BaseChartConfig.
 */
package app.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mibetro.hiigge.intl.R;
import com.blankj.utilcode.util.SizeUtils;

import chartconfig.BarChartConfig;
import chartconfig.LineChartConfig;

public abstract class ChartAttrParsers {

    /**
     * Never returns null. When no attributes match, every field takes the fallback shown, and each
     * fallback color resource is looked up whether or not its attribute is set.
     */
    public static BarChartConfig barChartAttrs(Context context, AttributeSet attrs) {
        BarChartConfig data = new BarChartConfig();
        // The integer passed to each getter is a position in the BarChartRecyclerView styleable
        // array, not an attribute id, so it must match that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.mibetro.hiigge.intl.R.styleable.BarChartRecyclerView);
        data.xAxisLineColor = ta.getColor(1, ContextCompat.getColor(context, R.color.black_10_transparent));
        data.selectLabelColor = ta.getColor(11, ContextCompat.getColor(context, R.color.primary_blue));
        data.nowSelectLabelColor = ta.getColor(31, ContextCompat.getColor(context, R.color.drink_detail_circle_color));
        data.selectBarColor = ta.getColor(12, ContextCompat.getColor(context, R.color.primary_blue));
        // getDimension resolves dp or sp from XML into pixels, and the SizeUtils fallbacks are
        // already pixels, so every dimension field ends up in pixels.
        data.xAxisLineWidth = ta.getDimension(49, SizeUtils.dp2px(2.0F));
        data.selectLabelMargin = ta.getDimension(50, SizeUtils.dp2px(3.0F));
        // When this config is passed to ChartGeometry.barBounds, the bar is inset by half of
        // itemWidth*percent and is |1 - percent| of the item width. So the default 0.5 on a 40 px
        // item gives a 20 px bar that starts 10 px in, centered.
        data.barWidthPercent = ta.getFloat(10, 0.5f);
        data.xAxisLabelHeight = ta.getDimension(36, SizeUtils.dp2px(10.0F));
        data.noDataColor = ta.getColor(6, ContextCompat.getColor(context, R.color.black_50_transparent));
        data.noDataTextSize = ta.getDimension(9, SizeUtils.sp2px(12.0F));
        data.backgroundColor = ta.getColor(7, ContextCompat.getColor(context, R.color.white));
        data.backgroundTextSize = ta.getDimension(8, SizeUtils.sp2px(13.0F));
        data.noDataLabelMargin = ta.getDimension(4, SizeUtils.dp2px(3.0F));
        data.backgroundLabelMargin = ta.getDimension(5, SizeUtils.dp2px(2.0F));
        // This fallback is used as 0.75 raw pixels, with no density conversion, unlike the
        // neighbouring dimensions.
        data.barRadius = ta.getDimension(2, 0.75F);
        // In ChartGeometry, contentBottom is the view height minus paddingBottom minus
        // bottomOffset, and contentTop is paddingTop plus topOffset, so these two values shrink
        // the plotting area.
        data.bottomOffset = ta.getDimension(13, SizeUtils.dp2px(30.0F));
        data.topOffset = ta.getDimension(14, SizeUtils.dp2px(50.0F));
        data.yAxisLabelCount = ta.getInteger(15, 12);
        data.yAxisScale = ta.getFloat(3, 0.125F);
        //设置是否显示x轴
        data.xAxisEnabled = ta.getBoolean(16, true);
        //设置是否显示y轴
        data.yAxisEnabled = ta.getBoolean(17, true);
        //是否偏移
        data.xOffsetsEnabled = ta.getBoolean(18, false);
        //设置是否开启双指缩放
        data.scaleEnabled = ta.getBoolean(20, true);
        //设置是否开启双指缩放，x轴
        data.scaleXEnabled = ta.getBoolean(32, true);
        //设置是否开启双指缩放，y轴
        data.scaleYEnabled = ta.getBoolean(34, true);
        data.scaleShowLabelsEnabled = ta.getBoolean(33, true);
        //设置是否显示x轴上的坐标
        data.xAxisLabelsEnabled = ta.getBoolean(21, true);
        data.yAxisLabelsEnabled = ta.getBoolean(22, true);
        // Of the flags from here to switchEnabled, only questionEnabled and peaceBackgroundEnabled
        // default to off, so a tag that sets none of them gets every other flag enabled.
        data.questionEnabled = ta.getBoolean(24, false);
        data.peaceEnabled = ta.getBoolean(27, true);
        data.litterEnabled = ta.getBoolean(26, true);
        data.peaceBackgroundEnabled = ta.getBoolean(40, false);
        data.arrowEnabled = ta.getBoolean(25, true);
        data.upLineEnabled = ta.getBoolean(29, true);
        data.downLineEnabled = ta.getBoolean(30, true);
        data.dotEnabled = ta.getBoolean(28, true);
        data.switchEnabled = ta.getBoolean(23, true);
        data.barAlphaEnabled = ta.getBoolean(27, false);
        data.gridBackgroundColor = ta.getInteger(77, 0);
        // minOffset and minScaleX are plain floats, not dimensions, so XML values are taken as
        // given with no unit conversion.
        data.minOffset = ta.getFloat(48, 0.5f);
        data.minScaleX = ta.getFloat(47, 1.0F);
        data.animType = ta.getInteger(38, 0);
        data.rightAccessibilityEnabled = ta.getBoolean(39, false);
        // The line's y range defaults to 0 through 30000, while aboveLimit, belowLimit and
        // pointsNum fall back to -1 when their attribute is absent.
        data.lineMaxY = ta.getFloat(71, 30000.0F);
        data.lineMinY = ta.getFloat(73, 0f);
        data.aboveLimit = ta.getFloat(62, -1.0f);
        data.belowLimit = ta.getFloat(72, -1.0f);
        data.pointsNum = ta.getFloat(69, -1.0f);
        data.leftLabelColor = ta.getColor(65, ContextCompat.getColor(context, R.color.black_30_transparent));
        data.leftLabelSize = ta.getDimension(66, SizeUtils.dp2px(10.0F));
        data.leftLabelCount = ta.getInteger(64, 5);
        data.avgLabelColor = ta.getColor(68, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.avgLineHeight = ta.getDimension(63, SizeUtils.dp2px(8.0F));
        data.avgLineMargin = ta.getDimension(67, SizeUtils.dp2px(3.0F));
        data.invertedBarsEnabled = ta.getBoolean(74, false);
        data.leftType = ta.getInteger(70, 1);
        data.gradientStartColor = ta.getColor(75, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.gradientEndColor = ta.getColor(76, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.secondAvgLabelColor = ta.getColor(52, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.thirdAvgLabelColor = ta.getColor(57, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.pointAvgLabelColor = ta.getColor(58, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.maxLabelColor = ta.getColor(59, ContextCompat.getColor(context, R.color.black_30_transparent));
        data.maxLabelSize = ta.getDimension(60, SizeUtils.sp2px(10.0F));
        data.maxLabelLineHeight = ta.getDimension(55, SizeUtils.dp2px(2.0F));
        data.maxLabelIndex = ta.getInteger(54, 0);
        data.extremeLabelIndex = ta.getInteger(61, 1);
        data.labelYOffset = ta.getInteger(56, 6);
        data.secondsLineWidth = ta.getDimension(51, SizeUtils.dp2px(14f));
        // getResourceId leaves -1 when no shader drawable is set, and -1 is not a valid resource
        // id.
        data.firstShaderResId = ta.getResourceId(53, -1);
        data.shaderStartColor = ta.getColor(43, ContextCompat.getColor(context, R.color.drink_detail_fill_drawable_start_color));
        data.shaderEndColor = ta.getColor(44, ContextCompat.getColor(context, R.color.drink_detail_fill_drawable_end_color));
        data.barShapeEnabled = ta.getBoolean(19, true);
        // yStartOnset is read as a bare integer with no unit conversion, so the fallback 160 is
        // used as given.
        data.yStartOnset = ta.getInteger(35, 160);
        data.biggerBarRadiusEnabled = ta.getBoolean(37, false);
        data.secondaryColor = ta.getColor(41, ContextCompat.getColor(context, R.color.black_85_transparent));
        data.thirdColor = ta.getColor(42, ContextCompat.getColor(context, R.color.black_40_transparent));
        data.highlightColor = ta.getColor(45, ContextCompat.getColor(context, R.color.rate_title_select_txt));
        data.highlightSecondColor = ta.getColor(46, ContextCompat.getColor(context, R.color.rate_chart_color_light));
        // Recycled after the last read, so every getter call must come before this line.
        ta.recycle();
        return data;
    }

    /**
     * Reads the LineChartRecyclerView styleable into a new LineChartConfig. Fields with the same
     * names as in barChartAttrs often come from different indices.
     */
    public static LineChartConfig lineChartAttrs(Context context, AttributeSet attrs) {
        // Filled the same way as barChartAttrs, but several fallbacks differ. xOffsetsEnabled and
        // rightAccessibilityEnabled default to true, barWidthPercent to 2.0, avgLineHeight to 5dp,
        // and leftLabelSize uses sp. The selection, gradient-end and shader colors come from other
        // color resources.
        LineChartConfig data = new LineChartConfig();
        TypedArray ta = context.obtainStyledAttributes(attrs, com.mibetro.hiigge.intl.R.styleable.LineChartRecyclerView);
        data.xAxisLineColor = ta.getColor(1, ContextCompat.getColor(context, R.color.black_10_transparent));
        data.xAxisLineWidth = ta.getDimension(47, SizeUtils.dp2px(2.0F));
        data.selectLabelMargin = ta.getDimension(48, SizeUtils.dp2px(3.0F));
        data.selectLabelColor = ta.getColor(4, ContextCompat.getColor(context, R.color.blue));
        // If this config reaches ChartGeometry.barBounds, a percent of 2.0 on a 40 px item gives
        // newBarWidth 80, a left edge 40 px in and a width of |40 - 80| = 40. The rectangle then
        // sits just right of the item.
        data.barWidthPercent = ta.getFloat(3, 2.0f);
        data.xAxisLabelHeight = ta.getDimension(27, SizeUtils.dp2px(10.0F));
        data.barRadius = ta.getDimension(2, 0.75F);
        data.bottomOffset = ta.getDimension(5, SizeUtils.dp2px(30.0F));
        data.topOffset = ta.getDimension(6, SizeUtils.dp2px(50.0F));
        data.yAxisLabelCount = ta.getInteger(7, 12);
        //设置是否显示x轴
        data.xAxisEnabled = ta.getBoolean(8, true);
        //设置是否显示y轴
        data.yAxisEnabled = ta.getBoolean(9, true);
        //是否偏移
        data.xOffsetsEnabled = ta.getBoolean(10, true);
        //设置是否开启双指缩放
        data.scaleEnabled = ta.getBoolean(12, true);
        //设置是否开启双指缩放，x轴
        data.scaleXEnabled = ta.getBoolean(23, true);
        //设置是否开启双指缩放，y轴
        data.scaleYEnabled = ta.getBoolean(25, true);
        data.scaleShowLabelsEnabled = ta.getBoolean(24, true);
        //设置是否显示x轴上的坐标
        data.xAxisLabelsEnabled = ta.getBoolean(13, true);
        data.yAxisLabelsEnabled = ta.getBoolean(14, true);
        data.questionEnabled = ta.getBoolean(16, false);
        data.peaceEnabled = ta.getBoolean(19, true);
        data.litterEnabled = ta.getBoolean(18, true);
        data.arrowEnabled = ta.getBoolean(17, true);
        data.upLineEnabled = ta.getBoolean(21, true);
        data.downLineEnabled = ta.getBoolean(22, true);
        data.dotEnabled = ta.getBoolean(20, true);
        data.switchEnabled = ta.getBoolean(15, true);
        data.lineBackgroundEnabled = ta.getBoolean(19, false);
        data.minOffset = ta.getFloat(46, 0.5f);
        data.minScaleX = ta.getFloat(45, 1.0F);
        data.animType = ta.getInteger(29, 0);
        data.rightAccessibilityEnabled = ta.getBoolean(30, true);
        data.lineMaxY = ta.getFloat(71, 30000.0F);
        data.lineMinY = ta.getFloat(73, 0f);
        data.aboveLimit = ta.getFloat(62, -1.0f);
        data.belowLimit = ta.getFloat(72, -1.0f);
        data.pointsNum = ta.getFloat(69, -1.0f);
        data.leftLabelColor = ta.getColor(65, ContextCompat.getColor(context, R.color.black_30_transparent));
        data.leftLabelSize = ta.getDimension(66, SizeUtils.sp2px(10.0F));
        data.leftLabelCount = ta.getInteger(64, 5);
        data.avgLabelColor = ta.getColor(68, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.avgLineHeight = ta.getDimension(63, SizeUtils.dp2px(5.0F));
        data.avgLineMargin = ta.getDimension(67, SizeUtils.dp2px(3.0F));
        data.invertedBarsEnabled = ta.getBoolean(74, false);
        data.gridBackgroundColor = ta.getInteger(75, 0);
        data.leftType = ta.getInteger(70, 1);
        data.gradientStartColor = ta.getColor(75, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.gradientEndColor = ta.getColor(76, ContextCompat.getColor(context, R.color.primary));
        data.secondAvgLabelColor = ta.getColor(52, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.thirdAvgLabelColor = ta.getColor(57, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.pointAvgLabelColor = ta.getColor(58, ContextCompat.getColor(context, R.color.black_15_transparent));
        data.maxLabelColor = ta.getColor(59, ContextCompat.getColor(context, R.color.black_30_transparent));
        data.maxLabelSize = ta.getDimension(60, SizeUtils.sp2px(10.0F));
        data.maxLabelLineHeight = ta.getDimension(55, SizeUtils.dp2px(2.0F));
        data.maxLabelIndex = ta.getInteger(54, 0);
        data.extremeLabelIndex = ta.getInteger(61, 1);
        data.labelYOffset = ta.getInteger(56, 6);
        data.secondsLineWidth = ta.getDimension(51, SizeUtils.dp2px(14f));
        data.firstShaderResId = ta.getResourceId(53, -1);
        data.shaderStartColor = ta.getColor(42, ContextCompat.getColor(context, R.color.rate_shader_begin));
        data.shaderEndColor = ta.getColor(43, ContextCompat.getColor(context, R.color.rate_shader_end));
        data.barShapeEnabled = ta.getBoolean(11, true);
        // firstXTextColor, tempFirstTextColor and tempSecondTextColor fall back to the Color.WHITE
        // constant, which needs no resource lookup.
        data.firstXTextColor = ta.getColor(31, Color.WHITE);
        // Read with getDimension, so a dp value from XML is converted, but the 0.5 fallback is
        // used as raw pixels.
        data.thirdShaderSize = ta.getDimension(44, 0.5F);
        data.yStartOnset = ta.getInteger(26, 160);
        data.labelDistributionWay = ta.getInt(35, 1);
        // pillarWidth, pillarGap and barGap are pixel dimensions with dp fallbacks of 3, 5 and 1,
        // and secondLimitIndex is a plain integer defaulting to 2.
        data.pillarWidth = ta.getDimension(38, SizeUtils.dp2px(3f));
        data.pillarGap = ta.getDimension(39, SizeUtils.dp2px(5f));
        data.barGap = ta.getDimension(40, SizeUtils.dp2px(1f));
        data.secondLimitIndex = ta.getInteger(41, 2);
        data.secondaryColor = ta.getColor(32, ContextCompat.getColor(context, R.color.black_85_transparent));
        data.thirdColor = ta.getColor(33, ContextCompat.getColor(context, R.color.black_40_transparent));
        data.promptTextColor = ta.getColor(34, ContextCompat.getColor(context, R.color.white_30_transparent));
        data.biggerBarRadiusEnabled = ta.getBoolean(28, false);
        data.tempFirstTextColor = ta.getColor(36, Color.WHITE);
        data.tempSecondTextColor = ta.getColor(37, Color.WHITE);
        // Recycled only after the last getter.
        ta.recycle();
        return data;
    }

}
