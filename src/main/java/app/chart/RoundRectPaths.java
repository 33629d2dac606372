/*
 * Builds closed rounded-rectangle paths whose per-corner radii come from CornerRadii.forType, and
 * roundRectPath always uses type 1.
 */
package app.chart;

import android.graphics.Path;
import android.graphics.RectF;

public abstract class RoundRectPaths {

    public static Path roundRectPath(RectF rectF, float radius) {
        return roundRectPathWithType(rectF, radius, 1);
    }

    public static Path roundRectPathWithType(RectF rectF, float radius, int type) {
        float[] radii = CornerRadii.forType(type, radius);
        Path path = new Path();
        // Path.addRoundRect needs at least eight radii values, one x and y pair per corner.
        path.addRoundRect(
                rectF,
                radii,
                Path.Direction.CCW
        );
        return path;
    }
}
