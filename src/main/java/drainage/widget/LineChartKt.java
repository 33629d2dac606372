/*
 * Keeps one LineChartState per call site across recompositions and pushes the latest arguments
 * into it. Omitted arguments are resolved from the defaults bitmask: styles and line width come
 * from the current ChartStyleLocal, and the rest become null. Styles, line width, float source and
 * animator callback are written on every call, while a null series or values leaves what the state
 * already holds.
 */
package drainage.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;
import java.util.Map;

import animation.ChartAnimator;
import app.paging.FloatSource;

public abstract class LineChartKt {

    public static final LineChartState lineChart(
            List styles,
            float lineWidth,
            List series,
            Map values,
            FloatSource floatSource,
            ChartAnimator.Callback animatorCallback,
            Composer composer,
            int changed,
            int defaults
    ) {
        // Each startReplaceableGroup here is closed by a matching endReplaceableGroup before the
        // return, as the composer requires start and end calls to pair up.
        composer.startReplaceableGroup(1463845319);
        // Each bit of defaults marks a parameter that takes its default value.
        if ((defaults & 1) != 0) {
            styles = ChartStyleLocal.getDefault(
                    composer,
                    0
            )
                    .getCurrent()
                    .getStyles();
        }
        if ((defaults & 2) != 0) {
            lineWidth = ChartStyleLocal.getDefault(
                    composer,
                    0
            )
                    .getCurrent()
                    .getLineWidth();
        }
        if ((defaults & 4) != 0) {
            series = null;
        }
        if ((defaults & 8) != 0) {
            values = null;
        }
        if ((defaults & 16) != 0) {
            floatSource = null;
        }
        if ((defaults & 32) != 0) {
            animatorCallback = null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1463845319,
                    changed,
                    -1,
                    "com.example.charts.ui.widget.lineChart (LineChart.kt:64)"
            );
        }
        composer.startReplaceableGroup(-492369756);
        // The state is built only when the slot is empty, on first composition. The same object
        // comes back on every later call, so the setters below update it in place.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new LineChartState(
                    null,
                    0.0f,
                    null,
                    7,
                    null
            );
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        LineChartState lineChartState = (LineChartState) rememberedValue;
        lineChartState.setStyles(styles);
        lineChartState.setLineWidth(
                lineWidth
        );
        lineChartState.setFloatSource(floatSource);
        lineChartState.setAnimatorCallback(animatorCallback);
        // Null here means keep the current series, so with defaults bit 4 set the state keeps the
        // series from an earlier call.
        if (series != null) {
            lineChartState.setSeries(series);
        }
        if (values != null) {
            lineChartState.setValues(values);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return lineChartState;
    }
}
