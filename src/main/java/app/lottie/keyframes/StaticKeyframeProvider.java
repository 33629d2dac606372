package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

import java.util.List;

/**
 * Returns animation.TextKeyframeAnimation in place of the usual c0 interpolator type.
 */
public class StaticKeyframeProvider extends BaseKeyframeValues {

    public StaticKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createInterpolator() {
        return new TextKeyframeAnimation(values);
    }

}
