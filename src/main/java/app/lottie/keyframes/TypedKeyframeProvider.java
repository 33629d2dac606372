package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;

import java.util.List;

/**
 * Builds a ColorKeyframeAnimation interpolator over the keyframe list held by the base class.
 */
public class TypedKeyframeProvider extends BaseKeyframeValues {

    public TypedKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation createInterpolator() {
        return new ColorKeyframeAnimation(values);
    }

}
