package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

import java.util.List;

/**
 * The return type is narrowed to ShapeKeyframeAnimation, so callers need no cast.
 */
public class ShapeKeyframeProvider extends BaseKeyframeValues {

    public ShapeKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public ShapeKeyframeAnimation createInterpolator() {
        return new ShapeKeyframeAnimation(values);
    }

}
