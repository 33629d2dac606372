package app.lottie.keyframes;

import java.util.List;

/**
 * Builds a c0.k interpolator over the keyframe list held by the base class.
 */
public class ListKeyframeProvider extends BaseKeyframeValues {

    public ListKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public c0.a_2 createInterpolator() {
        return new c0.k(values);
    }

}
