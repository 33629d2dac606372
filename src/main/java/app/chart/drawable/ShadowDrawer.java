package app.chart.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Fills the area under a chart line (path) with the gradient paint.
 */
public class ShadowDrawer {
    private final Paint paint;
    private final Path path;

    public ShadowDrawer(Paint paint, Path path) {
        this.paint = paint;
        this.path = path;
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
