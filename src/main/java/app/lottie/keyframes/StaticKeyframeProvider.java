package app.lottie.keyframes;

import animation.o_2;

import java.util.List;

/**
 * Returns animation.o_2 in place of the usual c0 interpolator type.
 */
public class StaticKeyframeProvider extends BaseKeyframeValues {

    public StaticKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public o_2 createInterpolator() {
        return new o_2(values);
    }

}
