/*
 * Contract for rendering one item or all content through a Compose Composer with change flags.
 */
package device.ui;

import androidx.compose.runtime.Composer;

import app.function.ComposableContent;

public interface ContentRenderer {
    void renderItem(ComposableContent content, Composer composer, int changed);

    void renderContent(Composer composer, int changed);
}
