package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import java.util.List;

/**
 * Builds a PointKeyframeAnimation interpolator over the keyframe list held by the base class.
 */
public class ListKeyframeProvider extends BaseKeyframeValues {

    public ListKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation createInterpolator() {
        return new PointKeyframeAnimation(values);
    }

}
