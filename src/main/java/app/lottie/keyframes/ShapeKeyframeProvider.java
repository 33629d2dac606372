package app.lottie.keyframes;

import java.util.List;

/**
 * The return type is narrowed to c0.m_2, so callers need no cast.
 */
public class ShapeKeyframeProvider extends BaseKeyframeValues {

    public ShapeKeyframeProvider(List keyframes) {
        super(keyframes);
    }

    @Override
    public c0.m_2 createInterpolator() {
        return new c0.m_2(values);
    }

}
