package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;

import java.util.List;

/**
 * Builds a ScaleKeyframeAnimation interpolator over the keyframe list held by the base class.
 */
public class PointKeyframeProvider extends BaseKeyframeValues {

    public PointKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation createInterpolator() {
        return new ScaleKeyframeAnimation(values);
    }

}
