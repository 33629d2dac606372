/*
 * Animates a point whose x and y come from two independent providers, combined into one
 * split-dimension interpolator.
 */
package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

import java.util.List;

public class SplitDimensionKeyframes implements KeyframeValues {

    private final ColorKeyframeProvider x;
    private final ColorKeyframeProvider y;

    public SplitDimensionKeyframes(ColorKeyframeProvider x, ColorKeyframeProvider y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public BaseKeyframeAnimation createInterpolator() {
        // Each call builds two fresh per-axis interpolators.
        return new SplitDimensionPathKeyframeAnimation(x.createInterpolator(),
                y.createInterpolator());
    }

    @Override
    public List getKeyframes() {
        // No combined keyframe list exists, so this always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isSingleValue() {
        // Single-valued only when both axes are.
        return x.isSingleValue() && y.isSingleValue();
    }

}
