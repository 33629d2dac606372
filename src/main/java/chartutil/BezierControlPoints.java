package chartutil;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The two cubic control points of each segment of a smooth line through points. Each point's
 * tangent runs parallel to the line joining its neighbours, scaled by smoothness (0 draws
 * straight segments).
 */
public class BezierControlPoints {
    private final PointF first;
    private final PointF second;

    public BezierControlPoints(PointF first, PointF second) {
        this.first = first;
        this.second = second;
    }

    public PointF first() {
        return first;
    }

    public PointF second() {
        return second;
    }

    /** One entry per segment: points.size() - 1 entries. */
    public static List<BezierControlPoints> compute(List<PointF> points, float smoothness) {
        List<BezierControlPoints> result = new ArrayList<>();
        int n = points.size();
        for (int i = 0; i < n - 1; i++) {
            PointF previous = points.get(Math.max(i - 1, 0));
            PointF start = points.get(i);
            PointF end = points.get(i + 1);
            PointF next = points.get(Math.min(i + 2, n - 1));
            PointF c1 = new PointF(start.x + (end.x - previous.x) * smoothness, start.y + (end.y - previous.y) * smoothness);
            PointF c2 = new PointF(end.x - (next.x - start.x) * smoothness, end.y - (next.y - start.y) * smoothness);
            result.add(new BezierControlPoints(c1, c2));
        }
        return result;
    }
}
