package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.util.List;

/**
 * Builds a FloatKeyframeAnimation interpolator over the keyframe list held by the base class.
 */
public class ColorKeyframeProvider extends BaseKeyframeValues {

    public ColorKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation createInterpolator() {
        return new FloatKeyframeAnimation(values);
    }

}
