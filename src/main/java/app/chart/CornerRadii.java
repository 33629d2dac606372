package app.chart;

/**
 * The eight corner radii (x and y of top-left, top-right, bottom-right, bottom-left) that
 * Path.addRoundRect takes, for a corner type: 1 rounds every corner, 5 only the top corners,
 * 7 only the bottom corners; any other type leaves the corners square.
 */
public final class CornerRadii {
    private CornerRadii() {
    }

    public static float[] forType(int type, float radius) {
        float top = type == 1 || type == 5 ? radius : 0f;
        float bottom = type == 1 || type == 7 ? radius : 0f;
        return new float[]{top, top, top, top, bottom, bottom, bottom, bottom};
    }
}
