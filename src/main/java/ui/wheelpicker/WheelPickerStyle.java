package ui.wheelpicker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/**
 * Each value comes back as Compose State and is read with the current Composer.
 */
public interface WheelPickerStyle {
    State getEnabled(Composer composer, int i);

     State getShape(Composer composer, int i);

     State getColor(Composer composer, int i);

     State getBorderStroke(Composer composer, int i);

     State getLabel(Composer composer, int i);
}
