package app.lottie.keyframes;

import java.util.List;

/**
 * Builds a c0.b_2 interpolator over the keyframe list held by the base class.
 */
public class TypedKeyframeProvider extends BaseKeyframeValues {

    public TypedKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public c0.a_2 createInterpolator() {
        return new c0.b_2(values);
    }

}
