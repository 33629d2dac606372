package ui.wheelpicker;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

public final class WheelPickerDefaults {
    public static final WheelPickerDefaults INSTANCE = new WheelPickerDefaults();

    /**
     * Builds the selector style. Each set bit in i2 means that argument was not supplied and takes
     * the default below. For example, i2 = 5 (1 | 4) resets z and the colour and keeps the
     * caller's shape, border and label.
     */
    public final WheelPickerStyle selectorProperties(boolean z, Shape shape,
                                                     long j, BorderStroke borderStroke, String str,
                                                     Composer composer, int i, int i2) {
        // This must stay paired with the endReplaceableGroup call before the return, or the
        // composition's group structure breaks.
        composer.startReplaceableGroup(1020773034);
        if ((i2 & 1) != 0) {
            z = false;
        }
        if ((i2 & 2) != 0) {
            shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl((float) 16));
        }
        if ((i2 & 4) != 0) {
            // The colour and border defaults read the theme's primary colour, so they follow the
            // current MaterialTheme.
            j = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
        }
        if ((i2 & 8) != 0) {
            borderStroke = BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl((float) 1), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU());
        }
        if ((i2 & 16) != 0) {
            str = "";
        }
        // Trace events are emitted only while a trace is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1020773034, i, -1, "com.mibetro.hiigge.base.ui.widget.compose.wheelpicker.core.WheelPickerDefaults.selectorProperties (WheelPicker.kt:221)");
        }
        DefaultSelectorProperties defaultSelectorProperties = new DefaultSelectorProperties(z, shape, j, borderStroke, str, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return defaultSelectorProperties;
    }

    private WheelPickerDefaults() {
    }
}
