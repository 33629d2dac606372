package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;

import java.util.List;

/**
 * Builds a IntegerKeyframeAnimation interpolator over the keyframe list held by the base class.
 */
public class IntegerKeyframeProvider extends BaseKeyframeValues {

    public IntegerKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation createInterpolator() {
        return new IntegerKeyframeAnimation(values);
    }

}
