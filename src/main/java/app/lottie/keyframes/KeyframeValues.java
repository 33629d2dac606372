package app.lottie.keyframes;

import java.util.List;

/**
 * Source of keyframes that can build an interpolator over them.
 */
public interface KeyframeValues {

    c0.a_2 createInterpolator();

    /**
     * Some implementations throw UnsupportedOperationException.
     */
    List getKeyframes();

    boolean isSingleValue();
}
