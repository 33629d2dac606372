/*
 * Keyframe source contract: build an interpolator, expose keyframes and test for a single value.
 */
package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface KeyframeValues {

    BaseKeyframeAnimation createInterpolator();

    List getKeyframes();

    boolean isSingleValue();
}
