/*
 * Counts the values a PreviewParameterProvider offers by walking its whole sequence;
 * countAllValues simply delegates to countValues.
 */
package preview;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class PreviewParameters {

    public static int countAllValues(PreviewParameterProvider previewParameterProvider) {
        return countValues(previewParameterProvider);
    }

    public static int countValues(PreviewParameterProvider previewParameterProvider) {
        Sequence values = previewParameterProvider.getValues();
        // Iterates to the end, so an endless sequence never returns.
        return SequencesKt.count(values);
    }
}
